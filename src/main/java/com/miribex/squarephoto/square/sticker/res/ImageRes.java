/*
 * Defines the common base for sticker image sources. Each subclass produces a bitmap of a
 * requested size, either returned directly or delivered through a load listener, and supplies an
 * icon object that Glide loads into an ImageView. Calls without a size use the stored width and
 * height (540 by default) or the square icon size (240 by default). The download hooks report
 * nothing to download unless a subclass overrides them.
 */
package com.miribex.squarephoto.square.sticker.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.miribex.squarephoto.R;
import com.bumptech.glide.Glide;

public abstract class ImageRes {

    /**
     * Tells subclasses how the image should fill its area; they read it when loading.
     */
    public enum FitType {
        REPEAT,
        SCALE
    }

    public interface OnResImageDownLoadListener {
        void onImageDownLoadFailed();

        void onImageDownLoadFinish();
    }

    /**
     * Receives the outcome of a bitmap load; the failure callback is used by sources that must
     * download before decoding.
     */
    public interface OnResImageLoadListener {
        void onImageLoadFailed();

        void onImageLoadFinish(Bitmap bitmap);
    }

    private int id;
    private String name;
    private FitType fitType;

    /**
     * Default target size for bitmap requests that give no width and height.
     */
    private int width = 540;
    private int height = 540;
    /**
     * Edge length of the square icon bitmap, and the Glide size used when the view has no width
     * yet.
     */
    private int iconSize = 240;

    /**
     * Returns the object passed to Glide's load: a path string, a colour int, a resource id or a
     * URI, depending on the subclass.
     */
    protected abstract Object getIcon(Context context);

    public void getIconBitmapAsync(Context context, OnResImageLoadListener onResImageLoadListener) {
        getImageBitmapAsync(context, iconSize, iconSize, onResImageLoadListener);
    }

    public Bitmap getIconBitmapSync(Context context) {
        return getImageBitmapSync(context, iconSize, iconSize);
    }

    public abstract void getImageBitmapAsync(Context context, int width, int height, OnResImageLoadListener onResImageLoadListener);

    public void getImageBitmapAsync(Context context, OnResImageLoadListener onResImageLoadListener) {
        getImageBitmapAsync(context, width, height, onResImageLoadListener);
    }

    public abstract Bitmap getImageBitmapSync(Context context, int width, int height);

    public Bitmap getImageBitmapSync(Context context) {
        return getImageBitmapSync(context, width, height);
    }

    /**
     * A null view is ignored; the single-argument override makes the requested size square, using
     * the view width for both sides.
     */
    public void loadIntoImageView(Context context, ImageView imageView) {
        if (imageView == null)
            return;

        // Use the view's width when it is laid out, otherwise fall back to the icon size
        Glide.with(context).load(getIcon(context))
                .override(imageView.getWidth() > 0 ? imageView.getWidth(): iconSize)
                .placeholder(R.drawable.bg_placeholder).into(imageView);
    }

    public FitType getFitType() {
        return fitType;
    }

    public int getHeight() {
        return height;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    /**
     * By default a source is always available locally; only download-backed subclasses override
     * these two checks.
     */
    public boolean isDownloading() {
        return false;
    }

    public boolean isNeedDownload(Context context) {
        return false;
    }

    public void setFitType(FitType fitType) {
        this.fitType = fitType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
