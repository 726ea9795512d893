/*
 * Checks the sticker picker, whose GridView shows one set at a time; a tap toggles an item's check
 * mark, and tabs switch sets while earlier picks are kept. OK returns RESULT_OK with a "stickers"
 * list of asset paths in the order they were picked. Back returns RESULT_CANCELED even after a
 * pick.
 */
package com.miribex.fotocollage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.miribex.squarephoto.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StickerSelectorActivityTest {

    /** Taps toggle stickers across the four sets; OK hands back their files, Back hands back nothing. */
    @Test
    public void returnsTheStickersPickedInAnySet() {
        StickerSelectorActivity activity = Robolectric.setupActivity(StickerSelectorActivity.class);
        GridView grid = activity.findViewById(R.id.stickergrid);
        // The default set has 66 entries; the sticker3 tab below swaps in a set of 42.
        assertEquals(66, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        // Tapping position 0 a second time unchecks it, so only position 2 stays picked from this
        // set.
        grid.performItemClick(null, 0, 0);
        // Draining the main looper lets pending UI work finish before the grid's child views are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.stickerCheck).getVisibility());
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.stickerCheck).getVisibility());

        // Switching sets keeps the picks from the previous set, so the result still lists t3.png.
        activity.findViewById(R.id.sticker3).performClick();
        assertEquals(42, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        activity.findViewById(R.id.sticker4).performClick();
        grid.performItemClick(null, 41, 41);
        activity.findViewById(R.id.vOk).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Positions map to 1-based file numbers: position 2 of the first set is t3.png, position 1
        // of the sticker3 set is animal/2.png, and position 41 of the sticker4 set is food/42.png.
        // t1.png is absent because its second tap undid it.
        assertEquals(Arrays.asList("twemojiface/t3.png", "twemojiface/animal/2.png", "twemojiface/food/42.png"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("stickers"));

        StickerSelectorActivity other = Robolectric.setupActivity(StickerSelectorActivity.class);
        ((GridView) other.findViewById(R.id.stickergrid)).performItemClick(null, 1, 1);
        // A fresh activity shows that Back throws away its pick and cancels.
        other.findViewById(R.id.vBack).performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
