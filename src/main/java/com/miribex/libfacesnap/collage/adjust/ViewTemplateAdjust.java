/*
 * Inflates the adjust layout and wires each of its four seek bars through bind, so one
 * ValueChangedListener serves them all and tells them apart by the type number held by each bar's
 * own listener. The setters let the owner move the sliders to its current values.
 */
package com.miribex.libfacesnap.collage.adjust;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.miribex.libfacesnap.R;

/**
 * The collage adjust bar (layout view_collage_adjust): four sliders for the outer border (type
 * 1), the inner border (2), the corner radius (3) and the rotation (4, where 15 stands for no
 * rotation). Only a user's drag reaches valueChangedListener; the setters move the sliders quietly.
 */
public class ViewTemplateAdjust extends FrameLayout {

    public interface ValueChangedListener {
        void onValueChanged(int type, int progress);
    }

    /**
     * While this is null, user drags are dropped.
     */
    public ValueChangedListener valueChangedListener;

    private final SeekBar outerBar;
    private final SeekBar innerBar;
    private final SeekBar cornerBar;
    private final SeekBar rotationBar;

    public ViewTemplateAdjust(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_collage_adjust, this, true);
        outerBar = bind(R.id.seekbar_outer, 1);
        innerBar = bind(R.id.seekbar_inner, 2);
        cornerBar = bind(R.id.seekbar_corner, 3);
        rotationBar = bind(R.id.seekbar_rotation, 4);
    }

    /**
     * The type is captured by the anonymous listener, so each bar reports its own number no matter
     * which bar the listener was made for last.
     */
    private SeekBar bind(int id, final int type) {
        SeekBar bar = (SeekBar) findViewById(id);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from the setters arrive with fromUser false, which keeps them
                // from echoing back to the owner.
                if (fromUser && valueChangedListener != null) {
                    valueChangedListener.onValueChanged(type, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }

    public void setOuterValue(int value) {
        // SeekBar clamps a value outside 0 to its max, so an out-of-range value shows as the
        // nearest end.
        outerBar.setProgress(value);
    }

    public void setInnerValue(int value) {
        innerBar.setProgress(value);
    }

    public void setCornerValue(int value) {
        cornerBar.setProgress(value);
    }

    public void setRotationValue(int value) {
        rotationBar.setProgress(value);
    }
}
