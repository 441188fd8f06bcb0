/*
 * Entry screen for the camera wallpapers. It asks for the camera permission when it is not
 * granted, and each option opens CameraPreviewActivity with the chosen type in the "type" extra.
 * The options are wired at once, so they work while the permission request is still pending.
 */
package com.live.wallpaper.parallax.fourdwallpaper.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.live.wallpaper.parallax.fourdwallpaper.BaseActivity;
import com.live.wallpaper.parallax.sumabi.R;

/**
 * Camera wallpaper chooser: transparent (type 0, back camera) or mirror (type 1, front camera).
 */
public class CameraMainActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CameraMainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_main);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; the answer arrives asynchronously and does not hold up the buttons
            // below.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        findViewById(R.id.tv_transparent).setOnClickListener((View view) -> openPreview(0));
        findViewById(R.id.tv_mirror).setOnClickListener((View view) -> openPreview(1));
    }

    /**
     * 0 and 1 are the types CameraController maps to the back and front cameras.
     */
    public void openPreview(int type) {
        startActivity(new Intent(this, CameraPreviewActivity.class).putExtra("type", type));
    }
}
