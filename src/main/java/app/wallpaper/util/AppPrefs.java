/*
 * Hands out one shared SharedPreferences wrapper, opened on the application in MyApp.instance and
 * rebuilt whenever that instance changes.
 */
package app.wallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.live.wallpaper.parallax.MyApp;

/** The app's one preferences file. */
public class AppPrefs {

    private static AppPrefs instance;

    // The application the prefs were opened from; a new application gets a new instance.
    public final Context context = MyApp.instance;
    /**
     * Opened when the instance is built, so MyApp.instance must be set before the first
     * getInstance.
     */
    public SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);

    public static synchronized AppPrefs getInstance() {
        if (instance == null || instance.context != MyApp.instance) {
            instance = new AppPrefs();
        }
        return instance;
    }
}
