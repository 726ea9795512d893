package filtercallback;

import android.graphics.Bitmap;

/**
 * Hears how a filtering ended: with the filtered picture, with the filter shown, or with an error.
 * Each caller overrides the calls it cares for.
 */
public interface FilterCallback {

    default void postFiltered(Bitmap bitmap) {
    }

    default void postFinished() {
    }

    default void postException(String message) {
    }
}
