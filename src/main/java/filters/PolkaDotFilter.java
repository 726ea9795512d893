package filters;

import android.graphics.Bitmap;

/**
 * A mosaic whose cells are round dots on black: each dot has its cell's colour, and its diameter
 * is the cell's side times the dot scale.
 */
public class PolkaDotFilter extends MosaicFilter {

    private float dotScale = 0.9f;

    public void setDotScale(float dotScale) {
        this.dotScale = dotScale;
    }

    @Override
    protected Bitmap drawCells(Bitmap picture, int cellPixels) {
        Bitmap cells = super.drawCells(picture, cellPixels);
        int w = cells.getWidth();
        int h = cells.getHeight();
        int[] pixels = new int[w * h];
        cells.getPixels(pixels, 0, w, 0, 0, w, h);
        float radius = cellPixels * dotScale / 2f;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = x % cellPixels + 0.5f - cellPixels / 2f;
                float dy = y % cellPixels + 0.5f - cellPixels / 2f;
                if (dx * dx + dy * dy > radius * radius) {
                    pixels[y * w + x] &= 0xff000000;
                }
            }
        }
        cells.setPixels(pixels, 0, w, 0, 0, w, h);
        return cells;
    }
}
