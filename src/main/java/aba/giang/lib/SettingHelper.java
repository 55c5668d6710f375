/*
 * Holds the flash-alert settings in one in-memory SaveData object and saves it as a single JSON
 * string in the private "Setting" preferences. init should run before the getters are read,
 * because it replaces that object with the saved copy or with defaults. Each setter changes one
 * field and calls commit, which rewrites the whole JSON and raises the change flag that
 * startCheckChange clears. The check methods combine stored options with live device state, ringer
 * mode and battery, for the receivers. checkCallIncoming and checkSMSIncoming apply the options to
 * the receiver components through BaseActivity.
 */
package aba.giang.lib;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.text.TextUtils;

import call.sms.flash.BaseActivity;
import call.sms.flash.LibCallProReceiverV2;
import call.sms.flash.LibSMSProReceiverV2;

import com.google.gson.Gson;

import hit.util.DebugLog;
import hit.widgets.HITApp;

public class SettingHelper {
    /**
     * The instance is created eagerly and never reassigned, so every caller shares this one object
     * and its data.
     */
    private static SettingHelper instance= new SettingHelper();
    private static final String NAME_SAVE = "Setting";
    private static final String SAVE_DATA = "Data";
    /**
     * True once any setter has committed since the last startCheckChange; init leaves it
     * untouched.
     */
    private boolean isChange = false;
    private SaveData data = new SaveData();

    public synchronized static SettingHelper getInstance() {
        return instance;
    }

    private SettingHelper() {
    }

    public void startCheckChange() {
        isChange = false;
    }

    public boolean isHasChange() {
        return isChange;
    }

    public boolean isSmsIncoming() {
        return data.smsIncoming;
    }

    public void setSmsIncoming(boolean smsIncoming) {
        data.smsIncoming = smsIncoming;
        commit();
    }

    public boolean isCallIncoming() {
        return data.callIncoming;
    }

    public void checkCallIncoming(BaseActivity activity) {
        // The receiver is enabled only when both the call option and the master switch are on;
        // callIncoming true with enable false disables it.
        boolean enable = this.data.callIncoming && this.data.enable;
        activity.setStateComponent(LibCallProReceiverV2.class, enable);
    }

    public void checkSMSIncoming(BaseActivity activity) {
        boolean enable = this.data.smsIncoming && this.data.enable;
        activity.setStateComponent(LibSMSProReceiverV2.class, enable);
    }

    public void setCallIncoming(boolean callIncoming) {
        this.data.callIncoming = callIncoming;
        commit();
    }

    public boolean isDisableSilent() {
        return data.disableSilent;
    }

    public void setDisableSilent(boolean disableSilent) {
        this.data.disableSilent = disableSilent;
        commit();
    }

    public int getSpeedSpink() {
        return data.speedSpink;
    }

    public long getSpeedSpinkLong() {
        // Each speed step takes DISTANCE_TIME (10) off 995, so step 1 gives 985 and step 10 gives
        // 895; a higher speed gives a smaller value.
        return 995 - data.speedSpink * Constain.DISTANCE_TIME;
    }

    public void setSpeedSpink(int speedSpink) {
        this.data.speedSpink = speedSpink;
        commit();
    }

    public int getSpinkSMSTime() {
        return data.spinkSMSTime;
    }

    public void setSpinkSMSTime(final int spinkSMSTime) {
        this.data.spinkSMSTime = spinkSMSTime;
        commit();
    }

    public boolean isEnable() {
        return this.data.enable;
    }

    public void setEnable(boolean enable) {
        data.enable = enable;
        commit();
    }

    public boolean isDisableLowBattery() {
        return data.disableLowBattery;
    }

    /**
     * The battery is read on each call, and the result is true only when the option is on and the
     * level is below BATTERY_LOW, so 19 blocks flashing and 20 does not.
     */
    public boolean isDisableLowBattery(Context context) {
        int battery = getBattery(context);
        DebugLog.i("battery info: %d, disable: %b", battery, data.disableLowBattery);
        return data.disableLowBattery && battery < Constain.BATTERY_LOW;
    }

    public void setDisableLowBattery(boolean disableLowBattery) {
        data.disableLowBattery = disableLowBattery;
        commit();
    }

    public boolean isDisableVibrate() {
        return data.disableVibrate;
    }

    public void setDisableVibrate(boolean disableVibrate) {
        data.disableVibrate = disableVibrate;
        commit();
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent, since registering a null receiver returns it
     * without subscribing, and scales level by scale to a percent, e.g. 50 of 200 gives 25.
     * Missing extras or any exception leave the result at 100, so an unknown level never counts as
     * low.
     */
    public int getBattery(Context context) {
        int level = 100;
        try {
            context = context.getApplicationContext();
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int rawLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (rawLevel != -1 && scale != -1) {
                level = (int) ((float) rawLevel / scale * 100.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return level;
    }

    public void setBattery(final int battery) {
    }

    public void commit() {
        // Serializes the whole SaveData, not just the changed field. Editor.commit writes
        // synchronously, so a later init, such as one in a receiver, reads the new values.
        SharedPreferences sharedPreferences = HITApp.context.getSharedPreferences(NAME_SAVE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAVE_DATA, new Gson().toJson(data));
        editor.commit();
        isChange = true;
    }

    public void init(Context context) {
        // Reads through HITApp.context rather than the argument. A missing or empty string selects
        // the defaults below, which stay in memory only and are not saved until some setter
        // commits.
        SharedPreferences sharedPreferences = HITApp.context.getSharedPreferences(NAME_SAVE, Context
                .MODE_PRIVATE);
        String save_value = sharedPreferences.getString(SAVE_DATA, "");
        if (!TextUtils.isEmpty(save_value)) {
            instance.data = new Gson().fromJson(save_value, SaveData.class);
        } else {
            instance.data = new SaveData();
            instance.data.smsIncoming = true;
            instance.data.callIncoming = true;
            instance.data.disableSilent = true;
            instance.data.disableVibrate = false;
            instance.data.disableLowBattery = true;
            instance.data.speedSpink = 1;
            instance.data.spinkSMSTime = 4;
            instance.data.enable = true;
        }
    }

    public boolean checkSilentMode(final Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean isSilent = am.getRingerMode() ==
                           AudioManager.RINGER_MODE_SILENT;
        DebugLog.i("is silent mode : %b", isSilent);
        // True only when the ringer is silent and the user chose to suppress flashing in that
        // mode; normal and vibrate modes return false here.
        return isSilent && SettingHelper.getInstance().isDisableSilent();
    }

    public boolean checkVibrateMode(final Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean isVibrate = am.getRingerMode() ==
                            AudioManager.RINGER_MODE_VIBRATE;
        DebugLog.i("is vibrate mode : %b", isVibrate);
        // Same rule for vibrate mode: it needs both the vibrate ringer state and the
        // disableVibrate option, which defaults to off.
        return isVibrate && SettingHelper.getInstance().isDisableVibrate();
    }

    /**
     * Gson reads and writes these private fields by their names, so renaming a field makes its
     * saved value go unread on the next init.
     */
    class SaveData {
        private boolean smsIncoming;
        private boolean callIncoming;
        private boolean disableSilent = true;
        private boolean disableVibrate = false;
        private boolean disableLowBattery = true;
        private int batteryLevel;
        private int speedSpink;
        private int spinkSMSTime;
        private boolean enable;
    }
}
