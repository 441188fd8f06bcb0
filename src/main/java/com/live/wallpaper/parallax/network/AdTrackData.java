/*
 * Body of an ad track post. The device and app fields are filled at construction through AdUtil,
 * and the caller then sets title, adId, clickarea and curTime.
 */
package com.live.wallpaper.parallax.network;

import android.content.Context;

import java.util.Locale;

public class AdTrackData {
    public String title;
    public String did;
    public String appvc;
    public String appvn;
    public String pn;
    public String ip;
    public String curTime;
    public String adId;
    public String clickarea;
    public String mac;
    /**
     * Taken from the default locale when the object is created.
     */
    public String language = Locale.getDefault().toString();


    public AdTrackData(Context context) {
        did = AdUtil.getAndroidId(context);
        appvc = AdUtil.getVersionCode(context);
        appvn = AdUtil.getVersionName(context);
        pn = context.getPackageName();
        ip = AdUtil.getLocalIp();
        // Derived from the local IP read just before.
        mac = AdUtil.getMacAdress(ip);
    }

    @Override
    public String toString() {
        // Only the ad fields appear, as printed by the track log line.
        return "adid =" + adId + ","
                + "title =" + title + ","
                + "click area =" + clickarea;
    }
}
