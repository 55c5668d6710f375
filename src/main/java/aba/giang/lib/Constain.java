/*
 * Shared constants: the step that turns the speed setting into a delay, the low-battery threshold
 * in percent, and the telephony broadcast action strings.
 */
package aba.giang.lib;

public class Constain {
    public static final int DISTANCE_TIME = 10;
    public static final int BATTERY_LOW = 20;

    public static final String SMS_RECEIVED_ACTION_4_4 = "android.provider.Telephony.SMS_DELIVER";
    public static final String CALL_RECEIVED_ACTION = "android.intent.action.PHONE_STATE";
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
}
