package org.obvivex.instatextview.textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import font.OnlineFontSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstaTextViewTest {

    private InstaTextView layer;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        layer = new InstaTextView(activity);
        root.addView(layer, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        idle();
    }

    /** Runs the posted work and the next frames, so that new views are laid out. */
    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the text into the open editor and presses OK. */
    private void typeAndConfirm(String text) {
        idle();
        EditText field = find(layer, EditText.class, null);
        assertNotNull("editor open", field);
        if (text != null) {
            field.setText(text);
        }
        find(layer, Button.class, "OK").performClick();
        idle();
    }

    /** Bounds of the drawn (non-transparent) pixels of the layer's result. */
    private Rect drawnBounds() {
        Bitmap result = layer.getResultBitmap();
        assertEquals(400, result.getWidth());
        Rect bounds = new Rect(400, 400, 0, 0);
        for (int y = 0; y < result.getHeight(); y++) {
            for (int x = 0; x < result.getWidth(); x++) {
                if (Color.alpha(result.getPixel(x, y)) != 0) {
                    bounds.set(Math.min(bounds.left, x), Math.min(bounds.top, y),
                            Math.max(bounds.right, x + 1), Math.max(bounds.bottom, y + 1));
                }
            }
        }
        return bounds;
    }

    private StickerCanvasView canvas() {
        return find(layer, StickerCanvasView.class, null);
    }

    private void touch(int action, float x, float y, long time) {
        canvas().dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    @Test
    public void addedTextIsDrawnInTheResultAndCanBeDragged() {
        layer.addText("SquarePhoto");
        typeAndConfirm(null);
        assertEquals(1, layer.getShowTextView().getStickerCount());
        Rect placed = drawnBounds();
        assertTrue(placed.width() > 20);
        assertEquals(200, placed.centerX(), 10);
        assertEquals(200, placed.centerY(), 10);

        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 200, 200, t);
        touch(MotionEvent.ACTION_MOVE, 250, 225, t + 50);
        touch(MotionEvent.ACTION_MOVE, 300, 250, t + 100);
        touch(MotionEvent.ACTION_UP, 300, 250, t + 150);
        Rect moved = drawnBounds();
        assertEquals(placed.centerX() + 100, moved.centerX(), 2);
        assertEquals(placed.centerY() + 50, moved.centerY(), 2);
        assertEquals(placed.width(), moved.width(), 2);
    }

    @Test
    public void doubleTapReopensThePlacedTextAndTheEditRedrawsIt() {
        layer.addText("");
        typeAndConfirm("Hi");
        int narrow = drawnBounds().width();

        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 200, 200, t);
        touch(MotionEvent.ACTION_UP, 200, 200, t + 40);
        touch(MotionEvent.ACTION_DOWN, 200, 200, t + 120);
        touch(MotionEvent.ACTION_UP, 200, 200, t + 160);
        idle();
        assertEquals("Hi", find(layer, EditText.class, null).getText().toString());
        typeAndConfirm("Hi there, longer");
        assertEquals(1, layer.getShowTextView().getStickerCount());
        assertTrue(drawnBounds().width() > narrow * 2);
        // An emptied text leaves the sticker as it was.
        layer.addText("");
        typeAndConfirm("  ");
        assertEquals(1, layer.getShowTextView().getStickerCount());
    }

    @Test
    public void pictureStickerScalesByItsCornerHandleAndTheOtherCornerDeletesIt() {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ShowTextStickerView stickers = layer.getShowTextView();
        idle();
        stickers.addSticker(red);
        assertEquals(new Rect(180, 180, 220, 220), drawnBounds());

        // Dragging the bottom-right handle from 20 px to 40 px off the centre doubles the size.
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 220, 220, t);
        touch(MotionEvent.ACTION_MOVE, 240, 240, t + 50);
        touch(MotionEvent.ACTION_UP, 240, 240, t + 100);
        Rect scaled = drawnBounds();
        assertEquals(80, scaled.width(), 2);
        assertEquals(200, scaled.centerX(), 1);

        // The top-left corner is the delete handle.
        touch(MotionEvent.ACTION_DOWN, 160, 160, t + 1000);
        touch(MotionEvent.ACTION_UP, 160, 160, t + 1050);
        assertEquals(0, stickers.getStickerCount());
        assertTrue(drawnBounds().isEmpty());
    }
}
