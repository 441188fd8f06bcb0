/*
 * Tests the camera wallpaper flow: the type chooser and its permission request, the preview
 * activity's camera lifecycle and page arrows, applying a type when unlocked, and the close and
 * reward paths when locked. It also covers the wallpaper engine's camera handling. Each test
 * starts with two fake cameras and shares the app preferences, where the unlock flags, the chosen
 * type and a close counter live.
 */
package com.live.wallpaper.parallax.fourdwallpaper.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.live.wallpaper.parallax.AppTestBase;
import com.live.wallpaper.parallax.network.entity.GrayStatus;
import com.live.wallpaper.parallax.sumabi.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

import app.wallpaper.ui.camera.RewardAdCallback;
import app.wallpaper.util.AppPrefs;

public class CameraTest extends AppTestBase {
    SharedPreferences p;

    @Before
    public void cams() {
        p = AppPrefs.getInstance().preferences;
        // camera 0 faces front, camera 1 back
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo i = new Camera.CameraInfo();
            // In Camera.CameraInfo, facing 1 is front and 0 is back, so id 0 gets front and id 1
            // gets back.
            i.facing = 1 - id;
            ShadowCamera.addCameraInfo(id, i);
        }
    }

    /**
     * The type extra picks the mode: 0 comes from the transparent choice and 1 from the mirror
     * choice, as chooseType shows.
     */
    CameraPreviewActivity open(int type) {
        return Robolectric.buildActivity(CameraPreviewActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    void apply(CameraPreviewActivity a) {
        a.findViewById(R.id.tv_apply).performClick();
    }

    /**
     * Consumes the next started intent and expects the live wallpaper chooser preselecting
     * CameraWallpaperService.
     */
    void chooser(CameraPreviewActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, i.getAction());
        assertEquals(new ComponentName(a, CameraWallpaperService.class),
                i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void chooseType() {
        CameraMainActivity a = Robolectric.setupActivity(CameraMainActivity.class);
        // The first launch without the camera permission asks for exactly that one permission.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        int[] ids = {R.id.tv_transparent, R.id.tv_mirror};
        for (int t = 0; t < 2; t++) {
            a.findViewById(ids[t]).performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(CameraPreviewActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(t, i.getIntExtra("type", -1));
        }
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, a new launch asks for nothing.
        assertNull(shadowOf(Robolectric.setupActivity(CameraMainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void previewAndPages() {
        CameraPreviewActivity a = open(0);
        SurfaceView sv = a.findViewById(R.id.surface_view);
        // The fake holder's callbacks are fired by hand, since no real surface is created.
        for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(sv.getHolder());
        Camera c = a.cameraController.camera;
        // Type 0 opens camera 1, the back camera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(c).isPreviewing());
        for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) cb.surfaceDestroyed(sv.getHolder());
        // Losing the surface releases the camera.
        assertTrue(shadowOf(c).isReleased());

        View prev = a.findViewById(R.id.iv_previous), next = a.findViewById(R.id.iv_next);
        // Arrow visibility uses 0 for visible and 8 for gone. Next, next reaches the last of three
        // pages and hides next; prev, prev returns to the first page and hides prev.
        int[] clicks = {1, 1, 0, 0};
        int[][] shown = {{0, 0}, {0, 8}, {0, 0}, {8, 0}};
        for (int k = 0; k < 4; k++) {
            (clicks[k] == 1 ? next : prev).performClick();
            assertArrayEquals("step " + k, shown[k], new int[]{prev.getVisibility(), next.getVisibility()});
        }
    }

    @Test
    public void applyUnlocked() {
        // Mirror is already unlocked, so apply goes straight to the chooser and stores type 1.
        p.edit().putBoolean("wallpaper_unlock_mirror", true).apply();
        CameraPreviewActivity a = open(1);
        apply(a);
        chooser(a);
        assertEquals(1, p.getInt("camera_wallpaper_type", -1));
    }

    @Test
    public void closeWithoutReward() {
        // Runs n=0 and n=1 finish the activity whatever the close switch says, while n=2 does not,
        // and no run opens the chooser.
        for (int n = 0; n < 3; n++) {
            GrayStatus.camera_ads_page_close_control = n == 1;
            CameraPreviewActivity a = open(0);
            apply(a);
            // Idling lets posted work decide whether to finish.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("close " + n, n < 2, a.isFinishing());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        // The R_Cm counter ends at 2, once per finishing run.
        assertEquals(2, p.getInt("R_Cm", 0));
    }

    @Test
    public void rewardUnlocksAndApplies() {
        CameraPreviewActivity a = open(0);
        apply(a);
        // Earning the reward unlocks transparent mode and continues to the chooser; the reward
        // flag resets to false and the activity stays open.
        new RewardAdCallback(a).onUserEarnedReward();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.getBoolean("wallpaper_unlock_transparent", false));
        chooser(a);
        assertFalse(a.rewardEarned);
        assertFalse(a.isFinishing());
    }

    @Test
    public void wallpaperEngine() throws Exception {
        // Type 1 makes the engine open camera 0, the front camera.
        p.edit().putInt("camera_wallpaper_type", 1).apply();
        CameraWallpaperService s = Robolectric.setupService(CameraWallpaperService.class);
        WallpaperService.Engine e = s.onCreateEngine();
        SurfaceHolder h = new SurfaceView(s).getHolder();
        e.onSurfaceCreated(h);
        // Read by reflection, through a public field named controller on the engine's class.
        CameraController cc = (CameraController) e.getClass().getField("controller").get(e);
        Camera c = cc.camera;
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(c).isPreviewing());
        // Hiding releases the camera, and becoming visible opens a new one, so the camera is read
        // again before checking.
        e.onVisibilityChanged(false);
        assertTrue(shadowOf(c).isReleased());
        e.onVisibilityChanged(true);
        c = cc.camera;
        assertTrue(shadowOf(c).isPreviewing());
        // Destroying the surface releases the new camera too.
        e.onSurfaceDestroyed(h);
        assertTrue(shadowOf(c).isReleased());
    }
}
