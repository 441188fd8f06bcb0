/*
 * Takes the fetched switch config and writes its two known boolean flags into GrayStatus's static
 * fields. A flag keeps its previous value when its key is absent or the request fails.
 */
package com.live.wallpaper.parallax;

import android.util.Log;

import com.live.wallpaper.parallax.network.CommonCallback;
import com.live.wallpaper.parallax.network.entity.GrayItem;
import com.live.wallpaper.parallax.network.entity.GrayStatus;

/** Copies the fetched switches into GrayStatus; missing keys and failures keep the defaults. */
public class SwitchConfigCallback extends CommonCallback<GrayItem> {

    public MyApp app;

    public SwitchConfigCallback(MyApp app) {
        this.app = app;
    }

    @Override
    public void onResponse(GrayItem body) {
        // With no data map, no flag changes.
        if (body.data == null) {
            return;
        }
        // A boxed Boolean: null means the key is absent, so only keys that are present override.
        Boolean rateUs = body.data.get("rate_us_page_show_control");
        if (rateUs != null) {
            GrayStatus.rate_us_page_show_control = rateUs;
        }
        Boolean cameraClose = body.data.get("camera_ads_page_close_control");
        if (cameraClose != null) {
            GrayStatus.camera_ads_page_close_control = cameraClose;
        }
    }

    @Override
    public void onFailure(Throwable t, boolean cancel) {
        // A failure only logs; the flags stay as they were.
        Log.d("SwitchConfigCallback", "switch config failed: " + t);
    }
}
