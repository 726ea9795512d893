/*
 * Replacement for the maker's collage library, which can't be had: one collage cell, a zoomable,
 * draggable photo (it.sephiroth imagezoom) drawn inside the cell's outline, with an optional mask
 * image, rounded corners, a shadow, a frame line and a selection line.
 */
package org.obvivex.syscollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class LibMaskImageViewTouch extends ImageViewTouch {

    public interface OnCustomeClickListener {
        void CustomeTouchUp(int index);

        void CustomeClick(int index);
    }

    public interface OnCustomeLongClickListener {
        void CustomeLongClick(int index);
    }

    public OnCustomeClickListener customeClickListener;
    private OnCustomeLongClickListener customeLongClickListener;

    private int index;
    private Bitmap imageBitmap;
    private Bitmap mask;
    private Path path;
    private boolean canCorner = true;
    private boolean showFrame = false;
    private boolean drowRectangle = false;
    private boolean usingShadow = false;
    private int shadowColor = Color.BLACK;
    private int shadowRadius = 0;
    private int roundRadius = 0;
    private int rotationDegree = 0;
    private boolean longClick = true;
    private boolean longClickArmed = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LibMaskImageViewTouch(Context context) {
        this(context, null);
    }

    public LibMaskImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        setLongClickable(true);
        setOnLongClickListener(v -> {
            if (!longClick || !longClickArmed || customeLongClickListener == null) {
                return false;
            }
            customeLongClickListener.CustomeLongClick(index);
            return true;
        });
    }

    /** imagezoom takes the view's place in its parent as the viewport; a cell draws from its own 0,0. */
    @Override
    protected void onViewPortChanged(float left, float top, float right, float bottom) {
        super.onViewPortChanged(0, 0, right - left, bottom - top);
    }

    /** The picture fills the cell (centre crop) at scale 1; zooming and dragging start from there. */
    @Override
    protected void getProperBaseMatrix(Drawable drawable, Matrix matrix, RectF rect) {
        float scale = Math.max(rect.width() / mBitmapRect.width(), rect.height() / mBitmapRect.height());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(rect.left + (rect.width() - mBitmapRect.width() * scale) / 2,
                rect.top + (rect.height() - mBitmapRect.height() * scale) / 2);
    }

    public void resetState() {
        resetMatrix();
        drowRectangle = false;
        rotationDegree = 0;
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFitToScreen(boolean fit) {
        setDisplayType(fit ? DisplayType.FIT_TO_SCREEN : DisplayType.NONE);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, true, null, ZOOM_INVALID);
    }

    public void setImageBitmap(Bitmap bitmap, boolean fitToScreen) {
        setImageBitmap(bitmap, fitToScreen, null, ZOOM_INVALID);
    }

    /** maxZoom limits zooming in, as a multiple of the filling scale; ZOOM_INVALID leaves it free. */
    public void setImageBitmap(Bitmap bitmap, boolean fitToScreen, Matrix matrix, float maxZoom) {
        imageBitmap = bitmap;
        setFitToScreen(fitToScreen);
        super.setImageBitmap(bitmap, matrix, ZOOM_INVALID, maxZoom);
    }

    /** Changes the picture but keeps where it was zoomed and dragged to. */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        imageBitmap = bitmap;
        super.setImageBitmap(bitmap, bitmap == null ? null : new Matrix(getDisplayMatrix()), ZOOM_INVALID, ZOOM_INVALID);
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setMask(Bitmap mask) {
        if (this.mask != null && this.mask != mask && !this.mask.isRecycled()) {
            this.mask.recycle();
        }
        this.mask = mask;
        invalidate();
    }

    /** The cell's outline, in this view's pixels. */
    public void setPath(Path path) {
        this.path = path;
        invalidate();
    }

    public void setIsCanCorner(boolean canCorner) {
        this.canCorner = canCorner;
    }

    public void setIsShowFrame(boolean showFrame) {
        this.showFrame = showFrame;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setIsUsingShadow(boolean usingShadow) {
        this.usingShadow = usingShadow;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /** The shadow's size in pixels. */
    public void setChangePadding(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setRotationDegree(int degree) {
        rotationDegree = degree;
    }

    public void setDrowRectangle(boolean drowRectangle) {
        this.drowRectangle = drowRectangle;
        invalidate();
    }

    public boolean getDrowRectangle() {
        return drowRectangle;
    }

    /** Whether a long press may start an exchange at all. */
    public void setIsLongclick(boolean longClick) {
        this.longClick = longClick;
    }

    /** Disarms the long press until the next touch begins. */
    public void setlongclickEnable(boolean armed) {
        longClickArmed = armed;
    }

    public void setCustomeLongClickListener(OnCustomeLongClickListener listener) {
        customeLongClickListener = listener;
    }

    public void refresh() {
        invalidate();
    }

    public void zoom(float factor) {
        zoomTo(getScale() * factor);
    }

    public void setScale(float scale) {
        zoomTo(scale);
    }

    /** Lets go of the picture and the mask; the caller owns the picture. */
    public void recycle() {
        imageBitmap = null;
        setImageDrawable(null);
        setMask(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            longClickArmed = true;
        }
        boolean handled = super.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP && customeClickListener != null) {
            customeClickListener.CustomeTouchUp(index);
        }
        return handled || action == MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (customeClickListener != null) {
            customeClickListener.CustomeClick(index);
        }
        return super.onSingleTapConfirmed(e);
    }

    /** The outline with its corners rounded by the round radius where the cell allows it. */
    private Path outline() {
        if (path == null || !canCorner || roundRadius <= 0) {
            return path;
        }
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setPathEffect(new CornerPathEffect(roundRadius));
        Path rounded = new Path();
        p.getFillPath(path, rounded);
        return rounded;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path shape = outline();
        if (usingShadow && shadowRadius > 0 && shape != null) {
            Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadow.setColor(Color.TRANSPARENT);
            shadow.setShadowLayer(shadowRadius, 0, 0, shadowColor);
            canvas.drawPath(shape, shadow);
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        if (shape != null) {
            canvas.clipPath(shape);
        }
        canvas.rotate(rotationDegree, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.rotate(-rotationDegree, getWidth() / 2f, getHeight() / 2f);
        if (mask != null && !mask.isRecycled()) {
            Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, null, new Rect(0, 0, getWidth(), getHeight()), maskPaint);
        }
        canvas.restoreToCount(layer);
        if (shape != null && (showFrame || drowRectangle)) {
            linePaint.setStrokeWidth(drowRectangle ? 6 : 3);
            linePaint.setColor(drowRectangle ? 0xff2fa9f5 : Color.WHITE);
            canvas.drawPath(shape, linePaint);
        }
    }

    /** The cell as it shows, without the selection line, drawn at width x height. */
    public Bitmap getCroppedBitmap(int width, int height) {
        if (getWidth() <= 0 || getHeight() <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(width / (float) getWidth(), height / (float) getHeight());
        boolean selected = drowRectangle;
        drowRectangle = false;
        draw(canvas);
        drowRectangle = selected;
        return out;
    }
}
