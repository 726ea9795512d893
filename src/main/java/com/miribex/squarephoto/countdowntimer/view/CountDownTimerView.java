/*
 * Frame layout that, from whichever of its three constructors runs, stores the context and calls
 * initView. initView adds one ImageView with the camera_count_down_num_3 background as its only
 * child and sets the counters to elapsed 0, running false and remaining 3.
 */
package com.miribex.squarephoto.countdowntimer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.squarephoto.R;

public class CountDownTimerView extends FrameLayout {

    private ImageView countImage;
    private Context context;
    private int elapsed = 0;
    private boolean running;
    private int remaining;


    public interface FinishListener {

    }


    public CountDownTimerView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    // the listener is not kept
    public void setFinishLintener(final FinishListener listener){
    }


    /**
     * Must run after the context field is assigned, because the ImageView is built from
     * this.context; each constructor sets that field before calling here.
     */
    private void initView(){
        countImage = new ImageView(this.context);
        countImage.setBackgroundResource(R.drawable.camera_count_down_num_3);
        addView(countImage);

        //initialize state
        elapsed = 0;
        running = false;
        remaining = 3;

    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }



}
