/*
 * Horizontal filter picker that shows each filter on a small square thumbnail. The constructor
 * inflates the layout, stores the list view in the inherited listView field, and fills it from a
 * FilterListAdapter acting as the resource provider. setDataAdapter hands the current thumbnail to
 * every FilterResource, wraps them in a fresh display adapter, and registers this view as the tap
 * handler. onItemClick highlights the tapped filter and reports it through
 * resourceChangedListener. setSrcBitmap must come before setDataAdapter for the resources to get
 * the thumbnail, because srcBitmap is still null during the constructor's call.
 */
package com.miribex.libfacesnap.square.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.miribex.libfacesnap.R;

import provider.CollageResProvider;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import adapter.FilterListAdapter;
import org.obvivex.instafilter.activity.part.FilterViewScrollSelectorBase;

import util.DensityUtil;

import filterres.FilterResource;

public class SquareViewSelectorFilter extends FilterViewScrollSelectorBase {

    /**
     * Used by setCurrentFilterType to convert dp to pixels.
     */
    Context context;


    /**
     * filterAdapter supplies the filter resources; resAdapter is the adapter actually shown in the
     * list.
     */
    FilterListAdapter filterAdapter;
    FilterListAdapter resAdapter;

    public SquareViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        filterAdapter = new FilterListAdapter(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_sel_filter, this, true);

        listView = (WBHorizontalListView) findViewById(R.id.horizontalListView2);

        setDataAdapter(filterAdapter);

    }

    private Bitmap srcBitmap;
    /**
     * True when srcBitmap is the caller's own bitmap or has been handed to filter resources;
     * setSrcBitmap then does not recycle it.
     */
    private boolean srcBitmapShared;

    public void setSrcBitmap(Bitmap bitmap) {
        if (srcBitmap != null && !srcBitmapShared && !srcBitmap.isRecycled()) {
            srcBitmap.recycle();
            srcBitmap = null;
        }
        srcBitmap = centerCropBitmap(bitmap, 120);
        // centerCropBitmap returns the source itself when it is already small, and in that case
        // the caller keeps ownership.
        srcBitmapShared = srcBitmap == bitmap;
    }

    /**
     * Null source or a non-positive size returns null, and a side at or below targetSize returns
     * the source unchanged. Otherwise it scales so the short side equals targetSize, then crops
     * the center. For a 400x300 source at 120: maxTargetSize = 120*400/300 = 160, scaled to
     * 160x120, x = 20, y = 0.
     */
    public static Bitmap centerCropBitmap(Bitmap source, int targetSize) {
        if (source == null || targetSize <= 0) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        if (w <= targetSize || h <= targetSize) {
            return source;
        }

        //等比例
        int maxSize = Math.max(w, h);
        int minSize = Math.min(w, h);
        // Multiplying before dividing keeps the integer result from truncating early.
        int maxTargetSize = targetSize * maxSize / minSize;

        int newWidth = targetSize;
        int newHeight = maxTargetSize;

        if (w > h) {
            newWidth = maxTargetSize;
            newHeight = targetSize;
        }
        Bitmap newBitmap = null;
        try {
            newBitmap = Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
        } catch (Exception e) {
            newBitmap = null;
        }
        // Any scaling failure is reported as null instead of an exception.
        if (newBitmap == null) return null;

        int x = (newWidth - targetSize) / 2;
        int y = (newHeight - targetSize) / 2;
        try {
            Bitmap croppedBitmap = Bitmap.createBitmap(newBitmap, x, y, targetSize, targetSize);
            // Only the scaled intermediate is recycled; it differs from the source because both
            // source sides exceed targetSize.
            newBitmap.recycle();
            return croppedBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (resAdapter != null) {
            resAdapter.setSelectPosition(position);
            WBRes fres = (WBRes) resAdapter.getItem(position);
            // Reports the resource, an empty string, the total item count and the tapped position.
            resourceChangedListener.resourceChanged(fres, "", resAdapter.getCount(), position);
        }
    }

    public void setCurrentFilterType(int filterType) {
        if (resAdapter != null) {
            resAdapter.setSelectPosition(filterType);
            // filterType is treated as the list position, scrolled at 70 dp per item; for example,
            // 3 scrolls by 210 dp in pixels.
            listView.scrollToOffset(filterType * DensityUtil.dip2px(context, 70.0F));
        }
    }

    /**
     * Rebuilds on every call: the old display adapter is disposed and the first item is selected.
     */
    @Override
    public void setDataAdapter(CollageResProvider collageResProvider) {

        int number = collageResProvider.getCount();
        FilterResource[] fileRS = new FilterResource[number];
        for (int i = 0; i < number; ++i) {
            fileRS[i] = (FilterResource) collageResProvider.getRes(i);
            fileRS[i].setSrcBitmap(srcBitmap);
            // Every resource now references srcBitmap, so it must not be recycled by a later
            // setSrcBitmap; with zero items the flag is left as it was.
            srcBitmapShared = true;
        }
        if(resAdapter != null)
        {
            resAdapter.dispose();
        }
        resAdapter = null;
        resAdapter = new FilterListAdapter(getContext(), fileRS);
        resAdapter.setTextColor(Color.WHITE);
        // Passed as 90, 54 and 76 to setItemSize.
        resAdapter.setItemSize(90, 54, 76); //设置图标大小
        resAdapter.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        resAdapter.setRoundRadius(3.0f);
        resAdapter.setSelectPosition(0);
        listView.setAdapter(resAdapter);
        listView.setOnItemClickListener(this);
    }

}
