/*
 * Exercises the template collage editor with photos from testsupport.Collages under native
 * graphics, checking rendered pixels of TemplateView through render and shows. start passes n
 * photo uris and the share screen class, then waits until the view's bitmapList is set, which the
 * tests treat as the photos being loaded. Most tool steps tap a layout button, which fills
 * ly_sub_function with a panel, then act on a widget inside that panel. The tests cover saving,
 * the shared tool bar, the subclass's own panels with Back handling, and the required "uris"
 * extra.
 */
package com.miribex.squarephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Collages.COLORS;
import static testsupport.Collages.all;
import static testsupport.Collages.photos;
import static testsupport.Collages.render;
import static testsupport.Collages.shows;
import static testsupport.Collages.tap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.fotocollage.activity.ShareActivity;
import com.miribex.libcollage.view.TemplateView;
import com.miribex.squarephoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.syscollage.LibMaskImageViewTouch;
import org.obvivex.syslayerselector.widget.colorgallery.ColorGalleryView;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import testsupport.TestMediaStore;

/** The libfacecollage editor (B) as the subclass TemplateCollageLibFaceActivityNew runs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateCollageLibFaceActivityNewTest {

    /**
     * The launch intent carries the photo uris and the share screen class.
     */
    private TemplateCollageLibFaceActivityNew start(int n) throws Exception {
        Intent intent = new Intent().putStringArrayListExtra("uris", photos(n)).putExtra("shareActivity", ShareActivity.class);
        TemplateCollageLibFaceActivityNew activity =
                Robolectric.buildActivity(TemplateCollageLibFaceActivityNew.class, intent).setup().get();
        TemplateView view = activity.findViewById(R.id.templateView);
        // Without this wait, render could capture the template before any photo is drawn.
        TestMediaStore.idleUntil(() -> view.bitmapList != null);
        return activity;
    }

    /** Two and three photos fill template 0; OK saves the collage as a JPEG and opens the share screen on it. */
    @Test
    public void laysOutThePhotosAndSavesOnOk() throws Exception {
        // n takes 2 and then 3, each with its own activity.
        for (int n = 2; n <= 3; n++) {
            TemplateCollageLibFaceActivityNew activity = start(n);
            TemplateView view = activity.findViewById(R.id.templateView);
            for (int i = 0; i < n; i++) {
                // COLORS[i] is the colour of photo i, and shows checks that the colour appears
                // somewhere in the rendered collage.
                assertTrue(n + " photos, photo " + i, shows(render(view), COLORS[i]));
            }
            activity.findViewById(R.id.vOk).performClick();
            // Saving ends after the click returns; peek waits without taking the intent that the
            // next line reads.
            TestMediaStore.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
            String path = Uri.parse(share.getStringExtra("uri")).getPath();
            assertTrue(path.endsWith(".jpg"));
            Bitmap saved = BitmapFactory.decodeFile(path);
            // Only the saved width is compared, against getMaxBitmapSize for this activity.
            assertEquals(TemplateCollageLibFaceActivityNew.getMaxBitmapSize(activity), saved.getWidth());
        }
    }

    /** The tool bar: template strip, blur bar, shadow, adjust, text, and the bar of a tapped photo. */
    @Test
    public void toolsChangeTheCollage() throws Exception {
        TemplateCollageLibFaceActivityNew activity = start(2);
        TemplateView view = activity.findViewById(R.id.templateView);
        ViewGroup sub = activity.findViewById(R.id.ly_sub_function);

        activity.findViewById(R.id.blur_layout).performClick();
        // Pixel (1, 1) is a corner read as background; the black option makes it black.
        sub.findViewById(R.id.blackImageview).performClick();
        assertEquals(Color.BLACK, render(view).getPixel(1, 1));
        sub.findViewById(R.id.blurImageview).performClick();
        int blurred = render(view).getPixel(1, 1);
        // After blur the corner is expected to be strongly red with little green: red above 200
        // and green below 50.
        assertTrue(Color.red(blurred) > 200 && Color.green(blurred) < 50);

        // Each change is detected by comparing a render from before it with sameAs, which compares
        // pixels.
        Bitmap before = render(view);
        // The template strip is clicked at position 3, and that layout must render differently.
        activity.findViewById(R.id.template_layout).performClick();
        ((WBHorizontalListView) sub.findViewById(R.id.templateList)).performItemClick(null, 3, 3);
        assertFalse(before.sameAs(render(view)));

        activity.findViewById(R.id.shadow_layout).performClick();
        // Setting the first seek bar of the shadow panel to 60 must change the render.
        Bitmap flat = render(view);
        ((SeekBar) sub.findViewById(R.id.collageseek1)).setProgress(60);
        assertFalse(flat.sameAs(render(view)));

        activity.findViewById(R.id.adjust_layout).performClick();
        ((SeekBar) sub.findViewById(R.id.collage_inner_seekbar)).setProgress(20);
        ((SeekBar) sub.findViewById(R.id.collage_outer_seekbar)).setProgress(7);
        // Inner width follows the inner progress one to one, while an outer progress of 7 gives an
        // outer width of 14.
        assertEquals(20, view.getInnerWidth(), 0);
        assertEquals(14, view.getOuterWidth(), 0);

        activity.findViewById(R.id.text_layout).performClick();
        // The text panel is built on the looper, so idling lets its buttons exist before they are
        // searched.
        ShadowLooper.idleMainLooper();
        // Every button in the text view labelled with the platform OK string is clicked, which
        // adds one sticker.
        for (Button button : all(activity.findViewById(R.id.instaTextView), Button.class)) {
            if (button.getText().toString().equals(activity.getString(android.R.string.ok))) {
                button.performClick();
            }
        }
        assertEquals(1, view.getStickerCount());

        // Tapping the first masked photo view opens its edit bar in ly_photoeditor.
        tap(all(view, LibMaskImageViewTouch.class).get(0));
        ViewGroup bar = activity.findViewById(R.id.ly_photoeditor);
        bar.findViewById(R.id.item_rotate_left).performClick();
        // After rotate left, photo 0's bitmap is checked to be 40 wide.
        assertEquals(40, view.bitmapList.get(0).getWidth());
        // The filter list is clicked at position 1; hide_filter must then leave the edit bar
        // empty.
        bar.findViewById(R.id.item_filter).performClick();
        ((WBHorizontalListView) bar.findViewById(R.id.horizontalListView2)).performItemClick(null, 1, 1);
        bar.findViewById(R.id.hide_filter).performClick();
        assertEquals(0, bar.getChildCount());
    }

    /** The subclass's panels: background groups, ratio and stickers; Back closes a panel, then asks. */
    @Test
    public void backgroundRatioStickerPanelsAndBack() throws Exception {
        TemplateCollageLibFaceActivityNew activity = start(3);
        TemplateView view = activity.findViewById(R.id.templateView);
        ViewGroup sub = activity.findViewById(R.id.ly_sub_function);

        activity.findViewById(R.id.background_layout).performClick();
        WBHorizontalListView groups = sub.findViewById(R.id.horizontalListView1);
        // Group 1 gives a black background.
        groups.performItemClick(null, 1, 1);
        assertEquals(Color.BLACK, render(view).getPixel(1, 1));
        // Group 2 opens a colour gallery; moving its pointer to 5 must give a corner colour that
        // is not black.
        groups.performItemClick(null, 2, 2);
        ColorGalleryView colors = all(sub, ColorGalleryView.class).get(0);
        colors.setPointTo(5);
        int picked = render(view).getPixel(1, 1);
        assertNotEquals(Color.BLACK, picked);
        // The reset button is tapped before group 3 is chosen, and the chosen gradient must differ
        // from the picked colour.
        activity.findViewById(R.id.square_resettoolbar).performClick();
        groups.performItemClick(null, 3, 3);
        // The second WBHorizontalListView in the panel is taken as the gradient strip, the first
        // being the groups list.
        WBHorizontalListView gradients = all(sub, WBHorizontalListView.class).get(1);
        gradients.performItemClick(null, 0, 0);
        assertNotEquals(picked, render(view).getPixel(1, 1));
        // a second tap closes the background groups and a third opens them again
        activity.findViewById(R.id.background_layout).performClick();
        // The background button toggles its panel: the second tap empties ly_sub_function and the
        // third refills it with one child.
        assertEquals(0, sub.getChildCount());
        activity.findViewById(R.id.background_layout).performClick();
        assertEquals(1, sub.getChildCount());

        activity.findViewById(R.id.ratio_layout).performClick();
        ShadowLooper.idleMainLooper();
        // Ratio item 2 must make height about 1.5 times width, e.g. a width of 400 with a height
        // near 600, within 0.02.
        all(sub, RecyclerView.class).get(0).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(1.5f, view.getLayoutParams().height / (float) view.getLayoutParams().width, 0.02f);

        activity.findViewById(R.id.sticker_layout).performClick();
        ShadowLooper.idleMainLooper();
        // The sticker list lives in square_sticker_bar, not in ly_sub_function, and its first
        // item's image is the tap target.
        RecyclerView stickers = all(activity.findViewById(R.id.square_sticker_bar), RecyclerView.class).get(0);
        stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, view.getStickerCount());

        View dialog = activity.findViewById(R.id.backDialog);
        // The first Back with a panel open only closes the panel, leaving the dialog hidden; a
        // second Back shows the dialog.
        activity.findViewById(R.id.adjust_layout).performClick();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, sub.getChildCount());
        assertEquals(View.GONE, dialog.getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, dialog.getVisibility());
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The "uris" extra is required: the editor does not start without it. */
    @Test
    public void withoutUrisTheEditorThrows() {
        // Building without "uris" must fail during setup with a NullPointerException.
        assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(TemplateCollageLibFaceActivityNew.class, new Intent()).setup());
    }
}
