/*
 * Drives SnapLibFaceActivityNew in Robolectric, reusing SquareActivityTest's click, picture and
 * poster helpers. start passes a Class under shareActivity and the picture as a Uri under uri,
 * then waits until the poster centre is no longer white. One test sets a 16:9 ratio, opens the
 * sticker panel, swaps in a new sticker list and saves, reading the picture path from the next
 * started intent. The other checks that, without a picture, share starts nothing and back asks for
 * confirmation before finishing.
 */
package com.miribex.squarephoto.activity;

import static com.miribex.squarephoto.activity.SquareActivityTest.click;
import static com.miribex.squarephoto.activity.SquareActivityTest.picture;
import static com.miribex.squarephoto.activity.SquareActivityTest.poster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestMediaStore.idleUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.square.crop.RatioView;
import com.miribex.squarephoto.square.sticker.StickerGroupBean;
import com.miribex.squarephoto.square.sticker.StickerManagerNew;
import com.miribex.squarephoto.square.sticker.StickerView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * SnapLibFaceActivityNew, started by the manifest alone with the extras its superclass reads. It
 * casts its Application, so it runs under the manifest's one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnapLibFaceActivityNewTest {

    private static SnapLibFaceActivityNew start(Uri uri) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapLibFaceActivityNew.class)
                .putExtra("shareActivity", android.app.Activity.class);
        if (uri != null) {
            // Unlike in ShareLibFaceActivityTest, the uri goes in as a Parcelable Uri, not a
            // string.
            intent.putExtra("uri", uri);
        }
        SnapLibFaceActivityNew activity = Robolectric.buildActivity(SnapLibFaceActivityNew.class, intent).setup().get();
        if (uri != null) {
            idleUntil(() -> Color.WHITE != poster(activity, 0.5f, 0.5f));
        }
        return activity;
    }

    @Test
    public void ratioAndStickerPanelsThenSaveOpensTheShareScreen() throws Exception {
        SnapLibFaceActivityNew activity = start(picture("a.png", 200, 100, Color.RED, Color.BLUE));
        assertEquals(Color.RED, poster(activity, 0.25f, 0.5f));

        // the ratio panel: 16:9 gives the picture a 16:9 frame across the screen
        click(activity, R.id.square_fill_container);
        ViewGroup toolbar = activity.findViewById(R.id.square_toolbar);
        // The ratio list is the first child of the RatioView's contentLayout, and the RatioView is
        // the toolbar's first child.
        RecyclerView ratios = (RecyclerView) ((RatioView) toolbar.getChildAt(0)).contentLayout.getChildAt(0);
        // findViewHolderForAdapterPosition returns null for items not laid out, so the list is
        // scrolled to position 9 and idled first.
        ratios.scrollToPosition(9);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ratios.findViewHolderForAdapterPosition(9).itemView.performClick();
        View content = activity.findViewById(R.id.square_pic_content);
        // Height must be width * 9 / 16 in integer maths; a frame 1080 px wide must be 607 high.
        assertEquals(content.getLayoutParams().width * 9 / 16, content.getLayoutParams().height);

        // the sticker panel replaces it, and its badge is gone for good
        click(activity, R.id.square_sticker_container);
        assertTrue(((ViewGroup) activity.findViewById(R.id.square_sticker_bar)).getChildAt(0) instanceof StickerView);
        assertEquals(View.GONE, activity.findViewById(R.id.ic_new_sticker).getVisibility());
        // Opening stickers empties the toolbar, so the ratio panel is gone.
        assertEquals(0, toolbar.getChildCount());
        // a second sticker list (the download's) replaces the pages; the old ones do not pile up
        StickerGroupBean group = StickerManagerNew.getInstance().getGroupBeans().get(0);
        // The new list is five copies of the first group, so page index 4 is the last.
        activity.onStickerRequestResult(Collections.nCopies(5, group));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ViewPager pages = activity.findViewById(R.id.view_pager);
        int shown = pages.getChildCount();
        // Jumping to the last page and back without smooth scrolling makes the pager create and
        // drop page views; the child count must end where it began.
        pages.setCurrentItem(4, false);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        pages.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(shown, pages.getChildCount());

        activity.findViewById(R.id.square_share).performClick();
        // The save finishes after the click returns, so the test polls until a started intent is
        // recorded.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // the saved picture keeps the frame's 16:9 shape
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(next.getStringExtra("uri")).getPath());
        // The expected value is width * 9 / 16 in integer maths, 607 for a width of 1080, and the
        // delta of 1 lets heights 606 to 608 pass.
        assertEquals(saved.getWidth() * 9 / 16, saved.getHeight(), 1);
    }

    @Test
    public void withoutAPictureNothingIsSavedAndBackAsksFirst() throws Exception {
        SnapLibFaceActivityNew activity = start(null);
        click(activity, R.id.square_share);
        assertEquals("Bitmap is null", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Here back does not finish at once: it shows backDialog, and only its OK button finishes
        // the activity.
        click(activity, R.id.square_back);
        View dialog = activity.findViewById(R.id.backDialog);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
    }
}
