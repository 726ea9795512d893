package o2;

import android.graphics.Bitmap;

/**
 * Receives the picture that {@link BitmapCropper} decoded, on the main thread.
 */
public interface CropCallback {

    /** bitmap is null when the picture could not be read. */
    void onBitmapCropFinish(Bitmap bitmap);
}
