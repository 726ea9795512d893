/*
 * Replacement for the maker's colour gallery, which can't be had: a horizontal strip of the
 * ColorPalette swatches. The swatch in the middle, under the pointer, is the selected one; when
 * the selection settles (a tap, a scroll, setPointTo, and the first layout) the listener is told
 * its colour.
 */
package org.obvivex.syslayerselector.widget.colorgallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import colorpicker.ColorChangeListener;
import colors.ColorPalette;

public class ColorGalleryView extends Gallery {

    private ColorChangeListener listener;
    private int itemWidth;
    private int itemHeight;
    private boolean showPointer = true;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorGalleryView(Context context) {
        this(context, null);
    }

    public ColorGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGalleryItemSize(36, 60, 6, true);
        setUnselectedAlpha(1f);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        pointerPaint.setColor(Color.WHITE);
        setAdapter(new SwatchAdapter());
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onColorChanged(ColorPalette.getColor(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Swatch width and height and the space between swatches in dp; whether the pointer shows. */
    public void setGalleryItemSize(int widthDp, int heightDp, int spacingDp, boolean showPointer) {
        float density = getResources().getDisplayMetrics().density;
        itemWidth = (int) (widthDp * density + 0.5f);
        itemHeight = (int) (heightDp * density + 0.5f);
        setSpacing((int) (spacingDp * density + 0.5f));
        this.showPointer = showPointer;
        requestLayout();
    }

    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the pointer to the swatch at index; the listener hears its colour. */
    public void setPointTo(int index) {
        setSelection(index);
    }

    public void release() {
        listener = null;
        setAdapter(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View selected = getSelectedView();
        if (showPointer && selected != null) {
            float inset = pointerPaint.getStrokeWidth() / 2;
            canvas.drawRect(selected.getLeft() + inset, selected.getTop() + inset,
                    selected.getRight() - inset, selected.getBottom() - inset, pointerPaint);
        }
    }

    private class SwatchAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ColorPalette.size();
        }

        @Override
        public Object getItem(int position) {
            return ColorPalette.getColor(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View swatch = convertView != null ? convertView : new View(parent.getContext());
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(ColorPalette.getColor(position));
            fill.setStroke(1, Color.GRAY);
            swatch.setBackground(fill);
            swatch.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
            return swatch;
        }
    }
}
