/*
 * Draws a picture scaled to fit and centred in the view, shades everything outside a crop frame,
 * and lets touches move or resize that frame. The frame is kept in picture pixels, and
 * updateMatrix rebuilds the picture-to-view mapping before each draw and each touch, so changes in
 * view size need no extra handling. setImageBitmap and setCropRatio both end in resetCrop, which
 * recentres the frame. ACTION_DOWN chooses between resizing at a corner and moving the whole
 * frame, and each later move applies the converted delta until the gesture ends.
 */
package com.miribex.squarephoto.square.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted in the view with a crop frame over it. The frame is free or keeps a
 * "w:h" shape; it is dragged by its inside and resized by its corners. getCropBitmap cuts the
 * framed part out of the picture.
 */
public class CropImageView extends View {

    /**
     * Touch radius around each frame corner, in dp; it is multiplied by the screen density when a
     * touch starts.
     */
    private static final float CORNER_DP = 24f;

    private Bitmap bitmap;
    /** The frame in picture pixels. */
    private final RectF crop = new RectF();
    /** Width over height of the frame, 0 for a free frame. */
    private float ratio;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Index of the corner being resized (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left),
     * or -1 when the whole frame moves or nothing is touched.
     */
    private int dragCorner = -1;
    private boolean dragging;
    /**
     * View coordinates of the previous touch event; each move uses the difference from them and
     * then replaces them.
     */
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCrop();
    }

    /** "w:h" keeps the frame in that shape, the largest one in the middle; null frees it. */
    public void setCropRatio(String cropRatio) {
        ratio = 0;
        if (cropRatio != null) {
            String[] parts = cropRatio.split(":");
            // "16:9" gives 16 / 9, about 1.78; the text must hold two numbers separated by a
            // colon.
            ratio = Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
        }
        resetCrop();
    }

    /** The framed part of the picture, or null without a picture. */
    public Bitmap getCropBitmap() {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Rounds the frame to whole pixels and clamps the size to the room left before the picture
        // edge, with a minimum of 1, so createBitmap stays inside the picture; left 199.6 and
        // width 600.6 on an 800-wide picture give left 200 and width min(600, 601) = 600.
        int left = Math.round(crop.left);
        int top = Math.round(crop.top);
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(crop.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(crop.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void resetCrop() {
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (ratio <= 0) {
                crop.set(0, 0, w, h);
            } else {
                // Largest frame of the ratio that fits: for a 1000x600 picture with ratio 1, cw =
                // min(1000, 600) = 600 and ch = 600, centred as (200, 0, 800, 600).
                float cw = Math.min(w, h * ratio);
                float ch = cw / ratio;
                crop.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
            }
        }
        invalidate();
    }

    /** Maps picture pixels into the view, the picture fitted in the middle. */
    private float updateMatrix() {
        // The smaller scale keeps the whole picture visible: a 2000x1000 picture in a 1080x1080
        // view gets min(0.54, 1.08) = 0.54 and is shifted down by (1080 - 540) / 2 = 270.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, paint);
        RectF frame = new RectF();
        matrix.mapRect(frame, crop);
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        Paint shade = new Paint();
        shade.setColor(0x99000000);
        // Four bands: full width above and below the frame, then left and right of it between its
        // top and bottom, so no area is shaded twice and space outside the picture stays unshaded.
        canvas.drawRect(shown.left, shown.top, shown.right, frame.top, shade);
        canvas.drawRect(shown.left, frame.bottom, shown.right, shown.bottom, shade);
        canvas.drawRect(shown.left, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, shown.right, frame.bottom, shade);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(Color.WHITE);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        canvas.drawRect(frame, line);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        // Rebuilt here too, so corner hit tests and the returned scale match the current view
        // size.
        float scale = updateMatrix();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF frame = new RectF();
                matrix.mapRect(frame, crop);
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                        {frame.right, frame.bottom}, {frame.left, frame.bottom}};
                float reach = CORNER_DP * getResources().getDisplayMetrics().density;
                dragCorner = -1;
                // Checks every corner without stopping, so when a small frame puts several corners
                // in reach, the highest index wins.
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(event.getX() - corners[i][0], event.getY() - corners[i][1]) < reach) {
                        dragCorner = i;
                    }
                }
                // A touch outside both the corners and the frame returns false, so this view gets
                // no further events from that gesture.
                dragging = dragCorner >= 0 || frame.contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                // Converts the finger's movement from view pixels to picture pixels; at scale 0.5,
                // a 10 pixel swipe moves the frame 20 picture pixels.
                float moveX = (event.getX() - lastX) / scale;
                float moveY = (event.getY() - lastY) / scale;
                lastX = event.getX();
                lastY = event.getY();
                if (dragCorner < 0) {
                    moveFrame(moveX, moveY);
                } else {
                    resizeFrame(moveX, moveY);
                }
                invalidate();
                return true;
            // Any other action, such as up or cancel, ends the gesture.
            default:
                dragging = false;
                dragCorner = -1;
                return true;
        }
    }

    private void moveFrame(float moveX, float moveY) {
        // Clamps the shift so the frame stays inside the picture: with crop.left at 50, a move of
        // -80 becomes -50.
        moveX = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, moveX));
        moveY = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, moveY));
        crop.offset(moveX, moveY);
    }

    /** Moves the dragged corner; the opposite corner stays, a fixed shape follows the width. */
    private void resizeFrame(float moveX, float moveY) {
        boolean left = dragCorner == 0 || dragCorner == 3;
        boolean top = dragCorner == 0 || dragCorner == 1;
        // The frame never shrinks below a tenth of the picture's shorter side, which is 80 for a
        // 1000x800 picture.
        float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        float width = Math.max(min, crop.width() + (left ? -moveX : moveX));
        float height = Math.max(min, crop.height() + (top ? -moveY : moveY));
        float maxWidth = left ? crop.right : bitmap.getWidth() - crop.left;
        float maxHeight = top ? crop.bottom : bitmap.getHeight() - crop.top;
        width = Math.min(width, maxWidth);
        height = Math.min(height, maxHeight);
        // A fixed shape takes its size from the width alone, limited so the derived height still
        // fits: with ratio 1, crop (100, 100, 500, 500) on a 1000x800 picture and the bottom-right
        // corner dragged by (600, 0), width becomes min(1000, 900) = 900, then min(900, 700) =
        // 700, and height becomes 700.
        if (ratio > 0) {
            width = Math.min(width, maxHeight * ratio);
            height = width / ratio;
        }
        if (left) {
            crop.left = crop.right - width;
        } else {
            crop.right = crop.left + width;
        }
        if (top) {
            crop.top = crop.bottom - height;
        } else {
            crop.bottom = crop.top + height;
        }
    }
}
