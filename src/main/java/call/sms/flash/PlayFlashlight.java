/*
 * A process-wide singleton that blinks the flashlight through self-rescheduling runnables posted
 * on Handlers. The call mode toggles the light every periodSpink milliseconds until stopFlashLight
 * removes it. The SMS mode counts turn-ons and stops itself after the stored count. Both modes
 * share periodSpink and the Flashlight singleton. Each Handler is created on the first start, and
 * a restart removes the pending runnable so only one chain runs per mode.
 */
package call.sms.flash;

import aba.giang.lib.SettingHelper;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;

import hit.util.DebugLog;

public class PlayFlashlight {
    private Handler handlerCallFlashlight, handlerSMSFlashlight;
    /**
     * Shared by both modes, so starting one mode overwrites the delay the other is using.
     */
    private long periodSpink = 0;
    private SurfaceView surfaceView;
    private Context context;
    private int totalTimeSpink = 0, countTimeSpink = 0;
    private Runnable runnableCallFlashLight = new Runnable() {

        @Override
        public void run() {
            if (Flashlight.getInstance().isTurnON()) {
                Flashlight.getInstance().turnOff();
            } else {
                Flashlight.getInstance().turnOn();
            }
            // Reposting after every toggle keeps the blinking going until the callback is removed.
            handlerCallFlashlight.postDelayed(runnableCallFlashLight, periodSpink);
        }
    };
    private Runnable runnableSMSFlashLight = new Runnable() {

        @Override
        public void run() {
            if (Flashlight.getInstance().isTurnON()) {
                // The check runs only while the light is on. With a count of 3, the light turns on
                // three times, and on the run after the third turn-on it stops instead of turning
                // off.
                if (countTimeSpink >= totalTimeSpink) {
                    stopFlashLight();
                    LibSMSProReceiverV2.isFlashing = false;
                    return;
                }

                Flashlight.getInstance().turnOff();
            } else {
                Flashlight.getInstance().turnOn();
                // Only turn-ons are counted, so one flash is an on phase followed by an off phase
                // of periodSpink each.
                countTimeSpink++;
            }
            handlerSMSFlashlight.postDelayed(runnableSMSFlashLight, periodSpink);
        }
    };

    private PlayFlashlight() {
    }

    public void startSMSFlashLight() {
        Flashlight.getInstance().init();
        totalTimeSpink = SettingHelper.getInstance().getSpinkSMSTime();
        periodSpink = SettingHelper.getInstance().getSpeedSpinkLong();
        // The count is reset on each start, so a restart plays the full number of flashes again.
        countTimeSpink = 0;
        if (handlerSMSFlashlight == null) {
            handlerSMSFlashlight = new Handler();
        } else {
            handlerSMSFlashlight.removeCallbacks(runnableSMSFlashLight);
        }

        // The first toggle happens one period after the start, not immediately.
        handlerSMSFlashlight.postDelayed(runnableSMSFlashLight, periodSpink);
    }

    public void startCallFlashLight() {
        Flashlight.getInstance().init();
        periodSpink = SettingHelper.getInstance().getSpeedSpinkLong();
        DebugLog.i("startCallFlashLight %d", periodSpink);
        if (handlerCallFlashlight == null) {
            handlerCallFlashlight = new Handler();
        } else {
            handlerCallFlashlight.removeCallbacks(runnableCallFlashLight);
        }

        handlerCallFlashlight.postDelayed(runnableCallFlashLight, periodSpink);
    }

    public void stopFlashLight() {
        try {
            if (handlerCallFlashlight != null) {
                handlerCallFlashlight.removeCallbacks(runnableCallFlashLight);
            }
            if (handlerSMSFlashlight != null) {
                handlerSMSFlashlight.removeCallbacks(runnableSMSFlashLight);
            }
            // A failure in turnOff is swallowed, and Flashlight.stop() still runs in the finally
            // block.
            Flashlight.getInstance().turnOff();
        } catch (Exception e) {
        } finally {
            Flashlight.getInstance().stop();
        }

    }

    /**
     * Created eagerly when the class loads, so getInstance just returns this field.
     */
    private static PlayFlashlight instance = new PlayFlashlight();

    public static synchronized PlayFlashlight getInstance() {
        return instance;
    }
}
