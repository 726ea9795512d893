package collagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import bitmaputil.BitmapScaler;

/**
 * Loads the photos of a collage, each scaled down to the given longest side and turned upright,
 * on a worker thread. The listener hears on the main thread: start, then the bitmaps in the order
 * of the uris (those that can't be read are left out), or the failure when none can be read.
 */
public class CollageCropHelper {

    public interface CropListener {
        void onBitmapCropStart();

        void onBitmapCriopFaile();

        void onBitmapCropSuccess(List<Bitmap> bitmaps);
    }

    public static void crop(Context context, List<Uri> uris, int maxSide, CropListener listener) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        listener.onBitmapCropStart();
        new Thread(() -> {
            List<Bitmap> bitmaps = new ArrayList<>();
            for (Uri uri : uris) {
                Bitmap bitmap = BitmapScaler.scale(app, uri, maxSide);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
            main.post(() -> {
                if (bitmaps.isEmpty()) {
                    listener.onBitmapCriopFaile();
                } else {
                    listener.onBitmapCropSuccess(bitmaps);
                }
            });
        }, "collage-crop").start();
    }
}
