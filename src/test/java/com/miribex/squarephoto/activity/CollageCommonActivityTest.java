/*
 * Robolectric tests, with native graphics, for the collage editor. setUp installs a fresh media
 * store for each test. galleryIntent writes n pictures, each one colour with a black right half,
 * inserts them and builds the Intent the gallery would send. start launches the editor and waits
 * until the TemplateView has loaded its bitmaps. The tests then click the toolbar tabs, act on the
 * bars they add under ly_sub_function or ly_photoeditor, and check the layout, sticker counts or
 * pixels of render's output. shows and all are search helpers: shows samples the output for a
 * colour, and all gathers views of one type from a view tree.
 */
package com.miribex.squarephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.face.squarephoto.libcollage.R;
import com.miribex.face.squarephoto.libcollage.view.TemplateView;
import com.miribex.face.squarephoto.libcollage.view.bg.ImageBgBarView;
import com.miribex.face.squarephoto.libcollage.view.template.TemplateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.syscollage.LibMaskImageViewTouch;
import org.obvivex.syslayerselector.widget.colorgallery.ColorGalleryView;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageCommonActivityTest {

    /**
     * One distinct colour per photo, up to nine, so shows can tell which photos reach the output.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, 0xff804000, 0xff008040, 0xff400080};
    private TestMediaStore store;

    @Before
    public void setUp() {
        store = TestMediaStore.install();
    }

    /** GalleryActivity's Intent for n pictures of w x h in the MediaStore: photo i is COLORS[i], its right half black. */
    private Intent galleryIntent(int n, int w, int h) throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            picture.eraseColor(COLORS[i]);
            Paint black = new Paint();
            // A new Paint draws in black by default, so each photo holds both its own colour and
            // black.
            new Canvas(picture).drawRect(w / 2f, 0, w, h, black);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            uris.add(store.insertPicture(TestMediaStore.writePicture(file, picture)).toString());
        }
        // The share screen's class goes along as an extra, since the editor opens it after saving.
        return new Intent().putExtra("shareActivity", ShareLibFaceActivity.class).putStringArrayListExtra("uris", uris);
    }

    private CollageCommonActivity start(int n, int w, int h) throws Exception {
        CollageCommonActivity activity =
                Robolectric.buildActivity(CollageCommonActivity.class, galleryIntent(n, w, h)).setup().get();
        TemplateView view = activity.findViewById(R.id.templateView);
        // bmps stays null until the photos are decoded, so waiting for it makes every test start
        // with the collage filled.
        TestMediaStore.idleUntil(() -> view.bmps != null);
        return activity;
    }

    private static Bitmap render(TemplateView view) {
        Bitmap[] out = new Bitmap[1];
        // out[0] is read right after the call, so this works only if the callback has run before
        // getOutputImage returns; otherwise render returns null.
        view.getOutputImage(300, (TemplateView.GenerateImageCallback) b -> out[0] = b);
        return out[0];
    }

    private static boolean shows(Bitmap b, int color) {
        // Checks every second row and column, a quarter of the pixels, so an area of the colour at
        // least 2 px wide and tall is found.
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                if (b.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A single tap, told apart from a double tap once the double-tap time has passed. */
    private static void tap(View cell) {
        long now = SystemClock.uptimeMillis();
        // Down and up at (5, 5), 20 ms apart, close enough together to count as a tap.
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling past the double-tap timeout lets the gesture detector report a single tap before
        // the test goes on.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Depth-first, root before children, so index 0 is the first match in layout order.
     */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Each photo is cropped to the edge its count gives and shows in its cell of template 0. */
    @Test
    public void laysTwoFiveAndNinePhotosIntoTemplateZero() throws Exception {
        for (int n : new int[]{2, 5, 9}) {
            CollageCommonActivity activity = start(n, 500, 400);
            TemplateView view = activity.findViewById(R.id.templateView);
            assertEquals(n, view.bmps.size());
            // The crop edge cannot exceed the 500 px picture width, so the expected width is the
            // smaller of the two.
            int edge = Math.min(500, activity.getCollageCropSize(n));
            assertEquals(edge, view.bmps.get(n - 1).getWidth());
            Bitmap out = render(view);
            for (int i = 0; i < n; i++) {
                // Every photo's colour must appear, so no cell of the template is left empty.
                assertTrue(n + " photos, photo " + i, shows(out, COLORS[i]));
            }
        }
        // The code reads "uris" without a check: an Intent without it fails at once.
        assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(CollageCommonActivity.class, new Intent()).setup());
    }

    /** The strip lists every template for the count (5: MultiImageTemplates' part); a tap re-lays the photos. */
    @Test
    public void templateStripChangesTheLayout() throws Exception {
        CollageCommonActivity activity = start(5, 60, 40);
        TemplateView view = activity.findViewById(R.id.templateView);
        Bitmap before = render(view);
        // The layout tab adds the template strip; a second click on it removes the strip again.
        activity.findViewById(R.id.template_layout).performClick();
        WBHorizontalListView strip = activity.findViewById(R.id.templateList);
        // A new manager for 5 photos gives the number of templates the strip should list.
        TemplateManager manager = new TemplateManager(activity, 5);
        assertEquals(manager.getCount(), strip.getAdapter().getCount());
        // Position 3 is a template other than 0, so the render must differ while every photo still
        // shows.
        strip.performItemClick(null, 3, 3);
        assertFalse(before.sameAs(render(view)));
        for (int i = 0; i < 5; i++) {
            assertTrue(shows(render(view), COLORS[i]));
        }
        activity.findViewById(R.id.template_layout).performClick();
        assertNull(activity.findViewById(R.id.templateList));
    }

    /** Ratio 2:3 reshapes the collage; background groups, the strips and the blur bar fill the space round the photos. */
    @Test
    public void ratioBackgroundAndBlurBars() throws Exception {
        CollageCommonActivity activity = start(2, 60, 40);
        TemplateView view = activity.findViewById(R.id.templateView);
        ViewGroup sub = activity.findViewById(R.id.ly_sub_function);

        activity.findViewById(R.id.ratio_layout).performClick();
        ShadowLooper.idleMainLooper();
        // The first RecyclerView in the bar is the ratio list; position 2 gives 2:3, so height
        // over width is 1.5 within 0.02.
        RecyclerView ratios = all(sub, RecyclerView.class).get(0);
        ratios.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(1.5f, view.getLayoutParams().height / (float) view.getLayoutParams().width, 0.02f);

        activity.findViewById(R.id.background_layout).performClick();
        WBHorizontalListView groups = sub.findViewById(R.id.horizontalListView1);
        // Pixel (2, 2) lies in the space round the photos, so it shows the background; group 1
        // makes it black.
        groups.performItemClick(null, 1, 1);
        assertEquals(Color.BLACK, render(view).getPixel(2, 2));
        groups.performItemClick(null, 2, 2);
        // Group 2 adds exactly one colour gallery to the bar.
        assertEquals(1, all(sub, ColorGalleryView.class).size());
        activity.findViewById(R.id.square_resettoolbar).performClick();
        groups.performItemClick(null, 3, 3);
        WBHorizontalListView gradients = all(sub, ImageBgBarView.class).get(0).findViewById(R.id.horizontalListView1);
        // Picks the first gradient of group 3; the corner pixel must then be neither black nor
        // white.
        gradients.performItemClick(null, 0, 0);
        int gradient = render(view).getPixel(2, 2);
        assertTrue(gradient != Color.BLACK && gradient != Color.WHITE);

        activity.findViewById(R.id.blur_layout).performClick();
        sub.findViewById(R.id.blurImageview).performClick();
        int blurred = render(view).getPixel(2, 2);
        // The blur draws from the photos: at this corner it is close to photo 0's red, with little
        // green.
        assertTrue(Color.red(blurred) > 200 && Color.green(blurred) < 50);
        sub.findViewById(R.id.whiteImageview).performClick();
        assertEquals(Color.WHITE, render(view).getPixel(2, 2));

        // The gradient bar closed by the blur tab opens again from a new background bar.
        activity.findViewById(R.id.background_layout).performClick();
        ((WBHorizontalListView) sub.findViewById(R.id.horizontalListView1)).performItemClick(null, 3, 3);
        // Exactly one gradient bar must be present, not a second one stacked on the first.
        assertEquals(1, all(sub, ImageBgBarView.class).size());
    }

    /** Adjust sets spacing, border and corners; shadow, text and stickers (at most 8) go onto the collage. */
    @Test
    public void adjustShadowTextAndStickerBars() throws Exception {
        CollageCommonActivity activity = start(2, 60, 40);
        TemplateView view = activity.findViewById(R.id.templateView);
        ViewGroup sub = activity.findViewById(R.id.ly_sub_function);

        activity.findViewById(R.id.adjust_layout).performClick();
        ((SeekBar) sub.findViewById(R.id.collage_inner_seekbar)).setProgress(20);
        ((SeekBar) sub.findViewById(R.id.collage_outer_seekbar)).setProgress(7);
        ((SeekBar) sub.findViewById(R.id.collage_corner_seekbar)).setProgress(5);
        // Inner and corner progress map one to one, while the outer border is doubled: progress 7
        // gives 14.
        assertEquals(20, view.getInnerWidth(), 0);
        assertEquals(14, view.getOuterWidth(), 0);
        assertEquals(5, view.getRadius(), 0);

        Bitmap flat = render(view);
        activity.findViewById(R.id.shadow_layout).performClick();
        ((SeekBar) sub.findViewById(R.id.collageseek1)).setProgress(60);
        // Any shadow strength above zero must change the render.
        assertFalse(flat.sameAs(render(view)));

        activity.findViewById(R.id.text_layout).performClick();
        Button ok = null;
        // The OK button is found by its text; if none matched, ok stays null and the click below
        // throws.
        for (Button button : all(activity.findViewById(R.id.instaTextView), Button.class)) {
            if (button.getText().toString().equals(activity.getString(android.R.string.ok))) {
                ok = button;
            }
        }
        ok.performClick();
        // Confirming the text adds it to the collage as one sticker.
        assertEquals(1, view.getStickerCount());

        activity.findViewById(R.id.sticker_layout).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = all(activity.findViewById(R.id.square_sticker_bar), RecyclerView.class).get(0);
        // After the text sticker, 7 taps bring the count to 8; the eighth tap is refused with the
        // limit toast.
        for (int i = 0; i < 8; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imageView).performClick();
            // Gives each tap 301 ms of looper time before the next one.
            ShadowLooper.idleMainLooper(301, TimeUnit.MILLISECONDS);
        }
        assertEquals(8, view.getStickerCount());
        assertEquals(activity.getString(R.string.max_sticker_toast), ShadowToast.getTextOfLatestToast());
    }

    /** A tap opens the photo bar: rotate, mirror and the filter row work on that photo; a long press offers the exchange. */
    @Test
    public void photoBarAndExchange() throws Exception {
        CollageCommonActivity activity = start(2, 60, 40);
        TemplateView view = activity.findViewById(R.id.templateView);
        List<LibMaskImageViewTouch> cells = all(view, LibMaskImageViewTouch.class);
        ViewGroup bar = activity.findViewById(R.id.ly_photoeditor);
        // The second tap moves the photo bar to photo 1 and does not add a second bar, so the bar
        // holds one child.
        tap(cells.get(0));
        tap(cells.get(1));
        assertEquals(1, bar.getChildCount());

        bar.findViewById(R.id.item_reversal).performClick();
        // Mirroring swaps the halves: pixel (0, 20) was green and is now black.
        assertEquals(Color.BLACK, view.bmps.get(1).getPixel(0, 20));
        bar.findViewById(R.id.item_rotate_left).performClick();
        // Rotating by 90 degrees turns the 60 x 40 photo into a 40-wide one.
        assertEquals(40, view.bmps.get(1).getWidth());
        bar.findViewById(R.id.item_change_image).performClick();
        assertEquals(60, view.bmps.get(1).getWidth());
        bar.findViewById(R.id.item_filter).performClick();
        WBHorizontalListView filters = bar.findViewById(R.id.horizontalListView2);
        // The filter row lists one entry per GPU filter type.
        assertEquals(GPUFilterType.values().length, filters.getAdapter().getCount());
        filters.performItemClick(null, 1, 1);
        bar.findViewById(R.id.hide_filter).performClick();
        // Hiding the filter row closes the whole photo bar.
        assertEquals(0, bar.getChildCount());

        TextView message = activity.findViewById(R.id.txtmessage);
        // A long press starts an exchange, and the message tells the user to choose another photo.
        cells.get(1).performLongClick();
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.exchangeimage), message.getText().toString());
    }

    /** Back closes an open bar first, then asks; OK on the dialog finishes. */
    @Test
    public void backClosesTheBarThenAsks() throws Exception {
        CollageCommonActivity activity = start(2, 60, 40);
        ViewGroup sub = activity.findViewById(R.id.ly_sub_function);
        View dialog = activity.findViewById(R.id.backDialog);
        activity.findViewById(R.id.adjust_layout).performClick();
        // The adjust tab adds one bar, which the first back removes without showing the dialog.
        assertEquals(1, sub.getChildCount());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, sub.getChildCount());
        assertEquals(View.GONE, dialog.getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, dialog.getVisibility());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        // The back button in the top bar shows the same dialog as the back key.
        activity.findViewById(R.id.vBack).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
    }

    /** OK renders the collage at the quality size; the JPEG is saved and the share screen opened with it. */
    @Test
    public void okSavesTheJpegAndOpensShare() throws Exception {
        CollageCommonActivity activity = start(2, 60, 40);
        // vOk starts the render and save; the share screen is opened only once the file is
        // written.
        activity.findViewById(R.id.vOk).performClick();
        Intent sent = null;
        // Rendering, encoding and saving run on other threads; the share screen is started on the main one.
        for (int i = 0; i < 1000 && sent == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            sent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ShareLibFaceActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("collage", sent.getStringExtra("from"));
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        // The "uri" extra is a file URI; only the header is decoded, which is enough for the type
        // and width.
        BitmapFactory.decodeFile(Uri.parse(sent.getStringExtra("uri")).getPath(), saved);
        assertEquals("image/jpeg", saved.outMimeType);
        // The saved width equals the quality size the activity picks for this device.
        assertEquals(CollageCommonActivity.getImageQuality(activity), saved.outWidth);
    }
}
