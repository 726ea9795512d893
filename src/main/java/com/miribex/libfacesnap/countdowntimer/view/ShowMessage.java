/*
 * Shows one text message inside this frame, holds it fully opaque for a set time, then fades its
 * text and background linearly to transparent and hides itself. setMessage builds a fresh TextView
 * and a FadeTimer that covers both phases in 100 ms ticks. display must be called afterwards to
 * start it; without a timer it shows a toast instead. When the timer finishes, the text view and
 * the timer are dropped, so each new showing after that needs another setMessage call.
 */
package com.miribex.libfacesnap.countdowntimer.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ShowMessage extends FrameLayout {

    private Context context;
    private FadeTimer timer;
    private int tickCount = 0;
    private int fontColor;
    private int backgroundColor;
    private int showDuration;
    private int fadeDuration;
    private boolean running;
    private float textSize = 16;

    private TextView textView;

    /**
     * Counts 100 ms ticks in tickCount to decide between the hold phase and the fade phase.
     */
    class FadeTimer extends CountDownTimer{

        public FadeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            hideMessage();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tickCount++;
            if (tickCount < showDuration / 100) {
            } else {
                // Integer math: with both durations at 1000, ticks below 10 keep full opacity, and
                // tick 15 gives 255 - 5*255/10 = 255 - 127 = 128.
                int alpha = 255 - (tickCount - showDuration / 100) * 255 / (fadeDuration / 100);
                setMyAlpha(alpha);
            }
        }
    };

    /**
     * Defaults give opaque white text on a background whose alpha is zero, with one second of hold
     * and one second of fade.
     */
    private void resetState(){
        timer = null;
        tickCount = 0;
        fontColor = 0xffffffff;
        backgroundColor = 0x00ffffff;
        showDuration = 1000;
        fadeDuration = 1000;
        running = false;
        textSize = 16;
    }

    public ShowMessage(Context context) {
        super(context);
        this.context = context;
        resetState();
    }

    public ShowMessage(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        this.context = context;
        resetState();
    }

    public ShowMessage(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
        this.context = context;
        resetState();
    }

    /**
     * Runs from onFinish. Nulling timer makes display refuse to run until setMessage is called
     * again.
     */
    private void hideMessage(){
        setVisibility(View.INVISIBLE);
        running = false;

        removeAllViews();
        textView = null;
        timer = null;
    }

    /**
     * The background drawable gets the alpha directly. The text colour is rebuilt from the red,
     * green and blue of fontColor with the new alpha, so the alpha of fontColor is not used here.
     */
    private void setMyAlpha(int alpha){
        textView.getBackground().setAlpha(alpha);

        int r = (fontColor >> 16) & 0xFF;
        int g = (fontColor >> 8) & 0xFF;
        int b = fontColor & 0xFF;
        textView.setTextColor(Color.argb(alpha, r,g,b));
    }

    /**
     * Builds the view and the timer but does not start them; display does that. Both delays are in
     * ms and are read in 100 ms ticks.
     */
    public void setMessage(CharSequence s, int delay1, int delay2){
        showDuration = delay1;
        fadeDuration = delay2;

        // Cancelling the old timer keeps its ticks from fading the new text view.
        if (timer != null) {
            removeAllViews();
            textView = null;
            timer.cancel();
            timer = null;
        }

        textView = new TextView(context);

        // default text color : 0xffffffff
        textView.setText(s);
        textView.setTextColor(fontColor);
        textView.setTextSize(textSize);
        textView.setBackgroundColor(backgroundColor);

        addView(textView);
        // The total length covers hold plus fade, and the 100 ms interval matches the divisions by
        // 100 in onTick.
        timer = new FadeTimer(showDuration + fadeDuration, 100);
    }

    public void display() {
        if (timer == null) {
            Toast.makeText(context, "MessageShow:NOT INIT TIMER",Toast.LENGTH_SHORT).show();
            return;
        }

        // Restarting mid-fade cancels the countdown and restores full opacity before counting
        // starts again.
        if (running) {
            timer.cancel();
            setMyAlpha(255);
        }

        tickCount = 0;
        setVisibility(View.VISIBLE);
        running = true;
        timer.start();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    @Override
    public void setBackgroundResource(int resId){
        if (textView != null)
            textView.setBackgroundResource(resId);
    }

    public void setFontColor(int color) {
        fontColor = color;
    }

    public void setTextSize(float size){
        textSize = size;
    }
}
