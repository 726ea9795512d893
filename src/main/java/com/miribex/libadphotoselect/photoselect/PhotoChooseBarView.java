/*
 * Keeps an ordered list of chosen media items in step with a row of thumbnail views inside the
 * scroll view: item i is the view at child index i of the row, because every add, removal and
 * clear touches both. addItem and setItems stop at max items, a tap on a thumbnail removes that
 * item, and each change passes the list to onChooseListChanged. confirmChoose sends the uris with
 * a copy of the items, and release empties both and drops the listener.
 */
package com.miribex.libadphotoselect.photoselect;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * The strip of chosen photos under the multi picker's grid. A tap on a thumbnail takes it out;
 * confirmChoose hands the choice on.
 */
public class PhotoChooseBarView extends HorizontalScrollView {

    public interface OnChooseClickListener {
        /** The chosen items after each change. */
        void onChooseListChanged(List list);

        /** The choice is confirmed: the uris and the items, in the order chosen. */
        void onChooseSelectionChanged(List list, List chooseList);

        void onChooseItemRemoved(ImageMediaItem photo);
    }

    private final LinearLayout row;
    private final List<ImageMediaItem> items = new ArrayList<>();
    private OnChooseClickListener listener;
    /**
     * 9 unless setMax is called; setMax does not trim items that are already chosen.
     */
    private int max = 9;

    public PhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setOnChooseClickListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getItemCount() {
        return items.size();
    }

    /** Adds the item at the end unless max items are chosen already. */
    public void addItem(ImageMediaItem item) {
        // Null items are ignored, and once max items are held, further adds are dropped with no
        // callback.
        if (item == null || items.size() >= max) {
            return;
        }
        items.add(item);
        row.addView(thumbnail(item));
        if (listener != null) {
            // The list passed is the field itself, not a copy, so it changes along with later
            // edits.
            listener.onChooseListChanged(items);
        }
    }

    /** Replaces the choice; null entries (slots still to fill) are left out. */
    public void setItems(List<ImageMediaItem> chosen) {
        items.clear();
        row.removeAllViews();
        for (ImageMediaItem item : chosen) {
            // With max 9 and 12 non-null entries, only the first 9 are kept, in their given order.
            if (item != null && items.size() < max) {
                items.add(item);
                row.addView(thumbnail(item));
            }
        }
        // The callback fires even when chosen is empty or nothing changed.
        if (listener != null) {
            listener.onChooseListChanged(items);
        }
    }

    public void confirmChoose() {
        List<Uri> uris = new ArrayList<>();
        for (ImageMediaItem item : items) {
            uris.add(item.getUri());
        }
        if (listener != null) {
            // The uris are built in item order, so uri i belongs to item i; the items are copied,
            // so later changes to the bar do not alter the list the listener holds.
            listener.onChooseSelectionChanged(uris, new ArrayList<>(items));
        }
    }

    public void release() {
        items.clear();
        row.removeAllViews();
        // After release, taps and adds still change the row but report to no one until a listener
        // is set again.
        listener = null;
    }

    private View thumbnail(ImageMediaItem item) {
        // One size serves both the square layout and the Glide override, so the decoded thumbnail
        // matches the cell.
        int size = getResources().getDimensionPixelSize(com.miribex.libadphotoselect.R.dimen.photo_choose_item_size);
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        view.setOnClickListener(v -> {
            // The index is looked up at tap time, because earlier removals shift positions:
            // removing the first of three thumbnails moves the third one to index 1, which matches
            // items.remove(1).
            int index = row.indexOfChild(v);
            ImageMediaItem removed = items.remove(index);
            row.removeViewAt(index);
            if (listener != null) {
                listener.onChooseItemRemoved(removed);
                listener.onChooseListChanged(items);
            }
        });
        Glide.with(getContext().getApplicationContext()).load(item.getUri()).override(size).centerCrop().into(view);
        return view;
    }
}
