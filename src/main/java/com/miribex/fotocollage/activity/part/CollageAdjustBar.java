/*
 * Compound view that inflates bar_collage_adjust into itself and forwards each progress change of
 * its collageseek1 seek bar to a listener as a spacing value. setListener must be called before
 * the bar moves, because the seek callback calls the listener with no null check.
 */
package com.miribex.fotocollage.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.squarephoto.R;

public class CollageAdjustBar extends RelativeLayout {

    private OnAdjustBarListener listener;

    public CollageAdjustBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mInflater.inflate(R.layout.bar_collage_adjust, this, true);

        final SeekBar mSeekBar = (SeekBar) findViewById(R.id.collageseek1);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                // Fires for user drags and programmatic changes alike, since fromUser is ignored.
                listener.onSpacingChanged(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Adjust listener
     */
    public interface AdjustListener {

    }

    public interface OnAdjustBarListener extends AdjustListener {
        void onSpacingChanged(int progress);
    }

    public void setListener(AdjustListener listener) {
        // The argument must implement OnAdjustBarListener, or the cast throws ClassCastException.
        // AdjustListener itself declares no methods.
        this.listener = (OnAdjustBarListener) listener;
    }
}
