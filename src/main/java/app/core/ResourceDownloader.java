/*
 * Downloads a URL with OkHttp into a file and reports the outcome to a DownloadListener on the UI
 * thread. The constructor places the file, named after the last URL segment, in a "cache" folder
 * under the app's external Downloads directory, and setTargetFile can replace it. download
 * enqueues the request, and handleResponse writes the body on OkHttp's callback thread. Meanwhile
 * a background task reports timed rather than real progress, and two AtomicBoolean flags tell it
 * when the write ended and whether it succeeded.
 */
package app.core;

import android.os.Environment;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;

public class ResourceDownloader {


    private File        targetFile;
    private String      url;

    public ResourceDownloader(String url) {

        this.url        = url;
        if(Utils.getApp() == null)Analytics.logEventWithParam("AppError", "EffectResError", "UtilsGetAppNull");
        String savePath = Utils.getApp().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        if(savePath == null)Analytics.logEventWithParam("AppError", "EffectResError", "BasePathNull");
        // Example: a base path ".../Download" becomes ".../Download/cache", and a path already
        // ending in "/" gets no second separator.
        if (savePath.endsWith("/"))  savePath = savePath + "cache";
        else  savePath = savePath + "/cache";

        // Uses the text after the last "/": a URL ending "/res/pack.zip" saves as "pack.zip", and
        // a URL without "/" uses the whole string.
        targetFile = new File(savePath, url.substring(url.lastIndexOf("/") + 1));


        if(!targetFile.getParentFile().exists()){
            targetFile.getParentFile().mkdirs();
        }
    }


    public static  ResourceDownloader forUrl(String url){
        return new ResourceDownloader(url);
    }

    /**
     * Listener outcomes: an unsuccessful HTTP status or a write error gives onFailure, a missing
     * body gives onSuccess with nothing written, and a completed write gives onFinished; each
     * callback is posted to the UI thread.
     */
    private void handleResponse(Response response, DownloadListener listener) {
        if (!response.isSuccessful()) {
            response.close();
            ThreadUtils.runOnUiThread(() -> notifyFailure(listener));
            return;
        }
        BufferedSink bufferedSink = null;
        // AtomicBoolean flags let the anonymous task see, across threads, values this method sets
        // later; a captured local boolean could not be changed.
        final AtomicBoolean completed = new AtomicBoolean();
        final AtomicBoolean succeeded = new AtomicBoolean();

        try {
            // Opening the sink creates or truncates the target file before the body is checked.
            bufferedSink = okio.Okio.buffer(okio.Okio.sink(targetFile));

            if (response.body() != null) {
                // Simulated progress, capped at 99 until the body has been written
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask() {

                    private int index;

                    @Override
                    public Object doInBackground() throws InterruptedException {

                        // Ticks every 10 ms, counting 0 to 99, then holds at 99 until completed is
                        // set. That is about one second to reach 99, whatever the body size. The
                        // task sends 100 only after that, and only if the write succeeded.
                        while (!completed.get()) {
                            Thread.sleep(10);
                            final int progress = index;
                            ThreadUtils.runOnUiThread(() -> listener.onProgress(progress));
                            index++;
                            if (index > 99) {
                                index = 99;
                            }
                        }

                        if (succeeded.get()) {
                            ThreadUtils.runOnUiThread(() -> listener.onProgress(100));
                        }

                        return null;
                    }

                    @Override
                    public void onSuccess(Object o) {

                    }
                });
            } else {
                ThreadUtils.runOnUiThread(() -> notifyDownloaded(listener));
                return;
            }

            try {
                // writeAll blocks this thread until the body is fully read, while the progress
                // task keeps ticking on an IO thread.
                bufferedSink.writeAll(response.body().source());
            } catch (Exception e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(() -> notifyError(listener));
                // The finally block still runs after this return and sets completed, so the
                // progress loop stops without sending 100.
                return;
            }
            bufferedSink.close();

            // succeeded must be set before completed, because the task reads succeeded right after
            // it sees completed; the reverse order could let it skip the final 100.
            succeeded.set(true);
            completed.set(true);

            ThreadUtils.runOnUiThread(() -> notifyComplete(listener));
        } catch (Exception e) {
            e.printStackTrace();
            ThreadUtils.runOnUiThread(() -> notifyError(listener));
        } finally {
            // Ends the progress loop on every exit path, including exceptions thrown before or
            // during the write.
            completed.set(true);
            if (bufferedSink != null) {
                try {
                    bufferedSink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyDownloaded(DownloadListener listener) {
        listener.onSuccess(targetFile);
    }

    private void notifyError(DownloadListener listener) {
        listener.onFailure();
    }

    private void notifyComplete(DownloadListener listener) {
        listener.onFinished(targetFile);
    }

    private void notifyFailure(DownloadListener listener) {
        listener.onFailure();
    }


    public void download(DownloadListener listener) {
        Callback callback = new Callback() {
            @Override
            public void onFailure( Call call,  IOException e) {
                // A transport failure reaches the listener as onFailure on the UI thread, the same
                // callback an unsuccessful status gets.
                ThreadUtils.runOnUiThread(() -> deliver(listener));
            }

            @Override
            public void onResponse( Call call,  Response response) {
                handleResponse(response, listener);
            }
        };

        //1.创建OkHttpClient对象
        OkHttpClient  okHttpClient = new OkHttpClient();
        //2.创建Request
        Request  request = new Request.Builder().url(url).build();
        //3.创建Call(准备线程)
        Call  call = okHttpClient.newCall(request);
        //4.执行Call
        call.enqueue(callback);
    }

    /**
     * 请求失败回调
     */
    private void deliver(DownloadListener listener) {
        listener.onFailure();
    }


    /**
     * Only replaces the path. The new file's folder is not created here, so it must exist before
     * download, or opening the sink fails and the listener gets onFailure.
     */
    public ResourceDownloader setTargetFile(File targetFile) {
        this.targetFile = targetFile;

        return this;
    }

    public interface DownloadListener {
        void onSuccess(File targetFile);

        void onProgress(int progress);

        void onFinished(File targetFile);

        void onFailure();
    }
}
