/*
 * Screen where the user sees the live camera preview behind swipeable guide texts and applies the
 * camera wallpaper. The type from the launching intent picks both the camera and the unlock key.
 * Code outside this class, the surface callback, page listener and ad callback, reaches the
 * activity's fields through the static getters. Apply stores the type and opens the system
 * live-wallpaper chooser once the type is unlocked; otherwise a rewarded ad is shown first, and
 * handleAdClosedWithoutReward closes the screen.
 */
package com.live.wallpaper.parallax.fourdwallpaper.camera;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.wallpaper.parallax.fourdwallpaper.BaseAdsActivity;
import com.live.wallpaper.parallax.sumabi.R;

import app.wallpaper.ads.RewardedAdManager;
import app.wallpaper.ui.camera.CameraPageListener;
import app.wallpaper.ui.camera.CameraSurfaceCallback;
import app.wallpaper.ui.camera.RewardAdCallback;
import app.wallpaper.util.AppPrefs;

/**
 * Previews the chosen camera under three guide pages; apply sets the camera live wallpaper, after
 * a rewarded ad while the type is still locked.
 */
public class CameraPreviewActivity extends BaseAdsActivity {

    public static final String TAG = "CameraPreviewActivity";
    // Set by RewardAdCallback when the ad rewards, read when it closes.
    public boolean rewardEarned;
    public int wallpaperType;
    public CameraController cameraController;
    public ViewPager viewPager;
    public ImageView ivPrevious;
    public ImageView ivNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        // With no extra, the type is 0: the transparent option and the back camera.
        wallpaperType = getIntent().getIntExtra("type", 0);
        loadAd("3001", R.string.gms_interstitial_camera, R.string.fb_interstitial_camera);

        SurfaceView surfaceView = findViewById(R.id.surface_view);
        // The controller exists before the callback can ask for it.
        cameraController = new CameraController(wallpaperType, surfaceView.getHolder());
        surfaceView.getHolder().addCallback(new CameraSurfaceCallback(this));

        viewPager = findViewById(R.id.view_pager);
        ivPrevious = findViewById(R.id.iv_previous);
        ivNext = findViewById(R.id.iv_next);
        // One guide page per string in camera_guides.
        viewPager.setAdapter(new GuideAdapter(getResources().getStringArray(R.array.camera_guides)));
        viewPager.addOnPageChangeListener(new CameraPageListener(this));
        // The first page is showing, so there is no previous arrow at the start.
        ivPrevious.setVisibility(View.GONE);
        // Without the scroll animation the page settles at once, so the arrows update at once.
        ivPrevious.setOnClickListener((View view) -> viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false));
        ivNext.setOnClickListener((View view) -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false));

        findViewById(R.id.tv_apply).setOnClickListener((View view) -> {
            // Each type has its own unlock flag, so unlocking the mirror leaves the transparent
            // type locked.
            String unlockKey = wallpaperType == 0 ? "wallpaper_unlock_transparent" : "wallpaper_unlock_mirror";
            if (AppPrefs.getInstance().preferences.getBoolean(unlockKey, false)) {
                applyWallpaper(this);
            } else {
                // Locked type: the rewarded ad is shown instead, and RewardAdCallback gets this
                // activity.
                RewardedAdManager.show(this, new RewardAdCallback(this));
            }
        });
    }

    public void handleAdClosedWithoutReward() {
        // Closing without the reward leaves the wallpaper unapplied.
        finish();
    }

    /**
     * The static accessors give the fields to code outside this class, which gets the activity
     * passed in.
     */
    public static ImageView getPreviousArrow(CameraPreviewActivity activity) {
        return activity.ivPrevious;
    }

    public static ImageView getNextArrow(CameraPreviewActivity activity) {
        return activity.ivNext;
    }

    public static CameraController getCameraController(CameraPreviewActivity activity) {
        return activity.cameraController;
    }

    public static int getWallpaperType(CameraPreviewActivity activity) {
        return activity.wallpaperType;
    }

    /**
     * Keeps the type for CameraWallpaperService and opens the live-wallpaper chooser on it.
     */
    public static void applyWallpaper(CameraPreviewActivity activity) {
        // The type is stored before the chooser opens and stays stored even when no chooser
        // exists.
        AppPrefs.getInstance().preferences.edit().putInt("camera_wallpaper_type", activity.wallpaperType).apply();
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Naming the component makes the chooser open on the camera wallpaper itself.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, CameraWallpaperService.class));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no chooser on the device, the failure is only logged.
            Log.d(TAG, "applyWallpaper no chooser " + e.getMessage());
        }
    }

    /**
     * One TextView per guide text.
     */
    public static class GuideAdapter extends PagerAdapter {

        public final String[] guides;

        public GuideAdapter(String[] guides) {
            this.guides = guides;
        }

        @Override
        public int getCount() {
            return guides.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TextView textView = new TextView(container.getContext());
            textView.setText(guides[position]);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            // ViewPager needs the page added to the container here, and destroyItem removes the
            // same view.
            container.addView(textView);
            return textView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
