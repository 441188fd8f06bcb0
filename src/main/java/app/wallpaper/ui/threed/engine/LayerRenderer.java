/*
 * Renders a stack of bitmap layers with OpenGL ES 2.0 for a parallax effect. Other threads hand
 * decoded bitmaps to setBitmaps and write the volatile offsets. The GL thread picks the bitmaps up
 * under the object's lock in onDrawFrame and turns them into textures in upload. It then draws
 * each layer as a quad scaled to cover the screen and shifted by its depth. onSurfaceCreated
 * builds the program and drops the old texture ids, so every new context uploads the kept bitmaps
 * again.
 */
package app.wallpaper.ui.threed.engine;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the layers back to front (layer1 background ... layer3 front) as full-screen quads, each
 * shifted by the offset times its depth, so the background moves least.
 */
public class LayerRenderer implements GLSurfaceView.Renderer {

    /**
     * Maps the quad's corners (-1 to 1) to texture coordinates 0 to 1, with y flipped because
     * bitmap rows run top down: aPos (-1, 1), the top left, samples (0, 0). uScale then sizes the
     * quad and uOffset moves it.
     */
    private static final String VERTEX_SHADER =
            "attribute vec2 aPos;\n"
            + "uniform vec2 uScale;\n"
            + "uniform vec2 uOffset;\n"
            + "varying vec2 vTex;\n"
            + "void main() {\n"
            + "  vTex = vec2(aPos.x * 0.5 + 0.5, 0.5 - aPos.y * 0.5);\n"
            + "  gl_Position = vec4(aPos * uScale + uOffset, 0.0, 1.0);\n"
            + "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D uTex;\n"
            + "varying vec2 vTex;\n"
            + "void main() { gl_FragColor = texture2D(uTex, vTex); }\n";

    /**
     * Not read by this class; LiveRenderer stores here the paths whose bitmaps it loads.
     */
    public List<String> filePaths;

    // Shift of the front layer in GL units (the screen is 2 wide), written from the sensor thread.
    public volatile float offsetX;
    public volatile float offsetY;
    // The largest shift the front layer can get: every layer is enlarged by it so no edge shows.
    public volatile float maxOffset;

    // Decoded layers, kept to upload again when the GL context is new.
    private Bitmap[] bitmaps;
    /**
     * Set when new bitmaps arrive or the context is new; the frame that uploads clears it.
     */
    private boolean bitmapsChanged;
    /**
     * Once true, stays true: every later setBitmaps recycles what it is given.
     */
    private boolean released;
    // Textures of the bitmaps in the current GL context, 0 for a layer that did not decode.
    private int[] textures;
    /**
     * Width over height of each uploaded layer, used for the centre crop.
     */
    private float[] aspects;

    /**
     * Four corners of a triangle strip, two floats of four bytes each, hence 8 * 4 bytes.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private int posHandle;
    private int scaleHandle;
    private int offsetHandle;
    private int width;
    private int height;

    public LayerRenderer() {
        // position(0) rewinds the buffer, so glVertexAttribPointer reads from the first corner.
        quad.put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1}).position(0);
    }

    /** Takes decoded layers on any thread; the next frame uploads them. */
    synchronized void setBitmaps(Bitmap[] layers) {
        // The renderer owns the array it is given. After release it is recycled at once, so the GL
        // thread never sees it.
        if (released) {
            recycle(layers);
            return;
        }
        // The previous set is recycled on the caller's thread. The lock keeps this from
        // overlapping upload, which reads bitmaps on the GL thread under the same lock.
        recycle(bitmaps);
        bitmaps = layers;
        bitmapsChanged = true;
    }

    /** Frees the bitmaps; the textures go with the GL context. */
    synchronized void release() {
        released = true;
        recycle(bitmaps);
        bitmaps = null;
    }

    static void recycle(Bitmap[] layers) {
        if (layers != null) {
            for (Bitmap bitmap : layers) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        GLES20.glUseProgram(program);
        posHandle = GLES20.glGetAttribLocation(program, "aPos");
        scaleHandle = GLES20.glGetUniformLocation(program, "uScale");
        offsetHandle = GLES20.glGetUniformLocation(program, "uOffset");
        // The attribute pointer and the program stay bound for the whole context, so onDrawFrame
        // never sets them again.
        GLES20.glVertexAttribPointer(posHandle, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glEnableVertexAttribArray(posHandle);
        // Bitmaps upload premultiplied.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        synchronized (this) {
            // A new context has none of the old textures.
            textures = null;
            // Forces the next frame to upload the kept bitmaps again, even though they have not
            // changed.
            bitmapsChanged = true;
        }
    }

    private static int compile(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Kept for the aspect ratio computed in onDrawFrame.
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            // The upload runs inside the lock, so setBitmaps cannot recycle a bitmap while it is
            // being copied into a texture.
            if (bitmapsChanged) {
                bitmapsChanged = false;
                upload();
            }
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Nothing to draw until a load has arrived. While height is 0 (before onSurfaceChanged),
        // there is no aspect to crop to.
        if (textures == null || height == 0) {
            return;
        }
        float viewAspect = (float) width / height;
        // Enlarging every quad by maxOffset keeps the screen covered at the largest shift. With
        // maxOffset 0.1 the quad spans -1.1 to 1.1, and a shift of 0.1 still leaves the edge at 1.
        float scale = 1f + maxOffset;
        for (int i = 0; i < textures.length; i++) {
            if (textures[i] == 0) {
                continue;
            }
            // Centre crop: the quad keeps the layer's aspect and covers the screen.
            if (aspects[i] > viewAspect) {
                // Layer wider than the screen: its height fills and its width overflows. Example:
                // layer aspect 1.0 on a 0.5 screen with scale 1 gives uScale (2, 1), a quad twice
                // the screen's width, cropped equally at both sides.
                GLES20.glUniform2f(scaleHandle, scale * aspects[i] / viewAspect, scale);
            } else {
                // Layer no wider than the screen: its width fills and its height overflows by
                // viewAspect / aspect.
                GLES20.glUniform2f(scaleHandle, scale, scale * viewAspect / aspects[i]);
            }
            // With three layers the depth is 1/3, 2/3 and 1, so the front layer gets the full
            // offset and the background a third of it.
            float depth = (i + 1f) / textures.length;
            GLES20.glUniform2f(offsetHandle, offsetX * depth, offsetY * depth);
            // Drawn in index order with blending on, so a later layer's transparent parts show the
            // earlier ones beneath.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }

    /**
     * Runs on the GL thread with the lock held. It deletes the previous textures, then makes one
     * texture per non-null bitmap. A layer whose bitmap is null keeps id 0, which onDrawFrame
     * skips.
     */
    private void upload() {
        if (textures != null) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
            textures = null;
        }
        if (bitmaps == null) {
            return;
        }
        textures = new int[bitmaps.length];
        aspects = new float[bitmaps.length];
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap == null) {
                continue;
            }
            // The id is generated into slot i, so texture and aspect indexes match the layer's
            // index.
            GLES20.glGenTextures(1, textures, i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Clamping keeps border pixels from wrapping to the opposite edge when sampling at the
            // quad's rim.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // The bitmap itself stays in bitmaps, so a new context can upload it again.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            aspects[i] = (float) bitmap.getWidth() / bitmap.getHeight();
        }
    }
}
