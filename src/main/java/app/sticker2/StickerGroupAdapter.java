/*
 * Supplies item views for the sticker groups held by the shared StickerGroupManager. getView
 * inflates a row or reuses one, frees the bitmap the row showed before, then fills in the image,
 * title, new badge and lock badge from the group at that position. Every holder is tracked so
 * clearHolders can recycle every bitmap on screen. setGroupIndex does this before asking the list
 * to redraw.
 */
package app.sticker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.libsticker.R;

import java.util.ArrayList;
import java.util.List;

import storage.EffectStorage;
import stickerdata.StickerKeys;

public class StickerGroupAdapter extends BaseAdapter {
    /**
     * Every holder ever inflated, so clearHolders can free their bitmaps; reused views are added
     * back after clearHolders.
     */
    private List<ViewHolder> holders;
    private StickerGroupManager source;
    private Context context;
    private int groupIndex = 0;

    private static class ViewHolder {
        public ImageView image;
        public TextView title;
        public ImageView newBadge;
        public ImageView lockBadge;
        public View layout;

        public void recycle() {
            recycleImage(this.image);
        }

        /**
         * The view is cleared before the bitmap is recycled, so it never draws a recycled bitmap.
         * Removing the callback stops the old drawable from invalidating the view. Because the
         * drawable is cast to BitmapDrawable, only bitmaps may be set on these image views.
         */
        private void recycleImage(ImageView imgView) {
            if (imgView != null) {
                Drawable d = imgView.getDrawable();
                imgView.setImageBitmap(null);
                if (d != null) {
                    BitmapDrawable bd = (BitmapDrawable) d;
                    bd.setCallback(null);
                    Bitmap bm = bd.getBitmap();
                    if (bm != null && !bm.isRecycled()) {
                        bm.recycle();
                    }
                }
            }
        }
    }

    public StickerGroupAdapter(Context context) {
        this.source = StickerGroupManager.getInstance(context);
        this.holders = new ArrayList<ViewHolder>();
        this.context = context;
    }

    /**
     * Frees the bitmap of every tracked holder and then forgets the holders. Views still on screen
     * register their holder again the next time getView reuses them.
     */
    public void clearHolders() {
        for (ViewHolder vh : this.holders) {
            vh.recycle();
        }
        this.holders.clear();
    }

    /**
     * All shown bitmaps are freed first. notifyDataSetChanged then makes the list call getView
     * again for the visible rows, which reloads their icons.
     */
    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
        clearHolders();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Without a manager the list is empty, and getItem likewise returns null.
        return this.source != null ? this.source.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.source != null ? this.source.getRes(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.view_sticker_group_item_new, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) view.findViewById(R.id.sticker_item_image);
            viewHolder.title = (TextView) view.findViewById(R.id.sticker_item_text);
            viewHolder.newBadge = (ImageView) view.findViewById(R.id.img_sticker_new);
            viewHolder.lockBadge = (ImageView) view.findViewById(R.id.img_sticker_lock);
            viewHolder.layout = view.findViewById(R.id.sticker_item_layout);
            view.setTag(viewHolder);
            this.holders.add(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
            // The bitmap left over from this row's previous position is freed before the new icon
            // is set, so scrolling does not pile up bitmaps.
            viewHolder.recycle();
            // contains keeps one entry per holder. The holder may have been dropped by
            // clearHolders while its view stayed alive.
            if (!this.holders.contains(viewHolder)) {
                this.holders.add(viewHolder);
            }
        }

        if (this.source != null) {
            // The group receives the image view and the new-badge view when its icon bitmap is
            // fetched, and the returned bitmap is then shown in the image view.
            Bitmap bitmap = this.source.getRes(position).getIconBitmap(viewHolder.image, viewHolder.newBadge);
            viewHolder.image.setImageBitmap(bitmap);
            String iconTitle = this.source.getRes(position).getName();
            viewHolder.title.setText(iconTitle);
        }

        // The new badge follows the group's isNew flag, which StickerGroupManager sets when it
        // builds the list.
        if (this.source.getRes(position).isNew()) {
            viewHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newBadge.setVisibility(View.GONE);
        }

        // Locked groups show the lock badge until an unlock entry is stored under their name
        if (this.source.getRes(position).isLocked() && EffectStorage.getString(context, StickerKeys.PREFS_NAME, this.source.getRes(position).getName()) == null) {
            viewHolder.lockBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockBadge.setVisibility(View.GONE);
        }

        return view;
    }
}
