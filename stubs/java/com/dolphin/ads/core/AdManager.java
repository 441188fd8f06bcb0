// Stand-in for the ads library's manager: holds the app context and the init flag; init() sets up the app's ad click strategy and frequency managers.
package com.dolphin.ads.core;

import android.content.Context;

import com.live.wallpaper.parallax.network.AdStrategyManager;
import com.live.wallpaper.parallax.network.AdTimesManager;

public class AdManager {
    public static final AdManager instance = new AdManager();
    public Context context;
    public boolean initialized;

    public void init() {
        if (context != null) {
            AdStrategyManager.getInstance().init(context);
            AdTimesManager.getInstance().init(context);
        }
    }
}
