// Stand-in for the ads library's strategy store: holds the prefs the fetched strategy is saved in.
package com.dolphin.ads.core;

import android.content.SharedPreferences;

public class AdStrategyStore {
    public static final AdStrategyStore instance = new AdStrategyStore();
    public SharedPreferences prefs;
}
