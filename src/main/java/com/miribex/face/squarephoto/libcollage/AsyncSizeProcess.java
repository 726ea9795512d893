/*
 * Applies an optional filter and border to a bitmap on a new background thread, then reports the
 * result or an error message to an OnPostFilteredListener through a Handler. Callers use
 * executeAsyncFilter, or call setData and then execute; execute reads the fields that setData
 * fills. The Handler is created when the object is constructed, so the instance must be built on a
 * thread with a Looper, and callbacks are delivered on that thread. The worker thread and the
 * callback share the filtered field, which holds each stage's output in turn.
 */
package com.miribex.face.squarephoto.libcollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.u_2;

import border.BorderRenderer;

import com.miribex.face.squarephoto.libcollage.interfaces.OnPostFilteredListener;

import filter.FilterApplier;

import filterres.FilterResource;

import org.obvivex.sysresource.border.res.WBBorderRes;
import org.obvivex.sysresource.resource.WBRes;

public class AsyncSizeProcess {
	private static final String LOG_TAG = "SquareMaker";

	public AsyncSizeProcess() {

	}

	private Bitmap mSrc;
	private WBRes mFilterRes;
	private float filterPercent;

	private WBRes mVigRes;

	private WBRes mBorderRes;

	private Context mContext;
	private Paint mPaint;
	private OnPostFilteredListener mListener;
	/**
	 * Starts as mSrc and is replaced by the output of each stage; the posted callback reads its
	 * final value.
	 */
	Bitmap filtered = null;

	public static void executeAsyncFilter(Context context, Bitmap src,
			WBRes filterItem,float filterPercent, WBRes vigItem, WBRes _BorderItem,
			OnPostFilteredListener listener) {
		AsyncSizeProcess ap = new AsyncSizeProcess();
		ap.setData(context, src, filterItem,filterPercent, vigItem, _BorderItem, listener);
		ap.execute();
	}

	public void execute() {

		// nothing to apply: report a null result
		if (mFilterRes == null && mVigRes == null && mBorderRes == null) {
			if (mListener != null)
				mListener.postFiltered(null);
			return;
		}

		new Thread(new Runnable() {
			public void run() {
				try {
					filtered = mSrc;
					if (mSrc != null) {
						// filter
						if (mFilterRes != null) {
							FilterResource filterResource = (FilterResource) mFilterRes;
							// A positive percent selects the partial-strength filter path; zero or
							// a negative value applies the filter at full strength.
							if(filterPercent>0)
								filtered = FilterApplier.applyFilterPercent(mContext,
										mSrc, filterResource.getFilterType(),filterPercent);
							else 
								filtered = FilterApplier.applyFilter(mContext,
										mSrc, filterResource.getFilterType());
						}

						// vignette
						if (mVigRes != null) {
							u_2.a(mVigRes);
							// vignette drawing is unsupported and ends in the exception handler
							throw null;
						}

						if (mBorderRes != null) {
							Bitmap vigTexture = null;
							WBBorderRes br = (WBBorderRes) mBorderRes;
							// Image borders use their stored bitmap. Every other type, including a
							// null type, is rendered at the source size by BorderRenderer.
							if (br.getBorderType() != null&& br.getBorderType() == WBBorderRes.BorderType.IMAGE) {
								vigTexture = br.getLocalImageBitmap();
							} else {
								vigTexture = BorderRenderer.createBorderBitmap(
										mContext, mSrc.getWidth(), mSrc.getHeight(), br, null);
							}
							// Stretches the texture to the source size; for example, a 500x500
							// texture on a 1000x800 source gets scale factors 2.0 and 1.6.
							Matrix matrix = new Matrix();
							matrix.postScale((float) mSrc.getWidth()
									/ vigTexture.getWidth(),
									(float) mSrc.getHeight()
											/ vigTexture.getHeight());

							Bitmap vBitmap = Bitmap.createBitmap(
									mSrc.getWidth(), mSrc.getHeight(),
									Bitmap.Config.ARGB_8888);
							Canvas cv = new Canvas(vBitmap);
							cv.drawBitmap(vigTexture, matrix, null);
							// The texture is only needed for this draw, so it is freed at once to
							// limit memory use.
							if (!vigTexture.isRecycled()) {
								vigTexture.recycle();
							}
							Rect superimposedRegion = new Rect(0, 0,
									mSrc.getWidth(), mSrc.getHeight());
							// With the DST_ATOP paint, the border pixels already on the canvas
							// stay on top, and the filtered image shows through where the border
							// is transparent. The output alpha follows the filtered image.
							cv.drawBitmap(filtered, null, superimposedRegion,
									mPaint);
							// Only intermediate bitmaps are recycled; the caller's source bitmap
							// is never recycled here.
							if (filtered != mSrc) {
								filtered.recycle();
							}
							filtered = vBitmap;

						}
						// The result is handed over on the handler's thread, after all worker
						// writes to filtered are done.
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (mListener != null)
									mListener.postFiltered(filtered);
							}
						});

					} else {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (mListener != null)
									mListener
											.postException("Src Bitmap is null");
							}
						});

					}

				} catch (final Exception e) {
					Log.e(LOG_TAG, "AsyncSizeProcess Exception");
					e.printStackTrace();
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mListener != null)
								mListener.postException(e.toString());
						}
					});

				}

			}
		}).start();

	}

	/**
	 * Handler() binds to the Looper of the thread that constructs this object, and it throws if
	 * that thread has none.
	 */
	private final Handler handler = new Handler();

	public void setData(Context context, Bitmap src, WBRes filterItem,float filterPercent,
			WBRes vigItem, WBRes _BorderItem, OnPostFilteredListener listener) {
		mContext = context;
		mSrc = src;
		mFilterRes = filterItem;
		this.filterPercent=filterPercent;

		mVigRes = vigItem;

		mBorderRes = _BorderItem;
		mListener = listener;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		// DST_ATOP keeps the destination where it overlaps the source and draws the source only
		// where the destination is empty.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

	}

}
