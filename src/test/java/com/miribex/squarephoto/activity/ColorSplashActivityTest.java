/*
 * Robolectric tests, with native graphics, for the colour splash editor, which shows a picture in
 * grey and lets strokes bring its colour back. start puts a 40 x 40 half-red, half-blue bitmap
 * into the application's shared bitmap, launches the activity and draws its image view once. drag
 * sends down, two moves and up, drawing the view before the up, and grey checks that a pixel has
 * equal channels. The tests cover painting, undo and redo, panning and reset, recolouring with a
 * saved colour history, and the result code and shared bitmap left by OK, back and a missing
 * bitmap.
 */
package com.miribex.squarephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.application.SquareMakerApplication;
import com.miribex.squarephoto.colorsplash.ColorSplashImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorSplashActivityTest {

    /**
     * Painted pixels of the result are expected to hold exactly this value.
     */
    private static final int RED = Color.rgb(220, 30, 30);

    /** A 40 x 40 picture: red left half, blue right half. */
    private static ColorSplashActivity start() {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(RED);
        new Canvas(picture).drawRect(0, 0, 20, 40, red);
        // The activity takes its picture from the application's shared bitmap, not from the
        // Intent.
        SquareMakerApplication.setSharedBitmap(picture);
        ColorSplashActivity activity = Robolectric.buildActivity(ColorSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Draws the view once, so its picture is laid out before the first touch.
        draw(activity.findViewById(R.id.colorSplashImageView));
        return activity;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags a finger along y from x0 to x1 (view pixels), then draws the view as the screen would. */
    private static void drag(ColorSplashImageView image, float x0, float x1, float y) {
        touch(image, MotionEvent.ACTION_DOWN, x0, y);
        touch(image, MotionEvent.ACTION_MOVE, x0, y);
        touch(image, MotionEvent.ACTION_MOVE, x1, y);
        // The view is drawn between the last move and the up, so the stroke reaches the result
        // bitmap.
        draw(image);
        touch(image, MotionEvent.ACTION_UP, x1, y);
    }

    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static boolean grey(int color) {
        return Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color);
    }

    @Test
    public void strokesShowColourThroughGreyAndUndoRedoResetChangeTheResult() {
        ColorSplashActivity activity = start();
        ColorSplashImageView image = activity.findViewById(R.id.colorSplashImageView);
        // the picture is fitted to the view: view x / 8 is picture x
        assertTrue(grey(image.getResultBitmap().getPixel(10, 10)));
        // At 8 view px per picture px, the drag from x 40 to 120 at y 80 covers picture x 5 to 15
        // at y 10, so (10, 10) turns red and (10, 30) stays grey.
        drag(image, 40, 120, 80);
        assertEquals(RED, image.getResultBitmap().getPixel(10, 10));
        assertTrue(grey(image.getResultBitmap().getPixel(10, 30)));

        activity.findViewById(R.id.color_splash_undu_paint_container).performClick();
        draw(image);
        assertTrue(grey(image.getResultBitmap().getPixel(10, 10)));
        activity.findViewById(R.id.color_splash_redu_paint_container).performClick();
        draw(image);
        assertEquals(RED, image.getResultBitmap().getPixel(10, 10));

        // move mode pans without painting; the position reset puts the picture back
        activity.findViewById(R.id.color_splash_moveControl_linear).performClick();
        float left = image.displayBounds[0];
        drag(image, 40, 200, 240);
        // In move mode the 160 px drag shifts the picture by 160 px, and row 30 (view y 240) stays
        // grey because nothing is painted.
        assertEquals(left + 160, image.displayBounds[0], 0.01);
        assertTrue(grey(image.getResultBitmap().getPixel(10, 30)));
        activity.findViewById(R.id.color_splash_position_reset_container).performClick();
        assertEquals(left, image.displayBounds[0], 0.01);

        activity.findViewById(R.id.color_splash_ok_container).performClick();
        assertEquals(516, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // OK replaces the shared bitmap with the result: the painted spot is red, and the blue
        // half is still grey.
        assertEquals(RED, SquareMakerApplication.getSharedBitmap().getPixel(10, 10));
        assertTrue(grey(SquareMakerApplication.getSharedBitmap().getPixel(30, 30)));
    }

    @Test
    public void recolourPicksAColourThatIsKeptAndBackClearsTheBitmap() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("LocalColor", Context.MODE_PRIVATE);
        // Seeds the first saved colour, so the picker has a known starting value.
        prefs.edit().putInt("color1", 0xff2196f3).commit();
        ColorSplashActivity activity = start();
        View prompt = activity.findViewById(R.id.prompt_imageview);
        // The help overlay shows on the first start, and one click dismisses it.
        assertEquals(View.VISIBLE, prompt.getVisibility());
        prompt.performClick();
        assertEquals(View.GONE, prompt.getVisibility());

        activity.findViewById(R.id.color_splash_recolor_linear).performClick();
        ViewGroup bottomBar = activity.findViewById(R.id.color_splash_bottom_bar);
        bottomBar.findViewById(R.id.btn_more_color_container).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.color_picker_confirm).performClick();
        int picked = prefs.getInt("color1", 0);
        // Confirming a pick moves the previous first colour into the second slot.
        assertEquals(0xff2196f3, prefs.getInt("color2", 0));
        assertEquals(-11, prefs.getInt("color3", 0));
        // The confirmed colour keeps the seeded colour's blue channel within 1.
        assertEquals(Color.blue(0xff2196f3), Color.blue(picked), 1);

        ColorSplashImageView image = activity.findViewById(R.id.colorSplashImageView);
        drag(image, 40, 120, 80);
        int tinted = image.getResultBitmap().getPixel(10, 10);
        // Strokes now paint in the picked colour, so the pixel is neither grey nor the original
        // red.
        assertTrue(!grey(tinted) && tinted != RED);

        activity.findViewById(R.id.color_splash_back_container).performClick();
        assertEquals(516, shadowOf(activity).getResultCode());
        // Back returns code 516 as OK does, but clears the shared bitmap instead of filling it.
        assertNull(SquareMakerApplication.getSharedBitmap());
        // the help shows once only
        assertEquals(View.GONE, start().findViewById(R.id.prompt_imageview).getVisibility());
    }

    @Test
    public void withoutASharedBitmapItFinishesAtOnce() {
        // With no shared bitmap the activity has nothing to edit and finishes during setup.
        SquareMakerApplication.setSharedBitmap(null);
        ColorSplashActivity activity = Robolectric.buildActivity(ColorSplashActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(516, shadowOf(activity).getResultCode());
    }
}
