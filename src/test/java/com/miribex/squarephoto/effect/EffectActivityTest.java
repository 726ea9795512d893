/*
 * Robolectric tests that drive EffectActivity with native graphics. A helper puts an orange
 * picture in the test MediaStore, then starts the activity with its uri and the class to share to,
 * and waits until the effect view is laid out at the width the activity set. The tests read
 * results by drawing the effect view into a bitmap and sorting pixels into grey background or
 * orange picture. A touch helper builds one- and two-finger events for the gesture test. The tests
 * cover the missing-picture and broken-picture paths, the colour and shape bars, the back panel,
 * layout, gestures and sharing.
 */
package com.miribex.squarephoto.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.activity.ShareLibFaceActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectActivityTest {
    /**
     * With red 230, green 120 and blue 40, red minus blue is 190 and green is over 60, so
     * picture(int) accepts it. red minus green is 110, so grey(int) rejects it.
     */
    private static final int ORANGE = Color.rgb(230, 120, 40);

    /** An orange picture of the size in the MediaStore, as the gallery hands it on. */
    private static Uri picture(int width, int height) throws Exception {
        // Registers the test provider under the MediaStore authority, so the content uri returned
        // below resolves when the activity opens it.
        TestMediaStore store = TestMediaStore.install();
        // Every call writes to the same file name, so each new picture overwrites the last one.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(ORANGE);
        return store.insertPicture(TestMediaStore.writePicture(file, bitmap));
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds of 10 ms sleep plus 50 ms of main-looper time, about 3 s of real
        // time. The assert below fails the test if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Home's Blur intent as GalleryActivity completes it with the picked picture. */
    private static EffectActivity start(Uri uri) throws Exception {
        // The shareActivity extra names the screen that sharing starts; the share test checks that
        // this class is started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectActivity.class)
                .putExtra("shareActivity", ShareLibFaceActivity.class);
        // A null uri leaves the intent with no picture, which is the path the no-picture test
        // takes.
        if (uri != null) {
            intent.putExtra("uri", uri).setData(uri);
        }
        EffectActivity activity = Robolectric.buildActivity(EffectActivity.class, intent).setup().get();
        if (uri != null) {
            View view = activity.findViewById(R.id.effect_view);
            // Waits until the width set from the loaded picture has been applied by a layout pass.
            // Until then the view may have zero size, and pixel() cannot build a bitmap from it.
            idleUntil(() -> view.getLayoutParams().width > 0 && view.getWidth() == view.getLayoutParams().width);
        }
        return activity;
    }

    private static int pixel(EffectActivity activity, int x, int y) {
        View view = activity.findViewById(R.id.effect_view);
        // Bitmap.createBitmap rejects a zero width or height, so this only works after start() has
        // waited for layout.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    private static boolean grey(int c) {
        // Accepts pixels whose channels lie within 8 of each other. White (255, 255, 255) passes;
        // orange (230, 120, 40) fails.
        return Math.abs(Color.red(c) - Color.green(c)) < 8 && Math.abs(Color.green(c) - Color.blue(c)) < 8;
    }

    /** The sharp picture shows through the shape (orange under a light overlay). */
    private static boolean picture(int c) {
        return Color.red(c) - Color.blue(c) > 100 && Color.green(c) > 60;
    }

    private static View item(EffectActivity activity, int position, int id) {
        RecyclerView bar = activity.findViewById(R.id.effect_bar);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this throws if the bar has not shown that item.
        return bar.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void touch(View view, int action, float... xy) {
        // xy holds x, y pairs; pointer i takes the i-th pair and the id i.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are 0, precision is 1 and the other fields are 0. The action
        // must already carry any pointer index the caller encodes.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void withoutPictureToastsAndFinishes() throws Exception {
        // With no uri, start() does not wait for layout.
        EffectActivity activity = start(null);
        assertEquals(activity.getString(R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareIsSkippedWhenThePictureDidNotLoad() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.png");
        // Three bytes are not a decodable image, so the load fails.
        Files.write(broken.toPath(), new byte[] {1, 2, 3});
        List<Throwable> errors = new ArrayList<>();
        // Collects the errors RxJava would otherwise report as undeliverable. The finally block
        // resets the plugins so later tests get the default handler back.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            EffectActivity activity = Robolectric.buildActivity(EffectActivity.class,
                    new Intent().putExtra("uri", Uri.fromFile(broken))).setup().get();
            // The failed load shows a toast; waiting for it makes sure the failure was handled
            // before Share is pressed.
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            activity.findViewById(R.id.effect_share).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Comparing against the string of an empty list puts any collected errors in the
            // failure message.
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void effectStripAndColourBarChangeShapeAndBackground() throws Exception {
        // 300x600 fits the square box of the 320 px wide screen by its height: a 160x320 view.
        EffectActivity activity = start(picture(300, 600));

        // Item 0 of the effect bar opens the colour panel inside color_parent.
        item(activity, 0, R.id.select_change_btn).performClick();
        FrameLayout colorParent = activity.findViewById(R.id.color_parent);
        assertEquals(1, colorParent.getChildCount());
        // Gives the swatch gallery time to fill before its children are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewGroup swatches = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.color_gallery_view)).getChildAt(0);
        swatches.getChildAt(3).performClick(); // white: greyscale background
        // The point (80, 14) is near the top centre of the 160x320 view, outside the circle, so it
        // shows the background.
        idleUntil(() -> grey(pixel(activity, 80, 14)));
        // The point (80, 160) is the centre of the view.
        assertTrue(picture(pixel(activity, 80, 160))); // inside the circle

        // Item 1 switches the shape to the tall oval.
        item(activity, 1, R.id.select_bg_img).performClick(); // the tall oval reaches the top
        assertTrue(picture(pixel(activity, 80, 14)));
        assertTrue(grey(pixel(activity, 3, 3)));

        swatches.getChildAt(8).performClick(); // red: the background is multiplied by it
        // Multiplying a greyscale background by red leaves the red channel high and green near 0.
        idleUntil(() -> Color.red(pixel(activity, 3, 3)) > 150 && Color.green(pixel(activity, 3, 3)) < 20);
        // More: the picker opens on red; a hue of 120 (green) is dropped by Cancel, tints once confirmed.
        for (int id : new int[] {R.id.color_picker_cancel, R.id.color_picker_confirm}) {
            // Checked at the start of each pass: after Cancel, green is still 0 because the red
            // tint was kept.
            assertEquals(0, Color.green(pixel(activity, 3, 3)));
            activity.findViewById(R.id.btn_more_color_container).performClick();
            ShadowLooper.idleMainLooper(); // lays the picker out
            Dialog picker = ShadowDialog.getLatestDialog();
            View hue = picker.findViewById(R.id.color_picker_viewHue);
            // Two thirds of the way across the hue bar, near its top.
            touch(hue, MotionEvent.ACTION_DOWN, hue.getWidth() * 2 / 3f, 1);
            picker.findViewById(id).performClick();
        }
        // Only the confirmed green hue replaces red: green is high and red is low.
        idleUntil(() -> Color.green(pixel(activity, 3, 3)) > 100 && Color.red(pixel(activity, 3, 3)) < 20);
        // The OK button closes the colour panel and empties color_parent.
        activity.findViewById(R.id.color_splash_paint_color_ok_container).performClick();
        assertEquals(0, colorParent.getChildCount());
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone whose picture area is taller than the screen is wide
    public void aTallPictureShowsWholeInThePreview() throws Exception {
        EffectActivity activity = start(picture(300, 500));
        View view = activity.findViewById(R.id.effect_view);
        View box = activity.findViewById(R.id.ly_content);
        // The whole picture fits vertically inside ly_content.
        assertTrue(view.getTop() >= 0 && view.getBottom() <= box.getHeight());
    }

    @Test
    public void oneFingerDragsTwoFingersScaleAndRotateTheShape() throws Exception {
        // 600x300 fits by its width: a 320x160 view; the tall oval is 100x200 around (160, 80).
        EffectActivity activity = start(picture(600, 300));
        // Sets a white background directly, without the colour panel.
        activity.onColorSelected(Color.WHITE);
        item(activity, 1, R.id.select_bg_img).performClick();
        View view = activity.findViewById(R.id.effect_view);
        // The oval is 100 wide around x 160, so it reaches 110..210; x 215 lies outside it.
        assertTrue(grey(pixel(activity, 215, 80)));

        touch(view, MotionEvent.ACTION_DOWN, 160, 80);
        touch(view, MotionEvent.ACTION_MOVE, 220, 80);
        // A 60 px drag moves the oval centre to (220, 80). x 215 is now inside it and x 100
        // outside. Its half-height of 100 reaches y 180, beyond the 160 px view, so (220, 158) is
        // inside.
        touch(view, MotionEvent.ACTION_UP, 220, 80);
        assertTrue(picture(pixel(activity, 215, 80)));
        assertTrue(grey(pixel(activity, 100, 80)));
        assertTrue(picture(pixel(activity, 220, 158)));

        // Fingers from vertical 80 apart to horizontal 120 apart: a quarter turn, 1.5 times larger.
        touch(view, MotionEvent.ACTION_DOWN, 220, 40);
        // Second finger down: the pointer index 1 is shifted into the action's index bits.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 220, 40, 220, 120);
        // Finger distance goes from 80 to 120, a scale of 1.5, and the fingers turn from vertical
        // to horizontal around the midpoint (220, 80). The oval becomes 300 wide and 150 high,
        // spanning x 70..370 and y 5..155. So (100, 80) is inside and (220, 158) is outside.
        touch(view, MotionEvent.ACTION_MOVE, 160, 80, 280, 80);
        assertTrue(picture(pixel(activity, 100, 80)));
        assertTrue(grey(pixel(activity, 220, 158)));
    }

    @Test
    public void backPanelCancelsOrFinishes() throws Exception {
        // A square picture is enough here; this test does not check pixels.
        EffectActivity activity = start(picture(300, 300));
        View panel = activity.findViewById(R.id.backDialog);
        // The on-screen back button only shows the panel; Cancel hides it and the activity stays
        // open.
        activity.findViewById(R.id.effect_back).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());

        // The hardware back key shows the same panel, and OK then finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSavesTheFullSizeJpegAndStartsTheShareScreen() throws Exception {
        // The memory class of the test device (16 MB) loads pictures at 800 px at most.
        EffectActivity activity = start(picture(1000, 500));
        activity.findViewById(R.id.effect_share).performClick();
        // The share screen starts only after the save, so the test waits for it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareLibFaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("blur", next.getStringExtra("from"));
        File saved = new File(Uri.parse(next.getStringExtra("uri")).getPath());
        // The saved path is the assert message, so a failure shows where the file went.
        assertTrue(saved.getPath(), saved.getParent().endsWith("Pictures/SquarePhoto") && saved.getName().endsWith(".jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header, for size and type, without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(saved)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // 1000x500 scaled to at most 800 px keeps the 2:1 aspect ratio: 800x400.
        assertEquals(800, bounds.outWidth);
        assertEquals(400, bounds.outHeight);
        assertEquals("image/jpeg", bounds.outMimeType);
    }
}
