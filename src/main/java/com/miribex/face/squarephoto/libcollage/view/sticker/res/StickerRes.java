/*
 * Extends WBImageRes to decode sticker images and icons from three kinds of location: resources,
 * assets, and a cache path on disk. Cache-path files are read through a FileInputStream in
 * getCacheBitmap, while the other types go through the asset loader or the superclass. When no
 * icon file name is set, the icon falls back to the main image sampled at 2. A separate overload
 * scales that image so its longer side equals a requested width.
 */
package com.miribex.face.squarephoto.libcollage.view.sticker.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import bitmap.AssetBitmapLoader;

import org.obvivex.sysresource.resource.WBImageRes;

public class StickerRes extends WBImageRes {

    /**
     * Decodes the file at path with the given inSampleSize, so 2 halves each dimension. Returns
     * null if the file cannot be opened or decoded, and prints any IO error.
     */
    private Bitmap getCacheBitmap(Context pContext, String path, int sampleSizes) {
        Bitmap b = null;
        try (InputStream inputStream = new FileInputStream(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSizes;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            b = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    public Bitmap getIconBitmap() {
        // With no icon file, the main image is loaded from assets at sample size 2 and used as the
        // icon.
        if (getIconFileName() == null)
            return AssetBitmapLoader.loadFromAssetSampled(getResources(),imageFileName, 2);
        if (getIconType() == LocationType.CACHE)
            return this.getCacheBitmap(context, getIconFileName(), 1);
        else
            return super.getIconBitmap();
    }

    @Override
    public void getImageBitmap(Context context, OnImageLoadListener onImageLoadListener) {
        // A null imageType reports failure, but execution goes on. No branch below matches null,
        // so nothing else is sent.
        if (imageType == null) {
            if (onImageLoadListener != null) onImageLoadListener.onImageLoadFailed();
        }
        Bitmap bitmap;
        // RES and ASSERT both load imageFileName through the asset loader and pass the result on
        // even if it is null. Only the CACHE branch turns a null bitmap into onImageLoadFailed.
        if (imageType == LocationType.RES) {
            bitmap = AssetBitmapLoader.loadFromAsset(getResources(),imageFileName);
            if (onImageLoadListener != null) onImageLoadListener.onImageLoadFinish(bitmap);
        } else if (imageType == LocationType.ASSERT) {
            bitmap = AssetBitmapLoader.loadFromAsset(getResources(),imageFileName);
            if (onImageLoadListener != null) onImageLoadListener.onImageLoadFinish(bitmap);
        } else if (imageType == LocationType.CACHE) {
            bitmap = this.getCacheBitmap(context, getImageFileName(), 1);
            if (onImageLoadListener != null) {
                if (bitmap == null) onImageLoadListener.onImageLoadFailed();
                else onImageLoadListener.onImageLoadFinish(bitmap);
            }
        }
    }

    @Override
    public Bitmap getLocalImageBitmap() {
        Bitmap mBitmap = null;
        if (imageType == null) {
            return null;
        }

        // Only CACHE is decoded here; every other non-null type uses the superclass loader.
        if (imageType == LocationType.CACHE) {
            mBitmap = this.getCacheBitmap(context, getImageFileName(), 1);
        } else {
            mBitmap = super.getLocalImageBitmap();
        }
        return mBitmap;
    }


    // 缩放icon用
    public Bitmap getIconBitmap(int width, int height) {
        Bitmap mBitmap = AssetBitmapLoader.loadFromAssetSampled(context.getResources(),imageFileName, 2);
        if (mBitmap == null || mBitmap.isRecycled()) {
            return null;
        }
        // The scale is width over the longer side, and height is ignored. A 200x100 sampled image
        // with width 50 gives 0.25 and a 50x25 result.
        float change = width / (float) (mBitmap.getWidth() > mBitmap.getHeight() ? mBitmap.getWidth() : mBitmap.getHeight());
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(change, change);
        Bitmap old = mBitmap;
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mMatrix, true);
        // createBitmap can hand back the source itself when nothing changes, so the source is
        // recycled only when a new bitmap was made.
        if (old != mBitmap)if(!old.isRecycled())old.recycle();
        return mBitmap;
    }

}
