/*
 * Stand-in for Google Mobile Ads (not rebuilt here): its requests fail as AdRequest says, so it is
 * never loaded and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.ListenerHolder {
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener getListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        request.fail(adUnitId, this);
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
