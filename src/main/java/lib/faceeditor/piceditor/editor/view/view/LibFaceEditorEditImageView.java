/*
 * Draws an editing surface in three layers: a blurred bitmap scaled to cover the whole view, a
 * crop of the original bitmap placed by a gesture transform plus a fit-to-view scale, and a brush
 * overlay. setImageBitmap and setCropRect cut cropBitmap from originalBitmap using cropRect.
 * onLayout records the view bounds and sizes the offscreen brush bitmap. updateImageMatrix
 * combines matrixBean with the fit rectangle from computeCropRect. cropDstRect and cropRectF are
 * shared scratch objects, so each call overwrites what the last call left in them.
 */
package lib.faceeditor.piceditor.editor.view.view;

import app.sticker.TouchGestureHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import model.BrushPath;

import com.blankj.utilcode.util.o_2;

import java.util.List;

public class LibFaceEditorEditImageView extends AppCompatImageView {

    private final Paint bitmapPaint = new Paint();
    private final Paint brushPaint = new Paint();
    private final Matrix imageMatrix = new Matrix();
    private final Rect viewRect = new Rect();
    private final Rect cropRect = new Rect();
    /**
     * Scratch rect reused by drawCroppedBitmap, onDraw and updateImageMatrix; hold no value in it
     * across calls.
     */
    private final Rect cropDstRect = new Rect();
    /**
     * computeCropRect returns this same instance, so a later call replaces the result of an
     * earlier one.
     */
    private final RectF cropRectF = new RectF();
    /**
     * View width divided by brush bitmap width; it is updated only when onLayout keeps an existing
     * brush bitmap.
     */
    private float viewScale = 1.0f;
    /**
     * The largest laid-out size seen so far, reset to the current size when the aspect ratio
     * changes.
     */
    private int maxWidth, maxHeight;

    private Bitmap originalBitmap, cropBitmap, blurBitmap, brushBitmap;
    private Canvas brushCanvas;
    private List<BrushPath> brushPathList;

    private TouchGestureHandler.TransformInfo matrixBean = new TouchGestureHandler.TransformInfo(0, 0, 1, 0);

    private final Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public float getViewScale() {
        return viewScale;
    }

    public LibFaceEditorEditImageView(Context context) {
        this(context, null);
    }

