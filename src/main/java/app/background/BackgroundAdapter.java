/*
 * Shows background choices as fixed-size tiles in an Android list or grid. loadResources first
 * frees bitmaps held by earlier rows, then copies the resources that BackgroundResList builds for
 * a mode into items. getView inflates or reuses a row, sizes it from the pixel dimensions, and
 * draws the tile by resource type: an icon bitmap for ImageRes2, a colour background for ColorRes,
 * and a gradient background for GradientRes2. Every bound ViewHolder is kept in holders so
 * recycleBitmaps can release all their bitmaps at once. Call setSizes before rows are first
 * created, because a row's own layout size is set only when it is inflated.
 */
package app.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.squarephoto.R;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBRes;
import com.miribex.squarephoto.frame.view.BorderImageView;

import res.GradientRes2;
import res.ImageRes2;
import util.DensityUtil;

public class BackgroundAdapter extends BaseAdapter {
    /**
     * Tile sizes in pixels. itemHeight starts at 50 dp, converted by the constructor. itemWidth
     * and itemSpacing stay 0 until setSizes runs.
     */
    int itemHeight;
    int itemWidth;
    int itemSpacing;
    /**
     * Resources in display order. getView casts each entry to WBRes.
     */
    private List items = new ArrayList();
    private Context context;
    /**
     * Holders bound since the last recycleBitmaps, kept so their bitmaps can be freed together.
     */
    private List holders = new ArrayList();


    public BackgroundAdapter(Context context) {
        this.context = context;
        itemHeight = DensityUtil.dpToPx(context, 50.0F);
    }

