/*
 * Builds and edits a photo collage: a background layer, a stack of masked, touchable picture cells
 * placed from a template, a frame overlay and a sticker canvas, all inflated from one layout.
 * setCollageStyle with a size positions the cells and sets how many are visible. setCollageImages,
 * setBitmapList and the selection methods then fill them, and bitmapList holds each cell's source
 * picture by cell index. bitmapCache maps a source to the filtered copy on screen, and flips,
 * rotations and filters keep both in step. outputImage flattens background, cropped cells, frame
 * and stickers into one bitmap, and recycleAll frees every bitmap the view holds.
 */
package com.miribex.libfacesnap.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.miribex.libfacesnap.R;
import com.miribex.libfacesnap.collage.CollageLibMaskImageViewTouch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import asset.AssetItem;

import bitmaputil.BitmapScaler;
import bitmaputil.AssetBitmapLoader;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instasticker.util.StickerCallback;
import org.obvivex.syscollage.LibMaskImageViewTouch;
import org.obvivex.syslayerselector.widget.pointer.TouchPointView;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

import filterfactory.FilterApplier;
import org.obvivex.lib.filter.cpu.blur.FastBlurFilter;
import collage.CollageLayout;
import filterres.FilterResource;
import mosaic.MosaicProcessor;
import com.miribex.squarephoto.collage.view.FramesViewProcess;

/**
 * Collage view that also takes the sticker canvas's callbacks and passes most of them on to
 * stickerListeners; the AdapterView item click handler has an empty body.
 */
public class TemplateView extends RelativeLayout implements AdapterView.OnItemClickListener, StickerCallback {
    ImageView fgImage;
    /**
     * One cell per possible picture, created in initViews with length maxCount; cell i takes its
     * place from template entry i and its source picture from bitmapList index i.
     */
    CollageLibMaskImageViewTouch[] touchViews;
    /**
     * Currently selected cell; getSelect replaces it with the first cell when it is null or
     * outside the visible range.
     */
    CollageLibMaskImageViewTouch selView;
    /**
     * Cell chosen by a long click; exchangeView swaps its picture with the next cell clicked.
     */
    CollageLibMaskImageViewTouch originalView;
    Context context;
    int baseSize = 612;
    public String[] labels;
    private IgnoreRecycleImageView bgImage;
    private String logTag = "ImageCollageView";
    /**
     * Assigned by setCollageImages; its first element is the source for the blur and mosaic
     * backgrounds, and both recycle methods recycle its entries and empty it.
     */
    private List<Bitmap> collageImages = null; // 拼接单图片列表
    /**
     * Decoded on first need and shared by every empty cell, so recycling it clears the placeholder
     * from all of them at once.
     */
    private Bitmap addPicBitmap = null; // 添加图片 资源
    /**
     * Image background; most background setters recycle it and null it, so at most one of bgBitmap
     * or bgDrawable drives createBackgroundBitmap.
     */
    private Bitmap bgBitmap; // 背景位图
    private Drawable bgDrawable; // 背景Drawable对象
    /**
     * Reapplied to every cell after each picture change through setRoundRadius.
     */
    private float roundRadius = 0;
    /**
     * Number of cells the current template defines, set at the end of layoutCollage; cells at this
     * index and above are hidden.
     */
    private int visibleCount = 1;
    /**
     * How many leading cells setCollageImages fills from its image list; visible cells past it get
     * the placeholder.
     */
    public int collageCount = 1;
    /**
     * Set by setOriginalView on a long click and cleared by the next cell click in exchangeView.
     */
    public Boolean exchangeMode = false; // 是否是交换模式,即第一次点击了一个拼图,第二次点击另外一个拼图,则互换
    public int maxCount = 9; // 最多拼接个数
    FrameLayout container;
    StickerCanvasView stickerCanvas;
    FramesViewProcess framesProcess;
    AssetItem collageTemplate;
    int innerWidth = 0;
    int outerWidth = 0;
    int rotationDegree = 0;
    /**
     * Solid colour used by createBackgroundBitmap when there is neither a background drawable nor
     * a usable bitmap.
     */
    public int bgColor = Color.WHITE;
    public boolean hasBgImage = false;
    /**
     * Collage size from the three-argument setCollageStyle; outputImage and the background
     * builders take the output aspect ratio from these two values.
     */
    int collageWidth;
    int collageHeight;
    List tempList = new ArrayList();
    /**
     * Scratch slot for exchangeView; setExchangeViewBitmap writes whatever it holds into
     * bitmapList, so it must be set before each call.
     */
    public Bitmap swapBitmap;
    /**
     * Per-cell source pictures, stored by reference through setBitmapList; setTouchBitmap and
     * exchanges write into it with List.set, so the list must already have a slot for the cell
     * being written.
     */
    public List bitmapList;

    /**
     * Last image background resource; cleared first by setBackground so a colour choice makes
     * createTiledBitmap tile rather than scale.
     */
    private WBImageRes bgRes;

    /**
     * Passed as the last argument of setImageBitmap when two cells trade pictures.
     */
    private float swapScale = 2.5f;

    ImageView topImage;

    Sticker selectedSticker;

    private float defaultScale = 0.3f;

    /**
     * Source picture of the selected cell, refreshed after a cell click, a filter, a flip or a
     * rotation.
     */
    private Bitmap selBitmap;
    private FilterResource filterResource;
    private PopupWindow popupWindow;
    private int clickPosition;

    /**
     * Half the width of the last non-null bitmap given to setTouchBitmap; a 1440-pixel-wide
     * picture gives 720.
     */
    int lastWidth = 720;

    /**
     * Maps a cell's source bitmap to the filtered copy shown in the cell; flips and rotations
     * rekey the entry to the new source, and the recycle methods recycle every value.
     */
    private HashMap<Bitmap, Bitmap> bitmapCache = new HashMap<>();


    private List stickerBitmaps = new ArrayList();


    public FilterClickListener filterClickListener;

    public interface FilterClickListener {


    }

    public void setFilterOnClickListener(FilterClickListener listener) {
        filterClickListener = listener;
    }

    /**
     * Click listener tied to one cell index; its constructor also writes the outer clickPosition,
     * so after initViews that field holds the index of the last cell created.
     */
    class PositionClickListener implements OnClickListener {
        int position;

        public PositionClickListener(int position) {
            super();
            clickPosition = position;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
            if (params == null) {

            } else {


            }
        }

    }

    /**
     * Nulls the field after dismissing so later checks see no popup.
     */
    public void dismissPopupIfShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public interface ItemClickListener {

    }

    public interface ItemLongClickCallback {
        /**
         * The long-click handler in initViews always passes 2 as the action.
         */
        void ItemLongClick(View image, int action, String label);
    }

    public interface ItemClickCallback {
        void ItemClick(View view, String label);
    }

    public ItemLongClickCallback itemLongClickListener;
    public ItemClickCallback itemClickListener;

    public void setItemOnClickListener(ItemClickListener listener) {

    }

