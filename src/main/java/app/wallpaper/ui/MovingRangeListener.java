/*
 * Seek bar listener in SettingsFragment that stores the moving range under "moving_range", mirrors
 * it in the label, and logs one analytics event per finished drag.
 */
package app.wallpaper.ui;

import android.widget.SeekBar;

import com.live.wallpaper.parallax.util.analytics.Analytics;

public class MovingRangeListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsFragment owner;

    public MovingRangeListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls pass false, so only drags are saved; dragging to 25
        // stores 25 and shows "25".
        if (fromUser) {
            SettingsFragment.getAppPrefs(this.owner).preferences.edit().putInt("moving_range", progress).apply();
            SettingsFragment.getRangeText(this.owner).setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Analytics.getInstance().logEvent("setting_page_horizontal_click");
    }
}
