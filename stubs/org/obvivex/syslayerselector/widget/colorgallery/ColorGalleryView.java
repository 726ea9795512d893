/*
 * Replacement for the maker's colour gallery, which can't be had: a horizontal strip of the
 * ColorPalette swatches with a pointer around the selected one. The listener is told the colour
 * of the swatch selected by a tap or by setPointTo, and once after the first layout that of the
 * swatch selected then.
 */
package org.obvivex.syslayerselector.widget.colorgallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import colorpicker.ColorChangeListener;
import colors.ColorPalette;

public class ColorGalleryView extends HorizontalScrollView {

    private final LinearLayout row;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorChangeListener listener;
    private int itemWidth;
    private int itemHeight;
    private int spacing;
    private boolean showPointer;
    private int selected;
    private boolean laidOut;

    public ColorGalleryView(Context context) {
        this(context, null);
    }

    public ColorGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        pointerPaint.setColor(Color.WHITE);
        setGalleryItemSize(36, 60, 6, true);
    }

    /** Swatch width and height and the space between swatches in dp; whether the pointer shows. */
    public void setGalleryItemSize(int widthDp, int heightDp, int spacingDp, boolean showPointer) {
        float density = getResources().getDisplayMetrics().density;
        itemWidth = (int) (widthDp * density + 0.5f);
        itemHeight = (int) (heightDp * density + 0.5f);
        spacing = (int) (spacingDp * density + 0.5f);
        this.showPointer = showPointer;
        refreshColors();
    }

    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /** Selects the swatch at index and scrolls it into view; the listener hears its colour. */
    public void setPointTo(int index) {
        select(index);
        View swatch = row.getChildAt(index);
        if (swatch != null) {
            smoothScrollTo(swatch.getLeft() - (getWidth() - swatch.getWidth()) / 2, 0);
        }
    }

    public void release() {
        listener = null;
        row.removeAllViews();
    }

    /** Shows the colours that ColorPalette publishes now. */
    public void refreshColors() {
        row.removeAllViews();
        for (int i = 0; i < ColorPalette.size(); i++) {
            final int index = i;
            View swatch = new View(getContext());
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(ColorPalette.getColor(i));
            fill.setStroke(1, Color.GRAY);
            swatch.setBackground(fill);
            swatch.setOnClickListener(v -> select(index));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            params.leftMargin = spacing / 2;
            params.rightMargin = spacing / 2;
            row.addView(swatch, params);
        }
    }

    private void select(int index) {
        selected = index;
        invalidate();
        if (listener != null && index >= 0 && index < ColorPalette.size()) {
            listener.onColorChanged(ColorPalette.getColor(index));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!laidOut) {
            laidOut = true;
            post(() -> select(selected));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View swatch = row.getChildAt(selected);
        if (showPointer && swatch != null) {
            float inset = pointerPaint.getStrokeWidth() / 2;
            canvas.drawRect(row.getLeft() + swatch.getLeft() + inset, row.getTop() + swatch.getTop() + inset,
                    row.getLeft() + swatch.getRight() - inset, row.getTop() + swatch.getBottom() - inset,
                    pointerPaint);
        }
    }
}
