/*
 * Supplies a sticker image from a file path on the device. The path itself is the Glide icon.
 * Bitmap requests decode the file at the requested width and height through AssetBitmapLoader and
 * reuse the last bitmap while its size matches, and the async method just runs the synchronous
 * decode and reports the result.
 */
package com.miribex.squarephoto.square.sticker.res;

import android.content.Context;
import android.graphics.Bitmap;

import bitmaputil.AssetBitmapLoader;

public class LocalFileImageRes extends ImageRes {

    /**
     * Passed unchanged to both Glide and the file decoder.
     */
    private String localFileName;
    private Bitmap bitmap;

    @Override
    protected Object getIcon(Context context) {
        return localFileName;
    }

    public String getLocalFileName() {
        return localFileName;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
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

        // A hit needs the decoded bitmap's real dimensions to equal the request; if the decoder
        // returns another size, the file is decoded again on the next call.
        if (bitmap != null && !bitmap.isRecycled()
                && bitmap.getWidth() == width
                && bitmap.getHeight() == height) {
            return bitmap;
        }

        if (ImageRes.FitType.REPEAT == getFitType()) {
            bitmap = AssetBitmapLoader.loadFileBitmap(localFileName, width, height);

        } else {
            bitmap = AssetBitmapLoader.loadFileBitmap(localFileName, width, height);
        }
        return bitmap;
    }
}
