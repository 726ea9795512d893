/*
 * Renders a splash picture: a background layer with an unfiltered copy of the source composited on
 * top through either a movable shape bitmap or a finger-drawn stroke. In B_W mode the background
 * is the source drawn through colorFilter, which is grayscale by default; other modes use
 * effectBitmap, a blurred, mosaic or polka-dot copy. setImageBitmap and setEffectRes supply the
 * source and shape bitmaps and rebuild the shape transform, setStyleMode builds the background,
 * and setSplashType picks shape or stroke. onTouchEvent extends the stroke path and also drags,
 * pinches and rotates the shape matrix. drawContent and drawForExport delegate to one of two
 * SplashDrawer instances; the export path rescales everything from view size to the target canvas.
 */
package com.miribex.squarephoto.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import filterfactory.FilterApplier;

import org.obvivex.lib.filter.cpu.blur.FastBlurFilter;

import filtercallback.FilterCallback;

import effectres.EffectRes;

import org.obvivex.sysutillib.view.redraw.ReDrawView;

import filters.MosaicFilter;
import filters.PolkaDotFilter;

public class EffectView extends ReDrawView {

    public enum StyleMode {
        B_W,
        MOSAIC,
        POLKA_DOT,
        BLUR
    }

    public enum SplashType {
        shape,
        touch
    }

    /**
     * Selects whether the source shows through the shape bitmap or along touchPath; only the
     * drawers read it.
     */
    private SplashType splashType = SplashType.shape;

    private Bitmap sourceBitmap;
    private Bitmap shapeBitmap;
    private Bitmap overlayBitmap;
    private Matrix shapeMatrix;
    /**
     * Background for every mode except B_W; setStyleMode or setBlurPercent builds it, and the
     * drawers stretch it over the whole canvas.
     */
    private Bitmap effectBitmap;

    private EffectRes effectRes;
    /**
     * Maps source pixels to view coordinates; setImageBitmap sets it to a uniform imageScale.
     */
    private Matrix sourceMatrix;

    /**
     * Only the background layer is drawn through this filter; initGrayFilter sets it to a
     * saturation-0 matrix.
     */
    private ColorFilter colorFilter;

    /**
     * Starts as BLUR, so setStyleMode(BLUR) returns at once while this is still the value; a blur
     * background then comes from calling setBlurPercent directly.
     */
    private StyleMode styleMode = StyleMode.BLUR;

    private int baseTouchMode = 0;
    public EffectView(Context context) {
        this(context, null);
    }

