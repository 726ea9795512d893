package com.miribex.libadphotoselect.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miribex.libadphotoselect.R;

import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * One square photo cell of the picker grid. Glide runs on the application context, because the
 * grid also resets its cells while its activity is being destroyed.
 */
public class PhotoItemView2 extends FrameLayout {
    private final ImageView imageView;
    private ImageMediaItem dataItem;

    public PhotoItemView2(Context context) {
        super(context);
        inflate(context, R.layout.view_photo_item, this);
        imageView = findViewById(R.id.photo_item_image);
    }

    /** Shows the item's thumbnail in a cell of size x size pixels; the last value is not needed here. */
    public void setDataItem(ImageMediaItem item, int size, int unused) {
        dataItem = item;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        } else {
            params.height = size;
        }
        Glide.with(getContext().getApplicationContext()).load(item == null ? null : item.getUri())
                .override(size).centerCrop().into(imageView);
    }

    public ImageMediaItem getDataItem() {
        return dataItem;
    }

    /** Empties the cell until it is bound again. */
    public void resetItem() {
        Glide.with(getContext().getApplicationContext()).clear(imageView);
        dataItem = null;
    }

    /** Frees the decoded thumbnails that Glide holds in memory. */
    public void pauseItem() {
        Glide.get(getContext()).clearMemory();
    }

    public void resumeItem() {
        Glide.with(getContext().getApplicationContext()).resumeRequests();
    }
}
