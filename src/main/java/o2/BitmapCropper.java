package o2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import bitmaputil.BitmapScaler;

/**
 * Decodes a picture from a Uri to a longest side off the main thread.
 */
public class BitmapCropper {

    /**
     * Decodes uri upright with its longer side at most maxSide on a background thread, then
     * hands the bitmap (null when it cannot be read) to callback on the main thread.
     */
    public static void crop(Context context, Uri uri, int maxSide, CropCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = BitmapScaler.scale(context, uri, maxSide);
            mainHandler.post(() -> callback.onBitmapCropFinish(bitmap));
        }, "BitmapCropper").start();
    }
}
