/*
 * A LinearLayout that consumes every touch reaching its own onTouchEvent, so taps on its empty
 * area do not fall through to views beneath it.
 */
package com.miribex.libfacesnap.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TopFloorLinearLayout extends LinearLayout {
    public TopFloorLinearLayout(Context context) {
        super(context);
    }

    public TopFloorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopFloorLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true for ACTION_DOWN makes this view the target for the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
