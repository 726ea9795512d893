/*
 * Compound view offering collage background choices: white, black, blur and four gradient
 * swatches. initView inflates bar_collage_bg, paints swatches g1 to g4 with ColorAuto gradients
 * and turns each tap into one OnBgBarListener call. Gradient taps pass the gradient from the
 * ColorAuto getter with the same number, called again at tap time. A listener must be set through
 * setListener before any tap, because every handler calls it with no null check.
 */
package com.miribex.fotocollage.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miribex.squarephoto.R;

import com.miribex.face.squarephoto.libcollage.view.drawbale.ColorAuto;

public class CollageBgBar extends RelativeLayout {

    private ImageView bgImage1;
    private ImageView bgImage2;
    private ImageView bgImage3;
    private ImageView bgImage4;
    private OnBgBarListener listener;

    public CollageBgBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this bar, so the
        // findViewById calls below search only this bar's subtree.
        mInflater.inflate(R.layout.bar_collage_bg, this, true);

        bgImage1 = (ImageView) findViewById(R.id.g1Imageview);
        bgImage2 = (ImageView) findViewById(R.id.g2Imageview);
        bgImage3 = (ImageView) findViewById(R.id.g3Imageview);
        bgImage4 = (ImageView) findViewById(R.id.g4Imageview);
        // Swatches g1 to g4 take their drawables from ColorAuto one-to-one. The white,
        // black and blur views keep what the layout gives them.
        bgImage1.setBackgroundDrawable(ColorAuto.getGradientDrawable1());
        bgImage2.setBackgroundDrawable(ColorAuto.getGradientDrawable2());
        bgImage3.setBackgroundDrawable(ColorAuto.getGradientDrawable3());
        bgImage4.setBackgroundDrawable(ColorAuto.getGradientDrawable4());
        // The white, black and blur views each map to one no-argument callback, so the listener
        // chooses what those backgrounds look like.
        findViewById(R.id.whiteImageview).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onWhiteClick();
            }
        });

        findViewById(R.id.blackImageview).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onBlackClick();
            }
        });
        findViewById(R.id.blurImageview).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onBlurClick();
            }
        });
        bgImage1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only the gradient taps pass a value, and it comes from the getter matching the
                // swatch's number.
                listener.onGradientClick(ColorAuto.getGradientDrawable1());
            }
        });
        bgImage2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onGradientClick(ColorAuto.getGradientDrawable2());
            }
        });
        bgImage3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onGradientClick(ColorAuto.getGradientDrawable3());
            }
        });
        bgImage4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onGradientClick(ColorAuto.getGradientDrawable4());
            }
        });
    }


    /**
     * BG listener
     */
    public interface BgListener {
    }

    /**
     * Its four callbacks match the white, black and blur views and the gradient swatches;
     * onGradientClick carries the chosen GradientDrawable.
     */
    public interface OnBgBarListener extends BgListener {
        void onWhiteClick();

        void onGradientClick(android.graphics.drawable.GradientDrawable drawable);

        void onBlackClick();

        void onBlurClick();
    }

    public void setListener(BgListener listener) {
        // The cast requires an OnBgBarListener. BgListener declares no methods, so any other
        // implementation fails with ClassCastException.
        this.listener = (OnBgBarListener) listener;
    }
}
