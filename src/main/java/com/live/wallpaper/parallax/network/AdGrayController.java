/*
 * Singleton set of ad keys whose clicks are under control; a key found in controllers is
 * controlled, and getDefaultState reports the opposite. getInstance fills the four known keys and
 * marks all of them controlled on first use, and setControllerState then adds or removes single
 * keys.
 */
package com.live.wallpaper.parallax.network;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class AdGrayController {

    public static final String DOWNLOAD_WALLPAPER_AD = "downloadwallpaperad";
    public static final String CLICK_THEME_AD = "clickthemead";
    public static final String CLICK_EMOJI_AD = "clickemojiad";

    public static final String CLICK_WALLPAPER_AD = "clickwallpaperad";
    public static final String TAG = "AdGrayController";
    public static final AdGrayController ourInstance = new AdGrayController();
    /**
     * Static and shared by every instance, while controllers belongs to one instance.
     */
    public static final HashSet<String> keys;
    static {
        keys = new HashSet<>();
    }
    public HashSet<String> controllers;

    public static AdGrayController getInstance() {
        ourInstance.init();
        return ourInstance;
    }

    public AdGrayController() {
        controllers = new HashSet<>();
    }

    private void init() {
        // Runs only while keys is empty, so later getInstance calls never put a released key back
        // under control.
        if (keys.isEmpty()) {
            keys.add(DOWNLOAD_WALLPAPER_AD);
            keys.add(CLICK_EMOJI_AD);
            keys.add(CLICK_THEME_AD);
            keys.add(CLICK_WALLPAPER_AD);
            controllers.addAll(keys);
        }
    }

    public boolean getDefaultState(String key) {
        return !isController(key);
    }

    public Set<String> getKeys() {
        // Returns the same set object, so a caller's changes alter it here; if it is emptied, the
        // next getInstance refills it and marks all four keys controlled again.
        return keys;
    }

    public boolean isController(String key) {
        // Null or empty keys count as not controlled, so getDefaultState returns true for them.
        if (TextUtils.isEmpty(key) ) {
            return false;
        }
        return controllers.contains(key);
    }

    /**
     * @param key the ad key
     * @param state false puts the key under control, true releases it
     */
    public void setControllerState(String key, boolean state) {
        Log.d(TAG, "key = " + key + ", state =" + state);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (!state) {
            controllers.add(key);
        } else {
            controllers.remove(key);
        }
    }
}
