/*
 * Drives ShareLibFaceActivity through Robolectric, starting it with a picture uri and a "from"
 * source as string extras and checking what it shows and which intents it starts. savedPicture
 * writes a two-colour PNG under the public Pictures folder. start builds the activity and resumes
 * it. clickAndTake clicks a view and pops the next intent the activity started, so each check sees
 * only what that click sent. The tests cover the shared preview bitmap, the big preview toggle and
 * save toast, the delayed home button, the share targets in the default and Chinese locales, and
 * where back leads for each source.
 */
package com.miribex.squarephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.effect.ai.online.OnlineAIMaterialManager;
import com.miribex.squarephoto.R;
import com.miribex.squarephoto.aibox.AIBoxEffectListActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareLibFaceActivityTest {

    /** A 40x20 picture saved as an editor does: the left half in one colour, the right in another. */
    public static Uri savedPicture(String name, int left, int right) throws Exception {
        // The file sits in a SquarePhoto folder under the public Pictures directory; the save
        // toast in the first test quotes this path back.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SquarePhoto/" + name);
        return Uri.fromFile(TestMediaStore.writePicture(file, TestMediaStore.halves(40, 20, left, right)));
    }

    private static ShareLibFaceActivity start(Uri uri, String from) {
        // A null uri is sent as an empty "uri" string rather than left out, which is how the last
        // test starts the activity without a picture; setup runs the activity up to resumed.
        Intent intent = new Intent().putExtra("uri", uri == null ? "" : uri.toString()).putExtra("from", from);
        return Robolectric.buildActivity(ShareLibFaceActivity.class, intent).setup().get();
    }

    /**
     * Both casts fail unless each ImageView holds a BitmapDrawable, and assertSame demands the
     * very same Bitmap object in the small and big previews, not just equal pixels.
     */
    private static void assertPreviewShown(ShareLibFaceActivity activity) {
        Drawable top = ((ImageView) activity.findViewById(R.id.share_top_preview)).getDrawable();
        Drawable big = ((ImageView) activity.findViewById(R.id.picture_show)).getDrawable();
        assertNotNull(((BitmapDrawable) top).getBitmap());
        assertSame(((BitmapDrawable) top).getBitmap(), ((BitmapDrawable) big).getBitmap());
    }

    private static Intent clickAndTake(ShareLibFaceActivity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, so a click that starts nothing yields null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsThePicturePreviewSavesAndGoesHome() throws Exception {
        // Robolectric's MediaStore hands back a blank stand-in bitmap for getBitmap: check that
        // both previews show the one decoded for the picture
        Uri file = savedPicture("edit.png", Color.RED, Color.BLUE);
        // A collage source must show the preview the same way as an edit source.
        assertPreviewShown(start(savedPicture("collage.png", Color.GREEN, Color.YELLOW), "collage"));
        ShareLibFaceActivity activity = start(file, "edit");
        assertPreviewShown(activity);
        View big = activity.findViewById(R.id.picture_show);
        // Tapping the small preview shows the big one, and tapping the big one hides it as
        // INVISIBLE, not GONE.
        activity.findViewById(R.id.top_preview).performClick();
        assertEquals(View.VISIBLE, big.getVisibility());
        big.performClick();
        assertEquals(View.INVISIBLE, big.getVisibility());

        activity.findViewById(R.id.top_preview).performClick();
        // Save is pressed while the big preview is open; the next assertion expects save to hide
        // it before the toast reports the path.
        activity.findViewById(R.id.share_save).performClick();
        assertEquals(View.INVISIBLE, big.getVisibility());
        assertEquals("SaveTo:" + file.getPath(), ShadowToast.getTextOfLatestToast());

        View home = activity.findViewById(R.id.share_home);
        // Home starts disabled, and 500 ms of main-looper time lets it become clickable; only then
        // is the click expected to start HomeActivity with backhome set.
        assertFalse(home.isEnabled());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(home.isEnabled());
        Intent sent = clickAndTake(activity, R.id.share_home);
        assertEquals(HomeActivity.class.getName(), sent.getComponent().getClassName());
        assertTrue(sent.getBooleanExtra("backhome", false));
    }

    @Test
    public void theTargetsSendThePictureToTheirAppsAndMoreToTheChooser() throws Exception {
        Uri uri = savedPicture("edit.png", Color.RED, Color.BLUE);
        ShareLibFaceActivity activity = start(uri, "edit");
        // The first target's label is checked in the default locale; the click below expects that
        // target's package.
        assertEquals("Instagram", ((TextView) activity.findViewById(R.id.share_text1)).getText().toString());

        Intent instagram = clickAndTake(activity, R.id.share_app_1);
        assertEquals(Intent.ACTION_SEND, instagram.getAction());
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("image/*", instagram.getType());
        assertEquals(uri, instagram.getParcelableExtra(Intent.EXTRA_STREAM));
        // The fifth slot is mail: its selector carries mailto: data and the subject is the app
        // name.
        Intent email = clickAndTake(activity, R.id.share_app_5);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(Uri.parse("mailto:"), email.getSelector().getData());
        assertEquals("SquarePhoto", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // More wraps an intent with no package in a chooser, still carrying the picture as
        // EXTRA_STREAM.
        Intent more = clickAndTake(activity, R.id.share_more);
        assertEquals(Intent.ACTION_CHOOSER, more.getAction());
        Intent inner = more.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, inner.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(inner.getPackage());

        // a missing app: Android finds no activity for the package
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        // Once Robolectric checks activities, nothing resolves the third target's package, so no
        // start is recorded and a toast names the missing app instead.
        assertNull(clickAndTake(activity, R.id.share_app_3));
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void simplifiedChineseGetsTheDomesticTargets() throws Exception {
        Uri uri = savedPicture("edit.png", Color.RED, Color.BLUE);
        ShareLibFaceActivity activity = start(uri, "edit");
        // Under zh-rCN the first two slots change: the first is addressed by an explicit component
        // class, the second by package, and both carry the picture as EXTRA_STREAM.
        Intent moments = clickAndTake(activity, R.id.share_app_1);
        assertEquals(Intent.ACTION_SEND, moments.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
        assertEquals(uri, moments.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent weibo = clickAndTake(activity, R.id.share_app_2);
        assertEquals("com.sina.weibo", weibo.getPackage());
        assertEquals(uri, weibo.getParcelableExtra(Intent.EXTRA_STREAM));

        // setQualifiers applies to activities started afterwards; under zh-rTW the first slot goes
        // back to the default locale's package.
        RuntimeEnvironment.setQualifiers("zh-rTW");
        activity = start(uri, "edit");
        assertEquals("com.instagram.android", clickAndTake(activity, R.id.share_app_1).getPackage());
    }

    @Test
    public void backGoesToTheAiListOnlyFromTheAiBox() throws Exception {
        Uri uri = savedPicture("edit.png", Color.RED, Color.BLUE);
        // An AI box source also carries the first material from the online material manager under
        // ai_material.
        Intent intent = new Intent().putExtra("uri", uri.toString()).putExtra("from", "aibox")
                .putExtra("ai_material", OnlineAIMaterialManager.getInstance(RuntimeEnvironment.getApplication()).getMaterials().get(0));
        ShareLibFaceActivity ai = Robolectric.buildActivity(ShareLibFaceActivity.class, intent).setup().get();
        // Back from the AI box starts the effect list with CLEAR_TOP set and finishes this screen.
        Intent sent = clickAndTake(ai, R.id.share_back_layout);
        assertEquals(AIBoxEffectListActivity.class.getName(), sent.getComponent().getClassName());
        assertTrue((sent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(ai.isFinishing());

        ShareLibFaceActivity edit = start(uri, "edit");
        // From an edit source, back starts nothing and only finishes.
        assertNull(clickAndTake(edit, R.id.share_back_layout));
        assertTrue(edit.isFinishing());

        // With an empty uri the activity is already finishing once setup returns.
        assertTrue(start(null, "edit").isFinishing());
    }
}
