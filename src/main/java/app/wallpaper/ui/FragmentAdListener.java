package app.wallpaper.ui;

import android.util.Log;

import app.adsdk.callback.AdCallback;

/**
 * This follows the same pattern for an AdFragment. A closed ad starts another load on the
 * fragment's interstitial, and errors are only logged.
 */
public class FragmentAdListener implements AdCallback {
    public final AdFragment fragment;

    public FragmentAdListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed(Object runnable) {
        AdFragment.getInterstitialAd(this.fragment).load();
    }

    @Override
    public void onAdError(String adError, int errorCode) {
        Log.e(AdFragment.TAG, "InterstitialAd error code " + errorCode);
    }

    @Override
    public void onAdClicked() {

    }
}
