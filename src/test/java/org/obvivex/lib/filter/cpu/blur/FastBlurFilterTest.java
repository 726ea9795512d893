package org.obvivex.lib.filter.cpu.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FastBlurFilterTest {

    /** 60x20: black on the left half, white on the right. */
    private static Bitmap halves() {
        Bitmap bitmap = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 60; x++) {
                bitmap.setPixel(x, y, x < 30 ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void blurSoftensTheEdgeOnlyAndReusesTheBitmapWhenAllowed() {
        Bitmap source = halves();
        Bitmap copy = FastBlurFilter.blur(source, 4, false);
        assertNotSame(source, copy);
        assertEquals(Color.WHITE, source.getPixel(30, 10));

        int nearEdgeLeft = Color.red(copy.getPixel(29, 10));
        int nearEdgeRight = Color.red(copy.getPixel(30, 10));
        assertTrue(nearEdgeLeft > 40 && nearEdgeLeft < 128);
        assertTrue(nearEdgeRight > 128 && nearEdgeRight < 215);
        assertEquals(Color.BLACK, copy.getPixel(0, 0));
        assertEquals(Color.WHITE, copy.getPixel(59, 19));

        Bitmap same = FastBlurFilter.blur(source, 4, true);
        assertSame(source, same);
        assertEquals(copy.getPixel(29, 10), source.getPixel(29, 10));
    }
}
