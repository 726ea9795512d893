/*
 * Replacement of the maker's resource library: a row of image items.
 */
package org.obvivex.sysresource.resource.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import imageadapter.ImageLayoutAdapter;

/**
 * Shows the items of an ImageLayoutAdapter in one row that scrolls sideways. A tap selects the
 * item and tells itemClickListener.
 */
public class ResImageLayout extends HorizontalScrollView {

    /** Hears a tapped item: its view, its id and its name. */
    public interface OnImageItemClickListener {
        void onImageItemClick(View view, int id, String name);
    }

    public OnImageItemClickListener itemClickListener;

    private final LinearLayout row;
    private ImageLayoutAdapter adapter;
    private int selectedPosition = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }
    };

    public ResImageLayout(Context context) {
        this(context, null);
    }

    public ResImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** The item to show selected, now or once an adapter is set. */
    public void setSelectImageLocation(int position) {
        selectedPosition = position;
        if (adapter != null) {
            adapter.setSelectedPosition(position);
        }
    }

    public void setAdapter(ImageLayoutAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            adapter.setSelectedPosition(selectedPosition);
        }
        fillRow();
    }

    private void fillRow() {
        int count = adapter == null ? 0 : adapter.getCount();
        while (row.getChildCount() > count) {
            row.removeViewAt(row.getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            View old = row.getChildAt(i);
            View item = adapter.getView(i, old, row);
            if (item != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                row.addView(item, i);
            }
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    adapter.setSelectedPosition(position);
                    if (itemClickListener != null) {
                        itemClickListener.onImageItemClick(v, (int) adapter.getItemId(position),
                                String.valueOf(adapter.getItem(position)));
                    }
                }
            });
        }
    }
}
