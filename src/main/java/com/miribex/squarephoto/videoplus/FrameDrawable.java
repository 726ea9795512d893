/*
 * Animates an array of bitmaps on the main thread: the first is stretched over the bounds as a
 * backdrop, and the others take turns on top of it, each fitted, centred and fading in. On
 * creation it posts prepare, which polls the provider every RETRY_MS until frames arrive and then
 * calls showAnimation. Each tick adds TICK_MS to elapsed and redraws, and draw derives both the
 * shown frame and its alpha from elapsed alone.
 */
package com.miribex.squarephoto.videoplus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays the provider's frames: the stage frame fills the bounds, and each later frame in turn
 * fades in over it, centred and fitted, for FRAME_MS. It asks the provider for the frames until
 * it gets them (its view must be laid out first), then lets the provider show it.
 */
public class FrameDrawable extends Drawable {

    private static final long TICK_MS = 40;
    private static final long FRAME_MS = 1200;
    private static final long RETRY_MS = 100;

    private final VideoFrames.FrameProvider provider;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap[] frames;
    private long elapsed;
    private boolean running;

    private final Runnable prepare = new Runnable() {
        @Override
        public void run() {
            // The provider may return null until it can make frames, for instance while the width
            // is still 0; this retries until it can.
            frames = provider.getFrames(getBounds().width());
            if (frames == null) {
                handler.postDelayed(this, RETRY_MS);
            } else {
                provider.showAnimation();
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed += TICK_MS;
            invalidateSelf();
            handler.postDelayed(this, TICK_MS);
        }
    };

    public FrameDrawable(VideoFrames.FrameProvider provider) {
        this.provider = provider;
        handler.post(prepare);
    }

    public void start() {
        // Does nothing before prepare has frames or after release.
        if (!running && frames != null) {
            running = true;
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void pause() {
        running = false;
        // elapsed is kept, so a later start resumes the cycle where it stopped.
        handler.removeCallbacks(tick);
    }

    public void release() {
        pause();
        handler.removeCallbacks(prepare);
        if (frames != null) {
            for (Bitmap frame : frames) {
                if (frame != null) {
                    frame.recycle();
                }
            }
            frames = null;
        }
    }

    /** The later frame shown now, 1 to frames.length - 1. */
    int currentFrame() {
        // With 4 frames and elapsed 5000: 5000 / 1200 = 4 and 4 % 3 = 1, giving frame 2; frame 0
        // is never chosen because it is the backdrop.
        return 1 + (int) (elapsed / FRAME_MS % (frames.length - 1));
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames == null || frames.length < 2) {
            return;
        }
        Rect bounds = getBounds();
        canvas.drawBitmap(frames[0], null, bounds, paint);
        Bitmap frame = frames[currentFrame()];
        if (frame == null) {
            return;
        }
        float scale = Math.min(bounds.width() / (float) frame.getWidth(),
                bounds.height() / (float) frame.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.left + (bounds.width() - frame.getWidth() * scale) / 2,
                bounds.top + (bounds.height() - frame.getHeight() * scale) / 2);
        // The copy keeps the bitmap filtering and colour filter, while its alpha is set per frame.
        Paint framePaint = new Paint(paint);
        // Fades in over the first quarter of each FRAME_MS: 150 ms in gives 255 * 150 * 4 / 1200 =
        // 127, and from 300 ms on it stays 255.
        framePaint.setAlpha((int) Math.min(255, 255 * (elapsed % FRAME_MS) * 4 / FRAME_MS));
        canvas.drawBitmap(frame, matrix, framePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
