/*
 * Runs the home screen, with a power button that turns flash alerts on or off and a button that
 * opens settings. The saved master switch in SettingHelper is the source of truth: onResume and
 * togglePower both align the call and SMS receiver components with it. Each receiver is enabled
 * only if its own option is also on, and both are disabled when the switch is off. Setup finds the
 * views, plays entry animations, wires one click listener for both buttons, creates the exit
 * dialog and, from Android 6.0, asks for any missing SMS, phone-state and camera permissions.
 * loadAdv and gotoSetting are hooks for subclasses.
 */
package call.sms.flash;

import aba.giang.lib.SettingHelper;

import android.Manifest;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.Arrays;

import call.sms.lib.flashring.R;

import hit.util.DebugLog;
import hit.util.HitExitDialog;
import hit.util.SimpleAnimationListener;

public class LibHomeActivity extends BaseActivity {
    protected View setting;
    protected View power;
    protected View parent;
    protected TextView title;
    /**
     * Created once in onSetUpView; onBackPressed relies on it already existing.
     */
    private HitExitDialog exitDialog;
    public ActivityManager manager;

    @Override
    public void onGetView() {
        super.onGetView();
        setting = findView(R.id.setting);
        power = findView(R.id.power);
        parent = findView(R.id.parent);
        title = (TextView) findView(R.id.title);
        manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    }

    @Override
    public void onSetUpView(Bundle savedInstanceState) {
        super.onSetUpView(savedInstanceState);
        // Inherited exit animation resources, set here to the default pair and changed again in
        // onBackPressed.
        exit_anim_in = R.anim.in_from_right;
        exit_anim_out = R.anim.in_from_left;
        playStartAnimation();
        loadAdv();

        power.setOnClickListener(onClickListener);
        setting.setOnClickListener(onClickListener);

        if (exitDialog == null) {
            exitDialog = HitExitDialog.newInstance(this);
        }
        // Runtime permissions exist only from API 23; on earlier versions the manifest permissions
        // are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        }
    }

    /**
     * Empty hook for subclasses, called once during setup.
     */
    protected void loadAdv() {
    }

