/*
 * Follows the AI effect flow through its screens: effect list, gallery, processing and share. Each
 * screen's started intent is passed to the next screen built, so extras such as "from" and
 * "ai_material" must carry through. Material names and list sizes come from
 * OnlineAIMaterialManager as the test environment loads it. The second test covers
 * AIPhotoSelector: it finishes when started without extras, shows its tips on request, and sends a
 * picked picture to processing with its material. The third test covers the enhance screen.
 */
package com.miribex.squarephoto.aibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.effect.ai.beans.AIEffectBeanMaterial;
import com.effect.ai.online.OnlineAIMaterialManager;
import com.miribex.piceditor.gallery.view.GalleryActivity;
import com.miribex.squarephoto.R;
import com.miribex.squarephoto.activity.ShareLibFaceActivity;
import com.miribex.squarephoto.activity.ShareLibFaceActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AIBoxTest {

    /**
     * Reads a material by index from the manager singleton, e.g. index 1 is expected to be the one
     * named Sketch.
     */
    private static AIEffectBeanMaterial material(int index) {
        return OnlineAIMaterialManager.getInstance(RuntimeEnvironment.getApplication()).getMaterials().get(index);
    }

    /**
     * Returns the intent the click started and removes it from the shadow's queue, or null if
     * nothing started.
     */
    private static Intent clickAndTake(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A loose test, red above 200 and blue below 60, so small colour changes in the saved file
     * still pass.
     */
    private static boolean isRed(int color) {
        return Color.red(color) > 200 && Color.blue(color) < 60;
    }

    @Test
    public void aPickedEffectRunsThroughGalleryAndProcessingToShare() throws Exception {
        AIBoxEffectListActivity list = Robolectric.buildActivity(AIBoxEffectListActivity.class).setup().get();
        ListView materials = list.findViewById(R.id.ai_effect_list);
        // Three materials are listed, and item 0 is named Cartoon; the gallery is asked for at
        // most one picture.
        assertEquals(3, materials.getAdapter().getCount());
        shadowOf(materials).performItemClick(0);
        Intent gallery = shadowOf(list).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("aibox", gallery.getStringExtra("from"));
        assertEquals(1, gallery.getIntExtra("max_select_pic_number_key", 0));
        assertEquals("Cartoon", ((AIEffectBeanMaterial) gallery.getSerializableExtra("ai_material")).getName());
        // the tips show the first time only
        assertTrue(gallery.getBooleanExtra("AIBoxFirstOpenGallery", false));
        // The second click must carry a false tips flag, so the first open is remembered between
        // clicks.
        shadowOf(materials).performItemClick(0);
        assertFalse(shadowOf(list).getNextStartedActivity().getBooleanExtra("AIBoxFirstOpenGallery", true));

        Uri picture = TestMediaStore.install().addPicture(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera/red.png"), Color.RED, 1);
        // The gallery is built from the list's own intent so it receives "from" and the material.
        GalleryActivity galleryScreen = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        ViewPager pager = galleryScreen.findViewById(R.id.pager);
        // The pager's first page grid is filled by a background load, so the test waits until it
        // shows the single picture.
        idleUntil(() -> pager.getChildCount() > 0 && ((GridView) pager.getChildAt(0).findViewById(R.id.grid)).getChildCount() == 1);
        shadowOf((GridView) pager.getChildAt(0).findViewById(R.id.grid)).performItemClick(0);
        Intent next = shadowOf(galleryScreen).getNextStartedActivity();
        assertEquals(picture, next.getParcelableExtra("uri"));
        AIBoxProcessAdActivity process = Robolectric.buildActivity(AIBoxProcessAdActivity.class, next).setup().get();
        View save = process.findViewById(R.id.ai_process_save);
        idleUntil(save::isEnabled);
        // Taking the list button's intent here leaves the queue empty, so the peek after save sees
        // only the share start.
        assertEquals(AIBoxEffectListActivity.class.getName(),
                clickAndTake(process, R.id.ai_process_list).getComponent().getClassName());

        save.performClick();
        ShadowActivity shadow = shadowOf(process);
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(ShareLibFaceActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("aibox", share.getStringExtra("from"));
        assertEquals("Cartoon", ((AIEffectBeanMaterial) share.getSerializableExtra("ai_material")).getName());
        // The saved file is expected to be 40x30 and red at its centre pixel (20, 15).
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("uri")).getPath());
        assertEquals(40, saved.getWidth());
        assertEquals(30, saved.getHeight());
        assertTrue(isRed(saved.getPixel(20, 15)));
        // The processing screen finishes once it opens share, and a share screen built from that
        // intent must stay open.
        assertTrue(process.isFinishing());
        assertFalse(Robolectric.buildActivity(ShareLibFaceActivity.class, share).setup().get().isFinishing());

        // The reselect button still works on the finished activity and reopens the gallery with
        // the reselect flag and FLAG_ACTIVITY_CLEAR_TOP.
        Intent reselect = clickAndTake(process, R.id.ai_process_reselect);
        assertEquals(GalleryActivity.class.getName(), reselect.getComponent().getClassName());
        assertTrue(reselect.getBooleanExtra("reselect", false));
        assertTrue((reselect.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void thePhotoSelectorShowsTipsAndSendsThePickToProcessing() throws Exception {
        // With no material extra the selector finishes at once.
        assertTrue(Robolectric.buildActivity(AIPhotoSelector.class).setup().get().isFinishing());

        Intent intent = new Intent().putExtra("ai_material", material(1)).putExtra("AIBoxFirstOpenGallery", true);
        AIPhotoSelector selector = Robolectric.buildActivity(AIPhotoSelector.class, intent).setup().get();
        View gotIt = selector.findViewById(R.id.phtoseletor_gotit);
        View tips = (View) gotIt.getParent();
        // The tips panel is the parent of the got-it button; the button hides it.
        assertEquals(View.VISIBLE, tips.getVisibility());
        gotIt.performClick();
        assertEquals(View.GONE, tips.getVisibility());

        Intent pick = clickAndTake(selector, R.id.single_selector_gallery);
        Uri picture = ShareLibFaceActivityTest.savedPicture("pick.png", Color.RED, Color.BLUE);
        // The gallery pick result is delivered straight to the selector, which starts processing
        // with the picture and the Sketch material.
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent process = shadowOf(selector).getNextStartedActivity();
        assertEquals(AIBoxProcessAdActivity.class.getName(), process.getComponent().getClassName());
        assertEquals(picture, process.getParcelableExtra("uri"));
        assertEquals("Sketch", ((AIEffectBeanMaterial) process.getSerializableExtra("ai_material")).getName());
    }

    @Test
    public void theEnhanceScreenOpensTheSelectorForAPickedMaterial() {
        EnhanceActivity enhance = Robolectric.buildActivity(EnhanceActivity.class).setup().get();
        ListView list = enhance.findViewById(R.id.ai_enhance_list);
        // One enhance material is listed; its selector is started with the tips flag false.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent selector = shadowOf(enhance).getNextStartedActivity();
        assertEquals(AIPhotoSelector.class.getName(), selector.getComponent().getClassName());
        assertEquals("Enhance", ((AIEffectBeanMaterial) selector.getSerializableExtra("ai_material")).getName());
        assertFalse(selector.getBooleanExtra("AIBoxFirstOpenGallery", true));
    }
}
