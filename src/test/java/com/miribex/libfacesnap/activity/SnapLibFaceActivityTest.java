/*
 * Tests the face-snap photo editor under Robolectric with native graphics. The picture helper
 * writes a two-colour picture into DCIM and registers it with TestMediaStore. The start helper
 * opens FaceSnapLibFaceActivityNew, which the code uses as a SnapLibFaceActivity, with that Uri as
 * data and as the "uri" extra, and waits for sourceBitmap. Tools are driven through click and
 * pick, which idle the main looper for 400 ms after each action, and their effects are read back
 * from poster renders or from the JPEG that save takes from the share intent.
 */
package com.miribex.libfacesnap.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestMediaStore.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miribex.libfacesnap.R;
import com.miribex.libfacesnap.collage.CollageMultiPhotoSelectorActivity;
import com.miribex.libfacesnap.collage.view.TemplateView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miribex.squarephoto.activity.FaceSnapLibFaceActivityNew;
import com.miribex.squarephoto.square.crop.RatioView;
import com.miribex.squarephoto.square.sticker.StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.obvivex.instatextview.edit.EditTextView;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.instatextview.textview.ShowTextStickerView;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnapLibFaceActivityTest {

    /** A picture, left half left colour and right half right colour, in the MediaStore. */
    private static Uri picture(TestMediaStore store, String name, int w, int h, int left, int right) throws Exception {
        // The picture is written under the public DCIM folder and then registered with the store,
        // which returns the Uri used to open the editor.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        return store.insertPicture(TestMediaStore.writePicture(file, TestMediaStore.halves(w, h, left, right)));
    }

    /** Started as GalleryActivity starts it for Home's snap tile. */
    private static FaceSnapLibFaceActivityNew start(Uri uri) throws Exception {
        // "shareActivity" names plain android.app.Activity as the screen to open after a save, so
        // save can recognise the started intent without a real share screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceSnapLibFaceActivityNew.class)
                .putExtra("shareActivity", android.app.Activity.class);
        // With a null uri neither the data nor the extra is set, which is the empty start tested
        // last.
        if (uri != null) {
            intent.setData(uri).putExtra("uri", uri);
        }
        FaceSnapLibFaceActivityNew activity = Robolectric.buildActivity(FaceSnapLibFaceActivityNew.class, intent).setup().get();
        // Only a picture that was passed in is waited for; with no uri, sourceBitmap stays null
        // and the condition would never hold.
        if (uri != null) {
            idleUntil(() -> activity.sourceBitmap != null);
        }
        return activity;
    }

    private static int poster(SnapLibFaceActivity activity, float x, float y) {
        // blockingFirst waits for the first bitmap that renderPoster emits; the x scaling by 99
        // treats the poster as 100 pixels wide.
        Bitmap b = activity.sizeView.renderPoster(100).blockingFirst();
        // Fractions map to pixels: x = 0.25 gives column 24, and y = 0.5 on a 100-pixel-tall
        // poster gives row 49.
        return b.getPixel((int) (x * 99), (int) (y * b.getHeight() - 1));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The 400 ms idle lets delayed work started by the tap run before the next check.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** Picks an item of the first list in the open bottom panel. */
    private static void pick(SnapLibFaceActivity activity, int listId, int position) {
        // The list is looked up inside toolbarLayout, where the open tool puts its panel.
        AdapterView<?> list = activity.toolbarLayout.findViewById(listId);
        list.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void singlePictureToolsChangeThePicture() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        // A 200 x 100 picture with a red left half and a blue right half makes mirroring and
        // averaging visible.
        SnapLibFaceActivity activity = start(picture(store, "a.png", 200, 100, Color.RED, Color.BLUE));
        // The quarter and three-quarter points of the middle row fall in the two halves.
        assertEquals(Color.RED, poster(activity, 0.25f, 0.5f));
        assertEquals(Color.BLUE, poster(activity, 0.75f, 0.5f));

        // background groups: black, then a picture
        click(activity, R.id.square_colorfulbg_container);
        // Background item 1 paints black; the point (0.1, 0.05) lies above the photo, in the
        // background.
        pick(activity, R.id.horizontalListView1, 1);
        assertEquals(Color.BLACK, poster(activity, 0.1f, 0.05f));
        // Item 4 is a picture background, so neither black nor white is accepted there.
        pick(activity, R.id.horizontalListView1, 4);
        int image = poster(activity, 0.1f, 0.05f);
        assertNotEquals(Color.BLACK, image);
        assertNotEquals(Color.WHITE, image);
        // the gradient group paints a gradient background, not its own icon
        pick(activity, R.id.horizontalListView1, 3);
        Bitmap gradient = BitmapFactory.decodeStream(activity.getAssets().open("bg/gradient/1.webp"));
        // The expected colour is the first pixel of the bundled gradient asset.
        assertEquals(gradient.getPixel(0, 0), poster(activity, 0.1f, 0.05f));

        // edit: mirror left to right
        click(activity, R.id.square_edit_container);
        activity.toolbarLayout.findViewById(R.id.item_mirrorH).performClick();
        // After a horizontal mirror, the left quarter shows the blue half.
        assertEquals(Color.BLUE, poster(activity, 0.25f, 0.5f));

        // effects: blur and mosaic of the photo behind it, with the seek bar; reset whitens
        click(activity, R.id.square_effect_container);
        click(activity, R.id.squaretool_bottom_blur);
        SeekBar seekBar = activity.findViewById(R.id.square_seekBar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        // Blur fills the background above the photo from the photo itself, so the top-left corner
        // stays red.
        assertEquals(Color.RED, poster(activity, 0.05f, 0.05f));
        click(activity, R.id.squaretool_bottom_mosaic);
        seekBar.setProgress(100);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it by hand to
        // apply the new value.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // one 202 px cell takes in the whole 200 px photo: half red, half blue
        int mosaic = poster(activity, 0.05f, 0.05f);
        // Averaging a cell that is half pure red and half pure blue gives about 127 in each
        // channel; a difference of up to 7 is allowed.
        assertTrue(Math.abs(Color.red(mosaic) - 127) < 8 && Math.abs(Color.blue(mosaic) - 127) < 8);
        click(activity, R.id.squaretool_bottom_reset);
        // Reset removes the effect, and the corner returns to white.
        assertEquals(Color.WHITE, poster(activity, 0.05f, 0.05f));

        // filter and adjust reach the picture; text opens the text editor
        click(activity, R.id.square_filter_container);
        pick(activity, R.id.horizontalListView2, 2);
        // Filter item 2 must set effectFlags[12], and the adjust slider at 80 below must set
        // effectFlags[0].
        assertTrue(activity.effectFlags[12]);
        click(activity, R.id.square_adjust_container);
        SeekBar adjust = activity.toolbarLayout.findViewById(R.id.square_adjust_seekBar);
        adjust.setProgress(80);
        shadowOf(adjust).getOnSeekBarChangeListener().onStopTrackingTouch(adjust);
        assertTrue(activity.effectFlags[0]);
        click(activity, R.id.square_text_container);
        // The text editor is the last child of the first child of square_instatextview, and it
        // must become visible.
        ViewGroup text = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.square_instatextview)).getChildAt(0);
        assertEquals(View.VISIBLE, ((EditTextView) text.getChildAt(text.getChildCount() - 1)).getVisibility());
    }

    private static void tap(View view) {
        // A down and an up at (5, 5), ten milliseconds apart, make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** Saves, waits for the share screen and reads the JPEG it is given. */
    private static Bitmap save(SnapLibFaceActivity activity) throws Exception {
        // Earlier started activities are cleared so that the wait below only sees the one this
        // save starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.square_share).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started screen is the class passed as "shareActivity" in start, and "from" marks the
        // snap editor as the source.
        assertEquals(android.app.Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("snap", next.getStringExtra("from"));
        // The "uri" extra is a string, and only its path is used to read the file.
        String path = Uri.parse(next.getStringExtra("uri")).getPath();
        assertTrue(path.endsWith(".jpg"));
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void snapTagsAreTypedEditedAndDrawnIntoTheSavedPicture() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        // An all-red picture lets the dark band of the tag stand out in the saved image.
        SnapLibFaceActivity activity = start(picture(store, "a.png", 200, 100, Color.RED, Color.RED));
        click(activity, R.id.square_snap_container);
        // Snap mode opens its tool layout and hides share until a tag is typed.
        assertEquals(View.VISIBLE, activity.toolLayout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.square_share).getVisibility());
        assertEquals(View.VISIBLE, activity.tagEditText.getVisibility());
        assertTrue(activity.tagEditText.hasFocus());
        activity.tagEditText.setText("Hello");
        // The Done action adds the tag to dragSnapView and makes share visible again.
        activity.tagEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1, activity.dragSnapView.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.square_share).getVisibility());

        // the prompt shows the first time only
        assertEquals(View.VISIBLE, activity.snapPromptView.getVisibility());
        assertNotNull(activity.snapPromptBitmap);
        // Clicking the prompt makes isSnapPromptShown return true.
        activity.snapPromptView.performClick();
        assertTrue(activity.isSnapPromptShown());

        // a tap on the tag edits its text
        TextView tag = (TextView) activity.dragSnapView.getChildAt(0);
        // A tap, rather than a drag, puts the tag's own text back into the editor.
        tap(tag);
        assertEquals("Hello", activity.tagEditText.getText().toString());
        activity.tagEditText.setText("Hi");
        // tag_done edits the tapped tag in place: the child count stays 1, and the same TextView
        // now reads Hi.
        activity.findViewById(R.id.tag_done).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1, activity.dragSnapView.getChildCount());
        assertEquals("Hi", tag.getText().toString());

        // a drag moves the tag down without editing it
        tag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Moving from y 5 to y 35 shifts the tag by 30 pixels, which becomes its translationY.
        tag.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 5, 35, 0));
        tag.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 35, 0));
        assertEquals(30f, tag.getTranslationY(), 0.01f);
        // A drag does not open the tag for editing.
        assertFalse(activity.dragSnapView.isEditing(tag));

        // the 200 x 100 photo fills the middle of the 200 x 200 picture; the tag darkens a band
        Bitmap saved = save(activity);
        assertEquals(200, saved.getWidth());
        // The scale converts view pixels to saved pixels: a 400-pixel-tall dragSnapView gives 0.5,
        // so a tag centred at y 240 is checked at row 120.
        float scale = 200f / activity.dragSnapView.getHeight();
        int middle = Math.round((tag.getY() + tag.getHeight() / 2f) * scale);
        assertTrue(Color.red(saved.getPixel(50, middle)) < 160);
        // One tag height above the band the photo is plain red, so the red channel stays high
        // there.
        assertTrue(Color.red(saved.getPixel(50, middle - Math.round(tag.getHeight() * scale))) > 230);
    }

    /** Taps the empty cell, checks the picker's request and answers it with the photos. */
    private static void pickInto(SnapLibFaceActivity activity, TemplateView collage, int cell, Uri source,
                                 Uri... photos) throws Exception {
        // The cell is tapped inside imgvwlayout, whose children are the template's cells in order.
        tap(((ViewGroup) collage.findViewById(R.id.imgvwlayout)).getChildAt(cell));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CollageMultiPhotoSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker must use request code 514, ask for as many photos as the test answers with,
        // and carry the source picture as firstBitmapPath.
        assertEquals(514, request.requestCode);
        assertEquals(photos.length, request.intent.getIntExtra("RequestAddPictureCount", 0));
        assertEquals(source, request.intent.getParcelableExtra("firstBitmapPath"));
        ArrayList<String> uris = new ArrayList<>();
        for (Uri photo : photos) {
            uris.add(photo.toString());
        }
        // The reply lists the photos as uri strings under "uris"; the wait ends once no cell still
        // needs a bitmap.
        shadowOf(activity).receiveResult(request.intent, 514, new Intent().putStringArrayListExtra("uris", uris));
        idleUntil(() -> collage.getRequestAddBitmapCount() == 0);
    }

    @Test
    public void collageModeLaysOutThePhotosPickedForItsCells() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        Uri red = picture(store, "red.png", 90, 90, Color.RED, Color.RED);
        Uri green = picture(store, "green.png", 90, 90, Color.GREEN, Color.GREEN);
        Uri blue = picture(store, "blue.png", 90, 90, Color.BLUE, Color.BLUE);
        Uri yellow = picture(store, "yellow.png", 90, 90, Color.YELLOW, Color.YELLOW);
        SnapLibFaceActivity activity = start(red);
        TemplateView collage = activity.findViewById(R.id.squareCollageTemplateView);

        // two columns: the photo fills the first cell, the second waits for a pick
        click(activity, R.id.square_collage_container);
        // Template 1 has two cells; the source photo fills one, leaving one to request.
        pick(activity, R.id.templateList, 1);
        assertEquals(View.VISIBLE, collage.getVisibility());
        assertEquals(2, collage.getTotalNeedBitmapCount());
        assertEquals(1, collage.getRequestAddBitmapCount());
        // The answer red, green covers both cells, because the request asks for two photos.
        pickInto(activity, collage, 1, red, red, green);
        // Tapping cell 0 selects it, and the filter below goes to whatever that cell holds at that
        // point.
        tap(((ViewGroup) collage.findViewById(R.id.imgvwlayout)).getChildAt(0));

        // three columns, filled from the picker
        pick(activity, R.id.templateList, 3);
        assertEquals(1, collage.getRequestAddBitmapCount());
        // The answer yellow, green, blue replaces the photos in cell order, as the thirds of the
        // saved picture show.
        pickInto(activity, collage, 2, red, yellow, green, blue);

        // the selected template again: the adjust bar, whose outer slider widens the border
        pick(activity, R.id.templateList, 3);
        SeekBar outer = activity.findViewById(R.id.seekbar_outer);
        // A tap at the slider's middle gives it a progress above zero, and the collage border then
        // becomes twice that progress.
        outer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, outer.getWidth() / 2f, 5, 0));
        outer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, outer.getWidth() / 2f, 5, 0));
        assertEquals(2 * outer.getProgress(), (int) collage.getOuterWidth());
        assertTrue(outer.getProgress() > 0);
        click(activity, R.id.square_resettoolbar);
        // Reset empties the top toolbar in which the adjust bar opened.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.square_toolbartop)).getChildCount());
        // a filter goes to the photo that the selected first cell holds now
        click(activity, R.id.square_filter_container);
        pick(activity, R.id.horizontalListView2, 0);

        Bitmap saved = save(activity);
        int w = saved.getWidth();
        int h = saved.getHeight();
        // The columns are sampled at w/6, w/2 and 5w/6 on the middle row, one point in each third.
        // Pixel (2, 2) lies in the white border.
        assertEquals(Color.YELLOW, near(saved.getPixel(w / 6, h / 2)));
        assertEquals(Color.GREEN, near(saved.getPixel(w / 2, h / 2)));
        assertEquals(Color.BLUE, near(saved.getPixel(w * 5 / 6, h / 2)));
        assertEquals(Color.WHITE, near(saved.getPixel(2, 2)));

        // template 0 goes back to the single photo, loaded again from its uri
        click(activity, R.id.square_collage_container);
        // Template 0 hides the collage and reloads the single picture from its uri. The wait also
        // needs sourceBitmap to be not recycled, so an old recycled bitmap is not taken for the
        // reloaded one.
        pick(activity, R.id.templateList, 0);
        assertEquals(View.INVISIBLE, collage.getVisibility());
        idleUntil(() -> activity.sourceBitmap != null && !activity.sourceBitmap.isRecycled());
        assertEquals(Color.RED, poster(activity, 0.5f, 0.5f));
    }

    /** The pure colour a JPEG pixel stands for. */
    private static int near(int pixel) {
        // Each channel above 128 becomes 255 and the rest become 0, so a JPEG pixel of (250, 12,
        // 3) reads as pure red.
        return Color.rgb(Color.red(pixel) > 128 ? 255 : 0, Color.green(pixel) > 128 ? 255 : 0,
                Color.blue(pixel) > 128 ? 255 : 0);
    }

    private static void back(Activity activity) {
        // Back goes through onKeyDown, and each press in these tests closes one layer in turn
        // before the 400 ms idle.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void stickerAndRatioPanelsCloseOnBackBeforeTheExitDialog() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        SnapLibFaceActivity activity = start(picture(store, "a.png", 200, 100, Color.RED, Color.BLUE));

        // ratio 16:9 gives the picture a 16:9 frame across the screen
        click(activity, R.id.square_fill_container);
        // The ratio list is the first child of the RatioView's contentLayout, and the RatioView is
        // the first child of toolbarLayout.
        RecyclerView ratios = (RecyclerView) ((ViewGroup) ((RatioView) activity.toolbarLayout.getChildAt(0)).contentLayout).getChildAt(0);
        // findViewHolderForAdapterPosition only finds laid-out holders, so the list is first
        // scrolled to position 9, the 16:9 entry.
        ratios.scrollToPosition(9);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ratios.findViewHolderForAdapterPosition(9).itemView.performClick();
        View content = activity.findViewById(R.id.square_pic_content);
        // The frame keeps its full width and takes height = width × 9 / 16.
        assertEquals(content.getLayoutParams().width * 9 / 16, content.getLayoutParams().height);
        // the picture to save keeps that shape, the 2:1 photo across its middle unsquashed, its blur above it
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Bitmap saved = activity.sizeView.renderPoster(200).blockingFirst();
        int w = saved.getWidth();
        int h = saved.getHeight();
        // With one pixel allowed for rounding, a 200-pixel-wide poster is about 112 pixels tall.
        assertEquals(w * 9 / 16, h, 1);
        // Across width w the 2:1 photo is w/2 tall, so its top edge sits at h/2 − w/4. The pixel 3
        // inside that edge and 3 left of centre must be red; with w = 200 and h = 112 it is (97,
        // 9).
        assertEquals(Color.RED, near(saved.getPixel(w / 2 - 3, h / 2 - w / 4 + 3)));
        // Row 1, above the photo, carries blue from the blurred photo.
        assertTrue(Color.blue(saved.getPixel(w / 2 - 3, 1)) > 60);
        back(activity);
        // The first Back closes the ratio panel, leaving toolbarLayout empty.
        assertEquals(0, activity.toolbarLayout.getChildCount());

        // stickers: the ninth one is refused with a toast
        click(activity, R.id.square_sticker_container);
        StickerView stickers = (StickerView) activity.stickerBarContainer.getChildAt(0);
        ViewPager pages = stickers.findViewById(com.miribex.squarephoto.R.id.view_pager);
        RecyclerView grid = (RecyclerView) pages.getChildAt(0);
        // The first sticker is tapped nine times; the layer holds at most eight, and the ninth tap
        // only raises the toast.
        for (int i = 0; i < 9; i++) {
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.miribex.squarephoto.R.id.imageView).performClick();
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        }
        ShowTextStickerView layer = activity.findViewById(R.id.show_text_view);
        assertEquals(8, layer.getStickerCount());
        assertEquals(activity.getString(R.string.max_sticker_toast), ShadowToast.getTextOfLatestToast());

        back(activity);
        // Back closes the sticker bar first, and the exit dialog is still hidden.
        assertEquals(0, activity.stickerBarContainer.getChildCount());
        View dialog = activity.findViewById(R.id.backDialog);
        assertEquals(View.GONE, dialog.getVisibility());
        back(activity);
        // With no panel open, Back shows the dialog, and Cancel hides it again.
        assertEquals(View.VISIBLE, dialog.getVisibility());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        // The back button is pressed before OK, and OK must finish the editor.
        activity.findViewById(R.id.square_back).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFirstLayoutGivesTheSaveThePictureShape() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        Uri uri = picture(store, "wide.png", 320, 180, Color.RED, Color.BLUE);
        // SnapLibFaceActivity is started directly this time, with a 320 x 180 picture that is
        // already 16:9.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapLibFaceActivity.class)
                .putExtra("shareActivity", android.app.Activity.class).setData(uri).putExtra("uri", uri);
        SnapLibFaceActivity activity = Robolectric.buildActivity(SnapLibFaceActivity.class, intent).setup().get();
        idleUntil(() -> activity.sourceBitmap != null);
        // The extra idle lets the first layout run before the save.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Bitmap saved = save(activity);
        assertEquals(saved.getWidth() * 9 / 16, saved.getHeight(), 1);
        // A quarter of the way across and near the top, the saved picture is red, so the photo
        // reaches the top edge of the 16:9 output.
        assertEquals(Color.RED, near(saved.getPixel(saved.getWidth() / 4, 2)));
    }

    @Test
    public void withoutAUriTheEditorOpensEmptyAndSavesNothing() throws Exception {
        // With no uri, nothing is loaded and nothing is waited for.
        SnapLibFaceActivity activity = start(null);
        assertNull(activity.sourceBitmap);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.square_bottom_layout).getVisibility());
        click(activity, R.id.square_share);
        // Share without a picture only shows a toast: no screen opens and the editor stays open.
        assertEquals("Bitmap is null", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
