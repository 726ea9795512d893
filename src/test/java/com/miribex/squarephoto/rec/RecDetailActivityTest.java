/*
 * Starts RecDetailActivity with a RecBean extra holding a link and a type number. It checks that
 * the type picks which picture Glide shows and that Download sends ACTION_VIEW for the link and
 * then finishes. Close finishes without starting anything, and the activity finishes when the bean
 * is missing.
 */
package com.miribex.squarephoto.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.miribex.squarephoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RecDetailActivityTest {

    private ActivityController<RecDetailActivity> start(RecBean bean) {
        Intent intent = new Intent().putExtra("rec", bean);
        return Robolectric.buildActivity(RecDetailActivity.class, intent).setup();
    }

    /** Glide decodes on its own threads; wait until the picture reaches the view. */
    private Bitmap shownBitmap(RecDetailActivity activity) throws InterruptedException {
        ImageView image = activity.findViewById(R.id.rec_content);
        // Runs at most 200 rounds of 10 ms, idling the main looper each time so Glide's result can
        // be posted to the view.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Drawable drawable = image.getDrawable();
        assertNotNull(drawable);
        // getCurrent unwraps a drawable that holds another, such as a transition. The cast fails
        // if the result is not a bitmap.
        return ((BitmapDrawable) drawable.getCurrent()).getBitmap();
    }

    @Test
    public void showsThePictureOfItsTypeAndOpensTheLink() throws Exception {
        RecDetailActivity first = start(new RecBean("https://example.org/app1", 1)).get();
        RecDetailActivity third = start(new RecBean("https://example.org/app3", 3)).get();
        // rec_content1 is red, rec_content3 blue
        int red = shownBitmap(first).getPixel(1, 1);
        int blue = shownBitmap(third).getPixel(1, 1);
        // Expected colours are full-alpha ARGB values, compared exactly.
        assertEquals(0xffe53935, red);
        assertEquals(0xff1e88e5, blue);

        first.findViewById(R.id.rec_down).performClick();
        Intent sent = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.parse("https://example.org/app1"), sent.getData());
        assertTrue(first.isFinishing());
    }

    @Test
    public void closeGoesBackAndAnEmptyLinkIsSentAsIs() {
        // An empty link with type 2.
        RecDetailActivity activity = start(new RecBean("", 2)).get();
        activity.findViewById(R.id.rec_down).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // An empty link parses to Uri.EMPTY, so the two are compared through their strings.
        assertEquals(Uri.EMPTY.toString(), sent.getData().toString());

        RecDetailActivity other = start(new RecBean("https://example.org", 2)).get();
        other.findViewById(R.id.rec_close).performClick();
        assertTrue(other.isFinishing());
        // Close only finishes; no intent is sent.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void finishesWithoutABean() {
        // No intent extras, so there is no bean.
        RecDetailActivity activity = Robolectric.buildActivity(RecDetailActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
