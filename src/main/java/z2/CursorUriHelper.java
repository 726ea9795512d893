/*
 * Builds the content uri of the cursor's current row. The row's _ID is appended to either the
 * images or the video collection, and the caller chooses which one applies.
 */
package z2;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The content uri of the MediaStore row a cursor stands on.
 */
public class CursorUriHelper {

    public static Uri getImageUri(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rowId(cursor));
    }

    public static Uri getMediaUri(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, rowId(cursor));
    }

    private static long rowId(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the query did not select _ID.
        return cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
    }
}
