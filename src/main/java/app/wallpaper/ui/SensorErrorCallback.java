/*
 * Network callback for a sensor error report. A response sets the "has_push_sensor_error" flag in
 * the shared preferences and logs the body, while a failure only logs the throwable and leaves the
 * flag unchanged.
 */
package app.wallpaper.ui;

import android.util.Log;

import com.google.gson.JsonElement;
import com.live.wallpaper.parallax.fourdwallpaper.FourDActivity;
import com.live.wallpaper.parallax.network.CommonCallback;

import app.wallpaper.util.AppPrefs;

public class SensorErrorCallback extends CommonCallback<JsonElement> {

    public SensorErrorCallback(FourDActivity wallpaperActivity) {
    }

    @Override
    public void onFailure(Throwable throwable, boolean cancel) {
        Log.d("FourDActivity", throwable.toString());
    }

    @Override
    public void onResponse(JsonElement response) {
        AppPrefs.getInstance().preferences.edit().putBoolean("has_push_sensor_error", true).apply();
        Log.d("FourDActivity", response.toString());
    }
}
