/*
 * Stand-in for Google Mobile Ads (not rebuilt here). There is no ad network: each request is
 * logged and answered later, on the main looper, as a network error to the listener set by then.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

final class AdLoader {
    String adUnitId;
    AdListener listener;

    void load() {
        Log.i("Ads", "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
