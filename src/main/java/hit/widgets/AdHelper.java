/*
 * Creates and loads AdMob interstitial and banner ads and attaches a listener that requests a new
 * ad after each failed load. Each listener keeps its own failure counter, so reloads stop after
 * MAX_LOAD_COUNT failures of that ad object. The auto-show variant also checks whether the host
 * activity is finishing before it retries or displays. Callers get the ad object back at once,
 * before any load has finished.
 */
package hit.widgets;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import hit.util.DebugLog;

public class AdHelper {
    /**
     * Read only by loadAdFull's failure handler. When true, later failures are logged instead of
     * retried.
     */
    public static boolean NOT_NEED_TO_LOAD_ADD = false;
    /**
     * With 3, failures one to three each trigger a reload and the fourth does not, so an ad gets
     * at most four load attempts.
     */
    private final static int MAX_LOAD_COUNT = 3;

    private AdHelper() {
    }

    public static AdRequest genAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * Loads an interstitial ad, retrying a few times on failure.
     */
    public static InterstitialAd loadAdFull(final Context context, String adID) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adID);
        interstitialAd.loadAd(genAdRequest());
        interstitialAd.setAdListener(new AdListener() {
            // Each ad has its own count, so separate ads retry independently.
            int countFull = 0;

            @Override
            public void onAdFailedToLoad(int i) {
                if (NOT_NEED_TO_LOAD_ADD) {
                    DebugLog.i("not need to load adv");
                } else {
                    if (countFull < MAX_LOAD_COUNT) {
                        interstitialAd.loadAd(genAdRequest());
                    }
                    // Keeps counting past the limit, so once it reaches 3 no later failure
                    // reloads.
                    countFull++;
                }
            }
        });
        return interstitialAd;
    }

    /**
     * Loads an interstitial ad and shows it as soon as it is loaded.
     */
    public static InterstitialAd loadAdFullAndShow(final Context context, String adID) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adID);
        interstitialAd.loadAd(genAdRequest());
        interstitialAd.setAdListener(new AdListener() {
            int countFull = 0;

            @Override
            public void onAdFailedToLoad(int i) {
                boolean hasContext = context != null;
                boolean isActivity = context instanceof Activity;
                boolean isFinishing = isActivity && ((Activity) context).isFinishing();
                // Retries for a live activity or for any non-activity context. Stops when the
                // context is null or the activity is finishing.
                if (hasContext && (!isActivity || !isFinishing)) {
                    if (countFull < MAX_LOAD_COUNT && interstitialAd != null) {
                        interstitialAd.loadAd(genAdRequest());
                    }
                    countFull++;
                } else {
                    DebugLog.i("not need to load adv");
                }
            }

            @Override
            public void onAdLoaded() {
                boolean hasContext = context != null;
                boolean isActivity = context instanceof Activity;
                boolean isFinishing = isActivity && ((Activity) context).isFinishing();
                // Skips showing over a finishing activity. Non-activity contexts fall through and
                // the ad is shown.
                if (hasContext && isActivity && isFinishing)
                    return;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        return interstitialAd;
    }


    public static AdView loadAdBanner(final Context context, String adID) {
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adID);
        adView.loadAd(genAdRequest());
        adView.setAdListener(new AdListener() {
            int countFull = 0;

            @Override
            public void onAdFailedToLoad(int i) {
                if (countFull < MAX_LOAD_COUNT && adView != null) {
                    adView.loadAd(genAdRequest());
                }
                countFull++;
            }
        });
        return adView;
    }

    /**
     * For a banner already placed in a layout. Unlike the Context overload, it does not set ad
     * size or unit ID and uses whatever the view already has.
     */
    public static void loadAdBanner(final AdView adView) {
        adView.loadAd(genAdRequest());
        adView.setAdListener(new AdListener() {
            int countFull = 0;

            @Override
            public void onAdFailedToLoad(int i) {
                if (countFull < MAX_LOAD_COUNT && adView != null) {
                    adView.loadAd(genAdRequest());
                }
                countFull++;
            }
        });
    }
}
