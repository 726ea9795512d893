package com.miribex.libcollage.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.miribex.face.squarephoto.libcollage.view.template.TemplateManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateViewTest {

    private static Bitmap photo(int color) {
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** g2_1 splits the square at x = 1530; 10 px frame and spacing at 306 px stay white. */
    @Test
    public void rendersOnePhotoPerCellInsideTheFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TemplateView view = new TemplateView(activity);
        root.addView(view, new FrameLayout.LayoutParams(306, 306));
        activity.setContentView(root);
        List<Bitmap> photos = new ArrayList<>();
        photos.add(photo(Color.RED));
        photos.add(photo(Color.BLUE));
        view.setCollageStyle(new TemplateManager(activity, 2).getRes(0), 306, 306);
        view.setBitmapList(photos);
        view.setCollageImages(photos, true);
        Bitmap[] out = new Bitmap[1];
        view.getOutputImage(612, b -> out[0] = b);

        assertEquals(612, out[0].getHeight());
        assertEquals(Color.RED, out[0].getPixel(100, 300));
        assertEquals(Color.BLUE, out[0].getPixel(500, 300));
        assertEquals(Color.WHITE, out[0].getPixel(306, 300));
        assertEquals(Color.WHITE, out[0].getPixel(300, 8));
    }
}
