/*
 * Inflates the collage editing bar and maps six clickable areas to TemplateListener callbacks.
 * Only the shadow button keeps state here: a flag that starts off, flips on each tap and passes
 * its new value to the listener.
 */
package com.miribex.libfacecollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.libfacecollage.R;

/**
 * 拼图编辑底栏
 */
public class TemplateBar extends RelativeLayout {

    public TemplateBar(Context context) {
        super(context);
        initViews(context);
    }

    public TemplateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Every click handler calls this without a null check, so setListener is expected to run
     * before the bar can be tapped.
     */
    public TemplateListener listener;
    /**
     * Tracks the shadow toggle locally. setListener does not reset it, so a replacement listener
     * continues from the current state.
     */
    private boolean shadowOn = false;

    private void initViews(Context context) {
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.bar_collage, this, true);

        findViewById(R.id.template_layout).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onTemplateClick();
            }
        });
        findViewById(R.id.blur_layout).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onBlurClick();
            }
        });
        findViewById(R.id.shadow_layout).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The flag flips before the listener is notified: the first tap reports true, the
                // second false, and so on.
                shadowOn =!shadowOn;
                listener.onShadowToggled(shadowOn);
            }
        });
        findViewById(R.id.adjust_layout).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onAdjustClick();
            }
        });
        findViewById(R.id.text_layout).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onTextClick();
            }
        });
        findViewById(R.id.sticker_layout).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onStickerClick();
            }
        });



    }


    public void setListener(TemplateListener listener) {
        this.listener = listener;
    }

    /**
     * Five actions are plain clicks; only onShadowToggled carries state.
     */
    public interface TemplateListener {
        void onTemplateClick();

        void onShadowToggled(boolean shadowOn);

        void onBlurClick();

        void onAdjustClick();

        void onTextClick();

        void onStickerClick();
    }
}
