/*
 * Stand-in for Google Mobile Ads (not rebuilt here): there is no ad network, see AdRequest.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
