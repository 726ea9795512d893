package bitmaputil;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Scales bitmaps, and decodes a picture from a Uri to a longest side.
 */
public class BitmapScaler {

    /**
     * Returns a new width x height copy of src, so the caller may recycle src afterwards; null
     * for a missing or recycled src.
     */
    public static Bitmap scale(Bitmap src, int width, int height) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, null, new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /**
     * Returns src shrunk so that its longer side is maxSide, keeping its aspect; src itself when
     * it is no larger.
     */
    public static Bitmap scale(Bitmap src, int maxSide) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        int longSide = Math.max(src.getWidth(), src.getHeight());
        if (longSide <= maxSide) {
            return src;
        }
        float factor = (float) maxSide / longSide;
        return scale(src, Math.max(1, Math.round(src.getWidth() * factor)),
                Math.max(1, Math.round(src.getHeight() * factor)));
    }

    /**
     * Decodes the picture at uri (content, file or resource), turned upright as its EXIF
     * orientation says, with its longer side at most maxSide. Null when it cannot be read.
     */
    public static Bitmap scale(Context context, Uri uri, int maxSide) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = sampleSize(longSide, longSide, maxSide, maxSide);
            options.inJustDecodeBounds = false;
            Bitmap decoded;
            try (InputStream in = resolver.openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            Bitmap scaled = scale(decoded, maxSide);
            if (scaled != decoded) {
                decoded.recycle();
            }
            int degrees;
            try (InputStream in = resolver.openInputStream(uri)) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
            if (scaled == null || degrees == 0) {
                return scaled;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap upright = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(),
                    matrix, true);
            scaled.recycle();
            return upright;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * The largest power of two that, dividing width and height, leaves both at least the
     * requested size (1 when no size is requested).
     */
    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
