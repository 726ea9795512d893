/*
 * Paints a colour-picker square for one hue: a horizontal gradient from white to the fully
 * saturated hue, with a vertical white-to-black gradient multiplied over it, so colour strength
 * grows to the right and brightness falls downward. setHue changes the hue and asks for a redraw,
 * while onSizeChanged drops the cached vertical gradient so onDraw rebuilds it for the new height.
 */
package com.miribex.squarephoto.colorsplash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorShowView extends View {

	/**
	 * Saturation and value stay at 1 here and only the hue slot is written by setHue, so
	 * HSVToColor yields the brightest, fully saturated colour for that hue.
	 */
	final float[] hsv = { 1.0f, 1.0f, 1.0f };
	Paint multiplyPaint;
	Shader gradientShader;

	public ColorShowView(Context context) {
		this(context, null);
	}

	public ColorShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		gradientShader = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint testpaint = new Paint();
		int color = Color.HSVToColor(hsv);

		// The vertical gradient and its paint are built on the first draw after a size change,
		// from the height measured at that moment.
		if (gradientShader == null) {
			gradientShader = new LinearGradient(0f, 0f, 0f,
					getMeasuredHeight(), Color.WHITE, Color.BLACK,
					Shader.TileMode.CLAMP);
			multiplyPaint = new Paint();
			multiplyPaint.setShader(gradientShader);
			multiplyPaint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.MULTIPLY));
		}

		Shader shade = new LinearGradient(0, 0, getMeasuredWidth(), 0,
				Color.WHITE, color, Shader.TileMode.CLAMP);
		testpaint.setShader(shade);
		
		canvas.drawRect(0f, 0f, getMeasuredWidth(), getMeasuredHeight(), testpaint);
		// Multiplying by the vertical gradient leaves the top row as drawn (times white) and
		// darkens each column toward black at the bottom.
		canvas.drawRect(0f, 0f, getMeasuredWidth(), getMeasuredHeight(),
				multiplyPaint);
	}
	
	void setHue(float h)
    {
		hsv[0] = h;
    	invalidate();
    }
}
