package mosaic;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/** Turns a picture into a mosaic of square blocks, each filled with its average colour. */
public class MosaicProcessor {

    public interface OnMosaicListener {
        void onMosaicFinished(Bitmap bitmap);

        void onMosaicMessage(String message);
    }

    /**
     * Makes the mosaic on a worker thread and hands it to the listener on the main thread. With
     * inPlace and a mutable bitmap the blocks are painted onto bitmap itself, which is handed
     * back; otherwise onto a new bitmap. A failure reaches onMosaicMessage instead.
     */
    public static void processAsync(final Bitmap bitmap, final int blockSize,
                                    final OnMosaicListener listener, final boolean inPlace) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap result = process(bitmap, blockSize, inPlace);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onMosaicFinished(result);
                        }
                    });
                } catch (final RuntimeException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onMosaicMessage(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    /** The mosaic of bitmap in blocks of blockSize pixels (at least 1); inPlace as for processAsync. */
    public static Bitmap process(Bitmap bitmap, int blockSize, boolean inPlace) {
        int block = Math.max(1, blockSize);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int top = 0; top < h; top += block) {
            for (int left = 0; left < w; left += block) {
                int bottom = Math.min(top + block, h);
                int right = Math.min(left + block, w);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int c = pixels[y * w + x];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                    }
                }
                long n = (long) (bottom - top) * (right - left);
                int average = (int) (a / n) << 24 | (int) (r / n) << 16
                        | (int) (g / n) << 8 | (int) (b / n);
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * w + x] = average;
                    }
                }
            }
        }
        Bitmap result = inPlace && bitmap.isMutable()
                ? bitmap : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
