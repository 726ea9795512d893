package com.miribex.libfacesnap.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.obvivex.syslayerselector.widget.pointer.TouchPointView;

/**
 * The colour straw of the collage: while enabled, a touch on the attached view picks the colour
 * under the finger from a snapshot of that view, moves the pointer there and reports the colour,
 * stable once the finger lifts.
 */
public class ColorStrawer {

    public interface StrawListener {
        void Stawing(Boolean on);
    }

    public interface ColorChangeListener {
        void onColorChanged(int color, boolean stable);
    }

    private final TouchPointView pointerView;
    private StrawListener strawListener;
    private ColorChangeListener colorChangeListener;
    private boolean enabled;
    private Bitmap snapshot;

    public ColorStrawer(Context context, TouchPointView pointerView) {
        this.pointerView = pointerView;
    }

    public void setListeners(StrawListener strawListener, ColorChangeListener colorChangeListener) {
        this.strawListener = strawListener;
        this.colorChangeListener = colorChangeListener;
    }

    /**
     * Takes the picture of the view at width x height and listens to its touches.
     */
    public void attach(View view, int width, int height) {
        if (snapshot != null && !snapshot.isRecycled()) {
            snapshot.recycle();
        }
        snapshot = null;
        if (width > 0 && height > 0) {
            snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(snapshot));
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!enabled || snapshot == null) {
                    return false;
                }
                int x = Math.max(0, Math.min(snapshot.getWidth() - 1, (int) event.getX()));
                int y = Math.max(0, Math.min(snapshot.getHeight() - 1, (int) event.getY()));
                if (pointerView != null) {
                    pointerView.setVisibility(View.VISIBLE);
                    pointerView.setX(x - pointerView.getWidth() / 2f);
                    pointerView.setY(y - pointerView.getHeight() / 2f);
                }
                boolean stable = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (colorChangeListener != null) {
                    colorChangeListener.onColorChanged(snapshot.getPixel(x, y), stable);
                }
                return true;
            }
        });
    }

    public void setEnabled(boolean on) {
        enabled = on;
        if (pointerView != null && !on) {
            pointerView.setVisibility(View.INVISIBLE);
        }
        if (strawListener != null) {
            strawListener.Stawing(on);
        }
    }
}
