/*
 * Describes one background resource whose icon and full image can come from app resources, assets,
 * or a file path (the CACHE location type), plus fields recording download state. The icon and
 * image getters handle CACHE by decoding the file themselves through getCacheBitmap and hand every
 * other type to the WBImageRes superclass. getImageBitmap delivers its result to the listener
 * within the call rather than returning it.
 */
package com.miribex.face.squarephoto.libcollage.view.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import bitmaputil.AssetBitmapLoader;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class BgRes extends WBImageRes {
    /**
     * The path and download fields are only stored and returned here; nothing in this class reads
     * them.
     */
    private String contentFilePath, contentUriPath, contentDirectory;
    /**
     * New instances count as downloadable resources until setIsDownloadRes(false) is called.
     */
    private boolean isDownloadRes = true;
    private int materialID = 0;
    private String contentDownFilePath;
    private boolean isDownloading = false;

    @Override
    public Bitmap getIconBitmap() {
        // Without an icon name there is nothing to load, so null is returned before the type is
        // checked.
        if (this.getIconFileName() == null) {
            return null;
        }
        if (this.getIconType() == WBRes.LocationType.CACHE) {
            return getCacheBitmap(context, this.getIconFileName(), 1);
        }
        return super.getIconBitmap();
    }

    @Override
    public Bitmap getLocalImageBitmap() {
        if (imageType == WBRes.LocationType.CACHE) {
            return getCacheBitmap(context, this.getImageFileName(), 1);
        }
        return super.getLocalImageBitmap();
    }

    @Override
    public void getImageBitmap(Context context, WBImageRes.ImageLoadListener listener) {
        // A null type fails the listener and then matches none of the branches below, so exactly
        // one callback fires.
        if (this.imageType == null && listener != null) {
            listener.onImageLoadFailed();
        }
        // Resource and asset types both load through AssetBitmapLoader with the same arguments;
        // with a null listener they skip loading entirely.
        if (imageType == WBRes.LocationType.RES) {
            if (listener != null) {
                listener.onImageLoadFinish(AssetBitmapLoader.load(getResources(), imageFileName));
            }
        } else if (imageType == WBRes.LocationType.ASSERT) {
            if (listener != null) {
                listener.onImageLoadFinish(AssetBitmapLoader.load(getResources(), imageFileName));
            }
        } else if (imageType == WBRes.LocationType.CACHE) {
            // This may be null if the file cannot be opened or decoded; the listener then
            // receives onImageLoadFailed.
            Bitmap b = getCacheBitmap(context, this.getImageFileName(), 1);
            if (listener != null) {
                if (b == null)
                    listener.onImageLoadFailed();
                else
                    listener.onImageLoadFinish(b);
            }
        }
    }

    /**
     * Decodes the file at fileName in ARGB_8888, at full size when inSampleSize is 1 (2 would
     * halve each dimension). A missing or unreadable file raises an IOException, which is printed
     * and leaves the result null; try-with-resources closes the stream on both paths.
     */
    private Bitmap getCacheBitmap(Context context, String fileName, int inSampleSize) {
        Bitmap matrixBitmap = null;
        try (InputStream is = new FileInputStream(fileName)) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = inSampleSize;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            matrixBitmap = BitmapFactory.decodeStream(is, null, opt);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return matrixBitmap;
    }

    public String getContentDirectory() {
        return contentDirectory;
    }

    public String getContentDownFilePath() {
        return contentDownFilePath;
    }

    public String getContentFilePath() {
        return contentFilePath;
    }

    public String getContentUriPath() {
        return contentUriPath;
    }

    public int getMaterialId() {
        return materialID;
    }

    public boolean isDownloadRes() {
        return isDownloadRes;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setContentDirectory(String contentDirectory) {
        this.contentDirectory = contentDirectory;
    }

    public void setContentDownFilePath(String contentDownFilePath) {
        this.contentDownFilePath = contentDownFilePath;
    }

    public void setContentFilePath(String contentFilePath) {
        this.contentFilePath = contentFilePath;
    }

    public void setContentUriPath(String contentUriPath) {
        this.contentUriPath = contentUriPath;
    }

    public void setDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    public void setIsDownloadRes(boolean isDownloadRes) {
        this.isDownloadRes = isDownloadRes;
    }

    public void setMaterialId(int materialID) {
        this.materialID = materialID;
    }

}
