/*
 * Renders a bitmap through a GPUImageFilter off screen and returns the result. It falls back to
 * the input bitmap when the inputs are unusable or rendering fails. filterBitmap prepares the
 * filter and each child of a FilterGroup, hands the image and filter to a GlitchRenderer, and
 * reads the pixels back through an OffscreenRenderer. The releaseFilter flag decides whether the
 * filter is destroyed afterwards, on success and on failure alike.
 */
package com.miribex.squarephoto.glitch;

import android.graphics.Bitmap;

import java.util.List;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.util.Rotation;

import filtergroup.FilterGroup;
import gpufilter.RotatableFilter;
import render.OffscreenRenderer;

public abstract class FilterUtils {

    /**
     * Always passes releaseFilter true, so filter.destroy() is called once rendering finishes or fails.
     */
    public static Bitmap applyFilter(Bitmap photoEdited, GPUImageFilter filter){
        if (filter != null && photoEdited != null && !photoEdited.isRecycled()) {
            return filterBitmap(photoEdited, filter, true);
        }
        return photoEdited;
    }

    /**
     * With releaseFilter false the filter stays alive, and the caller owns its destruction.
     */
    public static Bitmap filterBitmap(Bitmap bitmap, GPUImageFilter filter, boolean releaseFilter) {
        if (filter != null && bitmap != null && !bitmap.isRecycled()) {
            GlitchRenderer mRenderer = null;
            Bitmap ret = null;
            OffscreenRenderer or = null;
            try {
                prepareFilter(filter);
                if (filter instanceof FilterGroup) {
                    List<GPUImageFilter> gl = ((FilterGroup) filter).getFilters();

                    for (int i = 0; i < gl.size(); ++i) {
                        GPUImageFilter f = gl.get(i);
                        prepareFilter(f);
                    }
                }

                // setImage and setFilter only queue work for GlitchRenderer.onDrawFrame, so the
                // texture upload and filter init happen only once the renderer draws a frame.
                mRenderer = new GlitchRenderer(true);
                mRenderer.setImageDimensions(bitmap.getWidth(), bitmap.getHeight());
                mRenderer.setImage(bitmap);
                mRenderer.setFilter(filter);
                or = new OffscreenRenderer(bitmap.getWidth(), bitmap.getHeight());
                or.setRenderer(mRenderer);
                ret = or.getBitmap();
                mRenderer.deleteTexture();
                or.destroy();
                if (releaseFilter) {
                    // renderer and buffer are already released, so a failure here only releases the filter again
                    mRenderer = null;
                    or = null;
                    filter.destroy();
                }

                return ret;
            } catch (Exception e) {
                try {
                    if (releaseFilter) {
                        filter.destroy();
                    }

                    if (mRenderer != null) {
                        mRenderer.deleteTexture();
                    }

                    if (or != null) {
                        or.destroy();
                    }
                    // A failure after getBitmap still returns the rendered bitmap. A failure
                    // before it returns the input unchanged.
                    return ret != null ? ret : bitmap;
                } catch (Throwable t) {
                    // If cleanup throws, the input is returned even when a rendered bitmap exists.
                    return bitmap;
                }
            } catch (Throwable t) {
                // Throwables that are not Exceptions, such as OutOfMemoryError, get the same
                // cleanup, and any failure during that cleanup is swallowed.
                try {
                    if (releaseFilter) {
                        filter.destroy();
                    }

                    if (mRenderer != null) {
                        mRenderer.deleteTexture();
                    }

                    if (or != null) {
                        or.destroy();
                    }
                } catch (Throwable t2) {
                }
                return ret != null ? ret : bitmap;
            }
        } else {
            return bitmap;
        }
    }

    /**
     * Only RotatableFilter instances change. They get the same Rotation.NORMAL, false, true
     * arguments that GlitchRenderer passes to TextureRotation for its flipped coordinates.
     */
    public static void prepareFilter(GPUImageFilter filter) {
        if (filter instanceof RotatableFilter) {
            ((RotatableFilter)filter).setRotation(Rotation.NORMAL, false, true);
        }

    }
}
