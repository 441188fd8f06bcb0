/*
 * Checks that the live renderer turns gyroscope events into a layer offset scaled by the stored
 * moving range and speed, and that the wallpaper engine holds a sensor listener only while
 * visible. Each helper call builds a fresh renderer, feeds it one event through the shadow sensor
 * manager, then releases it. The gyroscope must be added to the manager first, so that resume can
 * register for it.
 */
package app.wallpaper.ui.threed.engine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;

import com.live.wallpaper.parallax.AppTestBase;
import com.live.wallpaper.parallax.fourdwallpaper.threed.wallpaper.LiveWallpaperService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;

import app.wallpaper.util.AppPrefs;

public class LiveRendererTest extends AppTestBase {
    Context app = RuntimeEnvironment.getApplication();
    ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
    Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);

    /**
     * Stores range and speed, then returns the offset after one gyroscope event of 5 on the second
     * axis. The offset may approach the renderer's target but never exceed it.
     */
    float offsetAfterOneEvent(int range, int speed) {
        AppPrefs.getInstance().preferences.edit().putInt("moving_range", range).putInt("moving_speed", speed).apply();
        LiveRenderer r = new LiveRenderer(app, new GLSurfaceView(app), null);
        r.resume();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyro)
                .setValues(new float[]{0f, 5f, 0f}).setTimestamp(1000).build());
        r.release();
        assertTrue(r.layerRenderer.offsetX <= r.targetX);
        return r.layerRenderer.offsetX;
    }

    @Test
    public void gyroscopeShiftFollowsRangeAndSpeed() {
        sensors.addSensor(gyro);
        // Range 0 gives no movement at all, even with speed 10.
        assertEquals(0f, offsetAfterOneEvent(0, 10), 0f);
        float slow = offsetAfterOneEvent(10, 10);
        assertTrue(slow > 0);
        // Doubling speed from 10 to 20 at the same range moves the layer further on the same
        // single event.
        assertTrue(offsetAfterOneEvent(10, 20) > slow);
    }

    @Test
    public void wallpaperEngineListensOnlyWhileVisible() {
        sensors.addSensor(gyro);
        // Sets the renderer's static list of two layer paths before the engine is built.
        LiveRenderer.setFilePaths(List.of("a.png", "b.png"));
        var e = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        e.onCreate(e.getSurfaceHolder());
        e.onVisibilityChanged(true);
        assertEquals(1, sensors.getListeners().size());
        e.onVisibilityChanged(false);
        assertEquals(0, sensors.getListeners().size());
        // The engine becomes visible again, so the destroy below must remove a live registration
        // rather than find it already gone.
        e.onVisibilityChanged(true);
        e.onDestroy();
        assertEquals(0, sensors.getListeners().size());
    }
}
