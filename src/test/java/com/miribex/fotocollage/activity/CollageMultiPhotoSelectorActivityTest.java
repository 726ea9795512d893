/*
 * Drives the multi-photo selector against a fake MediaStore from testsupport, which holds two
 * pictures in DCIM/Camera. The test opens the first album, taps both pictures and presses OK. It
 * checks that the counter reads 2/9 and that the started Intent carries the expected uris. It also
 * checks that the collage built from that Intent shows both colours.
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
import org.robolectric.annotation.GraphicsMode;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageMultiPhotoSelectorActivityTest {

    @Test
    public void picksUpToNineAndOkOpensTheCollage() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        Uri red = store.addPicture(new File(dcim, "Camera/red.png"), Color.RED, 100);
        Uri blue = store.addPicture(new File(dcim, "Camera/blue.png"), Color.BLUE, 300);

        CollageMultiPhotoSelectorActivity activity = Robolectric.buildActivity(CollageMultiPhotoSelectorActivity.class).setup().get();
        ListView albums = activity.findViewById(R.id.listView1);
        // The album list is not filled during setup, so the test waits for its adapter before
        // clicking the first album.
        idleUntil(() -> albums.getAdapter() != null);
        shadowOf(albums).performItemClick(0);
        // The photo list R.id.ry is looked up on each check, since it appears only after the album
        // click; the wait ends once both pictures have rows.
        idleUntil(() -> activity.findViewById(R.id.ry) != null
                && ((RecyclerView) activity.findViewById(R.id.ry)).getChildCount() == 2);
        ((RecyclerView) activity.findViewById(R.id.ry)).getChildAt(1).performClick();
        ((RecyclerView) activity.findViewById(R.id.ry)).getChildAt(0).performClick();
        assertEquals("2/9", ((TextView) activity.findViewById(R.id.tx_middle)).getText().toString());

        activity.findViewById(R.id.btOK).performClick();
        // getNextStartedActivity returns the Intent the OK button started without launching it.
        // Its "uris" extra holds the content uris as strings.
        Intent ok = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(red.toString(), blue.toString()), ok.getStringArrayListExtra("uris"));
        // collageOf and shows come from testsupport. The assertion needs both picture colours
        // present in the built collage.
        Bitmap collage = collageOf(ok);
        assertTrue(shows(collage, Color.BLUE) && shows(collage, Color.RED));
    }
}
