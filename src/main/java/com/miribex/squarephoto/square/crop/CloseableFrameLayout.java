/*
 * A frame layout base that makes each subclass report a target height. getRootTargetHeight gives
 * callers one entry point, which at this level forwards to getTargetHeight.
 */
package com.miribex.squarephoto.square.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CloseableFrameLayout extends FrameLayout {
    public CloseableFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CloseableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CloseableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getTargetHeight();

    /**
     * Overridable separately, so a subclass can report a different height for the root without
     * changing getTargetHeight.
     */
    public int getRootTargetHeight() {
        return getTargetHeight();
    }

}
