/*
 * Drives the share screen with a "uri" string extra that names a magenta JPEG in the cache
 * directory, and waits for the activity's sourceBitmap before any tap. The camera-roll tile is
 * checked to copy that picture into Pictures/FotoCollage, and the Instagram tile to show only a
 * toast when the app is absent. Home must restart HomeActivity as the top of the stack, Back must
 * finish, and a start without the extra must finish at once.
 */
package com.miribex.fotocollage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.activity.HomeActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestMediaStore;

/** The fotocollage share screen, opened as the collage editor opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /** Camera roll saves the picture into Pictures/FotoCollage; a missing app only says so; Home and Back. */
    @Test
    public void savesSharesAndGoesHome() throws Exception {
        File picture = TestMediaStore.writePicture(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg"), Color.MAGENTA);
        // The extra holds the Uri as a String, and the test relies on the screen accepting that
        // form.
        Intent intent = new Intent().putExtra("uri", Uri.fromFile(picture).toString());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The condition is polled through TestMediaStore.idleUntil, so the taps below run only
        // after the picture is loaded.
        TestMediaStore.idleUntil(() -> activity.sourceBitmap != null);
        // the default target, Instagram, is highlighted until a tap picks another
        int selected = activity.getColor(R.color.fotoshare_selected);
        assertEquals(selected, ((ColorDrawable) activity.findViewById(R.id.layout2).getBackground()).getColor());

        // The tap moves the highlight to layout1, the camera-roll tile, which also starts the
        // save.
        activity.findViewById(R.id.layout1).performClick();
        assertEquals(selected, ((ColorDrawable) activity.findViewById(R.id.layout1).getBackground()).getColor());
        // The save ends asynchronously and is only seen through its toast, so the folder is listed
        // after that text appears.
        TestMediaStore.idleUntil(() -> "Photo saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "FotoCollage").listFiles();
        // Exactly one file is expected, so the folder must be empty before this save. Pixel (10,
        // 10) being magenta shows the copy keeps the source colours.
        assertEquals(1, saved.length);
        Bitmap copy = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(Color.MAGENTA, copy.getPixel(10, 10));

        activity.findViewById(R.id.layout2).performClick();
        // Robolectric's package manager has no Instagram package installed, so this tile only
        // raises the toast.
        assertEquals("Need Install Instagram!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.vHome).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Together these two flags bring an existing HomeActivity to the front and clear
        // everything above it, rather than stacking a new copy.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        activity.findViewById(R.id.vBack).performClick();
        assertTrue(activity.isFinishing());

        // Without the "uri" extra the screen finishes itself during setup instead of showing an
        // empty share page.
        assertTrue(Robolectric.buildActivity(ShareActivity.class, new Intent()).setup().get().isFinishing());
    }
}