    public EffectRes getEffectRes() {
        return effectRes;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // currentPoint always holds the first pointer; it feeds both the stroke and the drag.
        currentPoint.set(event.getX(), event.getY());

        try {
            // touchMode values: 0 is idle, 1 is a one-finger drag of the shape, 2 means a finger
            // was lifted from a multi-touch gesture, and 3 is a two-finger pinch and rotate.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    startPath(currentPoint);
                    touchMode = 1;

                    downPoint.set(currentPoint.x, currentPoint.y);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // The drag anchor is reset only when the new pointer took index 0.
                    if (event.getActionIndex() < 1) {
                        downPoint.set(currentPoint.x, currentPoint.y);
                    }

                    // These are the baselines for the pinch; each later MOVE compares against them
                    // and then replaces them, so scaling and rotation apply step by step.
                    pinchDistance = (float) computeDistance(event);
                    pinchAngle = computeAngle(event);
                    touchMode = 3;
                    computeMidpoint(midPoint, event);
                }
                break;
                case MotionEvent.ACTION_UP:
                    endPath();
                    touchMode = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Mode 2 keeps the next MOVE from dragging, because the remaining finger's
                    // position differs from downPoint and translating by that gap would make the
                    // shape jump.
                    touchMode = 2;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // This runs in every mode, so during a pinch the stroke keeps following the
                    // first pointer.
                    smoothTo(currentPoint);

                    float dx = currentPoint.x - downPoint.x;
                    float dy = currentPoint.y - downPoint.y;

                    // Translates by the movement since the previous MOVE and then re-anchors; e.g.
                    // going from (100,100) to (104,97) moves the shape by (4,-3).
                    if (touchMode == 1) {
                        translateBy(dx, dy);
                        downPoint.set(currentPoint.x, currentPoint.y);
                    }

                    if (touchMode == 2) {
                        touchMode = 1;
                        downPoint.set(currentPoint.x, currentPoint.y);
                    }

                    // Scales by the ratio of the finger distances, e.g. 100px to 120px gives 1.2,
                    // and rotates by the change in angle, both about the current midpoint.
                    if (touchMode == 3) {
                        float distance = (float) computeDistance(event);
                        computeMidpoint(midPoint, event);
                        scaleBy(distance / pinchDistance);
                        pinchDistance = distance;

                        float angle = computeAngle(event);
                        rotateBy(angle - pinchAngle);
                        pinchAngle = angle;
                    }
                }
                break;
            }
        } catch (Exception ex) {
            // Any exception from touch handling is only printed, and the event is still consumed.
            ex.printStackTrace();
        }

        return true;
    }
    public EffectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGrayFilter();
    }

    protected float pinchDistance;

    protected float pinchAngle;

    private float lastX, lastY;

    private void computeMidpoint(PointF point, MotionEvent e) {
        float x = (e.getX(0) + e.getX(1)) / 2.0f;
        float y = (e.getY(0) + e.getY(1)) / 2.0f;

        point.set(x, y);
    }

    /**
     * Returns the angle in degrees of the line from the second pointer to the first, in the -180
     * to 180 range that atan2 produces.
     */
    private float computeAngle(MotionEvent e) {
        double dx = e.getX(0) - e.getX(1);
        double dy = e.getY(0) - e.getY(1);

        double radians = Math.atan2(dy, dx);
        return (float) Math.toDegrees(radians);
    }

    private double computeDistance(MotionEvent e) {
        float x = e.getX(0) - e.getX(1);
        float y = e.getY(0) - e.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    private static final float TOUCH_TOLERANCE = 4;
    private void smoothTo(PointF destination) {
        float dx = Math.abs(destination.x - lastX);
        float dy = Math.abs(destination.y - lastY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Moves under TOUCH_TOLERANCE pixels on both axes are dropped. Otherwise a quadratic
            // segment uses the last kept point as control and the midpoint to the new point as
            // end; e.g. last (10,10) and new (20,10) give quadTo(10,10,15,10).
            touchPath.quadTo(lastX, lastY, (destination.x + lastX) / 2.0f, (destination.y + lastY) / 2.0f);
            lastX = destination.x;
            lastY = destination.y;
        }
    }

    private void startPath(PointF starting) {
        // The previous stroke is cleared, so only the latest stroke is ever shown.
        touchPath.reset();
        touchPath.moveTo(starting.x, starting.y);
        lastX = starting.x;
        lastY = starting.y;
    }

    private void endPath() {
        // Finishes the curve at the last kept point, because each smoothTo segment stops at a
        // midpoint short of it.
        touchPath.lineTo(lastX, lastY);
        // The stroke stays when the finger lifts, so the revealed color shows and is exported
        // until the next stroke starts.
    }

    protected int touchMode = 0;
    protected PointF downPoint = new PointF();
    protected PointF midPoint = new PointF();
    protected PointF currentPoint = new PointF();

    /**
     * Recycles the shape, overlay and effect bitmaps held here; the source bitmap is left to its
     * owner.
     */
    public void recycleBitmaps() {
        if(shapeBitmap != null && !shapeBitmap.isRecycled()){
            shapeBitmap.recycle();
        }
        shapeBitmap = null;

        if(overlayBitmap != null && !overlayBitmap.isRecycled()){
            overlayBitmap.recycle();
        }
        if(effectBitmap != null && !effectBitmap.isRecycled()){
            effectBitmap.recycle();
        }
        effectBitmap = null;

    }

    /**
     * drawExport renders onto a canvas of any width, while drawPreview draws in view coordinates.
     * The two implementations differ only in their background layer.
     */
    private interface SplashDrawer {
        void drawExport(Canvas canvas);

        void drawPreview(Canvas canvas);
    }

    private SplashDrawer bwDrawer = new SplashDrawer() {
        @Override
        public void drawExport(Canvas canvas) {
            int cw = canvas.getWidth();
            int ch = canvas.getHeight();
            // Only the widths set the factor; e.g. a 1080px-wide canvas for a 540px-wide view
            // gives 2. Copies of both matrices are scaled by it, and the live matrices stay
            // unchanged.
            float scale = (float)cw / viewWidth;

            Matrix sscale = new Matrix();
            sscale.set(sourceMatrix);
            Matrix sShapescale = new Matrix();
            sShapescale.set(shapeMatrix);

            sscale.postScale(scale, scale);
            sShapescale.postScale(scale, scale);

            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                paint.setColorFilter(colorFilter);
                canvas.drawBitmap(sourceBitmap, sscale, paint);
                paint.setColorFilter(null);
            }

            if (splashType == SplashType.shape) {

                // The shape goes into an offscreen layer first, then the source is drawn over it
                // with xfermode. This way the source combines only with the shape's pixels before
                // the layer is merged onto the background.
                int beforeShapeLayer = canvas.saveLayer(0, 0, cw, ch, null, Canvas.ALL_SAVE_FLAG);

                if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
                    canvas.drawBitmap(shapeBitmap, sShapescale, paint);
                }

                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    paint.setXfermode(xfermode);
                    canvas.drawBitmap(sourceBitmap, sscale, paint);
                    paint.setColorFilter(null);
                    paint.setXfermode(null);
                }

                canvas.restoreToCount(beforeShapeLayer);

                // The overlay is drawn after the layer is restored, with the shape's matrix, so it
                // stays aligned with the shape.
                if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                    canvas.drawBitmap(overlayBitmap, sShapescale, paint);
                }
            }

            if (splashType == SplashType.touch) {
                int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                // Path points are in view coordinates, so the whole canvas is scaled instead, and
                // the unscaled sourceMatrix is used for the source.
                canvas.scale(scale, scale);

                // The stroke uses the stroke settings that setSplashType(touch) put on the paint;
                // the source is then composited into it as in the shape case.
                canvas.drawPath(touchPath, paint);

                paint.setXfermode(xfermode);
                canvas.drawBitmap(sourceBitmap, sourceMatrix, paint);
                paint.setColorFilter(null);
                paint.setXfermode(null);
                canvas.restoreToCount(save);
            }
        }

        @Override
        public void drawPreview(Canvas canvas) {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                paint.setColorFilter(colorFilter);
                canvas.drawBitmap(sourceBitmap, sourceMatrix, paint);
                paint.setColorFilter(null);
            }

            if (splashType == SplashType.shape) {

                // In the preview the layer only needs to cover the view bounds.
                int beforeShapeLayer = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);

                if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
                    canvas.drawBitmap(shapeBitmap, shapeMatrix, paint);
                }

                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    paint.setXfermode(xfermode);
                    canvas.drawBitmap(sourceBitmap, sourceMatrix, paint);
                    paint.setColorFilter(null);
                    paint.setXfermode(null);
                }

                canvas.restoreToCount(beforeShapeLayer);

                if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                    canvas.drawBitmap(overlayBitmap, shapeMatrix, paint);
                }
            }

            if (splashType == SplashType.touch) {
                int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

                canvas.drawPath(touchPath, paint);

                paint.setXfermode(xfermode);
                canvas.drawBitmap(sourceBitmap, sourceMatrix, paint);
                paint.setColorFilter(null);
                paint.setXfermode(null);
                canvas.restoreToCount(save);
            }
        }
    };

    private void initGrayFilter() {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        colorFilter = new ColorMatrixColorFilter(cm);
    }

    /**
     * res must be non-null. The old shape and overlay bitmaps are recycled before the new ones are
     * taken. updateShapeMatrix then rebuilds the shape transform, which discards any drag, pinch
     * or rotation already applied.
     */
    public void setEffectRes(EffectRes res){
        this.effectRes = res;

        if(shapeBitmap != null && !shapeBitmap.isRecycled()){
            shapeBitmap.recycle();
        }
        shapeBitmap = null;

        if(overlayBitmap != null && !overlayBitmap.isRecycled()){
            overlayBitmap.recycle();
        }
        overlayBitmap = res.getOverlayBitmap();

        shapeBitmap = res.getShapeBitmap();

        baseTouchMode = touchMode;

        updateShapeMatrix();

        invalidate();
    }

    private SplashDrawer colorDrawer = new SplashDrawer() {
        @Override
        public void drawExport(Canvas canvas) {
            int cw = canvas.getWidth();
            int ch = canvas.getHeight();
            float scale = (float)cw / viewWidth;

            Matrix sscale = new Matrix();
            sscale.set(sourceMatrix);
            Matrix sShapescale = new Matrix();
            sShapescale.set(shapeMatrix);

            sscale.postScale(scale, scale);
            sShapescale.postScale(scale, scale);

            if (effectBitmap != null && !effectBitmap.isRecycled()) {
                paint.setColorFilter(colorFilter);
                // A null source rect with the canvas rect stretches the whole effectBitmap over
                // the canvas, even when it was built smaller, such as the 400px blur copy.
                canvas.drawBitmap(effectBitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
                paint.setColorFilter(null);
            }

            if (splashType == SplashType.shape) {

                int beforeShapeLayer = canvas.saveLayer(0, 0, cw, ch, null, Canvas.ALL_SAVE_FLAG);

                if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
                    canvas.drawBitmap(shapeBitmap, sShapescale, paint);
                }

                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    paint.setXfermode(xfermode);
                    canvas.drawBitmap(sourceBitmap, sscale, paint);
                    paint.setColorFilter(null);
                    paint.setXfermode(null);
                }

                canvas.restoreToCount(beforeShapeLayer);

                if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                    canvas.drawBitmap(overlayBitmap, sShapescale, paint);
                }
            }

            if (splashType == SplashType.touch) {
                int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.scale(scale, scale);

                canvas.drawPath(touchPath, paint);

                paint.setXfermode(xfermode);
                canvas.drawBitmap(sourceBitmap, sourceMatrix, paint);
                paint.setColorFilter(null);
                paint.setXfermode(null);
                canvas.restoreToCount(save);
            }
        }

        @Override
        public void drawPreview(Canvas canvas) {

            // Adds anti-aliasing and bitmap filtering to every draw on this canvas, which smooths
            // the stretched background.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));

            if (effectBitmap != null && !effectBitmap.isRecycled()) {
                paint.setColorFilter(colorFilter);
                canvas.drawBitmap(effectBitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
                paint.setColorFilter(null);
            }

            if (splashType == SplashType.shape) {

                int beforeShapeLayer = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);

                if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
                    canvas.drawBitmap(shapeBitmap, shapeMatrix, paint);
                }

                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    paint.setXfermode(xfermode);
                    canvas.drawBitmap(sourceBitmap, sourceMatrix, paint);
                    paint.setColorFilter(null);
                    paint.setXfermode(null);
                }

                canvas.restoreToCount(beforeShapeLayer);

                if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                    canvas.drawBitmap(overlayBitmap, shapeMatrix, paint);
                }
            }

            if (splashType == SplashType.touch) {
                int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

                canvas.drawPath(touchPath, paint);

                paint.setXfermode(xfermode);
                canvas.drawBitmap(sourceBitmap, sourceMatrix, paint);
                paint.setColorFilter(null);
                paint.setXfermode(null);
                canvas.restoreToCount(save);
            }
        }
    };

    private Path touchPath = new Path();

    /**
     * B_W uses the source as its background; every other mode uses effectBitmap.
     */
    public void drawForExport(Canvas canvas) {

        if (styleMode == StyleMode.B_W) {
            bwDrawer.drawExport(canvas);
        } else {
            colorDrawer.drawExport(canvas);
        }
    }

    public void rotateBy(float angle) {
        // The pivot is midPoint, which computeMidpoint refreshes before each pinch step.
        shapeMatrix.postRotate(angle, midPoint.x, midPoint.y);
        invalidate();
    }

    public void scaleBy(float scale) {
        shapeMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        invalidate();
    }

    public void translateBy(float x, float y) {
        // Post-multiplied, so the offset is in view pixels whatever the current scale or rotation.
        shapeMatrix.postTranslate(x, y);
        invalidate();
    }

    @Override
    public void drawContent(Canvas canvas) {

        if (styleMode == StyleMode.B_W) {
            bwDrawer.drawPreview(canvas);
        } else {
            colorDrawer.drawPreview(canvas);
        }
    }

    private float blurRadiusFor(int value) {
        final float radius = 5.0f;
        final float blur = 55.f;
        // Linear from 5 at 0% to 55 at 100%; e.g. the default 10% gives 5 + 50 * 10 / 100 = 10.
        return interpolate(value, radius, blur);
    }

    Handler handler = new Handler();

    Bitmap blurredBitmap;

    public void setBlurPercent(int percent) {
        // The cast truncates; e.g. 37% gives 23.5, which is used as 23.
        final int blurRadius = (int) blurRadiusFor(percent);

        if(sourceBitmap != null && !sourceBitmap.isRecycled()){
            int rw = sourceBitmap.getWidth();
            int rh = sourceBitmap.getHeight();
            if(blurredBitmap != null && !blurredBitmap.isRecycled()){
                blurredBitmap.recycle();
            }
            blurredBitmap = null;

            // blur a copy whose longer side is at most 400px
            final Bitmap radiusBitmap;
            // E.g. 1200x800 is scaled to 400x266, since 800 * 400 / 1200 = 266.7 is truncated, and
            // 800x1200 is scaled to 266x400. Smaller images are copied, so the source itself is
            // never handed to the blur.
            if(rw>400 || rh>400){
                if(rw >= rh){
                    radiusBitmap = Bitmap.createScaledBitmap(sourceBitmap, 400, (int) (rh*(400f/(float)rw)), true);
                }else{
                    radiusBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) (rw*(400f/(float)rh)), 400, true);
                }

            }else{
                radiusBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }

            blurredBitmap = FastBlurFilter.blur(radiusBitmap, blurRadius, true);

            // The smaller blurred bitmap becomes the background, and the drawers stretch it to the
            // canvas.
            effectBitmap = blurredBitmap;

            invalidate();
        }
    }

    /**
     * The percentage that setStyleMode(BLUR) passes to setBlurPercent.
     */
    int blurPercent = 10;

    /**
     * Both matrices are rebuilt from imageScale, so any earlier shape placement is reset;
     * imageScale is also multiplied into shapeMatrix.
     */
    public void setImageBitmap(Bitmap bitmap, float imageScale) {
        this.sourceBitmap = bitmap;

        sourceMatrix = new Matrix();
        sourceMatrix.postScale(imageScale, imageScale);
        this.imageScale = imageScale;

        updateShapeMatrix();
    }

    private float imageScale = 1;

    // scales the shape so it spans the image's shorter side divided by 0.8, centered on the image
    private void updateShapeMatrix(){
        shapeMatrix = new Matrix();

        if(sourceBitmap != null && !sourceBitmap.isRecycled()) {
            if(shapeBitmap != null && !shapeBitmap.isRecycled()) {
                int v_w = sourceBitmap.getWidth();
                int v_h = sourceBitmap.getHeight();

                if (v_w < v_h) {
                    // E.g. a 600x900 image with a 500x500 shape gives scale 600 / 0.8 / 500 = 1.5,
                    // so the shape's corner maps to (750,750) and the translation is (-150/2,
                    // 150/2) = (-75, 75).
                    float scale = (float) v_w / 0.8f / (float) shapeBitmap.getWidth();

                    shapeMatrix.postScale(scale, scale);

                    float[] xy = new float[]{shapeBitmap.getWidth(), shapeBitmap.getHeight()};
                    shapeMatrix.mapPoints(xy);
                    float dx = (float) v_w - xy[0];
                    float dy = (float) v_h - xy[1];
                    shapeMatrix.postTranslate(dx / 2, dy / 2);
                } else {
                    // Landscape and square images size by height instead; e.g. a 900x600 image
                    // with a 500x500 shape gives 600 / 0.8 / 500 = 1.5.
                    float scale = (float) v_h / 0.8f / (float) shapeBitmap.getHeight();

                    shapeMatrix.postScale(scale, scale);

                    float[] xy = new float[]{shapeBitmap.getWidth(), shapeBitmap.getHeight()};
                    shapeMatrix.mapPoints(xy);
                    float dx = (float) v_w - xy[0];
                    float dy = (float) v_h - xy[1];
                    shapeMatrix.postTranslate(dx / 2, dy / 2);
                }
            }
        }
        // Applied last, so a placement computed in source pixels ends up in view coordinates like
        // the source; when there is no shape or source, this is the whole transform.
        shapeMatrix.postScale(imageScale, imageScale);
    }

    /**
     * Only the background layer uses this filter; the revealed source is drawn with the filter
     * cleared.
     */
    public void setPaintColorFilter(ColorFilter filter) {
        this.colorFilter = filter;
        invalidate();
    }

    private float interpolate(int percent, float min, float max) {
        final float delta = (max - min) * percent / 100.0f;
        return min + delta;
    }

    public void setSplashType(final SplashType splashType) {
        this.splashType = splashType;

        // These stroke settings stay on the shared paint after switching back to shape.
        if(splashType == SplashType.touch){
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(12);
        }
    }

    public void setStyleMode(final StyleMode mode) {
        // Requesting the current mode does nothing, so the background is not rebuilt.
        if (styleMode == mode)
            return;

        if (mode == StyleMode.B_W) {
            styleMode = mode;

            if (effectBitmap != null && !effectBitmap.isRecycled()) {
                effectBitmap.recycle();
                effectBitmap = null;
            }
            invalidate();
        } else if (mode == StyleMode.MOSAIC) {
            // Without a source the call returns, and the mode stays as it was.
            if (sourceBitmap == null || sourceBitmap.isRecycled())
                return;

            if (effectBitmap != null && !effectBitmap.isRecycled()) {
                effectBitmap.recycle();
                effectBitmap = null;
            }

            MosaicFilter filter = new MosaicFilter();
            filter.setEnabled(true);
            filter.setCellSize(0.04f);

            // styleMode switches only inside postFiltered, so until it runs the previous mode
            // keeps drawing, without a background layer if that mode was not B_W.
            FilterApplier.apply(sourceBitmap, filter, new FilterCallback() {
                @Override
                public void postFiltered(Bitmap bitmap) {
                    effectBitmap = bitmap;
                    styleMode = mode;
                    invalidate();
                }
            });

        } else if (mode == StyleMode.POLKA_DOT) {
            if (sourceBitmap == null || sourceBitmap.isRecycled())
                return;

            if (effectBitmap != null && !effectBitmap.isRecycled()) {
                effectBitmap.recycle();
                effectBitmap = null;
            }

            PolkaDotFilter filter = new PolkaDotFilter();
            filter.setEnabled(true);
            filter.setCellSize(0.04f);
            filter.setDotScale(0.8f);

            FilterApplier.apply(sourceBitmap, filter, new FilterCallback() {
                @Override
                public void postFiltered(Bitmap bitmap) {
                    effectBitmap = bitmap;
                    styleMode = mode;
                    invalidate();
                }
            });
        } else if (mode == StyleMode.BLUR) {
            if (sourceBitmap == null || sourceBitmap.isRecycled())
                return;

            if (effectBitmap != null && !effectBitmap.isRecycled()) {
                effectBitmap.recycle();
                effectBitmap = null;
            }
            // Unlike the filter modes, BLUR switches at once, because setBlurPercent builds its
            // bitmap before returning.
            styleMode = mode;

            // Passes the stored blurPercent, which starts at 10.
            setBlurPercent(blurPercent);
        }
    }
}
