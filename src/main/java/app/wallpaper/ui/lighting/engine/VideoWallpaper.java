/*
 * Plays the video whose path is stored under lighting_video_path, looped and silent, on a given
 * Surface. start builds a fresh MediaPlayer and attaches surface only if it was assigned
 * beforehand, so the surface must be set before start. pause and resume act only while a player
 * exists. release frees the player and clears the field, so a later start can build a new one.
 */
package app.wallpaper.ui.lighting.engine;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.live.wallpaper.parallax.util.AppUtils;

import app.wallpaper.util.AppPrefs;

/**
 * Plays the kept video (lighting_video_path) looped and muted on a wallpaper engine's surface.
 */
public class VideoWallpaper {

    /**
     * Null until start has built a player, and again after release or a failed start; the other
     * methods check it before use.
     */
    public MediaPlayer mediaPlayer;

    public Surface surface;

    // The engine's context and preview flag do not change how the video plays.
    public VideoWallpaper(Context context, boolean preview) {
    }

    public void start() {
        String path = AppPrefs.getInstance().preferences.getString("lighting_video_path", null);
        // With no kept video nothing plays.
        if (path == null || !AppUtils.fileExists(path)) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0f, 0f);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            // A local file prepares quickly; played at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setup frees the half-built player and leaves mediaPlayer null, so later
            // pause and resume calls do nothing.
            release();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
