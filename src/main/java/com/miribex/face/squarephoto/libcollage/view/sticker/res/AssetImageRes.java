/*
 * Supplies a bitmap for an image resource stored in the app's assets, and keeps the last decoded
 * bitmap in a field. The async entry point runs the sync load on the caller's thread and hands the
 * result to the listener. The sync load decodes again whenever the kept bitmap is missing,
 * recycled, or not exactly width by height.
 */
package com.miribex.face.squarephoto.libcollage.view.sticker.res;

import android.content.Context;
import android.graphics.Bitmap;

import com.miribex.face.squarephoto.libcollage.view.res.ImageRes;

import bitmap.AssetBitmapLoader;

public class AssetImageRes extends ImageRes {
    private String assetFileName;

    private Bitmap bitmap;

    @Override
    public void getImageBitmapAsync(Context context, int width, int height, OnResImageLoadListener onResImageLoadListener) {
        if (onResImageLoadListener != null) {
            onResImageLoadListener.onImageLoadFinish(getImageBitmapSync(context, width, height));
        }

    }

    public String getAssetFileName() {
        return assetFileName;
    }

    @Override
    protected Object getIcon(Context context) {
        return assetFileName;
    }

    @Override
    public Bitmap getImageBitmapSync(Context context, int width, int height) {
        if (bitmap == null
                || bitmap.isRecycled()
                || (bitmap.getWidth() != width
                || bitmap.getHeight() != height)) {
            if (getFitType() == FitType.REPEAT) {
                bitmap = AssetBitmapLoader.loadFromAsset(context.getResources(), assetFileName.replace("file:///android_asset/", ""));
            } else {
                bitmap = AssetBitmapLoader.loadFromAsset(context.getResources(), assetFileName.replace("file:///android_asset/", ""));
            }
        }
        return bitmap;
    }

    public void setAssetFileName(String assetFileName) {
        this.assetFileName = assetFileName;
    }
}
