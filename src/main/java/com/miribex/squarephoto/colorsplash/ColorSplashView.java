/*
 * Hosts the colour-splash editing surface: it inflates a layout holding the splash image view, a
 * pointer marker and a small preview image, and mostly forwards editing commands to the image
 * view, usually behind a null check. As touch points arrive from the image view, the pointer is
 * moved to centre on the stroke, and the preview, whose square bitmap's canvas is handed to the
 * image view, slides to the bottom when the touch nears the top-left corner and back up when it
 * nears the bottom-left. setSrcBitmap loads a new picture and computes its default scale and
 * offset against the screen width.
 */
package com.miribex.squarephoto.colorsplash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.squarephoto.R;

import util.DensityUtil;

public class ColorSplashView extends FrameLayout {
	private Context context;
	float strokeWidth;
	private ImageView pointerView;
	private Bitmap srcBitmap;
	private Bitmap previewBitmap;
	private Canvas previewCanvas;
	private ImageView previewImageView;
	private ColorSplashImageView splashImageView;
	/**
	 * True while the preview sits at its untranslated top position; onPointAdded flips it around
	 * each slide so a given slide starts only once per crossing into a zone.
	 */
	private boolean atTop = true;
	/**
	 * Height of the square editing area in pixels; init replaces the 500 default with the screen
	 * width, and slideDown and slideUp derive their travel distance from it.
	 */
	private int viewHeight = 500;
	/**
	 * Set by the first point of a touch and cleared on reset; the animation end handlers read it
	 * to hide the preview if the touch ended mid-slide.
	 */
	private boolean pointerShown = false;

