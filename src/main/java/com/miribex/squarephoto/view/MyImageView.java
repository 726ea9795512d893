/*
 * An ImageView that catches any exception or error thrown while drawing instead of letting it
 * propagate. It logs the failure under the tag SquareMaker, using a name and location that callers
 * set beforehand to tell views apart.
 */
package com.miribex.squarephoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class MyImageView extends ImageView {
	/**
	 * Label for the failure log; while it is null or empty, an Exception during drawing is
	 * swallowed without any log line.
	 */
	private String name;
	private String location;

	public MyImageView(Context context) {
		super(context);
	}


	public MyImageView(Context context,AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public MyImageView(Context context,AttributeSet attributeSet,int defStyle) {
		super(context, attributeSet, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try{
			super.onDraw(canvas);
		}catch (Exception e) {
			// Drawing a recycled bitmap fails; log which view it was
			if(name!=null&&!name.isEmpty()){
				if (location!=null&&!location.isEmpty()) {
					Log.i("SquareMaker","ImageView_Recycle_Error:"+name+",location:"+location);
				}else{
					Log.i("SquareMaker","ImageView_Recycle_Error:"+name);
				}
			}
		}catch (Throwable throwable) {
			// Errors that are not Exceptions land here; unlike the branch above, the view id is
			// logged afterwards even when no name is set.
			if(name!=null&&!name.isEmpty()){
				if (location!=null&&!location.isEmpty()) {
					Log.i("SquareMaker","ImageView_Recycle_Error:"+name+",location:"+location);
				}else{
					Log.i("SquareMaker","ImageView_Recycle_Error:"+name);
				}
			}
			Log.i("SquareMaker","ImageView_Recycle_Error:"+getId());
		}
	}

	/**
	 * Only appears in the log when a name is also set.
	 */
	public void setLocation(String location){
		this.location=location;
	}

	public void setName(String name) {
		this.name = name;
	}
}
