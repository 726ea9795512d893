/*
 * Shows a horizontal list of filter resources, each given a small square thumbnail of the source
 * image, and reports the chosen item to the base class's resource listener. setDataAdapter copies
 * the current thumbnail into every resource as the list adapter is built. A later setSrcBitmap
 * does not rebuild the list, so the thumbnail must be set before the adapter.
 */
package com.miribex.squarephoto.colorFilter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.miribex.squarephoto.R;

import adapter.FilterListAdapter;
import filterres.FilterResource;
import provider.CollageResProvider;

import org.obvivex.instafilter.activity.part.FilterViewScrollSelectorBase;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class ViewSelectorFilter extends FilterViewScrollSelectorBase {
    private Bitmap sourceBitmap;
    FilterListAdapter adapter;
    WBHorizontalListView scrollView; FilterListAdapter scrollDataAdapter;
    public ViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter=new FilterListAdapter(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sel_filter, this, true);
        scrollView = (WBHorizontalListView) findViewById(R.id.horizontalListView2);

        setDataAdapter(adapter);
    }

    // Scales the shorter edge down to edgeLength and crops the centred square
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        // Returns null for a null bitmap or a non-positive edge. An image with either side at or
        // below edgeLength is returned as the same instance, not copied.
        if(null == bitmap || edgeLength <= 0) {
            return null;
        } else {
            Bitmap result = bitmap;
            int widthOrg = bitmap.getWidth();
            int heightOrg = bitmap.getHeight();
            if(widthOrg > edgeLength && heightOrg > edgeLength) {
                // Scales the longer side so the aspect ratio is kept: 400x300 with edge 130 gives
                // 130*400/300 = 173, so the scaled image is 173x130.
                int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
                int scaledWidth = widthOrg > heightOrg?longerEdge:edgeLength;
                int scaledHeight = widthOrg > heightOrg?edgeLength:longerEdge;

                Bitmap scaledBitmap;
                try {
                    // Any exception thrown while scaling or cropping makes the method return null.
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                } catch (Exception e) {
                    return null;
                }

                // The offsets centre the crop: for 173x130 they are (21, 0), which keeps columns
                // 21 through 150.
                int xTopLeft = (scaledWidth - edgeLength) / 2;
                int yTopLeft = (scaledHeight - edgeLength) / 2;

                try {
                    result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                    scaledBitmap.recycle();
                } catch (Exception e) {
                    return null;
                }

                return result;
            } else {
                return result;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != scrollDataAdapter) {
            WBRes wbRes = (WBRes) scrollDataAdapter.getItem(position);
            // Reports the clicked resource with an empty string, the item count and the position.
            // Clicks that arrive before an adapter exists are ignored.
            resourceChangedListener.resourceChanged(wbRes,"", scrollDataAdapter.getCount(), position);
        }
    }
    @Override
    public void setDataAdapter(CollageResProvider collageRes) {

        int frameCount = collageRes.getCount();
        FilterResource[] filterRes = new FilterResource[frameCount];
        for (int i = 0; i < frameCount; i++) {
            filterRes[i] = (FilterResource) collageRes.getRes(i);
            // Each resource receives the current thumbnail, which is null until setSrcBitmap has
            // run.
            filterRes[i].setSrcBitmap(sourceBitmap);
        }


        if (scrollDataAdapter != null) {
            scrollDataAdapter.dispose();
        }
        scrollDataAdapter = null;
        scrollDataAdapter = new FilterListAdapter(getContext(), filterRes);
        scrollDataAdapter.setTextColor(0xff000000);
        scrollDataAdapter.setItemSize(60, 45, 60);
        scrollView.setAdapter(scrollDataAdapter);
        scrollView.setOnItemClickListener(this);

    }

    public void setSrcBitmap(Bitmap bitmap) {
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        // Stores a 130-pixel square thumbnail rather than the given bitmap. When the input has a
        // side of 130 or less, the input itself is stored, so the next call recycles the caller's
        // bitmap.
        sourceBitmap = centerSquareScaleBitmap(bitmap, 130);
    }
}