    /**
     * The context field is assigned before initViews because createTouchView builds each cell from
     * that field; the other two constructors keep the same order.
     */
    public TemplateView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Goes through the overridden setBackgroundColor, so it also drops any background drawable or
     * bitmap and paints the background layer white.
     */
    public void resetBackground() {
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Full teardown: cell images, filtered copies, source lists, background, swap scratch,
     * stickers, placeholder and frame bitmap are all released.
     */
    public void recycleAll() {
        for (int i = 0; i < maxCount; i++) {
            CollageLibMaskImageViewTouch touch = touchViews[i];
            if (touch != null) {
                touch.recycle();
            }
        }
        // Only the filtered values are recycled here; the source keys live in bitmapList and
        // collageImages, which are handled below.
        for (Map.Entry<Bitmap, Bitmap> entry : bitmapCache.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
        if (bitmapList != null) {
            bitmapList.clear();
        }
        if (collageImages != null) {
            for (Bitmap b : collageImages) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }

            collageImages.clear();
        }


        // The image is detached from bgImage before bgBitmap is recycled, so the view never draws
        // a recycled bitmap.
        if (this.bgImage != null) {
            this.bgImage.setImageBitmap(null);
        }
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        bgBitmap = null;
        // The drawable is removed from bgImage before its bitmap is recycled, for the same reason.
        if (bgDrawable instanceof BitmapDrawable) {
            applyBackground(bgImage, null);
            recycleDrawable(bgDrawable);
        }

        if (swapBitmap != null) {
            if (!swapBitmap.isRecycled()) {
                swapBitmap.recycle();
            }
            swapBitmap = null;
        }
        if (topImage != null) {
            topImage = null;
        }

        if (stickerCanvas != null) {
            stickerCanvas.release();
        }
        if (addPicBitmap != null) {
            if (!addPicBitmap.isRecycled()) {
                addPicBitmap.recycle();
            }
            addPicBitmap = null;
        }

        framesProcess.recycleBitmap();

        // recycleDrawable checks isRecycled, so the drawable recycled just above is not recycled a
        // second time when this reset runs through setBackgroundColor.
        resetBackground();
    }

    /**
     * Resizes the current drawable to the view, sets the colour to 0, drops any image background
     * and sets the drawable as bgImage's background; without a drawable nothing changes.
     */
    public void refreshBackgroundDrawable() {
        if (bgDrawable == null) {
            return;
        }
        bgDrawable.setBounds(0, 0, getWidth(), getHeight());
        bgColor = 0;
        if (bgBitmap != null) {
            bgImage.setImageBitmap(null);
            AssetBitmapLoader.recycleBitmap(bgBitmap, false);
            bgBitmap = null;
        }

        setMyViewBackgroud(bgDrawable);
    }

    public int getCollageWidth() {
        return collageWidth;
    }

    public int getCollageHeight() {
        return collageHeight;
    }

    public float getInnerWidth() {
        return innerWidth;
    }

    public float getOuterWidth() {
        return outerWidth;
    }

    public float getRadius() {
        return roundRadius;
    }

    /**
     * Applies the filter to the selected cell's source picture, never to an already filtered copy,
     * so choosing a new filter replaces the old one rather than stacking on it.
     */
    public void setFilter(FilterResource filter) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        filterResource = filter;
        if (filterResource != null) {
            getSelect();
            // selBitmap is fetched again here, since the selected cell or its picture may have
            // changed since the last click.
            selBitmap = getSelBitmap();
            if (selBitmap == null) {
                return;
            }
            if (!selView.isHasImage())
                return;

            // The cell lets go of its displayed bitmap before the old filtered copy is recycled,
            // so it never draws a recycled bitmap.
            selView.setImageBitmapWithStatKeep(null);
            if (bitmapCache.get(selBitmap) != null)
                if(!bitmapCache.get(selBitmap).isRecycled()){
                    bitmapCache.get(selBitmap).recycle();
                }
            bitmapCache.remove(selBitmap);

            // selBitmap is the unfiltered source from bitmapList, which is why each filter starts
            // from the original picture.
            Bitmap bitmap = FilterApplier.applyFilter(context, selBitmap, filterResource.getFilterType());

            // Keyed by the source so flipSelView and rotateSelBitmap can find and transform the
            // filtered copy along with the source.
            bitmapCache.put(selBitmap, bitmap);

            setPictureImageBitmapNoReset(bitmap);
        }
    }

    /**
     * Repositions every template cell for a width and height and optionally sets new border
     * widths; -1 for either border leaves it unchanged.
     */
    public void layoutFrames(int width, int height, float ratio, int innerBorderWidth,
                             int outerBorderWidth) {
        float layout_W = width;
        float layout_H = height;

        // The ratio argument is replaced here, so the caller's value has no effect.
        ratio = layout_W / layout_H;

        // Both zoom factors reduce to height / GRID: for 800 by 600, ratio is 1.333 and zoomy =
        // 800 / (GRID * 1.333) = 600 / GRID, the same as zoomx.
        float zoomx = layout_H / CollageLayout.GRID;

        float zoomy = layout_W / (CollageLayout.GRID * ratio);

        for (int i = 0; i < collageTemplate.getCollageInfo().size(); i++) {
            if (collageTemplate.getCollageInfo().size() >= 1) {
                if (innerBorderWidth != -1) {
                    collageTemplate.getCollageInfo().get(i).setInnerWidth(innerBorderWidth);
                    innerWidth = innerBorderWidth;
                }
                if (outerBorderWidth != -1) {
                    collageTemplate.getCollageInfo().get(i).setOuterWidth(outerBorderWidth);
                    outerWidth = outerBorderWidth;
                }

                Rect r = collageTemplate.getCollageInfo().get(i).getRect(ratio);
                int pL, pT, pW, pH;


                Path p = collageTemplate.getCollageInfo().get(i).getPath(zoomx,
                        zoomy, r.left, r.top, ratio);

                // Each edge is scaled and rounded with +0.5 and truncation, and width and height
                // are the differences of rounded edges, so cells that share an edge in the
                // template also share it in pixels.
                pL = (int) ((r.left) * zoomx * 1.0f + 0.5f);
                pT = (int) ((r.top) * zoomy * 1.0f + 0.5f);

                pW = (int) ((r.right) * zoomx * 1.0f + 0.5f) - pL;
                pH = (int) ((r.bottom) * zoomy * 1.0f + 0.5f) - pT;

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(pW, pH);
                int marginL = pL;
                int marginT = pT;
                params.setMargins(marginL, marginT, 0, 0);
                params.gravity = Gravity.LEFT;

                touchViews[i].setLayoutParams(params);
                touchViews[i].setPath(p);
                touchViews[i].invalidate();
                touchViews[i].setVisibility(View.VISIBLE);
            } else {
                touchViews[i].setVisibility(INVISIBLE);
                continue;
            }

        }

    }

    /**
     * Delegates with the stored collage size; the int ratio is widened to float and then ignored
     * by the callee.
     */
    public void layoutFrames(int ratio, int innerBorderWidth, int outerBorderWidth) {

        layoutFrames(collageHeight, collageWidth, ratio, innerBorderWidth, outerBorderWidth);
    }

    /**
     * New cells start hidden; layoutCollage or setCollageImages makes the ones in use visible.
     */
    private CollageLibMaskImageViewTouch createTouchView() {
        CollageLibMaskImageViewTouch ret = new CollageLibMaskImageViewTouch(context);
        ret.setFitToScreen(true);
        ret.setVisibility(View.INVISIBLE);

        return ret;
    }

    /**
     * Sets the drawable as the background of bgImage, not as its image content.
     */
    private void setMyViewBackgroud(Drawable bitmapDrawable) {
        applyViewBackground(bgImage, bitmapDrawable);
    }

