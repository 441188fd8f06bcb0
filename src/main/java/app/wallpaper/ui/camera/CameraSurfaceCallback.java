/*
 * Ties the camera preview to the preview surface's lifetime: the controller starts the preview
 * once the surface exists and stops it when the surface is torn down, and size or format changes
 * are ignored.
 */
package app.wallpaper.ui.camera;

import android.view.SurfaceHolder;

import com.live.wallpaper.parallax.fourdwallpaper.camera.CameraPreviewActivity;

public class CameraSurfaceCallback implements SurfaceHolder.Callback {

    public final CameraPreviewActivity activity;

    public CameraSurfaceCallback(CameraPreviewActivity cameraPreviewActivity) {
        this.activity = cameraPreviewActivity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        CameraPreviewActivity.getCameraController(this.activity).startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Runs just before the surface is released, so the preview stops while the surface is
        // still valid.
        CameraPreviewActivity.getCameraController(this.activity).stopPreview();
    }
}
