/*
 * Drives the call and SMS receivers with broadcasts under Robolectric and watches the torch
 * through Torch, which reads the camera that Flashlight holds. Each broadcast is followed by
 * idling the main looper so receivers run, and virtual time moves in 985 ms steps, one flash
 * period at speed 1. Tests cover a call flashing until answered or idle, an SMS pattern playing
 * once, the test broadcast, and the ringer-mode and battery rules that block flashing, each judged
 * when its event arrives.
 */
package call.sms.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aba.giang.lib.BroadCastLib;
import aba.giang.lib.SettingHelper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final SettingHelper settings = SettingHelper.getInstance();

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private void call(String state) {
        send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
    }

    private void sms() {
        send(new Intent("android.provider.Telephony.SMS_RECEIVED"));
    }

    /**
     * Calls with an int literal pick this method over Object.wait(long), since int is an exact
     * match; it only moves the main looper's clock forward.
     */
    private void wait(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * True when the torch comes on one period (speed 1: 985 ms) after a call or message.
     */
    private boolean flashes() {
        wait(985);
        Camera camera = Torch.camera();
        return camera != null && Torch.isOn(camera);
    }

    /**
     * Counts the flashes of an SMS pattern, the one on now included, until it ends.
     */
    private int flashCount() {
        int count = 0;
        // Each pass steps one period and counts an off-to-on change; the loop ends once
        // Flashlight's camera field is null.
        for (boolean on = false; Torch.camera() != null; wait(985)) {
            if (!on && Torch.isOn(Torch.camera())) {
                count++;
            }
            on = Torch.isOn(Torch.camera());
        }
        return count;
    }

    @Test
    public void callFlashesUntilAnswered() {
        call(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(flashes());
        Camera camera = Torch.camera();
        // A second ringing broadcast mid-cycle keeps the first timing: at 1970 ms, two periods
        // after the first ring, the torch is off, and at 2955 ms it is on again.
        wait(500);
        call(TelephonyManager.EXTRA_STATE_RINGING);
        wait(485);
        assertFalse(Torch.isOn(camera));
        wait(985);
        assertTrue(Torch.isOn(camera));

        // Going off-hook turns the torch off at once and releases the camera.
        call(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertFalse(Torch.isOn(camera));
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void smsPlaysItsPatternOnce() {
        // With two flashes per message, a second SMS arriving while the pattern plays does not
        // lengthen it.
        settings.setSpinkSMSTime(2);
        sms();
        assertTrue(flashes());
        sms();
        assertEquals(2, flashCount());

        // After the pattern ends, a new message plays it again in full.
        sms();
        assertTrue(flashes());
        assertEquals(2, flashCount());
    }

    @Test
    public void testBroadcastPlaysTheSmsPattern() {
        BroadCastLib.testFlashLight(app);
        ShadowLooper.idleMainLooper();
        assertTrue(flashes());
        assertEquals(settings.getSpinkSMSTime(), flashCount());
    }

    private Intent battery(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    @Test
    public void blockingRules() {
        // Silent mode blocks flashing; vibrate mode blocks it once the disable-vibrate option is
        // on.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        sms();
        assertFalse(flashes());

        settings.setDisableVibrate(true);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        sms();
        assertFalse(flashes());

        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // The level comes from the sticky battery broadcast: 19 of 100 blocks flashing, 20 of 100
        // allows it.
        app.sendStickyBroadcast(battery(19));
        sms();
        assertFalse(flashes());
        app.sendStickyBroadcast(battery(20));
        sms();
        assertTrue(flashes());
        flashCount();
    }

    @Test
    public void eachCallAndMessageIsJudgedAtItsTime() {
        // The ringer mode is checked as each call or message arrives, so a blocked event does not
        // block the next one.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        call(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(flashes());
        call(TelephonyManager.EXTRA_STATE_IDLE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        call(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(flashes());
        Camera camera = Torch.camera();
        call(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(shadowOf(camera).isReleased());

        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        sms();
        assertFalse(flashes());
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        sms();
        assertTrue(flashes());
        flashCount();
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        sms();
        assertFalse(flashes());
    }
}
