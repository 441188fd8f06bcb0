/*
 * Keeps the preview arrows in step with a three-page ViewPager: while it scrolls, the index of the
 * left-most visible page decides which arrows show.
 */
package app.wallpaper.ui.camera;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.live.wallpaper.parallax.fourdwallpaper.camera.CameraPreviewActivity;

public class CameraPageListener implements ViewPager.OnPageChangeListener {

    public final CameraPreviewActivity activity;

    public CameraPageListener(CameraPreviewActivity cameraPreviewActivity) {
        this.activity = cameraPreviewActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page 0 only hides the previous arrow, and the next arrow keeps whatever visibility it
        // had. Scrolling from page 1 back toward 0 reports 0 and hides the previous arrow, and any
        // index above 2 changes nothing.
        if (position == 0) {
            CameraPreviewActivity.getPreviousArrow(this.activity).setVisibility(View.GONE);
        } else if (position == 1) {
            CameraPreviewActivity.getPreviousArrow(this.activity).setVisibility(View.VISIBLE);
            CameraPreviewActivity.getNextArrow(this.activity).setVisibility(View.VISIBLE);
        } else if (position == 2) {
            CameraPreviewActivity.getNextArrow(this.activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
