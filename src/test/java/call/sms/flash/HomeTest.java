/*
 * Exercises the home screen under Robolectric: the power button's effect on the stored enable
 * flag, the call and SMS receivers' component states and the screen colours; the receivers' states
 * after a pause and resume; the settings button on both home screens; the permission request and
 * its rationale dialog; and the retry limit of ad loading. Tests share SettingHelper's singleton,
 * so values are read back after init reloads what was stored.
 */
package call.sms.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aba.giang.lib.SettingHelper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import call.sms.flashring.R;

import hit.widgets.AdHelper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * True only for an explicit COMPONENT_ENABLED_STATE_ENABLED; the default state counts as not
     * enabled.
     */
    private boolean enabled(Class<?> receiver) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, receiver))
               == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    /**
     * Casts the parent's background to ColorDrawable, so a background of another kind fails with a
     * ClassCastException.
     */
    private int background(Activity home) {
        return ((ColorDrawable) home.findViewById(R.id.parent).getBackground()).getColor();
    }

    @Test
    public void powerSwitchesFlashingOffAndOn() throws Exception {
        Activity home = StartTest.launch();
        assertTrue(enabled(LibCallProReceiverV2.class) && enabled(LibSMSProReceiverV2.class));
        assertTrue(home.findViewById(R.id.power).isSelected());
        assertEquals(home.getResources().getColor(R.color.hit_primary), background(home));
        assertEquals(home.getResources().getColor(R.color.hit_primary_dark), home.getWindow().getStatusBarColor());

        home.findViewById(R.id.power).performClick();
        // Reloads the stored settings so the check reads what the click saved.
        SettingHelper.getInstance().init(app);
        assertFalse(SettingHelper.getInstance().isEnable());
        assertFalse(enabled(LibCallProReceiverV2.class) || enabled(LibSMSProReceiverV2.class));
        assertFalse(home.findViewById(R.id.power).isSelected());
        assertEquals(home.getResources().getColor(R.color.hit_button_red_h), background(home));
        TextView title = (TextView) home.findViewById(R.id.title);
        assertEquals(home.getString(R.string.lbl_off, home.getTitle()), title.getText().toString());
        // After two seconds of main looper time the on/off title is expected to be hidden.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(title.isShown());

        home.findViewById(R.id.power).performClick();
        SettingHelper.getInstance().init(app);
        assertTrue(SettingHelper.getInstance().isEnable());
        assertTrue(enabled(LibCallProReceiverV2.class) && enabled(LibSMSProReceiverV2.class));
        assertEquals(home.getString(R.string.lbl_on, home.getTitle()), title.getText().toString());
    }

    @Test
    public void receiversFollowTheirOptionsAndTheStoredSwitch() {
        // With the SMS option off before the screen starts, only the call receiver comes up
        // enabled.
        SettingHelper.getInstance().setSmsIncoming(false);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(enabled(LibCallProReceiverV2.class));
        assertFalse(enabled(LibSMSProReceiverV2.class));

        // Changing the switch while paused shows that resume, not only create, applies the stored
        // switch to both receivers.
        controller.pause();
        SettingHelper.getInstance().setEnable(false);
        controller.resume();
        assertFalse(enabled(LibCallProReceiverV2.class) || enabled(LibSMSProReceiverV2.class));
    }

    @Test
    public void settingsOpenFromEitherHome() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        LibHomeActivity libHome = Robolectric.setupActivity(LibHomeActivity.class);
        libHome.findViewById(R.id.setting).performClick();
        assertEquals(LibSettingActivity.class.getName(),
                shadowOf(libHome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingPermissionsAreRequestedAfterTheRationale() {
        // The request must list these permissions in exactly this order.
        String[] all = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
        ShadowActivity.PermissionsRequest request = shadowOf(Robolectric.setupActivity(HomeActivity.class))
                .getLastRequestedPermission();
        assertEquals(4, request.requestCode);
        assertEquals(Arrays.asList(all), Arrays.asList(request.requestedPermissions));

        // Once a rationale is due for the camera, the screen shows a dialog naming all three
        // permissions instead of requesting at once; its positive button then makes the request
        // with the same code.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertNull(shadowOf(home).getLastRequestedPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String names = home.getString(R.string.lbl_receive_sms_permisstion) + ", "
                       + home.getString(R.string.lbl_receive_call_permisstion) + ", "
                       + home.getString(R.string.lbl_accept_camera_permisstion);
        assertEquals(home.getString(R.string.lbl_api_23_must_do, names),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    /**
     * Each load logs one entry under the Ads tag and its failure arrives on the main looper, so
     * idling first lets retries log too; clearing the log starts the next count from zero.
     */
    private int adRequests() {
        ShadowLooper.idleMainLooper();
        int count = ShadowLog.getLogsForTag("Ads").size();
        ShadowLog.reset();
        return count;
    }

    @Test
    public void failingAdsAreRetriedThreeTimesAtMost() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Drops entries logged while the activity started.
        adRequests();
        AdHelper.loadAdFull(activity, "full");
        // Four entries are the first request plus three retries after failures.
        assertEquals(4, adRequests());
        AdHelper.loadAdBanner(activity, "banner");
        assertEquals(4, adRequests());

        // With the flag set, one entry is still logged, so the test expects a single request and
        // no retries.
        AdHelper.NOT_NEED_TO_LOAD_ADD = true;
        AdHelper.loadAdFull(activity, "full");
        assertEquals(1, adRequests());
        AdHelper.NOT_NEED_TO_LOAD_ADD = false;

        AdHelper.loadAdFullAndShow(activity, "show");
        // Finishing the activity before the failure arrives leaves one logged request and no
        // retry.
        activity.finish();
        assertEquals(1, adRequests());
    }
}
