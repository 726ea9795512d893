/*
 * Scans device photo folders off the UI thread and hands the resulting photo list to a listener on
 * the UI thread. doInBackground delegates to scanPhotos, which tries up to three folders in turn.
 * Its progress and result come back through onProgressUpdate and onPostExecute, which route to
 * deliverProgress and deliverResult and from there to the ScanListener.
 */
package com.miribex.libadphotoselect.photoselect;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.miribex.libadphotoselect.R;

import java.io.File;
import java.util.List;

import photoloader.AlbumData;
import photoloader.LoadRequest;

/**
 * 执行手机图片扫描的异步任务
 */

public class PhotoScanTask extends AsyncTask<Void, String, List> {
    public PhotoScanTask(Context context, ScanListener listener) {
        // Only the application context is kept in the field, although the directory lookup just
        // below still uses the context that was passed in.
        this.context = context.getApplicationContext();
        this.listener = listener;
        appCameraDir = context.getExternalFilesDir(null).toString()+ File.separator + cameraFolder;
        dcimCameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + cameraFolder;
        picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
    }

    private final String cameraFolder = "camera";
    private final Context context;
    private final String appCameraDir;
    private final String dcimCameraDir;
    private final String picturesDir;
    private final LoadRequest scanner = new LoadRequest();
    private final ScanListener listener;

    /**
     * 回调接口
     */
    public interface ScanListener {
        void onProgress(String message);
        void onScanFinished(List data);
    }
    /**
     * 执行后台处理数据
     */
    @SuppressWarnings("unchecked")
    protected List scanPhotos(final Void... nothing) {
        AlbumData albumData = null;
        // The app's own camera folder is tried only when the app name, with spaces removed, equals
        // "camera".
        if (context.getString(R.string.app_name).replace(" ", "").equals(cameraFolder)) {
            albumData = scanner.loadAlbum(context, appCameraDir);
        }

        // The DCIM camera folder is tried only when the app folder was skipped or gave null. When
        // the app folder did give an album, the folder name is published as progress instead.
        if (albumData == null) {
            albumData = scanner.loadAlbum(context, dcimCameraDir);
        } else {
            publishProgress(cameraFolder);
        }

        // The Pictures folder is the last fallback. It is used both when nothing was loaded and
        // when the loaded album holds zero photos, so an empty DCIM album is replaced by the
        // Pictures album.
        if (albumData == null||albumData.getPhotoList().size()==0) {
            albumData = scanner.loadAlbum(context, picturesDir);
        }

        // The result is null when every folder load returned null, so the listener must accept a
        // null list.
        return albumData != null
                ? albumData.getPhotoList() : null;
    }
    /**
     * UI线程执行的方法
     */
    protected void deliverResult(final List result) {
        super.onPostExecute(result);
        listener.onScanFinished(result);
    }
    /**
     * 更新进度时调用
     */
    protected void deliverProgress(final String... values) {
        super.onProgressUpdate(values);
        // Only the first progress value reaches the listener; scanPhotos publishes exactly one
        // value.
        listener.onProgress(values[0]);
    }

    @Override
    protected List doInBackground(final Void... nothing) {
        return scanPhotos(nothing);
    }

    @Override
    protected void onPostExecute(final List result) {
        deliverResult(result);
    }

    @Override
    protected void onProgressUpdate(final String... progress) {
        deliverProgress(progress);
    }
}
