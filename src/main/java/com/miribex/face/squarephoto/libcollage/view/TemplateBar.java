/*
 * Inflates the collage tool bar layout into itself and wires each of its eight tabs to one method
 * of TemplateBarItemClickListener. Taps before setListener is called, or with a null listener, are
 * ignored. The ratio tab passes its own view and the shadow tab its selected state at tap time;
 * the other tabs pass nothing.
 */
package com.miribex.face.squarephoto.libcollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.face.squarephoto.libcollage.R;

/**
 * The tool tabs of the collage screen; each tab tells the listener that it was tapped.
 */
public class TemplateBar extends FrameLayout {

    /**
     * Null until setListener; each tab handler checks it on every tap.
     */
    private TemplateBarItemClickListener listener;

    public TemplateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this frame means the tab ids below are found inside this view at once.
        LayoutInflater.from(context).inflate(R.layout.collagesp_view_template_bottom_bar, this, true);
        findViewById(R.id.template_layout).setOnClickListener(v -> {
            if (listener != null) listener.temlateClick();
        });
        findViewById(R.id.ratio_layout).setOnClickListener(v -> {
            if (listener != null) listener.ratioClick(v);
        });
        findViewById(R.id.background_layout).setOnClickListener(v -> {
            if (listener != null) listener.backgroundClick();
        });
        findViewById(R.id.blur_layout).setOnClickListener(v -> {
            if (listener != null) listener.blurClick();
        });
        findViewById(R.id.shadow_layout).setOnClickListener(v -> {
            // The bar never changes the tab's selected state itself, so the listener gets the
            // state as it was when tapped.
            if (listener != null) listener.shadowClick(v.isSelected());
        });
        findViewById(R.id.adjust_layout).setOnClickListener(v -> {
            if (listener != null) listener.adjustClick();
        });
        findViewById(R.id.text_layout).setOnClickListener(v -> {
            if (listener != null) listener.textClick();
        });
        findViewById(R.id.sticker_layout).setOnClickListener(v -> {
            if (listener != null) listener.stickerClick();
        });
    }

    public void setListener(TemplateBarItemClickListener listener) {
        this.listener = listener;
    }

    public interface TemplateBarItemClickListener {
        void backgroundClick();

        /** view is the ratio tab, which shows itself selected while the ratio bar is open. */
        void ratioClick(View view);

        /**
         * Sent by the template tab.
         */
        void temlateClick();

        void blurClick();

        /** isSelected: whether the shadow tab was selected when tapped. */
        void shadowClick(boolean isSelected);

        void adjustClick();

        void stickerClick();

        void textClick();
    }
}
