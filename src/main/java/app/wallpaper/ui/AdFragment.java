/*
 * Owns one interstitial per fragment: loadInterstitialAd creates and loads it, FragmentAdListener
 * reloads it after each close, reloadAd retries a failed load, and onDestroyView destroys it.
 */
package app.wallpaper.ui;

import com.live.wallpaper.parallax.util.AppUtils;

import app.adsdk.ad.InterstitialAd;
import app.adsdk.platform.base.PlatformAd;

public abstract class AdFragment extends BaseFragment {
    public static final String TAG = "d";
    public InterstitialAd interstitialAd;

    public void loadInterstitialAd(String keyFb, int gmsId, int fbId) {
        // Both ids are string resources that are resolved to ad unit ids here, and the other two
        // unit slots are left empty.
        interstitialAd = new InterstitialAd(getActivity(), AppUtils.getAdPlacement(keyFb, AppUtils.getAdUnits(getString(gmsId), getString(fbId), "", "", false)),
                new FragmentAdListener(this));
        interstitialAd.load();
    }

    public static InterstitialAd getInterstitialAd(AdFragment adFragment) {
        return adFragment.interstitialAd;
    }

    public void reloadAd() {
        if (interstitialAd != null) {
            // Releasing a loaded ad resets state to 0, so only a state of -1 reaches the load
            // below.
            if (interstitialAd.isLoaded()) {
                ((PlatformAd) interstitialAd.getCurrentAd()).release();
                interstitialAd.state = 0;
            }
            // -1 marks a failed load
            if (interstitialAd.state == -1) {
                interstitialAd.load();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stays null until loadInterstitialAd runs.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroyView();
    }
}
