/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt here): there is no ad network, so no
 * splash ad shows.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }
}
