package testsupport;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.miribex.fotocollage.activity.TemplateCollageActivity;
import com.miribex.libcollage.view.TemplateView;
import com.miribex.squarephoto.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Photos and looks for the tests of the older collage editors (libfacecollage, fotocollage). */
public class Collages {

    public static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    /** n photos, 60 x 40, photo i in COLORS[i]: the "uris" a picker sends, as file uris. */
    public static ArrayList<String> photos(int n) throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "collage" + i + ".png");
            TestMediaStore.writePicture(file, TestMediaStore.halves(60, 40, COLORS[i], COLORS[i]));
            uris.add(Uri.fromFile(file).toString());
        }
        return uris;
    }

    /** Starts the fotocollage editor with the intent a picker sent; its collage once the photos are in. */
    public static Bitmap collageOf(Intent intent) throws Exception {
        TemplateView view = Robolectric.buildActivity(TemplateCollageActivity.class, intent).setup().get()
                .findViewById(R.id.templateView);
        TestMediaStore.idleUntil(() -> view.bitmapList != null);
        return render(view);
    }

    public static Bitmap render(TemplateView view) {
        Bitmap[] out = new Bitmap[1];
        view.getOutputImage(200, b -> out[0] = b);
        return out[0];
    }

    public static boolean shows(Bitmap b, int color) {
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                if (b.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** Taps a photo's cell (a single tap is known once the double-tap time is over). */
    public static void tap(View cell) {
        long now = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 10, TimeUnit.MILLISECONDS);
    }
}