    public LibFaceEditorEditImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibFaceEditorEditImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        brushPaint.setAntiAlias(true);
        bitmapPaint.setAntiAlias(true);
    }

    /**
     * Center-crops the source region into the view: the wider side fills the view and the other
     * side spills past it. For a 1000x500 view and a 1:1 crop, viewRatio 2 >= 1, so the
     * destination is 1000 tall, top = (500-1000)/2 = -250, bottom = 750.
     */
    private void drawCroppedBitmap(Bitmap bitmap, Canvas canvas) {
        // Both early returns skip the background layer without clearing it.
        if (cropRect == null || cropRect.isEmpty()) return;
        if (bitmap == null || bitmap.isRecycled()) return;
        float viewRatio = getWidth() * 1.0f / getHeight();
        //裁剪比例
        float cropRatio = cropRect.width() * 1.0f / cropRect.height();
        if (viewRatio >= cropRatio) {
            //绘制区域宽度不够，头，尾需要裁剪
            cropDstRect.top = (int) (getHeight() - getWidth() / cropRatio) / 2;
            cropDstRect.bottom = (int) (getWidth() / cropRatio + cropDstRect.top);
            cropDstRect.left = 0;
            cropDstRect.right = getWidth();
        } else {
            cropDstRect.top = 0;
            cropDstRect.left = (int) (getWidth() - getHeight() * cropRatio) / 2;
            cropDstRect.right = (int) (getHeight() * cropRatio + cropDstRect.left);
            cropDstRect.bottom = getHeight();
        }
        canvas.drawBitmap(bitmap, cropRect, cropDstRect, bitmapPaint);
    }

    /**
     * With crop true this returns the largest rect of the crop's aspect ratio that fits inside
     * viewRect (letterboxed). With crop false it returns the smallest such rect that covers
     * viewRect. Coordinates start at 0 rather than at viewRect's origin. For a 1000x500 view and a
     * 1:1 crop, fitting gives left 250, right 750, top 0, bottom 500. The int cast truncates
     * before halving.
     */
    private RectF computeCropRect(Rect cropRect, boolean crop) {
        if (cropRect == null || cropRect.isEmpty()) {
            // An empty or null crop gives an empty rect, which callers then read as all zeros.
            cropRectF.setEmpty();
            return cropRectF;
        }
        float viewRatio = viewRect.width() * 1.0f / viewRect.height();
        float crop2Ratio = cropRect.width() * 1.0f / cropRect.height();
        if (crop) {
            if (viewRatio >= crop2Ratio) {
                cropRectF.top = 0;
                cropRectF.left = (int) (viewRect.width() - viewRect.height() * crop2Ratio) / 2.0f;
                cropRectF.right = (int) (viewRect.height() * crop2Ratio + cropRectF.left);
                cropRectF.bottom = viewRect.height();
            } else {
                cropRectF.top = (int) (viewRect.height() - viewRect.width() / crop2Ratio) / 2.0f;
                cropRectF.bottom = (int) (viewRect.width() / crop2Ratio + cropRectF.top);
                cropRectF.left = 0;
                cropRectF.right = viewRect.width();
            }
        }else{
            if (viewRatio >= crop2Ratio) {
                //绘制区域宽度不够，头，尾需要裁剪
                cropRectF.top = (int) (viewRect.height() - viewRect.width() / crop2Ratio) / 2.0f;
                cropRectF.bottom = (int) (viewRect.width() / crop2Ratio + cropRectF.top);
                cropRectF.left = 0;
                cropRectF.right = viewRect.width();
            } else {
                cropRectF.top =0;
                cropRectF.left = (int) (viewRect.width() - viewRect.height() * crop2Ratio) / 2.0f;
                cropRectF.right = (int) (viewRect.height() * crop2Ratio + cropRectF.left);
                cropRectF.bottom = viewRect.height();
            }
        }
        return cropRectF;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layer order matters: background first, then the cropped image, then brushes, so each
        // layer paints over the one before.
        drawCroppedBitmap(blurBitmap, canvas);
        if (cropBitmap != null && !cropBitmap.isRecycled()) {
            canvas.drawBitmap(cropBitmap, imageMatrix, bitmapPaint);
        }
        //绘制笔刷
        if (brushPathList != null && brushCanvas != null) {
            // Clears the offscreen brush bitmap to transparent, so strokes from the previous frame
            // do not pile up before the list is redrawn.
            brushPaint.setXfermode(clearMode);
            brushCanvas.drawPaint(brushPaint);
            for (BrushPath path : brushPathList) {
                if(path == null){
                    continue;
                }
                path.draw(getContext(),brushCanvas, brushPaint);
            }
            // Stretches the whole brush bitmap onto viewRect; when onLayout kept a bitmap of a
            // different size, strokes scale by viewScale.
            cropDstRect.set(0, 0, brushBitmap.getWidth(), brushBitmap.getHeight());
            canvas.drawBitmap(brushBitmap, cropDstRect, viewRect, bitmapPaint);
        }
    }

    /**
     * Keeps the brush bitmap while its aspect ratio stays within 0.05 of the view's and only
     * rebuilds it for a real shape change. For a 1000x2000 bitmap in a 500x1000 view both ratios
     * are 2.0, so the bitmap is kept and viewScale = 0.5.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewRect.set(left, top, right, bottom);
        int viewWidth = right - left;
        int viewHeight = bottom - top;
        // A zero-sized layout leaves the brush bitmap and the max sizes untouched, but the matrix
        // is still recomputed.
        if (viewWidth > 0 && viewHeight > 0) {
            if (brushBitmap != null && !brushBitmap.isRecycled()) {
                float brushRatio = brushBitmap.getHeight() * 1.0f/ brushBitmap.getWidth();
                float viewRatio = viewHeight * 1.0f / viewWidth;
                if (Math.abs(brushRatio - viewRatio) > 0.05) {
                    if (brushBitmap != null && !brushBitmap.isRecycled()) {
                        brushBitmap.recycle();
                    }
                    brushBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    brushCanvas = new Canvas(brushBitmap);
                }
                viewScale = viewWidth * 1.0f / brushBitmap.getWidth();
            } else {
                // On the first layout, or after the bitmap was recycled, a view-sized bitmap is
                // made and viewScale keeps its previous value.
                brushBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                brushCanvas = new Canvas(brushBitmap);
            }
            if(maxWidth == 0){
                maxWidth = viewWidth;
                maxHeight = viewHeight;
            }
            maxWidth = Math.max(maxWidth,viewWidth);
            maxHeight = Math.max(maxHeight,viewHeight);
            o_2.j(maxWidth,maxHeight);
            float maxWHScale = maxWidth *1.0f/maxHeight;
            float cropWHScale = viewWidth * 1.0f /viewHeight;
            // Growing by max can mix the width of one layout with the height of another; when the
            // resulting aspect differs from the current one by more than 0.01, the current size is
            // taken instead.
            if(Math.abs(maxWHScale - cropWHScale)>0.01){
                maxWidth = viewWidth;
                maxHeight = viewHeight;
            }
        }
        updateImageMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A crop that is the previous original belongs to the caller, so it is dropped, not recycled.
        if (cropBitmap == originalBitmap) {
            cropBitmap = null;
        }
        originalBitmap = bm;
        // A non-empty cropRect from earlier is carried over to the new bitmap; only resetCrop
        // empties it, so that the next bitmap starts from its full bounds.
        if(cropRect.isEmpty() && bm != null && !bm.isRecycled()){
            cropRect.set(0,0,bm.getWidth(),bm.getHeight());
        }
        setCropRect(cropRect);
    }

    public void setBlurBitmap(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
        invalidate();
    }

    public void setBrushPathList(List<BrushPath> brushPathList) {
        this.brushPathList = brushPathList;
        invalidate();
    }

    /**
     * Pre-operations act on bitmap points first: scale to the fit size, shift to the fit origin,
     * then apply the gesture transform about the view centre. For a 2000x2000 crop in a 1000x500
     * view, the fit rect is 250..750, so scale = 500/2000 = 0.25 and the shift is (250, 0).
     */
    private void updateImageMatrix() {
        // With no usable crop bitmap the old matrix stays as it was.
        if (cropBitmap == null || cropBitmap.isRecycled()) return;
        imageMatrix.set(matrixBean.toMatrix(getWidth()/2, getHeight()/2));
        cropDstRect.set(0, 0, cropBitmap.getWidth(), cropBitmap.getHeight());
        RectF size = computeCropRect(cropDstRect, true);
        float scale = size.width() / cropBitmap.getWidth();
        imageMatrix.preTranslate(cropRectF.left,cropRectF.top);
        imageMatrix.preScale(scale, scale);
    }

    /**
     * Does not rebuild cropBitmap or redraw; the next setImageBitmap or setCropRect recreates the
     * crop from the full bitmap.
     */
    public void resetCrop() {
        cropRect.set(0, 0, 0, 0);
        imageMatrix.reset();
    }

    public final int getCropHeight() {
        return cropRect.height();
    }

    public final int getCropWidth() {
        return cropRect.width();
    }

    /**
     * A null or empty rect means the whole original bitmap.
     */
    public void setCropRect(Rect rect) {
        if (rect == null || rect.isEmpty()) {
            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                cropRect.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            }
        } else {
            cropRect.set(rect);
        }
        if (originalBitmap != null && !originalBitmap.isRecycled() && !cropRect.isEmpty()) {
            // Bitmap.createBitmap can return the source bitmap itself when the region covers all
            // of it, so the crop is recycled only when it is a separate bitmap.
            if (cropBitmap != null && cropBitmap != originalBitmap) {
                cropBitmap.recycle();
            }
            cropBitmap = Bitmap.createBitmap(originalBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
        }
        updateImageMatrix();
        invalidate();
    }

    /**
     * The left edge of the cover rect for the current crop; it is negative when the crop is taller
     * than the view and spills past it sideways.
     */
    public float getViewX() {
        cropRectF.set(computeCropRect(cropRect,false));
        return cropRectF.left;
    }

    /**
     * The top edge of the same cover rect; it is negative when the crop spills above and below the
     * view.
     */
    public float getViewY() {
        cropRectF.set(computeCropRect(cropRect,false));
        return cropRectF.top;
    }

    public void setMatrixBean(TouchGestureHandler.TransformInfo bean) {
        matrixBean = bean;
        // A null transform falls back to the same default as the field initializer.
        if(matrixBean == null){
            matrixBean = new TouchGestureHandler.TransformInfo(0, 0, 1, 0);
        }
        updateImageMatrix();
        invalidate();
    }
}
