/*
 * Replacement of the maker's resource library: a resource that has a picture besides its icon,
 * read from the assets, a file, or downloaded from a URL.
 */
package org.obvivex.sysresource.resource;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import org.obvivex.sysutillib.onlineImage.OnlineImageDownloader;

/**
 * A resource with a picture (imageFileName, located by imageType) and the way it fits a frame.
 */
public class WBImageRes extends WBRes {

    /** How the picture fills its frame: SCALE stretches it, TITLE repeats it as tiles. */
    public enum FitType {
        SCALE, TITLE
    }

    /** Hears the picture of getImageBitmap. */
    public interface ImageLoadListener {

        void onImageLoadFinish(Bitmap bitmap);

        void onImageLoadFailed();
    }

    /** Hears how downloadImageOnlineRes ended, on the main thread. */
    public interface OnImageDownloadListener {

        /** path is the file the picture was saved to. */
        void onDownloadSuccess(String path);

        void onDownloadFailure();
    }

    protected String imageFileName;
    protected LocationType imageType;
    private FitType fitType;

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public LocationType getImageType() {
        return imageType;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public FitType getFitType() {
        return fitType;
    }

    public void setScaleType(FitType fitType) {
        this.fitType = fitType;
    }

    /** The picture at full size, or null when it isn't here or can't be read. */
    public Bitmap getLocalImageBitmap() {
        return loadBitmap(context, imageType, imageFileName);
    }

    /** Loads the picture and tells listener whether it came. */
    public void getImageBitmap(Context context, ImageLoadListener listener) {
        if (context != null && this.context == null) {
            this.context = context;
        }
        Bitmap bitmap = getLocalImageBitmap();
        if (listener == null) {
            return;
        }
        if (bitmap != null) {
            listener.onImageLoadFinish(bitmap);
        } else {
            listener.onImageLoadFailed();
        }
    }

    /** False only for an ONLINE picture that is not downloaded yet, or a CACHE file that is gone. */
    public boolean isImageResInLocal(Context context) {
        if (imageFileName == null || imageType == null) {
            return true;
        }
        if (imageType == LocationType.ONLINE) {
            return onlineCopy(context, imageFileName).exists();
        }
        if (imageType == LocationType.CACHE) {
            return new File(imageFileName).exists();
        }
        return true;
    }

    /**
     * Downloads the picture from the URL in imageFileName into the cache; the resource then reads
     * it from there (its imageType becomes ONLINE).
     */
    public void downloadImageOnlineRes(Context context, final OnImageDownloadListener listener) {
        final String url = imageFileName == null ? "" : imageFileName;
        final File local = onlineCopy(context, url);
        local.getParentFile().mkdirs();
        new OnlineImageDownloader().download(context, url, local.getPath(),
                new OnlineImageDownloader.DownloadListener() {
                    @Override
                    public void imageDownload(String path) {
                        imageType = LocationType.ONLINE;
                        if (listener != null) {
                            listener.onDownloadSuccess(path);
                        }
                    }

                    @Override
                    public void imageDownloadFaile(Exception e) {
                        local.delete();
                        if (listener != null) {
                            listener.onDownloadFailure();
                        }
                    }
                });
    }
}
