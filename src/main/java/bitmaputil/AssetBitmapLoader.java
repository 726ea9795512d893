package bitmaputil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads bitmaps from the app's assets, resources and files.
 */
public class AssetBitmapLoader {

    /** Decodes the asset at path (e.g. "filter/filter.jpg"); null when it cannot be read. */
    public static Bitmap load(Resources res, String path) {
        return loadSampled(res, path, 1);
    }

    /** Decodes the asset at path, each side divided by sampleSize (BitmapFactory's inSampleSize). */
    public static Bitmap loadSampled(Resources res, String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = res.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes the image file at path, sampled down by powers of two while it stays at least
     * width x height.
     */
    public static Bitmap loadFileBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = BitmapScaler.sampleSize(options.outWidth, options.outHeight, width, height);
            options.inJustDecodeBounds = false;
            try (InputStream in = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Decodes the drawable resource resId with its longer side at most size. */
    public static Bitmap decodeResource(Resources res, int resId, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = BitmapScaler.sampleSize(longSide, longSide, size, size);
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeResource(res, resId, options);
        Bitmap scaled = BitmapScaler.scale(decoded, size);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }

    /** Recycles bitmap unless it is missing or already recycled, then asks for a GC if runGc. */
    public static void recycleBitmap(Bitmap bitmap, boolean runGc) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (runGc) {
            System.gc();
        }
    }
}
