package photoloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs one LoadRequest off the main thread and hands its AlbumData to the callback on the main
 * thread. One loader at a time: init makes it, release drops it.
 */
public class PhotoLoader {
    private static PhotoLoader instance;

    private final Context context;
    private final LoadRequest request;
    private LoadCallback callback;

    private PhotoLoader(Context context, LoadRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    public static void init(Context context, LoadRequest request) {
        instance = new PhotoLoader(context, request);
    }

    public static PhotoLoader getInstance() {
        return instance;
    }

    public static void release() {
        instance = null;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            AlbumData data = request.loadAlbum(context, null);
            main.post(() -> {
                if (callback != null) {
                    callback.onLoaded(data);
                }
            });
        }).start();
    }
}
