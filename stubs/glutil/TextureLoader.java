// The GPU renderer's stand-in: keeps a texture as its picture, on render.OffscreenRenderer.
package glutil;

import android.graphics.Bitmap;

import render.OffscreenRenderer;

/**
 * Loads bitmaps as GL textures. GPU drawing is a renderer that is not rebuilt here: no GL runs,
 * and the picture is kept as the texture of the surface in use (render.OffscreenRenderer).
 */
public class TextureLoader {

    /**
     * Loads bitmap into the texture usedTexId, or into a new one when usedTexId is -1, and returns
     * the texture's id (-1 when there is no surface). With recycle the bitmap is recycled once
     * loaded.
     */
    public static int loadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        Bitmap picture = recycle ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : bitmap;
        if (recycle) {
            bitmap.recycle();
        }
        return OffscreenRenderer.putTexture(picture, usedTexId);
    }
}
