package org.obvivex.syslayerselector.widget.colorgallery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import colors.ColorPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorGalleryViewTest {

    private static void tap(View parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void reportsTheColourUnderThePointer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorGalleryView gallery = new ColorGalleryView(activity, null);
        gallery.setGalleryItemSize(36, 60, 6, true);
        List<Integer> heard = new ArrayList<>();
        gallery.setListener(heard::add);
        FrameLayout root = new FrameLayout(activity);
        root.addView(gallery, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 140));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        // the first layout selects the first swatch
        assertEquals(List.of(ColorPalette.getColor(0)), heard);

        gallery.setPointTo(5);
        ShadowLooper.idleMainLooper();
        assertEquals(ColorPalette.getColor(5), (int) heard.get(heard.size() - 1));

        // a tap on the swatch right of the pointer moves it there
        int index = gallery.getSelectedItemPosition() + 1;
        tap(gallery, gallery.getChildAt(index - gallery.getFirstVisiblePosition()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(index, gallery.getSelectedItemPosition());
        assertEquals(ColorPalette.getColor(index), (int) heard.get(heard.size() - 1));
    }
}
