/*
 * Declares a bar layout with a listener interface and a setter whose body takes no action.
 */
package com.miribex.squarephoto.collage.view;

import android.widget.RelativeLayout;

public class FilterBarView extends RelativeLayout {

    protected FilterBarView() {
        super(null);
    }


    public void setOnFilterBarViewListener(FilterBarView.FilterBarViewListener listener) {
    }

    public interface FilterBarViewListener {
    }
}
