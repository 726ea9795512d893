/*
 * Inflates a layout holding three seek bars and acts as the shared change listener for all of
 * them, forwarding each progress value to one AdjustListener tagged with the bar that moved.
 * Callers register the listener with setListener and can push starting values with
 * setSeekBarValue.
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
public class CollageAdjustBar extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {


    private SeekBar innerSeekBar;
    private SeekBar outerSeekBar;
    private SeekBar cornerSeekBar;
    private AdjustListener listener;

    public CollageAdjustBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this bar, so the
     * findViewById lookups below can reach the three seek bar ids.
     */
    private void initViews() {
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.bar_collage_adjust, this, true);

        innerSeekBar = (SeekBar) findViewById(R.id.collage_inner_seekbar);
        innerSeekBar.setOnSeekBarChangeListener(this);
        outerSeekBar = (SeekBar) findViewById(R.id.collage_outer_seekbar);
        outerSeekBar.setOnSeekBarChangeListener(this);
        cornerSeekBar = (SeekBar) findViewById(R.id.collage_corner_seekbar);
        cornerSeekBar.setOnSeekBarChangeListener(this);



    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set through setSeekBarValue also reaches the
        // listener whenever it changes a bar's value.
        if(listener != null){
            // Identity comparison against the stored fields picks the mode, and a seek bar other
            // than these three is ignored.
            if(seekBar == innerSeekBar){
                listener.onAdjust(progress, AdjustMode.INNER);
            }else if(seekBar == outerSeekBar){
                listener.onAdjust(progress, AdjustMode.OUTER);
            }else if(seekBar == cornerSeekBar){
                listener.onAdjust(progress, AdjustMode.CORNER);
            }

        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
    public void setListener(AdjustListener listener) {
        this.listener = listener;

    }

    public void setSeekBarValue(int innerV, int outerV, int cornerV){
        innerSeekBar.setProgress(innerV);
        outerSeekBar.setProgress(outerV);
        cornerSeekBar.setProgress(cornerV);
    }

    public interface AdjustListener{
        void onAdjust(int progress, AdjustMode mode);
    }

    public enum AdjustMode{
        INNER,
        OUTER,
        CORNER
    }
}
