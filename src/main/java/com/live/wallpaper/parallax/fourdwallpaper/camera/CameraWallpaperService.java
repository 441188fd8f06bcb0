/*
 * Runs a camera preview as the live wallpaper. Each engine builds a CameraController on its
 * surface holder when the surface appears, using the camera type stored under
 * "camera_wallpaper_type" (0 when none is stored), and starts the preview at once. Visibility
 * changes pause and resume that same controller. Destroying the surface stops the controller and
 * drops it.
 */
package com.live.wallpaper.parallax.fourdwallpaper.camera;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.wallpaper.util.AppPrefs;

/**
 * Live wallpaper showing the camera kept in "camera_wallpaper_type" while its surface lives and
 * the wallpaper is visible.
 */
public class CameraWallpaperService extends WallpaperService {

    private class CameraEngine extends WallpaperService.Engine {

        /**
         * Null before the surface exists and after it is destroyed; onVisibilityChanged checks for
         * this before touching it.
         */
        public CameraController controller;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            controller = new CameraController(AppPrefs.getInstance().preferences.getInt("camera_wallpaper_type", 0), holder);
            controller.startPreview();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            controller.stopPreview();
            controller = null;
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The camera is freed for other apps while the wallpaper is hidden.
            if (controller == null) {
                return;
            }
            if (visible) {
                controller.startPreview();
            } else {
                controller.stopPreview();
            }
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new CameraEngine();
    }
}
