/*
 * Robolectric tests of the background lists, run in native graphics mode so bitmaps hold real
 * pixels. They check MosaicResList counts, icon pixels, labels and image loading, including
 * failure on a missing file. They check BackgroundResList in mode 0 for colours, mode 1 for
 * gradient type and colour order, and mode 2 for an image fit type.
 */
package app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;

import com.miribex.squarephoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import res.GradientRes2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundListsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Hands back what getImageBitmap reported: the picture, or null on failure. */
    private Bitmap load(WBImageRes res) {
        // The 1x1 placeholder stays unless a callback replaces it. A success stores the loaded
        // picture; a failure stores null.
        final Bitmap[] got = {Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)};
        res.getImageBitmap(context, new WBImageRes.ImageLoadListener() {
            @Override
            public void onImageLoadFinish(Bitmap bitmap) {
                got[0] = bitmap;
            }

            @Override
            public void onImageLoadFailed() {
                got[0] = null;
            }
        });
        // Returns whatever the callbacks have set by the time getImageBitmap returns.
        return got[0];
    }

    @Test
    public void groupBackgroundsShowTheirIconsAndLoadTheirPictures() {
        MosaicResList groups = new MosaicResList(context);
        assertEquals(17, groups.getCount());
        // Pixel (4, 4) lies inside the icon. In ARGB, entry 0 must be opaque white and entry 1
        // opaque black.
        assertEquals(0xffffffff, groups.getRes(0).getIconBitmap().getPixel(4, 4));
        assertEquals(0xff000000, groups.getRes(1).getIconBitmap().getPixel(4, 4));
        assertEquals("Black", groups.getRes(1).getShowText());
        assertEquals("P3", groups.getRes(4).getShowText());
        WBImageRes p3 = (WBImageRes) groups.getRes(4);
        assertTrue(load(p3).getWidth() > 0);

        // Pointing the same resource at a file that is not there must make load return null
        // through onImageLoadFailed.
        p3.setImageFileName("bg/total/none.jpg");
        assertNull(load(p3));
    }

    @Test
    public void colourAndGradientBackgroundsResolveTheirColours() {
        // In mode 0, entry 2 must resolve to the colour resource bg_fresh1.
        ColorRes colour = (ColorRes) new BackgroundResList(context, 0).getRes(2);
        assertEquals(context.getColor(R.color.bg_fresh1), colour.getColorValue());

        BackgroundResList gradients = new BackgroundResList(context, 1);
        assertEquals(22, gradients.getCount());
        GradientDrawable linear = ((GradientRes2) gradients.getRes(0)).getGradientDrawable();
        // Entry 0 must be linear and entry 4 radial. GradientRes2 gives a radial gradient half the
        // screen width as its radius.
        GradientDrawable radial = ((GradientRes2) gradients.getRes(4)).getGradientDrawable();
        assertEquals(GradientDrawable.LINEAR_GRADIENT, linear.getGradientType());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, radial.getGradientType());
        // gradient5 passes its _2 colour first
        assertEquals(context.getColor(R.color.bg_gradient_5_2), radial.getColors()[0]);

        // In mode 2, entry 19 is an image resource whose fit type must be TITLE.
        assertEquals(WBImageRes.FitType.TITLE, ((WBImageRes) new BackgroundResList(context, 2).getRes(19)).getFitType());
    }
}
