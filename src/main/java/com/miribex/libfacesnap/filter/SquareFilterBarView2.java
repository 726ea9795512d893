/*
 * Hosts a horizontal filter selector and a 0 to 100 seek bar from one inflated layout, and
 * forwards events from both to a single FilterBarListener. The constructor's bitmap is handed to
 * the selector before its adapter is reloaded, so the thumbnails are built from it. Picking a
 * filter hides the seek bar and reports the choice. Moving the bar reports every progress change
 * and the value where the touch stops. release frees the selector's adapters.
 */
package com.miribex.libfacesnap.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.libfacesnap.R;

import app.resource.ResourceChangeListener;

import org.obvivex.sysresource.resource.WBRes;

public class SquareFilterBarView2 extends RelativeLayout {
    private Context context;
    private SquareViewSelectorFilter _selectorView;
    private FilterBarListener _listener;
    private SeekBar _seekBar;

    protected Bitmap srcBitmap = null;

    public SquareFilterBarView2(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        srcBitmap = bitmap;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_filter, this, true);

        //滤镜选择器
        if (_selectorView != null) {
            _selectorView.release();
        }
        _selectorView = null;
        _selectorView = (SquareViewSelectorFilter) findViewById(R.id.squareViewSelectorFilter);
        // The bitmap must be set before reloadAdapter, because building the adapter reads it into
        // each filter resource.
        _selectorView.setSrcBitmap(srcBitmap);
        _selectorView.reloadAdapter();

        _selectorView.setWBOnResourceChangedListener(new ResourceChangeListener() {
            @Override
            public void resourceChanged(WBRes res, String extraInfo, int resLen, int currentIndex) {
                // _seekBar is assigned further down, but this code runs only on a list click,
                // after initViews has returned.
                _seekBar.setVisibility(View.INVISIBLE);
                if (_listener != null) {
                    _listener.resourceFilterChanged(res, extraInfo,
                            resLen, currentIndex);
                }
            }
        });

        //filter_seekbar_container
        findViewById(R.id.filter_seekbar_container).getLayoutParams().height = 0;
        _seekBar = (SeekBar) findViewById(com.miribex.libfacesnap.R.id.filterSeekBar);

        // The container above was given zero height, so the bar takes no room until its layout
        // changes.
        _seekBar.setMax(100);
        _seekBar.setProgress(100);

        _seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (_listener != null) {
                    _listener.onSeekStopped(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // fromUser is ignored, so calls to setProgress are reported too whenever they
                // change the value.
                if (_listener != null) {
                    _listener.onSeekProgress(seekBar.getProgress());
                }
            }
        });
    }

    public void setSeekBarVisible(boolean val){
    }


    public void release() {
        if (_selectorView != null) {
            _selectorView.release();
        }
        _selectorView = null;
    }

    /**
     * INVISIBLE and GONE both count as hidden, and so does a missing seek bar.
     */
    public boolean getSeekBarStatus(){
        if (_seekBar !=null){
            if (_seekBar.getVisibility() == VISIBLE)
                return true;
            else
                return false;
        }
        else
            return false;
    }

    /**
     * The selector uses the type as a list position.
     */
    public void setCurrentType(int type) {
        if (_selectorView != null) {
            _selectorView.setCurrentFilterType(type);
        }
    }

    public void setProgress(int progress) {
        if (_seekBar != null) {
            _seekBar.setProgress(progress);
        }
    }

    public void setSrcBitmap(Bitmap bitmap) {
        setSrcBitmap(bitmap, true);
    }

    /**
     * Only this field changes; the selector keeps the thumbnails it has already built. The
     * one-argument form recycles the previous bitmap.
     */
    public void setSrcBitmap(Bitmap bitmap, boolean isRecycle) {
        if (isRecycle && srcBitmap != null) {
            srcBitmap.recycle();
            srcBitmap = null;
        }
        this.srcBitmap = bitmap;
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }


    public interface FilterBarListener {
        void onSeekProgress(int progress);

        void onSeekStopped(int progress);

        void resourceFilterChanged(WBRes res, String extraInfo,
                             int resLen, int currentIndex);
    }


    /**
     * Holds one listener at a time. Null is allowed, since each callback checks for it.
     */
    public void setOnFilterBarViewListener(FilterBarListener listener) {
        this._listener = listener;
    }
}
