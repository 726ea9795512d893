package bitmapsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapSaverTest {

    private Uri savedUri;
    private Exception failure;

    private void save(Bitmap bitmap, SaveDIR dir, String folder, Bitmap.CompressFormat format) throws Exception {
        savedUri = null;
        failure = null;
        SaveCallback callback = new SaveCallback() {
            @Override
            public void onSaveDone(Uri uri) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                savedUri = uri;
            }

            @Override
            public void onSaveFailed(Exception e) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                failure = e;
            }
        };
        if (folder == null) {
            BitmapSaver.save(RuntimeEnvironment.getApplication(), bitmap, dir, format, callback);
        } else {
            BitmapSaver.save(RuntimeEnvironment.getApplication(), bitmap, dir, folder, format, callback);
        }
        for (int i = 0; i < 500 && savedUri == null && failure == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static File pictures(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
    }

    private static Bitmap decode(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void savesIntoTheNamedPicturesFolder() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        save(bitmap, SaveDIR.PICTURES, "FotoCollage", Bitmap.CompressFormat.PNG);
        assertNotNull(savedUri);
        File file = new File(savedUri.getPath());
        assertEquals(pictures("FotoCollage"), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        Bitmap saved = decode(file);
        assertEquals(30, saved.getWidth());
        assertEquals(Color.GREEN, saved.getPixel(5, 5));

        save(bitmap, SaveDIR.PICTURESAPPDIR, null, Bitmap.CompressFormat.JPEG);
        file = new File(savedUri.getPath());
        assertEquals(pictures("SquarePhoto"), file.getParentFile());
        assertEquals(20, decode(file).getHeight());
    }

    @Test
    public void reportsAFailedSave() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.recycle();
        save(bitmap, SaveDIR.PICTURES, "SquarePhoto", Bitmap.CompressFormat.JPEG);
        assertNotNull(failure);
        assertEquals(null, savedUri);
    }
}
