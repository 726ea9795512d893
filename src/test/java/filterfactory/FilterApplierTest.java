package filterfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;

import filtercallback.FilterCallback;
import filtergroup.FilterGroup;
import filters.MosaicFilter;
import filters.PolkaDotFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FilterApplierTest {

    private static final int RED = 0xffff0000;
    private static final int BLUE = 0xff0000ff;

    /** 100x100: red with blue columns from x = 2 on in every 4, so a 4-pixel cell averages them. */
    private static Bitmap stripes() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                bitmap.setPixel(x, y, x % 4 < 2 ? RED : BLUE);
            }
        }
        return bitmap;
    }

    private static Bitmap applyAndWait(Bitmap source, GPUImageFilter filter) throws InterruptedException {
        Bitmap[] result = new Bitmap[1];
        FilterApplier.apply(source, filter, new FilterCallback() {
            @Override
            public void postFiltered(Bitmap bitmap) {
                result[0] = bitmap;
            }
        });
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(result[0]);
        return result[0];
    }

    @Test
    public void mosaicFilterGivesCellsOfTheirAverageColourInANewBitmap() throws Exception {
        Bitmap source = stripes();
        MosaicFilter mosaic = new MosaicFilter();
        mosaic.setEnabled(true);
        mosaic.setCellSize(0.04f); // 4 pixels of 100
        Bitmap result = applyAndWait(source, mosaic);

        assertNotSame(source, result);
        assertEquals(100, result.getWidth());
        assertEquals(0xff7f007f, result.getPixel(0, 0));
        assertEquals(0xff7f007f, result.getPixel(3, 3));
        assertEquals(BLUE, source.getPixel(3, 3));

        // in a group, and switched off: the picture comes back as it was
        mosaic.setEnabled(false);
        Bitmap unchanged = FilterApplier.apply(source,
                new FilterGroup(new ArrayList<>(Arrays.asList(new GPUImageFilter(), mosaic))));
        assertNotSame(source, unchanged);
        assertEquals(RED, unchanged.getPixel(0, 0));
        assertEquals(BLUE, unchanged.getPixel(3, 3));
    }

    @Test
    public void polkaDotFilterGivesDotsOfTheCellColourOnBlack() throws Exception {
        PolkaDotFilter dots = new PolkaDotFilter();
        dots.setCellSize(0.1f); // 10 pixels of 100
        dots.setDotScale(0.8f);
        Bitmap result = applyAndWait(stripes(), dots);

        assertEquals(0xff990066, result.getPixel(5, 5)); // 6 red and 4 blue columns a cell
        assertEquals(0xff000000, result.getPixel(0, 0));
        assertEquals(0xff000000, result.getPixel(19, 10));
    }
}
