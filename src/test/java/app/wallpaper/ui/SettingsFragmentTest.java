/*
 * Drives the settings tab, which is fragment index 3 in the main activity's pager, against the
 * shared preferences. Stored range and speed seed the seek bars and their labels, and a user
 * progress change is written back. The version label, the privacy link and the rating row are then
 * checked in turn.
 */
package app.wallpaper.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.live.wallpaper.parallax.AppTestBase;
import com.live.wallpaper.parallax.fourdwallpaper.FourDActivity;
import com.live.wallpaper.parallax.fourdwallpaper.FourDActivityTest;
import com.live.wallpaper.parallax.sumabi.R;

import org.junit.Test;

import app.wallpaper.util.AppPrefs;

public class SettingsFragmentTest extends AppTestBase {
    @Test
    public void settingsTab() {
        SharedPreferences p = AppPrefs.getInstance().preferences;
        p.edit().putInt("moving_range", 4).commit();
        FourDActivity a = FourDActivityTest.start(true);
        SettingsFragment s = (SettingsFragment) a.pagerAdapter.fragments.get(3);
        // Speed was never stored, so its bar and label show 10, while range shows the stored 4.
        assertEquals("4 10 4 10", s.rangeSeekBar.getProgress() + " " + s.speedSeekBar.getProgress() + " "
                + s.rangeText.getText() + " " + s.speedText.getText());
        // The listener is called with fromUser true, so both the speed preference and its label
        // must become 7.
        shadowOf(s.speedSeekBar).getOnSeekBarChangeListener().onProgressChanged(s.speedSeekBar, 7, true);
        // The next assertion expects range to stay 4 in both preference and label, so this
        // programmatic change must be neither saved nor shown.
        s.rangeSeekBar.setProgress(3);
        assertEquals("4 7 4 7", p.getInt("moving_range", 0) + " " + p.getInt("moving_speed", 0) + " "
                + s.rangeText.getText() + " " + s.speedText.getText());
        assertEquals(a.getString(R.string.app_name) + " V 1.0", s.versionText.getText().toString());
        // With activity checking on, no activity resolves the privacy intent, so nothing is
        // recorded as started and the click must not throw out of the fragment.
        shadowOf(a.getApplication()).checkActivities(true);
        s.privacyText.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(a.getApplication()).checkActivities(false);
        s.privacyText.performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        // Joining action and data lets one assertion check both.
        assertEquals(Intent.ACTION_VIEW + a.getString(R.string.privacy_url), web.getAction() + web.getDataString());
        s.ratingLayout.performClick();
        assertTrue(a.ratingDialog.isShowing());
    }
}
