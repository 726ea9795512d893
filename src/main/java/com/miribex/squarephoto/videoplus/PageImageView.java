/*
 * An ImageView subclass whose invalidateDrawable and onDraw overrides only call the superclass, so
 * it draws and refreshes exactly like a plain ImageView; its three constructors cover creation
 * from code and inflation from XML, with or without a default style attribute.
 */
package com.miribex.squarephoto.videoplus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class PageImageView  extends ImageView {
    public PageImageView(Context context) {
        super(context);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        super.invalidateDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public PageImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
