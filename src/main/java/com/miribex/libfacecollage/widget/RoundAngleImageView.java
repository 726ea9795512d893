/*
 * Draws an image view with its four corners cut into quarter ellipses and an optional rectangular
 * selection border. Each draw renders the normal ImageView output into an offscreen ARGB bitmap,
 * erases the corner regions with a DST_OUT paint, adds the border if enabled, then copies the
 * bitmap to the real canvas. Corner radii come from XML attributes or from a density-scaled
 * default.
 */
package com.miribex.libfacecollage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.miribex.libfacecollage.R;

public class RoundAngleImageView extends ImageView {

	private Paint clipPaint;
	/**
	 * Corner radii in pixels once initPaints has run: roundWidth is the horizontal radius and
	 * roundHeight the vertical one.
	 */
	private int roundWidth = 5;
	private int roundHeight = 5;
	private Paint bitmapPaint;
	private Paint borderPaint;
	private boolean hasBorder = false;
	
	public RoundAngleImageView(Context context) {
		super(context);
		initPaints(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context, attrs);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints(context, attrs);
	}

	/**
	 * 初始化参数
	 *
	 * @param attrs
	 */
	private void initPaints(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
			// getDimensionPixelSize already returns pixels, so this path applies no density
			// scaling, and a missing attribute keeps the raw default of 5 pixels.
			roundWidth = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, roundWidth);
			roundHeight = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, roundHeight);
			a.recycle();
		} else {
			// 圆角的默认值(dp)
			float density = context.getResources().getDisplayMetrics().density;
			// Compound assignment truncates back to int: a density of 2.0 gives 10 px, and 1.5
			// gives 7 px rather than 7.5.
			roundWidth *= density;
			roundHeight *= density;
		}

		clipPaint = new Paint();
		clipPaint.setColor(Color.WHITE);
		clipPaint.setAntiAlias(true);
		// 擦除与路径重叠的区域
		clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		
		
		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);

		borderPaint = new Paint();
		borderPaint.setColor(Color.RED);
		borderPaint.setStrokeWidth(5);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setXfermode(null);
		
	}

	/**
	 * 左上角的小圆弧
	 */
	private void drawTopLeftCorner(Canvas canvas) {
		// The path runs from (0, roundHeight) to the corner and along the top edge, then arcs back
		// from the ellipse's top point to its left point. Closing it leaves only the sliver
		// outside the rounded corner.
		Path path = new Path();
		path.moveTo(0, roundHeight);
		path.lineTo(0, 0);
		path.lineTo(roundWidth, 0);
		path.arcTo(new RectF(0, 0, 2 * roundWidth, 2 * roundHeight), -90, -90);
		path.close();
		canvas.drawPath(path, clipPaint);
	}

	/**
	 * 左下角的小圆弧
	 */
	private void drawBottomLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, getHeight() - roundHeight);
		path.lineTo(0, getHeight());
		path.lineTo(roundWidth, getHeight());
		path.arcTo(new RectF(0, getHeight() - 2 * roundHeight, 0 + 2 * roundWidth, getHeight()), 90, 90);
		path.close();
		canvas.drawPath(path, clipPaint);
	}

	/**
	 * 右下角的小圆弧
	 */
	private void drawBottomRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth() - roundWidth, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - roundHeight);
		path.arcTo(new RectF(getWidth() - 2 * roundWidth, getHeight() - 2 * roundHeight, getWidth(), getHeight()), 0, 90);
		path.close();
		canvas.drawPath(path, clipPaint);
	}

	/**
	 * 右上角的小圆弧
	 */
	private void drawTopRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth(), roundHeight);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - roundWidth, 0);
		path.arcTo(new RectF(getWidth() - 2 * roundWidth, 0, getWidth(), 0 + 2 * roundHeight), -90, 90);
		path.close();
		canvas.drawPath(path, clipPaint);
	}
	
	private void drawBorder(Canvas canvas){
		
		// The stroke is centred on the view edges, so only its inner half lands inside the bitmap.
		canvas.drawRect(0,0, getWidth() , getHeight() , borderPaint);
	}
	
	
	
	@Override
	public void draw(Canvas canvas) {
		// The offscreen bitmap gives the corner erasing its own transparent layer that holds only
		// this view's pixels.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		
		super.draw(c);
		
		drawTopLeftCorner(c);
		drawTopRightCorner(c);
		drawBottomLeftCorner(c);
		drawBottomRightCorner(c);
		// The border is drawn after the corners are erased, so its corners stay square.
		if(hasBorder)drawBorder(c);
		
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		
		// Recycled right after the copy, because a new bitmap is built on every draw.
		bitmap.recycle();
	}

	public void setBorderColor(int color){
		if(borderPaint != null){
			borderPaint.setColor(color);
		}
	}
	/**
	 * 设置是否带边框
	 * @param hasBorder
	 */
	public void setHasBorder(boolean hasBorder){
		// invalidate schedules a redraw, so the border change appears on the next frame.
		this.hasBorder = hasBorder;
		this.invalidate();
	}
	
}
