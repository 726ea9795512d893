package o2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapCropperTest {

    /** A 400 x 200 picture, red on its left half and blue on its right. */
    static File writePicture(File file, Bitmap.CompressFormat format) throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(new Rect(0, 0, 200, 200));
        canvas.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(format, 100, out);
        }
        return file;
    }

    private Bitmap crop(File file, int maxSide) throws Exception {
        AtomicReference<Bitmap> result = new AtomicReference<>();
        boolean[] done = {false};
        BitmapCropper.crop(RuntimeEnvironment.getApplication(), Uri.fromFile(file), maxSide, bitmap -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            result.set(bitmap);
            done[0] = true;
        });
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done[0]);
        return result.get();
    }

    private static boolean reddish(int color) {
        return Color.red(color) > 200 && Color.blue(color) < 60;
    }

    @Test
    public void decodesToTheMaxSideOnTheMainThread() throws Exception {
        File file = writePicture(File.createTempFile("pic", ".png"), Bitmap.CompressFormat.PNG);
        Bitmap bitmap = crop(file, 100);
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
        assertTrue(reddish(bitmap.getPixel(10, 25)));
        assertEquals(Color.BLUE, bitmap.getPixel(90, 25));
        // a smaller picture keeps its size
        assertEquals(400, crop(file, 1200).getWidth());
    }

    @Test
    public void turnsThePictureUprightAsItsExifSays() throws Exception {
        File file = writePicture(File.createTempFile("pic", ".jpg"), Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap bitmap = crop(file, 100);
        // turned clockwise: the red left half is now on top
        assertEquals(50, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        assertTrue(reddish(bitmap.getPixel(25, 10)));
        assertTrue(Color.blue(bitmap.getPixel(25, 90)) > 200);
    }

    @Test
    public void givesNullForAPictureThatCannotBeRead() throws Exception {
        assertNull(crop(new File("/nonexistent/pic.jpg"), 100));
    }
}
