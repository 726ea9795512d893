/*
 * An image view that paints solid-colored corners over its image. Each onDraw builds a view-sized
 * offscreen bitmap filled with cornerColor and cuts a rounded rect of radius corner out of it. It
 * then draws the result over the image and recycles the bitmap. The color and radius come from
 * styled attributes read once at construction.
 */
package com.miribex.squarephoto.glitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.miribex.squarephoto.R;

public class CornerImageView extends AppCompatImageView {

    private int cornerColor, corner;
    private Paint paint = new Paint();

    public CornerImageView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
        cornerColor = typedArray.getColor(R.styleable.CornerImageView_cornerColor, 0);
        // getDimension returns pixels, which are truncated here to an int. An unset attribute
        // leaves the value at 0, and a radius of 0 clears the whole rect, so no corners show.
        corner = (int)typedArray.getDimension(R.styleable.CornerImageView_corner, 0f);
        typedArray.recycle();

        paint.setColor(cornerColor);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // A zero width or height before layout makes createBitmap throw. The catch below drops
            // the exception, and the view then shows only what super.onDraw drew.
            Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas1 = new Canvas(output);
            canvas1.drawRect(new Rect(0,0,getWidth(), getHeight()), paint);

            // clear the rounded rect so only the colored corners remain
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            RectF rectF = new RectF(0, 0, getWidth(), getHeight());

            canvas1.drawRoundRect(rectF, corner, corner, paint);
            canvas1.setBitmap(null);
            // Restoring the color and clearing the xfermode is needed because the same paint fills
            // the next frame. Without this, that fill would be drawn transparent in DST_IN mode.
            paint.setColor(cornerColor);
            paint.setXfermode(null);

            if(output!=null && !output.isRecycled()) {
                canvas.drawBitmap(output, 0, 0, null);
                output.recycle();
            }
        } catch (Exception e) {

        }


    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
}
