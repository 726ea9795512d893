/*
 * Drawable that paints one bitmap at its own pixel size with a dithered, anti-aliased and filtered
 * Paint. The constructor fixes the width, the height and both bound rectangles from the bitmap. A
 * later change to the bitmap's size is therefore not reflected. A null bitmap gives a 0x0 drawable
 * that draws nothing. Alpha and color filter changes go to the single shared paint.
 */
package drawable2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class PlainBitmapDrawable extends Drawable {
    protected Bitmap bitmap;
    protected Paint paint;
    protected Rect bounds;
    protected RectF boundsF;
    protected int width;
    protected int height;
    protected PorterDuffXfermode xfermode = new PorterDuffXfermode(
            PorterDuff.Mode.SRC_IN);
    private float defaultWidth = 100;
    private float defaultHeight = 100;

    public PlainBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            width = this.bitmap.getWidth();
            height = this.bitmap.getHeight();
        } else {
            width = 0;
            height = 0;
        }
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        bounds = new Rect(0, 0, width, height);
        // Inset by half a pixel on each side; a 100x50 bitmap gives 0.5,0.5 to 99.5,49.5.
        boundsF = new RectF(0.5f, 0.5f, width - 0.5f, height - 0.5f);

    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setOffset(float fx, float fy) {

    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, bounds, bounds, paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the bitmap content, so the framework never assumes full
        // opacity.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

}
