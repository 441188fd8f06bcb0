/*
 * Small helpers: log writes msg followed by value at debug level under tag, and builder starts a
 * StringBuilder.
 */
package com.app.util.log;

import android.util.Log;

public class AppLogger {

    public static void log(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static StringBuilder builder(String first) {
        return new StringBuilder(first);
    }
}
