package hit.util;

import android.content.Context;
import android.content.Intent;

public class HitBroadCast {

    /**
     * Sends a broadcast of the action to this app only.
     */
    public static void fireNotify(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
