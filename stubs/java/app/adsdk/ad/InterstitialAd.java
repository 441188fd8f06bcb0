// Stand-in for the ads library's interstitial: never fills; load() marks the failure and reports onAdError at once.
package app.adsdk.ad;

import android.content.Context;

import app.adsdk.callback.AdCallback;
import app.adsdk.config.AdPlacement;

public class InterstitialAd {
    // 0 idle, 1 loading, 2 loaded, -1 failed
    public int state;
    public Context context;
    public AdPlacement placement;
    public AdCallback callback;

    public InterstitialAd(Context context, AdPlacement placement, AdCallback callback) {
        this.context = context;
        this.placement = placement;
        this.callback = callback;
    }

    public void load() {
        state = -1;
        if (callback != null) {
            callback.onAdError("no fill (stand-in)", 3);
        }
    }

    public boolean isLoaded() {
        return state == 2;
    }

    public Object getCurrentAd() {
        return null;
    }

    public void destroy() {
        callback = null;
    }

    public void release() {
        callback = null;
    }
}
