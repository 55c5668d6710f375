/*
 * Application entry that sets DebugLog output from HITConfig.DEBUG_LOG, logs a session marker and
 * initializes SettingHelper with the application context before any activity starts.
 */
package hit.widgets;

import aba.giang.lib.SettingHelper;

import hit.util.DebugLog;

public class HITApp extends HITAppLib {

    public void onCreate() {
        super.onCreate();
        DebugLog.DEBUGABLE = HITConfig.DEBUG_LOG;
        DebugLog.e("####################################new session###############################################");
        context = getApplicationContext();
        SettingHelper.getInstance().init(context);
    }

    public void onTerminate() {
        super.onTerminate();
        DebugLog.e("HitApp onTerminate");
    }

    public void onLowMemory() {
        super.onLowMemory();
        DebugLog.e("HitApp onLowMemory");
    }
}
