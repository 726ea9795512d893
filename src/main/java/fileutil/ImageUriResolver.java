package fileutil;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Finds the file behind a picked picture's uri. */
public class ImageUriResolver {

    /**
     * The file path of a file uri, or of a media uri as the MediaStore records it; null when the
     * uri names no file.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // A provider without a DATA column names no file.
        }
        return null;
    }

    /** The file uri of the picture when its file can be read, else the uri itself. */
    public static Uri resolve(Context context, Uri uri) {
        String path = getPath(context, uri);
        if (path != null && new File(path).canRead()) {
            return Uri.fromFile(new File(path));
        }
        return uri;
    }
}
