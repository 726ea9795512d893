/*
 * Represents an image resource that is fetched as a zip from a URL and unpacked under the app's
 * files directory. Whether a download is needed depends only on whether root/id.data exists, and
 * the icon, the sync bitmap and the async path all branch on that check. getImageBitmapAsync
 * starts downloadImageRes, which saves the zip as root/name.zip, unpacks it into the root folder,
 * then reports back. The isDownloading flag drops repeat requests while a download is running.
 * Every path is built from the files dir, "material", rootFileName and getName(), so these must be
 * set before any path is built.
 */
package com.miribex.face.squarephoto.libcollage.view.sticker.res;

import android.content.Context;
import android.graphics.Bitmap;

import com.miribex.face.squarephoto.libcollage.view.res.ImageRes;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;
import java.io.IOException;

import bitmap.AssetBitmapLoader;

import org.obvivex.sysutillib.onlineImage.OnlineImageDownloader;

public class OnlineImageRes extends ImageRes {
    private String iconUri;
    private String dataZip;
    private Bitmap bitmap;
    /**
     * Folder level between material/ and the resource name; it stays "default" unless
     * setRootFileName is called.
     */
    private String rootFileName="default";

    public String getDataZip() {
        return dataZip;
    }

    public String getIconUri() {
        return iconUri;
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Set and cleared only by getImageBitmapAsync and its download callbacks; downloadImageRes
     * never touches it.
     */
    private boolean isDownloading = false;

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    /**
     * Stores the zip's download URL, which downloadImageRes reads as dataZip.
     */
    public void setZipUri(String dataZip) {
        this.dataZip = dataZip;
    }
    /**
     * Synchronized on this instance only while setting up and starting the download; the callbacks
     * run later, outside the lock. The listener is called without a null check when the context is
     * null and when the download fails, so it must be non-null on those paths.
     */
    public synchronized void downloadImageRes(final Context context, final OnResImageDownLoadListener onResImageDownLoadListener){
        if(context==null)
        {
            onResImageDownLoadListener.onImageDownLoadFailed();
            return;
        }

        // The .tmp file beside the zip is created before the download and deleted after a
        // successful unzip or a failed download. Any leftover from an earlier run is removed
        // first.
        final File file = new File(getDownloadZipPath(context));
        final File tmp = new File(file.getPath()+".tmp");
        if(tmp.exists())
        {
            FileUtils.delete(tmp);
        }
        FileUtils.createOrExistsDir(file.getParentFile());
        FileUtils.createOrExistsFile(tmp);

        OnlineImageDownloader onlineImageDownloader = new OnlineImageDownloader();
        onlineImageDownloader.download(context,
                dataZip,
                file.getPath(),
                new OnlineImageDownloader.DownloadListener() {
                    @Override
                    public void imageDownload(String filePath) {
                        try {
                            // Unzips into the root folder, which also holds the zip.
                            // isNeedDownload turns false only if the archive puts id.data at its
                            // top level. On IOException the whole folder is emptied, so a partial
                            // unpack is never taken as ready.
                            ZipUtils.unzipFile(filePath,getRootFilePath(context));
                            if(onResImageDownLoadListener!=null)onResImageDownLoadListener.onImageDownLoadFinish();
                            FileUtils.delete(tmp);
                        } catch (IOException e) {
                            FileUtils.deleteAllInDir(getRootFilePath(context));
                            if(onResImageDownLoadListener!=null)
                            onResImageDownLoadListener.onImageDownLoadFailed();
                        }
                    }

                    @Override
                    public void imageDownloadFaile(Exception e) {
                        onResImageDownLoadListener.onImageDownLoadFailed();
                        FileUtils.delete(tmp);
                    }
                });

    }

    public String getDownloadFilePath(Context context){
       // Example: with files dir /data/files, rootFileName default, name cat and id 7, this gives
       // /data/files/material/default/cat/7.data.
       return getRootFilePath(context)+"/"+getId()+".data";
    }
    public String getDownloadZipPath(Context context){
        return getRootFilePath(context)+"/"+getName()+".zip";
    }



    @Override
    protected Object getIcon(Context context) {
        // Until the data file exists, the icon comes from the remote iconUri; after that, the
        // unpacked data file itself serves as the icon.
        if(isNeedDownload(context)){
            return iconUri;
        }else{
            return getDownloadFilePath(context);
        }
    }

    @Override
    public void getImageBitmapAsync(Context context, int width, int height, OnResImageLoadListener onResImageLoadListener) {
        if (onResImageLoadListener != null) {
            if (isNeedDownload(context)) {
                // A second request made while a download is running returns without ever calling
                // its listener.
                if(isDownloading)return;
                isDownloading = true;
                downloadImageRes(context, new OnResImageDownLoadListener() {
                    @Override
                    public void onImageDownLoadFailed() {
                        isDownloading = false;
                        onResImageLoadListener.onImageLoadFailed();
                    }

                    @Override
                    public void onImageDownLoadFinish() {
                        isDownloading = false;
                        // After success the bitmap is decoded from the new data file at the
                        // requested size. It can still be null if the archive lacked id.data.
                        onResImageLoadListener.onImageLoadFinish(getImageBitmapSync(context,width,height));
                    }
                });
            }else {
                onResImageLoadListener.onImageLoadFinish(getImageBitmapSync(context, width, height));
            }
        }
    }

    @Override
    public Bitmap getImageBitmapSync(Context context, int width, int height) {
        if (bitmap == null
                || bitmap.isRecycled()
                || (bitmap.getWidth() != width
                || bitmap.getHeight() != height)) {
            // Returns null instead of downloading; only the async path fetches the zip.
            if(isNeedDownload(context)){
                return null;
            }
                bitmap = AssetBitmapLoader.decodeFileScaled(getDownloadFilePath(context), width, height);
        }
        return bitmap;
    }

    public void setRootFileName(String rootFileName) {
        this.rootFileName = rootFileName;
    }
    public String getRootFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/material/"+rootFileName+"/" + getName();
    }

    @Override
    public boolean isNeedDownload(Context context) {
        // Checks only that the file exists, not its content, so any file at that path counts as
        // downloaded.
        return !new File(getDownloadFilePath(context)).exists();
    }
}