    /**
     * Places each template cell inside a layout_W by layout_H area, gives it its mask, shape,
     * corner and frame flags, and gives empty cells the placeholder.
     */
    private void layoutCollage(int layout_H, int layout_W) {
        if (collageTemplate == null) {
            return;
        }
        // Both zoom factors equal layout_W / GRID: for 500 wide and 1000 high, ratio is 2 and
        // zoomy = 1000 / (2 * GRID) = 500 / GRID.
        float ratio = (float) layout_H / (float) layout_W;
        float zoomx = (float) layout_W / CollageLayout.GRID;
        float zoomy = (float) layout_H / (ratio * CollageLayout.GRID);

        // Border widths come from the first template entry, so the template must have at least one
        // entry or get(0) throws; it must also have no more than touchViews.length entries.
        innerWidth = collageTemplate.getCollageInfo().get(0).getInnerWidth();
        outerWidth = collageTemplate.getCollageInfo().get(0).getOuterWidth();

        Rect r;
        Path p;

        int i = 0;
        int pL, pT, pW, pH;
        int margin_l, margin_t;
        int image_col;
        for (i = 0; i < collageTemplate.getCollageInfo().size(); i++) {
            if (collageTemplate.getCollageInfo().size() >= 1) {
                CollageLayout item = collageTemplate.getCollageInfo().get(i);
                r = item.getRect(ratio);
                // Unlike layoutFrames, width and height are rounded from the rect size rather than
                // from the rounded right and bottom edges.
                pL = (int) ((r.left) * 1.0f * zoomx + 0.5f);
                pT = (int) ((r.top) * 1.0f * zoomy + 0.5f);
                pW = (int) ((r.right - r.left) * 1.0f * zoomx + 0.5f);
                pH = (int) ((r.bottom - r.top) * 1.0f * zoomy + 0.5f);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(pW, pH);
                image_col = i;
                margin_l = pL;
                margin_t = pT;

                params.setMargins(margin_l, margin_t, 0, 0);

                params.gravity = Gravity.LEFT;

                p = item.getPath(zoomx, zoomy, r.left, r.top, ratio);

                // The mask is cleared when the entry has none, so a mask from a previous template
                // does not stay on the cell.
                if (item.getMaskResource() != null) {
                    touchViews[image_col].setMask(item.createMask(getContext()));
                } else {
                    touchViews[image_col].setMask(null);
                }

                // Cells with no entry in bitmapList get the placeholder, unless the cell already
                // shows it.
                if (bitmapList != null) {
                    if (i > bitmapList.size() - 1) {
                        if (!touchViews[image_col].isSampleBitmapFlag()) {

                            if (addPicBitmap == null || addPicBitmap.isRecycled()) {
                                addPicBitmap = BitmapFactory.decodeResource(
                                        context.getResources(), R.drawable.square_collage_add_pic);

                            }
                            touchViews[image_col].setImageBitmap(addPicBitmap, true, null, 1);
                            touchViews[image_col].setSampleBitmapFlag(true);
                        }
                    }
                }

                touchViews[image_col].setIsCanCorner(item.isCanCorner());
                touchViews[image_col].setIsShowFrame(item.isShowFrame());
                touchViews[image_col].setLayoutParams(params);
                touchViews[image_col].setPath(p);
                touchViews[image_col].refresh();

                touchViews[image_col].setFitToScreen(true);
                touchViews[image_col].setVisibility(View.VISIBLE);
                touchViews[image_col].invalidate();
            } else {
                touchViews[i].setVisibility(INVISIBLE);
                continue;
            }

        }
        // After the loop i equals the template size; cells from there up to the end of touchViews
        // are hidden.
        visibleCount = i;
        for (int k = i; k < touchViews.length; k++) {
            touchViews[k].setVisibility(INVISIBLE);
        }
    }

    /**
     * Only a BitmapDrawable's bitmap is recycled; other drawables, such as gradients, are left
     * alone.
     */
    private static void recycleDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void applyBackground(ImageView target, Drawable drawable) {
        target.setBackground(drawable);
    }

    private void applyViewBackground(View target, Drawable drawable) {
        target.setBackground(drawable);
    }

    /**
     * Maps a template rect to output pixels with zoom = outputW / 3060; with outputW 1530 the zoom
     * is 0.5, so (100, 200, 700, 800) becomes left 50, top 100, width 300, height 300, giving (50,
     * 100, 350, 400).
     */
    private Rect scaleRect(int outputW, Rect r) {
        float zoom = outputW / 3060.0f;
        int pL, pT, pW, pH;
        pL = (int) ((r.left) * zoom + 0.5f);
        pT = (int) ((r.top) * zoom + 0.5f);
        pW = (int) ((r.right - r.left) * zoom + 0.5f);
        pH = (int) ((r.bottom - r.top) * zoom + 0.5f);
        Rect ret = new Rect();
        {
            ret.left = pL;
            ret.top = pT;
            ret.right = pL + pW;
            ret.bottom = pT + pH;
        }
        return ret;
    }

    /**
     * Finds the cell's index by identity and returns bitmapList at that index; a cell past the
     * list's end, a null list or a null touchViews array gives null.
     */
    private Bitmap getBitmapOf(View v) {
        if (touchViews == null) {
            return null;
        }
        if (bitmapList == null) {
            return null;
        }
        for (int i = 0; i < bitmapList.size(); i++) {
            if (v == touchViews[i]) {
                return (Bitmap) bitmapList.get(i);
            }
        }

        return null;
    }

    /**
     * Like recycleAll but keeps the background, stickers and frame overlay.
     */
    public void recycleImages() {
        for (int i = 0; i < maxCount; i++) {
            CollageLibMaskImageViewTouch touch = touchViews[i];
            if (touch != null) {
                touch.recycle();
            }
        }
        if (bitmapCache != null) {
            for (Map.Entry<Bitmap, Bitmap> entry : bitmapCache.entrySet()) {
                Bitmap bitmap = entry.getValue();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }

        bitmapCache.clear();
        if (bitmapList != null) {
            bitmapList.clear();
        }
        if (collageImages != null) {
            for (Bitmap b : collageImages) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
                b = null;
            }

            collageImages.clear();

        }

        if (swapBitmap != null) {
            if (!swapBitmap.isRecycled()) {
                swapBitmap.recycle();
            }
            swapBitmap = null;
        }
        if (addPicBitmap != null) {
            if (!addPicBitmap.isRecycled()) {
                addPicBitmap.recycle();
            }
            addPicBitmap = null;
        }
    }

    /**
     * Replaces the cell's picture and its bitmapList slot together, so getBitmapOf keeps returning
     * what the cell shows; the label argument is not used.
     */
    private void setTouchBitmap(View counterView, Bitmap bitmap, String label) {
        for (int i = 0; i < maxCount; i++) {
            CollageLibMaskImageViewTouch selectedView = touchViews[i];
            if (selectedView == counterView) {
                selectedView.setImageBitmap(bitmap);
                bitmapList.set(i, bitmap);

                if (bitmap != null) {
                    lastWidth = bitmap.getWidth() / 2;
                }
                break;
            }
        }

    }

    /**
     * Loads swapBitmap with the picture of cell v, or null when that cell has no bitmapList entry.
     */
    private void setOriginalBitmap(View v) {
        if (touchViews == null) {
            return;
        }
        if (bitmapList == null) {
            return;
        }
        for (int i = 0; i < maxCount; i++) {
            if (v == touchViews[i]) {
                if (i < bitmapList.size()) {
                    swapBitmap = (Bitmap) bitmapList.get(i);
                } else {
                    swapBitmap = null;
                }
                break;
            }
        }
    }

    /**
     * Writes swapBitmap into v's bitmapList slot; the caller must set swapBitmap first.
     */
    private void setExchangeViewBitmap(View v) {
        for (int i = 0; i < maxCount; i++) {
            if (v == touchViews[i]) {
                bitmapList.set(i, swapBitmap);
                break;
            }
        }
    }

