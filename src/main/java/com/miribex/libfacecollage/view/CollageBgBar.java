/*
 * Builds a row of seven background swatches (blur, white, black and four gradients) and lets at
 * most one show a selection border at a time. Every click first clears all borders, then borders
 * the tapped swatch, then notifies the optional BgListener with the matching choice. Each gradient
 * swatch takes its background and the drawable it reports from the same ColorAuto getter, so the
 * preview and the reported gradient come from one source.
 */
package com.miribex.libfacecollage.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.libfacecollage.R;
import com.miribex.face.squarephoto.libcollage.view.drawbale.ColorAuto;
import com.miribex.libfacecollage.widget.RoundAngleImageView;

/**
 * 样式工具
 */
public class CollageBgBar extends RelativeLayout {

    /**
     * Swatch views are kept as fields so resetBorders can clear them all; initViews fills them
     * once.
     */
    private RoundAngleImageView blurImageView;
    private RoundAngleImageView whiteImageView;
    private RoundAngleImageView blackImageView;

    private RoundAngleImageView g1ImageView;
    private RoundAngleImageView g2ImageView;
    private RoundAngleImageView g3ImageView;
    private RoundAngleImageView g4ImageView;
    /**
     * Optional receiver of selection events. While it is null, clicks only move the border.
     */
    private BgListener listener;


    public CollageBgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(final Context context) {
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.bar_collage_bg, this, true);

        blurImageView = (RoundAngleImageView) findViewById(R.id.blurImageview);
        // All seven swatches share one border colour, set before any click so the first selection
        // already uses it.
        blurImageView.setBorderColor(0xff57d7c2);
        whiteImageView = (RoundAngleImageView) findViewById(R.id.whiteImageview);
        whiteImageView.setBorderColor(0xff57d7c2);
        blackImageView = (RoundAngleImageView) findViewById(R.id.blackImageview);
        blackImageView.setBorderColor(0xff57d7c2);

        g1ImageView = (RoundAngleImageView) findViewById(R.id.g1Imageview);
        g2ImageView = (RoundAngleImageView) findViewById(R.id.g2Imageview);
        g3ImageView = (RoundAngleImageView) findViewById(R.id.g3Imageview);
        g4ImageView = (RoundAngleImageView) findViewById(R.id.g4Imageview);


        g1ImageView.setBorderColor(0xff57d7c2);
        g2ImageView.setBorderColor(0xff57d7c2);
        g3ImageView.setBorderColor(0xff57d7c2);
        g4ImageView.setBorderColor(0xff57d7c2);

        // setBackgroundDrawable paints each gradient preview behind the swatch's image content.
        g1ImageView.setBackgroundDrawable(ColorAuto.getGradientDrawable1());
        g2ImageView.setBackgroundDrawable(ColorAuto.getGradientDrawable2());
        g3ImageView.setBackgroundDrawable(ColorAuto.getGradientDrawable3());
        g4ImageView.setBackgroundDrawable(ColorAuto.getGradientDrawable4());

        // The white, black and blur listeners look their views up again by id, which returns the
        // same views stored in the fields above.
        findViewById(R.id.whiteImageview).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The border is updated before the callback, so the selection shows even when no
                // listener is set.
                setHasBorder(whiteImageView);
                if (listener != null) {
                    listener.onWhiteSelected();
                }

            }
        });

        findViewById(R.id.blackImageview).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setHasBorder(blackImageView);
                if (listener != null) {
                    listener.onBlackSelected();
                }

            }
        });

        findViewById(R.id.blurImageview).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setHasBorder(blurImageView);
                if (listener != null) {
                    listener.onBlurSelected();
                }
            }
        });

        g1ImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setHasBorder(g1ImageView);
                if (listener != null) {
                    // The gradient is fetched at click time from the same getter that filled this
                    // swatch's background.
                    listener.onGradientSelected(ColorAuto.getGradientDrawable1());
                }
            }
        });
        g2ImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setHasBorder(g2ImageView);
                if (listener != null) {
                    listener.onGradientSelected(ColorAuto.getGradientDrawable2());
                }
            }
        });
        g3ImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setHasBorder(g3ImageView);
                if (listener != null) {
                    listener.onGradientSelected(ColorAuto.getGradientDrawable3());
                }
            }
        });
        g4ImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setHasBorder(g4ImageView);
                if (listener != null) {
                    listener.onGradientSelected(ColorAuto.getGradientDrawable4());
                }
            }
        });


    }


    /**
     * Gives radio-style selection: clearing all seven borders first leaves iv as the only bordered
     * swatch, and each setHasBorder call invalidates its view.
     */
    private void setHasBorder(RoundAngleImageView iv) {
        resetBorders();
        iv.setHasBorder(true);
    }


    /**
     * Public so callers can clear the current selection. Afterwards no swatch is bordered until
     * the next click.
     */
    public void resetBorders() {
        blurImageView.setHasBorder(false);
        whiteImageView.setHasBorder(false);
        blackImageView.setHasBorder(false);
        g1ImageView.setHasBorder(false);
        g2ImageView.setHasBorder(false);
        g3ImageView.setHasBorder(false);
        g4ImageView.setHasBorder(false);
    }


    public void setListener(BgListener listener) {
        this.listener = listener;

    }

    /**
     * Exactly one of these methods fires per swatch click, and only when a listener is set.
     */
    public interface BgListener {
        void onWhiteSelected();

        void onGradientSelected(GradientDrawable gd);

        void onBlackSelected();

        void onBlurSelected();
    }
}
