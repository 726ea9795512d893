/*
 * Drives SnapActivity in Robolectric, reusing SquareActivityTest's helpers to make pictures, click
 * tools, pick list items, sample the rendered poster and save. start puts the picture uri under
 * SelectPicturePath and waits until the poster's centre is no longer white, so each test begins
 * with the picture drawn. One test walks the tool panels and adds a text tag, checking state
 * flags, poster pixels and the saved bitmap. The other covers sharing and leaving with no picture,
 * then fills a two-cell collage from a picker result.
 */
package com.miribex.squarephoto.activity;

import static com.miribex.squarephoto.activity.SquareActivityTest.click;
import static com.miribex.squarephoto.activity.SquareActivityTest.near;
import static com.miribex.squarephoto.activity.SquareActivityTest.picture;
import static com.miribex.squarephoto.activity.SquareActivityTest.pick;
import static com.miribex.squarephoto.activity.SquareActivityTest.poster;
import static com.miribex.squarephoto.activity.SquareActivityTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestMediaStore.idleUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.miribex.libfacesnap.collage.view.TemplateView;
import com.miribex.squarephoto.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import storage.EffectStorage;

/** SnapActivity, started by the manifest alone, with a picture in SelectPicturePath. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnapActivityTest {

    private static SnapActivity start(Uri uri) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapActivity.class);
        if (uri != null) {
            intent.putExtra("SelectPicturePath", uri);
        }
        SnapActivity activity = Robolectric.buildActivity(SnapActivity.class, intent).setup().get();
        if (uri != null) {
            // Without this wait the first poster read could see only the blank white canvas.
            idleUntil(() -> Color.WHITE != poster(activity, 0.5f, 0.5f));
        }
        return activity;
    }

    @Test
    public void toolsAndASnapTagReachTheSavedPicture() throws Exception {
        SnapActivity activity = start(picture("a.png", 200, 100, Color.RED, Color.BLUE));
        click(activity, R.id.square_effect_container);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.squarebar).getVisibility());
        click(activity, R.id.squaretool_bottom_mosaic);
        // The mosaic tool turns on effectStates[10].
        assertTrue(activity.effectStates[10]);
        click(activity, R.id.squaretool_bottom_reset);
        click(activity, R.id.square_edit_container);
        // The horizontal mirror swaps the halves, so the left quarter now reads blue.
        activity.findViewById(R.id.item_mirrorH).performClick();
        assertEquals(Color.BLUE, poster(activity, 0.25f, 0.5f));
        click(activity, R.id.square_filter_container);
        // The third filter in the list, position 2, turns on effectStates[12].
        pick(activity, R.id.horizontalListView2, 2);
        assertTrue(activity.effectStates[12]);

        // a snap tag is typed, then the prompt shows once
        click(activity, R.id.square_snap_container);
        assertEquals(View.VISIBLE, activity.tagEditText.getVisibility());
        activity.tagEditText.setText("Hello");
        // The 400 ms idle lets the done tap add the tag to dragSnapView and show the prompt, which
        // isSnapPromptShown then reports.
        activity.findViewById(R.id.tag_done).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1, activity.dragSnapView.getChildCount());
        assertEquals(View.VISIBLE, activity.promptImageView.getVisibility());
        assertTrue(activity.isSnapPromptShown());

        // the 200 x 100 photo saves at 100 x 100; the tag darkens a band across its middle
        View tag = activity.dragSnapView.getChildAt(0);
        // 0x110 is 272, the same request code SquareActivityTest expects when its save starts
        // ShareActivity.
        Bitmap saved = save(activity, 0x110);
        assertEquals(100, saved.getWidth());
        // The tag's centre is scaled from view pixels to the saved 100 rows: a view 600 high with
        // a tag at y 270 and height 60 has its centre at 300, which maps to row 50.
        int middle = Math.round((tag.getY() + tag.getHeight() / 2f) * 100f / activity.dragSnapView.getHeight());
        // Column 20 lies in the mirrored blue half, so a blue channel under 160 there means the
        // tag darkened it.
        assertTrue(Color.blue(saved.getPixel(20, middle)) < 160);
        // Two thirds of the way down to the band, for example row 33 when middle is 50, the pixel
        // still thresholds to pure blue, so the darkening stays within a band.
        assertEquals(Color.BLUE, near(saved.getPixel(20, 2 * middle / 3)));
    }

    @Test
    public void collageOfTwoPicturesAndNoPicture() throws Exception {
        SnapActivity empty = start(null);
        click(empty, R.id.square_share);
        // With no picture, share shows a toast and starts nothing.
        assertEquals("Bitmap is null", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        EffectStorage.put(empty, "SquarePhotoAdmobPop", "pop_snap", "2"); // two exits since Home
        click(empty, R.id.square_back);
        assertTrue(empty.isFinishing());

        Uri red = picture("red.png", 90, 90, Color.RED, Color.RED);
        Uri green = picture("green.png", 90, 90, Color.GREEN, Color.GREEN);
        SnapActivity activity = start(red);
        TemplateView collage = activity.findViewById(R.id.squareCollageTemplateView);
        click(activity, R.id.square_collage_container);
        // Template 1 lays out two cells side by side, as the saved colours below show, and cell 1
        // starts empty.
        pick(activity, R.id.templateList, 1);
        View cell = ((ViewGroup) collage.findViewById(R.id.imgvwlayout)).getChildAt(1);
        // A down and an up 10 ms apart at one point make a tap, and the idle lets it start the
        // picker for a result.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 0x202 equals 514, the same number as the result code fed back below.
        assertEquals(0x202, request.requestCode);
        ArrayList<String> uris = new ArrayList<>();
        uris.add(red.toString());
        uris.add(green.toString());
        // The picker's answer lists both uris under "uris", red first.
        shadowOf(activity).receiveResult(request.intent, 514, new Intent().putStringArrayListExtra("uris", uris));
        // Waits until the collage has no bitmap additions pending, so both cells are filled before
        // saving.
        idleUntil(() -> collage.getRequestAddBitmapCount() == 0);
        Bitmap saved = save(activity, 0x110);
        // A quarter of the way across the save lies in the first cell and three quarters across
        // lies in the second.
        assertEquals(Color.RED, near(saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2)));
        assertEquals(Color.GREEN, near(saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2)));

    }
}
