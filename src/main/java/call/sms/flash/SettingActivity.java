/*
 * A free-version settings screen built on LibSettingActivity. It uses its own layout and, in the
 * setUpForFreeVersion hook, shows the no-ads view and loads a banner and an interstitial ad. That
 * interstitial is shown when the activity is destroyed.
 */
package call.sms.flash;

import android.view.View;

import call.sms.flashring.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import hit.widgets.AdHelper;

public class SettingActivity extends LibSettingActivity {
    private InterstitialAd interstitialBack;

    @Override
    protected void setUpForFreeVersion() {
        super.setUpForFreeVersion();

        findView(R.id.no_adv).setVisibility(View.VISIBLE);
        interstitialBack = AdHelper.loadAdFull(this, getString(R.string.key_admod_interstitial_back_setting));
        AdHelper.loadAdBanner((AdView) findView(R.id.adview));
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before setUpForFreeVersion has run.
        if(interstitialBack != null)
            interstitialBack.show();
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

}
