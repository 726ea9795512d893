/*
 * Tests the single photo selector through its app subclass, with a fake media store from
 * TestMediaStore. The "StartType" extra chooses the editor that a chosen picture opens. The test
 * shows 1 opening FaceSquareNewActivity, 3 opening EffectActivity, 2 opening
 * FaceSnapLibFaceActivityNew, and 0 opening nothing. Pictures can come from the camera-folder
 * grid, from an album picked in the album list, from the system picker, or from the camera.
 * assertOpens checks that each opened editor gets the picture both as data and as the "uri" extra,
 * with ShareLibFaceActivity as its share screen.
 */
package com.miribex.squarephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestMediaStore.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.libadphotoselect.R;
import com.miribex.squarephoto.effect.EffectActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import testsupport.TestMediaStore;

/** The single photo selector (SinglePhotoSelectorActivityNew) through its app subclass. */
@RunWith(RobolectricTestRunner.class)
public class SquarePhotoSelectorActivityTest {

    /**
     * The intent has no component; buildActivity sets it to the selector class.
     */
    private static SquarePhotoSelectorActivity start(int startType) {
        Intent intent = new Intent().putExtra("StartType", startType);
        return Robolectric.buildActivity(SquarePhotoSelectorActivity.class, intent).setup().get();
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.ry);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks a different launch
     * in order.
     */
    private static void assertOpens(Activity selector, Class<?> editor, Uri picture) {
        Intent next = shadowOf(selector).getNextStartedActivity();
        assertEquals(editor.getName(), next.getComponent().getClassName());
        assertEquals(picture, next.getData());
        assertEquals(picture, next.getParcelableExtra("uri"));
        assertEquals(ShareLibFaceActivity.class, next.getSerializableExtra("shareActivity"));
    }

    @Test
    public void aPictureOfTheCameraFolderOrOfAnAlbumOpensTheEditorOfTheStartType() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        store.addPicture(new File(dcim, "camera/red.png"), Color.RED, 100);
        // The grid's first cell is later expected to be blue, even though red was added first.
        Uri blue = store.addPicture(new File(dcim, "camera/blue.png"), Color.BLUE, 200);
        Uri white = store.addPicture(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Trip/white.png"), Color.WHITE, 300);

        SquarePhotoSelectorActivity square = start(1);
        // Only the two camera pictures appear in the start grid; the picture under Pictures/Trip
        // is reached through the album list instead.
        idleUntil(() -> grid(square) != null && grid(square).getChildCount() == 2);
        grid(square).getChildAt(0).performClick();
        // The selector finishes itself after opening the editor, so finishing marks the launch as
        // done.
        idleUntil(() -> square.isFinishing());
        assertOpens(square, FaceSquareNewActivity.class, blue);

        SquarePhotoSelectorActivity effect = start(3);
        effect.findViewById(R.id.selectDoc_container).performClick();
        ListView albums = effect.findViewById(R.id.listView1);
        // Two albums are expected, camera and Trip; item 0 is the one whose grid then shows the
        // single white picture.
        idleUntil(() -> albums.getAdapter() != null && albums.getAdapter().getCount() == 2);
        shadowOf(albums).performItemClick(0);
        idleUntil(() -> grid(effect).getChildCount() == 1);
        grid(effect).getChildAt(0).performClick();
        idleUntil(() -> effect.isFinishing());
        assertOpens(effect, EffectActivity.class, white);

        SquarePhotoSelectorActivity none = start(0);
        idleUntil(() -> grid(none) != null && grid(none).getChildCount() == 2);
        // With type 0 a tap on a picture starts nothing.
        grid(none).getChildAt(0).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void withoutPicturesTheSystemPickerAndTheCameraStillOpenTheEditor() throws Exception {
        // The store is installed empty; these paths need no pictures.
        TestMediaStore.install();
        SquarePhotoSelectorActivity snap = start(2);
        ShadowActivity shadow = shadowOf(snap);

        snap.findViewById(R.id.single_selector_gallery).performClick();
        // The gallery button starts a pick for result; receiveResult then hands the chosen uri to
        // the selector's result handling.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        assertOpens(snap, FaceSnapLibFaceActivityNew.class, chosen);

        // The camera path is checked with external storage set to mounted, before the second
        // selector starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SquarePhotoSelectorActivity camera = start(2);
        camera.findViewById(R.id.single_selector_camera).performClick();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is given a FileProvider content uri as EXTRA_OUTPUT, but the editor is
        // expected to receive a file uri of the same capture file.
        File captured = new File(camera.getExternalFilesDir(null), ".tmpb/capture.jpg");
        assertEquals(Uri.parse("content://com.miribex.squarephoto.fileprovider/capture/capture.jpg"),
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The file is written before the result arrives, so the capture exists when the selector
        // handles it.
        TestMediaStore.writePicture(captured, Color.RED);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertOpens(camera, FaceSnapLibFaceActivityNew.class, Uri.fromFile(captured));
    }
}