    /**
     * Completes a long-click exchange by trading both the displayed pictures and the bitmapList
     * slots of originalView and the clicked cell; for example, with A in cell 0 and B in cell 2, a
     * long click on 0 and then a click on 2 leaves B in cell 0 and A in cell 2.
     */
    private void exchangeView(View clickedView) {

        // Runs only while an exchange is armed; mode is cleared straight away, so clicking the
        // long-clicked cell itself just ends the exchange.
        if (!exchangeMode) {
            return;
        }
        exchangeMode = false;
        if (clickedView != originalView) {
            CollageLibMaskImageViewTouch clickedImage = (CollageLibMaskImageViewTouch) clickedView;
            getResources();
            swapBitmap = getBitmapOf(originalView);
            Bitmap swapClickedView = getBitmapOf(clickedView);

            // A cell whose partner has no bitmap keeps its current image, yet its bitmapList slot
            // is still overwritten with null.
            if (swapBitmap != null)
                clickedImage.setImageBitmap(swapBitmap, true, null, swapScale);
            setExchangeViewBitmap(clickedView);

            clickedImage.setlongclickEnable(false);
            if (swapClickedView != null)
                originalView.setImageBitmap(swapClickedView, true, null, swapScale);

            // swapBitmap is reloaded with the clicked cell's old picture so the next call writes
            // it into originalView's slot.
            swapBitmap = swapClickedView;
            setExchangeViewBitmap(originalView);

            exchangeMode = false;
            clickedImage.setDrowRectangle(true);

        }
    }

    /**
     * Falls back to the first cell when nothing is selected or the selected cell index is not
     * below visibleCount; with visibleCount 4 and cell 5 selected, cell 0 becomes selected. The
     * check reads touchViews[8], so the array needs at least nine cells.
     */
    private void getSelect() {
        if ((selView == null) || ((selView == touchViews[8]) && (visibleCount < 9))
                || (selView == touchViews[7]) && (visibleCount < 8)
                || ((selView == touchViews[6]) && (visibleCount < 7))
                || ((selView == touchViews[5]) && (visibleCount < 6))
                || ((selView == touchViews[4]) && (visibleCount < 5))
                || ((selView == touchViews[3]) && (visibleCount < 4))
                || ((selView == touchViews[2]) && (visibleCount < 3))
                || ((selView == touchViews[1]) && (visibleCount < 2))) {
            // 没有选中或选中的图片不在可见范围内时,改为选中第一张
            selView = touchViews[0];
            // performClick runs only when cell 0 was not already outlined, so an already outlined
            // first cell is not clicked again.
            if (!selView.getDrowRectangle()) {
                selView.setDrowRectangle(true);
                selView.performClick();
            }
        }
    }

    /**
     * Inflates the layout, creates maxCount cells with their tag, index and click listeners, and
     * adds them to the container; the sticker canvas is then set up with this view as its
     * callback.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_collage_template, this, true);
        bgImage = (IgnoreRecycleImageView) findViewById(R.id.img_bg);
        bgImage.setBackgroundColor(bgColor);
        labels = new String[maxCount];

        container = (FrameLayout) findViewById(R.id.imgvwlayout);

        fgImage = (ImageView) findViewById(R.id.img_fg);
        tempList.clear();

        touchViews = new CollageLibMaskImageViewTouch[maxCount];
        for (int i = 0; i < maxCount; i++) {
            CollageLibMaskImageViewTouch touchView = createTouchView();
            touchView.setTag(i);
            touchView.setOnClickListener(new PositionClickListener(i));
            touchViews[i] = touchView;
            touchView.setIndex(i);
            // Handles a tap on cell id; whether the cell was outlined is recorded before all
            // outlines are cleared, so tapping an outlined cell removes its outline and tapping
            // any other cell outlines that cell.
            touchView.customeClickListener = new LibMaskImageViewTouch.OnCustomeClickListener() {

                @Override
                public void CustomeTouchUp(int id) {
                }

                @Override
                public void CustomeClick(int id) {
                    selView = touchViews[id];

                    boolean tempDrowRectangle = selView.getDrowRectangle();

                    for (int i = 0; i < maxCount; i++) {
                        touchViews[i].setDrowRectangle(false);
                    }

                    // Runs after outlines are cleared and before the new outline, so a tap that
                    // completes an exchange still leaves only the tapped cell outlined.
                    exchangeView(selView);
                    if (!tempDrowRectangle) {
                        selView.setDrowRectangle(true);
                    }

                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    selBitmap = getSelBitmap();
                    if (itemClickListener != null) {
                        itemClickListener.ItemClick(selView, labels[id]);
                    }

                }

            };

            // A long click selects and outlines the cell and arms an exchange only when
            // itemLongClickListener is set; without one, only a showing popup is dismissed.
            touchView.setCustomeLongClickListener(new LibMaskImageViewTouch.OnCustomeLongClickListener() {

                @Override
                public void CustomeLongClick(int id) {

                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();

                    }

                    if (itemLongClickListener != null) {

                        selView = touchViews[id];
                        selView.setDrowRectangle(true);
                        setOriginalView();
                        itemLongClickListener.ItemLongClick(touchViews[id], 2, labels[id]);
                    }

                }

            });

            // Cells are added by index, so later cells are drawn over earlier ones where they
            // overlap.
            container.addView(touchView, i);
        }

        framesProcess = (FramesViewProcess) findViewById(R.id.frame_fv);

        stickerCanvas = (StickerCanvasView) findViewById(R.id.img_facial);
        stickerCanvas.initCanvas();
        stickerCanvas.prepareCanvas();
        stickerCanvas.setStickerCallBack(this);
        stickerListeners = new ArrayList<>();

        pointerView = (TouchPointView) findViewById(R.id.img_pointer);

    }

    /**
     * Last value given to setShadowValue.
     */
    int shadowValue = 10;

    public int getShadowValue() {

        return shadowValue;
    }

    /**
     * Needs a template; only the cells it defines get the padding and are made visible, and cells
     * past the template size keep their old padding.
     */
    public void setShadowValue(int value) {
        for (int i = 0; i < collageTemplate.getCollageInfo().size(); i++) {
            if (collageTemplate.getCollageInfo().size() >= 1) {

                shadowValue = value;
                touchViews[i].setChangePadding(value);
                touchViews[i].invalidate();
                touchViews[i].setVisibility(View.VISIBLE);

            } else {
                touchViews[i].setVisibility(INVISIBLE);
                continue;
            }

        }
    }

    /**
     * 设置Shadow
     */
    public void setShadow(boolean enable) {
        if (collageTemplate == null) {

            return;
        }

        for (int i = 0; i < collageTemplate.getCollageInfo().size(); i++) {
            if (collageTemplate.getCollageInfo().size() >= 1) {
                if (!collageTemplate.getCollageInfo().get(i).isUsingShadow()) {
                    touchViews[i].setIsUsingShadow(false);
                } else {

                    touchViews[i].setIsUsingShadow(enable);
                }

                touchViews[i].invalidate();
                touchViews[i].setVisibility(View.VISIBLE);
            } else {
                touchViews[i].setVisibility(INVISIBLE);
                continue;
            }

        }
    }

