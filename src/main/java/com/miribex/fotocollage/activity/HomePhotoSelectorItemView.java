/*
 * A square grid cell that shows one photo thumbnail loaded with Glide, plus an index badge and a
 * selection overlay. onMeasure forces the height to match the measured width. setDataItem clears
 * the previous image before loading a new one.
 */
package com.miribex.fotocollage.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.squarephoto.R;
import com.bumptech.glide.Glide;

import org.obvivex.photoselector.service.ImageMediaItem;

public class HomePhotoSelectorItemView extends FrameLayout {
    private ImageView imageView;
    private ImageMediaItem dataItem;
    private Bitmap bitmap;
    private TextView indexText;

    public HomePhotoSelectorItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        ViewGroup viewGroup = (ViewGroup) inflate(getContext(), R.layout.view_photoselector_item, this);

        imageView = (ImageView) findViewById(R.id.imgView);
        indexText = (TextView) findViewById(R.id.imgIndexText);
    }

    /**
     * Clears the ImageView first, so it no longer draws the bitmap, then recycles that bitmap if
     * it exists and is not already recycled.
     */
    public void recycleImage() {
        imageView.setImageBitmap(null);

        if (bitmap != null) {
            if (!bitmap.isRecycled())
                bitmap.recycle();
        }
        bitmap = null;
    }

    public void setIndexNumber(int index) {
        // -1 hides the badge and empties its text. Any other value is shown as is, for example 3
        // shows "3".
        if (index == -1) {
            findViewById(R.id.imgIndex).setVisibility(View.INVISIBLE);
            indexText.setText("");
        } else {
            findViewById(R.id.imgIndex).setVisibility(View.VISIBLE);
            indexText.setText(String.valueOf(index));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec's size for AT_MOST and EXACTLY, and 0 for
        // UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();

        // measure as a square sized by the measured width
        int childHeightSize = getMeasuredHeight();
        // The width becomes an exact spec for both dimensions. For example, a width of 240
        // measures the children and this view at 240 by 240.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

    public void setDataItem(final ImageMediaItem item, int position, final int size) {
        // A null item leaves the current image and data item untouched.
        if (item == null) return;

        recycleImage();

        this.dataItem = item;

        // Glide.with(this) ties the request to this view's lifecycle. Loading into the same
        // ImageView replaces any earlier request for it, so reused cells do not show stale images.
        Glide.with(this)
                .load(item.getUri())
                .into(imageView);
    }

    public void setSelectViewVisable(boolean toShow) {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout.
        if (toShow)
            findViewById(R.id.imgSelectView).setVisibility(VISIBLE);
        else
            findViewById(R.id.imgSelectView).setVisibility(INVISIBLE);
    }

    public ImageMediaItem getItem() {
        return dataItem;
    }

    private GridView gridView = null;

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }
}
