/*
 * Lets a wallpaper engine render with OpenGL by borrowing GLSurfaceView's render thread. Each
 * GLEngine creates a GLSurfaceView that is never put in a layout. Its getHolder returns the
 * engine's surface holder, so the GL thread follows the wallpaper surface's lifecycle, and detach
 * ends that thread when the engine is destroyed. Subclass engines configure the view through the
 * forwarding setters and drive it with onResume and onPause.
 */
package com.live.wallpaper.parallax.fourdwallpaper.threed.wallpaper.glbase;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Wallpaper service whose engines render with a GLSurfaceView on the wallpaper's own surface.
 */
public abstract class GLWallpaperService extends WallpaperService {

    public class GLEngine extends Engine {

        /** A GLSurfaceView never attached to a window: it takes the engine's surface holder. */
        class WallpaperGLSurfaceView extends GLSurfaceView {

            WallpaperGLSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            // Stops the GL thread.
            void detach() {
                super.onDetachedFromWindow();
            }
        }

        public WallpaperGLSurfaceView glSurfaceView;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            glSurfaceView = new WallpaperGLSurfaceView(GLWallpaperService.this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            glSurfaceView.detach();
        }

        /**
         * As with GLSurfaceView itself, the version must be set before setRenderer, and
         * setRenderMode only takes effect once a renderer is set.
         */
        public void setEGLContextClientVersion(int version) {
            glSurfaceView.setEGLContextClientVersion(version);
        }

        public void setRenderer(GLSurfaceView.Renderer renderer) {
            glSurfaceView.setRenderer(renderer);
        }

        public void setRenderMode(int renderMode) {
            glSurfaceView.setRenderMode(renderMode);
        }

        public void onResume() {
            glSurfaceView.onResume();
        }

        public void onPause() {
            glSurfaceView.onPause();
        }
    }
}