    /**
     * 设置Shadow
     */
    public void setShadow(boolean enable, int shadowColor) {
        if (collageTemplate == null) {

            return;
        }

        for (int i = 0; i < collageTemplate.getCollageInfo().size(); i++) {
            if (collageTemplate.getCollageInfo().size() >= 1) {
                if (!collageTemplate.getCollageInfo().get(i).isUsingShadow()) {
                    touchViews[i].setIsUsingShadow(false);
                } else {

                    touchViews[i].setIsUsingShadow(enable);

                    if (enable)
                        touchViews[i].setShadowColor(shadowColor);
                }

                touchViews[i].invalidate();
                touchViews[i].setVisibility(View.VISIBLE);
            } else {
                touchViews[i].setVisibility(INVISIBLE);
                continue;
            }

        }
    }

    public int getRotaitonDegree() {

        return rotationDegree;
    }

    /**
     * 设置图片旋转角度
     */
    public void setRotationDegree(int degree) {
        for (int i = 0; i < collageTemplate.getCollageInfo().size(); i++) {
            if (collageTemplate.getCollageInfo().size() >= 1) {

                rotationDegree = degree;
                touchViews[i].setRotationDegree(degree);
                touchViews[i].invalidate();
                touchViews[i].setVisibility(View.VISIBLE);
            } else {
                touchViews[i].setVisibility(INVISIBLE);
                continue;
            }

        }
    }

    /**
     * 设置模糊背景
     */
    public void setBlurBackground(float value) {

        if (collageImages != null) {

            if (collageImages.size() > 0 && collageImages.get(0) != null
                    && !collageImages.get(0).isRecycled()) {
                Bitmap scaleBitmap = BitmapScaler.scale(collageImages.get(0), 300, 300);
                Log.i("blur", "BlurStart");
                Bitmap blurbitmap = null;
                if (value != 0) {
                    blurbitmap = FastBlurFilter.blur(scaleBitmap, (int) (value * 55), true);
                } else {
                    blurbitmap = scaleBitmap;
                }
                Log.i("blur", "BlurEnd");
                if (blurbitmap != null && !blurbitmap.isRecycled()) {
                    BitmapDrawable bd = new BitmapDrawable(getResources(), blurbitmap);
                    bd.setDither(true);
                    // setBackgroundBitmapDrawable recycles the previous BitmapDrawable background,
                    // so repeated calls do not leave earlier blurred bitmaps held by the view.
                    setBackgroundBitmapDrawable(bd);
                }
            }
        }
    }

    /**
     * Applied to all maxCount cells, hidden ones included, so cells shown later already have the
     * radius.
     */
    public void setRoundRadius(int value) {

        for (int i = 0; i < maxCount; i++) {
            touchViews[i].setRoundRadius(value);
        }
        this.roundRadius = value;
    }

