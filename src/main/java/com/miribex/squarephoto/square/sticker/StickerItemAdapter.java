/*
 * Shows the images of one StickerGroupBean in a RecyclerView. Each holder loads its image, shows a
 * download badge when that image still needs downloading, and passes taps to an optional listener
 * together with the ImageRes currently bound to it.
 */
package com.miribex.squarephoto.square.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.square.sticker.res.ImageRes;

public class StickerItemAdapter extends RecyclerView.Adapter {
    final Context mContext;
    private final StickerGroupBean stickerGroupBean;

    public StickerItemAdapter(Context mContext, StickerGroupBean stickerGroupBean) {
        this.mContext = mContext;
        this.stickerGroupBean = stickerGroupBean;
    }

    @Override
    public int getItemCount() {
        // The bean must be non-null; its count is 0 while it has no image list.
        return stickerGroupBean.getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds StickerItemViewHolder.
        onBindViewHolder((StickerItemViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull StickerItemViewHolder holder, int position) {
        ImageRes res = stickerGroupBean.getRes(position);
        holder.bindData(res);
    }

    @NonNull
    @Override
    public StickerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickerItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_bottom_sticker_item, parent, false));
    }

    class StickerItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final ImageView download;
        private ImageRes res;

        public StickerItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            download = itemView.findViewById(R.id.download);

            // The click handler reads res and mListener when the tap happens, so a reused holder
            // reports its current item and a listener set later still works.
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(res);
                }
            });
        }

        public void bindData(ImageRes res) {
            this.res = res;
            // res must be non-null, so position has to be within the bean's list.
            res.loadIntoImageView(mContext, imageView);
            // Both branches set visibility because holders are reused, and a badge left from an
            // earlier item would otherwise stay shown.
            if (res.isNeedDownload(mContext)) {
                download.setVisibility(View.VISIBLE);
            } else {
                download.setVisibility(View.GONE);
            }
        }


    }

    /**
     * While null, taps on items are ignored.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(ImageRes res);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
