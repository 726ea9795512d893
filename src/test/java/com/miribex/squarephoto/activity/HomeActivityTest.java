/*
 * Tests the app's startup path and home screen under Robolectric by inspecting the intents that
 * get started rather than running the next screens. They cover the application object's startup
 * work, the splash screen handing off to Home, each Home tile, the media permission flow, the side
 * drawer, the two recommendation dialogs, and camera and pick results. click idles the main looper
 * for one second and then pops the next started intent, so each call consumes at most one.
 * Permission and activity results are fed by calling the activity's callbacks directly with their
 * request codes.
 */
package com.miribex.squarephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.miribex.piceditor.gallery.view.GalleryActivity;
import com.miribex.squarephoto.R;
import com.miribex.squarephoto.aibox.AIBoxEffectListActivity;
import com.miribex.squarephoto.application.SquareMakerApplication;
import com.miribex.squarephoto.effect.EffectActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instatextview.textview.InstaTextView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.utils.PrefUtils;
import storage.EffectStorage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    /**
     * The two media permissions are requested together, and granting both lets the tiles open
     * without a prompt.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

    private static HomeActivity home() {
        // Home is built without an Intent and taken through create, start and resume.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // One second of looper time lets delayed posts from the click run as well.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getNextStartedActivity removes the intent it returns, and returns null when the click
        // started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Draws the screen frame by frame until the drawer has slid (Robolectric draws nothing by itself). */
    private static void settle(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The off-screen canvas matches the decor view's size, so each draw covers the whole
        // window.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Forty steps of 16 ms give about 640 ms of clock time, each followed by a draw that lets
        // the drawer's slide advance.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            screen.draw(canvas);
        }
    }

    private static void assertGallery(Intent sent, String from, int max, Class<?> next) {
        assertEquals(GalleryActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(from, sent.getStringExtra("from"));
        // The default of 0 makes a missing extra fail every check here, since each expects at
        // least 1.
        assertEquals(max, sent.getIntExtra("max_select_pic_number_key", 0));
        // The picker carries the screen to open after selection as a nested Intent, and that
        // Intent must also name the share screen.
        Intent nextIntent = sent.getParcelableExtra("next_activity_intent");
        assertEquals(next.getName(), nextIntent.getComponent().getClassName());
        assertEquals(ShareLibFaceActivity.class, nextIntent.getSerializableExtra("shareActivity"));
    }

    @Test
    public void theApplicationStartsAndTheLauncherOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The application class comes from the manifest, and its onCreate has already run by this
        // point.
        assertTrue(app instanceof SquareMakerApplication);
        // onCreate ran to its end: fonts, the first-day date, the app-open manager
        assertFalse(InstaTextView.getTfList().isEmpty());
        // The expected value uses the same yyyy-MM-dd format that startup stores for the first
        // day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, EffectStorage.getValue(app, "temp", "firstdate"));
        assertTrue(SquareMakerApplication.isFirstDay);
        assertNotNull(SquareMakerApplication.helper);
        // Registering the initializer lets ProcessLifecycleOwner follow the activities started
        // after this call.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // The splash screen starts Home at once and finishes itself.
        Intent sent = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), sent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, sent).setup().get();
        // the picture of assets/show.webp, and the editors' exit counters reset
        ImageView picture = home.findViewById(R.id.img);
        assertEquals(0xff90caf9, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(5, 5));
        // Opening Home stores the counter as the string "0".
        assertEquals("0", EffectStorage.getString(home, "SquarePhotoAdmobPop", "pop_square"));
        // AppOpenManager follows the process to the foreground and shows nothing over Home
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        // Nothing else was started over Home.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void eachTileStartsItsScreenOnceTheMediaPermissionIsGranted() {
        // The permissions are granted before Home is built, so every tile goes straight to its
        // screen.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        HomeActivity home = home();
        assertGallery(click(home, R.id.bt_gallery_layout), "edit", 1, FaceSquareNewActivity.class);
        assertGallery(click(home, R.id.bt_collage_layout), "collage", 20, CollageCommonActivity.class);
        assertGallery(click(home, R.id.bt_snap_layout), "snap", 1, FaceSnapLibFaceActivityNew.class);
        assertGallery(click(home, R.id.bt_blend_layout), "blur", 1, EffectActivity.class);
        // After the gallery tiles, the selector's static restart flag is set.
        assertTrue(SquarePhotoSelectorActivity.needsRestart);

        // The effect tile opens its list directly, not through the gallery. It also hides the new
        // badge and records the click in preferences.
        assertEquals(AIBoxEffectListActivity.class.getName(), click(home, R.id.bt_effect_layout).getComponent().getClassName());
        assertEquals(View.GONE, home.findViewById(R.id.home_icon_new).getVisibility());
        assertTrue(PrefUtils.getBoolean(home, "has_clicked_effectlab"));
    }

    @Test
    public void aTileAsksForThePermissionAndStartsOnlyWhenItIsGranted() {
        HomeActivity home = home();
        // Without the permission, Robolectric records the request as an intent with this action,
        // using request code 10.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(home, R.id.bt_gallery_layout).getAction());
        assertEquals(10, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(MEDIA[0], shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // A denied result starts nothing; a granted result for code 10 resumes the gallery tile's
        // launch.
        home.onRequestPermissionsResult(10, MEDIA, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onRequestPermissionsResult(10, MEDIA, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertGallery(shadowOf(home).getNextStartedActivity(), "edit", 1, FaceSquareNewActivity.class);
    }

    @Test
    public void theDrawerOpensAndItsItemsSendTheirIntents() {
        Application app = RuntimeEnvironment.getApplication();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Registering an activity for the store intent lets the rate item's intent resolve.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);

        // The same button toggles the drawer, opening it on the first tap and closing it on the
        // second.
        click(home, R.id.nav_btn);
        settle(home);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        click(home, R.id.nav_btn);
        settle(home);
        assertFalse(drawer.isDrawerVisible(Gravity.START));

        click(home, R.id.nav_btn);
        settle(home);
        // Share sends a chooser that wraps an ACTION_SEND intent in EXTRA_INTENT, and the drawer
        // closes afterwards.
        Intent share = click(home, R.id.home_menu_share);
        settle(home);
        assertFalse(drawer.isDrawerVisible(Gravity.START));
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getString(R.string.home_share_url)));
        assertEquals(Uri.parse("https://instagram.com/_u/exampleapp/"), click(home, R.id.home_menu_follow).getData());
        assertEquals(market.getData(), click(home, R.id.home_menu_rate).getData());
        // Feedback starts no activity that the shadow records.
        assertNull(click(home, R.id.home_menu_feedback));
        assertEquals(Uri.parse("http://privacy.example/PrivacyPolicy/"), click(home, R.id.home_menu_privacy).getData());
        // The debug menu item stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.home_menu_ad_debug).getVisibility());
    }

    @Test
    public void theRecDialogsOpenTheAppOrItsStorePageAndBackClosesThem() {
        PackageInfo cutout = new PackageInfo();
        cutout.packageName = "com.backgrounderaser.cutout.photoeditor";
        // The package is registered as installed, so the first dialog's button opens that app
        // directly.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(cutout);
        HomeActivity home = home();
        View dialog = home.findViewById(R.id.ly_home_rec_dialog);
        View dialog2 = home.findViewById(R.id.ly_home_rec_dialog2);

        click(home, R.id.bt_rec_layout);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // onKeyDown returns true when back closes the dialog, so Home keeps running.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, dialog.getVisibility());
        assertFalse(home.isFinishing());
        click(home, R.id.bt_rec_layout);
        Intent app = click(home, R.id.btn_home_rec_pl);
        assertEquals("com.miribex.blendeffect.activity.HomeActivity", app.getComponent().getClassName());
        assertEquals(View.GONE, dialog.getVisibility());

        click(home, R.id.bt_splash_layout);
        assertEquals(View.VISIBLE, dialog2.getVisibility());
        click(home, R.id.btn_home_rec_sb_close);
        assertEquals(View.GONE, dialog2.getVisibility());
        click(home, R.id.bt_splash_layout);
        // The second dialog's button opens a store page, and either choice closes its dialog.
        assertEquals(Uri.parse("market://details?id=com.miribex.squareblend"), click(home, R.id.btn_home_rec_sb).getData());
        assertEquals(View.GONE, dialog2.getVisibility());
    }

    @Test
    public void theCameraAndPickedPicturesGoToTheirEditors() {
        // Mounted external storage gives the capture file a place under the external storage
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HomeActivity home = home();
        // Granting the camera permission (code 4) launches a capture for a result with request
        // code 1.
        home.onRequestPermissionsResult(4, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        // Clearing the queue keeps the capture intent from being returned by the later
        // getNextStartedActivity calls.
        shadowOf(home).clearNextStartedActivities();
        assertEquals(1, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Home keeps the local file for itself, while the camera gets a file-provider content URI
        // for the same file.
        Uri captured = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), ".tmpb/capture.jpg"));
        assertEquals(Uri.parse("content://com.miribex.squarephoto.fileprovider/home_capture/capture.jpg"),
                capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A picked picture (code 3) goes to the snap editor with its URI and the share screen
        // class.
        home.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(picked));
        Intent snap = shadowOf(home).getNextStartedActivity();
        assertEquals(FaceSnapLibFaceActivityNew.class.getName(), snap.getComponent().getClassName());
        assertEquals(picked, snap.getParcelableExtra("uri"));
        assertEquals(ShareLibFaceActivity.class, snap.getSerializableExtra("shareActivity"));

        // A cancelled capture starts nothing.
        home.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        // A successful capture needs no data Intent: the square editor gets the stored capture
        // file, and Home finishes.
        home.onActivityResult(1, Activity.RESULT_OK, null);
        Intent square = shadowOf(home).getNextStartedActivity();
        assertEquals(SquareActivity.class.getName(), square.getComponent().getClassName());
        assertEquals(captured, square.getParcelableExtra("SelectPicturePath"));
        assertTrue(home.isFinishing());
    }
}
