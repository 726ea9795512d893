/*
 * Builds a filter bar from a layout, hands the source bitmap to an embedded filter selector, and
 * relays both filter picks and seek bar moves to one OnFilterBarViewListener. Everything is wired
 * once, from the constructor through initViews, and the listener is read only when an event fires,
 * so it can be set after construction. Picking a filter hides the seek bar before the listener
 * hears of the pick. The bitmap stored here is recycled by default when setSrcBitmap replaces it.
 */
package com.miribex.squarephoto.square.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.resource.ResourceChangeListener;

import com.miribex.squarephoto.R;
import com.miribex.libfacesnap.filter.SquareViewSelectorFilter;

import org.obvivex.sysresource.resource.WBRes;

public class SquareFilterBarView2 extends RelativeLayout {
    private Context context;
    protected Bitmap srcBitmap;

    private OnFilterBarViewListener listener;
    private SeekBar seekBar;

    private SquareViewSelectorFilter filterSelector;

    public SquareFilterBarView2(Context context, Bitmap srcBmp) {
        super(context);
        this.context = context;
        this.srcBitmap = srcBmp;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_filter, this, true);//true:把inflate的view添加到viewGroup中,并返回viewGroup

        if (filterSelector != null) {
            filterSelector.release();
        }
        filterSelector = null;
        filterSelector = this.findViewById(R.id.squareViewSelectorFilter);
        // The selector gets the bitmap held at construction time; later setSrcBitmap calls change
        // only this view's field and are not passed on to the selector.
        filterSelector.setSrcBitmap(srcBitmap);
        filterSelector.reloadAdapter();


        filterSelector.setWBOnResourceChangedListener(new ResourceChangeListener() {
            @Override
            public void resourceChanged(WBRes res, String catagoryName, int count, int index) {
                // Hidden with INVISIBLE, so it keeps its layout space; getSeekBarStatus then
                // reports false.
                seekBar.setVisibility(View.INVISIBLE);

                if (listener != null) {
                    listener.resourceFilterChanged(res, catagoryName, count, index);
                }
            }
        });

        // Forcing the container height to 0 before the first layout collapses the seek bar row, so
        // it takes no room even while the bar is visible.
        findViewById(R.id.filter_seekbar_container).getLayoutParams().height = 0;
        seekBar = this.findViewById(R.id.filterSeekBar);
        // Progress runs from 0 to 100 and starts at full strength.
        seekBar.setMax(100);
        seekBar.setProgress(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // fromUser is ignored, so programmatic setProgress calls reach the listener as
                    // well as user drags.
                    listener.onProgressChanged(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    // Sends the value the bar rests on once the user lets go, after the stream of
                    // onProgressChanged calls.
                    listener.onStopTrackingTouch(seekBar.getProgress());
                }
            }
        });
    }

    public void release() {
        if (filterSelector != null) {
            filterSelector.release();
        }
        filterSelector = null;

    }

    /**
     * Returns false before the seek bar exists and also when it is INVISIBLE or GONE; only VISIBLE
     * counts.
     */
    public boolean getSeekBarStatus() {
        if (seekBar != null) {
            return seekBar.getVisibility() == VISIBLE;
        }
        return false;
    }

    /**
     * The type is passed on as the selector's current filter; it does nothing once release has
     * cleared the selector.
     */
    public void setCurrentType(int type) {
        if (filterSelector != null) {
            filterSelector.setCurrentFilterType(type);
        }
    }

    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    public void setSeekBarVisible(boolean val) {
    }

    public void setSrcBitmap(Bitmap srcBmp) {
        setSrcBitmap(srcBmp, true);
    }

    public void setSrcBitmap(Bitmap srcBmp, boolean isrelease) {
        // With isrelease true, the previously held bitmap is recycled, so no other code may still
        // be drawing it.
        if (isrelease) {
            if (srcBitmap != null) {
                srcBitmap.recycle();
                srcBitmap = null;
            }
        }
        srcBitmap = srcBmp;
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    public void setOnFilterBarViewListener(OnFilterBarViewListener listener) {
        this.listener = listener;
    }


    /**
     * resourceFilterChanged fires on filter picks; the two progress callbacks carry seek bar
     * values from 0 to 100.
     */
    public static interface OnFilterBarViewListener {
        public void resourceFilterChanged(WBRes res, String catagoryName, int count, int index);

        void onProgressChanged(int progress);

        void onStopTrackingTouch(int progress);
    }
}
