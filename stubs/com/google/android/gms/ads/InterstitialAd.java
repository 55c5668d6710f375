/*
 * Stand-in for Google Mobile Ads (not rebuilt here): its requests fail as AdLoader says, so it is
 * never loaded and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdLoader loader = new AdLoader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        loader.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        loader.listener = adListener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing: no ad is ever loaded.
     */
    public void show() {
    }
}
