/*
 * Reward callback for the camera preview screen: an earned reward sets rewardEarned and unlocks
 * the wallpaper type, and the close then applies the wallpaper. A close without a reward goes to
 * the activity's handler, thinned by a close counter unless camera_ads_page_close_control is set.
 */
package app.wallpaper.ui.camera;

import android.util.Log;

import com.live.wallpaper.parallax.fourdwallpaper.camera.CameraPreviewActivity;
import com.live.wallpaper.parallax.network.entity.GrayStatus;

import app.wallpaper.ads.RewardedAdManager;
import app.wallpaper.util.AppPrefs;

public class RewardAdCallback implements RewardedAdManager.RewardCallback {
    public final CameraPreviewActivity activity;

    public RewardAdCallback(CameraPreviewActivity cameraPreviewActivity) {
        this.activity = cameraPreviewActivity;
    }

    @Override
    public void onUserEarnedReward() {
        Log.d("CameraPreviewActivity", "onUserEarnedReward");
        activity.rewardEarned = true;
        // Type 0 unlocks the transparent wallpaper; any other type unlocks the mirror one.
        if (CameraPreviewActivity.getWallpaperType(this.activity) == 0) {
            AppPrefs.getInstance().preferences.edit().putBoolean("wallpaper_unlock_transparent", true).apply();
        } else {
            AppPrefs.getInstance().preferences.edit().putBoolean("wallpaper_unlock_mirror", true).apply();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("CameraPreviewActivity", "onRewardedVideoAdClosed");
        if (this.activity.rewardEarned) {
            CameraPreviewActivity.applyWallpaper(this.activity);
            // Cleared so that a later close without a reward is not treated as rewarded.
            this.activity.rewardEarned = false;
            return;
        }
        if (!GrayStatus.camera_ads_page_close_control) {
            // The count is kept in preferences under "R_Cm": closes 1 and 3 reach the handler,
            // while 2 and 4 return here.
            int closeCount = AppPrefs.getInstance().preferences.getInt("R_Cm", 0) + 1;
            AppPrefs.getInstance().preferences.edit().putInt("R_Cm", closeCount).apply();
            // only every other close goes on
            if (closeCount % 2 == 0) {
                return;
            }
        }
        this.activity.handleAdClosedWithoutReward();
    }
}
