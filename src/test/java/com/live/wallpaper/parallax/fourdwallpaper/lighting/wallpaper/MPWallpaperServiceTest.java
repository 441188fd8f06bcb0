/*
 * Drives the engine that MPWallpaperService creates through its lifecycle under Robolectric and
 * checks the VideoWallpaper held in the engine's player field. The service s and the surface
 * holder h are shared by both calls to create(). Each call to create() builds a new engine,
 * attaches the system-side wrapper, then calls onCreate and onSurfaceChanged, so it must run
 * before any visibility or destroy event. Without a saved video path, destroying the engine must
 * leave the player with no MediaPlayer. With a registered path, the engine must play a looping,
 * muted video on the holder's surface, pause while hidden and end on destroy.
 */
package com.live.wallpaper.parallax.fourdwallpaper.lighting.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

import android.service.wallpaper.WallpaperService;
import android.view.*;
import com.live.wallpaper.parallax.AppTestBase;
import app.wallpaper.ui.lighting.engine.VideoWallpaper;
import app.wallpaper.util.AppPrefs;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class MPWallpaperServiceTest extends AppTestBase {
    MPWallpaperService s = Robolectric.setupService(MPWallpaperService.class);
    SurfaceHolder h = new SurfaceView(s).getHolder();
    WallpaperService.Engine e;

    VideoWallpaper create() {
        e = s.onCreateEngine();
        // as the system attaches it before onCreate
        ReflectionHelpers.setField(e, "mIWallpaperEngine",
                Shadow.newInstanceOf(WallpaperService.class.getName() + "$IWallpaperEngineWrapper"));
        e.onCreate(h);
        e.onSurfaceChanged(h, 0, 9, 9);
        return ReflectionHelpers.getField(e, "player");
    }

    @Test
    public void engineDrivesPlayer() throws Exception {
        VideoWallpaper p = create();
        e.onVisibilityChanged(false);
        e.onVisibilityChanged(true);
        e.onDestroy();
        assertNull(p.mediaPlayer);

        String v = File.createTempFile("vid", "", s.getCacheDir()).getPath();
        // Registers a 1000 ms clip with no preparation delay for this path, so the
        // ShadowMediaPlayer created for it can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppPrefs.getInstance().preferences.edit().putString("lighting_video_path", v).apply();
        p = create();
        var m = shadowOf(p.mediaPlayer);
        // Left and right volumes that add up to zero mean both channels were muted.
        assertTrue(m.getState() == STARTED && p.mediaPlayer.isLooping() && m.getLeftVolume() + m.getRightVolume() == 0);
        assertSame(h.getSurface(), p.surface);
        e.onVisibilityChanged(false);
        assertEquals(PAUSED, m.getState());
        e.onVisibilityChanged(true);
        assertEquals(STARTED, m.getState());
        e.onDestroy();
        assertEquals(END, m.getState());
    }
}
