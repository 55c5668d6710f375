/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt here): there is no ad network, so
 * init does nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
