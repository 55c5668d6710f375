/*
 * Stand-in for Google Mobile Ads (not rebuilt here): an empty banner view; its requests fail as
 * AdRequest says.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements AdRequest.ListenerHolder {
    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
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
}
