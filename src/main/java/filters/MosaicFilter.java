package filters;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;

import mosaic.MosaicProcessor;
import render.OffscreenRenderer;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * Pixelates the picture into square cells whose side is a fraction of the picture's width. It
 * works on the CPU, so it draws its frame where the GPU drawing is only a stand-in
 * (render.OffscreenRenderer). A filter that is not enabled leaves the picture as it is.
 */
public class MosaicFilter extends GPUImageFilter {

    private boolean enabled = true;
    private float cellSize = 0.05f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The side of a cell, as a fraction of the picture's width. */
    public void setCellSize(float cellSize) {
        this.cellSize = cellSize;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        Bitmap picture = OffscreenRenderer.getTexture(textureId);
        if (isInitialized() && enabled && picture != null && !picture.isRecycled()) {
            int cellPixels = Math.max(1, Math.round(cellSize * picture.getWidth()));
            OffscreenRenderer.drawFrame(drawCells(picture, cellPixels));
        }
    }

    /** The picture in cells of cellPixels pixels. */
    protected Bitmap drawCells(Bitmap picture, int cellPixels) {
        return MosaicProcessor.process(picture, cellPixels, false);
    }
}
