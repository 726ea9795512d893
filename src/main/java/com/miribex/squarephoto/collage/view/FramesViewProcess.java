/*
 * Draws a held bitmap stretched into a rectangle sized by the public width and height fields, and
 * lets the owner release that bitmap. Drawing happens only while a bitmap is present and not
 * recycled. After recycleBitmap clears the reference, onDraw paints nothing beyond the base view.
 */
package com.miribex.squarephoto.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class FramesViewProcess extends View {

    private Context context;

    public FramesViewProcess(Context context) {
        super(context);
        this.context = context;
    }


    private Bitmap bitmap = null;

    private boolean loaded = false;

    Paint paint = new Paint();

    Matrix matrix = new Matrix();

    public int width;
    public int height;


    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // The reference is cleared even when the bitmap was already recycled, so the null check in
        // onDraw then skips drawing.
        bitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null != bitmap && !bitmap.isRecycled()) {

            // A missing height falls back to a square of the given width
            if (height == 0) {
                // This overwrites the field itself, so the square size stays in effect for later
                // draws.
                height = width;
            }
            Rect destRect = new Rect(0, 0, width, height);
            // A null source rect draws the whole bitmap scaled to fill destRect; for example,
            // width 200 with height 0 gives a 200 by 200 square.
            canvas.drawBitmap(bitmap, null, (destRect), paint);
        }

    }


    public Bitmap getBitmap() {

        return bitmap;
    }

    public frame.FrameRes getCurrentRes() {
        frame.FrameRes res = null;

        return res;
    }
}
