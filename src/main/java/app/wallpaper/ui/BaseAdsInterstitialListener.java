package app.wallpaper.ui;

import android.util.Log;

import com.live.wallpaper.parallax.fourdwallpaper.BaseAdsActivity;

import app.adsdk.callback.AdCallback;

/**
 * Interstitial callback for a BaseAdsActivity. Each closed ad starts another load on the
 * activity's helper, and errors are only logged with their code.
 */
public class BaseAdsInterstitialListener implements AdCallback {
    public final BaseAdsActivity activity;

    public BaseAdsInterstitialListener(BaseAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed(Object runnable) {
        BaseAdsActivity.getAdHelper(this.activity).load();
    }

    @Override
    public void onAdError(String adError, int errorCode) {
        Log.e(BaseAdsActivity.TAG, "InterstitialAd error code " + errorCode);
    }

    @Override
    public void onAdClicked() {
    }
}
