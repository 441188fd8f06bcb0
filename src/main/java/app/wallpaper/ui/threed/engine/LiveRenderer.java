/*
 * Sits between the gyroscope, the stored layer paths and a LayerRenderer. Either constructor hooks
 * the renderer into a GL surface, the preview view or a wallpaper engine. resume registers the
 * gyroscope and starts a background load when the paths differ from those last loaded; load hands
 * the bitmaps to the renderer unless release or newer paths came first. Each sensor event
 * integrates rotation into a clamped tilt, eases the offset toward that tilt times the user's
 * range and writes the result to the renderer.
 */
package app.wallpaper.ui.threed.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.live.wallpaper.parallax.fourdwallpaper.threed.wallpaper.glbase.GLWallpaperService;

import app.wallpaper.util.AppPrefs;

import java.util.Arrays;
import java.util.List;

/**
 * Feeds a LayerRenderer: loads the layers' bitmaps and turns the gyroscope into the layers' shift.
 * One drives the preview's GLSurfaceView, one each wallpaper engine.
 */
public class LiveRenderer implements SensorEventListener {

    /**
     * The paths are stored as one string, joined by newlines.
     */
    private static final String KEY_PATHS = "wallpaper_3d_paths";
    // The largest tilt (radians) the integrated gyroscope keeps.
    private static final float MAX_TILT = 0.5f;
    // tilt * moving_range / RANGE_SCALE is the front layer's shift (the screen is 2 wide).
    private static final float RANGE_SCALE = 50f;
    // Seconds assumed between events when the timestamps give none (the first event).
    private static final float DEFAULT_DT = 0.02f;

    // The paths the wallpaper shows; also kept in AppPrefs for a new process.
    public static List<String> wallpaperPaths;

    public LayerRenderer layerRenderer = new LayerRenderer();
    public GLWallpaperService.GLEngine engine;
    public Runnable onLoaded;
    public SensorManager sensorManager;
    /**
     * Keeps the gyroscope from being registered twice when resume runs again without a pause.
     */
    public boolean resumed;

    // Integrated tilt, the offset it asks for, and the eased offset the layers get.
    public float tiltX;
    public float tiltY;
    public float targetX;
    public float targetY;
    public float offsetX;
    public float offsetY;
    /**
     * 0 means there is no earlier event to measure dt from.
     */
    public long lastTimestamp;

    // The paths loaded (or loading) last; null until a load starts and after release.
    private volatile List<String> loadedPaths;

    /** Preview: draws in the activity's view and runs onLoaded (on a background thread) once the layers are loaded. */
    public LiveRenderer(Context context, GLSurfaceView view, Runnable onLoaded) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.onLoaded = onLoaded;
        // The client version has to be set before setRenderer, which starts the GL thread.
        view.setEGLContextClientVersion(2);
        view.setRenderer(layerRenderer);
        view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    /** Wallpaper: draws through the engine the paths given to setFilePaths. */
    public LiveRenderer(Context context, GLWallpaperService.GLEngine engine) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.engine = engine;
        engine.setEGLContextClientVersion(2);
        engine.setRenderer(layerRenderer);
        engine.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // Null when nothing has been stored yet; resume then loads nothing.
        layerRenderer.filePaths = getFilePaths();
    }

    public static void setFilePaths(List<String> paths) {
        // Every instance in the process sees the new list; a running engine takes it on its next
        // resume.
        wallpaperPaths = paths;
        AppPrefs.getInstance().preferences.edit().putString(KEY_PATHS, TextUtils.join("\n", paths)).apply();
    }

    public static List<String> getFilePaths() {
        // Prefs are read only while the static list is null, as in a new process. An empty stored
        // string leaves null.
        if (wallpaperPaths == null) {
            String joined = AppPrefs.getInstance().preferences.getString(KEY_PATHS, "");
            if (!joined.isEmpty()) {
                wallpaperPaths = Arrays.asList(joined.split("\n"));
            }
        }
        return wallpaperPaths;
    }

    public void resume() {
        if (!resumed) {
            resumed = true;
            // Starting from 0 makes the first event after a pause use DEFAULT_DT, so the paused
            // time is not integrated as one large turn.
            lastTimestamp = 0;
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
        }
        if (engine != null) {
            engine.onResume();
            // A wallpaper set meanwhile brings new paths to a running engine.
            layerRenderer.filePaths = getFilePaths();
        }
        List<String> paths = layerRenderer.filePaths;
        // equals compares contents, so the same paths in a new list do not load again. loadedPaths
        // is set before the thread starts, so another resume during loading starts no second load.
        if (paths != null && !paths.equals(loadedPaths)) {
            loadedPaths = paths;
            // Decoding runs off the calling thread.
            new Thread(() -> load(paths), "LayerLoader").start();
        }
    }

    private void load(List<String> paths) {
        Bitmap[] bitmaps = new Bitmap[paths.size()];
        for (int i = 0; i < bitmaps.length; i++) {
            // A file that fails to decode leaves null, and the renderer skips that layer.
            bitmaps[i] = BitmapFactory.decodeFile(paths.get(i));
        }
        // Released, or newer paths came meanwhile.
        if (paths != loadedPaths) {
            LayerRenderer.recycle(bitmaps);
            return;
        }
        layerRenderer.setBitmaps(bitmaps);
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    public void pause() {
        // loadedPaths is kept, so resuming with the same paths reuses the bitmaps already in the
        // renderer.
        resumed = false;
        sensorManager.unregisterListener(this);
        if (engine != null) {
            engine.onPause();
        }
    }

    public void release() {
        resumed = false;
        sensorManager.unregisterListener(this);
        // A load still running sees the change and recycles its bitmaps.
        loadedPaths = null;
        layerRenderer.release();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Timestamps are in nanoseconds: events 20,000,000 ns apart give dt = 0.02 s.
        float dt = lastTimestamp > 0 && event.timestamp > lastTimestamp ? (event.timestamp - lastTimestamp) / 1e9f : DEFAULT_DT;
        lastTimestamp = event.timestamp;
        // Turning about the y axis moves the layers sideways, about the x axis up and down.
        tiltX = Math.max(-MAX_TILT, Math.min(MAX_TILT, tiltX + event.values[1] * dt));
        tiltY = Math.max(-MAX_TILT, Math.min(MAX_TILT, tiltY + event.values[0] * dt));
        SharedPreferences preferences = AppPrefs.getInstance().preferences;
        // The default moving_range of 10 gives range 0.2, so a full tilt of 0.5 asks for a shift
        // of 0.1, a twentieth of the screen's width.
        float range = preferences.getInt("moving_range", 10) / RANGE_SCALE;
        // moving_speed 0..20 gives an easing factor of 1/42..1/2 per event.
        float ease = (preferences.getInt("moving_speed", 10) + 1) / 42f;
        targetX = tiltX * range;
        targetY = tiltY * range;
        // Each event closes a fixed share of the gap. At the default speed 10 the ease is 11/42 ≈
        // 0.26, so about a quarter of the distance to the target per event.
        offsetX += (targetX - offsetX) * ease;
        offsetY += (targetY - offsetY) * ease;
        // The largest target for this range, for example 0.5 × 0.2 = 0.1; the renderer enlarges
        // the layers by it.
        layerRenderer.maxOffset = MAX_TILT * range;
        layerRenderer.offsetX = offsetX;
        layerRenderer.offsetY = offsetY;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
