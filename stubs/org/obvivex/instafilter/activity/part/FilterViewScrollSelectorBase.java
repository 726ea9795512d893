/*
 * Replacement of the maker's GPUImage fork: the base of the views that list filter looks in one
 * scrolling row.
 */
package org.obvivex.instafilter.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import adapter.FilterListAdapter;
import app.resource.ResourceChangeListener;
import provider.CollageResProvider;

import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

/**
 * A row of filter looks. The subclass inflates its layout, finds listView, fills listAdapter in
 * setDataAdapter and tells resourceChangedListener which look was tapped.
 */
public abstract class FilterViewScrollSelectorBase extends FrameLayout
        implements AdapterView.OnItemClickListener {

    protected WBHorizontalListView listView;
    protected FilterListAdapter listAdapter;
    protected ResourceChangeListener resourceChangedListener;

    public FilterViewScrollSelectorBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWBOnResourceChangedListener(ResourceChangeListener listener) {
        resourceChangedListener = listener;
    }

    /** Shows the looks of provider. */
    public abstract void setDataAdapter(CollageResProvider provider);
}
