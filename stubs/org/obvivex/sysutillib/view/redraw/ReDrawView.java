/*
 * Replacement for the maker's drawing view, which can't be had: a View that keeps its size and
 * a shared paint, with a source-in transfer mode for masking, and draws through drawContent.
 */
package org.obvivex.sysutillib.view.redraw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

public abstract class ReDrawView extends View {

    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** Keeps what is drawn with it only where the layer already holds pixels. */
    protected Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    protected int viewWidth;
    protected int viewHeight;

    public ReDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas);
    }

    public abstract void drawContent(Canvas canvas);
}
