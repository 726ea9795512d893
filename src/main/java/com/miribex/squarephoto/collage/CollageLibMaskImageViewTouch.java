/*
 * A collage cell view that extends the masked touch image view with per-cell editing state:
 * whether it holds a picture, a sample flag, mirror flags, rotation, filter index and strength,
 * and adjustment parameters. Touches reach the base class only once hasImage is set. While it is
 * false, lifting a finger reports the cell's index to the registered RequestAddBitmapListener so
 * the owner can supply a picture. resetState clears the image-related flags together with the base
 * state, but the filter index and progress survive it.
 */
package com.miribex.squarephoto.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import adjust.AdjustParams;

import org.obvivex.syscollage.LibMaskImageViewTouch;

public class CollageLibMaskImageViewTouch extends LibMaskImageViewTouch{

	
	/**
	 * Callback through which an empty cell reports the index that was tapped.
	 */
	public interface RequestAddBitmapListener {
		public void onIndexSelected(int index);
	}
	
	private RequestAddBitmapListener requestAddBitmapListener;
	
	private boolean hasImage = false;
	private boolean sampleBitmapFlag = false;
	private boolean hMirrorIsCorrect = true;
	private boolean vMirrorIsCorrect = true;
	private float curRotation = 0;
	private int filterTypeIndex = 0;
	private int filterTypeProgress = 100;

	private AdjustParams adjustParams = new AdjustParams();
	
	/**
	 * Rebuilds the parameters lazily because resetState sets the field to null, so the first call
	 * after a reset returns a fresh default instance.
	 */
	public AdjustParams getAdjustParams() {
		if(adjustParams == null)
			adjustParams = new AdjustParams();
		return adjustParams;
	}
	
	/**
	 * filterTypeIndex and filterTypeProgress are not reset here, so callers that need their
	 * defaults of 0 and 100 must set them again.
	 */
	@Override
	public void resetState() {
		super.resetState();
		adjustParams = null;
		hasImage = false;
		sampleBitmapFlag = false;
		hMirrorIsCorrect = true;
		vMirrorIsCorrect = true;
		curRotation = 0;
	}
	
	public CollageLibMaskImageViewTouch(Context context) {
		super(context);
	}
	
	public CollageLibMaskImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("SquareMaker", "onTouchEvent");
		// With a picture present, all gesture handling is left to the base class.
		if(hasImage) {
			return super.onTouchEvent(event);
		} else {
			// An empty cell asks for a picture when it is tapped
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
				if(requestAddBitmapListener != null) {
					requestAddBitmapListener.onIndexSelected(getIndex());
				}
			}
			// Returning true consumes every event of the gesture even without a listener, so the
			// view keeps receiving the stream up to ACTION_UP and a tap yields exactly one
			// callback.
			return true;
		}
	}

	public float getCurRotation() {
		return curRotation;
	}

	public int getFilterTypeIndex() {
		return filterTypeIndex;
	}

	public int getFilterTypeProgress() {
		return filterTypeProgress;
	}
	
	public boolean getHMirrorIsCorrect() {
		return hMirrorIsCorrect;
	}

	public boolean getHasImage() {
		return hasImage;
	}

	public boolean getSampleBitmapFlag() {
		return sampleBitmapFlag;
	}
	
	public boolean getVMirrorIsCorrect() {
		return vMirrorIsCorrect;
	}

	public void setCurRotation(float mCurRotation) {
		this.curRotation = mCurRotation;
	}

	public void setFilterTypeIndex(int filterTypeIndex) {
		this.filterTypeIndex = filterTypeIndex;
	}

	public void setFilterTypeProgress(int filterTypeProgress) {
		this.filterTypeProgress = filterTypeProgress;
	}

	public void setHMirrorIsCorrect(boolean hm) {
		hMirrorIsCorrect = hm;
	}

	public void setHasImage(boolean hasImage) {
		this.hasImage = hasImage;
	}
	
	public void setRequestAddBitmapListener(
			RequestAddBitmapListener requestAddBitmapListener) {
		this.requestAddBitmapListener = requestAddBitmapListener;
	}

	public void setSampleBitmapFlag(boolean sampleBitmapFlag) {
		this.sampleBitmapFlag = sampleBitmapFlag;
	}
	
	public void setVMirrorIsCorrect(boolean vm) {
		vMirrorIsCorrect = vm;
	}
}
