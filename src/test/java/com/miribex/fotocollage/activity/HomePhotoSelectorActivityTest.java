/*
 * Drives the home photo grid against a fake MediaStore that holds three pictures in two albums,
 * all shown in one grid. Taps toggle choices, and each cell's badge shows its pick number. Go
 * starts a collage Intent whose "uris" extra lists the choices in pick order. A second test adds
 * no pictures and checks that the grid gets an adapter with no items.
 */
package com.miribex.fotocollage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Collages.collageOf;
import static testsupport.Collages.shows;
import static testsupport.TestMediaStore.idleUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.miribex.squarephoto.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePhotoSelectorActivityTest {

    /**
     * Returns the pick number on a cell's badge, or "-" when the badge is hidden. position indexes
     * visible children, so every cell must be on screen.
     */
    private static String badge(GridView grid, int position) {
        View cell = grid.getChildAt(position);
        return cell.findViewById(R.id.imgIndex).getVisibility() == View.VISIBLE
                ? ((TextView) cell.findViewById(R.id.imgIndexText)).getText().toString() : "-";
    }

    @Test
    public void tapsToggleTheChoiceOfAllAlbumsInOrderAndGoOpensTheCollage() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        Uri red = store.addPicture(new File(dcim, "Camera/red.png"), Color.RED, 100);
        Uri blue = store.addPicture(new File(dcim, "Camera/blue.png"), Color.BLUE, 300);
        store.addPicture(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Trip/white.png"), Color.WHITE, 200);

        HomePhotoSelectorActivity activity = Robolectric.buildActivity(HomePhotoSelectorActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.bottomGrid);
        // Waits until all three cells are laid out before tapping any of them.
        idleUntil(() -> grid.getChildCount() == 3);
        // albums newest first: Camera (blue, red), then Trip (white)
        shadowOf(grid).performItemClick(2);
        shadowOf(grid).performItemClick(0);
        assertEquals("1", badge(grid, 2));
        assertEquals("2", badge(grid, 0));
        // Unpicking the first choice hides its badge. The later pick moves down from 2 to 1, so
        // the numbers stay consecutive.
        shadowOf(grid).performItemClick(2);
        assertEquals("-", badge(grid, 2));
        assertEquals("1", badge(grid, 0));

        // Position 1 is picked after position 0, so the uris list blue first and red second, in
        // pick order.
        shadowOf(grid).performItemClick(1);
        activity.findViewById(R.id.buttonGo).performClick();
        Intent go = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(blue.toString(), red.toString()), go.getStringArrayListExtra("uris"));
        Bitmap collage = collageOf(go);
        assertTrue(shows(collage, Color.BLUE) && shows(collage, Color.RED));
    }

    @Test
    public void withoutPicturesTheGridIsEmpty() throws Exception {
        // This test adds no pictures to any store before the activity starts.
        HomePhotoSelectorActivity activity = Robolectric.buildActivity(HomePhotoSelectorActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.bottomGrid);
        // The test waits on the adapter rather than on the child count, since an empty grid never
        // gets children.
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals(0, grid.getCount());
    }
}
