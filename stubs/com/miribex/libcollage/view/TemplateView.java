/*
 * Replacement for the maker's collage view of the older collage editors, which can't be had: lays
 * out one masked photo cell per cell of a template, scaled to the view, over a background and under
 * a sticker canvas, and renders the whole collage into a bitmap at a given width.
 */
package com.miribex.libcollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.syscollage.LibMaskImageViewTouch;
import org.obvivex.sysresource.border.res.WBBorderRes;

import asset.AssetItem;
import collage.CollageLayout;
import filterfactory.FilterApplier;
import filterres.FilterResource;

public class TemplateView extends RelativeLayout {

    public interface FilterOnClickListener {
        void onLayoutRemove(RelativeLayout layout);
    }

    public interface OnOutputImageListener {
        void onOutputImage(Bitmap bitmap);
    }

    public interface OnItemReleaseListener {
        void onItemReleased(View view, String text);
    }

    public interface OnItemSelectListener {
        void onItemSelected(View view, int selectIndex, String text);
    }

    public interface OnPhotoSelectListener {
        void onPhotoSelected(RelativeLayout layout);

        void onPhotoUnselected(RelativeLayout layout);
    }

    public OnItemReleaseListener itemReleaseListener;
    public OnItemSelectListener itemSelectListener;
    public OnPhotoSelectListener photoSelectListener;
    public int imageCount;
    public List<Bitmap> bitmapList;

    private FilterOnClickListener filterListener;
    private final ImageView bgImage;
    private final FrameLayout container;
    private final ImageView borderImage;
    private final StickerCanvasView stickerCanvas;
    private final List<LibMaskImageViewTouch> cells = new ArrayList<>();
    /** The filter of each filtered cell, and the filtered copy it shows. */
    private final Map<Integer, FilterResource> filters = new HashMap<>();
    private final Map<Integer, Bitmap> filtered = new HashMap<>();
    private AssetItem template;
    private Bitmap bgBitmap;
    private int collageWidth;
    private int collageHeight;
    private int innerWidth;
    private int outerWidth;
    private int radius;
    private int rotationDegree;
    private int selected = -1;
    private int exchangeFrom = -1;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgImage = new ImageView(context);
        bgImage.setBackgroundColor(Color.WHITE);
        container = new FrameLayout(context);
        borderImage = new ImageView(context);
        borderImage.setScaleType(ImageView.ScaleType.FIT_XY);
        stickerCanvas = new StickerCanvasView(context);
        stickerCanvas.setup();
        for (View v : new View[]{bgImage, container, borderImage, stickerCanvas}) {
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setFilterOnClickListener(FilterOnClickListener listener) {
        filterListener = listener;
    }

    /** Lays the cells of res out over width x height; a null res keeps the template and re-lays it. */
    public void setCollageStyle(AssetItem res, int height, int width) {
        if (res != null) {
            template = res;
            CollageLayout first = res.getCollageInfo().get(0);
            innerWidth = first.getInnerWidth();
            outerWidth = first.getOuterWidth();
            radius = res.getRoundRadius();
        }
        collageWidth = width;
        collageHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
        layoutCells(res != null);
    }

    /** Places the cells for the current size and widths; photos are put in again when asked. */
    private void layoutCells(boolean photos) {
        if (template == null || collageWidth <= 0 || collageHeight <= 0) {
            return;
        }
        List<CollageLayout> info = template.getCollageInfo();
        float ratio = collageHeight / (float) collageWidth;
        float zoom = collageWidth / (float) CollageLayout.GRID;
        while (cells.size() < info.size()) {
            cells.add(newCell(cells.size()));
        }
        for (int i = 0; i < cells.size(); i++) {
            LibMaskImageViewTouch cell = cells.get(i);
            if (i >= info.size()) {
                cell.setVisibility(GONE);
                continue;
            }
            CollageLayout item = info.get(i);
            item.setInnerWidth(innerWidth);
            item.setOuterWidth(outerWidth);
            Rect r = item.getRect(ratio);
            int left = Math.round(r.left * zoom);
            int top = Math.round(r.top * zoom);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    Math.round(r.right * zoom) - left, Math.round(r.bottom * zoom) - top);
            lp.leftMargin = left;
            lp.topMargin = top;
            cell.setLayoutParams(lp);
            cell.setPath(item.getPath(zoom, zoom, r.left, r.top, ratio));
            cell.setMask(item.createMask(getContext()));
            cell.setIsCanCorner(item.isCanCorner());
            cell.setIsShowFrame(item.isShowFrame());
            cell.setScrollEnabled(item.isMovable());
            cell.setScaleEnabled(item.isMovable());
            cell.setRoundRadius(radius);
            cell.setRotationDegree(rotationDegree);
            cell.setVisibility(VISIBLE);
        }
        for (int i = 0; photos && i < cells.size(); i++) {
            if (bitmapList != null && i < bitmapList.size()) {
                showCell(i, false);
            } else {
                cells.get(i).setImageBitmap(null, true);
            }
        }
        requestLayout();
        invalidate();
    }

