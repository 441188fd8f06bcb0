/*
 * Counts how often an ad trigger, such as leaving a detail screen, has happened and says when the
 * count reaches that trigger's interval. init opens the preferences and sets an interval of 3 for
 * both detail keys. increase steps a stored counter that cycles from 1 up to the interval, and
 * isTimes is true when the counter equals the interval. A key needs an interval in times before
 * either method is called.
 */
package com.live.wallpaper.parallax.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AndroidRuntimeException;

import java.util.HashMap;

/**
 * this manager is used to manage some ad frequency, e.g theme detail back, etc
 */
public class AdTimesManager {

    public static final String THEME_DETAIL_BACK = "theme_detail_back";
    public static final String WALLPAPER_DETAIL_BACK = "wallpaper_detail_back";
    public static final String TIMES_SHAREPREFERENCE = "ad_show_times";
    public static final AdTimesManager ourInstance = new AdTimesManager();
    public volatile SharedPreferences mPrefs;
    public SharedPreferences.Editor mEditor;
    public HashMap<String, Integer> times = new HashMap<>();

    public static final int DEFAULT_TIMES = 3;

    public static AdTimesManager getInstance() {
        return ourInstance;
    }

    public AdTimesManager() {
    }

    /**
     * init the shareprefence
     * @param context using to create shareprefence
     */
    public void init(Context context) {
        if (mPrefs == null) {
            mPrefs = context.getSharedPreferences(TIMES_SHAREPREFERENCE, Context.MODE_MULTI_PROCESS);
            // One editor is kept for all later writes.
            mEditor = mPrefs.edit();
            times.put(WALLPAPER_DETAIL_BACK, DEFAULT_TIMES);
            times.put(THEME_DETAIL_BACK, DEFAULT_TIMES);
        }
    }

    /**
     * check if the stored count has reached the interval
     * @param mark the key word string
     * @return true if run to set interval else false
     */
    public boolean isTimes(String mark) {
        long times = this.times.get(mark);
        if (times < 0) {
            throw new AndroidRuntimeException("the time inteval must be gt 0!" );
        }

        // With interval 3, an unseen key reads as 1 and gives false; after two increases it holds
        // 3 and gives true.
        return mPrefs.getLong(mark,1) % times == 0;
    }

    /**
     * increase the long value of shareprefence
     * @param mark the key word string
     */
    public void increase(String mark) {
        long times = this.times.get(mark);
        if (times < 0) {
            throw new AndroidRuntimeException("the time inteval must be gt 0!" );
        }

        long count = mPrefs.getLong(mark, 1);
        // Wraps at the interval: with 3, a stored 1 becomes 2, 2 becomes 3, and 3 becomes 0 then
        // 1, so the cycle is 1, 2, 3, 1.
        count %= times;

        mEditor.putLong(mark, count + 1).apply();
    }

    /**
     * @param tag the string key of shareprefence
     * @param time the times for interval
     * @return current instance for call chaining
     */
    public AdTimesManager setTime(String tag, int time) {
        // Values of 1 or less become 3, so every interval set here is at least 2.
        if (time <= 1) { // default is 3
            time = DEFAULT_TIMES;
        }
        times.put(tag, time);
        return this;
    }
}
