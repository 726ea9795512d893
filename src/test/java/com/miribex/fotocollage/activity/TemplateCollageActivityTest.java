/*
 * Exercises the collage editor with two or three solid-colour photos passed as the "uris" extra.
 * The start helper builds the activity and waits until its TemplateView has a bitmapList, which
 * each test needs before it renders or taps the collage. Menu actions are judged by comparing
 * renders of the TemplateView before and after, and stickers by getStickerCount. The tests also
 * follow the result round trip with the sticker picker, and check that OK saves a JPEG and hands
 * it to ShareActivity while a second OK is ignored.
 */
package com.miribex.fotocollage.activity;

import static testsupport.Collages.COLORS;
import static testsupport.Collages.all;
import static testsupport.Collages.photos;
import static testsupport.Collages.render;
import static testsupport.Collages.shows;
import static testsupport.Collages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.miribex.libcollage.view.TemplateView;
import com.miribex.squarephoto.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.syscollage.LibMaskImageViewTouch;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import testsupport.TestMediaStore;

/** The fotocollage editor (C). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateCollageActivityTest {

    /**
     * Returns only after the photos are decoded into view.bitmapList, so callers may render and
     * tap at once.
     */
    private TemplateCollageActivity start(int n) throws Exception {
        Intent intent = new Intent().putStringArrayListExtra("uris", photos(n));
        TemplateCollageActivity activity = Robolectric.buildActivity(TemplateCollageActivity.class, intent).setup().get();
        TemplateView view = activity.findViewById(R.id.templateView);
        TestMediaStore.idleUntil(() -> view.bitmapList != null);
        return activity;
    }

    /** Two and three photos fill template 0; OK saves the collage and opens the share screen on it. */
    @Test
    public void laysOutThePhotosAndSavesOnOk() throws Exception {
        // Two and three photos both use template 0. Each COLORS[i] must appear in the render, so
        // no photo is dropped or hidden under another.
        for (int n = 2; n <= 3; n++) {
            TemplateCollageActivity activity = start(n);
            TemplateView view = activity.findViewById(R.id.templateView);
            for (int i = 0; i < n; i++) {
                assertTrue(n + " photos, photo " + i, shows(render(view), COLORS[i]));
            }
            activity.findViewById(R.id.vOk).performClick();
            // The bitmap is taken right after the first tap, while the save is still pending, so
            // the second tap can be checked against it.
            Bitmap output = activity.outputBitmap;
            // A second tap while that save is pending is ignored and leaves its output alone.
            activity.findViewById(R.id.vOk).performClick();
            assertFalse(output.isRecycled());
            // A short idle lets the delayed save work start before the wait for the next started
            // activity.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            TestMediaStore.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
            // The share screen receives the saved file as a "uri" string ending in .jpg.
            assertTrue(share.getStringExtra("uri").endsWith(".jpg"));
        }
    }

    /** Text, template, background swatches, shadow and spacing sliders, stickers picked for result 291, the photo bar, Back. */
    @Test
    public void menusStickersPhotoBarAndBack() throws Exception {
        TemplateCollageActivity activity = start(2);
        TemplateView view = activity.findViewById(R.id.templateView);
        // Each sub-menu below lays its controls into ly_sub_function, so they are looked up there
        // rather than in the whole activity.
        ViewGroup sub = activity.findViewById(R.id.ly_sub_function);

        activity.findViewById(R.id.text_layout).performClick();
        ShadowLooper.idleMainLooper();
        // The helper all collects every Button under instaTextView, so the OK button is picked out
        // by its label, the platform "OK" string.
        for (Button button : all(activity.findViewById(R.id.instaTextView), Button.class)) {
            if (button.getText().toString().equals(activity.getString(android.R.string.ok))) {
                button.performClick();
            }
        }
        // Confirming the text adds it to the collage as its first sticker.
        assertEquals(1, view.getStickerCount());

        Bitmap before = render(view);
        activity.findViewById(R.id.template_layout).performClick();
        ((WBHorizontalListView) sub.findViewById(R.id.templateList)).performItemClick(null, 3, 3);
        assertFalse(before.sameAs(render(view)));
        activity.findViewById(R.id.blur_layout).performClick();
        // The black, blur and first gradient swatches each repaint the background; each is checked
        // against the render taken just before it.
        for (int swatch : new int[]{R.id.blackImageview, R.id.blurImageview, R.id.g1Imageview}) {
            before = render(view);
            sub.findViewById(swatch).performClick();
            assertFalse(before.sameAs(render(view)));
        }
        for (int tab : new int[]{R.id.shadow_layout, R.id.adjust_layout}) {
            activity.findViewById(tab).performClick();
            before = render(view);
            ((SeekBar) sub.findViewById(R.id.collageseek1)).setProgress(30);
            assertFalse(before.sameAs(render(view)));
        }

        activity.findViewById(R.id.sticker_layout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StickerSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The sticker picker is started for a result with request code 291, and the reply below is
        // delivered to that request.
        assertEquals(291, picker.requestCode);
        Intent picked = new Intent().putStringArrayListExtra("stickers",
                new ArrayList<>(Arrays.asList("twemojiface/t1.png", "twemojiface/food/2.png")));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The two stickers from the picker join the text sticker, giving three.
        assertEquals(3, view.getStickerCount());

        // Tapping the first photo cell opens the photo bar in ly_photoeditor.
        tap(all(view, LibMaskImageViewTouch.class).get(0));
        ViewGroup bar = activity.findViewById(R.id.ly_photoeditor);
        bar.findViewById(R.id.item_change_image).performClick();
        // After change image, the first bitmap in bitmapList must be 40 pixels wide.
        assertEquals(40, view.bitmapList.get(0).getWidth());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first Back only closes the photo bar, leaving it with no children; the second Back
        // leaves the editor.
        assertEquals(0, bar.getChildCount());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** The "uris" extra is required: the editor does not start without it. */
    @Test
    public void withoutUrisTheEditorThrows() {
        // Setup without "uris" must fail with a NullPointerException, and this test pins that.
        assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(TemplateCollageActivity.class, new Intent()).setup());
    }
}
