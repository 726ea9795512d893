/*
 * Frame layout whose constructors each create a FlashTimer lasting 200 ms with 100 ms ticks. Each
 * tick lowers the background alpha by 80 from 255, and when the timer finishes the view becomes
 * invisible.
 */
package com.miribex.squarephoto.countdowntimer.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TakePictureLightView extends FrameLayout {
	class FlashTimer extends CountDownTimer{

		public FlashTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		
		}

		@Override
		public void onFinish() {
			hide();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tickCount++;
			// Tick 1 gives alpha 175 and tick 2 gives 95; a background drawable must be set, since
			// getBackground is used directly.
			setMyAlpha(255 -tickCount*80);
		}
		
	}
	private void hide(){
		setVisibility(View.INVISIBLE);
	
	}
	private void setMyAlpha(int alpha){

		getBackground().setAlpha(alpha);
	}
	private FlashTimer flashTimer;
	private int tickCount=0;
 
	
  
	private Context context;
   

	
 
	private void setupTimer(){
		
		flashTimer =new FlashTimer(200,100);
		tickCount =0;
	}
	

	public TakePictureLightView(Context context) {
		super(context);
		this.context = context;
		setupTimer();
	}

	public TakePictureLightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		setupTimer();
	}



	public TakePictureLightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		setupTimer();
	}


}
