/*
 * Keeps one shared instance whose init only stores the given context.
 */
package com.live.wallpaper.parallax.util.analytics;

import android.content.Context;

public class Tracker {

    private static final Tracker instance = new Tracker();

    public Context context;

    public static Tracker getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }
}
