/*
 * Stand-in for Google Mobile Ads (not rebuilt here): an empty banner view; its requests fail as
 * AdLoader says.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private final AdLoader loader = new AdLoader();

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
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
}
