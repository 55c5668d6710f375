/*
 * Builds the concrete home screen on top of the shared home logic and adds ads to it. It
 * initializes the StartApp SDK, shows a splash with a custom layout, loads a banner and, on every
 * resume, loads a fresh interstitial. The settings button goes through the interstitial when one
 * has loaded. Closing that ad, or having none ready, opens SettingActivity.
 */
package call.sms.flash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import call.sms.flashring.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import hit.widgets.AdHelper;

public class HomeActivity extends LibHomeActivity {
    private InterstitialAd interstitialAd;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        StartAppSDK.init(this, getString(R.string.key_sa_app_id), false);
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onSetUpView(final Bundle savedInstanceState) {
        super.onSetUpView(savedInstanceState);
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(
                                SplashConfig.Theme.USER_DEFINED)
                        .setCustomScreen(R.layout.activity_splash)
        );

        AdHelper.loadAdBanner((AdView) findView(R.id.adview));
    }

    @Override
    protected void onResume() {
        super.onResume();
        interstitialAd = AdHelper.loadAdFull(this, getString(R.string.key_admod_interstitial));
        // The close listener moves on to settings after the ad. It clears the field so the shown
        // ad is not reused, and later clicks go straight to settings until the next onResume loads
        // another ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd = null;
                realGoToSetting();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void gotoSetting() {
        // isLoaded is false while the ad is still loading or after it failed; settings then open
        // at once instead of waiting.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            realGoToSetting();
        }
    }

    private void realGoToSetting() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }
}
