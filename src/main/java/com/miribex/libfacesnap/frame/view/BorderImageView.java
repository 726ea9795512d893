/*
 * Draws the usual image and then, while showBorder is set, a gray stroked rectangle 2 px wide
 * around the edge.
 */
package com.miribex.libfacesnap.frame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {
    int borderColor = Color.GRAY;
    float borderWidth = 2;
    Paint paint = new Paint();
    /**
     * Reused across draws so onDraw does not allocate.
     */
    RectF rect = new RectF();
    boolean showBorder = false;


    public BorderImageView(Context context) {
        super(context);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the border lies on top of it.
        super.onDraw(canvas);

        if (showBorder) {
            rect.left = borderWidth / 2;
            rect.top = borderWidth / 2;
            // Every edge is pulled in by half the stroke width. With the 2px stroke on a
            // 100px-wide view, the rect spans 1 to 99.
            rect.right = getWidth() - borderWidth / 2;
            rect.bottom = getHeight() - borderWidth / 2;
            // The paint is set again on every draw, so changes to borderColor or borderWidth show
            // on the next frame.
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Does not call invalidate, so the border appears or vanishes only on the next redraw.
     */
    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }
}