	private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.color_splash_view, this, true);

		int previewSize = DensityUtil.dip2px(context, 100);
		viewHeight = DensityUtil.getScreenWidth(this.context);
		previewBitmap = Bitmap.createBitmap(previewSize, previewSize, Bitmap.Config.ARGB_8888);
		previewCanvas = new Canvas(previewBitmap);
		pointerView = (ImageView) findViewById(R.id.pointerView);
		splashImageView = ((ColorSplashImageView) findViewById(R.id.colorSplashImageView));
		// The image view gets the canvas over previewBitmap, the same bitmap that previewImageView
		// displays.
		splashImageView.setPreviewCanvas(previewCanvas, previewSize);
		strokeWidth = 30.0F;
		splashImageView.setColorSplashImageViewOnTouchListener(new ColorSplashImageView.PathTouchListener()
				{
					@Override
					public void onPointAdded(PointF pointF)
					{
						// The margins put the pointer's top-left corner half a stroke up and left
						// of the touch, centring the stroke-sized pointer on it; for stroke 30 at
						// (200, 150) that gives leftMargin 185 and topMargin 135.
						FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)pointerView.getLayoutParams();
						localLayoutParams.topMargin = ((int)(pointF.y - ColorSplashView.this.strokeWidth / 2.0F));
						localLayoutParams.leftMargin = ((int)(pointF.x - ColorSplashView.this.strokeWidth / 2.0F));
						if (!pointerShown)
						{
							pointerView.setVisibility(View.VISIBLE);
							previewImageView.setVisibility(VISIBLE);
							pointerShown = true;
						}
						// preview is moved away when the pointer gets near its corner
						int marginTop = DensityUtil.dip2px(context, 100) + 50;
						// The zone size is 100dp in pixels plus 50; at density 2 that is 250, so a
						// touch at (100, 100) has edges at 85, falls in the top-left zone, and
						// slides the preview down if it is still at the top.
						if ((pointF.x - strokeWidth / 2.0F <= marginTop) && (pointF.y - strokeWidth / 2.0F <= marginTop))
						{
							if (atTop)
							{
								slideDown();
								atTop = false;
							}
						}
						else if ((pointF.x - strokeWidth / 2.0F <= marginTop) && (pointF.y + strokeWidth / 2.0F >= viewHeight - marginTop) && (!atTop))
						{
							// Only reached outside the top-left zone: a touch near the left edge
							// inside the bottom band, while the preview is down, brings it back to
							// the top.
							slideUp();
							atTop = true;
						}
						pointerView.setLayoutParams(localLayoutParams);
					}

					@Override
					public void onPointReset(PointF pointF)
					{
						// Clearing the animation also drops the fill-after offset, so the preview
						// is back at its top position, which is why atTop is set to match.
						ColorSplashView.this.previewImageView.clearAnimation();
						ColorSplashView.this.pointerView.setVisibility(View.INVISIBLE);
						previewImageView.setVisibility(INVISIBLE);
						pointerShown = false;
						if (!atTop)
							atTop = true;
					}
				});
		previewImageView = ((ImageView)findViewById(R.id.previewImageView));
		previewImageView.setImageBitmap(previewBitmap);
	}

	public ColorSplashView(Context paramContext) {
		super(paramContext);
		// Must be assigned before init, which reads this.context to set viewHeight.
		this.context = paramContext;
		init(this.context);
	}

	public ColorSplashView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		init(this.context);
	}

	/**
	 * Skips null and already recycled bitmaps, so callers may pass either.
	 */
	private void recycleBitmap(Bitmap paramBitmap) {
		if ((paramBitmap != null) && (!paramBitmap.isRecycled()))
			paramBitmap.recycle();
	}

	private void slideDown() {
		if (splashImageView == null)
			return;
		// The preview moves down by the view height minus its own 100dp size; fill-after keeps it
		// at the end position once the 500 ms run finishes.
		int i = viewHeight - DensityUtil.dip2px(context, 100);
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, i);
		localTranslateAnimation.setDuration(500L);
		localTranslateAnimation.setFillAfter(true);
		localTranslateAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation) {
				// If the touch ended during the slide, the preview is hidden once it lands.
				if (!pointerShown)
				{
					previewImageView.setVisibility(View.INVISIBLE);
					splashImageView.invalidate();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation)
			{
			}
		});
		previewImageView.startAnimation(localTranslateAnimation);
	}

	private void slideUp() {
		if (splashImageView == null)
			return;
		int i = viewHeight - DensityUtil.dip2px(context, 100);
		// Starts from the same offset slideDown ends at and returns to zero, so the two animations
		// mirror each other.
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, i, 0.0F);
		localTranslateAnimation.setDuration(500L);
		localTranslateAnimation.setFillAfter(true);
		localTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (!pointerShown)
				{
					previewImageView.setVisibility(View.INVISIBLE);
					invalidate();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		previewImageView.startAnimation(localTranslateAnimation);
	}

	public Bitmap getResultBitmap() {
		if (splashImageView != null)
			return splashImageView.getResultBitmap();
		// Without an image view, the unedited source bitmap is returned.
		return this.srcBitmap;
	}

	public void redo() {
		if (splashImageView != null)
			splashImageView.clearAll();
	}

	public void reset(boolean paramBoolean)
	{
		// The source is only dereferenced here, not recycled; the boolean goes on to the image
		// view's release, and the second recycleBitmap call finds the preview bitmap already
		// recycled and does nothing.
		this.srcBitmap = null;
		this.pointerView.setImageBitmap(null);
		this.previewImageView.setImageBitmap(null);
		if (this.splashImageView != null)
			this.splashImageView.release(paramBoolean);
		this.previewCanvas = null;
		recycleBitmap(this.previewBitmap);
		recycleBitmap(this.previewBitmap);
	}

	public void resetPointer() {
		// Hides the pointer and replaces the gravity that showPointerCenter set.
		pointerView.setVisibility(INVISIBLE);
		FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)pointerView.getLayoutParams();
		localLayoutParams.gravity = 51;
		pointerView.setLayoutParams(localLayoutParams);
	}

	public void undo() {
		if (splashImageView != null)
			splashImageView.redo();
	}

	public void setChanged(boolean paramBoolean)
	{
		if (splashImageView != null)
			splashImageView.setChanged(paramBoolean);
	}

	public void setColorSplashColor(int paramInt) {
		if (splashImageView != null)
			splashImageView.setBackgroundColor(paramInt);
	}

	public void setControlEnableListener(ColorSplashImageView.ControlEnableListener paramControlEnableListener)
	{
		if (splashImageView != null)
			splashImageView.setControlEnableListener(paramControlEnableListener);
	}

	public void setMoveMode(boolean paramBoolean) {
		if (splashImageView != null)
			splashImageView.setMoveMode(paramBoolean);
	}

	public void setOriginalMode()
	{
		if (splashImageView != null)
			splashImageView.setBackgroundMode(1);
	}

	public void setPaintBrushStyle(int paramInt) {
		if (splashImageView != null)
			splashImageView.setPaintBrushStyle(paramInt);
	}

	public void setPaintMode() {
		if (splashImageView != null)
			splashImageView.setBackgroundMode(3);
	}

	public void setSplashMode()
	{
		if (splashImageView != null)
			splashImageView.setBackgroundMode(2);
	}

	public void setSrcBitmap(Bitmap paramBitmap) {
		float defaultScale;
		// Cleared first so the image view stops showing the old bitmap before it is recycled
		// below; passing the current bitmap again skips the recycle, and null leaves the view
		// empty.
		splashImageView.setImageBitmap(null);
		if ((paramBitmap != this.srcBitmap) && (this.srcBitmap != null))
			recycleBitmap(this.srcBitmap);
		this.srcBitmap = paramBitmap;
		if ((this.srcBitmap != null) && (!this.srcBitmap.isRecycled())) {
			splashImageView.setImageBitmap(this.srcBitmap);
			// l is the screen width, the same value init stores in viewHeight, so the editing area
			// is treated as an l-by-l square.
			float l = DensityUtil.getScreenWidth(context);

			// scale so that the longer side fits the view
			if ((this.srcBitmap.getWidth() < l) && (this.srcBitmap.getHeight() < l)) {
				if (this.srcBitmap.getWidth() > this.srcBitmap.getHeight())
					defaultScale = l / this.srcBitmap.getWidth();
				else
					defaultScale = l / this.srcBitmap.getHeight();
				splashImageView.setDefaultScale(defaultScale);
			} else if ((this.srcBitmap.getWidth() > l) || (this.srcBitmap.getHeight() > l)) {
				if (this.srcBitmap.getWidth() > this.srcBitmap.getHeight())
					defaultScale = l / this.srcBitmap.getWidth();
				else
					defaultScale = l / this.srcBitmap.getHeight();
				splashImageView.setDefaultScale(defaultScale);
			}
			else
			{
				// Reached only when neither side exceeds l and at least one equals it;
				// setDefaultScale is not called on this path.
				defaultScale = 1.0F;
			}

			// Offsets are half the leftover width and height, multiplied by the scale: for 500x250
			// with l = 1080, scale is 2.16, giving (1080-500)/2*2.16 = 626.4 and (1080-250)/2*2.16
			// = 896.4.
			float defaultTranslateX = (l - this.srcBitmap.getWidth()) / 2.0F * defaultScale;
			float defaultTranslateY = (l - this.srcBitmap.getHeight()) / 2.0F * defaultScale;
			splashImageView.setDefaultTranslate(defaultTranslateX, defaultTranslateY);
			splashImageView.refreshTransform();
		}
	}

	public void setStrokeWidth(int paramInt) {
		if (splashImageView != null)
		{
			splashImageView.setStrokeWidth(paramInt);
			// The pointer is sized to the stroke width, which the half-stroke margin arithmetic in
			// onPointAdded relies on to centre it.
			pointerView.getLayoutParams().width = paramInt;
            pointerView.getLayoutParams().height = paramInt;
			this.strokeWidth = paramInt;
		}
	}

	public void undoAll()
	{
		if (splashImageView != null)
			splashImageView.resetView();
	}

	public void showPointerCenter() {
		pointerView.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)pointerView.getLayoutParams();
		// Margins are zeroed so the gravity alone places the pointer.
		localLayoutParams.leftMargin = 0;
		localLayoutParams.topMargin = 0;
		localLayoutParams.gravity = 17;
		pointerView.setLayoutParams(localLayoutParams);
		pointerView.requestLayout();
	}

	public void resetImage() {
		if (splashImageView != null)
			splashImageView.undo();
	}
}
