/*
 * Drives SquareActivity in Robolectric and holds helpers the Snap tests import. picture writes a
 * two-colour file under DCIM, and poster renders the edit view at 100 px and samples it. click and
 * pick press a view or a list item and idle 400 ms. save presses share and decodes the file handed
 * to ShareActivity, and near snaps a pixel to pure colours. Each test starts the activity with a
 * file uri under SelectPicturePath and waits for the picture before checking pixels. The tests
 * walk the tool panels into a saved bitmap, fill a two-cell collage from the picker's result, and
 * cover sharing and leaving with no picture.
 */
package com.miribex.squarephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestMediaStore.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.miribex.fotocollage.activity.ShareActivity;
import com.miribex.libfacesnap.collage.view.TemplateView;
import com.miribex.libfacesnap.view.SizeViewRename;
import com.miribex.squarephoto.R;
import com.miribex.squarephoto.application.SquareMakerApplication;
import com.miribex.squarephoto.collage.CollageMultiPhotoSelectorActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instatextview.textview.ShowTextStickerView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import storage.EffectStorage;

import testsupport.TestMediaStore;

/** SquareActivity as Home's camera result starts it: a file uri in SelectPicturePath. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareActivityTest {

    /** A w x h picture file, left half one colour and right half another. */
    static Uri picture(String name, int w, int h, int left, int right) throws Exception {
        // This matches ShareLibFaceActivityTest.savedPicture except that the file goes under DCIM
        // at any size.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        return Uri.fromFile(TestMediaStore.writePicture(file, TestMediaStore.halves(w, h, left, right)));
    }

    private static SquareActivity start(Uri uri) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareActivity.class);
        if (uri != null) {
            intent.putExtra("SelectPicturePath", uri);
        }
        // setup runs the activity up to resumed; the wait below then holds until the poster's
        // centre is no longer white, so the picture is drawn.
        SquareActivity activity = Robolectric.buildActivity(SquareActivity.class, intent).setup().get();
        if (uri != null) {
            idleUntil(() -> Color.WHITE != poster(activity, 0.5f, 0.5f));
        }
        return activity;
    }

    static int poster(Activity activity, float x, float y) {
        SizeViewRename view = activity.findViewById(R.id.squareImageView);
        // renderPoster(100) gives a stream of bitmaps, and blockingFirst waits on this thread for
        // the first one.
        Bitmap b = view.renderPoster(100).blockingFirst();
        // Fractions map to pixels 0 to 99 by truncating x * 99, so 0.25 gives 24, 0.5 gives 49 and
        // 0.05 gives 4.
        return b.getPixel((int) (x * 99), (int) (y * 99));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // 400 ms of main-looper time lets work the click posted or delayed run before the next
        // check.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    static void pick(Activity activity, int listId, int position) {
        // The list is looked up inside square_toolbar, so its panel must already be open; no item
        // view is passed, and the position doubles as the item id.
        AdapterView<?> list = activity.findViewById(R.id.square_toolbar).findViewById(listId);
        list.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** Saves and returns the JPEG that the share screen is given. */
    static Bitmap save(Activity activity, int requestCode) throws Exception {
        activity.findViewById(R.id.square_share).performClick();
        // Polls until a start-for-result is recorded; peek leaves it queued for the get on the
        // next line.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        // The uri extra is a string uri whose path is the JPEG file, and try-with-resources closes
        // the stream after decoding.
        try (FileInputStream in = new FileInputStream(Uri.parse(next.intent.getStringExtra("uri")).getPath())) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void toolsChangeThePictureAndSaveOpensTheShareScreen() throws Exception {
        SquareActivity activity = start(picture("a.png", 200, 100, Color.RED, Color.BLUE));
        assertEquals(Color.RED, poster(activity, 0.25f, 0.5f));
        assertEquals(Color.BLUE, poster(activity, 0.75f, 0.5f));

        click(activity, R.id.square_colorfulbg_container);
        pick(activity, R.id.horizontalListView1, 1);
        // The first background choice turns the corner sampled at (9, 4), outside the 2:1 picture,
        // black.
        assertEquals(Color.BLACK, poster(activity, 0.1f, 0.05f));

        click(activity, R.id.square_edit_container);
        activity.findViewById(R.id.item_mirrorH).performClick();
        // Mirroring swaps the halves, so the left quarter is now blue.
        assertEquals(Color.BLUE, poster(activity, 0.25f, 0.5f));

        click(activity, R.id.squaretool_bottom_blur);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.square_seekBar).getVisibility());
        // Blur opens its seek bar, and the corner is no longer flat black.
        assertNotEquals(Color.BLACK, poster(activity, 0.05f, 0.05f));
        click(activity, R.id.squaretool_bottom_reset);
        // Reset turns the background corner white.
        assertEquals(Color.WHITE, poster(activity, 0.05f, 0.05f));
        click(activity, R.id.square_fill_container);
        // Fill paints the corner blue, the colour of the mirrored picture's left half.
        assertEquals(Color.BLUE, poster(activity, 0.05f, 0.05f));

        click(activity, R.id.square_filter_container);
        pick(activity, R.id.horizontalListView2, 2);
        // The third filter turns on effectFlags[12], the same slot as SnapActivity's effectStates.
        assertTrue(activity.effectFlags[12]);
        click(activity, R.id.square_adjust_container);
        SeekBar adjust = activity.findViewById(R.id.square_adjust_seekBar);
        adjust.setProgress(80);
        // setProgress does not end a drag, so the test calls onStopTrackingTouch itself, and that
        // turns on effectFlags[0].
        shadowOf(adjust).getOnSeekBarChangeListener().onStopTrackingTouch(adjust);
        assertTrue(activity.effectFlags[0]);
        click(activity, R.id.square_text_container);
        // The text layer's first child holds the editor as its last child, which the text panel
        // makes visible.
        ViewGroup text = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.instaTextView)).getChildAt(0);
        assertEquals(View.VISIBLE, text.getChildAt(text.getChildCount() - 1).getVisibility());
        View stickers = activity.findViewById(R.id.sticker_canvas_view);
        assertEquals(View.VISIBLE, stickers.getVisibility()); // shown under the editor
        type(text, "Hello there");
        ShowTextStickerView layer = activity.findViewById(R.id.show_text_view);
        // The typed text lands as a single sticker on show_text_view.
        assertEquals(1, layer.getStickerCount());
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f; // the new text's centre
        // Two taps at the centre, 100 ms apart, each with a down and an up 10 ms apart, make the
        // double tap.
        for (int t : new int[] {0, 100}) { // a double tap opens the text in the editor again
            stickers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            stickers.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // type returns what the reopened editor held, so the text came back for editing; a count
        // still at 1 shows the edit replaced it rather than adding a sticker.
        assertEquals("Hello there", type(text, "Hi"));
        assertEquals(1, layer.getStickerCount());

        click(activity, R.id.square_sticker_container);
        AdapterView<?> grid = activity.findViewById(R.id.gridView);
        // Picking the first grid sticker adds a second item to the same layer.
        grid.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(2, layer.getStickerCount());

        Bitmap saved = save(activity, 272);
        // The save keeps the picture's 200 px width, and (60, 100) falls in the mirrored left
        // half, blue after thresholding.
        assertEquals(200, saved.getWidth());
        assertEquals(Color.BLUE, near(saved.getPixel(60, 100)));

        // an editor that hands back the shared picture (result 512) replaces the photo
        Bitmap green = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        SquareMakerApplication.setSharedBitmap(green);
        activity.onActivityResult(0, 512, null);
        assertEquals(Color.GREEN, poster(activity, 0.5f, 0.5f));
        // After the result the shared bitmap slot reads null.
        assertNull(SquareMakerApplication.getSharedBitmap());
    }

    /** Types into the open text editor (the text layer's last child) and presses OK; returns the text it held. */
    static String type(ViewGroup text, String typed) {
        // Children are found by position: the editor's first child is a box whose first child is
        // the field, and the OK button is the second child of the box's second child.
        ViewGroup box = (ViewGroup) ((ViewGroup) text.getChildAt(text.getChildCount() - 1)).getChildAt(0);
        EditText field = (EditText) box.getChildAt(0);
        String held = field.getText().toString();
        field.setText(typed);
        ((ViewGroup) box.getChildAt(1)).getChildAt(1).performClick();
        // Returns the text held before typing, which lets a caller see what the editor opened
        // with.
        return held;
    }

    static int near(int pixel) {
        // Each channel above 128 becomes 255 and the rest become 0, so JPEG noise still matches
        // pure colours: (250, 6, 3) becomes red, while a channel of exactly 128 becomes 0.
        return Color.rgb(Color.red(pixel) > 128 ? 255 : 0, Color.green(pixel) > 128 ? 255 : 0,
                Color.blue(pixel) > 128 ? 255 : 0);
    }

    @Test
    public void collageOfTwoPicturesPickedForTheEmptyCell() throws Exception {
        Uri red = picture("red.png", 90, 90, Color.RED, Color.RED);
        Uri green = picture("green.png", 90, 90, Color.GREEN, Color.GREEN);
        SquareActivity activity = start(red);
        TemplateView collage = activity.findViewById(R.id.squareCollageTemplateView);
        click(activity, R.id.square_collage_container);
        pick(activity, R.id.templateList, 1);
        // Picking template 1 shows the collage view.
        assertEquals(View.VISIBLE, collage.getVisibility());

        // Cell 1 of the template is empty, and tapping it opens the multi-photo picker.
        View cell = ((ViewGroup) collage.findViewById(R.id.imgvwlayout)).getChildAt(1);
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CollageMultiPhotoSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker is given the current picture's uri as firstBitmapPath.
        assertEquals(red, request.intent.getParcelableExtra("firstBitmapPath"));
        ArrayList<String> uris = new ArrayList<>();
        uris.add(red.toString());
        uris.add(green.toString());
        // Result 514 with both uris fills the cells in order, and the wait holds until no bitmap
        // additions are pending.
        shadowOf(activity).receiveResult(request.intent, 514, new Intent().putStringArrayListExtra("uris", uris));
        idleUntil(() -> collage.getRequestAddBitmapCount() == 0);

        // the selected template again opens the adjust bar; its outer slider widens the border
        pick(activity, R.id.templateList, 1);
        SeekBar outer = activity.findViewById(R.id.seekbar_outer);
        outer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, outer.getWidth() / 2f, 5, 0));
        outer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, outer.getWidth() / 2f, 5, 0));
        assertTrue(collage.getOuterWidth() > 0);
        click(activity, R.id.square_resettoolbar);

        Bitmap saved = save(activity, 272);
        // The red cell fills the left quarter of the save and the green one the right three
        // quarters, so the two cells sit side by side.
        assertEquals(Color.RED, near(saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2)));
        assertEquals(Color.GREEN, near(saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2)));
    }

    @Test
    public void withoutAPictureNothingIsSavedAndBackLeaves() throws Exception {
        SquareActivity activity = start(null);
        // With no picture, share shows a toast and starts nothing, and the activity stays open.
        click(activity, R.id.square_share);
        assertEquals("Bitmap is null", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        EffectStorage.putString(activity, "SquarePhotoAdmobPop", "pop_square", "2"); // two exits since Home
        click(activity, R.id.square_back);
        assertTrue(activity.isFinishing());
        // the share screen's "home" answer (273) goes back to Home
        activity.onActivityResult(0, 273, null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
