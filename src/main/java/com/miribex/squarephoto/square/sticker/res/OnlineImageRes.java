/*
 * Supplies a sticker image that comes as a zip from the network and is cached under the app's
 * files directory after first use. Until the extracted data file exists, the icon is the remote
 * icon URI, and async bitmap requests start a download. The zip is fetched into the root folder,
 * unzipped there, and then the data file named after the id is decoded. A .tmp marker sits beside
 * the zip while a download runs, and the isDownloading flag makes a second async request return
 * without starting another download or receiving any callback.
 */
package com.miribex.squarephoto.square.sticker.res;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;
import java.io.IOException;

import bitmaputil.AssetBitmapLoader;

import org.obvivex.sysutillib.onlineImage.OnlineImageDownloader;

public class OnlineImageRes extends ImageRes {

    private String dataZip;
    private String iconUri;
    /**
     * Middle folder of the cache path; with the default, files go under
     * files/material/default/<name>.
     */
    private String rootFileName = "default";

    /**
     * Set and cleared only by getImageBitmapAsync around its own download; direct calls to
     * downloadImageRes leave it untouched.
     */
    private boolean isDownloading;

    private Bitmap bitmap;

    /**
     * The lock covers only the setup steps, because the download finishes later through callbacks;
     * a null context is reported straight away as a failure.
     */
    public synchronized void downloadImageRes(final Context context, final OnResImageDownLoadListener onResImageDownLoadListener) {
        if (context == null){
            onResImageDownLoadListener.onImageDownLoadFailed();
            return;
        }
        final File file = new File(getDownloadZipPath(context));
        // The .tmp file beside the zip marks an unfinished download; a leftover one is deleted
        // before a fresh one is created.
        final File tmp = new File(file.getPath() + ".tmp");
        if (tmp.exists()) {
            FileUtils.delete(tmp);
        }
        // The root folder must exist before the downloader writes the zip into it.
        FileUtils.createOrExistsDir(file.getParentFile());
        FileUtils.createOrExistsFile(tmp);
        new OnlineImageDownloader()
                .download(context, getDataZip(), file.getPath(), new OnlineImageDownloader.DownloadListener() {
                    @Override
                    public void imageDownload(String path) {
                        // After extraction the resource counts as downloaded only if the archive
                        // put <id>.data directly in the root folder, since that is the file
                        // isNeedDownload looks for.
                        try {
                            // Extract the downloaded archive into the resource's root folder
                            ZipUtils.unzipFile(path, getRootFilePath(context));
                            if (onResImageDownLoadListener != null)
                                onResImageDownLoadListener.onImageDownLoadFinish();
                            FileUtils.delete(tmp);
                        } catch (IOException e) {
                            // Wiping the root folder on a failed unzip keeps a partial extraction
                            // from being taken as a finished download.
                            FileUtils.deleteAllInDir(getRootFilePath(context));
                            if (onResImageDownLoadListener != null)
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

    @Override
    protected Object getIcon(Context context) {

        // Before download the remote icon URI is shown; afterwards the extracted data file path is
        // used.
        return isNeedDownload(context) ? getIconUri() : getDownloadFilePath(context);
    }

    @Override
    public void getImageBitmapAsync(final Context context, final int width, final int height, final OnResImageLoadListener onResImageLoadListener) {
        if (onResImageLoadListener != null) {
            if (isNeedDownload(context)) {
                // A download is already running for this resource
                if (isDownloading){
                    return;
                }
                // The flag is set before the download starts and cleared on both outcomes, so a
                // request made after a failure tries again.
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
                        // Decoding runs on whatever thread the downloader uses for its success
                        // callback.
                        Bitmap bitmap = getImageBitmapSync(context, width, height);
                        onResImageLoadListener.onImageLoadFinish(bitmap);
                    }
                });
            } else {
                Bitmap bitmap = getImageBitmapSync(context, width, height);
                onResImageLoadListener.onImageLoadFinish(bitmap);
            }
        }
    }

    @Override
    public Bitmap getImageBitmapSync(Context context, int width, int height) {

        if (bitmap != null && !bitmap.isRecycled()
                && bitmap.getWidth() == width
                && bitmap.getHeight() == height) {
            return bitmap;
        }

        // With no data file on disk, the sync path returns null instead of downloading; only the
        // async path fetches.
        if (isNeedDownload(context)) {
            return null;
        }

        bitmap = AssetBitmapLoader.loadFileBitmap(getDownloadFilePath(context), width, height);

        return bitmap;
    }

    /**
     * Example: id 7 and name "hearts" with the default root give
     * <filesDir>/material/default/hearts/7.data.
     */
    public String getDownloadFilePath(Context context) {
        return getRootFilePath(context) + "/" + getId() + ".data";
    }

    /**
     * The zip is saved inside the same folder it is unzipped into, named after getName().
     */
    public String getDownloadZipPath(Context context) {
        return getRootFilePath(context) + "/" + getName() + ".zip";
    }

    public String getDataZip() {
        return dataZip;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getRootFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/material/" + rootFileName + "/" + getName();
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Only the data file's existence decides; the zip and the .tmp marker play no part.
     */
    @Override
    public boolean isNeedDownload(Context context) {
        File file = new File(getDownloadFilePath(context));
        return !file.exists();
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public void setRootFileName(String rootFileName) {
        this.rootFileName = rootFileName;
    }

    /**
     * Stores the archive URL that downloadImageRes reads back through getDataZip.
     */
    public void setZipUri(String zipUri) {
        this.dataZip = zipUri;
    }


}
