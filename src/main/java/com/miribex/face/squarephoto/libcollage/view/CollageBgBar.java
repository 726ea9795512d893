/*
 * Shows seven background choices for a collage (blur, white, black and four gradient swatches) and
 * reports a tap on any of them to an optional CollageBgClickListener. The constructor inflates the
 * layout and wires every swatch, so all view fields are set before any click can arrive. Each
 * click handler first moves the highlight border to the tapped swatch through setHasBorder, which
 * clears all seven before setting one, and only then calls the listener, so the highlight updates
 * even with no listener set.
 */
package com.miribex.face.squarephoto.libcollage.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.miribex.face.squarephoto.libcollage.R;
import com.miribex.libfacecollage.widget.RoundAngleImageView;
import com.miribex.face.squarephoto.libcollage.view.drawbale.ColorAuto;

public class CollageBgBar extends RelativeLayout {

    /**
     * Two-argument constructor used when the bar is declared in an XML layout; all setup happens
     * in initViews, so the swatch fields are non-null once construction finishes.
     */
    public CollageBgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The seven selectable swatches; at most one shows its border at a time, kept so by
     * setHasBorder.
     */
    private RoundAngleImageView blur, white, black, g1, g2, g3, g4;
    /**
     * May stay null; every click handler checks it before calling.
     */
    private CollageBgClickListener listener;

    public void setListener(CollageBgClickListener listener) {
        this.listener = listener;
    }

    private GradientDrawable gradientDrawable1, gradientDrawable2, gradientDrawable3, gradientDrawable4;

    private void initViews(Context context) {
        LayoutInflater infalter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout directly to this view (attachToRoot true), which is why the
        // findViewById calls below find the swatches on this view; they must come after this line.
        infalter.inflate(R.layout.collagesp_bar_collage_bg, this, true);
        blur = (RoundAngleImageView) findViewById(R.id.blurImageview);
        // Each swatch gets the accent colour as its border colour up front, so later calls to
        // setHasBorder only switch the border on or off.
        blur.setBorderColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        white = (RoundAngleImageView) findViewById(R.id.whiteImageview);
        white.setBorderColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        black = (RoundAngleImageView) findViewById(R.id.blackImageview);
        black.setBorderColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        g1 = (RoundAngleImageView) findViewById(R.id.g1Imageview);
        g2 = (RoundAngleImageView) findViewById(R.id.g2Imageview);
        g3 = (RoundAngleImageView) findViewById(R.id.g3Imageview);
        g4 = (RoundAngleImageView) findViewById(R.id.g4Imageview);
        g1.setBorderColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        g2.setBorderColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        g3.setBorderColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        g4.setBorderColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // The gradient swatches show their gradient as the view background; their click handlers
        // call ColorAuto again to get the drawable passed to the listener rather than reading it
        // from the view.
        g1.setBackgroundDrawable(ColorAuto.getGradientDrawable1());
        g2.setBackgroundDrawable(ColorAuto.getGradientDrawable2());
        g3.setBackgroundDrawable(ColorAuto.getGradientDrawable3());
        g4.setBackgroundDrawable(ColorAuto.getGradientDrawable4());
        // White, black and blur report through dedicated listener methods without arguments, while
        // the four gradient swatches below all use gradientClick with their drawable.
        findViewById(R.id.whiteImageview).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setHasBorder(white);
                if (listener != null) {
                    listener.whiteClick();
                }
            }
        });
        findViewById(R.id.blackImageview).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setHasBorder(black);
                if (listener != null) {
                    listener.blackClick();
                }
            }
        });
        findViewById(R.id.blurImageview).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setHasBorder(blur);
                if (listener != null) {
                    listener.blurClick();
                }
            }
        });

        g1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setHasBorder(g1);
                if (listener != null) {
                    listener.gradientClick(ColorAuto.getGradientDrawable1());
                }
            }
        });
        g2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setHasBorder(g2);
                if (listener != null) {
                    listener.gradientClick(ColorAuto.getGradientDrawable2());
                }
            }
        });
        g3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setHasBorder(g3);
                if (listener != null) {
                    listener.gradientClick(ColorAuto.getGradientDrawable3());
                }
            }
        });
        g4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setHasBorder(g4);
                if (listener != null) {
                    listener.gradientClick(ColorAuto.getGradientDrawable4());
                }
            }
        });
    }

    /**
     * Gives single-selection behaviour: tapping g2 after white clears white's border in
     * resetSelected and then turns on g2's.
     */
    private void setHasBorder(RoundAngleImageView imageView) {
        resetSelected();
        imageView.setHasBorder(true);
    }

    /**
     * Public so a caller can clear the highlight on all seven swatches; none is highlighted again
     * until the next tap.
     */
    public void resetSelected() {
        blur.setHasBorder(false);
        white.setHasBorder(false);
        black.setHasBorder(false);
        g1.setHasBorder(false);
        g2.setHasBorder(false);
        g3.setHasBorder(false);
        g4.setHasBorder(false);
    }

    /**
     * Callback for swatch taps; each method is invoked after the highlight has already moved.
     */
    public interface CollageBgClickListener {
        void blurClick();

        void whiteClick();

        void blackClick();

        void gradientClick(GradientDrawable gradientDrawable);
    }

}
