/*
 * Shows filter previews in a horizontal list, each drawn from one shared small thumbnail of the
 * source image. The constructor inflates the layout, finds the list view and builds the list
 * adapter from a FilterListAdapter acting as the resource provider. setDataAdapter copies every
 * provider entry into a new FilterListAdapter, gives each one the current thumbnail and swaps it
 * into the list, disposing of the old adapter. setSrcBitmap only changes the thumbnail, so
 * previews change only after a later setDataAdapter or refreshAdapter call. A click selects the
 * item and reports it to resourceChangedListener.
 */
package com.miribex.squarephoto.square.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.miribex.squarephoto.R;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import provider.CollageResProvider;

import util.DensityUtil;

import filterres.FilterResource;

import adapter.FilterListAdapter;
import org.obvivex.instafilter.activity.part.FilterViewScrollSelectorBase;

public class SquareViewSelectorFilter extends FilterViewScrollSelectorBase {
    Context context;
    FilterListAdapter filterAdapter;
    private Bitmap thumbBitmap;


    public SquareViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        filterAdapter = new FilterListAdapter(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_sel_filter, SquareViewSelectorFilter.this, true);
        listView = (WBHorizontalListView) this.findViewById(R.id.horizontalListView2);

        // No thumbnail exists yet here, so the first adapter's resources get a null bitmap until
        // refreshAdapter runs after setSrcBitmap.
        this.setDataAdapter(filterAdapter);

    }

    /**
     * Disposes of the list adapter and detaches it from the list view; afterwards
     * setCurrentFilterType and clicks do nothing.
     */
    public void release() {
        if (filterAdapter != null) {
            filterAdapter = null;
        }
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (listAdapter != null) {
            listAdapter.dispose();
        }
        listAdapter = null;
    }

    public void refreshAdapter() {
        this.setDataAdapter(filterAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (listAdapter != null) {
            listAdapter.setSelectPosition(arg2);
            WBRes res = (WBRes) listAdapter.getItem(arg2);
            // resourceChangedListener must be set before the first click; the category name is
            // always empty here.
            resourceChangedListener.resourceChanged(res, "", listAdapter.getCount(), arg2);

        }
    }


    public void setCurrentFilterType(int index) {
        if (listAdapter != null) {
            listAdapter.setSelectPosition(index);
            // Treats each item as 70 dp wide, so index 3 scrolls by 210 dp, which is 420 px at a
            // density of 2.
            listView.scrollToOffset(index * DensityUtil.dip2px(context, 70.f));
        }
    }

    @Override
    public void setDataAdapter(CollageResProvider resProvider) {
        int resCount = resProvider.getCount();
        // Every provider entry must be a FilterResource, or the cast below throws.
        FilterResource[] resArray = new FilterResource[resCount];
        //init Data
        for (int n = 0; n < resCount; n++) {
            resArray[n] = (FilterResource) resProvider.getRes(n);
            // All resources share this one thumbnail instance, so recycling it affects every item.
            resArray[n].setSrcBitmap(thumbBitmap);
        }

        //Set Adapter
        if (listAdapter != null) {
            // The old adapter is disposed of before a new one replaces it, so each rebuild holds
            // only one adapter.
            listAdapter.dispose();
        }
        listAdapter = null;
        listAdapter = new FilterListAdapter(this.getContext(), resArray);
        // -1 is 0xFFFFFFFF as an ARGB colour int, that is, opaque white.
        listAdapter.setTextColor(-1);
        listAdapter.setItemSize(90, 54, 76);
        listAdapter.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        listAdapter.setRoundRadius(3.0f);
        // Each rebuild moves the selection back to the first item.
        listAdapter.setSelectPosition(0);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
    }

    public void setSrcBitmap(Bitmap bmp) {
        // The previous thumbnail is recycled before the new one is made, unless it has already
        // been recycled.
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
        thumbBitmap = scaleAndCropBitmap(bmp, 120);

    }

    // Scales the shorter edge to targetSize and crops the centre square.
    public static Bitmap scaleAndCropBitmap(Bitmap originalBitmap, int targetSize) {

        // A null bitmap or a target size of zero or less returns null.
        if (originalBitmap == null || targetSize <= 0) {
            return null;
        }
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // When either edge is already at or below targetSize, the input itself is returned,
        // neither copied nor cropped to a square.
        if (originalWidth <= targetSize || originalHeight <= targetSize) {
            return originalBitmap;
        }


        int scaledWidth = targetSize;
        int scaledHeight = targetSize;
        int maxEdge = Math.max(originalWidth, originalHeight);
        int minEdge = Math.min(originalWidth, originalHeight);
        // For 400x300 at 120: 400 * 120 / 300 = 160; width is the longer edge, so height becomes
        // 120 and the scaled size is 160x120. Integer division truncates.
        scaledWidth = scaledHeight = maxEdge * targetSize / minEdge;
        if (originalWidth > originalHeight) {
            scaledHeight = targetSize;
        } else {
            scaledWidth = targetSize;
        }
        try {
            Bitmap scaledBmp = Bitmap.createScaledBitmap(originalBitmap, scaledWidth, scaledHeight, true);
            // For 160x120 this gives xOffset 20 and yOffset 0, which cuts a centred 120x120
            // square.
            int xOffset = (scaledWidth - targetSize) / 2;
            int yOffset = (scaledHeight - targetSize) / 2;
            try {
                Bitmap croppedBitmap = Bitmap.createBitmap(scaledBmp, xOffset, yOffset, targetSize, targetSize);
                // The scaled copy is only an intermediate, so it is freed once the crop exists.
                scaledBmp.recycle();
                return croppedBitmap;
            } catch (Exception e1) {
                // Any failure while scaling or cropping returns null instead of throwing.
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
