/*
 * Stand-in for Google Mobile Ads (not rebuilt here). There is no ad network: each request is
 * answered later, on the main looper, as a network error to the listener set by then.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    static final String TAG = "Ads";

    private AdRequest() {
    }

    /**
     * Logs the request of the ad unit and answers it later through the listener that holder gives.
     */
    void fail(String adUnitId, final ListenerHolder holder) {
        Log.i(TAG, "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = holder.getListener();
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    interface ListenerHolder {
        AdListener getListener();
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
