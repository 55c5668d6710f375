/*
 * Reacts to phone-state broadcasts by starting the shared call flash pattern when a call rings,
 * and stopping it when the call is answered or ends. Two static flags outlive each broadcast:
 * isRinging records that a pattern was started, and notValidate holds the last settings verdict.
 * The settings are reloaded and checked through SettingHelper before a ring can start a pattern.
 */
package call.sms.flash;

import aba.giang.lib.SettingHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class LibCallProReceiverV2 extends BroadcastReceiver {
    private PlayFlashlight playFlashlight;
    private static boolean isRinging = false;
    private static boolean notValidate = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Settings, ringer mode and battery are checked afresh for each call, until one flashes.
        if (!isRinging) {
            checkValidateSetting(context);
        }
        if (notValidate) {
            return;
        }
        if (playFlashlight == null) {
            playFlashlight = PlayFlashlight.getInstance();
        }

        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Only the first RINGING starts the pattern, and repeats while isRinging is true are
        // ignored. OFFHOOK or IDLE stop it only if it was started here, and any other state does
        // nothing.
        if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_RINGING) && !isRinging) {
            isRinging = true;
            playFlashlight.startCallFlashLight();
        } else if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_OFFHOOK) && isRinging) {
            isRinging = false;
            playFlashlight.stopFlashLight();
        } else if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_IDLE) && isRinging) {
            isRinging = false;
            playFlashlight.stopFlashLight();
        }
    }

    /**
     * Reloads the saved settings, then blocks on silent mode, vibrate mode or low battery, checked
     * in that order. Each check counts only if its option is on, and the first match decides.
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
