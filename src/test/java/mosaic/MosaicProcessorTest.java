package mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MosaicProcessorTest {

    @Test
    public void processAsyncPaintsBlocksOntoTheBitmapAndAnswersOnTheMainThread() throws Exception {
        // 5x5 with a 2-pixel block: the last row and column are blocks of their own
        Bitmap bitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 5; x++) {
                bitmap.setPixel(x, y, 0xff000000 | (x * 40) << 16 | (y * 40));
            }
        }
        Bitmap[] result = new Bitmap[1];
        boolean[] onMain = new boolean[1];
        MosaicProcessor.processAsync(bitmap, 2, new MosaicProcessor.OnMosaicListener() {
            @Override
            public void onMosaicFinished(Bitmap mosaic) {
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                result[0] = mosaic;
            }

            @Override
            public void onMosaicMessage(String message) {
            }
        }, true);
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(result[0]);
        assertSame(bitmap, result[0]);
        assertEquals(true, onMain[0]);
        assertEquals(0xff140014, bitmap.getPixel(1, 1));
        assertEquals(0xffa00014, bitmap.getPixel(4, 0));
        assertEquals(0xffa000a0, bitmap.getPixel(4, 4));
    }
}
