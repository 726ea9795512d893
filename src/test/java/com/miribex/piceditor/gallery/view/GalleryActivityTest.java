/*
 * Robolectric tests for the gallery picker, which lists folders as tabs and hands picked pictures
 * to the next screen. addPictures fills a media store and keeps the URIs for the asserts. start
 * passes the maximum count, the caller tag and the Intent of the screen to open next. shownGrid
 * waits until the pager's first page has bound its pictures, and click advances the main looper
 * before a click. The tests cover multi-select with a repeat and a delete, single select with a
 * forwarded extra, and filling the selection from the camera and the system picker when the store
 * holds no pictures.
 */
package com.miribex.piceditor.gallery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestMediaStore.idleUntil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.effect.ai.beans.AIEffectBeanMaterial;
import com.google.android.material.tabs.TabLayout;
import com.miribex.squarephoto.R;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * URIs kept from addPictures, so the tests can compare what the next screen receives.
     */
    private Uri red;
    private Uri blue;
    private Uri white;

    private void addPictures() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The last argument sets the order, highest first: blue (300), white (200), red (100).
        red = store.addPicture(new File(dcim, "Camera/red.png"), Color.RED, 100);
        blue = store.addPicture(new File(dcim, "Camera/blue.png"), Color.BLUE, 300);
        white = store.addPicture(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Trip/white.png"), Color.WHITE, 200);
    }

    /** As the home and AI screens call it: at most max pictures, then the next screen. */
    private static GalleryActivity start(int max, String from, String next, Intent extras) {
        // The next screen is named only by class name, on the application's package, and the tests
        // compare that class name.
        Intent intent = extras.putExtra("max_select_pic_number_key", max).putExtra("from", from)
                .putExtra("next_activity_intent", new Intent().setClassName(RuntimeEnvironment.getApplication(), next));
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    /** The grid of the page shown, once it holds count pictures. */
    private static GridView shownGrid(GalleryActivity activity, int count) throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The pager has no page at first, so the wait checks for a child before it counts the
        // cells of that page's grid.
        idleUntil(() -> pager.getChildCount() > 0
                && ((GridView) pager.getChildAt(0).findViewById(R.id.grid)).getChildCount() == count);
        return pager.getChildAt(0).findViewById(R.id.grid);
    }

    private static void click(GalleryActivity activity, int id) {
        // Runs 500 ms of main-looper time, so posted work is done before the button is clicked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
    }

    @Test
    public void multiSelectHandsThePickedUrisToTheNextScreen() throws Exception {
        addPictures();
        GalleryActivity activity = start(20, "collage", "com.miribex.squarephoto.collage.CollageCommonActivity", new Intent());
        TabLayout tabs = activity.findViewById(R.id.indicator);
        // The first tab holds all pictures; the folders follow as Camera and Trip.
        assertEquals(Arrays.asList("All", "Camera", "Trip"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));

        // newest first: blue, white, red; the same picture may be taken twice
        GridView grid = shownGrid(activity, 3);
        // Cells 0, 1, 0 are blue, white, blue; the repeat counts, giving 3 of 20, and the blue
        // cell shows 2.
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(1);
        shadowOf(grid).performItemClick(0);
        assertEquals("(3/20)", ((TextView) activity.findViewById(R.id.gallery_num)).getText().toString());
        assertEquals("2", ((TextView) grid.getChildAt(0).findViewById(R.id.num_selected)).getText().toString());
        // Delete takes out the last pick: [blue, white, blue] becomes [blue, white], which is what
        // the next screen gets.
        click(activity, R.id.gallery_delete);
        click(activity, R.id.gallery_next);
        // Lets the next screen's start, posted after the click, run.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.miribex.squarephoto.collage.CollageCommonActivity", next.getComponent().getClassName());
        assertEquals(Arrays.asList(blue.toString(), white.toString()), next.getStringArrayListExtra("uris"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void singleSelectFromTheAiBoxStartsTheNextScreenWithTheUri() throws Exception {
        addPictures();
        // This extra is expected to reach the next screen unchanged.
        Intent extras = new Intent().putExtra("ai_material", new AIEffectBeanMaterial());
        GalleryActivity activity = start(1, "aibox", "com.miribex.squarephoto.aibox.AIBoxProcessAdActivity", extras);
        // With a maximum of 1 the bottom bar with the counter and the next button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_bottom_bar).getVisibility());
        // Cell 2 is red, the oldest picture; with one allowed, a single tap starts the next
        // screen.
        shadowOf(shownGrid(activity, 3)).performItemClick(2);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The pick is passed both as the Intent data and as the "uri" extra, and it is also set as
        // the result data.
        assertEquals(red, next.getData());
        assertEquals(red, next.getParcelableExtra("uri"));
        assertNotNull(next.getSerializableExtra("ai_material"));
        assertEquals(red, shadowOf(activity).getResultIntent().getData());
    }

    @Test
    public void withoutPicturesTheCameraAndTheSystemPickerFillTheSelection() throws Exception {
        // An empty store still yields a single tab, and the grid has nothing to pick.
        TestMediaStore.install();
        GalleryActivity activity = start(20, "edit", "com.miribex.squarephoto.activity.FaceSquareNewActivity", new Intent());
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.indicator)).getTabCount());
        ShadowActivity shadow = shadowOf(activity);

        // With the permission granted, the camera button starts the capture at once instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity, R.id.btn_gallery_camera);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture writes to the EXTRA_OUTPUT URI, so a RESULT_OK with no data is enough to add
        // that URI.
        Uri taken = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(taken);
        shadow.receiveResult(capture, Activity.RESULT_OK, null);

        // A real file is written so the picker's file URI points at a readable picture.
        File file = TestMediaStore.writePicture(new File(activity.getCacheDir(), "picked.png"), Color.GREEN);
        click(activity, R.id.btn_gallery);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        click(activity, R.id.gallery_next);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The selection keeps the order of arrival: the camera shot, then the picked file.
        assertEquals(Arrays.asList(taken.toString(), Uri.fromFile(file).toString()),
                shadow.getNextStartedActivity().getStringArrayListExtra("uris"));
    }
}
