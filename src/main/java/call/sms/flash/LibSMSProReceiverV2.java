package call.sms.flash;

import aba.giang.lib.SettingHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the SMS flash pattern when a message arrives.
 */
public class LibSMSProReceiverV2 extends BroadcastReceiver {
    public static boolean isFlashing = false;
    private PlayFlashlight playFlashlight;
    private static boolean notValidate = false;
    private static boolean isCheckedValid = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Settings are read only on the first broadcast in this process; nothing in this class
        // clears isCheckedValid.
        if (!isCheckedValid) {
            checkValidateSetting(context);
        }
        if (notValidate) {
            return;
        }
        if (playFlashlight == null) {
            playFlashlight = PlayFlashlight.getInstance();
        }
        // While isFlashing stays true, further messages start nothing new.
        if (!isFlashing) {
            isFlashing = true;
            playFlashlight.startSMSFlashLight();
        }
    }

    /**
     * Same checks as the call receiver, in the same order: silent, vibrate, then low battery.
     */
    private void checkValidateSetting(final Context context) {
        isCheckedValid = true;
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
