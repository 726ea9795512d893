/*
 * Supplies the cells for one page of a sticker grid. setContext must run first, because inflation
 * uses mContext and the cell height is worked out there. initData then pulls up to 14 resources
 * from a StickerManager, starting at the page number times 14. getView inflates a new cell or
 * reuses an old one, recycling the bitmap that cell held before showing the next icon. Every
 * holder is tracked, so clearAll can recycle all icon bitmaps and drop the list.
 */
package com.miribex.squarephoto.square.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miribex.squarephoto.R;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;
import com.miribex.squarephoto.frame.view.BorderImageView;

import util.DensityUtil;

public class StickerSelectGridAdapter extends BaseAdapter {

    private Context mContext = null;
    private List<WBRes> list = new ArrayList<WBRes>();
    /**
     * initData overwrites this with 14 before it is used for paging.
     */
    private int pageItemCount = 10;

    StickerSelectOperation stickerOperation;
    /**
     * Cell height in pixels for sticker entries, converted from 55dp in setContext.
     */
    int actualHeight;

    /**
     * Every holder getView has ever created, kept so clearAll can reach bitmaps of cells both on
     * screen and waiting for reuse.
     */
    private List<StickerSelectGridAdapter.SelectViewHolder> holderList = new ArrayList<StickerSelectGridAdapter.SelectViewHolder>();

    /**
     * Frees each tracked icon bitmap and nulls the list, so getCount returns 0 afterwards;
     * initData must not be called after this, since list is then null.
     */
    public void clearAll() {

        if (list != null) {
            list.clear();
            list = null;
        }

        for (int i = 0; i < holderList.size(); i++) {
            StickerSelectGridAdapter.SelectViewHolder h = holderList.get(i);
            h.img_icon.setImageBitmap(null);
            if (h.iconBitmap != null && !h.iconBitmap.isRecycled()) {
                h.iconBitmap.recycle();
            }
            h.iconBitmap = null;
        }
        holderList.clear();

    }

    @Override
    public int getCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StickerSelectGridAdapter.SelectViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.view_collage_icon_item, parent, false);
            holder = new SelectViewHolder();
            holder.img_icon = (BorderImageView) convertView
                    .findViewById(R.id.img_icon);
            holder.frameLayout = convertView.findViewById(R.id.FrameLayout1);
            convertView.setTag(holder);
            // Registered here so clearAll can later free this cell's bitmap.
            holderList.add(holder);

        } else {
            holder = (StickerSelectGridAdapter.SelectViewHolder) convertView
                    .getTag();
            // A reused cell still shows the icon of its previous position, so the bitmap is
            // detached from the view before it is recycled and the view never draws a recycled
            // bitmap.
            holder.img_icon.setImageBitmap(null);
            if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
                holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
        }

        WBRes res = list.get(position);
        // Only StickerRes entries get the fixed height and an icon; any other WBRes leaves the
        // cell blank, since its old bitmap was already cleared above.
        if (res instanceof StickerRes) {
            holder.frameLayout.getLayoutParams().height = actualHeight;
            StickerRes rt = (StickerRes) res;
            if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
                holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
            // Each bind fetches a new icon bitmap, which this holder owns until the cell is
            // rebound or clearAll runs.
            holder.iconBitmap = rt.getIconBitmap();
            holder.img_icon.setImageBitmap(holder.iconBitmap);

        }
        holder.img_icon.invalidate();
        return convertView;
    }

    /**
     * Example: page 2 with 14 per page loads indices 28 to 41, and stops early if the manager
     * holds fewer resources; getManagerByPage ignores the -1 page argument and returns the full
     * list.
     */
    public void initData(int currentPageNum, int mode) {//根据页码进行初始化
        if (stickerOperation == null) {
            stickerOperation = new StickerSelectOperation(mContext);
        }
        StickerManager manager = stickerOperation.getManagerByPage(-1, mode);
        if (manager == null) return;

        pageItemCount = 14;
        int start = currentPageNum * pageItemCount;
        WBRes wbRes = null;
        for (int i = start; i < start + pageItemCount; i++) {
            if (i >= manager.getCount()) break;
            wbRes = manager.getRes(i);
            list.add(wbRes);
        }


    }

    public void setContext(Context context) {
        this.mContext = context;
        // 55dp converted to pixels for the current display density.
        actualHeight = DensityUtil.dpToPx(mContext, 55.0F);
    }

    public final class SelectViewHolder {

        public BorderImageView img_icon;
        public Bitmap iconBitmap;

        public View frameLayout;

    }

}
