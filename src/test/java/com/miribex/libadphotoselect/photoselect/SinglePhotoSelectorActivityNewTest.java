package com.miribex.libadphotoselect.photoselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
public class SinglePhotoSelectorActivityNewTest {

    /** The screen is abstract; its subclasses hand the picked uri on, this one keeps it. */
    public static class Picker extends SinglePhotoSelectorActivityNew {
        final List<Uri> picked = new ArrayList<>();

        @Override
        public void onPhotoSelected(Uri uri) {
            picked.add(uri);
        }

        @Override
        public void onImagePicked(Uri uri) {
            picked.add(uri);
        }

        @Override
        public void onImageCaptured(Uri uri) {
            picked.add(uri);
        }

        @Override
        public void showError(String msg) {
        }

        @Override
        public void showMessage(String msg) {
        }
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.ry);
    }

    @Test
    public void showsTheCameraFolderFirstAndAnyAlbumOnRequest() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        Uri red = store.addPicture(new File(dcim, "camera/red.png"), Color.RED, 100);
        Uri blue = store.addPicture(new File(dcim, "camera/blue.png"), Color.BLUE, 200);
        Uri white = store.addPicture(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Trip/white.png"), Color.WHITE, 300);

        Picker picker = Robolectric.buildActivity(Picker.class).setup().get();
        idleUntil(() -> grid(picker) != null && grid(picker).getChildCount() == 2);
        grid(picker).getChildAt(1).performClick();

        picker.findViewById(R.id.selectDoc_container).performClick();
        ListView albums = picker.findViewById(R.id.listView1);
        idleUntil(() -> albums.getAdapter() != null && albums.getAdapter().getCount() == 2);
        shadowOf(albums).performItemClick(0);
        idleUntil(() -> grid(picker).getChildCount() == 1);
        grid(picker).getChildAt(0).performClick();
        assertEquals(Arrays.asList(red, white), picker.picked);
    }

    @Test
    public void withoutPicturesTheCameraAndTheSystemPickerStillGiveOne() throws Exception {
        TestMediaStore.install();
        Picker picker = Robolectric.buildActivity(Picker.class).setup().get();
        ShadowActivity shadow = shadowOf(picker);

        picker.findViewById(R.id.single_selector_gallery).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        picker.findViewById(R.id.single_selector_camera).performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent());

        File captured = new File(picker.getExternalFilesDir(null), ".tmpb/capture.jpg");
        assertEquals(Arrays.asList(chosen, Uri.fromFile(captured)), picker.picked);
        assertEquals(null, grid(picker));
    }
}
