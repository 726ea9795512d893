package bitmaputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.miribex.squarephoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetBitmapLoaderTest {

    @Test
    public void loadsAFileSampledToTheRequestedSize() throws Exception {
        File file = File.createTempFile("sticker", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(100, AssetBitmapLoader.loadFileBitmap(file.getPath(), 100, 50).getWidth());
        assertEquals(200, AssetBitmapLoader.loadFileBitmap(file.getPath(), 150, 50).getWidth());
        assertEquals(400, AssetBitmapLoader.loadFileBitmap(file.getPath(), 0, 0).getWidth());
    }

    @Test
    public void decodesAResourceToItsMaxSide() {
        // rec_content1 is a 64 x 64 red placeholder
        Bitmap icon = AssetBitmapLoader.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.rec_content1, 16);
        assertEquals(16, icon.getWidth());
        assertEquals(0xffe53935, icon.getPixel(8, 8));
    }

    @Test
    public void scalingToASizeAlwaysCopiesAndToAMaxSideOnlyShrinks() {
        Bitmap src = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        // callers recycle src after scale(src, w, h), so even an equal size is a new bitmap
        assertNotSame(src, BitmapScaler.scale(src, 90, 60));
        assertSame(src, BitmapScaler.scale(src, 90));
        Bitmap smaller = BitmapScaler.scale(src, 45);
        assertEquals(45, smaller.getWidth());
        assertEquals(30, smaller.getHeight());
    }
}
