// Stand-in for the ads library's Audience Network init listener: copies the init result into the manager's flag.
package com.dolphin.ads.core;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceInitListener implements AudienceNetworkAds.InitListener {
    public final AdManager manager;

    public AudienceInitListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        manager.initialized = result.isSuccess();
    }
}