    protected void playStartAnimation() {
        power.clearAnimation();
        setting.clearAnimation();
        power.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_out));
        setting.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show_from_top));
    }

    private void requestPermission() {
        String messageExplanation = "";
        boolean isGrantedSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) == PackageManager
                .PERMISSION_GRANTED;
        boolean isGrantedCALL = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
                                PackageManager.PERMISSION_GRANTED;
        boolean isGrantedCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager
                .PERMISSION_GRANTED;
        // Only the permissions not yet granted are asked for, in the order SMS, phone state, camera.
        String permissions[] = new String[3];
        int count = 0;
        if (!isGrantedSMS) {
            permissions[count++] = Manifest.permission.RECEIVE_SMS;
            messageExplanation = getString(R.string.lbl_receive_sms_permisstion);
        }
        if (!isGrantedCALL) {
            permissions[count++] = Manifest.permission.READ_PHONE_STATE;
            // Labels of the missing permissions are joined with commas, e.g. SMS and camera
            // missing give the SMS label, a comma and the camera label.
            if (!TextUtils.isEmpty(messageExplanation))
                messageExplanation += ", ";
            messageExplanation += getString(R.string.lbl_receive_call_permisstion);
        }
        if (!isGrantedCamera) {
            permissions[count++] = Manifest.permission.CAMERA;
            if (!TextUtils.isEmpty(messageExplanation))
                messageExplanation += ", ";
            messageExplanation += getString(R.string.lbl_accept_camera_permisstion);
        }
        // Trims the three-slot array to the slots filled, e.g. only camera missing gives a
        // one-element array holding CAMERA, so granted permissions are left out of the request.
        final String[] newPermissions = Arrays.copyOf(permissions, count);
        DebugLog.i("permission: %s, sms: %s", permissions, messageExplanation);

        if (!isGrantedCALL || !isGrantedSMS
            || !isGrantedCamera
                ) {
            // A rationale is reported only for a permission the user denied before. In that case a
            // dialog naming the missing permissions is shown, and the request is sent when Ok is
            // tapped; otherwise it is sent at once. Both paths use request code 4.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECEIVE_SMS) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_PHONE_STATE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)
                    ) {
                new AlertDialog.Builder(this)
                        .setTitle(null)
                        .setMessage(getString(R.string.lbl_api_23_must_do, messageExplanation))
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, final int i) {
                                ActivityCompat.requestPermissions(LibHomeActivity.this,
                                        newPermissions,
                                        4);
                            }
                        })
                        .show();
            } else {
                ActivityCompat.requestPermissions(this,
                        newPermissions,
                        4);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the saved switch each time the screen returns, so receiver states and colours
        // follow changes made in settings.
        checkStatus();
    }

    @Override
    public void onBackPressed() {
        // A back press shows the exit dialog. A press while it is showing dismisses it after
        // setting the exit animations to 0 and out_to_bottom.
        if (exitDialog.isShowing()) {
            exit_anim_in = 0;
            exit_anim_out = R.anim.out_to_bottom;
            exitDialog.dismiss();
        } else {
            exitDialog.show();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.lib_activity_home;
    }

    /**
     * Leaves the saved switch unchanged and only re-enables or disables the receivers and repaints
     * to match it.
     */
    protected void checkStatus() {
        if (isRunning()) {
            run();
            setButtonStatus(true);
        } else {
            release();
            setButtonStatus(false);
        }
    }

    protected void setButtonStatus(final boolean isRunning) {
        power.setSelected(isRunning);
        // On uses the primary colours for the background and status bar, while off uses the red
        // button colour for both.
        parent.setBackgroundColor(getResources().getColor(isRunning ? R.color.hit_primary : R.color.hit_button_red_h));
        int statusColor = isRunning ? R.color.hit_primary_dark : R.color.hit_button_red_h;
        setStatusBarColor(getResources().getColor(statusColor));
    }

    public boolean isRunning() {
        return SettingHelper.getInstance().isEnable();
    }

    protected void togglePower() {
        title.setVisibility(View.VISIBLE);
        // Persists the flipped switch through setEnable and then applies it. The title briefly
        // shows the on or off label with the activity title.
        if (!isRunning()) {
            SettingHelper.getInstance().setEnable(true);
            run();
            setButtonStatus(true);
            title.setText(getString(R.string.lbl_on, getTitle()));
            showTitle();
        } else {
            SettingHelper.getInstance().setEnable(false);
            release();
            setButtonStatus(false);
            title.setText(getString(R.string.lbl_off, getTitle()));
            showTitle();
        }
    }

    /**
     * The title is visible only while the animation runs and is hidden when it ends.
     */
    private void showTitle() {
        title.clearAnimation();
        Animation showTitle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.title_show);
        showTitle.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                title.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(final Animation animation) {
                title.setVisibility(View.VISIBLE);
            }
        });
        title.startAnimation(showTitle);
    }

    /**
     * One listener serves both buttons and dispatches by view id; any other id is ignored.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            int id = v.getId();
            if (id == R.id.setting) {
                gotoSetting();
            } else if (id == R.id.power) {
                togglePower();
            }
        }
    };


    /**
     * Each receiver is enabled only when its option and the master switch are both on; otherwise
     * it is disabled.
     */
    public void run() {
        SettingHelper.getInstance().checkCallIncoming(this);
        SettingHelper.getInstance().checkSMSIncoming(this);
    }

    /**
     * Disables both receivers whatever their individual options are.
     */
    public void release() {
        disableStateComponent(LibCallProReceiverV2.class);
        disableStateComponent(LibSMSProReceiverV2.class);
    }

    /**
     * Default destination; HomeActivity overrides this to show an interstitial first.
     */
    protected void gotoSetting() {
        Intent intent = new Intent(this, LibSettingActivity.class);
        startActivity(intent);
    }
}
