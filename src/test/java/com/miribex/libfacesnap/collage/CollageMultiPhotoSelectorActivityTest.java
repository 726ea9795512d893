/*
 * Robolectric tests that drive the multi-photo selector from album list to returned URIs. Each
 * test starts the activity through start, which passes the allowed pick count as an extra. The
 * first test installs a media store with pictures in two folders, opens the first album, taps its
 * grid cells and checks the counter, the result code and the URI list. The second test adds no
 * pictures, so the album list loads empty, and it checks that back closes the screen. Both wait
 * with idleUntil because the album adapter and the picture grid are not ready right after setup.
 */
package com.miribex.libfacesnap.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestMediaStore.idleUntil;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.libadphotoselect.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
public class CollageMultiPhotoSelectorActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views can be found at
     * once.
     */
    private static CollageMultiPhotoSelectorActivity start(int count) {
        Intent intent = new Intent().putExtra("RequestAddPictureCount", count);
        return Robolectric.buildActivity(CollageMultiPhotoSelectorActivity.class, intent).setup().get();
    }

    @Test
    public void picksFromAnAlbumUpToTheCountAndReturnsTheUris() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        Uri red = store.addPicture(new File(dcim, "Camera/red.png"), Color.RED, 100);
        Uri blue = store.addPicture(new File(dcim, "Camera/blue.png"), Color.BLUE, 300);
        // The last argument orders the pictures, highest first, as the expected grid order blue
        // (300), red (100), green (50) shows.
        store.addPicture(new File(dcim, "Camera/green.png"), Color.GREEN, 50);
        // A picture in a second folder, so the list holds two albums: Camera and Trip.
        store.addPicture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Trip/white.png"), Color.WHITE, 200);

        CollageMultiPhotoSelectorActivity activity = start(2);
        ListView albums = activity.findViewById(R.id.listView1);
        idleUntil(() -> albums.getAdapter() != null);
        assertEquals(2, albums.getAdapter().getCount());
        shadowOf(albums).performItemClick(0);
        // The grid exists only after the album click; the wait lasts until all three Camera
        // pictures are bound as children.
        idleUntil(() -> activity.findViewById(R.id.ry) != null
                && ((RecyclerView) activity.findViewById(R.id.ry)).getChildCount() == 3);
        RecyclerView grid = activity.findViewById(R.id.ry);
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.tx_title)).getText().toString());

        // newest first: blue, red, green; a third pick is over the count
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        // With a count of 2, this third pick is refused and the counter stays at 2/2.
        grid.getChildAt(2).performClick();
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tx_middle)).getText().toString());

        activity.findViewById(R.id.btOK).performClick();
        // OK sets result code 514 and returns the URIs in the order they were picked.
        assertEquals(514, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(blue.toString(), red.toString()),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("uris"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPicturesTheAlbumListIsEmptyAndBackCloses() throws Exception {
        // No pictures are added, so the album adapter is built with no entries.
        CollageMultiPhotoSelectorActivity activity = start(2);
        ListView albums = activity.findViewById(R.id.listView1);
        idleUntil(() -> albums.getAdapter() != null);
        assertEquals(0, albums.getAdapter().getCount());
        activity.findViewById(R.id.back_container).performClick();
        assertTrue(activity.isFinishing());
    }
}
