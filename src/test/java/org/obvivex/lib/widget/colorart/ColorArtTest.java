package org.obvivex.lib.widget.colorart;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorArtTest {

    private static Bitmap picture(int background, int... blocks) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(background);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // blocks[i] is drawn as a band, each band half as tall as the one before
        int top = 20;
        int height = 80;
        for (int color : blocks) {
            paint.setColor(color);
            canvas.drawRect(20, top, 180, top + height, paint);
            top += height + 4;
            height /= 2;
        }
        return bitmap;
    }

    @Test
    public void takesTheEdgeColourAsBackgroundAndContrastingColoursByArea() {
        // near-white grey does not stand out from white, so black fills the missing detail colour
        ColorArt light = new ColorArt(picture(Color.WHITE, 0xffee0000, 0xff0000ee, 0xfff4f4f4));
        assertEquals(Color.WHITE, light.getBackgroundColor());
        assertEquals(0xffee0000, light.getPrimaryColor());
        assertEquals(0xff0000ee, light.getSecondaryColor());
        assertEquals(Color.BLACK, light.getDetailColor());

        // a second red close to the first is not taken again; on dark ground the rest is white
        ColorArt dark = new ColorArt(picture(0xff101010, 0xffee0000, 0xffd01010));
        assertEquals(0xff101010, dark.getBackgroundColor());
        assertEquals(0xffee0000, dark.getPrimaryColor());
        assertEquals(Color.WHITE, dark.getSecondaryColor());
        assertEquals(Color.WHITE, dark.getDetailColor());
    }
}
