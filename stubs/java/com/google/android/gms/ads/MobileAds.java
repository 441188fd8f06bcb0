// Stand-in for the Mobile Ads SDK entry: initialize() only records the app id; no ad network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static class Settings {
    }

    public static void initialize(Context context, String applicationId, Settings settings) {
        // Only stores the id; the real call initializes the Mobile Ads SDK.
        appId = applicationId;
    }
}
