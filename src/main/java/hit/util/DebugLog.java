package hit.util;

import android.util.Log;

/**
 * Writes to the Android log only while DEBUGABLE is true.
 */
public class DebugLog {
    private static final String TAG = "HIT";
    public static boolean DEBUGABLE = false;

    public static void i(String format, Object... args) {
        if (DEBUGABLE) {
            Log.i(TAG, String.format(format, args));
        }
    }

    public static void e(String message) {
        if (DEBUGABLE) {
            Log.e(TAG, message);
        }
    }
}
