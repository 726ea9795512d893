package bitmapsave;

import android.net.Uri;

/**
 * Hears how a {@link BitmapSaver} save ended, on the main thread.
 */
public interface SaveCallback {

    /** uri is the saved file. */
    void onSaveDone(Uri uri);

    void onSaveFailed(Exception e);
}
