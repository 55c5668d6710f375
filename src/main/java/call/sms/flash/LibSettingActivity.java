/*
 * A settings screen that loads the stored flash preferences from the SettingHelper singleton into
 * a count field, a speed seek bar and five switches, then writes each change back as it happens.
 * The listeners are attached in onGetView, but sh is only assigned in onSetUpView, so the helper
 * is ready before onSetUpView fills the views and fires those listeners. Tapping a row toggles its
 * switch, and the switch listener stores the value. onPause runs checkSave, which writes the
 * count, three switches and the speed again, then commits. Subclasses can change the layout and
 * add behaviour through setUpForFreeVersion.
 */
package call.sms.flash;

import aba.giang.lib.SettingHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import call.sms.lib.flashring.R;

import hit.util.HITDeviceHelper;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class LibSettingActivity extends BaseActivity {
    /**
     * Shared settings store, null until onSetUpView; the text, seek and switch listeners all write
     * through it.
     */
    private SettingHelper sh;
    private EditText times;
    private SwitchCompat phone, sms, disableSilent, disableVibrate, disableLowBattery;

    private DiscreteSeekBar seek;
    private Toolbar toolbar;

    // Library R.id values are not constant, so ids are compared with if/else
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.upgrade) {
                gotoPro();
            } else if (id == R.id.test) {
                testFlash();
            } else if (id == R.id.layout_incoming_phone) {
                // Each row click only flips its switch; onCheckChange then does the storing, so a
                // row click and a direct switch tap save the same way.
                phone.setChecked(!phone.isChecked());
            } else if (id == R.id.layout_incoming_sms) {
                sms.setChecked(!sms.isChecked());
            } else if (id == R.id.layout_disable_when_vibrate) {
                disableVibrate.setChecked(!disableVibrate.isChecked());
            } else if (id == R.id.layout_disable_when_silent) {
                disableSilent.setChecked(!disableSilent.isChecked());
            } else if (id == R.id.layout_disable_when_low_battery) {
                disableLowBattery.setChecked(!disableLowBattery.isChecked());
            }
        }
    };
    /**
     * Saves the flash count on each keystroke instead of waiting for onPause.
     */
    private final TextWatcher textChange = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s. Only non-empty, all-digit text other than "0" is
            // stored, as checkSave stores it.
            String time = times.getText().toString();
            // For example "05" stores 5, while "" or "0" leaves the stored count unchanged.
            if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time) && !"0".equals(time))
                sh.setSpinkSMSTime(Integer.valueOf(time));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Stores every progress change, whether from the user or from setProgress in onSetUpView,
     * since fromUser is ignored.
     */
    final DiscreteSeekBar.OnProgressChangeListener seekChangeListener = new DiscreteSeekBar.OnProgressChangeListener() {

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value,
                                      boolean fromUser) {
            sh.setSpeedSpink(value);
        }
    };
    /**
     * Maps each switch id to its setter; the SMS and call switches also pass this activity to a
     * helper check method right after storing.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckChange = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (id == R.id.sms) {
                sh.setSmsIncoming(isChecked);
                sh.checkSMSIncoming(LibSettingActivity.this);
            } else if (id == R.id.phone) {
                sh.setCallIncoming(isChecked);
                sh.checkCallIncoming(LibSettingActivity.this);
            } else if (id == R.id.disableSilent) {
                sh.setDisableSilent(isChecked);
            } else if (id == R.id.disable_vibrate) {
                sh.setDisableVibrate(isChecked);
            } else if (id == R.id.disable_low_battery) {
                sh.setDisableLowBattery(isChecked);
            }
        }
    };

    @Override
    public void onGetView() {
        enter_anim_in = R.anim.in_from_left;
        enter_anim_out = R.anim.out_to_bottom;

        exit_anim_in = R.anim.in_from_bottom;
        exit_anim_out = R.anim.out_to_left;

        // The four animation fields are set before the base method runs, so they are already
        // assigned when it executes.
        super.onGetView();
        times = (EditText) findView(R.id.times);
        phone = (SwitchCompat) findView(R.id.phone);
        sms = (SwitchCompat) findView(R.id.sms);
        disableSilent = (SwitchCompat) findView(R.id.disableSilent);
        seek = (DiscreteSeekBar) findView(R.id.seek);
        disableVibrate = (SwitchCompat) findView(R.id.disable_vibrate);
        disableLowBattery = (SwitchCompat) findView(R.id.disable_low_battery);
        toolbar = (Toolbar) findView(R.id.toolbar);

        // One shared listener serves all five switches and tells them apart by view id.
        sms.setOnCheckedChangeListener(onCheckChange);
        phone.setOnCheckedChangeListener(onCheckChange);
        disableSilent.setOnCheckedChangeListener(onCheckChange);
        disableVibrate.setOnCheckedChangeListener(onCheckChange);
        disableLowBattery.setOnCheckedChangeListener(onCheckChange);
        seek.setOnProgressChangeListener(seekChangeListener);

        times.addTextChangedListener(textChange);

        findView(R.id.upgrade).setOnClickListener(onClickListener);
        findView(R.id.test).setOnClickListener(onClickListener);
        findView(R.id.layout_incoming_phone).setOnClickListener(onClickListener);
        findView(R.id.layout_incoming_sms).setOnClickListener(onClickListener);
        findView(R.id.layout_disable_when_vibrate).setOnClickListener(onClickListener);
        findView(R.id.layout_disable_when_silent).setOnClickListener(onClickListener);
        findView(R.id.layout_disable_when_low_battery).setOnClickListener(onClickListener);

        // The toolbar's navigation icon behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
    }

    @Override
    public void onSetUpView(Bundle savedInstanceState) {
        super.onSetUpView(savedInstanceState);
        // The helper is fetched and initialised with this activity before any view is filled,
        // because the setText, setProgress and setChecked calls below can trigger listeners that
        // use sh.
        sh = SettingHelper.getInstance();
        sh.init(LibSettingActivity.this);
        // The stored count is shown as text, and the TextWatcher may write it straight back.
        times.setText(String.valueOf(sh.getSpinkSMSTime()));
        seek.setProgress(sh.getSpeedSpink());
        phone.setChecked(sh.isCallIncoming());
        sms.setChecked(sh.isSmsIncoming());
        disableSilent.setChecked(sh.isDisableSilent());
        disableVibrate.setChecked(sh.isDisableVibrate());
        disableLowBattery.setChecked(sh.isDisableLowBattery());
        HITDeviceHelper.hideKeyBoardWhenStartActivity(getWindow());

        // Called last, after all stored values are in place; it is empty here and overridden by
        // SettingActivity.
        setUpForFreeVersion();
    }

    protected void setUpForFreeVersion() {

    }

    /**
     * Plays the SMS flash pattern with the current stored count and speed, so the user can preview
     * the settings.
     */
    private void testFlash() {
        PlayFlashlight playFlashlight = PlayFlashlight.getInstance();
        playFlashlight.startSMSFlashLight();
    }

    /**
     * Opens the paid app's store page with an ACTION_VIEW intent; if no app can handle it, a toast
     * is shown instead.
     */
    private void gotoPro() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=call.sms.flashringpro")));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(LibSettingActivity.this, "Couldn't launch the market", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        // Saves before the base onPause so the values are stored whenever the screen leaves the
        // foreground.
        checkSave();
        super.onPause();
    }

    /**
     * An empty or "0" count field shows an error toast and keeps the previously stored count, but
     * the switches and speed are still written and committed; the result is always true.
     */
    private boolean checkSave() {
        if (!TextUtils.isEmpty(times.getText().toString()) && !"0".equalsIgnoreCase(times.getText().toString())) {
            sh.setSpinkSMSTime(Integer.valueOf(times.getText().toString()));
        } else {
            Toast.makeText(LibSettingActivity.this, getText(R.string.msg_error_save), Toast.LENGTH_LONG).show();
        }
        sh.setCallIncoming(phone.isChecked());
        sh.setSmsIncoming(sms.isChecked());
        sh.setDisableSilent(disableSilent.isChecked());
        sh.setSpeedSpink(seek.getProgress());
        sh.commit();
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.lib_activity_setting;
    }

}
