/*
 * Checks the video prompt screen. It shows image frames from assets one after another as the main
 * looper advances, opens a store page from its download button, and closes from its back button.
 * centre draws the stage ImageView into a bitmap and reads its middle pixel, so the checks compare
 * frame colours after fixed looper advances.
 */
package com.miribex.squarephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.ImageView;

import com.miribex.squarephoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPromptActivityTest {

    /**
     * The view must already be laid out with a non-zero size, or createBitmap throws; setup gives
     * it a layout.
     */
    private static int centre(ImageView view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void playsTheAssetFramesAndOpensTheStorePage() {
        VideoPromptActivity activity = Robolectric.buildActivity(VideoPromptActivity.class).setup().get();
        ImageView stage = activity.findViewById(R.id.mbit_view);
        // After 500 ms the first frame is expected; after a further 1200 ms, 1700 ms in all, the
        // second frame is expected.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // the asset frames: p_dolphin is blue, then p_water_drop cyan
        assertEquals(0xff1e88e5, centre(stage));
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals(0xff4dd0e1, centre(stage));

        activity.findViewById(R.id.btnDownload).performClick();
        // The download button sends an ACTION_VIEW intent whose data is the store page uri.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.parse("market://details?id=com.miribex.videocreator"), sent.getData());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
