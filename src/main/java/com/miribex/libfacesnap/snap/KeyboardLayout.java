package com.miribex.libfacesnap.snap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that the window resizes when the soft keyboard opens or closes. It tells its listener
 * whether the keyboard shows and how tall it is, taken as the height lost from the tallest height
 * seen at the current width.
 */
public class KeyboardLayout extends FrameLayout {

    public interface OnSizeChangedListener {
        void onSizeChanged(boolean isKeyboardShow, int w, int h, int keyboardSize);
    }

    private OnSizeChangedListener sizeChangedListener;
    private int maxHeight;
    private int lastWidth;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width (a turned screen) starts the measure again.
        if (w != lastWidth) {
            lastWidth = w;
            maxHeight = h;
        }
        maxHeight = Math.max(maxHeight, h);
        int keyboardSize = maxHeight - h;
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(keyboardSize > 0, w, h, keyboardSize);
        }
    }
}
