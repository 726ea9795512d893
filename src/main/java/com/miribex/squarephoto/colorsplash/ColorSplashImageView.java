/*
 * An ImageView that shows a grayscale copy of a source bitmap and lets the user paint strokes that
 * refill the pixels under them with the original color, the gray image or a color tint. onTouch
 * converts finger positions into bitmap coordinates and records each stroke as a SplashPath in
 * pathList, with undo and redo lists alongside. onDraw then updates resultBitmap in one of three
 * ways: it adds only the newest segment, replays the redone stroke, or repaints every stroke from
 * a fresh gray copy after an undo. It draws the result through a matrix that applyTransform builds
 * from scale, scaleDelta and translate. setImageBitmap must run before any drawing, because it
 * creates the result and mask bitmaps that every drawing step writes to.
 */
package com.miribex.squarephoto.colorsplash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.miribex.squarephoto.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ColorSplashImageView extends ImageView implements View.OnTouchListener {

	Canvas resultCanvas;
	Canvas previewCanvas = null;
	Canvas magnifierCanvas; // 放大镜Canvas
	Canvas maskCanvas;

	/**
	 * Composited output, the same size as sourceBitmap; brushPaint erases stroke pixels in it to
	 * transparent, and the drawSplash methods refill those holes.
	 */
	Bitmap resultBitmap;
	Bitmap magnifierBitmap; // 放大镜Bitmap
	Bitmap circleBitmap;
	Bitmap sourceBitmap;
	/**
	 * Scratch bitmap, the same size as the source, where tinted or blended pixels are prepared
	 * before they are copied into resultBitmap.
	 */
	Bitmap maskBitmap; // mask层

	/**
	 * pathList keeps every live stroke in drawing order, redoList is a stack of undone strokes,
	 * and undoList keeps only the newest stroke after trimming, which redo replays.
	 */
	ArrayList<SplashPath> pathList = new ArrayList<SplashPath>();
	ArrayList<SplashPath> redoList = new ArrayList<SplashPath>();
	ArrayList<SplashPath> undoList = new ArrayList<SplashPath>();

	private boolean redrawAll = false;
	/**
	 * Trimming happens when undoList.size() >= this value, so with 2 the list keeps at most one
	 * entry: adding a second gives size 2, and index 0 is then removed.
	 */
	private int maxHistorySize = 2;
	ControlEnableListener controlListener;
	private PathTouchListener pathTouchListener;
	private SplashPath currentPath = null;
	private SplashPath previewPath = new SplashPath();
	public Paint brushPaint;

	private int brushWidth = 30;
	/**
	 * Tint color for background mode 3; any alpha here is ignored because drawSplash rebuilds the
	 * color from its RGB channels.
	 */
	private int brushColor = 0x7f7f7f;
	private int previewSize = 10;
	private int magnifierSize = 30;
	/**
	 * 1 means a hard edge with no mask filter; 2 means a BlurMaskFilter of radius 10.
	 */
	private int brushEdgeStyle = 1;

	/**
	 * 1 right after a finger goes down, 2 once a stroke point is added, 0 after the first frame
	 * that follows a down, and 3 after a finger is lifted; the magnifier is drawn only in states 1
	 * and 2.
	 */
	private int touchState = 3;
	/**
	 * Effect for new strokes as drawSplash reads it: 1 restores source color, 2 restores the gray
	 * image, 3 applies the tint in brushColor.
	 */
	private int backgroundMode = 1;
	/**
	 * Tells onDraw what to do: 1 after redo (replay undoList), 2 after undo (full repaint), 0 for
	 * incremental drawing. onDraw resets it to 0 on every full frame.
	 */
	private int pendingAction = 0;
	private boolean forceRedraw = false;
	private boolean isZooming = false;
	private boolean softBrush = true;
	private boolean changed = false;

	/** 上一个触摸点坐标 */
	PointF lastPoint = new PointF();
	/** 上一个触摸点坐标 */
	PointF lastTouch = new PointF();
	/** 上一次两指触摸的中心点 */
	PointF midPoint = new PointF();

	Matrix matrix;
	/** 上一次两指触摸的距离 */
	float lastSpacing = 0;
	/** 图片当前缩放比例 */
	float scale = 1.0f;

	float[] defaultTranslate = new float[2];
	float translate[] = new float[2];
	/**
	 * The view rectangle [left, top, right, bottom] mapped through matrix, i.e. where the image
	 * sits on screen; onTouch divides by its span to undo the zoom and pan.
	 */
	public float displayBounds[] = new float[4];

	/**
	 * Relative zoom gathered during a pinch; it is folded into scale at the next ACTION_DOWN or
	 * ACTION_POINTER_DOWN.
	 */
	float scaleDelta = 0;
	float defaultScale = 1.0f;
	int pointerCount = 0;
	private boolean isMoving = false;
	private boolean isDrawing = false;
	boolean canUndo = false;
	boolean canRedo = false;
	boolean translateChanged = false;
	boolean scaleChanged = false;
	int pendingFrame = 0;
	/**
	 * The zoom ratio last applied to the matrix; new strokes divide the brush width by it so the
	 * brush looks the same size on screen at any zoom.
	 */
	float effectiveScale = 1.0f;
	/**
	 * The first onDraw calls refreshTransform, because the view has a real width and height only
	 * after layout.
	 */
	boolean needsFit = true;
	boolean backgroundChanged = true;
	boolean spareFlag = false;
	
	Context context;

	public ColorSplashImageView(Context context) {
		super(context);
		this.context = context;
		this.initView();
	}

	public ColorSplashImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initView();
	}

	public ArrayList<SplashPath> getPathList() {
		return this.pathList;
	}

	public Canvas getPreviewCanvas() {
		return this.previewCanvas;
	}

	public Bitmap getResultBitmap() {
		return this.resultBitmap;
	}

	/**
	 * Frees the old magnifier bitmap first and enforces a 50 px minimum side. For example, a brush
	 * of 34 plus a magnifier size of 30 gives a 64 px square.
	 */
	private void resizeMagnifier(int size) {
		if (this.magnifierBitmap != null) {
			this.magnifierCanvas = null;
			this.recycleBitmap(this.magnifierBitmap);
		}
		if (size < 50) size = 50;
		this.magnifierBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		this.magnifierCanvas = new Canvas(this.magnifierBitmap);
	}

	/**
	 * With recycleResult false, the result bitmap reference is only dropped, so a caller that took
	 * it via getResultBitmap can keep using it. sourceBitmap is dropped without being recycled.
	 */
	public void release(boolean recycleResult) {
		this.resultCanvas = null;
		this.previewCanvas = null;
		this.magnifierCanvas = null;
		this.maskCanvas = null;
		this.sourceBitmap = null;
		if (recycleResult) this.recycleBitmap(this.resultBitmap);
		else this.resultBitmap = null;
		this.recycleBitmap(this.maskBitmap);
		this.recycleBitmap(this.magnifierBitmap);
		this.recycleBitmap(this.circleBitmap);
		this.currentPath = null;
	}

	/**
	 * Draws the bitmap at the origin with saturation 0. On the result canvas this resets the whole
	 * image to gray, which is the base every full repaint starts from.
	 */
	private void drawDesaturated(Canvas c, Bitmap bitmap) {
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0f);
		ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(cmcf);

		c.drawBitmap(bitmap, 0, 0, paint);
	}

	/**
	 * Moves the newest undone stroke back to the end of pathList and leaves undoList holding just
	 * that stroke, so onDraw can paint it over the current result without a full repaint.
	 */
	public void redo() {
		if (this.redoList.size() > 0) {
			this.pathList.add(this.redoList.remove(this.redoList.size() - 1));
			this.undoList.add(this.pathList.get(this.pathList.size() - 1));
			if (this.undoList.size() >= maxHistorySize) {
				this.undoList.remove(0);
			}
			this.pendingAction = 1;
			if (this.redoList.size() == 0) {
				this.canRedo = false;
				if (this.controlListener != null) controlListener.setRedoEnabled(false);
			}
			if (!canUndo) {
				this.canUndo = true;
				if (this.controlListener != null) controlListener.setUndoEnabled(true);
			}
			this.changed = true;
			this.invalidate();
		}
	}

	/**
	 * Restores only the default pan and zoom; strokes are kept.
	 */
	public void resetView() {
		this.translate[0] = this.defaultTranslate[0];
		this.translate[1] = this.defaultTranslate[1];
		this.scale = this.defaultScale;
		this.scaleDelta = 0;
		this.refreshTransform();
		this.invalidate();
		if (this.scaleChanged) {
			this.scaleChanged = false;
			if (this.controlListener != null) this.controlListener.setScaleEnabled(false);
		}
	}

	/**
	 * Drops all strokes and history, repaints the result gray, and resets pan and zoom. The
	 * listener is told only about flags that actually change.
	 */
	public void clearAll() {
		this.pathList.clear();
		this.redoList.clear();
		this.undoList.clear();
		this.currentPath = null;
		this.translate[0] = this.defaultTranslate[0];
		this.translate[1] = this.defaultTranslate[1];
		this.scaleDelta = 0;
		this.scale = this.defaultScale;
		this.drawDesaturated(this.resultCanvas, this.sourceBitmap);
		this.refreshTransform();
		this.invalidate();
		if (this.canUndo) {
			this.canUndo = false;
			if (this.controlListener != null) controlListener.setUndoEnabled(false);
		}
		if (this.canRedo) {
			this.canRedo = false;
			if (this.controlListener != null) controlListener.setRedoEnabled(false);
		}
		if (this.translateChanged) {
			this.translateChanged = false;
			if (this.controlListener != null) controlListener.setTranslateEnabled(false);
		}
		if (this.scaleChanged) {
			this.scaleChanged = false;
			if (this.controlListener != null) controlListener.setScaleEnabled(false);
		}
		this.changed = true;
	}

	/**
	 * 画出不模糊的图片
	 */
	private void drawSplash(Canvas c, SplashPath path) {
		// Runs after brushPaint has cleared stroke pixels to transparent. DST_ATOP keeps opaque
		// result pixels and lets the drawn image show only in the cleared holes, so one pass
		// refills every hole on the canvas.
		int splashType = path.getBackgroundMode();
		int color = 0;
		if (splashType == 1) {
			Paint paint = new Paint();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
			c.drawBitmap(this.sourceBitmap, 0, 0, paint);
		} else if (splashType == 2) {
			Paint paint = new Paint();
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0f);
			ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
			paint.setColorFilter(cmcf);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
			c.drawBitmap(this.sourceBitmap, 0, 0, paint);
		} else if (splashType == 3) {
			Paint paint = new Paint();
			color = path.getColor();
			paint.setColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
			paint.setAlpha(128);

			this.maskCanvas.drawBitmap(this.sourceBitmap, 0, 0, null);
			// Tint rule: LIGHTEN when all three channels are at least 100, otherwise DARKEN. For
			// example, (200,150,120) lightens, while (200,50,120) darkens because green is below
			// 100. The 128 alpha blends the tint half way.
			if (Color.red(color) >= 100 && Color.green(color) >= 100 && Color.blue(color) >= 100) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
			else paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
			this.maskCanvas.drawRect(new Rect(0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight()), paint);

			paint = new Paint();
			paint.setColor(0xFFFFFFFF);
			paint.setAlpha(0xFF);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
			c.drawBitmap(this.maskBitmap, 0, 0, paint);
		}
	}

	/**
	 * Same three effects as drawSplash but limited to rect and drawn with normal source-over, so
	 * everything in rect is overwritten, not just the holes; drawSplashStroke uses it to fill the
	 * mask.
	 */
	private void drawSplashRect(Canvas c, SplashPath path, Rect rect) {
		int splashType = path.getBackgroundMode();
		int color = 0;
		if (splashType == 1) {
			c.drawBitmap(this.sourceBitmap, rect, rect, null);
		} else if (splashType == 2) {
			Paint paint = new Paint();
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0f);
			ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
			paint.setColorFilter(cmcf);
			c.drawBitmap(this.sourceBitmap, rect, rect, paint);
		} else if (splashType == 3) {
			Paint paint = new Paint();
			color = path.getColor();
			paint.setColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
			paint.setAlpha(128);

			this.maskCanvas.drawBitmap(this.sourceBitmap, rect, rect, null);
			if (Color.red(color) >= 100 && Color.green(color) >= 100 && Color.blue(color) >= 100) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
			else paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
			this.maskCanvas.drawRect(rect, paint);

			paint = new Paint();
			paint.setColor(0xFFFFFFFF);
			paint.setAlpha(0xFF);
			c.drawBitmap(this.maskBitmap, rect, rect, paint);
		}
	}

	/**
	 * Soft-brush step that moves the stroke area only part way toward the effect. The rectangle is
	 * the stroke's bounds padded by 20 plus the stroke width and clamped to the bitmap. For
	 * example, bounds (100,100)-(150,120) with width 30 give a margin of 50 and the rect
	 * (50,50,200,170).
	 */
	private void drawSplashStroke(SplashPath path, SplashPath distancePath) {
		PointF startPoint = distancePath.getMinPoint(), endPoint = distancePath.getMaxPoint();
		int margin = 20 + (int) path.getStrokeWidth();
		float startX = startPoint.x - margin, startY = startPoint.y - margin, stopX = endPoint.x + margin, stopY = endPoint.y + margin;
		if (startX < 0) startX = 0;
		if (startY < 0) startY = 0;
		if (stopX > this.sourceBitmap.getWidth()) stopX = this.sourceBitmap.getWidth();
		if (stopY > this.sourceBitmap.getHeight()) stopY = this.sourceBitmap.getHeight();
		Rect rect = new Rect((int) startX, (int) startY, (int) stopX, (int) stopY);
		Paint paint = new Paint();
		this.drawSplashRect(this.maskCanvas, path, rect); // path为片原始特效类型
		// The fourth row scales alpha by 0.8, so the current result is laid at 80 percent opacity
		// over the effect image in the mask.
		ColorMatrix cm = new ColorMatrix(new float[] { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0.8f, 0 });
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		paint.setAntiAlias(true);
		this.maskCanvas.drawBitmap(this.resultBitmap, rect, rect, paint);
		// The stroke is erased from the result only after the blend is captured in the mask, so
		// the mask still holds the pixels from before the stroke.
		this.resultCanvas.drawPath(distancePath, this.brushPaint);

		paint = new Paint();
		paint.setAntiAlias(true);
		// Drawing the erased result over the mask restores untouched pixels and leaves the blend
		// only in the holes; copying the mask back then fills each hole with about 80 percent old
		// pixel and 20 percent effect, so repeated strokes build up gradually.
		this.maskCanvas.drawBitmap(this.resultBitmap, rect, rect, paint);
		this.resultCanvas.drawBitmap(this.maskBitmap, rect, rect, paint);
	}

	/**
	 * 重新绘制图片
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Picks the update route: a full repaint when redrawAll or forceRedraw is set, a redo
		// replay when pendingAction is 1, and otherwise only the newest segment. It then draws the
		// result and, while a stroke is active, the magnifier.
		super.onDraw(canvas);
		// White covers any area the zoomed or panned image does not reach.
		canvas.drawColor(Color.WHITE);

		if (this.needsFit) {
			this.needsFit = false;
			this.refreshTransform();
		}

		if (this.sourceBitmap == null || this.sourceBitmap.isRecycled()) return;
		// While pinching or in move mode the frame is only redrawn, because onTouch adds no stroke
		// points in those modes.
		if (this.isZooming || this.isMoving) {
			canvas.drawBitmap(this.resultBitmap, this.matrix, null);
			return;
		}

		this.isDrawing = true;
		SplashPath cp = null;
		SplashPath drawPath = null;
		// Replay changes the edge style for each path, so the user's chosen style is saved here
		// and restored after the update.
		int currentStyle = this.brushEdgeStyle;
		if (this.redrawAll || this.forceRedraw) {
			Iterator<SplashPath> iterator = this.pathList.iterator();
			// Every stroke is repainted in order on a fresh gray copy; this is what makes undo
			// work, because a removed stroke is simply not repainted.
			this.drawDesaturated(this.resultCanvas, this.sourceBitmap);
			if (this.forceRedraw) {
				this.setPaintEdgeStyle(2);
			}
			int prevType = 0;
			// cp may be a path already read by the inner loop, so the loop keeps going while
			// either it or the iterator has a path, and no path is skipped.
			while (cp != null || iterator.hasNext()) {
				drawPath = null;
				if (cp == null) cp = iterator.next();
				if (cp != null && !cp.isEmpty()) {
					prevType = cp.getBackgroundMode();
					this.brushPaint.setStrokeWidth(cp.getStrokeWidth());
					if (!this.forceRedraw) this.setPaintEdgeStyle(cp.getEdgeStyle());
					if (cp.isSoftBrush()) {
						drawSplashStroke(cp, cp);
					} else this.resultCanvas.drawPath(cp, this.brushPaint);

					// consecutive type-2 paths of the same color share one splash pass;
					// the first path that does not match is carried over to the next round
					while (iterator.hasNext() && !cp.isSoftBrush()) {
						drawPath = iterator.next();
						if (drawPath != null && drawPath.getBackgroundMode() == prevType && prevType == 2) {
							if (cp.getColor() == drawPath.getColor()) {
								this.brushPaint.setStrokeWidth(drawPath.getStrokeWidth());
								if (!this.forceRedraw) this.setPaintEdgeStyle(drawPath.getEdgeStyle());
								if (drawPath.isSoftBrush()) {
									drawSplashStroke(drawPath, drawPath);
								} else this.resultCanvas.drawPath(drawPath, this.brushPaint);
								drawPath = null;
							} else {
								break;
							}
						} else {
							break;
						}
					}

					// One drawSplash fills the holes of every path grouped above, because DST_ATOP
					// refills all transparent pixels at once. For example, three hard gray strokes
					// of one color need three erases but only one fill.
					this.drawSplash(this.resultCanvas, cp);
				}
				cp = drawPath;
			}
			// redrawAll is cleared only when undo requested the repaint.
			if (this.pendingAction == 2) this.redrawAll = false;
			if (this.controlListener != null) this.controlListener.onRedrawn();
		} else if (this.pendingAction == 1) {
			// redo
			ArrayList<SplashPath> pathList1 = this.undoList;
			// After redo, undoList holds just the redone stroke, so this paints it over the
			// existing result.
			for (SplashPath path : pathList1) {
				if (path == null || path.isEmpty()) continue;
				this.brushPaint.setStrokeWidth(path.getStrokeWidth());
				this.setPaintEdgeStyle(path.getEdgeStyle());
				if (path.isSoftBrush()) {
					drawSplashStroke(path, path);
				} else this.resultCanvas.drawPath(path, this.brushPaint);
				this.drawSplash(this.resultCanvas, path);
			}
			if (this.controlListener != null) this.controlListener.onRedrawn();
		} else {
			// newest stroke segment
			if (this.previewPath != null && !this.previewPath.isEmpty()) {
				if (this.currentPath != null && !this.currentPath.isEmpty()) {
					this.brushPaint.setStrokeWidth(this.currentPath.getStrokeWidth());
					this.setPaintEdgeStyle(this.currentPath.getEdgeStyle());
					if (this.currentPath.isSoftBrush()) {
						drawSplashStroke(this.currentPath, this.previewPath);
					} else {
						this.resultCanvas.drawPath(this.previewPath, this.brushPaint);
						this.drawSplash(this.resultCanvas, this.currentPath);
					}
					this.previewPath.reset();
					this.previewPath.moveTo(this.lastPoint.x, this.lastPoint.y);
				}
			}
		}
		this.pendingAction = 0;
		if (this.forceRedraw) {
			this.forceRedraw = false;
		}
		// Writes the saved style back to the field as well, because setPaintEdgeStyle returns
		// early when the style has not changed.
		this.setPaintEdgeStyle(currentStyle);
		this.brushEdgeStyle = currentStyle;
		canvas.drawBitmap(this.resultBitmap, this.matrix, null);
		this.isDrawing = false;

		// magnifier view
		if (this.pathTouchListener == null) return;
		// The magnifier is shown only while a stroke is starting or growing.
		if (this.touchState != 1 && this.touchState != 2) return;
		if (this.previewCanvas == null) return;

		SplashPath tp = this.currentPath;
		// Before the first point of a new stroke, the width of the last finished stroke sizes the
		// brush circle.
		if (tp == null || tp.isEmpty()) {
			if (this.pathList.size() > 0) tp = this.pathList.get(this.pathList.size() - 1);
			else return;
		}

		int width = this.magnifierBitmap.getWidth();
		// Side length in bitmap pixels of the square around lastPoint that fills the magnifier.
		// For example, a 60 px magnifier at scale 2 gives 30, which is then raised to the 50
		// minimum. It reads scale, not scale plus scaleDelta.
		float cropSize = (1.0f * this.magnifierBitmap.getWidth()) / this.scale;
		if (cropSize < 50) cropSize = 50; // 裁剪框最小限制
		int x = (int) (lastPoint.x - cropSize * 1.0f / 2);
		int y = (int) (lastPoint.y - cropSize * 1.0f / 2);
		int cropEdge = (int) cropSize;

		// Black fill clears the previous frame's crop.
		this.magnifierCanvas.drawColor(Color.BLACK);
		this.magnifierCanvas.drawBitmap(this.resultBitmap, new Rect(x, y, x + cropEdge, y + cropEdge), new RectF(0, 0, width, width), null);

		if (this.previewCanvas != null) {
			float scaleSize = 1.0f * this.previewSize / (this.magnifierBitmap.getWidth() * 1.0f);
			// Stroke width converted to preview pixels: width × previewSize / cropEdge. For
			// example, 30 × 200 / 50 = 120.
			float pathSize = tp.getStrokeWidth() * scaleSize * (this.magnifierBitmap.getWidth() * 1.0f / cropEdge);
			Matrix drawMatrix = new Matrix();
			drawMatrix.setScale(scaleSize, scaleSize);
			this.previewCanvas.drawBitmap(this.magnifierBitmap, drawMatrix, null);
			if (this.circleBitmap != null && !this.circleBitmap.isRecycled()) {
				Matrix circleMatrix = new Matrix();
				float circleScale = pathSize / this.circleBitmap.getWidth();
				// Centers the circle in the preview, then scales it about the preview center so
				// its width equals pathSize. For example, a 100 px circle in a 200 px preview gets
				// offset 50 and scale 1.2.
				float offset = 1.0f * (this.previewSize - this.circleBitmap.getWidth()) / 2;
				circleMatrix.postTranslate(offset, offset);
				circleMatrix.postScale(circleScale, circleScale, 1.0f * this.previewSize / 2, 1.0f * this.previewSize / 2);
				this.previewCanvas.drawBitmap(this.circleBitmap, circleMatrix, null);
			}
		}
		// After the first frame following a down, the state becomes 0, so the magnifier hides
		// until the finger moves far enough to add a point.
		if (this.touchState == 1) { // 按下事件
			this.touchState = 0;
		}
	}

	/**
	 * Sets point to the average of the first two pointers' positions.
	 */
	private void midpoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * view 被触摸时执行
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Turns screen touches into bitmap coordinates. One finger draws, or pans when move mode
		// is on; a second finger starts a pinch that both zooms and pans. Every event is consumed.
		float x = 0.0F, y = 0.0F;
		float touchX = 0.0F, touchY = 0.0F;
		int pointerCount = event.getPointerCount();
		touchX = event.getX();
		touchY = event.getY();
		// map the touch point from display bounds into view coordinates
		x = (touchX - this.displayBounds[0]) / (this.displayBounds[2] - this.displayBounds[0]) * getWidth();
		// Example: view width 1000, ratio 2, no translation: the bounds span -500 to 1500, so a
		// touch at screen x 0 maps to (0 + 500) / 2000 × 1000 = 250.
		y = (touchY - this.displayBounds[1]) / (this.displayBounds[3] - this.displayBounds[1]) * getHeight();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				this.lastPoint.set(x, y);
				this.lastTouch.set(event.getX(), event.getY());
				this.isZooming = false;
				// Folds the last pinch into scale so scaleDelta starts again from zero.
				this.scale += this.scaleDelta;
				this.scaleDelta = 0;
				this.touchState = 1;
				// The magnifier is rebuilt only when brushWidth has changed since its last size.
				if (this.magnifierBitmap == null || this.magnifierBitmap != null && this.magnifierBitmap.getWidth() != this.brushWidth + this.magnifierSize) {
					this.resizeMagnifier(this.brushWidth + this.magnifierSize);
				}
				this.pointerCount = 1;
				this.refreshTransform();
				break;
			case MotionEvent.ACTION_UP:
				this.touchState = 3;
				if (this.pathTouchListener != null) this.pathTouchListener.onPointReset(this.lastPoint);
				// Dropping the current path makes the next single-finger move start a new stroke.
				this.currentPath = null;
				lastTouch.set(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (pointerCount >= 1) {
					this.lastSpacing = 0f;
					this.midpoint(midPoint, event);
					this.isZooming = true;
					this.scale += this.scaleDelta;
					this.scaleDelta = 0f;
					this.pointerCount = pointerCount;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// isZooming stays true until the next ACTION_DOWN, so the finger left after a
				// pinch does not draw.
				this.touchState = 3;
				if (this.pathTouchListener != null) this.pathTouchListener.onPointReset(this.lastPoint);
				break;
			case MotionEvent.ACTION_MOVE:
				// The first move after the number of fingers changes is ignored, because lastTouch
				// and lastSpacing come from the earlier set of pointers.
				if (this.pointerCount != pointerCount) {
					this.pointerCount = pointerCount;
					return true;
				}
				if (this.isZooming) {
					if (this.pathTouchListener != null) this.pathTouchListener.onPointReset(this.lastPoint);
					if (pointerCount > 1) {
						// A zero spacing marks the first pinch move; seeding the baseline makes
						// its zoom change zero.
						if (this.lastSpacing == 0) {
							this.lastSpacing = this.spacing(event);
							this.lastTouch.set(event.getX(), event.getY());
						}
						float newSpacing = this.spacing(event);
						// Relative changes are summed, not multiplied. For example, spacing 100 to
						// 120 adds 0.2, then 120 to 132 adds 0.1, so the ratio becomes scale plus
						// 0.3.
						this.scaleDelta += newSpacing / this.lastSpacing - 1.0f;
						this.lastSpacing = newSpacing;
						// Panning follows the first pointer's movement.
						float dx = event.getX() - this.lastTouch.x;
						float dy = event.getY() - this.lastTouch.y;
						this.translate[0] += dx;
						this.translate[1] += dy;
						this.lastTouch.set(event.getX(), event.getY());
						// The zoom pivots on the view center, not on the pinch point.
						this.refreshTransform();
						if (!this.translateChanged) {
							this.translateChanged = true;
							if (this.controlListener != null) controlListener.setTranslateEnabled(true);
						}
						if (!this.scaleChanged) {
							this.scaleChanged = true;
							if (this.controlListener != null) controlListener.setScaleEnabled(true);
						}
						this.invalidate();
					}
				} else {
					if (this.isMoving) {
						float dx = event.getX() - this.lastTouch.x;
						float dy = event.getY() - this.lastTouch.y;
						this.translate[0] += dx;
						this.translate[1] += dy;
						this.lastTouch.set(event.getX(), event.getY());
						this.refreshTransform();
						if (!this.translateChanged) {
							this.translateChanged = true;
							if (this.controlListener != null) controlListener.setTranslateEnabled(true);
						}
						if (!this.scaleChanged) {
							this.scaleChanged = true;
							if (this.controlListener != null) controlListener.setScaleEnabled(true);
						}
						this.invalidate();
					} else {
						// A new stroke copies the current brush settings. Its width is in bitmap
						// pixels, so a brush of 34 at zoom 2 becomes 17. Starting a stroke also
						// clears redoList, so undone strokes cannot be redone afterwards.
						if (this.currentPath == null) {
							this.currentPath = new SplashPath();
							this.currentPath.reset();
							this.currentPath.setBackgroundMode(this.backgroundMode);
							this.currentPath.setStrokeWidth(this.brushWidth / this.effectiveScale);
							this.currentPath.setColor(this.brushColor);
							currentPath.setEdgeStyle(this.brushEdgeStyle);
							currentPath.setSoftBrush(softBrush);
							this.pathList.add(this.currentPath);
							this.undoList.add(this.currentPath);
							this.redoList.clear();
							if (this.undoList.size() >= maxHistorySize) {
								this.undoList.remove(0);
							}
							this.currentPath.moveTo(x, y);
							this.previewPath.reset();
							this.previewPath.moveTo(x, y);
							if (!this.canUndo) {
								this.canUndo = true;
								if (this.controlListener != null) controlListener.setUndoEnabled(true);
							}
							if (!this.translateChanged) {
								this.translateChanged = true;
								if (this.controlListener != null) controlListener.setTranslateEnabled(true);
							}
							if (this.canRedo) {
								this.canRedo = false;
								if (this.controlListener != null) controlListener.setRedoEnabled(false);
							}
							this.refreshTransform();
						}
						float dx = Math.abs(this.lastPoint.x - x);
						float dy = Math.abs(this.lastPoint.y - y);
						// Moves shorter than 3 bitmap pixels on both axes are ignored. currentPath
						// keeps the whole stroke for later replay, while previewPath collects only
						// what the next frame draws.
						if (dx >= 3 || dy >= 3) {
							// The listener receives raw screen coordinates, not bitmap
							// coordinates.
							if (this.pathTouchListener != null) this.pathTouchListener.onPointAdded(new PointF(event.getX(), event.getY()));
							float cx = (this.lastPoint.x + x) / 2;
							float cy = (this.lastPoint.y + y) / 2;
							this.currentPath.quadTo(cx, cy, x, y);
							this.previewPath.quadTo(cx, cy, x, y);
							this.lastPoint.set(x, y);
							this.touchState = 2;
							this.lastTouch.set(event.getX(), event.getY());
							this.changed = true;
							this.invalidate();
						}
						this.previewPath.updateBounds(x, y);
					}
				}
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * 初始化
	 * 
	 */
	private void initView() {
		// brushPaint has a transparent color and CLEAR mode, so stroking it erases result pixels
		// to transparent; the drawSplash methods then refill them. Round caps and joins give the
		// strokes smooth ends.
		this.brushPaint = new Paint();
		this.brushPaint.setColor(Color.TRANSPARENT);
		this.brushPaint.setAlpha(255);
		this.brushPaint.setStrokeWidth(this.brushWidth);
		this.brushPaint.setDither(true);
		this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
		this.brushPaint.setStyle(Paint.Style.STROKE);
		this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
		this.brushPaint.setAntiAlias(true);
		this.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		this.setOnTouchListener(this);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setScaleType(ScaleType.MATRIX);
		this.resizeMagnifier(this.magnifierSize + 30);
		this.circleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_splash_circle);

		// This matrix object is rebuilt by applyTransform and used by onDraw to draw the result.
		this.matrix = this.getImageMatrix();
	}

	/**
	 * Uses the view center as the zoom pivot.
	 */
	public void refreshTransform() {
		this.applyTransform(true, 0, 0);
	}

	/**
	 * Builds the matrix as a scale by scale plus scaleDelta around the pivot, followed by
	 * translate, and maps the view rectangle into displayBounds. For example, width 800, ratio 1.5
	 * and translate x 10 give a left edge of 400 − 1.5 × 400 + 10 = −190 and a right edge of 1010.
	 */
	public void applyTransform(boolean reset, float px, float py) {
		this.displayBounds[0] = 0;
		this.displayBounds[1] = 0;
		this.displayBounds[2] = this.getWidth();
		this.displayBounds[3] = this.getHeight();

		float ratio = this.scale + this.scaleDelta;
		// Zoom is clamped to at least 0.2 by writing into scale itself. For example, scale 0.3
		// with delta −0.2 would give 0.1, so scale becomes 0.2.
		if (ratio < 0.2f) {
			this.scaleDelta = 0;
			this.scale = 0.2f;
			ratio = 0.2f;
		}

		if (reset) this.matrix.setScale(ratio, ratio, this.displayBounds[2] / 2, this.displayBounds[3] / 2);
		else this.matrix.setScale(ratio, ratio, px, py);

		this.matrix.postTranslate(this.translate[0], this.translate[1]);
		this.matrix.mapPoints(this.displayBounds);
		this.effectiveScale = ratio;
	}

	/**
	 * Returns the distance between the first two pointers.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * A stroke already composited into the result cannot be removed in place, so undo marks a full
	 * repaint from the gray base without the last stroke.
	 */
	public void undo() {
		if (this.pathList.size() > 0) {
			this.redoList.add(this.pathList.remove(this.pathList.size() - 1));
			if (this.undoList.size() > 0) {
				this.undoList.remove(this.undoList.size() - 1);
			}
			this.redrawAll = true;
			this.pendingAction = 2;
			this.previewPath.reset();
			if (!this.canRedo) {
				this.canRedo = true;
				if (this.controlListener != null) controlListener.setRedoEnabled(true);
			}
			if (this.pathList.size() == 0) {
				this.canUndo = false;
				if (this.controlListener != null) controlListener.setUndoEnabled(false);
			}
			this.changed = true;
			this.invalidate();
		}
	}

	private void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
	}

	@Override
	public void setBackgroundColor(int color) {
		this.brushColor = color;
	}

	/**
	 * Affects only strokes started afterwards, because each stroke copies the mode when it begins.
	 */
	public void setBackgroundMode(int mode) {
		if (this.backgroundMode == mode) return;
		this.backgroundMode = mode;
		this.backgroundChanged = true;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public void setColorSplashImageViewOnTouchListener(PathTouchListener colorSplashImageViewOnTouchListener) {
		this.pathTouchListener = colorSplashImageViewOnTouchListener;
	}

	public void setControlEnableListener(ControlEnableListener controlEnableListener) {
		this.controlListener = controlEnableListener;
	}

	/**
	 * Also becomes the zoom that resetView and clearAll return to.
	 */
	public void setDefaultScale(float scale) {
		this.defaultScale = scale;
		this.scale = scale;
		this.scaleDelta = 0;
		this.refreshTransform();
		this.invalidate();
	}

	public void setDefaultTranslate(float x, float y) {
		this.defaultTranslate[0] = x;
		this.defaultTranslate[1] = y;
		this.translate[0] = x;
		this.translate[1] = y;
		this.refreshTransform();
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		this.recycleBitmap(this.sourceBitmap);
		if (bitmap != null && !bitmap.isRecycled()) {
			this.sourceBitmap = bitmap;
			this.resultBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			this.resultCanvas = new Canvas(this.resultBitmap);
			this.drawDesaturated(this.resultCanvas, this.sourceBitmap);
			this.maskBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			this.maskCanvas = new Canvas(this.maskBitmap);
		} else this.sourceBitmap = null;
	}

	/**
	 * 设置画笔大小
	 */
	public void setPaintBruseSize(int size) {
		// Adds 4 px, so a size of 26 gives a width of 30.
		this.brushWidth = size + 4;
		this.brushPaint.setStrokeWidth(this.brushWidth);
	}

	/**
	 * 设置笔刷的笔触样式
	 */
	public void setPaintBrushStyle(int brushStyle) {
		// Style 1 is a blurred soft brush, 2 a hard-edged soft brush, 3 a blurred plain brush and
		// 4 a hard-edged plain brush. Other values keep the current settings, but the mask filter
		// is still reapplied.
		switch (brushStyle) {
			case 1:
				this.brushEdgeStyle = 2;
				this.softBrush = true;
				break;
			case 2:
				this.brushEdgeStyle = 1;
				this.softBrush = true;
				break;
			case 3:
				this.brushEdgeStyle = 2;
				this.softBrush = false;
				break;
			case 4:
				this.brushEdgeStyle = 1;
				this.softBrush = false;
				break;
			default:
				break;
		}
		if (this.brushEdgeStyle == 1) this.brushPaint.setMaskFilter(null);
		else if (this.brushEdgeStyle == 2) this.brushPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
	}

	/**
	 * 设置笔刷的边缘状态是否为模糊
	 */
	public void setPaintEdgeStyle(int style) {
		// Skips rebuilding the BlurMaskFilter when the style has not changed, which matters
		// because onDraw calls this for every replayed path.
		if (this.brushEdgeStyle == style) return;
		this.brushEdgeStyle = style;
		if (this.brushEdgeStyle == 1) this.brushPaint.setMaskFilter(null);
		else if (this.brushEdgeStyle == 2) this.brushPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
	}

	/**
	 * previewCanvas is the caller's square target for the magnifier, and previewSize is its side
	 * length in pixels.
	 */
	public void setPreviewCanvas(Canvas previewCanvas, int previewSize) {
		this.previewCanvas = previewCanvas;
		this.previewSize = previewSize;
	}

	/**
	 * currentPath is set only during a drag, so only a stroke in progress takes the new width.
	 */
	public void setStrokeWidth(int width) {
		this.brushWidth = width;
		if (this.currentPath != null) {
			this.currentPath.setStrokeWidth(this.brushWidth / this.effectiveScale);
		}
	}

	/**
	 * The view calls these only when an enabled state actually flips, as tracked by canUndo,
	 * canRedo, translateChanged and scaleChanged; onRedrawn follows full repaints and redo
	 * replays.
	 */
	public interface ControlEnableListener {
		void onRedrawn();

		void setRedoEnabled(boolean enabled);

		void setUndoEnabled(boolean enabled);

		void setTranslateEnabled(boolean enabled);

		void setScaleEnabled(boolean enabled);
	}

	/**
	 * onPointAdded gets screen coordinates, while onPointReset gets lastPoint in bitmap
	 * coordinates.
	 */
	public interface PathTouchListener {
		void onPointAdded(PointF p);

		void onPointReset(PointF p);
	}

	/**
	 * When on, single-finger drags pan the image instead of drawing.
	 */
	public void setMoveMode(boolean moveMode) {
		this.isMoving = moveMode;
	}
}
