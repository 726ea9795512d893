package com.miribex.squarephoto.square.sticker.res;

import android.content.Context;
import android.graphics.Bitmap;

import bitmaputil.AssetBitmapLoader;

public class AssetImageRes extends ImageRes {

    private String assetFileName;
    private Bitmap bitmap;

    @Override
    protected Object getIcon(Context context) {
        return assetFileName;
    }

    /**
     * Runs on the caller's thread and calls back before returning; with a null listener nothing is
     * loaded at all.
     */
    @Override
    public void getImageBitmapAsync(Context context, int width, int height, OnResImageLoadListener onResImageLoadListener) {
        if (onResImageLoadListener != null) {
            Bitmap bitmap = getImageBitmapSync(context, width, height);
            onResImageLoadListener.onImageLoadFinish(bitmap);
        }
    }

    @Override
    public Bitmap getImageBitmapSync(Context context, int width, int height) {

        // The loader is given no size, so this cache hit needs the asset's own dimensions to equal
        // the request; otherwise each call decodes again and replaces the cached bitmap.
        if (bitmap != null && !bitmap.isRecycled()
                && bitmap.getWidth() == width
                && bitmap.getHeight() == height) {
            return bitmap;
        }

        if (ImageRes.FitType.REPEAT == getFitType()) {
            bitmap = AssetBitmapLoader.load(context.getResources(), assetFileName.replace("file:///android_asset/", ""));
        } else {
            bitmap = AssetBitmapLoader.load(context.getResources(), assetFileName.replace("file:///android_asset/", ""));
        }
        return bitmap;
    }

    public String getAssetFileName() {
        return assetFileName;
    }

    public void setAssetFileName(String assetFileName) {
        this.assetFileName = assetFileName;
    }
}
