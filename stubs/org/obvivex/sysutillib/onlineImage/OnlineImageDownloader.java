// Replacement of the maker's online image downloader: fetches a URL into a file with okhttp.
package org.obvivex.sysutillib.onlineImage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads a URL into a file off the main thread.
 */
public class OnlineImageDownloader {

    /** Hears how a download ended, on the main thread. */
    public interface DownloadListener {

        /** path is the written file. */
        void imageDownload(String path);

        void imageDownloadFaile(Exception e);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Downloads url into the file at path (its folder must exist), then tells listener. */
    public void download(Context context, String url, String path, DownloadListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> listener.imageDownloadFaile(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.imageDownloadFaile(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    try (BufferedSink sink = Okio.buffer(Okio.sink(new File(path)))) {
                        sink.writeAll(body.source());
                    }
                    mainHandler.post(() -> listener.imageDownload(path));
                } catch (IOException e) {
                    mainHandler.post(() -> listener.imageDownloadFaile(e));
                }
            }
        });
    }
}
