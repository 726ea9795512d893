/*
 * Supplies a sticker image from an Android resource id. The id is both the Glide icon and the
 * source decoded by AssetBitmapLoader, which is given the larger of the requested width and
 * height. The last bitmap is reused while its dimensions match, and loading into an ImageView
 * skips Glide.
 */
package com.miribex.squarephoto.square.sticker.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import bitmaputil.AssetBitmapLoader;

public class ResourceImageRes extends ImageRes {

    private int resId;
    private Bitmap bitmap;

    @Override
    protected Object getIcon(Context context) {
        return resId;
    }

    @Override
    public void getImageBitmapAsync(Context context, int width, int height, OnResImageLoadListener onResImageLoadListener) {
        if (onResImageLoadListener != null) {
            Bitmap bitmap = getImageBitmapSync(context, width, height);
            onResImageLoadListener.onImageLoadFinish(bitmap);
        }
    }

    @Override
    public Bitmap getImageBitmapSync(Context context, int width, int height) {
        // A hit needs the decoded bitmap to match both requested dimensions exactly, so a
        // non-square request that decodes to another shape is decoded again each time.
        if (bitmap != null && !bitmap.isRecycled()
                && bitmap.getWidth() == width
                && bitmap.getHeight() == height) {
            return bitmap;
        }

        if(ImageRes.FitType.REPEAT == getFitType()) {
            // Only the larger requested dimension reaches the decoder, e.g. 540 for a 540x300
            // request.
            bitmap = AssetBitmapLoader.decodeResource(context.getResources(),resId,Math.max(width,height));

        } else {
            bitmap = AssetBitmapLoader.decodeResource(context.getResources(),resId,Math.max(width,height));
        }
        return bitmap;
    }

    /**
     * Sets the drawable directly on the view, without Glide, the placeholder or the size override.
     */
    @Override
    public void loadIntoImageView(Context context, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
