/*
 * Owns at most one open Camera, from the android.hardware.Camera API, and its preview on the given
 * SurfaceHolder. startPreview picks the first camera facing the way type asks, opens it, turns the
 * image upright and starts the preview; any failure logs and releases through stopPreview.
 * stopPreview stops and releases the camera and clears the field, so startPreview can run again.
 */
package com.live.wallpaper.parallax.fourdwallpaper.camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Shows one camera's preview on a surface: the back camera for type 0 (transparent), the front
 * camera for type 1 (mirror). Used by the preview screen and the camera wallpaper.
 */
public class CameraController {

    public static final String TAG = "CameraController";
    public final int type;
    public final SurfaceHolder holder;
    /**
     * Non-null only while a camera is held.
     */
    public Camera camera;

    public CameraController(int type, SurfaceHolder holder) {
        this.type = type;
        this.holder = holder;
    }

    public void startPreview() {
        // Already previewing (surface created, then shown): nothing to do.
        if (camera != null) {
            return;
        }
        // Any type other than 0 picks the front camera.
        int facing = type == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 when no camera faces the wanted way.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera facing the wanted way wins.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        try {
            // The info of the camera opened, also when it is the fallback.
            Camera.getCameraInfo(cameraId, info);
            camera = Camera.open(cameraId);
            // Upright on a portrait screen; the front camera's image is mirrored by the system.
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
            // The holder must already contain a surface when setPreviewDisplay is called.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startPreview failed", e);
            // If open itself failed, camera is still null and this does nothing.
            stopPreview();
        }
    }

    public void stopPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            // Releasing frees the camera for other users.
            camera.release();
        } catch (RuntimeException e) {
            Log.e(TAG, "stopPreview failed", e);
        }
        // Cleared even when stopping threw, so a later startPreview opens the camera again.
        camera = null;
    }
}
