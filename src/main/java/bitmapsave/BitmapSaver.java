package bitmapsave;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap as an image file into the public Pictures folder, off the main thread.
 */
public class BitmapSaver {

    /** Saves bitmap into the app's own folder under Pictures. */
    public static void save(Context context, Bitmap bitmap, SaveDIR dir, Bitmap.CompressFormat format,
                            SaveCallback callback) {
        save(context, bitmap, dir, null, format, callback);
    }

    /**
     * Saves bitmap in format into Pictures/folder (Pictures/app name for PICTURESAPPDIR or no
     * folder), names the file after the current time and adds it to the media store. The file's
     * Uri reaches onSaveDone, any error onSaveFailed, both on the main thread.
     */
    public static void save(Context context, Bitmap bitmap, SaveDIR dir, String folder,
                            Bitmap.CompressFormat format, SaveCallback callback) {
        Context app = context.getApplicationContext();
        String folderName = dir == SaveDIR.PICTURESAPPDIR || folder == null
                ? app.getApplicationInfo().loadLabel(app.getPackageManager()).toString() : folder;
        File directory = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File file = write(bitmap, directory, format);
                MediaScannerConnection.scanFile(app, new String[]{file.getPath()}, null, null);
                mainHandler.post(() -> callback.onSaveDone(Uri.fromFile(file)));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> callback.onSaveFailed(e));
            }
        }, "BitmapSaver").start();
    }

    private static File write(Bitmap bitmap, File directory, Bitmap.CompressFormat format) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        String extension = format == Bitmap.CompressFormat.PNG ? ".png"
                : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(directory, System.currentTimeMillis() + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("cannot encode " + file);
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
