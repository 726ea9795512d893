/*
 * Holds one TextView built by setMessage from the stored font color, text size and background
 * color, and drives it with a FadeTimer that ticks every 100 ms over delayMs plus fadeMs. The
 * timer, tick counter, showing flag and text view are shared between the outer view and the timer.
 * hide() clears the timer, so each display needs a fresh setMessage.
 */
package com.miribex.squarephoto.countdowntimer.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a text that stays opaque for delayMs, fades out over fadeMs, and then hides and removes
 * it. Call setMessage() first, then display().
 */
public class ShowMessage extends FrameLayout {
	private int delayMs;
	private int fadeMs;
	private TextView textView;
	class FadeTimer extends CountDownTimer{

		public FadeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		
		}

		@Override
		public void onFinish() {
			hide();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tickCount++;
			if(tickCount >= delayMs/100){
				// With delayMs 1000 and fadeMs 1000, fading starts at tick 10 with alpha 255, and
				// tick 15 gives 255 - 1275/10 = 128 in integer math; fadeMs must be at least 100
				// so the divisor is nonzero.
				int alpha = 255 - 255*(tickCount- delayMs/100)/(fadeMs/100);
				setMyAlpha(alpha);
			}
		}
		
	}
	private void hide(){
		setVisibility(View.INVISIBLE);
		showing=false;
		removeAllViews();

		textView=null;
		timer=null;
	}
	private void setMyAlpha(int alpha){
		
		// The background drawable fades along with the text; the font color keeps its RGB and only
		// its alpha is replaced.
		textView.getBackground().setAlpha(alpha);
		int r=(fontColor>>16)&0xFF;
		int g=(fontColor>>8)&0xFF;
		int b=(fontColor)&0xFF;		
		textView.setTextColor(Color.argb(alpha, r,g,b));
	}
	private FadeTimer timer;
	private int tickCount=0;
	private int fontColor;
	private int backgroundColor;
	private float textSize=16f;
	public void setFontColor(final int color){
		this.fontColor = color;
	}
	private boolean showing;
	private Context context;
 
	public void setTextSize(final float size){
		this.textSize = size;
	}

	/**
	 * This only stores the color for the next setMessage(). The layout's own background is not changed.
	 */
	public void setBackgroundColor(final int color){
		this.backgroundColor = color;
	}
	
	public void setBackgroundResource(int bgID){
		if(textView!=null){
			textView.setBackgroundResource(bgID);
		}
	}
	private void resetState(){
		tickCount=0;
		fontColor =Color.WHITE;
		backgroundColor =0x00FFFFFF;
		delayMs = 1000;
		fadeMs = 1000;
		showing = false;
		timer =null;
		textSize = 16f;
	}
	


	public ShowMessage(Context context) {
		super(context);
		this.context = context;
		resetState();
	}

	public ShowMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		resetState();
	}



	public ShowMessage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context=context;
		resetState();
	}

	public void setMessage(CharSequence msg, int delayMillisSecond, int fadeOutMillisSecond) {
		delayMs =delayMillisSecond;
		fadeMs =fadeOutMillisSecond;
		// A message already on screen has its view removed and its timer cancelled before the new
		// text view replaces it.
		if(showing){
			removeAllViews();
			textView=null;
			timer.cancel();
			timer=null;
		}
		textView=new TextView(context);
		textView.setText(msg);

		textView.setTextColor(fontColor);
		textView.setTextSize(textSize);
		textView.setBackgroundColor(backgroundColor);
		addView(textView);
		timer =new FadeTimer(delayMs +fadeMs,100);
		
		
	}
	public void display(){
		if(timer ==null){
			Toast.makeText(context, "MessageShow:NOT INIT TIMER", Toast.LENGTH_SHORT).show();
			return;
		}
		if(showing )
			timer.cancel();

		// Resetting the counter restarts the fade from full opacity when display is called again.
		tickCount=0;
		setVisibility(View.VISIBLE);
		showing=true;
		timer.start();
	}
}