    private LibMaskImageViewTouch newCell(int index) {
        LibMaskImageViewTouch cell = new LibMaskImageViewTouch(getContext());
        cell.setIndex(index);
        cell.customeClickListener = new LibMaskImageViewTouch.OnCustomeClickListener() {
            @Override
            public void CustomeTouchUp(int i) {
            }

            @Override
            public void CustomeClick(int i) {
                onCellClick(i);
            }
        };
        cell.setCustomeLongClickListener(i -> {
            clearSelection();
            exchangeFrom = i;
            cells.get(i).setDrowRectangle(true);
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(cells.get(i), i, "");
            }
        });
        container.addView(cell);
        return cell;
    }

    /** A tap after a long press swaps the two photos; otherwise it selects or unselects the photo. */
    private void onCellClick(int i) {
        if (exchangeFrom >= 0) {
            int from = exchangeFrom;
            clearSelection();
            if (from != i && bitmapList != null && Math.max(from, i) < bitmapList.size()) {
                Bitmap b = bitmapList.get(from);
                bitmapList.set(from, bitmapList.get(i));
                bitmapList.set(i, b);
                FilterResource f = filters.remove(from);
                putFilter(from, filters.remove(i));
                putFilter(i, f);
                showCell(from, false);
                showCell(i, false);
            }
            if (itemReleaseListener != null) {
                itemReleaseListener.onItemReleased(cells.get(i), "");
            }
        } else if (selected == i) {
            clearSelection();
            if (photoSelectListener != null) {
                photoSelectListener.onPhotoUnselected(this);
            }
        } else {
            clearSelection();
            // The listener opens the photo's bar, closing the other bars with clearSelection
            // first (the older editors do): the photo is selected once its bar is open.
            if (photoSelectListener != null) {
                photoSelectListener.onPhotoSelected(this);
            }
            selected = i;
            cells.get(i).setDrowRectangle(true);
        }
    }

    public void clearSelection() {
        selected = -1;
        exchangeFrom = -1;
        for (LibMaskImageViewTouch cell : cells) {
            cell.setDrowRectangle(false);
        }
        stickerCanvas.clearSelection();
    }

    /** The photo bar closed: no photo stays selected. */
    public void endPhotoEdit() {
        clearSelection();
    }

    public void setBitmapList(List<Bitmap> bitmaps) {
        bitmapList = bitmaps;
    }

    /** Cell i shows photo i, unfiltered; fix keeps each photo filling its cell. */
    public void setCollageImages(List<Bitmap> bitmaps, boolean fix) {
        filters.clear();
        dropFiltered();
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setImageBitmap(i < bitmaps.size() ? bitmaps.get(i) : null, fix);
        }
    }

    private void dropFiltered() {
        for (Bitmap b : filtered.values()) {
            b.recycle();
        }
        filtered.clear();
    }

    /** Shows the selected photo through the filter, starting again from the unfiltered photo. */
    public void setFilter(FilterResource res) {
        if (selected < 0 || bitmapList == null || selected >= bitmapList.size()) {
            return;
        }
        putFilter(selected, res);
        showCell(selected, true);
    }

    private void putFilter(int i, FilterResource res) {
        if (res == null) {
            filters.remove(i);
        } else {
            filters.put(i, res);
        }
    }

    /** Puts photo i, filtered when it has a filter, into cell i; keep holds its zoom and place. */
    private void showCell(int i, boolean keep) {
        Bitmap src = bitmapList.get(i);
        FilterResource f = filters.get(i);
        Bitmap shown = f == null ? src : FilterApplier.applyFilter(getContext(), src, f.getFilterType());
        Bitmap old = shown == src ? filtered.remove(i) : filtered.put(i, shown);
        if (keep) {
            cells.get(i).setImageBitmapWithStatKeep(shown);
        } else {
            cells.get(i).setImageBitmap(shown, true);
        }
        if (old != null && old != shown && !old.isRecycled()) {
            old.recycle();
        }
    }

    /** Mirrors the selected photo top to bottom, then turns it by degree (-180: left to right). */
    public void flip(float degree) {
        Matrix m = new Matrix();
        m.postScale(1, -1);
        m.postRotate(degree);
        transformSelected(m);
    }

    public void rotate(float degree) {
        Matrix m = new Matrix();
        m.postRotate(degree);
        transformSelected(m);
    }

    private void transformSelected(Matrix m) {
        if (selected < 0 || bitmapList == null || selected >= bitmapList.size()) {
            return;
        }
        Bitmap src = bitmapList.get(selected);
        if (src == null || src.isRecycled()) {
            return;
        }
        Bitmap turned = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        bitmapList.set(selected, turned);
        showCell(selected, false);
        if (turned != src) {
            src.recycle();
        }
    }

    /** Widths in pixels; -1 keeps a width. value is the slider's position and is not used here. */
    public void setBorderWidth(int value, int inner, int outer) {
        if (inner != -1) {
            innerWidth = inner;
        }
        if (outer != -1) {
            outerWidth = outer;
        }
        layoutCells(false);
    }

    public void setCornerRadius(int radius) {
        this.radius = radius;
        for (LibMaskImageViewTouch cell : cells) {
            cell.setRoundRadius(radius);
        }
    }

    public float getInnerWidth() {
        return innerWidth;
    }

    public float getOuterWidth() {
        return outerWidth;
    }

    public float getRadius() {
        return radius;
    }

    public void setShadow(boolean enable) {
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setIsUsingShadow(enable && template != null && i < template.getCollageInfo().size()
                    && template.getCollageInfo().get(i).isUsingShadow());
            cells.get(i).invalidate();
        }
    }

    public void setShadow(boolean enable, int color) {
        for (LibMaskImageViewTouch cell : cells) {
            cell.setShadowColor(color);
        }
        setShadow(enable);
    }

    public void setShadowValue(int value) {
        for (LibMaskImageViewTouch cell : cells) {
            cell.setChangePadding(value);
            cell.invalidate();
        }
    }

    public void setRotationDegree(int degree) {
        rotationDegree = degree;
        for (LibMaskImageViewTouch cell : cells) {
            cell.setRotationDegree(degree);
            cell.invalidate();
        }
    }

    public int getRotaitonDegree() {
        return rotationDegree;
    }

    /** Drops the background and recycles the bitmap that was handed in with it. */
    public void clearBackground() {
        bgImage.setBackground(null);
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        bgBitmap = null;
    }

    @Override
    public void setBackgroundColor(int color) {
        if (bgImage == null) {
            super.setBackgroundColor(color);
            return;
        }
        clearBackground();
        bgImage.setBackgroundColor(color);
    }

    /** owned, when not null, is recycled when the background changes again. */
    public void setBackgroundBitmapDrawable(Drawable drawable, Bitmap owned) {
        clearBackground();
        bgImage.setBackground(drawable);
        bgBitmap = owned;
    }

    public void setViewGradientBackground(Drawable drawable) {
        clearBackground();
        bgImage.setBackground(drawable);
    }

    /** Lays the border's image over the collage; null takes it away. */
    public void setBorderRes(WBBorderRes res) {
        borderImage.setImageBitmap(res == null ? null : res.getLocalImageBitmap());
    }

    public void addSticker(Bitmap bitmap) {
        stickerCanvas.addSticker(new Sticker(bitmap));
    }

    public int getStickerCount() {
        return stickerCanvas.getStickersCount();
    }

    public void clearStickers() {
        stickerCanvas.release();
    }

    public StickerCanvasView getSfcView_faces() {
        return stickerCanvas;
    }

    /** Puts a text layer over the collage, unless it already lies elsewhere. */
    public void addTextView(View textView) {
        if (textView.getParent() == null) {
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** The collage as it shows, without selection lines, outputWidth wide, keeping its shape. */
    public void getOutputImage(int outputWidth, OnOutputImageListener listener) {
        int w = collageWidth > 0 ? collageWidth : getWidth();
        int h = collageHeight > 0 ? collageHeight : getHeight();
        // Lays out what changed since the last frame, such as the cells of a new template.
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getLeft() + w, getTop() + h);
        int outputHeight = Math.round(outputWidth * h / (float) w);
        Bitmap out = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(outputWidth / (float) w, outputHeight / (float) h);
        int sel = selected, from = exchangeFrom;
        clearSelection();
        draw(canvas);
        if (from >= 0) {
            exchangeFrom = from;
            cells.get(from).setDrowRectangle(true);
        } else if (sel >= 0) {
            selected = sel;
            cells.get(sel).setDrowRectangle(true);
        }
        if (listener != null) {
            listener.onOutputImage(out);
        }
    }

    /** Shows the collage again after the screen comes back. */
    public void resume() {
        layoutCells(false);
    }

    /** Lets go of the photos; the caller owns and recycles them. */
    public void release() {
        clearSelection();
        for (LibMaskImageViewTouch cell : cells) {
            cell.recycle();
        }
        dropFiltered();
    }

    public void destroy() {
        stickerCanvas.release();
        clearBackground();
        borderImage.setImageBitmap(null);
    }
}
