/*
 * Inflates a layout with one seek bar and forwards every progress change to an optional
 * ShadowListener. Touch start and stop are ignored, so the listener sees each intermediate value
 * during a drag.
 */
package com.miribex.libfacecollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.libfacecollage.R;

/**
 * 样式工具
 */
public class CollageShadowBar extends RelativeLayout {


    /**
     * May stay null, and progress changes are then dropped.
     */
    private ShadowListener listener;


    public CollageShadowBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.bar_collage_shadow, this, true);

        // The seek bar is held only in this local, so nothing outside the bar can read or set its
        // value.
        SeekBar bt = ((SeekBar) findViewById(R.id.collageseek1));
        bt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The null check runs on every change, so a listener set later starts receiving
                // values from that point.
                if (listener != null)
                    listener.onShadowChanged(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }


    public void setListener(ShadowListener listener) {
        this.listener = listener;

    }

    public interface ShadowListener {
        void onShadowChanged(int progress);
    }
}
