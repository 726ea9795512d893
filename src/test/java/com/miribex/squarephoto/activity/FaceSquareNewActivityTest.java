/*
 * Exercises the square photo editor screen end to end under Robolectric with native graphics, and
 * checks rendered pixels wherever it can. Each test builds a fresh screen with start from a
 * generated two-colour picture. It drives toolbars and lists through click, panel, find and
 * tapListItem, then reads the outcome through poster, which renders the picture 200 pixels wide.
 * Loading and some panels finish later on the main looper, so idleUntil polls before asserting. A
 * few checks read private fields by reflection and therefore depend on those field names.
 */
package com.miribex.squarephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.libfacesnap.view.SizeViewRename;
import com.miribex.libfacesnap.widget.label.ISShowTextStickerView;
import com.miribex.libfacesquare.R;
import com.miribex.libfacesquare.view.InstaTextView2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceSquareNewActivityTest {

    /** A 200x100 picture: the left half one colour, the right half another. */
    private static Uri picture(String name, int left, int right) throws Exception {
        // The picture goes into the app cache directory under the caller's name, so callers that
        // pass different names keep their files apart.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        return Uri.fromFile(TestMediaStore.writePicture(file, TestMediaStore.halves(200, 100, left, right)));
    }

    /** Starts the screen with the Intent GalleryActivity sends for Home's "Edit" tile. */
    private static FaceSquareNewActivity start(Uri uri) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceSquareNewActivity.class);
        Bundle b = new Bundle();
        // The share screen class is passed as a Serializable extra; the save test later checks
        // that exactly this class is started.
        b.putSerializable("shareActivity", ShareLibFaceActivity.class);
        intent.putExtras(b);
        // A null uri leaves out both the extra and the data, which the empty-screen case in the
        // save test relies on.
        if (uri != null) {
            intent.putExtra("uri", uri);
            intent.setData(uri);
        }
        // setup() takes the activity through create, start and resume and makes its window
        // visible.
        FaceSquareNewActivity activity = Robolectric.buildActivity(FaceSquareNewActivity.class, intent).setup().get();
        // The wait is skipped without a picture, because sourceBitmap would never be set and
        // idleUntil would then fail.
        if (uri != null) {
            idleUntil(() -> ReflectionHelpers.getField(activity, "sourceBitmap") != null);
        }
        return activity;
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // This runs at most 300 rounds of a 10 ms sleep followed by draining the main looper,
        // roughly three seconds in all, and stops early once the condition holds; the sleep gives
        // background work time to post its result, and the idle then runs what was posted.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Checking once more after the loop turns a timeout into an ordinary assertion failure.
        assertTrue(condition.getAsBoolean());
    }

    private static SizeViewRename picture(FaceSquareNewActivity activity) {
        return activity.findViewById(R.id.squareImageView);
    }

    /** The picture as it would be saved, 200 pixels wide. */
    private static Bitmap poster(FaceSquareNewActivity activity) {
        // blockingFirst waits for the first emission, so the returned bitmap is fully drawn; with
        // a square frame it comes out 200 by 200.
        return picture(activity).renderPoster(200).blockingFirst();
    }

    private static void click(FaceSquareNewActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted before the test inspects the
        // result.
        ShadowLooper.idleMainLooper();
    }

    private static <T extends View> T panel(FaceSquareNewActivity activity, int containerId, Class<T> type) {
        ViewGroup container = activity.findViewById(containerId);
        // Children are scanned from last to first, so if several match, the most recently added
        // one is returned.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(container.getChildAt(i))) {
                return type.cast(container.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps item position of the first RecyclerView under root, once the list is laid out. */
    private static void tapListItem(View root, int position) throws InterruptedException {
        RecyclerView list = find(root, RecyclerView.class);
        // A RecyclerView only creates holders for positions on screen, so the item is scrolled
        // into view before its holder is awaited.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Some item layouts put the listener on the child imageView rather than on the root, so
        // the click falls back to that child.
        if (!item.hasOnClickListeners()) {
            item = item.findViewById(R.id.imageView);
        }
        item.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first, parent before children. A hidden match is skipped, but its
        // children are still searched, and null comes back when nothing matches.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int stickerCount(FaceSquareNewActivity activity) {
        InstaTextView2 text = activity.findViewById(R.id.instaTextView);
        // Stickers and text items share this one count, which is why the sticker test expects 1
        // and then 2.
        return ((ISShowTextStickerView) text.getShowTextView()).getStickerCount();
    }

    @Test
    public void loadsEachPictureSquareOnItsBlurredBackground() throws Exception {
        // Two colour pairs make sure the checks do not pass by coincidence with a single pair of
        // colours.
        int[][] colours = {{Color.RED, Color.BLUE}, {Color.GREEN, Color.YELLOW}};
        for (int[] pair : colours) {
            FaceSquareNewActivity activity = start(picture("p" + pair[0] + ".png", pair[0], pair[1]));
            Bitmap out = poster(activity);
            // A 200x100 picture drawn 200 wide into a square frame fills rows 50 to 150, leaving
            // bands of background above and below.
            assertEquals(200, out.getHeight());
            // The photo fits the square; above and below it the photo shows blurred (blur bar level 1).
            assertEquals(pair[0], out.getPixel(50, 100));
            assertEquals(pair[1], out.getPixel(150, 100));
            // (100, 5) sits in the top band right over the seam, so a blurred background mixes
            // both halves and matches neither pure colour.
            int edge = out.getPixel(100, 5);
            assertNotEquals(pair[0], edge);
            assertNotEquals(pair[1], edge);
        }
    }

    @Test
    public void backgroundBarSetsColoursPicturesAndTheRatioPanelReshapesTheFrame() throws Exception {
        FaceSquareNewActivity activity = start(picture("bg.png", Color.RED, Color.BLUE));
        // The assertions rely on group 1 giving plain black and group 2 opening a colour gallery;
        // (5, 5) lies in the top band, where only background shows.
        click(activity, R.id.square_colorfulbg_container);
        WBHorizontalListView groups = find(panel(activity, R.id.square_toolbar,
                com.miribex.libfacesnap.square.bg.SquareBgGroupBarNewView.class), WBHorizontalListView.class);
        groups.performItemClick(null, 1, 1);
        assertEquals(Color.BLACK, poster(activity).getPixel(5, 5));

        groups.performItemClick(null, 2, 2);
        ViewGroup swatches = (ViewGroup) panel(activity, R.id.square_toolbar,
                org.obvivex.syslayerselector.widget.colorgallery.ColorGalleryView.class).getChildAt(0);
        // The sixth swatch is tapped, and its expected colour is read from the palette at the same
        // index, 5.
        swatches.getChildAt(5).performClick();
        assertEquals(colors.ColorPalette.getColor(5), poster(activity).getPixel(5, 5));

        click(activity, R.id.square_resettoolbar);
        // The groups list found earlier is reused after the toolbar reset; group 4 opens the image
        // backgrounds.
        groups.performItemClick(null, 4, 4);
        WBHorizontalListView images = find(panel(activity, R.id.square_toolbar,
                com.miribex.libfacesnap.square.bg.ImageBgBarView.class), WBHorizontalListView.class);
        images.performItemClick(null, 0, 0);
        // The first bundled background image is decoded, and its top-left pixel is expected at the
        // poster's corner.
        Bitmap first = BitmapFactory.decodeStream(activity.getAssets().open("bg/total/1.webp"));
        assertEquals(first.getPixel(0, 0), poster(activity).getPixel(5, 5));

        // In this screen the ratio button opens the ratio panel; 16:9 reshapes the frame.
        click(activity, R.id.square_resettoolbar);
        click(activity, R.id.square_fill_container);
        tapListItem(panel(activity, R.id.square_toolbar, com.miribex.squarephoto.square.crop.RatioView.class), 9);
        ViewGroup.LayoutParams frame = activity.findViewById(R.id.square_pic_content).getLayoutParams();
        // A tolerance of 1 absorbs integer rounding of the 16:9 frame.
        assertEquals(frame.width * 9 / 16, frame.height, 1);
        // The poster is still 200 wide, and 200 × 9 / 16 = 112.5, which comes out as 113 rows.
        assertEquals(113, poster(activity).getHeight());
    }

    private static int red(int c) {
        return Color.red(c);
    }

    private static int brightness(int c) {
        return Color.red(c) + Color.green(c) + Color.blue(c);
    }

    @Test
    public void squareBarBlursPixelatesShadowsFeathersAndResets() throws Exception {
        FaceSquareNewActivity activity = start(picture("bar.png", Color.RED, Color.BLUE));
        // Level 1 blur is on from the start. The screen has no Collage button.
        assertEquals(View.GONE, activity.findViewById(R.id.square_collage_container).getVisibility());
        click(activity, R.id.squaretool_bottom_mosaic);
        Bitmap mosaic = poster(activity);
        // Pixels 96 and 100 on row 5 land in one mosaic cell, and that cell mixes the halves, so
        // it is not pure red.
        assertEquals(mosaic.getPixel(96, 5), mosaic.getPixel(100, 5));
        assertNotEquals(Color.RED, mosaic.getPixel(96, 5));

        // Blur takes the mosaic's place: the two halves stay apart.
        click(activity, R.id.squaretool_bottom_blur);
        Bitmap blurred = poster(activity);
        // With blur, the left corner stays mostly red and the right corner mostly blue, unlike the
        // single merged mosaic cell.
        assertTrue(red(blurred.getPixel(5, 5)) > Color.blue(blurred.getPixel(5, 5)));
        assertTrue(red(blurred.getPixel(195, 5)) < Color.blue(blurred.getPixel(195, 5)));

        // (60, 153) lies just below the photo's bottom edge at row 150, where a drop shadow would
        // darken the background.
        int below = blurred.getPixel(60, 153);
        click(activity, R.id.squaretool_bottom_shadow);
        assertTrue(brightness(poster(activity).getPixel(60, 153)) < brightness(below));
        click(activity, R.id.squaretool_bottom_feather);
        // (97, 51) sits at the photo's top edge close to the seam, so softened edges keep it from
        // being pure red.
        assertNotEquals(Color.RED, poster(activity).getPixel(97, 51));
        // feather takes the shadow's place
        assertEquals(below, poster(activity).getPixel(60, 153));
        click(activity, R.id.squaretool_bottom_dblur);
        int dark = poster(activity).getPixel(5, 5);
        click(activity, R.id.squaretool_bottom_tblur);
        int light = poster(activity).getPixel(5, 5);
        // The later of the two blur buttons leaves the corner brighter than the earlier one.
        assertTrue(brightness(light) > brightness(dark));
        click(activity, R.id.squaretool_bottom_overlap);
        // With overlap, the photo's centre stays pure red while the corner changes; the second tap
        // turns overlap off again before the reset.
        assertEquals(Color.RED, poster(activity).getPixel(60, 51));
        assertNotEquals(light, poster(activity).getPixel(5, 5));
        click(activity, R.id.squaretool_bottom_overlap);
        click(activity, R.id.squaretool_bottom_reset);
        // After the reset, the background is plain white.
        assertEquals(Color.WHITE, poster(activity).getPixel(5, 5));
    }

    /** The colours of row y of the saved picture, left to right. */
    private static List<Integer> row(FaceSquareNewActivity activity, int y) {
        Bitmap out = poster(activity);
        List<Integer> row = new ArrayList<>();
        for (int x = 0; x < out.getWidth(); x++) {
            row.add(out.getPixel(x, y));
        }
        return row;
    }

    @Test
    public void eachBlurAndMosaicTapAppliesItsLevel() throws Exception {
        // a gradient from red to blue across the middle of a 200x100 picture
        Bitmap ramp = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // The colour only changes between x = 80 and x = 120 and is clamped outside, so the
        // effects differ across this ramp.
        paint.setShader(new LinearGradient(80, 0, 120, 0, Color.RED, Color.BLUE, Shader.TileMode.CLAMP));
        new Canvas(ramp).drawPaint(paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ramp.png");
        FaceSquareNewActivity activity = start(Uri.fromFile(TestMediaStore.writePicture(file, ramp)));

        // three blur taps, three strengths (10 / 30 / 60) behind the photo
        Set<List<Integer>> blurs = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.squaretool_bottom_blur);
            blurs.add(row(activity, 5));
        }
        assertEquals(3, blurs.size());
        // the slider then sets the blur's strength: a smooth blur, not a few mosaic cells
        SeekBar slider = activity.findViewById(R.id.square_seekBar);
        slider.setProgress(90);
        // setProgress alone does not finish a drag, so the stop-tracking callback is called
        // directly, as if a finger had lifted.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // More than 10 distinct colours on row 5 means a smooth blur rather than a few flat cells.
        assertTrue(new HashSet<>(row(activity, 5)).size() > 10);

        // three mosaic taps, cells of 6, 12 and 20: fewer and fewer colours across a row
        int colours = Integer.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.squaretool_bottom_mosaic);
            int next = new HashSet<>(row(activity, 5)).size();
            // Each tap must show strictly fewer colours than the tap before, yet more than the two
            // pure halves.
            assertTrue(next > 2 && next < colours);
            colours = next;
        }
    }

    @Test
    public void editFilterAndAdjustBarsChangeThePicture() throws Exception {
        FaceSquareNewActivity activity = start(picture("edit.png", Color.RED, Color.BLUE));
        click(activity, R.id.square_edit_container);
        // Turned a quarter, the picture is 100 wide and 200 tall and is centred in the square, so
        // x = 100 falls inside it.
        click(activity, R.id.item_left90);
        // Turned left, the red half is at the bottom; mirrored, at the top.
        assertEquals(Color.RED, poster(activity).getPixel(100, 150));
        click(activity, R.id.item_mirrorH);
        assertEquals(Color.RED, poster(activity).getPixel(100, 50));

        click(activity, R.id.square_filter_container);
        WBHorizontalListView looks = activity.findViewById(R.id.horizontalListView2);
        looks.performItemClick(null, 2, 2);
        SizeViewRename view = picture(activity);
        // The filter is applied later, so the test waits for the picture's filter field to be set,
        // and then for position 0 to clear it back to null.
        idleUntil(() -> ReflectionHelpers.getField(view, "filter") != null);
        looks.performItemClick(null, 0, 0);
        idleUntil(() -> ReflectionHelpers.getField(view, "filter") == null);

        click(activity, R.id.square_adjust_container);
        SeekBar slider = activity.findViewById(R.id.square_adjust_seekBar);
        slider.setProgress(90);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // The adjust bar hands the screen's one filter group to the picture when the drag ends.
        Object group = ReflectionHelpers.getField(activity, "adjustFilterGroup");
        assertNotNull(group);
        // The check compares the screen's field and the picture's field with equals after the drag
        // ends.
        assertEquals(group, ReflectionHelpers.getField(view, "adjustFilter"));
    }

    @Test
    public void stickerTextCropAndGlitchPanelsWork() throws Exception {
        FaceSquareNewActivity activity = start(picture("tools.png", Color.RED, Color.BLUE));
        click(activity, R.id.square_sticker_container);
        tapListItem(panel(activity, R.id.square_sticker_bar,
                com.miribex.squarephoto.square.sticker.StickerView.class), 0);
        assertEquals(1, stickerCount(activity));

        click(activity, R.id.square_text_container);
        // The touchables under the text view are searched for a Button labelled OK; if there is
        // none, ok stays null and the click throws.
        Button ok = null;
        for (View v : activity.findViewById(R.id.instaTextView).getTouchables()) {
            if (v instanceof Button && "OK".contentEquals(((Button) v).getText())) {
                ok = (Button) v;
            }
        }
        ok.performClick();
        assertEquals(2, stickerCount(activity));

        // Crop to 1:1 keeps the middle of the picture, which then fills the square frame.
        click(activity, R.id.square_crop_container);
        // The list item at position 1 is chosen, and btn_ok confirms the crop.
        tapListItem(panel(activity, R.id.square_toolbar, com.miribex.squarephoto.square.crop.CropView.class), 1);
        click(activity, R.id.btn_ok);
        Bitmap cropped = poster(activity);
        // After the square crop, red reaches the top-left corner and blue the bottom-right, with
        // no background band left.
        assertEquals(Color.RED, cropped.getPixel(5, 5));
        assertEquals(Color.BLUE, cropped.getPixel(195, 195));

        click(activity, R.id.square_glitch_container);
        tapListItem(panel(activity, R.id.square_toolbar, com.miribex.squarephoto.glitch.GlitchView.class), 3);
        // The test waits on the screen's public flag before comparing bitmaps.
        idleUntil(() -> activity.unusedChosen);
        // Once the glitch is applied, the picture's bitmap field no longer equals the loaded
        // source.
        assertNotEquals(ReflectionHelpers.getField(activity, "sourceBitmap"),
                ReflectionHelpers.getField(picture(activity), "picture"));
    }

    @Test
    public void backAsksFirstAndSaveWritesTheJpegAndOpensTheShareScreen() throws Exception {
        FaceSquareNewActivity activity = start(picture("save.png", Color.RED, Color.BLUE));
        View dialog = activity.findViewById(R.id.backDialog);
        // The on-screen back button and the hardware back key both show the same dialog, and
        // Cancel hides it.
        click(activity, R.id.square_back);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        click(activity, R.id.btnCancel);
        assertEquals(View.GONE, dialog.getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, dialog.getVisibility());

        click(activity, R.id.square_share);
        // Saving finishes later, so the test polls until a started activity is queued, then takes
        // it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareLibFaceActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("edit", share.getStringExtra("from"));
        // The saved location arrives as a string extra and is parsed back into a file path.
        File saved = new File(Uri.parse(share.getStringExtra("uri")).getPath());
        assertTrue(saved.getPath().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(200, jpeg.getWidth());
        // JPEG compression shifts colours, so red is checked against a threshold instead of an
        // exact value.
        assertTrue(red(jpeg.getPixel(50, 100)) > 200);

        // OK in the back dialog finishes the screen.
        click(activity, R.id.btnOk);
        assertTrue(activity.isFinishing());

        // Without a picture the screen is built, and saving only says so.
        FaceSquareNewActivity empty = start(null);
        click(empty, R.id.square_share);
        // Without a bitmap, saving only shows this toast and starts nothing.
        assertEquals("Bitmap is null", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }
}
