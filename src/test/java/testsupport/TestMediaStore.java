/*
 * A content provider standing in for the device MediaStore, serving rows from an in-memory SQLite
 * images table under the MediaStore authority. install() registers it, and the static helpers
 * write the PNG files. insertPicture and addPicture add rows through insert, which also fills the
 * bucket columns from the file's folder. query serves both the table uri and single-row uris.
 * openFile turns a row's _data path into a read-only file descriptor.
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device's MediaStore for tests (Robolectric has none): a table of pictures behind the "media"
 * authority, with the columns the pickers read, and the picture files themselves.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Created in onCreate; because it is in memory, the rows last only as long as this provider
     * instance.
     */
    private SQLiteDatabase db;

    public static TestMediaStore install() {
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Runs the main looper until the condition holds (loaders and scans work on other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds of 10 ms, then asserts, so a condition that never holds fails
        // the test instead of hanging.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Assert.assertTrue(condition.getAsBoolean());
    }

    /** A w x h picture: the left half one colour, the right half another. */
    public static Bitmap halves(int w, int h, int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        for (int y = 0; y < h; y++) {
            // The right half starts at w / 2. For an odd width such as 5, columns 2 to 4 take the
            // right colour, so the right side gets the extra column.
            for (int x = w / 2; x < w; x++) {
                bitmap.setPixel(x, y, right);
            }
        }
        return bitmap;
    }

    /** Saves the bitmap as a PNG file. */
    public static File writePicture(File file, Bitmap bitmap) throws IOException {
        // Creates any missing parent folders; an existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Saves a 40x30 picture of one colour as file. */
    public static File writePicture(File file, int color) throws IOException {
        // Both halves get the same colour, giving a 40x30 picture of one colour.
        return writePicture(file, halves(40, 30, color, color));
    }

    /** Adds the row of a picture file; returns the row's uri. */
    public Uri insertPicture(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // Calls this provider's insert directly, so the bucket columns are filled here as well.
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Saves the picture and adds its row; returns the row's uri. */
    public Uri addPicture(File file, int color, long dateAdded) throws IOException {
        writePicture(file, color);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // Stores date_added, so queries sorted by that column see the order the caller chose.
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // orientation defaults to 0, so rows without one read as unrotated.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER, datetaken INTEGER,"
                + " date_modified INTEGER, orientation INTEGER DEFAULT 0, _size INTEGER, mime_type TEXT, relative_path TEXT)");
        return true;
    }

    private static boolean isImages(Uri uri) {
        // The prefix matches both the table uri and uris with a row id appended.
        return uri.getPath().startsWith("/external/images/media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (!isImages(uri)) {
            // Any other uri gets no cursor.
            return null;
        }
        // The images table uri has 3 path segments, and a fourth is a row id. For example,
        // .../images/media/5 selects _id = 5 and replaces any selection passed in.
        if (uri.getPathSegments().size() > 3) {
            selection = "_id = " + ContentUris.parseId(uri);
        }
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString(MediaStore.Images.Media.DATA);
        if (path != null) {
            File folder = new File(path).getParentFile();
            // The bucket id is the hash of the lower-cased folder path, and the display name is
            // the folder's name, so pictures in one folder share a bucket.
            values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()));
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.getName());
        }
        // db.insert returns the new row id, which is appended to the images uri.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Ignores the selection and deletes the row whose id ends the uri.
        return db.delete("images", "_id = " + ContentUris.parseId(uri), null);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Changes nothing and reports 0 rows updated.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Reports image/png for every uri, whatever the file holds.
        return "image/png";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // A missing row or a null _data path throws FileNotFoundException naming the uri.
            if (cursor == null || !cursor.moveToFirst() || cursor.getString(0) == null) {
                throw new FileNotFoundException(uri.toString());
            }
            // Opens the file read-only whatever mode was asked for.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }
}
