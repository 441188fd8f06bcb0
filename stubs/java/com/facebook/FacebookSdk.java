// Stand-in for the Facebook SDK entry: only keeps the auto-log flag.
package com.facebook;

public class FacebookSdk {
    public static boolean autoLogAppEventsEnabled;

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }
}
