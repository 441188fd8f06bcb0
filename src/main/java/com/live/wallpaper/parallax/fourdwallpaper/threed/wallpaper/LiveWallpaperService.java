/*
 * Runs the layered 3D scene as an OpenGL live wallpaper. Each engine builds a LiveRenderer bound
 * to itself on create, resumes or pauses it as visibility changes, and releases it on destroy.
 * Home screen offset changes are only logged, and only when the engine is not a preview.
 */
package com.live.wallpaper.parallax.fourdwallpaper.threed.wallpaper;

import android.util.Log;
import android.view.SurfaceHolder;

import com.live.wallpaper.parallax.fourdwallpaper.threed.wallpaper.glbase.GLWallpaperService;

import app.wallpaper.ui.threed.engine.LiveRenderer;

public class LiveWallpaperService extends GLWallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    private class WallpaperEngine extends GLEngine {

        public LiveRenderer sceneRenderer;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // The renderer is bound to this engine, where the preview activity passes a
            // GLSurfaceView instead.
            sceneRenderer = new LiveRenderer(getApplicationContext(), this);
        }

        @Override
        public void onDestroy() {
            // The renderer is released before the GL engine's own teardown.
            sceneRenderer.release();
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                sceneRenderer.resume();
            } else {
                sceneRenderer.pause();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // Preview engines skip the log; offsets do not move the scene.
            if (!isPreview()) {
                Log.i("LiveWallpaperService", xOffset + ", " + yOffset + ", " + xOffsetStep + ", " + yOffsetStep);
            }
        }
    }
}
