/*
 * Compound view that inflates bar_collage_shadow into itself and forwards each progress change of
 * its collageseek1 seek bar to a listener as a shadow value. The id matches the one in the adjust
 * bar, but the lookup only searches this bar's own subtree. setListener must be called before the
 * bar moves, because the callback has no null check.
 */
package com.miribex.fotocollage.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.squarephoto.R;

public class CollageShadowBar extends RelativeLayout {

    private OnShadowBarListener listener;

    public CollageShadowBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mInflater.inflate(R.layout.bar_collage_shadow, this, true);

        final SeekBar mSeekBar = (SeekBar) findViewById(R.id.collageseek1);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                // Fires for user drags and programmatic changes alike, since fromUser is ignored.
                listener.onShadowChanged(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Shadow listener
     */
    public interface ShadowListener {

    }

    public interface OnShadowBarListener extends ShadowListener {
        void onShadowChanged(int progress);
    }

    public void setListener(ShadowListener listener) {
        // The argument must implement OnShadowBarListener, or the cast throws ClassCastException.
        this.listener = (OnShadowBarListener) listener;
    }
}
