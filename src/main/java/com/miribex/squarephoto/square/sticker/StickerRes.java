package com.miribex.squarephoto.square.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import bitmaputil.AssetBitmapLoader;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class StickerRes extends WBImageRes {

    private Bitmap getCacheBitmap(Context mContext, String filePath, int sampleSize) {
        Bitmap bitmap = null;
        try (InputStream is = new FileInputStream(filePath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            options.inPurgeable = true;// 同时设置才会有效
            options.inInputShareable = true;// 当系统内存不够时候图片自动被回收
            // set image's color mode to 32-bits (true-color)
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public Bitmap getIconBitmap() {
        if (getIconFileName() == null)
            return AssetBitmapLoader.loadSampled(getResources(), imageFileName, 2);
        if (getIconType() == LocationType.CACHE) {
            return getCacheBitmap(context, getIconFileName(), 1);
        }
        return super.getIconBitmap();
    }

    @Override
    public void getImageBitmap(Context mContext, ImageLoadListener callback) {
        if ((this.imageType == null) && (callback != null)) {
            callback.onImageLoadFailed();
        }
        if (this.imageType == WBRes.LocationType.RES) {
            if (callback != null) {
                callback.onImageLoadFinish(AssetBitmapLoader.load(getResources(), imageFileName));
            }
        } else if (this.imageType == WBRes.LocationType.ASSERT) {
            if (callback != null) {
                callback.onImageLoadFinish(AssetBitmapLoader.load(getResources(), imageFileName));
            }
        } else if (this.imageType == WBRes.LocationType.CACHE) {
            Bitmap bmp = getCacheBitmap(mContext, this.getImageFileName(), 1);
            if (callback != null) {
                if (bmp == null)
                    callback.onImageLoadFailed();
                else
                    callback.onImageLoadFinish(bmp);
            }
        }
    }

    @Override
    public Bitmap getLocalImageBitmap() {
        if (this.imageType == null)
            return null;

        if (this.imageType == LocationType.CACHE) {
            return getCacheBitmap(context, getImageFileName(), 1);
        }
        return super.getLocalImageBitmap();
    }

    public Bitmap getIconBitmap(int w,int h) {
        Bitmap bitmap = AssetBitmapLoader.loadSampled(context.getResources(), imageFileName, 2);
        if (null != bitmap && !bitmap.isRecycled()) {
            // scale so that the longer side becomes w
            float scale = 1f;
            if(bitmap.getWidth()>bitmap.getHeight()){
                scale = w;
                scale /= bitmap.getWidth();
            }else{
                scale = w;
                scale /= bitmap.getHeight();
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap desbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != desbitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return desbitmap;
        }
        return null;
    }
}
