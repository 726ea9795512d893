/*
 * A collage cell image view that keeps per-cell edit state on top of the base class. That state
 * covers adjustment params, filter index and progress, mirror flags, rotation, an image-present
 * flag and a sample-bitmap flag. Until hasImage is set, touches are not passed to the base class,
 * and a finger lift asks the listener to add a bitmap for this cell. resetState returns the image
 * state to its defaults but leaves filter index and progress as they were.
 */
package com.miribex.libfacesnap.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import org.obvivex.syscollage.LibMaskImageViewTouch;

import adjust.AdjustParams;

public class CollageLibMaskImageViewTouch extends LibMaskImageViewTouch {

    /**
     * Switches onTouchEvent between base-class handling and the add-bitmap request.
     */
    private boolean hasImage = false;
    /**
     * Set to null by resetState and recreated lazily by getAdjustParams.
     */
    private AdjustParams adjustParams;
    private boolean sampleBitmapFlag = false;
    private boolean hMirrorIsCorrect = true;
    private boolean vMirrorIsCorrect = true;

    private float curRotation = 0;

    /**
     * Starts at 0, and resetState does not reset it.
     */
    private int filterTypeIndex = 0;
    /**
     * Starts at 100, and resetState does not reset it.
     */
    private int filterTypeProgress = 100;

    /**
     * The base state is reset first, then the per-cell flags, rotation and params return to their
     * starting values.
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

    public boolean isHMirrorIsCorrect() {
        return hMirrorIsCorrect;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public boolean isSampleBitmapFlag() {
        return sampleBitmapFlag;
    }

    public boolean isVMirrorIsCorrect() {
        return vMirrorIsCorrect;
    }

    public CollageLibMaskImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        adjustParams = new AdjustParams();
    }

    public CollageLibMaskImageViewTouch(Context context) {
        super(context);
        adjustParams = new AdjustParams();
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

    public void setCurRotation(float curRotation) {
        this.curRotation = curRotation;
    }

    public void setFilterTypeIndex(int filterTypeIndex) {
        this.filterTypeIndex = filterTypeIndex;
    }

    public void setFilterTypeProgress(int filterTypeProgress) {
        this.filterTypeProgress = filterTypeProgress;
    }

    public void setHMirrorIsCorrect(boolean hMirrorIsCorrect) {
        this.hMirrorIsCorrect = hMirrorIsCorrect;
    }

    private CollageLibMaskImageViewTouch.OnRequestAddBitmapListener requestAddBitmapListener;

    public interface OnRequestAddBitmapListener {
        void onAddBitmap(int index);
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    /**
     * Never returns null; it recreates the params if resetState cleared them.
     */
    public AdjustParams getAdjustParams() {
        if (adjustParams == null)
            adjustParams = new AdjustParams();
        return adjustParams;
    }

    public void setRequestAddBitmapListener(CollageLibMaskImageViewTouch.OnRequestAddBitmapListener requestAddBitmapListener) {
        this.requestAddBitmapListener = requestAddBitmapListener;
    }

    public void setSampleBitmapFlag(boolean sampleBitmapFlag) {
        this.sampleBitmapFlag = sampleBitmapFlag;
    }

    public void setVMirrorIsCorrect(boolean vMirrorIsCorrect) {
        this.vMirrorIsCorrect = vMirrorIsCorrect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Logs every event. Without an image, every event is consumed and only ACTION_UP triggers the
     * listener, with the index from getIndex().
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("SquareMaker", "onTouchEvent");
        if (hasImage) {
            return super.onTouchEvent(event);
        } else {
            // ACTION_MASK strips the pointer-index bits, so multi-touch action codes still compare
            // correctly.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_UP) {
                if (requestAddBitmapListener != null)
                    requestAddBitmapListener.onAddBitmap(getIndex());
            }
            // Returning true on ACTION_DOWN keeps the rest of the gesture coming here, which is
            // what lets ACTION_UP arrive.
            return true;
        }
    }
}
