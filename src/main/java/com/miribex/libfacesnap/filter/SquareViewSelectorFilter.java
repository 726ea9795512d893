/*
 * Lists filter thumbnails in a horizontal list view. The constructor inflates its layout, keeps a
 * FilterListAdapter as the resource provider and passes it to setDataAdapter. That method pulls
 * every FilterResource from the provider, gives each one the current srcBitmap and wraps them all
 * in a fresh list adapter with fixed sizing. setSrcBitmap stores a 120 px square crop, and
 * reloadAdapter must follow for the thumbnails to use it. A click selects the item and reports the
 * item, the item count and its index to the resource listener.
 */
package com.miribex.libfacesnap.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import adapter.FilterListAdapter;
import org.obvivex.instafilter.activity.part.FilterViewScrollSelectorBase;

import util.DensityUtil;

import provider.CollageResProvider;

import filterres.FilterResource;

public class SquareViewSelectorFilter extends FilterViewScrollSelectorBase {

    Context context;

    public SquareViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Kept so reloadAdapter can rebuild the list from the same provider.
        adapter = new FilterListAdapter(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate( com.miribex.libfacesnap.R.layout.square_sel_filter, this, true);
        listView = (WBHorizontalListView) findViewById(com.miribex.libfacesnap.R.id.horizontalListView2 );
        // srcBitmap is still null here, so this first list hands each resource a null bitmap.
        setDataAdapter(adapter);
    }

    FilterListAdapter adapter;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (listAdapter != null) {
            listAdapter.setSelectPosition(i);
            WBRes res = (WBRes) listAdapter.getItem(i);
            resourceChangedListener.resourceChanged(res, "", listAdapter.getCount(), i);
        }
    }


    public void setCurrentFilterType(int filterType) {
        if (listAdapter != null) {
            listAdapter.setSelectPosition(filterType);
            // The offset is the position times dip2px of 70, so position 3 scrolls to three such
            // widths.
            listView.scrollToOffset(filterType * DensityUtil.dip2px(context, 70.0F));
        }

    }

    @Override
    public void setDataAdapter(CollageResProvider adp) {

        // One slot per provider entry; an empty provider gives an empty list.
        FilterResource[] data = new FilterResource[adp.getCount()];

        //循环添加filter
        for (int i = 0; i < data.length; i++) {
            data[i] = (FilterResource) adp.getRes(i);
            data[i].setSrcBitmap(srcBitmap);
        }
        if (listAdapter != null) {
            // The old list adapter is disposed before the new one replaces it.
            listAdapter.dispose();
        }
        listAdapter = null;
        listAdapter = new FilterListAdapter(getContext(), data);
        listAdapter.setTextColor(-1);  //取消选中的边框
        listAdapter.setItemSize(90, 54, 76);//默认的TitleBack
        listAdapter.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        listAdapter.setRoundRadius(3.0F);//每页显示个数
        listAdapter.setSelectPosition(0);//默认选中的条目
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);

    }

    /**
     * Scales the bitmap so its shorter side equals newEdge, keeping the aspect ratio, then cuts
     * out the centred square. For 400x300 and 120, the width is 400*120/300 = 160 and the height
     * is 120. The padding is then 20 and 0, so the crop starts at (20, 0). The scaled copy is
     * recycled; the input is not.
     */
    public static Bitmap cropToSquare(Bitmap originalBitmap, int newEdge){
        if (originalBitmap == null || newEdge<=0)
            return null;

        int w = originalBitmap.getWidth();
        int h = originalBitmap.getHeight();
        // When a side is too small to shrink, the caller's own bitmap comes back rather than a
        // copy.
        if (w <= newEdge || h <= newEdge)
            return originalBitmap;

        int newWidth = w > h ? Math.max(w, h) * newEdge / Math.min(w,h) : newEdge;
        int newHeight = w > h ? newEdge : Math.max(w, h) * newEdge / Math.min(w,h);
        Bitmap result;
        try {
            result = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
        }
        catch(Exception e){
            return null;
        }

        int cropPaddingX = (newWidth-newEdge)/2;
        int cropPaddingY = (newHeight-newEdge)/2;

        try{
            Bitmap cropedBitmap = Bitmap.createBitmap(result, cropPaddingX, cropPaddingY, newEdge, newEdge);
            result.recycle();
            result = cropedBitmap;
            return  result;
        }
        catch (Exception e){
            return null;
        }
    }

    private Bitmap srcBitmap;
    public void setSrcBitmap(Bitmap square_edge_bitmap){
        // The previous crop is recycled before the new one is made.
        if (srcBitmap != null && !srcBitmap.isRecycled()){
            srcBitmap.recycle();
            srcBitmap = null;
        }
        srcBitmap = cropToSquare(square_edge_bitmap, 120);
    }

    /**
     * After this, setCurrentFilterType does nothing, because listAdapter is null.
     */
    public void release()
    {
        if (adapter != null)
            adapter = null;

        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }

        if (listAdapter != null) {
            listAdapter.dispose();
        }
        listAdapter = null;
    }

    public void reloadAdapter(){
        setDataAdapter(adapter);
    }

}
