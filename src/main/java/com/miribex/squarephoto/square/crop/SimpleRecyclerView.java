/*
 * Shows a list of drawable icons in a scrolling strip, highlights the one at the selected
 * position, and reports taps by adapter position through OnItemClickListener. setSize fixes the
 * square side that new item views get, setIcons swaps the list and the listener, and
 * selectedPosition moves the highlight; each of the last two rebinds every item.
 */
package com.miribex.squarephoto.square.crop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row (or column) of icons for the bottom panels: each icon is a square as high as the row, the
 * selected one is framed, and a tap reports its position.
 */
public class SimpleRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int SELECTED_COLOR = 0xFF00EBE8;

    private List<Integer> icons = new ArrayList<>();
    private OnItemClickListener clickListener;
    /**
     * -1 highlights nothing.
     */
    private int selected = -1;
    private int itemSize;

    public SimpleRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new IconAdapter());
    }

    /** The row's width and height in pixels (or MATCH_PARENT / WRAP_CONTENT); icons are as high. */
    public void setSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Read only when item views are created, so views made before a size change keep their old
        // side.
        itemSize = height;
    }

    /** 0 lays the icons out in a row, 1 in a column. */
    public void setOrientation(int orientation) {
        ((LinearLayoutManager) getLayoutManager()).setOrientation(orientation);
    }

    public void selectedPosition(int position) {
        selected = position;
        getAdapter().notifyDataSetChanged();
    }

    public void setIcons(List<Integer> icons, OnItemClickListener listener) {
        this.icons = icons;
        this.clickListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    private class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView icon = new ImageView(parent.getContext());
            // Without a positive size, the icons wrap their content and get no padding; a 96 pixel
            // side gets 12 pixels of padding on each edge.
            int side = itemSize > 0 ? itemSize : ViewGroup.LayoutParams.WRAP_CONTENT;
            icon.setLayoutParams(new RecyclerView.LayoutParams(side, side));
            int padding = side > 0 ? side / 8 : 0;
            icon.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(icon) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ImageView icon = (ImageView) holder.itemView;
            icon.setImageResource(icons.get(position));
            icon.setSelected(position == selected);
            // Background 0 is transparent, which clears a highlight left on a recycled view.
            icon.setBackgroundColor(position == selected ? SELECTED_COLOR : 0);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time rather than the bound one, and drops taps on
                    // a view whose item is gone or not yet laid out (NO_POSITION).
                    int at = holder.getAdapterPosition();
                    if (clickListener != null && at != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(at);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return icons.size();
        }
    }
}
