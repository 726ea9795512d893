/*
 * An ImageView that can clip all of its drawing to a rounded rectangle and stroke a rectangular
 * border over its image. draw() applies the clip before super.draw, so the background, the image
 * and the border painted in onDraw all fall inside it. onDraw paints the border after the image,
 * so the border sits on top. The border flag and color are plain fields read at each onDraw, and
 * only setFilletState asks for a redraw.
 */
package com.miribex.squarephoto.frame.view;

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
    Paint borderPaint = new Paint();
    RectF borderRect = new RectF();
    boolean showBorder = false;

    public BorderImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder) {
            // A stroke is centred on its path, so pulling the rect in by half the width keeps the
            // whole line inside the view's bounds.
            borderRect.left = borderWidth / 2;
            borderRect.top = borderWidth / 2;
            // Every edge is pulled in by half the stroke width. With the 2px stroke on a
            // 100px-wide view, the rect spans 1 to 99.
            borderRect.right = getWidth() - borderWidth / 2;
            borderRect.bottom = getHeight() - borderWidth / 2;
            // The paint is set up again on every draw, so a color from setBorderColor is picked up
            // at the next redraw.
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRect(borderRect, borderPaint);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    private boolean fillet = false;

    /** With fillet the view is drawn inside a rectangle with round corners (a tenth of its side). */
    public void setFilletState(boolean fillet) {
        this.fillet = fillet;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The width check skips clipping before layout. The radius uses the shorter side, so a
        // 300x200 view gets a 20px corner radius.
        if (fillet && getWidth() > 0) {
            android.graphics.Path clip = new android.graphics.Path();
            float radius = Math.min(getWidth(), getHeight()) / 10f;
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, android.graphics.Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.draw(canvas);
    }
}
