/*
 * Tests the collage multi-photo selector as the square and snap editors open it.
 * SquareMakerApplication.items is a static list shared with the activity, and start resets it to
 * one null slot for the source picture before each launch. "firstBitmapPath" names that source,
 * and the caption shows chosen over required count. A source found in the store counts as chosen,
 * the pick fills slot 1, and OK returns the source and the pick in the "uris" extra; a source not
 * in the store leaves the count at zero.
 */
package com.miribex.squarephoto.collage;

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
import com.miribex.squarephoto.application.SquareMakerApplication;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
public class CollageMultiPhotoSelectorActivityTest {

    /**
     * items is static, so it keeps values between tests unless cleared here.
     */
    private static CollageMultiPhotoSelectorActivity start(Uri first) {
        // as the square and snap editors leave it: slot 0 waits for the source picture
        SquareMakerApplication.items.clear();
        SquareMakerApplication.items.add(null);
        Intent intent = new Intent().putExtra("RequestAddPictureCount", 2).putExtra("firstBitmapPath", first);
        return Robolectric.buildActivity(CollageMultiPhotoSelectorActivity.class, intent).setup().get();
    }

    private static String caption(CollageMultiPhotoSelectorActivity activity) {
        return ((TextView) activity.findViewById(R.id.tx_middle)).getText().toString();
    }

    @Test
    public void theSourcePictureComesFirstThenThePick() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        Uri red = store.addPicture(new File(dcim, "Camera/red.png"), Color.RED, 100);
        Uri blue = store.addPicture(new File(dcim, "Camera/blue.png"), Color.BLUE, 300);

        CollageMultiPhotoSelectorActivity activity = start(red);
        // "1/2" means the red source already counts as one of the two pictures.
        assertEquals("1/2", caption(activity));
        ListView albums = activity.findViewById(R.id.listView1);
        idleUntil(() -> albums.getAdapter() != null);
        shadowOf(albums).performItemClick(0);
        // The grid is waited for until it shows both pictures; its first cell is the blue one, as
        // the result below confirms.
        idleUntil(() -> activity.findViewById(R.id.ry) != null
                && ((RecyclerView) activity.findViewById(R.id.ry)).getChildCount() == 2);
        ((RecyclerView) activity.findViewById(R.id.ry)).getChildAt(0).performClick();
        activity.findViewById(R.id.btOK).performClick();

        // 514 is the result code the activity is expected to set on OK.
        assertEquals(514, shadowOf(activity).getResultCode());
        // The source comes first and the pick second in the returned list.
        assertEquals(Arrays.asList(red.toString(), blue.toString()),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("uris"));
        // Slot 1 must now hold the pick as an ImageMediaItem.
        assertEquals(blue, ((ImageMediaItem) SquareMakerApplication.items.get(1)).getUri());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownSourceLeavesTheChoiceEmpty() throws Exception {
        TestMediaStore.install();
        // This content uri is not in the empty store, so no source is counted.
        CollageMultiPhotoSelectorActivity activity = start(Uri.parse("content://media/external/images/media/9"));
        assertEquals("0/2", caption(activity));
        ListView albums = activity.findViewById(R.id.listView1);
        idleUntil(() -> albums.getAdapter() != null);
        // With no pictures the album list adapter exists but holds no albums.
        assertEquals(0, albums.getAdapter().getCount());
    }
}
