/*
 * Queries the MediaStore for pictures, newest added first, and groups the rows by bucket id into
 * AlbumData. A folder argument keeps only pictures whose file path lies under that folder. Rows
 * arrive newest first and the groups keep insertion order, so the folder holding the newest
 * picture comes first and each folder lists its newest picture first.
 */
package photoloader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * Reads the pictures of the MediaStore, all of them or those under one folder, grouped by folder.
 */
public class LoadRequest {

    /**
     * Rows are read by position, so this order must match the indexes 0 to 5 used in the loop.
     */
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.ORIENTATION};

    /**
     * folder null reads every picture, else the pictures whose file lies under folder. Returns
     * null when the MediaStore gives no cursor.
     */
    public AlbumData loadAlbum(Context context, String folder) {
        String selection = folder == null ? null : MediaStore.Images.Media.DATA + " LIKE ?";
        // The slash keeps sibling folders out: "/sdcard/DCIM" matches "/sdcard/DCIM/Camera/b.jpg"
        // but not "/sdcard/DCIM2/c.jpg".
        String[] args = folder == null ? null : new String[]{folder + "/%"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return null;
        }
        Map<String, List<ImageMediaItem>> folders = new LinkedHashMap<>();
        try {
            while (cursor.moveToNext()) {
                ImageMediaItem item = new ImageMediaItem();
                item.setId(cursor.getString(0));
                item.setPath(cursor.getString(1));
                item.setBucketId(cursor.getString(2));
                item.setBucketName(cursor.getString(3));
                item.setDateAdded(cursor.getLong(4));
                item.setOrientation(cursor.getInt(5));
                // String.valueOf turns a null bucket id into the key "null", so all such pictures
                // share one group.
                String key = String.valueOf(cursor.getString(2));
                if (!folders.containsKey(key)) {
                    folders.put(key, new ArrayList<>());
                }
                folders.get(key).add(item);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return new AlbumData(new ArrayList<>(folders.values()));
    }
}
