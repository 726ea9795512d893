package org.obvivex.syslayerselector.widget.colorgallery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import colors.ColorPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ColorGalleryViewTest {

    private static void tap(ColorGalleryView gallery, int index) {
        ViewGroup row = (ViewGroup) gallery.getChildAt(0);
        View swatch = row.getChildAt(index);
        float x = row.getLeft() + swatch.getLeft() + swatch.getWidth() / 2f - gallery.getScrollX();
        float y = row.getTop() + swatch.getTop() + swatch.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reportsTheColourOfTheSelectedSwatch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorGalleryView gallery = new ColorGalleryView(activity, null);
        gallery.setGalleryItemSize(36, 60, 6, true);
        List<Integer> heard = new ArrayList<>();
        gallery.setListener(heard::add);
        FrameLayout root = new FrameLayout(activity);
        root.addView(gallery, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 140));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        // the first layout reports the swatch selected then
        assertEquals(List.of(ColorPalette.getColor(0)), heard);

        tap(gallery, 2);
        assertEquals(List.of(ColorPalette.getColor(0), ColorPalette.getColor(2)), heard);

        gallery.setPointTo(20);
        ShadowLooper.idleMainLooper();
        assertEquals(ColorPalette.getColor(20), (int) heard.get(2));
        // after the scroll a tap still hits the swatch under the finger
        tap(gallery, 21);
        assertEquals(ColorPalette.getColor(21), (int) heard.get(3));
    }
}
