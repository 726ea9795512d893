/*
 * Replacement for the maker's sticker canvas, which can't be had: a transparent view that holds
 * stickers and draws them. One finger drags a sticker; two fingers, or the blue corner handle of
 * the selected sticker, scale and rotate it; the red corner handle reports the edit (delete)
 * button. getResultBitmap renders the stickers alone at the view's size.
 */
package org.obvivex.instasticker.drawonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instasticker.util.StickerCallback;

public class StickerCanvasView extends View {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int HANDLE = 2;
    private static final int PINCH = 3;
    private static final int DELETE_HANDLE_COLOR = 0xFFE53935;
    private static final int TRANSFORM_HANDLE_COLOR = 0xFF1E88E5;

    private final List<Item> items = new ArrayList<Item>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Item selected;
    private StickerCallback callback;
    private int mode = NONE;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;
    private Item lastTapped;
    private long lastTapTime;

    /** One placed sticker; its matrix maps coordinates centred on the bitmap to the view. */
    private static class Item {
        final Sticker sticker;
        final Matrix matrix = new Matrix();

        Item(Sticker sticker) {
            this.sticker = sticker;
        }

        /** Top-left, top-right, bottom-right and bottom-left corners in view coordinates. */
        float[] corners() {
            Bitmap b = sticker.getBitmap();
            float w = b.getWidth() / 2f;
            float h = b.getHeight() / 2f;
            float[] points = {-w, -h, w, -h, w, h, -w, h};
            matrix.mapPoints(points);
            return points;
        }

        float[] centre() {
            float[] point = {0, 0};
            matrix.mapPoints(point);
            return point;
        }

        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            if (!matrix.invert(inverse)) {
                return false;
            }
            float[] point = {x, y};
            inverse.mapPoints(point);
            Bitmap b = sticker.getBitmap();
            return Math.abs(point[0]) <= b.getWidth() / 2f && Math.abs(point[1]) <= b.getHeight() / 2f;
        }
    }

    public StickerCanvasView(Context context) {
        this(context, null);
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(0xFFFFFFFF);
    }

    /** Readies the canvas: no stickers, nothing selected. */
    public void setup() {
        initCanvas();
        prepareCanvas();
    }

    public void initCanvas() {
        items.clear();
        selected = null;
        mode = NONE;
    }

    public void prepareCanvas() {
        invalidate();
    }

    public void setStickerCallBack(StickerCallback callback) {
        this.callback = callback;
    }

    /** Places the sticker at the centre, at most half the shorter side of the view, and selects it. */
    public void addSticker(Sticker sticker) {
        Item item = new Item(sticker);
        Bitmap b = sticker.getBitmap();
        int w = getWidth();
        int h = getHeight();
        float side = Math.max(b.getWidth(), b.getHeight());
        float maxSide = Math.min(w, h) / 2f;
        if (maxSide > 0 && side > maxSide) {
            item.matrix.postScale(maxSide / side, maxSide / side);
        }
        item.matrix.postTranslate(w > 0 ? w / 2f : b.getWidth() / 2f, h > 0 ? h / 2f : b.getHeight() / 2f);
        items.add(item);
        select(item);
    }

    public int getStickersCount() {
        return items.size();
    }

    public void removeSelectedSticker() {
        if (selected != null) {
            items.remove(selected);
            selected = null;
            invalidate();
        }
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    /** Drops every sticker; the bitmaps stay with their owners. */
    public void release() {
        initCanvas();
        invalidate();
    }

    /** The stickers alone, without the selection frame, on a transparent bitmap of the view's size. */
    public Bitmap getResultBitmap() {
        Bitmap result = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        drawStickers(new Canvas(result));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStickers(canvas);
        if (selected != null) {
            float[] c = selected.corners();
            Path frame = new Path();
            frame.moveTo(c[0], c[1]);
            for (int i = 2; i < 8; i += 2) {
                frame.lineTo(c[i], c[i + 1]);
            }
            frame.close();
            canvas.drawPath(frame, framePaint);
            handlePaint.setColor(DELETE_HANDLE_COLOR);
            canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
            handlePaint.setColor(TRANSFORM_HANDLE_COLOR);
            canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
        }
    }

    private void drawStickers(Canvas canvas) {
        for (Item item : items) {
            Bitmap b = item.sticker.getBitmap();
            if (b == null || b.isRecycled()) {
                continue;
            }
            canvas.save();
            canvas.concat(item.matrix);
            canvas.drawBitmap(b, -b.getWidth() / 2f, -b.getHeight() / 2f, bitmapPaint);
            canvas.restore();
        }
    }

    private void select(Item item) {
        selected = item;
        invalidate();
        if (callback != null) {
            callback.stickerSelected(item.sticker);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event, x, y);
            case MotionEvent.ACTION_POINTER_DOWN:
                if (selected != null && event.getPointerCount() == 2) {
                    mode = PINCH;
                    lastDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null || mode == NONE) {
                    return true;
                }
                if (mode == DRAG) {
                    selected.matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == HANDLE) {
                    float[] c = selected.centre();
                    float before = distance(c[0], c[1], lastX, lastY);
                    if (before > 0) {
                        scaleAndRotate(selected, distance(c[0], c[1], x, y) / before,
                                angle(c[0], c[1], x, y) - angle(c[0], c[1], lastX, lastY));
                    }
                } else if (event.getPointerCount() >= 2 && lastDistance > 0) {
                    float d = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    float a = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    scaleAndRotate(selected, d / lastDistance, a - lastAngle);
                    lastDistance = d;
                    lastAngle = a;
                }
                lastX = x;
                lastY = y;
                invalidate();
                if (callback != null) {
                    callback.onStickerChanged();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return false;
        }
    }

    /** A touch outside every sticker clears the selection and lets the touch pass to the views below. */
    private boolean onDown(MotionEvent event, float x, float y) {
        lastX = x;
        lastY = y;
        mode = NONE;
        if (selected != null) {
            float[] c = selected.corners();
            if (distance(x, y, c[0], c[1]) <= handleRadius * 1.5f) {
                if (callback != null) {
                    callback.editButtonClicked();
                } else {
                    removeSelectedSticker();
                }
                return true;
            }
            if (distance(x, y, c[4], c[5]) <= handleRadius * 1.5f) {
                mode = HANDLE;
                return true;
            }
        }
        Item hit = null;
        for (int i = items.size() - 1; i >= 0 && hit == null; i--) {
            if (items.get(i).contains(x, y)) {
                hit = items.get(i);
            }
        }
        if (hit == null) {
            if (selected != null) {
                selected = null;
                invalidate();
                if (callback != null) {
                    callback.noStickerSelected();
                }
            }
            return false;
        }
        boolean doubleTap = hit == lastTapped
                && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
        lastTapped = hit;
        lastTapTime = event.getEventTime();
        // The touched sticker comes to the front.
        items.remove(hit);
        items.add(hit);
        mode = DRAG;
        if (callback != null) {
            callback.onImageDown(hit.sticker);
        }
        select(hit);
        if (doubleTap && callback != null) {
            callback.onDoubleClicked();
        }
        return true;
    }

    private static void scaleAndRotate(Item item, float scale, float degrees) {
        float[] c = item.centre();
        item.matrix.postScale(scale, scale, c[0], c[1]);
        item.matrix.postRotate(degrees, c[0], c[1]);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
