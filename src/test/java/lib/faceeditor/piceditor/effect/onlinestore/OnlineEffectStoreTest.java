/*
 * Tests the online effect store activity in list and detail mode, and the effect settings
 * activity. Received collects events from the default EventBus, and @After unregisters it because
 * that bus is shared between tests. effectZip builds a downloadable zip holding a one-colour
 * icon.png, and unpacked() writes an installed effect folder under basePath. The tests cover
 * listing and opening effects, downloading then applying one, and deleting and reordering effects
 * in settings.
 */
package lib.faceeditor.piceditor.effect.onlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.piceditors.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import effectsetting.EffectAdapter;
import onlineeffect.OnlineEffect;
import storage.EffectStorage;

@RunWith(RobolectricTestRunner.class)
public class OnlineEffectStoreTest {

    /**
     * Records each OnlineEffect and String posted to it in arrival order, so a test can compare
     * the whole list at once.
     */
    public static class Received {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEffect(OnlineEffect effect) {
            events.add(effect);
        }

        @Subscribe
        public void onText(String text) {
            events.add(text);
        }
    }

    private final Received received = new Received();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The folder EffectAdapter unpacks effects into; the tests put installed effects and download
     * targets there.
     */
    private final String basePath = new EffectAdapter(context).getBasePath();

    @After
    public void unregister() {
        // Only tests that registered the subscriber need it removed.
        if (EventBus.getDefault().isRegistered(received)) {
            EventBus.getDefault().unregister(received);
        }
    }

    /** A zip of an effect: its icon, one colour. */
    private File effectZip(int color) throws Exception {
        // The colour is part of the file name, so zips of different colours do not overwrite each
        // other.
        File zip = new File(context.getCacheDir(), "effect" + color + ".zip");
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(color);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("icon.png"));
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.closeEntry();
        }
        return zip;
    }

    private void unpacked(String name, int color) throws Exception {
        // One folder per effect name, holding its icon.png.
        File folder = new File(basePath, name);
        folder.mkdirs();
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(color);
        try (OutputStream out = new FileOutputStream(new File(folder, "icon.png"))) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theStoreListsTheShippedEffectsOpensOneAndTheSettings() throws Exception {
        LibFaceEditorOLSEffectActivity activity =
                Robolectric.buildActivity(LibFaceEditorOLSEffectActivity.class).setup().get();
        View refresh = activity.findViewById(R.id.refresh);
        View progress = activity.findViewById(R.id.progressBar);
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        refresh.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Waits up to about 3 s for the progress bar to leave the visible state.
        for (int i = 0; i < 300 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(View.GONE, refresh.getVisibility());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_name)).getText().toString());
        }
        // Children are read in display order, so this checks both the names and their order.
        assertEquals(List.of("heart", "star", "cloud"), names);
        list.getChildAt(0).performClick();
        // Opening an effect that is not installed offers Download.
        assertEquals("Download", ((TextView) activity.findViewById(R.id.btn_download)).getText().toString());

        activity.findViewById(R.id.btn_setting).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LibFaceEditorSettingEffectActivity.class.getName(), sent.getComponent().getClassName());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDetailDownloadsTheEffectThenAppliesIt() throws Exception {
        int green = Color.rgb(20, 200, 60);
        // The zip's file uri serves as the download address.
        OnlineEffect effect = new OnlineEffect(basePath, "neon", effectZip(green).toURI().toString());
        Intent intent = new Intent().putExtra("effectselect", effect);
        LibFaceEditorOLSEffectActivity activity =
                Robolectric.buildActivity(LibFaceEditorOLSEffectActivity.class, intent).setup().get();
        TextView action = activity.findViewById(R.id.btn_download);
        assertEquals("Download", action.getText().toString());

        action.performClick();
        // The button stops taking clicks while the download runs.
        assertFalse(action.isClickable());
        for (int i = 0; i < 300 && !"Apply".contentEquals(action.getText()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("Apply", action.getText().toString());
        assertTrue(effect.isContentExist());
        assertFalse(new File(effect.getSavePath()).exists());
        // The icon comes from the unpacked folder; its centre pixel is the green the zip was built
        // with.
        assertEquals(green, effect.getIconBitmap().getPixel(4, 4));

        // Registered only now, so only what Apply posts is recorded.
        EventBus.getDefault().register(received);
        action.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(List.of(effect), received.events);
    }

    @Test
    public void theSettingsListDeletesAnEffectAndSavesTheOrder() throws Exception {
        unpacked("alpha", Color.RED);
        unpacked("beta", Color.BLUE);
        // Order values are strings; beta gets "0" and alpha "1", so beta is listed first even
        // though alpha sorts first by name.
        EffectStorage.setOrder(context, basePath, "beta", "0");
        EffectStorage.setOrder(context, basePath, "alpha", "1");
        org.robolectric.android.controller.ActivityController<LibFaceEditorSettingEffectActivity> controller =
                Robolectric.buildActivity(LibFaceEditorSettingEffectActivity.class).setup();
        LibFaceEditorSettingEffectActivity activity = controller.get();
        // Lets the list load and bind before its children are read.
        idle();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        View first = list.getChildAt(0);
        assertEquals("beta", ((TextView) first.findViewById(R.id.text_name)).getText().toString());
        Bitmap thumb = ((BitmapDrawable) ((ImageView) first.findViewById(R.id.img_main)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, thumb.getPixel(1, 1));

        first.findViewById(R.id.btn_delete).performClick();
        // Delete removes the effect's folder from disk at once.
        assertFalse(new File(basePath, "beta").exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // With one effect left, the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.manager_empty).getVisibility());

        EventBus.getDefault().register(received);
        activity.findViewById(R.id.btn_done).performClick();
        // After beta is deleted, Done renumbers the remaining effect: alpha goes from "1" to "0".
        assertEquals("0", EffectStorage.getOrder(context, basePath, "alpha"));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Checked after destroy, so the list covers everything posted up to then: a single
        // EffectChanged.
        assertEquals(List.of("EffectChanged"), received.events);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
