/*
 * Builds a horizontal row of filter looks from a resource provider, hands each look the photo's
 * source bitmap, and reports the tapped look through the base class's resourceChangedListener.
 * setSrcBitmap has to run before initData, because setDataAdapter copies srcBitmap into each look
 * as it builds the array; a bitmap set later does not reach looks already built. dispose drops the
 * adapter and empties the list view.
 */
package com.miribex.face.squarephoto.libcollage.view.template.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.miribex.face.squarephoto.libcollage.R;

import adapter.FilterListAdapter;
import filterres.FilterResource;
import provider.CollageResProvider;

import org.obvivex.instafilter.activity.part.FilterViewScrollSelectorBase;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

/**
 * The filter row of the collage photo bar: every look, each shown on the photo's source bitmap.
 * The source bitmap stays its owner's.
 */
public class LibCollageViewSelectorFilter extends FilterViewScrollSelectorBase {

    private Bitmap srcBitmap;

    public LibCollageViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.collagesp_lib_collage_sel_filter, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.horizontalListView2);
    }

    public void setSrcBitmap(Bitmap bitmap) {
        srcBitmap = bitmap;
    }

    /** Fills the row; the source bitmap must be set first. */
    public void initData() {
        setDataAdapter(new FilterListAdapter(getContext()));
    }

    @Override
    public void setDataAdapter(CollageResProvider provider) {
        // Each provider entry is cast to FilterResource, so the provider must return only such
        // entries; a provider with a count of zero gives an empty row.
        FilterResource[] looks = new FilterResource[provider.getCount()];
        for (int i = 0; i < looks.length; i++) {
            looks[i] = (FilterResource) provider.getRes(i);
            looks[i].setSrcBitmap(srcBitmap);
        }
        // The previous adapter is disposed before it is replaced, so calling initData again does
        // not leave the old adapter's thumbnails behind.
        if (listAdapter != null) {
            listAdapter.dispose();
        }
        listAdapter = new FilterListAdapter(getContext(), looks);
        listAdapter.setTextColor(Color.WHITE);
        listAdapter.setItemSize(70, 50, 64);
        listAdapter.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        // The first look, index 0, starts out marked as selected.
        listAdapter.setSelectPosition(0);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped look is marked first, then the listener gets its resource, an empty string,
        // the number of looks and the position.
        listAdapter.setSelectPosition(position);
        if (resourceChangedListener != null) {
            resourceChangedListener.resourceChanged(listAdapter.getRes(position), "", listAdapter.getCount(), position);
        }
    }

    /** Recycles the thumbnails. */
    public void dispose() {
        if (listAdapter != null) {
            listAdapter.dispose();
        }
        // With the adapter null, setDataAdapter has to run again before the row can take a tap.
        listAdapter = null;
        listView.setAdapter(null);
    }
}
