/*
 * Plays a video as the live wallpaper by tying a VideoWallpaper player to the engine lifecycle.
 * Each engine creates and starts its player, resumes or pauses it as visibility changes, and
 * releases it on destroy. When the surface changes, the new surface is stored on the player and
 * handed to its MediaPlayer.
 */
package com.live.wallpaper.parallax.fourdwallpaper.lighting.wallpaper;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.wallpaper.ui.lighting.engine.VideoWallpaper;

public class MPWallpaperService extends WallpaperService {

    private class MediaEngine extends WallpaperService.Engine {

        public VideoWallpaper player;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // The engine's preview flag is passed to the player when it is built.
            player = new VideoWallpaper(getApplicationContext(), isPreview());
            player.start();
        }

        @Override
        public void onDestroy() {
            // The player is released before the engine's own teardown.
            player.release();
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                player.resume();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            Surface surface = holder.getSurface();
            MediaPlayer mediaPlayer = player.mediaPlayer;
            // With no MediaPlayer yet, the new surface is neither stored nor set.
            if (mediaPlayer != null) {
                try {
                    player.surface = surface;
                    mediaPlayer.setSurface(surface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new MediaEngine();
    }
}