    /**
     * Empties items, then walks each tracked holder. It recycles the bitmap behind the image's
     * drawable and the holder's own bitmap, skipping any that are already recycled, then forgets
     * all holders. getCount returns 0 until loadResources refills the list.
     */
    public void recycleBitmaps() {
        if (items != null) {
            items.clear();
        }
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder h = (ViewHolder) holders.get(i);
            BitmapDrawable b = (BitmapDrawable) h.image.getDrawable();
            if (b != null) {
                // The view's background and the drawable's callback are cleared before the bitmap
                // is recycled, so the view and drawable no longer point at each other.
                h.image.setBackgroundResource(0);
                b.setCallback(null);
                Bitmap bt = b.getBitmap();
                if (bt != null && !bt.isRecycled()) {
                    bt.recycle();
                }
            }
            h.image.setImageBitmap(null);
            if (h.bitmap != null && !h.bitmap.isRecycled()) {
                h.bitmap.recycle();
            }
            h.bitmap = null;
        }
        holders.clear();
    }

    /**
     * Mode 0 gives 30 colours, mode 1 gives 22 gradients, mode 2 gives 29 images, and any other
     * mode gives nothing. recycleBitmaps must run first: the loop only appends, so without it the
     * old entries would stay.
     */
    public void loadResources(int mode) {
        recycleBitmaps();
        BackgroundResList r = new BackgroundResList(context, mode);
        int count = r.getCount();
        for (int i = 0; i < count; i++) {
            items.add(r.getRes(i));
        }
    }

    /**
     * Arguments are in dp, in the order height, width, spacing, and each is stored as pixels.
     * getView reapplies them to the container and image on every bind.
     */
    public void setSizes(int imgH, int imgW, int spacingW){
        itemHeight = DensityUtil.dpToPx(context, imgH);
        itemWidth = DensityUtil.dpToPx(context, imgW);
        itemSpacing = DensityUtil.dpToPx(context, spacingW);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a resource.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the root layout params, which
            // are sized here before the list adds the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_template_icon_item, parent, false);
            ViewGroup.LayoutParams ip = convertView.getLayoutParams();
            ip.height = itemHeight;
            ip.width = itemWidth;
            holder = new ViewHolder();
            holder.image = (BorderImageView) convertView.findViewById(R.id.img_icon);
            holder.container = convertView.findViewById(R.id.FrameLayout1);
            holder.textView = (TextView) convertView.findViewById(R.id.img_text);
            convertView.setTag(holder);
            holders.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A reused row can carry a holder that recycleBitmaps dropped. Adding it back keeps
            // its bitmap reachable for the next release.
            if (!holders.contains(holder)) {
                holders.add(holder);
            }
            // The previous item's icon is freed before rebinding, so a holder owns at most one
            // bitmap.
            holder.image.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }
        final WBRes res = (WBRes) items.get(position);
        // The caption strip is widened to the tile and tinted only when the resource has a text
        // background colour. A hidden caption sets the strip's colour to 0, which is fully
        // transparent.
        if (res.getIsShowText()) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(res.getShowText());
            holder.textView.setTextColor(res.getTextColor());
            if (res.isSetTextBgColor()) {
                convertView.findViewById(R.id.img_text_container).getLayoutParams().width = itemWidth;
                convertView.findViewById(R.id.img_text_container).setBackgroundColor(res.getTextBgColor());
            }
        } else {
            holder.textView.setVisibility(View.GONE);
            convertView.findViewById(R.id.img_text_container).setBackgroundColor(0);
        }

        // In an image tile, the container spans the tile plus the spacing, and the image sits in
        // it with half the spacing on each side.
        if (res instanceof ImageRes2) {
            ImageRes2 wb = (ImageRes2) res;
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            holder.container.getLayoutParams().height = itemHeight;
            // Example: with itemWidth 120 and itemSpacing 11, the container is 131 px wide and
            // each margin is 11/2 = 5, leaving one pixel unused.
            holder.container.getLayoutParams().width = itemWidth+itemSpacing;
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            if (layout == null) {
                layout = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                layout.width = itemWidth;
                layout.height = itemHeight;
            }
            layout.leftMargin = itemSpacing/2;
            layout.rightMargin = itemSpacing/2;
            holder.image.setLayoutParams(layout);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.bitmap = null;
            // The icon is kept in the holder so it is recycled when the row is reused or when
            // recycleBitmaps runs.
            holder.bitmap = wb.getIconBitmap();
            holder.image.setImageBitmap(holder.bitmap);

        } else if (res instanceof ColorRes) {
            // In a colour tile, the colour is drawn as the image's background, not as a bitmap, so
            // the holder keeps no bitmap.
            ColorRes wb = (ColorRes) res;
            holder.image.setImageBitmap(null);
            holder.container.getLayoutParams().height = itemHeight;
            holder.container.getLayoutParams().width = itemWidth+itemSpacing;
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            if (layout == null) {
                layout = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                layout.width = itemWidth;
                layout.height = itemHeight;
            }
            layout.leftMargin = itemSpacing/2;
            layout.rightMargin = itemSpacing/2;
            holder.image.setLayoutParams(layout);
            holder.image.setImageBitmap(null);
            ColorDrawable color = new ColorDrawable(wb.getColorValue());
            color.setBounds(0, 0,holder.image.getWidth(), holder.image.getHeight());

            holder.image.setBackground(color);

            holder.image.invalidate();
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        } else if (res instanceof GradientRes2) {
            GradientRes2 wb = (GradientRes2) res;
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            holder.container.getLayoutParams().height = itemHeight;
            holder.container.getLayoutParams().width = itemWidth+itemSpacing;
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            if (layout == null) {
                layout = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                layout.width = itemWidth;
                layout.height = itemHeight;
            }
            layout.leftMargin = itemSpacing/2;
            layout.rightMargin = itemSpacing/2;
            holder.image.setLayoutParams(layout);
            holder.image.setImageBitmap(null);

            Drawable drawable = wb.getGradientDrawable();
            drawable.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
            // A new drawable from the constant state gives this view its own instance. A Drawable
            // has a single callback, so an instance shared between rows would send redraws only to
            // the last view that took it.
            GradientDrawable gradientDrawable = (GradientDrawable)drawable.getConstantState().newDrawable();
            holder.image.setBackground(gradientDrawable);
        }
        holder.image.invalidate();
        return convertView;
    }

    /**
     * Per-row references: image is the tile, container its frame, textView the caption, and bitmap
     * the icon this row owns and must recycle.
     */
    public final class ViewHolder {
        public BorderImageView image;
        public View container;
        public TextView textView;
        public Bitmap bitmap;
    }
}
