/*
 * Stores the moving speed chosen on the settings seek bar under "moving_speed", updates its label,
 * and logs an analytics event when a drag ends rather than at every step.
 */
package app.wallpaper.ui;

import android.widget.SeekBar;

import com.live.wallpaper.parallax.util.analytics.Analytics;

public class MovingSpeedListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsFragment owner;

    public MovingSpeedListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code are skipped; a drag to 3 saves 3 asynchronously through apply() and
        // shows "3".
        if (fromUser) {
            SettingsFragment.getAppPrefs(this.owner).preferences.edit().putInt("moving_speed", progress).apply();
            SettingsFragment.getSpeedText(this.owner).setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Analytics.getInstance().logEvent("setting_page_vertical_click");
    }
}
