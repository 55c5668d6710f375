/*
 * Fires the app's test action through HitBroadCast so any component listening for that action can
 * react.
 */
package aba.giang.lib;

import android.content.Context;

import hit.util.HitBroadCast;

public class BroadCastLib {
    public static final String ACTION_TEST = "hit.flashpro.TEST";

    public static void testFlashLight(Context context) {
        HitBroadCast.fireNotify(context, ACTION_TEST);
    }

}
