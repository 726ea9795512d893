/*
 * Holds a source bitmap for a filter bar and recycles the previously held one whenever a new one
 * is set. The mask and listener methods take no action.
 */
package com.miribex.squarephoto.colorFilter.view;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import mask.FilterMask;

public class FilterBarView extends RelativeLayout {
    protected Bitmap srcBitmap;

    public FilterMask getOnMask() {
        return null;
    }

    public void setOnMask(FilterMask onMask) {
    }

    public void setSrcBitmap(Bitmap srcBitmap) {
        // Ownership of the bitmap passes to this view: the previous one is recycled here, so
        // callers must not keep using it after replacing it.
        if (this.srcBitmap != null) {
            this.srcBitmap.recycle();
            this.srcBitmap = null;
        }

        this.srcBitmap = srcBitmap;
    }

    public Bitmap getSrcBitmap() {
        return this.srcBitmap;
    }

    protected FilterBarView() {
        super(null);
    }

    public void setOnFilterBarViewListener(FilterBarView.ColorFilterBarViewListener listener) {
    }

    public interface ColorFilterBarViewListener {
    }
}