    /**
     * Releases the previous image and BitmapDrawable backgrounds, then shows a 1024-wide tiling of
     * the new bitmap combined with the bitmap itself by maskBitmap; null switches to a white
     * colour background.
     */
    public void setBackgroundImageBitmap(Bitmap bgBitmap) {
        if (this.bgBitmap != null) {
            bgImage.setImageBitmap(null);
            AssetBitmapLoader.recycleBitmap(this.bgBitmap, false);
            this.bgBitmap = null;
        }
        if (this.bgDrawable instanceof BitmapDrawable) {
            applyBackground(bgImage, null);
            recycleDrawable(this.bgDrawable);
            this.bgDrawable = null;
        }
        if (bgBitmap != null) {
            hasBgImage = true;
            // The field must be assigned before createTiledBitmap, which tiles this.bgBitmap
            // rather than the argument.
            this.bgBitmap = bgBitmap;

            Bitmap maskBG = createTiledBitmap(1024);
            maskBG = maskBitmap(bgBitmap, maskBG);

            bgImage.setImageBitmap(maskBG);
        } else {
            hasBgImage = false;
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Replaces the background with a bitmap shown as bgImage content, either stretched as is or
     * repeated in both directions over a 1280 by 1280 area; null or recycled input clears the
     * image.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap, boolean tiled) {
        bgColor = Color.WHITE;
        if (bgDrawable != null) {
            bgImage.setImageDrawable(null);
            bgDrawable = null;
        }
        if (bgBitmap != null) {
            bgImage.setImageBitmap(null);
            AssetBitmapLoader.recycleBitmap(bgBitmap, false);
            bgBitmap = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            hasBgImage = true;
            bgBitmap = bitmap;
            if (tiled) {
                BitmapDrawable tileDrawable = new BitmapDrawable(bgBitmap);
                tileDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                tileDrawable.setDither(true);
                tileDrawable.setBounds(0, 0, 1280, 1280);
                bgImage.setImageDrawable(tileDrawable);
            } else {
                bgImage.setImageBitmap(bitmap);
            }
        } else {
            hasBgImage = false;
            bgImage.setImageBitmap(null);
        }
    }

    /**
     * Returns a new bitmap the size of bg: mask is drawn first with alpha 240, then bg on top in
     * Porter-Duff XOR, which keeps each layer only where the other is transparent, so overlapping
     * opaque parts mostly cancel.
     */
    public Bitmap maskBitmap(Bitmap bg, Bitmap mask) {

        Bitmap bgOrg = bg;

        Bitmap bgdest = Bitmap.createBitmap(bgOrg.getWidth(), bgOrg.getHeight(),
                Bitmap.Config.ARGB_8888);

        Paint paint1 = new Paint();
        paint1.setColor(Color.argb(240, 255, 255, 255));
        paint1.setDither(false);
        // 构建 bgdest 这个Bitmap 上面的Canvas

        Canvas bgCanvas = new Canvas(bgdest);

        paint1.setAntiAlias(true);
        // 把蒙版画上
        bgCanvas.drawBitmap(mask, 0, 0, paint1);
        // 把真正的图片画上，采用XOR模式
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        bgCanvas.drawBitmap(bg, 0, 0, paint1);

        return bgdest;
    }

    /**
     * 图片拼接的布局样式
     */
    public void setCollageStyle(AssetItem template, int height, int width) {
        collageHeight = height;
        collageWidth = width;
        if (template != null) {
            collageTemplate = template;
            roundRadius = collageTemplate.getRoundRadius();
        }
        ViewGroup.LayoutParams collageParams = this.getLayoutParams();
        collageParams.height = height;
        collageParams.width = width;
        this.setLayoutParams(collageParams);
        // Sets visibleCount, which setCollageImages and getRequestAddBitmapCount depend on, so
        // this call comes before filling the cells.
        layoutCollage(height, width);
        ViewGroup.LayoutParams frameParams = framesProcess.getLayoutParams();
        frameParams.height = height;
        frameParams.width = width;
        framesProcess.setLayoutParams(frameParams);
        framesProcess.invalidate();
        this.requestLayout();
    }

    public StickerCanvasView getSfcView_faces() {
        return stickerCanvas;
    }

    public void setSfcView_faces(StickerCanvasView sfcView_faces) {
        stickerCanvas = sfcView_faces;
    }

    /**
     * 设置图片拼接的数据
     *
     * @param fixImage 是否要固定住图片,不进行缩放
     */
    public void setCollageImages(List<Bitmap> imgs, boolean fixImage) {
        collageImages = imgs;
        // Long click on the first cell is off when collageCount is 1 and on otherwise; the other
        // cells' long-click setting is not changed here.
        if (collageCount == 1) {
            touchViews[0].setIsLongclick(false);
        } else {
            touchViews[0].setIsLongclick(true);
        }
        for (int i = 0; i < maxCount; i++) {
            touchViews[i].setTag(i);
            touchViews[i].setIndex(i);
            if (i < collageCount) {
                // A missing, null or recycled image counts as empty: the cell gets the placeholder
                // and hasImage false, which getRequestAddBitmapCount counts.
                if (i >= imgs.size() || imgs.get(i) == null || imgs.get(i).isRecycled()) {
                    if (addPicBitmap == null || addPicBitmap.isRecycled()) {
                        addPicBitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.square_collage_add_pic);
                    }
                    touchViews[i].setImageBitmap(addPicBitmap, true, null, 1);
                    touchViews[i].setSampleBitmapFlag(true);
                    touchViews[i].setHasImage(false);
                } else {
                    touchViews[i].setImageBitmap(imgs.get(i), fixImage, null, 4);
                    touchViews[i].setSampleBitmapFlag(false);
                    touchViews[i].setHasImage(true);
                }
            } else {
                // Cells past collageCount lose their label and image flag; visible ones get the
                // placeholder unless they already show it.
                labels[i] = null;
                touchViews[i].setHasImage(false);
                if (i < visibleCount && !touchViews[i].isSampleBitmapFlag()) {
                    if (addPicBitmap == null || addPicBitmap.isRecycled()) {
                        addPicBitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.square_collage_add_pic);
                    }
                    touchViews[i].setImageBitmap(addPicBitmap, true, null, 1);
                    touchViews[i].setSampleBitmapFlag(true);
                }
            }
            if (i < visibleCount) {
                touchViews[i].setVisibility(View.VISIBLE);
            } else {
                touchViews[i].setVisibility(INVISIBLE);
            }
        }

    }

    public int getTotalNeedBitmapCount() {
        return visibleCount;
    }

    /**
     * Counts visible cells without an image; with visibleCount 4 and only cells 0 and 1 filled the
     * result is 2.
     */
    public int getRequestAddBitmapCount() {
        int ret = 0;
        int maxImageCount = maxCount;
        for (int i = 0; i < maxImageCount; i++) {
            if (i < visibleCount) {
                if (i < touchViews.length) {
                    if (touchViews[i].isHasImage() == false) {
                        ret++;
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        return ret;
    }

    /**
     * A null listener leaves each cell's existing listener in place.
     */
    public void setRequestAddBitmapListener(
            CollageLibMaskImageViewTouch.OnRequestAddBitmapListener listener) {

        for (int i = 0; i < maxCount; i++) {
            if (listener != null) {
                touchViews[i].setRequestAddBitmapListener(listener);
            }
        }
    }

    /**
     * Resolves the selection through getSelect first, unlike setViewBitmap, which uses selView as
     * it is and does nothing when it is null.
     */
    public void setSelViewBitmap(Bitmap bitmap, String label) {
        getSelect();
        if (selView != null) {
            if (bitmap == null) {
                label = "";
            }

            setTouchBitmap(selView, bitmap, label);
            setRoundRadius((int) roundRadius);
        }
    }


    public void setViewBitmap(Bitmap bitmap, String label) {

        if (selView != null) {
            if (bitmap == null) {
                label = "";
            }

            setTouchBitmap(selView, bitmap, label);
            setRoundRadius((int) roundRadius);
        }
    }

    /**
     * Returns the source in bitmapList, not the filtered copy the cell may be showing.
     */
    public Bitmap getSelBitmap() {
        getSelect();
        return getBitmapOf(selView);
    }

    public CollageLibMaskImageViewTouch getSelView() {
        getSelect();
        return selView;
    }


    public int getFrameWidth() {
        return collageTemplate.getFrameWidth();

    }

    /**
     * Only stores the template and redraws; cells keep their positions until the three-argument
     * setCollageStyle lays them out again.
     */
    public void setCollageStyle(AssetItem template) {
        collageTemplate = template;
        this.invalidate();
    }

    /**
     * Renders the collage at outputWidth and hands the result to the listener before returning;
     * the height keeps the collage's ratio, so a 600 wide by 800 high collage output at 1200 is
     * 1200 by 1600.
     */
    public void outputImage(int outputWidth, OnOutputImageListener listener) {
        Paint paint = new Paint();
        float ratio = (float) collageHeight / (float) collageWidth;
        int outputH = (int) (outputWidth * ratio + 0.5f);
        int outputW = outputWidth;
        Bitmap bkImg = createBackgroundBitmap(outputW);

        Bitmap bitmap = Bitmap.createBitmap(outputW, outputH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        if (bkImg != null) {
            canvas.drawBitmap(bkImg, 0, 0, paint);
            if (!bkImg.isRecycled()) {
                bkImg.recycle();
            }
            bkImg = null;
        }

        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // Each cell is cropped to the pixel size of its scaled template rect and drawn into that
        // rect over the background, in template order.
        for (int i = 0; i < collageTemplate.getCollageInfo().size(); i++) {
            Rect r = collageTemplate.getCollageInfo().get(i).getRect(ratio);
            r = scaleRect(outputW, r);
            int dstW = (r.right - r.left);
            int dstH = (r.bottom - r.top);
            Bitmap icoImg = touchViews[i].getCroppedBitmap(dstW, dstH);
            if (icoImg != null) {
                canvas.drawBitmap(icoImg, null, r, paint);
                icoImg.recycle();
                icoImg = null;
            }
        }

        // The frame overlay and the sticker layer are each stretched over the whole output, frames
        // first and stickers on top.
        if (framesProcess != null) {
            Bitmap tempBitmap = framesProcess.getBitmap();
            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                Rect srcRect = new Rect(0, 0, outputW, outputH);
                canvas.drawBitmap(tempBitmap, null, srcRect, new Paint());
                if (!tempBitmap.isRecycled()) {
                    tempBitmap.recycle();
                    tempBitmap = null;
                }
            }
        }

        Bitmap resultStickerBitmap = stickerCanvas.getResultBitmap();

        canvas.drawBitmap(resultStickerBitmap,
                new Rect(0, 0, resultStickerBitmap.getWidth(), resultStickerBitmap.getHeight()),
                new Rect(0, 0, outputW, outputH), null);

        if (!resultStickerBitmap.isRecycled()) {
            resultStickerBitmap.recycle();
            resultStickerBitmap = null;
        }

        // createBackgroundBitmap resized bgDrawable to the output size, so its bounds are put back
        // to the view size and it is set as the background again.
        if (bgDrawable != null) {
            bgDrawable.setBounds(0, 0, getWidth(), getHeight());

            setMyViewBackgroud((bgDrawable));
        }
        if (listener != null) {
            listener.onOutputImageFinish(bitmap);
        }
    }

    /**
     * Cells showing the placeholder are not zoomed.
     */
    public void zoomSelView(float zoom) {
        getSelect();
        if (!selView.isHasImage())
            return;
        selView.zoom(zoom);
        selView.invalidate();
    }

    /**
     * Background for output: a drawable wins, then a live bitmap, then a fill of bgColor; a zero
     * computed height falls back to a square.
     */
    private Bitmap createBackgroundBitmap(int outputWidth) {
        int outputHeight = (int) (outputWidth * (collageHeight / (float) collageWidth) + 0.5f);
        if (outputHeight == 0) {
            outputHeight = outputWidth;
        }

        Bitmap result = null;
        if (bgDrawable != null) {
            result = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Rect srcRect = new Rect();
            {
                srcRect.left = 0;
                srcRect.right = outputWidth;
                srcRect.top = 0;
                srcRect.bottom = outputHeight;
            }
            bgDrawable.setBounds(srcRect);
            bgDrawable.draw(canvas);
        } else if (bgBitmap != null && !bgBitmap.isRecycled()) {

            result = createTiledBitmap(outputWidth);
        } else {
            result = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setColor(bgColor);
            paint.setDither(false);
            canvas.drawRect(new Rect(0, 0, outputWidth, outputHeight), paint);

        }
        return result;
    }

    /**
     * Fills a wd-wide canvas of the collage's aspect with bgBitmap, scaled once when the
     * resource's fit type is SCALE and tiled otherwise; bgBitmap must be set.
     */
    private Bitmap createTiledBitmap(int wd) {
        int outputHeight = (int) (wd * (collageHeight / (float) collageWidth) + 0.5f);

        int countX = bgBitmap.getWidth();
        int countY = bgBitmap.getHeight();
        // Ceiling division so a partial tile covers the last edge: for wd 1024 and a 300 wide
        // tile, (1024 + 299) / 300 = 4 columns; tiles past the edge are clipped by the canvas.
        int tilesX = (wd + countX - 1) / countX;
        int tilesY = (outputHeight + countY - 1) / countY;
        Bitmap result = Bitmap.createBitmap(wd, outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (bgRes != null && bgRes.getFitType() == WBImageRes.FitType.SCALE) {
            canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, wd, outputHeight), null);
        } else {
            int startx = 0;
            int starty = 0;
            for (int xi = 0; xi < tilesX; xi++) {
                canvas.drawBitmap(bgBitmap, startx, starty, null);
                for (int yi = 1; yi < tilesY; yi++) {
                    canvas.drawBitmap(bgBitmap, startx, starty + yi * countY, null);
                }
                startx += countX;
            }
        }
        return result;
    }

    /**
     * Type 2 treats res as a colour resource; any other type treats it as an image resource, tiled
     * for the TITLE fit and stretched otherwise. A null res only clears bgRes.
     */
    public void setBackground(int type, WBRes res) {
        bgRes = null;
        if (res != null) {
            if (type == 2) {
                ColorRes clr = (ColorRes) res;
                setBackgroundColor(clr.getColorValue());
            } else {
                bgRes = ((WBImageRes) res);
                if (bgRes.getFitType() == WBImageRes.FitType.TITLE) {
                    setBackgroundImageBitmap(bgRes.getLocalImageBitmap(), true);
                } else {
                    setBackgroundImageBitmap(bgRes.getLocalImageBitmap(), false);
                }
            }
        }
    }

    /**
     * flipSelView(180) scales y by -1 and then turns 180 degrees, which together mirror the
     * picture left to right; the flag records whether the picture is in its original orientation.
     */
    public void mirrorHorizontal() {
        getSelect();

        if (!selView.isHasImage())
            return;

        boolean bMirrorIsCorrect = selView.isHMirrorIsCorrect();
        selView.setHMirrorIsCorrect(!bMirrorIsCorrect);
        flipSelView(180);
    }

    /**
     * flipSelView(0) applies only the y scale of -1, mirroring top to bottom.
     */
    public void mirrorVertical() {
        getSelect();
        if (!selView.isHasImage())
            return;
        boolean bMirrorIsCorrect = selView.isVMirrorIsCorrect();
        selView.setVMirrorIsCorrect(!bMirrorIsCorrect);
        flipSelView(0);
    }

    /**
     * Keeps the stored angle in [0, 360) with one wrap: 300 + 90 gives 30 and 0 - 90 gives 270;
     * the picture itself is turned by the requested degree.
     */
    public void rotateSelView(float degree) {
        getSelect();
        if (!selView.isHasImage())
            return;
        float rotation = selView.getCurRotation();

        rotation = rotation + degree;
        if (rotation >= 360) {
            rotation -= 360;
        }
        if (rotation < 0) {
            rotation += 360;
        }
        selView.setCurRotation(rotation);
        rotateSelBitmap(degree);
    }

    /**
     * Undoes mirrors by flipping again where a flag is false, undoes rotation by turning the rest
     * of the way round (a stored 90 is turned by 270), then resets the scale to 1.
     */
    public void setOrignial() {
        getSelect();
        if (!selView.isHasImage()) {
            return;
        }
        Bitmap tempImageBitmap = selView.getImageBitmap();
        selView.setImageBitmap(tempImageBitmap);
        if (!selView.isHMirrorIsCorrect()) {
            flipSelView(180);
            selView.setHMirrorIsCorrect(true);
        }

        if (!selView.isVMirrorIsCorrect()) {
            flipSelView(0);
            selView.setVMirrorIsCorrect(true);
        }

        float rotation = selView.getCurRotation();
        if (rotation != 0.0f) {
            rotateSelBitmap(360 - rotation);
            selView.setCurRotation(0.0f);
        }
        selView.setScale(1.0f);
    }

    /**
     * Shows the drawable, sized to the view, as bgImage's background and sets bgColor to 0; the
     * previous drawable and bitmap are recycled, and the argument must not be null.
     */
    public void setViewGradientBackground(Drawable drawable) {
        bgColor = Color.WHITE;
        if (bgDrawable != null) {
            recycleDrawable(bgDrawable);
            bgDrawable = null;
        }
        if (bgBitmap != null) {
            bgImage.setImageBitmap(null);
            AssetBitmapLoader.recycleBitmap(bgBitmap, false);
            bgBitmap = null;
        }

        bgColor = 0;
        bgDrawable = drawable;
        bgDrawable.setBounds(0, 0, getWidth(), getHeight());
        setMyViewBackgroud(bgDrawable);
    }

    /**
     * The old BitmapDrawable is recycled only when it is a different object, so passing the
     * current drawable again does not recycle its own bitmap.
     */
    public void setBackgroundBitmapDrawable(Drawable drawable) {
        if (bgDrawable instanceof BitmapDrawable) {
            if (bgDrawable != drawable) {
                recycleDrawable(bgDrawable);
            }
        }
        bgImage.setImageBitmap(null);
        if (bgBitmap != null) {
            bgImage.setImageBitmap(null);
            AssetBitmapLoader.recycleBitmap(bgBitmap, false);
            bgBitmap = null;
        }
        bgDrawable = drawable;
        applyBackground(bgImage, bgDrawable);
    }

    @Override
    public void setBackgroundColor(int color) {
        bgColor = Color.WHITE;
        if (bgDrawable != null) {
            recycleDrawable(bgDrawable);
            bgDrawable = null;
        }
        if (bgBitmap != null) {
            bgImage.setImageBitmap(null);
            AssetBitmapLoader.recycleBitmap(bgBitmap, false);
            bgBitmap = null;
        }

        bgColor = color;
        bgImage.setBackgroundColor(color);
    }

    /**
     * Map.put returns the previous filtered copy, which is recycled only after the new one is on
     * screen, so the cell never shows a recycled bitmap.
     */
    public void setFilter(GPUImageFilter filter) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        getSelect();
        if (!selView.isHasImage())
            return;
        selBitmap = getSelBitmap();
        if (selBitmap == null) {
            return;
        }
        Bitmap bitmap = FilterApplier.apply(selBitmap, filter);
        Bitmap oldBitmap = bitmapCache.put(selBitmap, bitmap);
        setPictureImageBitmapNoReset(bitmap);
        if (oldBitmap != null && oldBitmap != bitmap && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
    }

    /**
     * Changes only what the selected cell shows; bitmapList keeps the unfiltered source, which
     * later filters start from.
     */
    public void setPictureImageBitmapNoReset(Bitmap newBitmap) {
        getSelect();
        selView.setImageBitmapWithStatKeep(null);
        selView.setImageBitmap(newBitmap, false);
        selView.invalidate();

    }

    /**
     * Arms an exchange: the selected cell becomes originalView and its picture is loaded into
     * swapBitmap.
     */
    public void setOriginalView() {
        originalView = selView;
        setOriginalBitmap(selView);
        exchangeMode = true;
    }

    /**
     * 生成镜像翻转图片
     */
    public void flipSelView(float degree) {
        getSelect();
        Bitmap bitmap = getBitmapOf(selView);
        if (bitmap == null || bitmap.isRecycled())
            return;

        Bitmap cacheBitmap = null;
        if (bitmapCache.get(bitmap) != null) {
            cacheBitmap = bitmapCache.get(bitmap);
        }

        Matrix matrix = new Matrix();
        // Bitmap.createBitmap places the transformed result at the origin, so the view-centre
        // pivot does not change the output pixels.
        matrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
        matrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        if (cacheBitmap != null) {
            bitmapCache.remove(bitmap);
        }

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        // Stores the new source in the cell and in bitmapList; when a filtered copy exists, the
        // transformed copy below replaces what the cell shows and is cached under the new source.
        setViewBitmap(newBitmap, "");
        if (cacheBitmap != null) {
            Matrix cmatrix = new Matrix();
            cmatrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
            cmatrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
            Bitmap newCacheBitmap = Bitmap.createBitmap(cacheBitmap, 0, 0, cacheBitmap.getWidth(),
                    cacheBitmap.getHeight(), cmatrix, true);

            setPictureImageBitmapNoReset(newCacheBitmap);
            bitmapCache.put(newBitmap, newCacheBitmap);
            if (!cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
                cacheBitmap = null;
            }
        }

        selBitmap = getSelBitmap();

    }

    /**
     * 生成旋转图片
     */
    public void rotateSelBitmap(float degree) {
        getSelect();
        Bitmap bitmap = getBitmapOf(selView);
        if (bitmap == null || bitmap.isRecycled())
            return;

        Bitmap cacheBitmap = null;
        if (bitmapCache.get(bitmap) != null) {
            cacheBitmap = bitmapCache.get(bitmap);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        setViewBitmap(newBitmap, "");
        if (cacheBitmap != null) {
            bitmapCache.remove(bitmap);
        }

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (cacheBitmap != null) {

            Matrix cmatrix = new Matrix();
            cmatrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
            Bitmap newCacheBitmap = Bitmap.createBitmap(cacheBitmap, 0, 0, cacheBitmap.getWidth(),
                    cacheBitmap.getHeight(), cmatrix, true);

            setPictureImageBitmapNoReset(newCacheBitmap);
            bitmapCache.put(newBitmap, newCacheBitmap);
            if (!cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
                cacheBitmap = null;
            }
        }
        selBitmap = getSelBitmap();

    }

    /**
     * 设置马赛克背景
     *
     * @param pixelWidth 马赛克像素宽度
     */
    public void setMosicBackground(int pixelWidth) {
        if (collageImages != null) {
            if (collageImages.size() > 0) {
                final Bitmap srcBitmap = collageImages.get(0);
                if (srcBitmap == null || srcBitmap.isRecycled())
                    return;
                if (pixelWidth < 2) {
                    pixelWidth = 2;
                }
                // For pixelWidth 7: 300 % 7 is 6, so 294 + 7 = 301, exactly 43 blocks; for 10 the
                // side is 310, so blocks always divide the side evenly.
                int desireW = pixelWidth + 300 - 300 % pixelWidth;
                final Bitmap mosaic = BitmapScaler.scale(srcBitmap, desireW, desireW);
                if (mosaic == null || mosaic.isRecycled())
                    return;
                MosaicProcessor.processAsync(mosaic, pixelWidth,
                        new MosaicProcessor.OnMosaicListener() {

                            @Override
                            public void onMosaicFinished(Bitmap bitmap) {

                                if (bitmap == null || bitmap.isRecycled()) {
                                    return;
                                }
                                // The scaled input is recycled only when the processor returned a
                                // different bitmap.
                                if (bitmap != mosaic && mosaic != null && !mosaic.isRecycled()) {
                                    mosaic.recycle();
                                }

                                BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                                bd.setDither(true); // 设置渐变抖动
                                TemplateView.this.setBackgroundBitmapDrawable(bd);
                            }

                            @Override
                            public void onMosaicMessage(String message) {


                                Log.i("SquareMaker", " AsyncMosaicProcess:" + message);

                            }
                        }, true);
            }
        }
    }

    @Override
    public void onStickerChanged() {

    }

    @Override
    public void onImageDown(Sticker stick) {
        selectedSticker = stick;

    }

    @Override
    public void noStickerSelected() {
        selectedSticker = null;

        if (stickerListeners != null) {
            for (StickerCallback listener : stickerListeners) {
                listener.noStickerSelected();
            }
        }
    }

    @Override
    public void stickerSelected(Sticker stick) {
        selectedSticker = stick;

        if (stickerListeners != null) {
            for (StickerCallback listener : stickerListeners) {
                listener.stickerSelected(stick);
            }
        }

    }

    @Override
    public void editButtonClicked() {
        if (selectedSticker != null) {

            stickerCanvas.removeSelectedSticker();

            Bitmap bitmap = selectedSticker.getBitmap();


            for (int i = 0; i < stickerBitmaps.size(); i++) {

                if (bitmap == (Bitmap) stickerBitmaps.get(i)) {
                    stickerBitmaps.remove(bitmap);
                    bitmap.recycle();
                    bitmap = null;
                }
            }

            selectedSticker = null;
        }

        if (stickerListeners != null) {
            for (StickerCallback listener : stickerListeners) {
                listener.editButtonClicked();
            }
        }
    }

    @Override
    public void onDoubleClicked() {
        if (stickerListeners != null) {
            for (StickerCallback listener : stickerListeners) {
                listener.onDoubleClicked();
            }
        }
    }

    public void clearStickerListeners() {

        if (stickerListeners != null) {
            stickerListeners.clear();
        }
    }

    /**
     * Targets for forwarded sticker events; created in initViews and emptied by
     * clearStickerListeners.
     */
    private List<StickerCallback> stickerListeners;

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    /** Places bitmap as a new sticker on the collage. */
    public void addSticker(Bitmap bitmap) {
        stickerCanvas.addSticker(new Sticker(bitmap));
    }

    public int getStickerCount() {

        if (stickerCanvas != null) {
            return stickerCanvas.getStickersCount();
        }


        return 0;
    }

    /**
     * Keeps the caller's list itself, so cell updates and exchanges here write into that same
     * list.
     */
    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;

    }

    private ColorStrawer colorStrawer;
    private TouchPointView pointerView;
    private boolean strawEnabled = false;

    /**
     * Does nothing when the state is unchanged; the straw helper is built once, and each colour it
     * reports replaces the background through setBackgroundColor.
     */
    public void setStrawable(Boolean b) {

        if (strawEnabled == b) return;
        strawEnabled = b;
        if (colorStrawer == null) {
            colorStrawer = new ColorStrawer(context, pointerView);
            colorStrawer.setListeners(new ColorStrawer.StrawListener() {
                @Override
                public void Stawing(Boolean on) {
                }
            }, new ColorStrawer.ColorChangeListener() {
                @Override
                public void onColorChanged(int color, boolean stable) {
                    setBackgroundColor(color);
                }
            });
        }
        // Attached with the collage size only when turning on; turning off just disables it.
        if (b) {
            colorStrawer.attach(this, collageWidth, collageHeight);
        }
        colorStrawer.setEnabled(b);
    }

    /**
     * Called from outputImage on the same thread with the composed bitmap.
     */
    public interface OnOutputImageListener {
        void onOutputImageFinish(Bitmap bitmap);
    }

}
