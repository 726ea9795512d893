// The GPU renderer's stand-in: an offscreen surface that runs no GL (see the class comment).
package render;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an offscreen GL surface of a fixed size that a renderer draws one frame into, read
 * back as a bitmap. GPU drawing is a renderer that is not rebuilt here: no GL runs. The renderer
 * is driven through its calls as on a surface, and the textures it loads (glutil.TextureLoader)
 * are kept as their pictures. The frame read back is the picture of the last texture loaded,
 * unchanged and stretched to the surface, unless a filter that works on the CPU drew the frame
 * (drawFrame).
 */
public class OffscreenRenderer {

    /** The surface whose frame is being drawn on this thread, as a current GL context would be. */
    private static final ThreadLocal<OffscreenRenderer> current = new ThreadLocal<>();

    private final int width;
    private final int height;
    private final Map<Integer, Bitmap> textures = new HashMap<>();
    private int nextTexture = 1;
    private int lastTexture = -1;
    private GLSurfaceView.Renderer renderer;
    private Bitmap frame;

    public OffscreenRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Tells the renderer that the surface exists and what size it has. */
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        current.set(this);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
    }

    /** Draws one frame and hands it back as a new bitmap; null before a renderer or a texture. */
    public Bitmap getBitmap() {
        if (renderer == null) {
            return null;
        }
        current.set(this);
        frame = null;
        renderer.onDrawFrame(null);
        Bitmap drawn = frame;
        frame = null;
        if (drawn == null) {
            Bitmap picture = textures.get(lastTexture);
            if (picture == null || picture.isRecycled()) {
                return null;
            }
            drawn = picture.getWidth() == width && picture.getHeight() == height
                    ? picture.copy(Bitmap.Config.ARGB_8888, true)
                    : Bitmap.createScaledBitmap(picture, width, height, true);
        }
        return drawn;
    }

    /** Lets the surface go, with its textures. */
    public void destroy() {
        textures.clear();
        renderer = null;
        frame = null;
        if (current.get() == this) {
            current.remove();
        }
    }

    /**
     * Keeps picture as the texture textureId (a new one for -1) of the surface current on this
     * thread and returns its id; with no current surface nothing is kept and -1 comes back.
     */
    public static int putTexture(Bitmap picture, int textureId) {
        OffscreenRenderer surface = current.get();
        if (surface == null) {
            return -1;
        }
        int id = textureId == -1 ? surface.nextTexture++ : textureId;
        surface.textures.put(id, picture);
        surface.lastTexture = id;
        return id;
    }

    /** The picture of a texture of the surface current on this thread, or null. */
    public static Bitmap getTexture(int textureId) {
        OffscreenRenderer surface = current.get();
        return surface == null ? null : surface.textures.get(textureId);
    }

    /** Makes picture the frame drawn on the surface current on this thread. */
    public static void drawFrame(Bitmap picture) {
        OffscreenRenderer surface = current.get();
        if (surface != null) {
            surface.frame = picture;
        }
    }
}
