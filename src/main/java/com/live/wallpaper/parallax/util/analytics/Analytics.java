/*
 * Keeps one shared instance that writes each event name to the debug log under the tag
 * "Analytics"; init only stores the context.
 */
package com.live.wallpaper.parallax.util.analytics;

import android.content.Context;
import android.util.Log;

/** App events. There is no analytics backend, so events go to the log. */
public class Analytics {

    private static final Analytics instance = new Analytics();

    public Context context;

    public static Analytics getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void logEvent(String event) {
        Log.d("Analytics", event);
    }
}
