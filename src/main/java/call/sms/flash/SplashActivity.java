/*
 * A splash screen that sets fade-in and fade-out animations, looks up the logo view and starts
 * loading an interstitial ad in onGetView. onSetUpView does nothing. The animations come from
 * hit.lib.R, while the layout, logo id and ad key come from the app's own R class.
 */
package call.sms.flash;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import hit.lib.R;
import hit.widgets.AdHelper;
import hit.widgets.HITActivity;

public class SplashActivity extends HITActivity {
    private static final int DURATION = 4000;
    private static final int DELAY_ANIMATION = 300;
    private View logo;
    private InterstitialAd adFull;

    @Override
    public void onGetView() {
        enter_anim_in = R.anim.abc_fade_in;
        enter_anim_out = R.anim.abc_fade_out;
        logo = findView(call.sms.flashring.R.id.logo);

        adFull = AdHelper.loadAdFull(this, getString(call.sms.flashring.R.string.key_admod_interstitial_start));
    }

    @Override
    public void onSetUpView(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return call.sms.flashring.R.layout.activity_splash;
    }
}
