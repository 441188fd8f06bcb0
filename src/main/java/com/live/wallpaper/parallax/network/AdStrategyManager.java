/*
 * Limits ad clicks to a set number per day, counted in shared preferences, and lets the server
 * turn ad clicking off. init loads preferences, restores default settings and starts or renews the
 * one-day window. isAdClickable then gates each touch-down, addClickCount counts it, and
 * removeLastInvalidClickCount takes back the last allowed click when its tracking is cancelled.
 * Track replies reach AdCallback, which sets clickable from the server's adClick value.
 * addClickCount and removeLastInvalidClickCount need init to have run first.
 */
package com.live.wallpaper.parallax.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdStrategyManager {

    public static final int DEFAULT_CLCIK_COUNT = 5;
    public static final int DEFAULT_CLCIKABLE = 1;
    public static final int DEFAULT_CLCIK_INTERVAL = 2;


    /**
     * cache
     */
    public static final String CLCIK_START = "ad_click_start_time";
    public static final String CLICKED_COUNT = "ad_clicked_count";
    /**
     * 86,400,000 ms, which fits in an int.
     */
    public static final int ONE_DAY = 24 * 60 * 60 * 1000;


    /**
     * the current strategy work config
     */
    public int clickNum;
    public int defaultClickDuration;
    /**
     * True when the last touch-down was allowed, so removeLastInvalidClickCount may take one count
     * back; that method clears it after one use.
     */
    public boolean isLastClickAddCount = false;
    public boolean clickable;
    public SharedPreferences preferences;
    public static final AdStrategyManager ourInstance = new AdStrategyManager();

    public static AdStrategyManager getInstance() {
        return ourInstance;
    }

    private void reset() {
        // Durations are kept in milliseconds, so the default of 2 seconds becomes 2000.
        defaultClickDuration = DEFAULT_CLCIK_INTERVAL * 1000;
        clickNum = DEFAULT_CLCIK_COUNT;
        clickable = isClickable(DEFAULT_CLCIKABLE);
        isLastClickAddCount = true;
    }

    public Callback<AdStrategyData> getCallback() {
        return new AdCallback();
    }

    public void updateRecord() {
        // A start time of 0 means no window has been stored yet.
        long startTime = preferences.getLong(CLCIK_START, 0);
        long current = System.currentTimeMillis();
        if (startTime == 0) {// no record before
            preferences.edit().putLong(CLCIK_START, current).apply();
            preferences.edit().putInt(CLICKED_COUNT, 0).apply();
        } else if (current - startTime > ONE_DAY){
            // re-record
            Log.d("ad-strategy", "re-record click count");
            // More than 24 hours since the start opens a new window with count 0; with a start at
            // hour 0, a call at hour 25 resets the count, and a call at hour 23 keeps it.
            preferences.edit().putLong(CLCIK_START, current).apply();
            preferences.edit().putInt(CLICKED_COUNT, 0).apply();
        }
    }

    /**
     * should have called before using
     * @param context app context
     */
    public void init(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getPackageName()
                    + "_preferences", Context.MODE_MULTI_PROCESS);
        }
        // Every init restores the defaults, so values from earlier setter calls or server replies
        // are replaced.
        reset();
        updateRecord();
    }

    /**
     * @param key ad mark
     * @return always true
     */
    public boolean isAdNeedClickControll(String key) {
        // Every key, listed here or not, yields true.
        switch (key){
            case AdGrayController.DOWNLOAD_WALLPAPER_AD:
            case AdGrayController.CLICK_EMOJI_AD:
            case AdGrayController.CLICK_THEME_AD:
            case AdGrayController.CLICK_WALLPAPER_AD:
                return true;
        }
        return true;
    }

    public boolean isAdClickable(MotionEvent event) {
        // Only touch-downs are gated and other actions of the gesture pass, so a refused click is
        // stopped at its first event.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return true;
        }

        // The server switch takes priority over the daily count.
        if (!clickable) {
            isLastClickAddCount = false;
            Log.d("ad-strategy", "can not click");
            return false;
        }

        // Before init there is no stored count, so clicks pass.
        if (preferences == null) return true;
        int count = preferences.getInt(CLICKED_COUNT, 0);
        // With clickNum 5, stored counts 0 to 4 allow a click and 5 refuses it; this method only
        // reads the count, and addClickCount raises it.
        if (count < clickNum) {
            isLastClickAddCount = true;
            Log.d("ad-strategy", "in click count");
            return true;
        }
        isLastClickAddCount = false;
        Log.d("ad-strategy", "override click");
        return false;
    }

    public void removeLastInvalidClickCount() {
        if (!isLastClickAddCount) return;
        isLastClickAddCount = false;
        //remove the last invalid click count if click ad
        int count = preferences.getInt(CLICKED_COUNT, 0);
        // The count never drops below zero.
        if (count == 0) return;
        Log.d("ad-strategy", "remove one invalid click");
        preferences.edit().putInt(CLICKED_COUNT, count - 1).apply();
    }

    public void addClickCount(MotionEvent event) {
        // Counts only touch-downs, matching the gate, so one gesture adds one.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        int count = preferences.getInt(CLICKED_COUNT, 0);
        Log.d("ad-strategy", "old count " + count);
        preferences.edit().putInt(CLICKED_COUNT, count + 1).apply();
    }

    public int getDefaultClickDuration() {
        return defaultClickDuration;
    }

    public AdStrategyManager setClickable(boolean clickable) {
        Log.d("ad-strategy", "clickable " + clickable);
        this.clickable = clickable;
        return this;
    }

    public AdStrategyManager setClickNum(int clickNum) {
        Log.d("ad-strategy", "click num " + clickNum);
        this.clickNum = clickNum;
        return this;
    }

    public AdStrategyManager setDefaultClickDuration(int defaultClickDuration) {
        Log.d("ad-strategy", "default time " + defaultClickDuration);
        // Takes seconds: 3 is stored as 3000.
        this.defaultClickDuration = defaultClickDuration * 1000;
        return this;
    }


    public static boolean isClickable(int adclick) {
        // Only 1 means clickable; 0 or any other value turns clicking off.
        return adclick == 1;
    }

    /**
     * applies the clickable flag of the response
     */
    private static class AdCallback implements Callback<AdStrategyData> {

        @Override
        public void onResponse(Call<AdStrategyData> call, final Response<AdStrategyData> response) {
            Log.d("ad-strategy", "onResponse " + response.code());
            // A reply without a body leaves clickable unchanged, and failures only log.
            if (response.body() != null) {
                AdStrategyData data = response.body();
                // Changes the shared singleton until the next init restores the default.
                ourInstance.setClickable(AdStrategyManager.isClickable(data.adClick));
            }
        }

        @Override
        public void onFailure(Call<AdStrategyData> call, Throwable t) {
            Log.d("ad-strategy", "onFailure");
        }
    }

}
