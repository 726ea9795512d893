/*
 * main runs the single test through JUnitCore, prints the trace of each failure and exits with 0
 * or 1. The test reads the package's launch Intent, builds that activity, takes the Intent that
 * activity started and builds that screen too. It then idles the main looper for a while, draws
 * the screen's decor view into a bitmap and writes it as a PNG. launch turns an Intent's component
 * class name into an activity class by reflection, so the launcher and the next screen go through
 * the same path.
 */
package com.miribex.squarephoto;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric (see README, "Start the app"): the Application of the manifest,
 * then its launcher activity, then the screen that one opens; writes a screenshot of that screen
 * to target/home.png. Run from the project root through main (surefire's includes skip it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status follows the JUnit result, so a script can tell a failed start.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        // The class is loaded from the component name alone; a name that is not an Activity fails
        // here or at build time.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("started " + screen.getName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName());
        // Creating this provider sets up the process lifecycle before any activity starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Activity launcher = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Fails the run if the launcher started no next screen.
        assertNotNull(next);
        Activity home = launch(next);
        // Fifty rounds of a 10 ms sleep and an idle give background threads about half a second to
        // post results to the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        View screen = home.getWindow().getDecorView();
        // The decor view is sized by the configured qualifiers: 360 x 640 dp at xhdpi, 2 px per
        // dp, comes to about 720 x 1280 px.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target", "home.png");
        // Creates the target folder if it is missing, so the stream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }
}
