/*
 * Checks the settings screens under Robolectric: options are saved on leaving and shown again on
 * the next start, a flash count is saved only when above zero, the test button plays the SMS
 * pattern on the torch, and the upgrade button opens the pro app's store page or toasts when it
 * can't. Settings persist through SettingHelper's singleton, and the torch is read through Torch.
 */
package call.sms.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aba.giang.lib.SettingHelper;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;

import call.sms.flashring.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final SettingHelper settings = SettingHelper.getInstance();

    /**
     * Casts to SwitchCompat, so the id must name a switch.
     */
    private boolean checked(LibSettingActivity screen, int id) {
        return ((SwitchCompat) screen.findViewById(id)).isChecked();
    }

    @Test
    public void optionsAreSavedAndComeBack() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity screen = controller.get();
        // Masking with SOFT_INPUT_MASK_STATE compares only the keyboard state bits, not the adjust
        // bits.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN,
                screen.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_adv).getVisibility());
        assertTrue(checked(screen, R.id.sms) && !checked(screen, R.id.disable_vibrate));

        // Clicks go to the rows, which toggle their switches; turning SMS off also disables the
        // SMS receiver component.
        screen.findViewById(R.id.layout_incoming_sms).performClick();
        screen.findViewById(R.id.layout_disable_when_vibrate).performClick();
        assertFalse(settings.isSmsIncoming());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, screen.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(screen, LibSMSProReceiverV2.class)));
        ((EditText) screen.findViewById(R.id.times)).setText("7");
        ((SeekBar) screen.findViewById(R.id.seek)).setProgress(10);
        // The full teardown lets the screen save the count and seek value before they are read
        // back.
        controller.pause().stop().destroy();

        // init reloads SettingHelper from storage, so the second screen reads what was stored.
        settings.init(screen);
        screen = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("7", ((EditText) screen.findViewById(R.id.times)).getText().toString());
        assertEquals(10, ((SeekBar) screen.findViewById(R.id.seek)).getProgress());
        assertTrue(!checked(screen, R.id.sms) && checked(screen, R.id.disable_vibrate) && checked(screen, R.id.phone));

        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child; clicking it finishes the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyACountAboveZeroIsSaved() {
        ActivityController<LibSettingActivity> controller = Robolectric.buildActivity(LibSettingActivity.class).setup();
        EditText times = (EditText) controller.get().findViewById(R.id.times);
        times.setText("6");
        // Pause then resume makes the screen save the typed count; a valid value saves with no
        // toast.
        controller.pause().resume();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(6, settings.getSpinkSMSTime());

        String error = controller.get().getString(R.string.msg_error_save);
        // An empty field and zero both give the save-error toast, and the stored count stays 6.
        for (String bad : new String[]{"", "0"}) {
            ShadowToast.reset();
            times.setText(bad);
            controller.pause().resume();
            assertEquals(error, ShadowToast.getTextOfLatestToast());
            assertEquals(6, settings.getSpinkSMSTime());
        }
    }

    @Test
    public void testButtonPlaysTheSmsPattern() {
        settings.setSpinkSMSTime(3);
        settings.setSpeedSpink(1);
        LibSettingActivity screen = Robolectric.setupActivity(LibSettingActivity.class);
        screen.findViewById(R.id.test).performClick();
        Camera camera = Torch.camera();
        boolean on = false;
        // With three flashes at speed 1 the torch toggles every 985 ms: 984 ms into each tick it
        // keeps its old state and 1 ms later has the new one; ticks 1, 3 and 5 turn it on, 2 and 4
        // off, and tick 6 ends the pattern with it off.
        for (int tick = 1; tick <= 6; tick++) {
            ShadowLooper.idleMainLooper(984, TimeUnit.MILLISECONDS);
            assertEquals(on, Torch.isOn(camera));
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            on = tick < 6 && !on;
            assertEquals(on, Torch.isOn(camera));
        }
        // After the pattern the camera is released and Flashlight's field is cleared.
        assertTrue(shadowOf(camera).isReleased());
        assertNull(Torch.camera());
    }

    @Test
    public void upgradeOpensTheProStorePage() {
        LibSettingActivity screen = Robolectric.setupActivity(LibSettingActivity.class);
        screen.findViewById(R.id.upgrade).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=call.sms.flashringpro", store.getDataString());

        // Now starting an unresolved intent throws, which should end in the market toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.upgrade).performClick();
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }
}
