/*
 * Starts the shared SMS flash pattern when a broadcast reaches this receiver, unless the saved
 * settings combined with ringer mode or battery level forbid it. The public static isFlashing flag
 * stops a new pattern from starting while it is set.
 */
package call.sms.flash;

import aba.giang.lib.SettingHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LibSMSProReceiverV2 extends BroadcastReceiver {
    public static boolean isFlashing = false;
    private PlayFlashlight playFlashlight;
    private static boolean notValidate = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Settings, ringer mode and battery are checked afresh for each message that arrives while
        // no pattern plays.
        if (!isFlashing) {
            checkValidateSetting(context);
        }
        if (notValidate) {
            return;
        }
        if (playFlashlight == null) {
            playFlashlight = PlayFlashlight.getInstance();
        }
        // Any broadcast reaching this receiver counts as a message, and the intent's action and
        // content are not read. While isFlashing is true, further broadcasts skip both the
        // settings check and a new start.
        if (!isFlashing) {
            isFlashing = true;
            playFlashlight.startSMSFlashLight();
        }
    }

    /**
     * Same gate as the call receiver: reload the settings, then block on silent mode, vibrate mode
     * or low battery, in that order.
     */
    private void checkValidateSetting(final Context context) {
        notValidate = false;
        SettingHelper.getInstance().init(context);
        if (SettingHelper.getInstance().checkSilentMode(context)) {
            notValidate = true;
        } else if (SettingHelper.getInstance().checkVibrateMode(context)) {
            notValidate = true;
        } else if (SettingHelper.getInstance().isDisableLowBattery(context)) {
            notValidate = true;
        }
    }


}
