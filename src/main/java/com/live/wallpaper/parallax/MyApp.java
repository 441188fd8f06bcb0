/*
 * Sets up app-wide services when the process starts, before any screen opens. It stores the
 * Application in a static field and gives the shared ad manager this context. It prepares the
 * ad-strategy preference store and sends two asynchronous requests built from device and app
 * details, one for ad strategy and one for a switch configuration. It also initializes Audience
 * Network, Mobile Ads, analytics and tracking. The static fourDVisible flag is shared state:
 * FourDActivity sets and clears it, and StartActivity reads it.
 */
package com.live.wallpaper.parallax;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.dolphin.ads.core.AdManager;
import com.dolphin.ads.core.AdStrategyCallback;
import com.dolphin.ads.core.AdStrategyStore;
import com.dolphin.ads.core.AudienceInitListener;
import com.dolphin.ads.network.LaunRequest;
import com.dolphin.ads.network.RetrofitNetwork;
import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.live.wallpaper.parallax.sumabi.R;
import com.live.wallpaper.parallax.util.AppUtils;
import com.live.wallpaper.parallax.util.analytics.Analytics;
import com.live.wallpaper.parallax.util.analytics.Tracker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MyApp extends Application {

    /**
     * Null until onCreate runs.
     */
    public static MyApp instance;

    /**
     * True while a FourDActivity is between onCreate and onDestroy.
     */
    public static boolean fourDVisible = false;

    @Override
    public void onCreate() {
        super.onCreate();
        MyApp.instance = this;

        AdManager adManager = AdManager.instance;
        adManager.context = this;
        adManager.init();
        AdStrategyStore adStrategyStore = AdStrategyStore.instance;
        Context context = adManager.context;
        // Creates the preferences only when absent, so an existing instance is kept.
        if (adStrategyStore.prefs == null) {
            adStrategyStore.prefs = context.getSharedPreferences("ad_strategys", Context.MODE_MULTI_PROCESS);
        }
        LaunRequest request = RetrofitNetwork.INSTANCE.getRequest();
        Map<String, String> strategyParams = new HashMap<>();
        strategyParams.put("version_code", String.valueOf(AppUtils.getVersionCode(context)));
        strategyParams.put("pkgname", AppUtils.getPackageName(context));
        strategyParams.put("country", Locale.getDefault().getCountry());
        strategyParams.put("language", Locale.getDefault().getLanguage());
        strategyParams.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        // The request is queued and onCreate does not wait; the response goes to a callback that
        // holds the strategy store.
        request.getAdStrategy(strategyParams).enqueue(new AdStrategyCallback(adStrategyStore));
        adManager.init();

        // The SDK is initialized with a listener holding the manager only when it is not yet
        // initialized; otherwise the manager is marked initialized at once.
        if (!AudienceNetworkAds.isInitialized(adManager.context)) {
            AudienceNetworkAds.buildInitSettings(adManager.context).withInitListener(new AudienceInitListener(adManager)).initialize();
        } else {
            adManager.initialized = true;
        }

        adManager.init();
        // A failing initialize is printed and ignored, so startup continues.
        try {
            MobileAds.initialize(adManager.context, getString(R.string.gms_app_id), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Analytics.getInstance().init(this);
        Tracker.getInstance().init(this);

        FacebookSdk.setAutoLogAppEventsEnabled(true);

        Map<String, String> params = new HashMap<>();
        params.put("did", AppUtils.getDeviceId(AppUtils.getAndroidId(this)));
        // A simplified Chinese locale that carries a script prints as "zh_CN_#Hans" and is sent as
        // "zh_CN"; other locales are sent as printed, for example "en_US".
        if (Locale.getDefault().toString().equals("zh_CN_#Hans")) {
            params.put("lc", "zh_CN");
        } else {
            params.put("lc", Locale.getDefault().toString());
        }
        params.put("pn", getPackageName());
        params.put("appvc", AppUtils.getVersionCodeString(this));
        params.put("appvn", AppUtils.getVersionName(this));
        params.put("os", "android");
        params.put("chn", "ofw");
        params.put("avn", String.valueOf(Build.VERSION.SDK_INT));
        com.live.wallpaper.parallax.network.RetrofitNetwork.INSTANCE.getRequest().getSwitchConfig(params)
                .enqueue(new SwitchConfigCallback(this));
    }
}
