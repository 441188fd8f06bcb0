/*
 * Adds ad handling to the base activity. It holds a banner view and an interstitial. Both are
 * released in onDestroy before the base cleanup runs. loadAd creates a new interstitial for a
 * placement key and starts loading it.
 */
package com.live.wallpaper.parallax.fourdwallpaper;

import com.google.android.gms.ads.AdView;
import com.live.wallpaper.parallax.util.AppUtils;

import app.adsdk.ad.InterstitialAd;
import app.wallpaper.ui.BaseAdsInterstitialListener;

public abstract class BaseAdsActivity extends BaseActivity {

    public static final String TAG = "BaseAdsActivity";
    public AdView adView;
    /**
     * Null until loadAd runs; each call replaces it.
     */
    public InterstitialAd adHelper;

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (adHelper != null) {
            adHelper.release();
        }
        super.onDestroy();
    }

    public void loadAd(String adKey, int titleId, int messageId) {
        String title = getString(titleId);
        String message = getString(messageId);

        // Title and message come from the two resource ids; the remaining arguments are two empty
        // strings and false.
        adHelper = new InterstitialAd(this, AppUtils.getAdPlacement(adKey, AppUtils.getAdUnits(title, message, "", "", false)), new BaseAdsInterstitialListener(this));
        adHelper.load();
    }

    /**
     * Returns the field as is, so the result is null before loadAd.
     */
    public static InterstitialAd getAdHelper(BaseAdsActivity activity) {
        return activity.adHelper;
    }
}
