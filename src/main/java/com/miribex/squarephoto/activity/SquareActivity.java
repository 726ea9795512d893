/*
 * Edits one picked photo on a square canvas or lays several photos into a collage template, then
 * renders the result, saves it as a JPEG and opens a share screen. onCreate crops the incoming
 * image into sourceBitmap, and initView wires the bottom tool buttons, the SquareBar background
 * options and the strength seek bar. Each tool button follows one pattern: clear the selection,
 * call closeToolPanel to tear down whatever bar is open, build a fresh bar, add it to
 * toolbarContainer and slide it in. The collageMode flag sends every edit either to imageView (a
 * SizeViewRename) or to templateView. This activity owns and recycles the bitmaps it holds: when
 * tools close, when results come back and in onDestroy.
 */
package com.miribex.squarephoto.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.squarephoto.R;
import com.miribex.fotocollage.activity.ShareActivity;
import com.miribex.squarephoto.application.SquareMakerApplication;
import com.miribex.libfacesnap.collage.CollageLibMaskImageViewTouch;
import com.miribex.squarephoto.collage.CollageMultiPhotoSelectorActivity;
import com.miribex.squarephoto.collage.ViewTemplateHorizonList;
import com.miribex.libfacesnap.collage.adjust.ViewTemplateAdjust;
import com.miribex.libfacesnap.collage.view.TemplateView;
import com.miribex.libfacesnap.countdowntimer.view.ShowMessage;
import com.miribex.squarephoto.square.adjust.SquareAdjustBarView;
import com.miribex.squarephoto.square.bg.SquareBgBarNewView;
import com.miribex.squarephoto.square.bg.SquareBgGroupBarNewView;
import com.miribex.squarephoto.square.filter.SquareFilterBarView2;
import com.miribex.squarephoto.square.sticker.ViewStickerBar;
import com.miribex.libfacesnap.view.SizeViewRename;
import com.miribex.libfacesnap.widget.SquareBar;
import com.miribex.squarephoto.widget.SquareBorderBarView;
import com.miribex.squarephoto.widget.SquareEditBarView;
import com.miribex.libfacesquare.view.ISInstaTextView;
import com.miribex.libfacesnap.widget.label.ISShowTextStickerView;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import asset.AssetItem;
import collage.layout.CollageTemplateProvider;

import collagecrop.CollageCropHelper;

import filterfactory.FilterApplier;
import colorpicker.ColorChangeListener;
import adjustfilter.FilterParam;
import filtergroup.FilterGroup;
import filterres.FilterResource;
import adjust.AdjustParams;
import com.miribex.face.squarephoto.libcollage.widget.savebtn.SaveBtnTest;
import config.ImageStats;
import config.AppConfig;
import com.miribex.face.squarephoto.libcollage.AppSysConfig;
import org.obvivex.lib.widget.colorart.ColorArt;
import res.ImageRes2;
import app.core.Analytics;
import bitmaputil.AssetBitmapLoader;
import o2.CropCallback;
import o2.BitmapCropper;
import bitmaputil.BitmapScaler;
import bitmapsave.BitmapSaver;
import bitmapsave.SaveCallback;
import appinit.AppInitializer;
import storage.EffectStorage;
import util.DensityUtil;
import filtercallback.FilterCallback;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instatextview.textview.ShowTextStickerView;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

/**
 * Implements ColorChangeListener so a colour picker can set a solid square background through
 * onColorChanged. showProcessDialog and dismissProcessDialog are not defined here, so they come
 * from FragmentActivityTemplate; they bracket every slow load, crop and save.
 */
public class SquareActivity extends FragmentActivityTemplate implements ColorChangeListener {

    /**
     * onActivityResult compares this value with the result code, and the screen that returns it
     * must send it back as its result code.
     */
    private static final int REQUEST_CODE_ADJUST = 512;

    /**
     * Handled together with REQUEST_CODE_ADJUST in onActivityResult: both pick up the
     * application's shared bitmap, but they set different used-effect flags.
     */
    private static final int REQUEST_CODE_FILTER = 513;

    /**
     * Sent as the request code when a collage cell asks for more photos. onActivityResult matches
     * it against the result code and then reads the "uris" extra.
     */
    private static final int REQUEST_CODE_COLLAGE = 514;

    /**
     * onActivityResult has an empty branch for this code, so receiving it changes nothing.
     */
    private static final int REQUEST_CODE_CAMERA = 515;

    /**
     * A result with this code replaces sourceBitmap with the shared bitmap. When no usable bitmap
     * is left at all, the activity finishes.
     */
    private static final int REQUEST_CODE_ADD_PHOTO_COLLAGE_EFFECT = 516;

    /**
     * Collage tuning bar, built lazily in onSameItemClicked and dropped by closeToolPanel, so each
     * opening starts from a new instance seeded with the template's current values.
     */
    private ViewTemplateAdjust templateAdjustBar;

    private SquareBar squareBar;

    private ISInstaTextView textView;

    private ShowMessage messageView;

    private StickerCanvasView stickerCanvas;

    private ViewStickerBar stickerBar;

    /**
     * Filter chosen last through the filter bar, or null before any choice. It is shared by the
     * slider callback and by the code that restores the bar when it reopens.
     */
    private FilterResource filterRes = null;

    /**
     * Strength of the single-photo filter as a percentage from 0 to 100. It is reset to 100
     * whenever a different filter is picked.
     */
    private int filterProgress = 100;

    /**
     * Adjust parameters shown when the adjust bar opens in single-photo mode. In collage mode the
     * selected cell's own parameters are used instead.
     */
    private AdjustParams adjustParams = new AdjustParams();

    /**
     * Position of the last chosen filter in the single-photo filter bar, used to reselect it when
     * the bar reopens.
     */
    private int filterTypeIndex = 0;

    /**
     * Built in initView with a single FilterParam(0.0f) and handed to every new adjust bar.
     */
    private FilterGroup filterGroup;

    /**
     * The loaded photo. It may be recycled while in collage mode because it is also placed in
     * collageBitmaps, so always check isRecycled() before using it.
     */
    private Bitmap sourceBitmap;

    /**
     * Flattened image handed to saveAndShare. It is recycled once the save finishes and again
     * before each new render.
     */
    private Bitmap outputBitmap;

    /**
     * Preview image for the filter thumbnails, loaded from the asset filter/filter.jpg. It is
     * reloaded whenever the filter bar opens and finds it recycled.
     */
    private Bitmap filterBitmap;

    /**
     * URI of the picked photo. It is used to reload sourceBitmap after the collage bitmaps have
     * been recycled, and to mark the first photo for the collage selector.
     */
    private Uri sourceUri;

    private SquareBgBarNewView bgBar;

    private SquareBorderBarView borderBar;

    private SquareEditBarView editBar;

    /**
     * Container for the colour bar; the share button hides it before rendering.
     */
    private FrameLayout colorBarContainer;

    /**
     * Holds the one open tool bar. closeToolPanel empties it, and the bars check indexOfChild
     * before adding themselves so each is added once.
     */
    private FrameLayout toolbarContainer;

    /**
     * Overlay shown while a tool bar is open; tapping it calls closeToolPanel.
     */
    private FrameLayout resetToolbar;

    private SquareBgGroupBarNewView bgGroupBar;

    private SquareFilterBarView2 filterBar;

    private SquareAdjustBarView adjustBar;

    private SeekBar seekBar;

    /**
     * Single-photo canvas. Every non-collage edit, background and filter goes through it.
     */
    private SizeViewRename imageView;

    /**
     * Collage canvas. It stays hidden until a template other than index 0 is chosen, and it is
     * sized to a screen-wide square.
     */
    private TemplateView templateView;

    /**
     * Template picker. A non-null value means the collage panel is open, which onPause and
     * onResume use to decide whether to close panels and clear selections.
     */
    private ViewTemplateHorizonList horizonList;

    /**
     * Bitmaps placed in the collage cells. When entering collage from a single photo, the first
     * entry is sourceBitmap itself, so recycling this list also recycles the source.
     */
    private List<Bitmap> collageBitmaps = new ArrayList<>();

    /**
     * Width and height of the square collage area in pixels, both set to the screen width in
     * initTemplateView and again in onCreate.
     */
    private int collageWidth = 0;

    private int collageHeight = 0;

    /**
     * Chooses where every edit goes. It is true only between choosing a non-zero template and
     * choosing template 0 again.
     */
    private boolean collageMode = false;

    /**
     * Template picked last. When it is null, withTemplateAndCollage falls back to the provider's
     * first template.
     */
    private AssetItem templateRes = null;
    private CollageTemplateProvider templateManager;

    /**
     * Picker position of the chosen template, restored as the default selection each time the
     * picker reopens.
     */
    private int templateIndex = 0;

    /**
     * True while the filter bar is open in collage mode. The cell tap callback then syncs the bar
     * to the newly selected cell. closeToolPanel clears it.
     */
    private boolean filterOn = false;
    /**
     * Cell last synced into the filter bar, so repeated taps on the same cell do not schedule
     * another sync.
     */
    private View lastSelectedView = null;

    /**
     * Cleared by resetBackgroundState, which runs whenever a tool switches.
     */
    boolean blurOn = false;

    /**
     * The *ToolOn flags track single-photo background and edge styles. The *BgOn flags track the
     * collage background. Each SquareBar handler flips its own flag and clears the ones it
     * excludes.
     */
    private boolean blurToolOn = false;
    private boolean mosaicToolOn = false;
    private boolean shadowToolOn = false;
    private boolean featherToolOn = false;
    private boolean blurBgOn = false;
    private boolean mosaicBgOn = false;
    private boolean shadowBgOn = false;
    private boolean strawBgOn = false;
    private boolean featherBgOn = false;

    private boolean dblurToolOn = false;
    private boolean tblurToolOn = false;

    private boolean overlapToolOn = false;

    /**
     * URIs of the photos in play. setSourceBitmap adds to it without duplicates, and a collage
     * result replaces its whole contents.
     */
    private List<Uri> selectedPaths;

    /**
     * Set by result code 257 and cleared again on the next onResume.
     */
    private boolean returnedFromResult = false;

    /**
     * True when the square view shows more than a plain fit: the source is not square, or blur or
     * mosaic has already zoomed the image to 0.98 once.
     */
    private boolean needsCrop = false;

    //标记已经使用了那些效果
    boolean[] effectFlags = new boolean[15];

    /**
     * 标记已经使用的效果类型
     */
    enum UsedEffectType {
        /**
         * 清空所有已使用的效果
         */
        CLEANALLEFFECT,
        /**
         * 调色
         */
        ADJUSTEFFECT,
        /**
         * 彩色背景
         */
        COLORFULBACKGROUNDEFFECT,
        /**
         * 基础编辑
         */
        EDITEFFECT,
        /**
         * 缩放
         */
        FILLSCALEEFFECT,
        /**
         * 相框
         */
        FRAMEEFFECT,
        /**
         * 磨砂玻璃
         */
        FROSTEDGLASSEFFECT,
        /**
         * 渐变
         */
        GRADIENTEFFECT,
        /**
         * 阴影
         */
        SHADOWNEFFECT,
        /**
         * 取色
         */
        STRAWEFFECT,
        /**
         * 文字
         */
        TEXTEFFECT,
        /**
         * 马赛克
         */
        MOSAICEFFECT,
        /**
         * 透明
         */
        TRANSPARENT,
        /**
         * 滤镜
         */
        FILTEREFFECT
    }

    /**
     * Height of the picture content area, set in initView to the height left under the bars and
     * never below the screen width.
     */
    private int canvasHeight = 0;

    /**
     * Running product of every zoom step applied from the edit bar. The zoom buttons use it to
     * undo a step in the opposite direction. One counter serves both modes and every collage cell.
     */
    private float zoomScale = 1.0f;

    /**
     * When true, onPause clears imageView and then resets the flag.
     */
    private boolean pendingLayoutRefresh = false;

    /**
     * Marks one effect as used. Because it goes through setEffectFlag, the exclusion rules of that
     * method apply.
     */
    private void applyEffect(UsedEffectType effectType) {

        setEffectFlag(effectType, true);
    }

    /**
     * 设置effect状态
     *
     * @param effectType
     * @param used
     */
    private void setEffectFlag(UsedEffectType effectType, boolean used) {
        // Each case writes a fixed array slot rather than the enum ordinal (ADJUSTEFFECT is
        // ordinal 1 but slot 0), so a new constant needs its own case. Slots 1, 5, 6, 8 and 10 are
        // background styles that exclude one another: setting one to true clears the other four.
        // Slots 7 and 11 also exclude each other. Setting a flag to false never touches any other
        // slot. For example, FROSTEDGLASSEFFECT followed by MOSAICEFFECT leaves slot 10 true and
        // slot 5 false.
        switch (effectType) {
            case ADJUSTEFFECT:
                effectFlags[0] = used;
                break;
            case COLORFULBACKGROUNDEFFECT:
                effectFlags[1] = used;
                if (used) {
                    effectFlags[5] = false;
                    effectFlags[6] = false;
                    effectFlags[8] = false;
                    effectFlags[10] = false;
                }
                break;
            case EDITEFFECT:
                effectFlags[2] = used;
                break;
            case FILLSCALEEFFECT:
                effectFlags[3] = used;
                break;
            case FRAMEEFFECT:
                effectFlags[4] = used;
                break;
            case FROSTEDGLASSEFFECT:
                effectFlags[5] = used;
                if (used) {
                    effectFlags[1] = false;
                    effectFlags[6] = false;
                    effectFlags[8] = false;
                    effectFlags[10] = false;
                }
                break;
            case GRADIENTEFFECT:
                effectFlags[6] = used;
                if (used) {
                    effectFlags[1] = false;
                    effectFlags[5] = false;
                    effectFlags[8] = false;
                    effectFlags[10] = false;
                }
                break;
            case SHADOWNEFFECT:
                effectFlags[7] = used;
                if (used) {
                    effectFlags[11] = false;
                }
                break;
            case STRAWEFFECT:
                effectFlags[8] = used;
                if (used) {
                    effectFlags[1] = false;
                    effectFlags[5] = false;
                    effectFlags[6] = false;
                    effectFlags[10] = false;
                }
                break;
            case TEXTEFFECT:
                effectFlags[9] = used;
                break;
            case MOSAICEFFECT:
                effectFlags[10] = used;
                if (used) {
                    effectFlags[1] = false;
                    effectFlags[5] = false;
                    effectFlags[6] = false;
                    effectFlags[8] = false;
                }
                break;
            case TRANSPARENT:
                effectFlags[11] = used;
                if (used) {
                    effectFlags[7] = false;
                }
                break;
            case FILTEREFFECT:
                effectFlags[12] = used;
                break;
            // Resets every slot, including 13 and 14, which no other case writes.
            case CLEANALLEFFECT:
                for (int i = 0; i < effectFlags.length; i++) {
                    effectFlags[i] = false;
                }
                break;
        }
    }

    /**
     * Writes outputBitmap as a JPEG into the pictures directory under the name "SquarePhoto". The
     * process dialog stays up until the callback runs.
     */
    private void saveAndShare() {
        showProcessDialog();
        BitmapSaver.save(this, outputBitmap, SaveDIR.PICTURES, "SquarePhoto", Bitmap.CompressFormat.JPEG,
                new SaveCallback() {
                    @Override
                    public void onSaveDone(Uri uri) {
                        // Only a non-null URI opens ShareActivity, with the URI passed as a string
                        // and request code 272. A null URI just closes the dialog.
                        if (uri != null) {
                            Intent intent = new Intent(SquareActivity.this, ShareActivity.class);
                            intent.putExtra("uri", uri.toString());
                            startActivityForResult(intent, 272);
                        }
                        // The saved render is freed as soon as saving ends. The next share always
                        // renders a new one.
                        recycleBitmap(outputBitmap);
                        dismissProcessDialog();
                    }
                    @Override
                    public void onSaveFailed(Exception e) {
                        // On failure outputBitmap is kept. It is recycled by the next share or by
                        // onDestroy.
                        dismissProcessDialog();
                    }
                });
    }

    /**
     * Flattens the current work into outputBitmap and then saves it. Panels and the background
     * container are cleared first so no tool UI is still attached during the render.
     */
    class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            colorBarContainer.setVisibility(View.INVISIBLE);
            closeToolPanel(true);
            clearToolSelectedState();
            findViewById(R.id.square_bg_container).setVisibility(View.INVISIBLE);

            ((FrameLayout) findViewById(R.id.square_bg_container)).removeAllViews();

            if (collageMode == true) {
                showProcessDialog();
                recycleBitmap(outputBitmap);

                // Uses the share of the heap already claimed to choose quality. For example, total
                // 200 MB of a 256 MB maximum gives 0.78, so "high" quality is used; above 0.8, or
                // on a low-memory device, "middle" is used.
                long totalMemory = Runtime.getRuntime().totalMemory();
                long maxMemory = Runtime.getRuntime().maxMemory();

                double ratio = (double) totalMemory / maxMemory;
                int quality;
                if (SquareMakerApplication.isLowMemoryDevice || ratio > 0.8)
                    quality = AppSysConfig.getImageQuality("middle");
                else
                    quality = AppSysConfig.getImageQuality("high");

                // The collage is rendered asynchronously. The callback takes ownership of the
                // result, then closes this dialog because saveAndShare opens its own.
                templateView.outputImage(quality, new TemplateView.OnOutputImageListener() {
                    @Override
                    public void onOutputImageFinish(Bitmap result) {
                        outputBitmap = result;
                        dismissProcessDialog();
                        saveAndShare();
                    }
                });
            } else {
                // Single-photo output is sized from sourceBitmap, so a missing or recycled source
                // stops the share with a toast.
                if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                    Toast.makeText(getApplicationContext(), "Bitmap is null", Toast.LENGTH_SHORT).show();
                    return;
                }
                recycleBitmap(outputBitmap);
                // Renders at the longer side of the source. A 1080 x 720 photo produces a 1080 px
                // poster.
                int maxSize = sourceBitmap.getWidth() > sourceBitmap.getHeight() ? sourceBitmap.getWidth() : sourceBitmap.getHeight();
                // blockingFirst waits on the calling UI thread until the render emits its first
                // bitmap.
                outputBitmap = imageView.renderPoster(maxSize).blockingFirst();
                Canvas canvas = new Canvas(outputBitmap);
                // Clears no paint flags and adds Paint flag bits 1 and 2 (anti-alias and bitmap
                // filtering) to every draw made on this canvas.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                // The text and sticker layer is stretched over the whole output, then recycled
                // right away, so this code treats the returned bitmap as its own.
                Bitmap bt = textView.getResultBitmap();
                if (bt != null) {
                    Rect src = new Rect(0, 0, bt.getWidth(), bt.getHeight());
                    RectF target = new RectF(0, 0, (float) outputBitmap.getWidth(), (float) outputBitmap.getHeight());
                    canvas.drawBitmap(bt, src, target, null);
                    if (!bt.isRecycled()) bt.recycle();
                }
                clearCanvasState();

                saveAndShare();
            }
        }
    }

    private void clearCanvasState() {
    }

    /**
     * Uses the same exit path as the hardware back key.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showExitAd();
        }
    }

    /**
     * Toggles the template picker. A second tap while it is open closes it. The first opening also
     * prepares sourceBitmap and the application's media list to serve as collage slot one.
     */
    class CollageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clearToolSelection();
            findViewById(R.id.square_collage).setSelected(true);

            clearToolSelectedState();

            // closeToolPanel would release the picker as well; releasing it first makes the
            // toggle-off path independent of that.
            if (horizonList != null) {
                horizonList.release();
                horizonList = null;

                closeToolPanel(true);
            } else {
                closeToolPanel(true);

                // The source is added once. The contains check stops repeated openings from
                // stacking the same bitmap.
                if (collageBitmaps == null) collageBitmaps = new ArrayList<>();
                if (horizonList == null) {
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        if (!collageBitmaps.contains(sourceBitmap)) {
                            collageBitmaps.add(sourceBitmap);
                            // 原图也要添加到ArrayList第一个图的位置上，必须保证mediaItems的第一张图就是原图
                            ImageMediaItem imageMediaItem = null;
                            boolean contains = false;
                            // Stops at the first empty slot or at the item whose file URI equals
                            // sourceUri; both count as already placed. The null test comes first,
                            // so getPath is never called on an empty slot.
                            for (int i = 0; i < SquareMakerApplication.items.size(); i++) {
                                imageMediaItem = (ImageMediaItem) SquareMakerApplication.items.get(i);
                                // 遇到空位或原图时不做调整
                                if (imageMediaItem == null
                                        || Uri.fromFile(new File(imageMediaItem.getPath())).equals(sourceUri)) {
                                    contains = true;
                                    break;
                                }
                            }
                            if (contains == false) {
                                // 如果原图不在  mediaItems 中
                                // 在第一张图的位置留出空位
                                if (SquareMakerApplication.items.size() > 0) {
                                    // Moves the current first item to the end and empties slot 0.
                                    // For example, [A, B] becomes [A, B, A] and then [null, B, A];
                                    // an empty list becomes [null].
                                    imageMediaItem = (ImageMediaItem) SquareMakerApplication.items.get(0);
                                    SquareMakerApplication.items.add(imageMediaItem);
                                    SquareMakerApplication.items.set(0, null);
                                } else {
                                    SquareMakerApplication.items.add(0, null);
                                }
                            }
                        }
                    }

                    horizonList = new ViewTemplateHorizonList(SquareActivity.this, null);
                    // The picker is 90 dp tall and slides up from its own height over 200 ms.
                    int height = DensityUtil.dpToPx(SquareActivity.this, 90);
                    Animation a = new TranslateAnimation(0, 0, height, 0);
                    a.setDuration(200);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) horizonList.getLayoutParams();
                    if (lp == null) lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                    lp.gravity = Gravity.CENTER;

                    // Added only when it is not already a child. Hiding the bottom buttons and
                    // showing the reset overlay marks the panel as open.
                    if (toolbarContainer.indexOfChild(horizonList) < 0) {
                        findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                        toolbarContainer.addView(horizonList, lp);
                        resetToolbar.setVisibility(View.VISIBLE);
                    }

                    // Created once and kept, with 2 images and a 960 x 960 size, so the picker's
                    // templates survive closing and reopening.
                    if (templateManager == null) {
                        templateManager = new CollageTemplateProvider(SquareActivity.this, 2, 960, 960);
                    }
                    horizonList.setDefaultSelectItem(templateIndex);
                    horizonList.setManager(templateManager);
                    horizonList.setOnTemplateChangedListener(new ViewTemplateHorizonList.TemplateChangedListener() {

                        // Tapping the already selected template again opens the collage tuning
                        // bar, but only while a collage is shown.
                        @Override
                        public void onSameItemClicked() {
                            if (collageMode == false) return;

                            int height = DensityUtil.dpToPx(SquareActivity.this, 90);
                            if (templateAdjustBar == null) templateAdjustBar = new ViewTemplateAdjust(SquareActivity.this);
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) templateAdjustBar.getLayoutParams();
                            if (lp == null) lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                            templateAdjustBar.setLayoutParams(lp);
                            Animation a = new TranslateAnimation(0, 0, height, 0);
                            a.setDuration(200);

                            // The bar is seeded from the live template. Rotation is shifted by +15
                            // so a slider value of 15 means 0 degrees.
                            templateAdjustBar.setOuterValue((int) templateView.getOuterWidth());
                            templateAdjustBar.setInnerValue((int) templateView.getInnerWidth());
                            templateAdjustBar.setCornerValue((int) templateView.getRadius());
                            templateAdjustBar.setRotationValue(templateView.getRotaitonDegree() + 15);
                            templateAdjustBar.valueChangedListener = new ViewTemplateAdjust.ValueChangedListener() {

                                @Override
                                public void onValueChanged(int key, int value) {
                                    // Every change resets the background first. Keys 1 and 2
                                    // relayout the frames and then reapply the current rotation,
                                    // so the relayout does not lose it.
                                    templateView.resetBackground();
                                    if (key == 1) {
                                        // Key 1 passes the value first, -1 second and double the
                                        // value third; key 2 swaps the roles of the second and
                                        // third arguments.
                                        templateView.layoutFrames(value, -1, value * 2);
                                        templateView.setRotationDegree(templateView.getRotaitonDegree() );
                                    } else if (key == 2) {
                                        templateView.layoutFrames(value, value * 2, -1);
                                        templateView.setRotationDegree(templateView.getRotaitonDegree() );
                                    } else if (key == 3) {
                                        // The corner value is taken in dp and converted to pixels
                                        // for the current density.
                                        int corner = DensityUtil.dpToPx(SquareActivity.this, value);
                                        templateView.setRoundRadius(corner);
                                    } else {
                                        // 此处进行微调
                                        int degree = (value >= 13 && value <= 17) ? 15 : value;
                                        // Slider value v becomes a rotation of v - 15 degrees,
                                        // with 13 to 17 snapped to 15. For example, 20 gives 5
                                        // degrees and 16 gives 0.
                                        templateView.setRotationDegree(degree - 15);
                                    }
                                }
                            };

                            // The tuning bar sits in the top toolbar. closeToolPanel removes only
                            // that bar on its next call and returns early, so the first reset tap
                            // closes just this bar.
                            if (((FrameLayout) findViewById(R.id.square_toolbartop)).indexOfChild(templateAdjustBar) < 0) {
                                findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                                ((FrameLayout) findViewById(R.id.square_toolbartop)).addView(templateAdjustBar, lp);
                                resetToolbar.setVisibility(View.VISIBLE);
                            }
                            templateAdjustBar.startAnimation(a);
                        }

                        @Override
                        public void onTemplateSelected(final Bitmap bitmap, WBRes res, int position) {
                            templateIndex = position;
                            AssetItem collageRes = (AssetItem) res;

                            templateRes = collageRes;
                            if (collageRes.getIndex() != 0) {
                                // Order matters: the background is reset and collageCount is set
                                // before setCollageStyle, then the bitmaps are attached and the
                                // rotation is set to 0.
                                setCollageViewLayout();
                                templateView.setVisibility(View.VISIBLE);
                                templateView.resetBackground();
                                templateView.collageCount = collageBitmaps.size();
                                templateView.setCollageStyle(collageRes, collageHeight, collageWidth);
                                templateView.setBitmapList(collageBitmaps);
                                templateView.setCollageImages(collageBitmaps, true);
                                templateView.setRotationDegree(0);
                                collageMode = true;

                                // The single-photo view is cleared while the collage is shown;
                                // template 0 later brings the photo back.
                                if(imageView != null) imageView.clear();
                            } else {
                                // Choosing template 0 while already in single-photo mode does
                                // nothing.
                                if (collageMode == false)
                                    return;

                                templateView.setVisibility(View.INVISIBLE);
                                collageMode = false;

                                // Restores the tool widths and shows the text and sticker layers
                                // again.
                                setToolbarWidths();

                                int count = collageBitmaps.size();
                                // Always takes index 0, count times, so the loop never skips an
                                // element as the list shrinks.
                                for (int i = 0; i < count; i++) {
                                    recycleBitmap(collageBitmaps.remove(0));
                                }
                                collageBitmaps.clear();

                                // sourceBitmap was in the collage list and has usually just been
                                // recycled, so it is reloaded from sourceUri; a live bitmap is
                                // shown again directly.
                                if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                                    if (sourceUri != null) {
                                        loadImageFromUri(sourceUri);
                                    }
                                } else {
                                    if (imageView != null) {
                                        imageView.setPictureImageBitmap(sourceBitmap, false);
                                    }
                                }
                            }
                        }
                    });
                    horizonList.startAnimation(a);
                    setToolSelected(R.id.square_collage);
                }
            }
        }
    }

    /**
     * Toggles the edit bar. The bar applies zoom, rotation, mirroring, restore and fit-or-fill to
     * the photo, or to the selected cell in collage mode.
     */
    class EditClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clearToolSelection();
            findViewById(R.id.square_edit).setSelected(true);
            clearToolSelectedState();
            resetBackgroundState();

            // The edit bar needs no release, so closing it only drops the reference.
            if (editBar != null) {
                editBar = null;
                closeToolPanel(true);
            } else {
                closeToolPanel(true);
                if (editBar == null) {
                    editBar = new SquareEditBarView(SquareActivity.this);

                    if (collageMode == true) {
                        // Hides item 9, the display-type toggle handled in case 9 below, which
                        // acts only on imageView.
                        editBar.hideTool(9);
                    } else if (imageView != null) {
                        // Starts the bar's fill indicator at 1 for FIT_TO_SCREEN and at 2 for any
                        // other display type.
                        if (imageView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
                            if (editBar != null) editBar.setFillScaleType(1);
                        } else {
                            if (editBar != null) editBar.setFillScaleType(2);
                        }
                    }

                    editBar.setOnSizeEditBarViewListener(new SquareEditBarView.SizeEditListener() {

                        @Override
                        public void onSizeSelected(int which) {
                            try {
                                String eventName = "Edit_" + String.valueOf(which);
                                Map<String, String> event = new HashMap<>();
                                event.put(eventName, eventName);
                            } catch (Exception e) {

                            }

                            // Any edit button counts as an edit, including the restore button.
                            applyEffect(UsedEffectType.EDITEFFECT);
                            switch (which) {
                                case 1://放大
                                    if (collageMode == false) {
                                        // Zooming in multiplies by 1.1 once the running scale is
                                        // at least 1. Below 0.95 it undoes one zoom-out step by
                                        // 1/0.9. Between those values nothing happens. For
                                        // example, after two zoom-outs the scale is 0.81; zooming
                                        // in goes to 0.9 and then to 1.0.
                                        if (zoomScale >= 1) {
                                            imageView.setZoom(1.1f);
                                            zoomScale = zoomScale * 1.1f;
                                        } else if (zoomScale < 0.95f) {
                                            imageView.setZoom(1.0f / 0.9f);
                                            zoomScale = zoomScale * 1.0f / 0.9f;
                                        }
                                    } else {
                                        if (templateView != null) {
                                            // Every collage edit closes the cell popup before
                                            // changing the selected cell.
                                            templateView.dismissPopup();
                                            if (zoomScale >= 1) {
                                                templateView.zoomSelView(1.1f);
                                                zoomScale = zoomScale * 1.1f;
                                            } else if (zoomScale < 0.95f) {
                                                templateView.zoomSelView(1.0f / 0.9f);
                                                zoomScale = zoomScale * 1.0f / 0.9f;
                                            }
                                        }
                                    }
                                    break;
                                case 2://缩小
                                    if (collageMode == false) {
                                        // Mirrors zooming in: at or below 1 it multiplies by 0.9,
                                        // and above 1.05 it undoes one 1.1 step. For example, 1.21
                                        // goes to 1.1 and then to 1.0.
                                        if (zoomScale <= 1) {
                                            imageView.setZoom(0.9f);
                                            zoomScale = zoomScale * 0.9f;
                                        } else if (zoomScale > 1.05f) {
                                            imageView.setZoom(1.0f / 1.1f);
                                            zoomScale = zoomScale * 1.0f / 1.1f;
                                        }
                                    } else {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            if (zoomScale <= 1) {
                                                templateView.zoomSelView(0.9f);
                                                zoomScale = zoomScale * 0.9f;
                                            } else if (zoomScale > 1.05f) {
                                                templateView.zoomSelView(1.0f / 1.1f);
                                                zoomScale = zoomScale * 1.0f / 1.1f;
                                            }
                                        }
                                    }
                                    break;
                                case 3://向右旋转90度
                                    if (collageMode == false) {
                                        // Quarter turns go through setSizeRotation with plus or
                                        // minus 90; in collage mode the selected cell is rotated
                                        // instead.
                                        imageView.setSizeRotation(90);
                                    } else {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.rotateSelView(90);
                                        }
                                    }
                                    break;
                                case 4://向左旋转90度
                                    if (collageMode == false) {
                                        imageView.setSizeRotation(-90);
                                    } else {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.rotateSelView(-90);
                                        }
                                    }
                                    break;
                                case 5://水平翻转
                                    if (collageMode == false) {
                                        // In single-photo mode the flip axis is chosen by the
                                        // setSizeReversal argument: 180 for the horizontal button
                                        // and 0 for the vertical one.
                                        imageView.setSizeReversal(180);
                                    } else {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.mirrorHorizontal();
                                        }
                                    }
                                    break;
                                case 6://垂直翻转
                                    if (collageMode == false) {
                                        imageView.setSizeReversal(0);
                                    } else {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.mirrorVertical();
                                        }
                                    }
                                    break;
                                case 9:
                                    if (imageView == null) return;
                                    // The indicator is set to the state the toggle is about to
                                    // produce. For example, a fit view shows 2 and then switches.
                                    if (imageView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
                                        if (editBar != null) editBar.setFillScaleType(2);
                                    } else {
                                        if (editBar != null) editBar.setFillScaleType(1);
                                    }
                                    imageView.toggleDisplayType();
                                    // Recomputed after the toggle: true only for a non-square
                                    // source, which also clears any earlier blur or mosaic
                                    // setting.
                                    needsCrop = false;
                                    if (sourceBitmap != null
                                            && sourceBitmap.getWidth() != sourceBitmap.getHeight())
                                        needsCrop = true;
                                    applyEffect(UsedEffectType.FILLSCALEEFFECT);
                                    break;
                                case 7:
                                    //还原原图
                                    if (collageMode == false) {
                                        // Restores the untouched image, or only the selected cell
                                        // in collage mode.
                                        imageView.setOrignial();
                                    } else {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.setOrignial();
                                        }
                                    }

                                    break;

                            }
                        }
                    });
                }

                // Anchored to the bottom, added once, and slid up from 90 dp.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) editBar.getLayoutParams();
                if (lp == null) lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM;

                if (toolbarContainer.indexOfChild(editBar) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarContainer.addView(editBar, lp);
                    resetToolbar.setVisibility(View.VISIBLE);
                }
                editBar.startAnimation(getTranslateAnimation(90));
                setToolSelected(R.id.square_edit);
            }
        }
    }

    /**
     * Toggles the background group bar. Group 0 is white, group 1 is black, and any other group is
     * an image resource. In single-photo mode each choice also clears the blur and mosaic flags.
     */
    class ColorfulBgClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clearToolSelection();
            findViewById(R.id.square_colorfulbg).setSelected(true);

            clearToolSelectedState();
            resetBackgroundState();
            blurToolOn = false;

            if (bgGroupBar != null) {
                bgGroupBar.release();
                bgGroupBar = null;

                closeToolPanel(true);
            } else {
                closeToolPanel(true);

                bgGroupBar = new SquareBgGroupBarNewView(SquareActivity.this);
                bgGroupBar.setOnBgGroupClickedListener(new SquareBgGroupBarNewView.OnGroupClickedListener() {
                    @Override
                    public void onGroupClicked(WBRes resource, int which) {
                        // Picking any background group hides the strength seek bar.
                        findViewById(R.id.square_seekBar).setVisibility(View.INVISIBLE);
                        if (which == 0) {
                            if (collageMode) {
                                templateView.resetBackground();
                                templateView.setBackgroundColor(Color.WHITE);
                            } else {
                                resetBackgroundState();
                                ColorDrawable colorbg = new ColorDrawable(Color.WHITE);
                                // backgroundColor is set by hand next to the drawable so the view
                                // keeps the chosen colour as well.
                                imageView.backgroundColor = Color.WHITE;
                                imageView.setSquareBackground(colorbg, SizeViewRename.BGType.COLOR);
                                blurToolOn = false;
                            }

                            mosaicToolOn = false;
                        } else if (which == 1) {
                            if (collageMode) {
                                templateView.resetBackground();
                                templateView.setBackgroundColor(Color.BLACK);
                            } else {
                                resetBackgroundState();
                                ColorDrawable colorbg = new ColorDrawable(Color.BLACK);
                                imageView.backgroundColor = Color.BLACK;
                                imageView.setSquareBackground(colorbg, SizeViewRename.BGType.COLOR);
                                blurToolOn = false;
                            }

                            mosaicToolOn = false;
                        } else {
                            // Only the ASSERT and CACHE locations and the TITLE and SCALE fit
                            // types are copied to the ImageRes2; any other value stays at the
                            // ImageRes2 default. Only the collage path uses this copy.
                            WBImageRes imageRes = (WBImageRes) resource;

                            ImageRes2 res = new ImageRes2();
                            res.setContext(SquareActivity.this);
                            res.setImageFileName(imageRes.getImageFileName());

                            if (imageRes.getImageType() == WBRes.LocationType.ASSERT) {
                                res.setImageType(WBRes.LocationType.ASSERT);
                            } else if (imageRes.getImageType() == WBRes.LocationType.CACHE) {
                                res.setImageType(WBRes.LocationType.CACHE);
                            }

                            if (imageRes.getFitType() == WBImageRes.FitType.TITLE) {
                                res.setScaleType(WBImageRes.FitType.TITLE);
                            } else if (imageRes.getFitType() == WBImageRes.FitType.SCALE) {
                                res.setScaleType(WBImageRes.FitType.SCALE);
                            }

                            if (collageMode) {
                                templateView.setBackground(1, res);
                            } else {
                                blurToolOn = false;
                                mosaicToolOn = false;
                            }

                            if (collageMode == false && imageView != null) {
                                // Single-photo mode is handed the original resource rather than
                                // the ImageRes2 built above.
                                imageView.setSquareBackGround(resource);
                            }
                        }
                    }
                });
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bgGroupBar.getLayoutParams();
                if (lp == null) lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                if (toolbarContainer.indexOfChild(bgGroupBar) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarContainer.addView(bgGroupBar, lp);
                    // Invalidates and relayouts right after adding, so the new bar is measured
                    // before its animation starts.
                    toolbarContainer.invalidate();
                    toolbarContainer.requestLayout();
                    resetToolbar.setVisibility(View.VISIBLE);
                }
                bgGroupBar.startAnimation(getTranslateAnimation(95));
                setToolSelected(R.id.square_colorfulbg);
            }
        }
    }

    /**
     * Turns off the straw mode in both canvases and clears blurOn. Every tool switch calls this,
     * so straw mode never outlives the tool that enabled it.
     */
    private void resetBackgroundState() {
        blurOn = false;
        if (templateView != null) templateView.setStrawable(false);
        if (imageView != null) imageView.setStrawable(false);
    }

    /**
     * Toggles the adjust bar. The bar commits a FilterGroup to the selected cell in collage mode
     * or to the photo otherwise.
     */
    class AdjustClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clearToolSelection();
            findViewById(R.id.square_adjust).setSelected(true);

            clearToolSelectedState();
            resetBackgroundState();

            if (adjustBar != null) {
                closeToolPanel(true);
            } else {
                closeToolPanel(true);
                adjustBar = new SquareAdjustBarView(SquareActivity.this);
                if (collageMode) {
                    // In collage mode the bar shows the selected cell's parameters; adjustParams
                    // is the fallback when there is no template.
                    if (templateView != null) adjustBar.setSquareAdjustParams(templateView.getSelView().getAdjustParams());
                    else adjustBar.setSquareAdjustParams(adjustParams);
                } else adjustBar.setSquareAdjustParams(adjustParams);

                adjustBar.setFilterGroup(filterGroup);
                adjustBar.setOnAdjustBarViewListener(new SquareAdjustBarView.OnAdjustBarViewListener() {

                    @Override
                    public void onProgressChanged(int progress) {
                    }

                    // Only a committed change is applied; the live progress callback does nothing.
                    // Only the single-photo path records ADJUSTEFFECT.
                    @Override
                    public void onProgressCommitted(FilterGroup result) {
                        if (collageMode) {
                            if (templateView != null) {
                                templateView.setFilter(result);
                                templateView.dismissPopup();
                            }
                        } else {
                            if (imageView != null) {
                                imageView.setAdjustFilter(result);

                                applyEffect(UsedEffectType.ADJUSTEFFECT);
                            }
                        }
                    }
                });

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adjustBar.getLayoutParams();
                if (lp == null) {
                    lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                lp.gravity = Gravity.CENTER;

                if (toolbarContainer.indexOfChild(adjustBar) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarContainer.addView(adjustBar, lp);
                    resetToolbar.setVisibility(View.VISIBLE);
                }
                adjustBar.startAnimation(getTranslateAnimation(95));
                setToolSelected(R.id.square_adjust);
            }
        }
    }

    /**
     * Toggles the filter bar. The bar is built the same way in every branch; the branches differ
     * in which image must still be alive and in whether the source has to be reloaded first.
     */
    class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clearToolSelection();
            findViewById(R.id.square_filter).setSelected(true);

            clearToolSelectedState();

            if (filterBar != null) {
                filterBar.release();
                filterBar = null;

                closeToolPanel(true);
            } else {
                resetBackgroundState();
                closeToolPanel(true);
                // The preview asset may have been recycled since initView loaded it, so it is
                // loaded again on demand.
                if (filterBitmap == null || filterBitmap.isRecycled()) {
                    filterBitmap = AssetBitmapLoader.load(getResources(), "filter/filter.jpg");
                }

                if (collageMode) {
                    filterOn = true;
                    if (templateView != null && templateView.getSelBitmap() != null && !templateView.getSelBitmap().isRecycled()) {
                        filterBar = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                    } else if (collageBitmaps != null && collageBitmaps.size() > 0 && collageBitmaps.get(0) != null && !collageBitmaps.get(0).isRecycled()) {
                        filterBar = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                    } else if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        filterBar = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                    } else if (sourceUri != null) {
                        // With no live bitmap left, the source is rescaled from its URI with the
                        // longer side at 1200 px before the bar is built.
                        sourceBitmap = BitmapScaler.scale(SquareActivity.this, sourceUri, 1200);
                        filterBar = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                    }

                    // Shows the selected cell's own filter and strength, since each cell keeps its
                    // own.
                    if (filterBar != null && templateView != null) {
                        filterBar.setCurrentType(templateView.getSelView().getFilterTypeIndex());
                        filterBar.setProgress(templateView.getSelView().getFilterTypeProgress());
                    }

                } else {
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        filterBar = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                    } else if (collageBitmaps != null && collageBitmaps.size() > 0 && collageBitmaps.get(0) != null && !collageBitmaps.get(0).isRecycled()) {
                        filterBar = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                    } else if (sourceUri != null) {
                        sourceBitmap = BitmapScaler.scale(SquareActivity.this, sourceUri, 1200);
                        filterBar = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                    }
                }

                // In single-photo mode the activity's last filter and strength are restored. The
                // slider is hidden for the filter types that have no strength; the same type list
                // appears three times in this listener and must be kept in step.
                if (!collageMode && filterBar != null && templateView != null && filterRes != null) {
                    filterBar.setCurrentType(filterTypeIndex);
                    GPUFilterType type = filterRes.getFilterType();
                    if ( type == GPUFilterType.NOFILTER
                            || type == GPUFilterType.DAT_LANDIAO
                            || type == GPUFilterType.ABAO || type == GPUFilterType.DAT_XIAOZHEN
                            || type == GPUFilterType.DAT_WEIMEI || type == GPUFilterType.DAT_QINGXIN
                            || type == GPUFilterType.DAT_FENNEN) {
                        filterBar.setSeekBarVisible(false);
                    } else {
                        filterBar.setSeekBarVisible(true);
                    }
                    filterBar.setProgress(filterProgress);
                }
                // When no branch above found an image, there is no bar to show and the method
                // stops.
                if (null == filterBar) return;

                filterBar.setOnFilterBarViewListener(new SquareFilterBarView2.OnFilterBarViewListener() {
                    @Override
                    public void onStopTrackingTouch(int result) {
                        // Releasing the slider with no filter, or with NOFILTER, does nothing.
                        if (filterRes == null || filterRes.getFilterType() == GPUFilterType.NOFILTER) {
                            return;
                        }

                        if (collageMode) {
                            if (filterRes != null) {
                                // Collage builds a new filter at the released strength. For
                                // example, 40 gives a mix of 0.4. That value is stored on the cell
                                // so the bar shows it when the cell is selected again.
                                GPUImageFilter filter = FilterApplier.createFilter(SquareActivity.this, filterRes.getFilterType());
                                filter.setMix(result / 100f);
                                if (templateView != null) {
                                    templateView.setFilter(filter);
                                    templateView.dismissPopup();

                                    templateView.getSelView().setFilterTypeProgress(result);
                                }
                            }
                        } else {
                            if (imageView != null) {
                                // Single-photo mode reapplies the current filter with result /
                                // 100f as its strength.
                                imageView.setFilter(filterRes, result / 100f, new FilterCallback() {
                                    @Override
                                    public void postException(String msg) {

                                    }

                                    @Override
                                    public void postFinished() {
                                    }
                                });
                                // 此处如果所选不是空滤镜，则打标记
                                applyEffect(UsedEffectType.FILTEREFFECT);
                            }
                        }
                    }

                    @Override
                    public void onProgressChanged(int progress) {
                        // While dragging, the percentage is shown in the large message view, but
                        // only when the slider is visible.
                        if (filterBar != null && filterBar.getSeekBarStatus() == true) {
                            String message = " " + progress + " ";
                            showMessage(message);
                        }
                    }

                    @Override
                    public void resourceFilterChanged(WBRes resource, String resourceLocalPath, int resourceThumbIndex, int typeIndex) {
                        if (resource != null) {
                            FilterResource filterRes = (FilterResource) resource;
                            GPUFilterType type = filterRes.getFilterType();
                            // The local variable shadows the field, so the field is written
                            // through SquareActivity.this.
                            SquareActivity.this.filterRes = filterRes;
                            // 做这个判断是为了防止有滤镜类型没有强度滤镜
                            if (type == GPUFilterType.NOFILTER
                                    || type == GPUFilterType.DAT_LANDIAO
                                    || type == GPUFilterType.ABAO
                                    || type == GPUFilterType.DAT_XIAOZHEN
                                    || type == GPUFilterType.DAT_WEIMEI
                                    || type == GPUFilterType.DAT_QINGXIN
                                    || type == GPUFilterType.DAT_FENNEN) {
                                filterBar.setSeekBarVisible(false);
                            } else {
                                filterBar.setSeekBarVisible(true);
                            }

                            if (collageMode) {
                                if (templateView != null) {
                                    // A new filter on a cell starts at full strength: the cell's
                                    // progress is set to 100, and the slider copies it only for
                                    // filter types that have a strength.
                                    templateView.setFilter(filterRes);
                                    templateView.dismissPopup();
                                    templateView.getSelView().setFilterTypeIndex(typeIndex);
                                    templateView.getSelView().setFilterTypeProgress(100);
                                }

                                if (type != GPUFilterType.NOFILTER
                                        && type != GPUFilterType.DAT_LANDIAO
                                        && type != GPUFilterType.ABAO
                                        && type != GPUFilterType.DAT_XIAOZHEN
                                        && type != GPUFilterType.DAT_WEIMEI
                                        && type != GPUFilterType.DAT_QINGXIN
                                        && type != GPUFilterType.DAT_FENNEN) {
                                    filterBar.setProgress(templateView.getSelView().getFilterTypeProgress());
                                }
                            } else {
                                // filterProgress / 100 is integer division. Since filterProgress
                                // has just been set to 100, it passes 1, which is full strength.
                                // NOFILTER clears the filter with null arguments instead.
                                filterTypeIndex = typeIndex;
                                // 当换另一个滤镜的时候，进度默认为100
                                filterProgress = 100;
                                if (imageView != null) {
                                    if (filterRes.getFilterType() == GPUFilterType.NOFILTER)
                                        imageView.setFilter(null, 0, null);
                                    else
                                        imageView.setFilter(filterRes, filterProgress / 100, new FilterCallback() {
                                            @Override
                                            public void postException(String msg) {
                                            }

                                            @Override
                                            public void postFinished() {
                                            }
                                        });

                                    applyEffect(UsedEffectType.FILTEREFFECT);
                                }
                            }
                        }
                    }
                });

                // Centred, added once, and slid up from 90 dp.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) filterBar.getLayoutParams();
                if (lp == null) lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                if (toolbarContainer.indexOfChild(filterBar) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarContainer.addView(filterBar, lp);
                    resetToolbar.setVisibility(View.VISIBLE);
                }
                filterBar.startAnimation(getTranslateAnimation(90));
                setToolSelected(R.id.square_filter);
            }
        }
    }

    /**
     * Links the text layer's sticker view and the sticker canvas in both directions before adding
     * text, so text and stickers share one canvas. The view is cast to ISShowTextStickerView.
     */
    class TextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clearToolSelection();
            findViewById(R.id.square_text).setSelected(true);

            if (imageView != null) {
                ShowTextStickerView showTextView = (ISShowTextStickerView) textView.getShowTextView();
                stickerCanvas.setStickerCallBack(showTextView);
                showTextView.setStickerCanvasView(stickerCanvas);
            }

            textView.addText();
        }
    }

    /**
     * Unlike the other tools, it does not close the open panel; showStickerBar adds a new bar
     * every time.
     */
    class StickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clearToolSelection();
            findViewById(R.id.square_sticker).setSelected(true);

            showStickerBar();
        }
    }

    /**
     * Tracks the fill button on the bottom bar, separately from the edit bar's fill indicator.
     */
    boolean fillOn = false;

    /**
     * Works in two stages. If the top toolbar holds the collage tuning bar, only that bar is
     * removed and the method returns. Otherwise the bottom buttons come back, every bar is
     * released and cleared, and resetBackgroundState runs. Every call in this class passes true.
     */
    private void closeToolPanel(boolean hideCancel) {
        if (((FrameLayout) findViewById(R.id.square_toolbartop)).getChildCount() > 0) {
            ((FrameLayout) findViewById(R.id.square_toolbartop)).removeAllViews();
            return;
        }

        if (collageMode) {
            // The fill, feather and blur variants, and the overlap button, act only on imageView,
            // so they are hidden while a collage is shown.
            findViewById(R.id.square_fill_container).setVisibility(View.GONE);
            findViewById(R.id.squaretool_bottom_feather).setVisibility(View.GONE);
            findViewById(R.id.squaretool_bottom_dblur).setVisibility(View.GONE);
            findViewById(R.id.squaretool_bottom_tblur).setVisibility(View.GONE);
            findViewById(R.id.squaretool_bottom_overlap).setVisibility(View.GONE);
        } else {
            findViewById(R.id.square_fill_container).setVisibility(View.VISIBLE);
            findViewById(R.id.squaretool_bottom_feather).setVisibility(View.VISIBLE);
            findViewById(R.id.squaretool_bottom_dblur).setVisibility(View.VISIBLE);
            findViewById(R.id.squaretool_bottom_tblur).setVisibility(View.VISIBLE);
            findViewById(R.id.squaretool_bottom_overlap).setVisibility(View.VISIBLE);
        }

        resetToolbar.setVisibility(View.INVISIBLE);
        findViewById(R.id.square_bottom_layout).setVisibility(View.VISIBLE);
        if (hideCancel) {
            toolbarContainer.removeAllViews();
        }

        resetBackgroundState();

        if (borderBar != null) {
            borderBar.release();
            borderBar = null;
        }

        if (editBar != null) {
            editBar = null;
        }

        if (filterBar != null) {
            filterBar.release();
            filterBar = null;
        }

        if (adjustBar != null) {
            // The adjust bar is reset before the reference is dropped.
            adjustBar.onAdjustReset();
            adjustBar = null;
        }

        if (horizonList != null) {
            horizonList.release();
            horizonList = null;
        }

        // Dropping the tuning bar makes onSameItemClicked build a new one seeded from the
        // template.
        if (templateAdjustBar != null) templateAdjustBar = null;

        // Ends the collage filter sync that the cell tap callback performs.
        filterOn = false;
        if (bgGroupBar != null) {
            bgGroupBar.release();
            bgGroupBar = null;
        }
        if (stickerBar != null) {
            stickerBar.dispose();
            stickerBar = null;
        }
    }

    /**
     * Applies the picked colour as a solid background to the single-photo canvas only, whatever
     * the mode.
     */
    @Override
    public void onColorChanged(int newColor) {
        {
            ColorDrawable d = new ColorDrawable(newColor);
            imageView.setSquareBackground(d, SizeViewRename.BGType.COLOR);
        }
    }

    /**
     * Reads a counter stored as a string, adds 1 and saves it while the result is below 3. For
     * example, "1" becomes "2". When the value is missing it counts from 0. Every path, including
     * a parse failure, finishes the activity.
     */
    private void showExitAd() {
        try {
            String squareStr = EffectStorage.getString(this, "SquarePhotoAdmobPop", "pop_square");
            int times = Integer.parseInt(squareStr == null ? "0" : squareStr);
            times++;
            if (times < 3) {
                EffectStorage.putString(this, "SquarePhotoAdmobPop", "pop_square", String.format("%d", times));
                finish();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Shows text in the large message view with size 72 and the show_message_view background.
     */
    private void showMessage(String msg) {
        messageView.setTextSize(72);
        messageView.setMessage(msg, 500, 1000);
        messageView.setBackgroundResource(R.drawable.show_message_view);
        messageView.display();
    }

    /**
     * Makes the tool strip eight buttons wide, with 5.5 buttons fitting on screen. For example, a
     * 1080 px screen gives 1080 / 5.5 * 8 = 1570 px in total, or 196 px per button. It also shows
     * the text and sticker layers again.
     */
    private void setToolbarWidths() {
        int inValue = (int) (DensityUtil.getScreenWidth(this) / 5.5f * 8);
        findViewById(R.id.squareTools).getLayoutParams().width = inValue;
        findViewById(R.id.square_fill_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_collage_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_colorfulbg_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_adjust_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_filter_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_edit_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_sticker_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_text_container).getLayoutParams().width = inValue / 8;

        textView.setVisibility(View.VISIBLE);
        stickerCanvas.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: textView and stickerCanvas must be found before setToolbarWidths uses them,
     * and initTemplateView must run before onCreate reads templateView's layout params.
     */
    private void initView() {
        filterBitmap = AssetBitmapLoader.load(getResources(), "filter/filter.jpg");

        resetToolbar = (FrameLayout) findViewById(R.id.square_resettoolbar);
        resetToolbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeToolPanel(true);
            }
        });

        // 返回按钮
        findViewById(R.id.square_back).setOnClickListener(new BackClickListener());
        // 分享按钮
        findViewById(R.id.square_share).setOnClickListener(new ShareClickListener());

        // 底部bar的按钮
        findViewById(R.id.square_fill_container).setOnClickListener(new View.OnClickListener() {

            // Ignored in collage mode. Otherwise it flips the fill button's selection and the
            // canvas display type together.
            @Override
            public void onClick(View v) {
                if (collageMode)
                    return;
                if (fillOn) {
                    findViewById(R.id.square_fill).setSelected(false);
                    fillOn = false;
                } else {
                    findViewById(R.id.square_fill).setSelected(true);
                    fillOn = true;
                }
                imageView.toggleDisplayType();
            }
        });
        findViewById(R.id.square_collage_container).setOnClickListener(new CollageClickListener());
        findViewById(R.id.square_colorfulbg_container).setOnClickListener(new ColorfulBgClickListener());
        findViewById(R.id.square_edit_container).setOnClickListener(new EditClickListener());
        findViewById(R.id.square_filter_container).setOnClickListener(new FilterClickListener());
        findViewById(R.id.square_adjust_container).setOnClickListener(new AdjustClickListener());
        findViewById(R.id.square_text_container).setOnClickListener(new TextClickListener());
        findViewById(R.id.square_sticker_container).setOnClickListener(new StickerClickListener());

        squareBar = (SquareBar) findViewById(R.id.squarebar);
        squareBar.setClickListener(new SquareBar.SquareBarListener() {

            @Override
            public void onItemSelected(SquareBar.SquareBarItem which, int level) {
                // Reset paints the background white in the current mode and clears every tool and
                // background flag, so the next tap on any style turns it on.
                if (which == SquareBar.SquareBarItem.Reset) {
                    if (collageMode) {
                        templateView.resetBackground();
                        templateView.setBackgroundColor(0xFFFFFFFF);
                    } else {
                        resetBackgroundState();

                        ColorDrawable colorbg = new ColorDrawable(0xffffffff);
                        imageView.backgroundColor = 0xffffffff;
                        imageView.setSquareBackground(colorbg, SizeViewRename.BGType.COLOR);
                    }
                    blurToolOn = false;
                    mosaicToolOn = false;
                    shadowToolOn = false;
                    featherToolOn = false;
                    dblurToolOn = false;
                    tblurToolOn = false;
                    overlapToolOn = false;

                    blurBgOn = false;
                    mosaicBgOn = false;
                    shadowBgOn = false;
                    strawBgOn = false;
                    featherBgOn = false;
                }
                if (which == SquareBar.SquareBarItem.Blur) {
                    // In collage mode a tap on blur turns blur on at 0.2 and clears the mosaic,
                    // straw and feather background flags. A tap while blur is on resets the
                    // background to white.
                    if (collageMode) {
                        if (!blurBgOn) {
                            blurBgOn = true;
                            mosaicBgOn = false;
                            strawBgOn = false;
                            featherBgOn = false;
                            if (templateView != null) {
                                templateView.setBlurBackground(0.2f);
                            }
                        } else {
                            blurBgOn = false;
                            templateView.resetBackground();
                            templateView.setBackgroundColor(0xFFFFFFFF);
                        }
                    } else {
                        if (!blurToolOn) {
                            blurToolOn = true;
                            mosaicToolOn = false;
                            dblurToolOn = false;
                            tblurToolOn = false;
                            // Marks the frosted-glass slot, which clears the other background
                            // slots in setEffectFlag.
                            setEffectFlag(UsedEffectType.FROSTEDGLASSEFFECT, true);
                            // Zooms to 0.98 only once. needsCrop then stays true, so later taps do
                            // not keep shrinking the photo.
                            if (!needsCrop) {
                                imageView.setZoom(0.98f);
                                needsCrop = true;
                            }

                            blurOn = false;
                            if (imageView != null) {
                                imageView.setBlurBackground(0.2f);
                            }

                            // The slider is set to 20 to match the 0.2 blur just applied; its stop
                            // handler maps progress p to p / 100.
                            seekBar.setMax(100);
                            seekBar.setProgress(20);
                        } else {
                            blurToolOn = false;
                            resetBackgroundState();
                            ColorDrawable colorbg = new ColorDrawable(0xffffffff);
                            imageView.backgroundColor = 0xffffffff;
                            imageView.setSquareBackground(colorbg, SizeViewRename.BGType.COLOR);
                        }
                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.invalidate();
                    }
                }
                if (which == SquareBar.SquareBarItem.Mosaic) {
                    // In collage mode mosaic starts at level 4 and excludes blur, straw and
                    // feather on the background; a second tap resets to white.
                    if (collageMode) {
                        if (!mosaicBgOn) {
                            mosaicBgOn = true;
                            blurBgOn = false;
                            strawBgOn = false;
                            featherBgOn = false;
                            if (collageMode)
                                if (templateView != null) {
                                    // 拼接图的马赛克
                                    templateView.setMosicBackground(4);
                                }
                        } else {
                            mosaicBgOn = false;
                            templateView.resetBackground();
                            templateView.setBackgroundColor(0xFFFFFFFF);
                        }
                    } else {
                        if (!mosaicToolOn) {
                            mosaicToolOn = true;
                            blurToolOn = false;
                            dblurToolOn = false;
                            tblurToolOn = false;
                            // Uses the same one-time 0.98 zoom as blur.
                            if (!needsCrop) {
                                imageView.setZoom(0.98f);
                                needsCrop = true;
                            }

                            if (imageView != null) {
                                // 方形的马赛克
                                imageView.setMosaicBackground(4);
                            }
                            applyEffect(UsedEffectType.MOSAICEFFECT);
                        } else {
                            mosaicToolOn = false;
                            resetBackgroundState();
                            ColorDrawable colorbg = new ColorDrawable(0xffffffff);
                            imageView.backgroundColor = 0xffffffff;
                            imageView.setSquareBackground(colorbg, SizeViewRename.BGType.COLOR);
                        }
                    }
                }
                // Shadow, feather and overlap are exclusive edge styles on the single photo.
                // Turning one on switches the other two off, both in the flags and in the view. A
                // shadow of 15 is on and 0 is off.
                if (which == SquareBar.SquareBarItem.Shadow) {
                    if (collageMode) {
                        if (!shadowBgOn) {
                            shadowBgOn = true;
                            templateView.setShadow(true);
                        } else {
                            shadowBgOn = false;
                            templateView.setShadow(false);
                        }
                    } else {
                        if (!shadowToolOn) {
                            shadowToolOn = true;
                            featherToolOn = false;
                            overlapToolOn = false;
                            imageView.setShadow(15);
                            imageView.setFeatherBitmap(false);
                            imageView.setOverlapping(false);
                        } else {
                            shadowToolOn = false;
                            imageView.setShadow(0);
                        }
                    }
                }

                if (which == SquareBar.SquareBarItem.Feather) {
                    if (!collageMode) {
                        if (!featherToolOn) {
                            featherToolOn = true;
                            shadowToolOn = false;
                            overlapToolOn = false;
                            imageView.setShadow(0);
                            imageView.setOverlapping(false);
                            imageView.setFeatherBitmap(true);
                        } else {
                            featherToolOn = false;
                            imageView.setFeatherBitmap(false);
                        }
                    }
                }

                // Dblur and Tblur each exclude the other, as well as blur and mosaic. Here only
                // those flags are cleared, so the next tap on one of them turns it on.
                if (which == SquareBar.SquareBarItem.Dblur) {
                    if (!collageMode) {
                        if (!dblurToolOn) {
                            dblurToolOn = true;
                            tblurToolOn = false;
                            blurToolOn = false;
                            mosaicToolOn = false;
                            imageView.setDblur(true);
                        } else {
                            dblurToolOn = false;
                            imageView.setDblur(false);
                        }
                    }
                }

                if (which == SquareBar.SquareBarItem.Tblur) {
                    if (!collageMode) {
                        if (!tblurToolOn) {
                            dblurToolOn = false;
                            tblurToolOn = true;
                            blurToolOn = false;
                            mosaicToolOn = false;
                            imageView.setTblur(true);
                        } else {
                            tblurToolOn = false;
                            imageView.setTblur(false);
                        }
                    }
                }

                if (which == SquareBar.SquareBarItem.Overlap) {
                    if (!collageMode) {
                        if (!overlapToolOn) {
                            overlapToolOn = true;
                            shadowToolOn = false;
                            featherToolOn = false;
                            imageView.setShadow(0);
                            imageView.setFeatherBitmap(false);
                            imageView.setOverlapping(true);
                        } else {
                            overlapToolOn = false;
                            imageView.setOverlapping(false);
                        }
                    }
                }
            }
        });

        colorBarContainer = (FrameLayout) findViewById(R.id.square_color_bar);
        toolbarContainer = (FrameLayout) findViewById(R.id.square_toolbar);

        textView = (ISInstaTextView) findViewById(R.id.instaTextView);

        AppInitializer.init(this);

        // dp50 is the fixed offset added to the centred square's top edge below.
        int dp50 = DensityUtil.dpToPx(SquareActivity.this, 50);
        // contentHeight is the height left after 260 dp of bars, raised to the screen width if
        // smaller, so the content area always fits a full-width square. For example a
        // 1080 x 1920 screen at density 3 gives 1920 - 780 = 1140.
        int screenWidth = DensityUtil.getScreenWidth(this);
        int contentHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dpToPx(SquareActivity.this, 260);
        if (contentHeight < screenWidth) {
            contentHeight = screenWidth;
        }

        findViewById(R.id.square_pic_content).getLayoutParams().height = contentHeight;
        canvasHeight = contentHeight;
        findViewById(R.id.squareImageView).getLayoutParams().height = screenWidth;

        // Centres the square inside the content area and then moves it 50 dp down. In the 1080 x
        // 1920 example at density 3 this gives (1140 - 1080) / 2 + 150 = 180 px, so the text area
        // spans y 180 to 1260.
        int topMarign = (canvasHeight - screenWidth) / 2 + dp50;
        RectF r = new RectF(0, topMarign, screenWidth, screenWidth + topMarign);
        textView.setTextSize(r);
        findViewById(R.id.squareImageView).requestLayout();

        // The sticker canvas covers exactly the screen-wide square.
        stickerCanvas = (StickerCanvasView) findViewById(R.id.sticker_canvas_view);
        stickerCanvas.setup();
        stickerCanvas.getLayoutParams().width = screenWidth;
        stickerCanvas.getLayoutParams().height = screenWidth;

        // A transparent view placed over the square. Its touch listener returns false, so touches
        // still reach the views below.
        View view = findViewById(R.id.square_top_touch_view);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)view.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenWidth;
        lp.topMargin = topMarign;
        findViewById(R.id.square_top_touch_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        imageView = (SizeViewRename) findViewById(R.id.squareImageView);
        imageView.setSizeRotationEnable(true);
        imageView.setSizeScaleEnable(true);

        // A single parameter with value 0.0 is the neutral starting group for the adjust bar.
        List<FilterParam> list = new LinkedList<>();
        list.add(new FilterParam(0.0f));
        filterGroup = new FilterGroup(list);
        initTemplateView();

        messageView = (ShowMessage) findViewById(R.id.show_message);

        // Kept when already set, such as when setSourceBitmap has filled it before initView runs.
        if (selectedPaths == null) selectedPaths = new ArrayList<>();

        blurToolOn = false;
        shadowToolOn = false;

        blurOn = false;
        needsCrop = false;

        Analytics.logEvent(this, "background");

        setToolbarWidths();

        // Only releasing the slider acts. In blur mode progress p gives a blur of p / 100;
        // otherwise mosaic uses (p + 1) * 2. For example, 20 gives 0.2, and 50 gives a mosaic
        // level of 102.
        seekBar = (SeekBar) findViewById(R.id.square_seekBar);
        seekBar.setMax(100);
        seekBar.setProgress(50);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (blurToolOn == true) {
                    if (collageMode) {
                        if (templateView != null) {
                            templateView.setBlurBackground(progress / 100.0f);
                        }
                        return;
                    }

                    float radio = progress / 100.0f;
                    if (imageView != null) imageView.setBlurBackground(radio);
                } else {
                    if (collageMode) {
                        if (templateView != null) {
                            // 拼接图的马赛克
                            templateView.setMosicBackground((progress + 1) * 2);
                        }
                        return;
                    }
                    // In single-photo mode the mosaic change needs mosaicToolOn; the collage
                    // branch above has no such check.
                    if (imageView != null && mosaicToolOn) {
                        // 方形的马赛克
                        imageView.setMosaicBackground((progress + 1) * 2);
                    }
                }
            }
        });
    }

    /**
     * Uses the same widths as setToolbarWidths but leaves the text and sticker layers as they are.
     */
    private void setCollageViewLayout() {

        int inValue = (int) ((float) DensityUtil.getScreenWidth(this) / 5.5f * 8);
        findViewById(R.id.squareTools).getLayoutParams().width = inValue;
        findViewById(R.id.square_fill_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_collage_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_colorfulbg_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_adjust_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_filter_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_edit_container).getLayoutParams().width = inValue / 8;

        findViewById(R.id.square_text_container).getLayoutParams().width = inValue / 8;
        findViewById(R.id.square_sticker_container).getLayoutParams().width = inValue / 8;

    }

    /**
     * Slides up from top dp below the final place to rest, over 200 ms. The overload below takes
     * its duration as a parameter.
     */
    private TranslateAnimation getTranslateAnimation(int top) {
        int height = DensityUtil.dpToPx(SquareActivity.this, top);
        TranslateAnimation a = new TranslateAnimation(0, 0, height, 0);
        a.setDuration(200);
        return a;
    }

    private TranslateAnimation getTranslateAnimation(int top, int time) {
        int height = DensityUtil.dpToPx(SquareActivity.this, top);
        TranslateAnimation a = new TranslateAnimation(0, 0, height, 0);
        a.setDuration(time);
        return a;
    }

    /**
     * Back is consumed and sent to showExitAd; any other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitAd();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds a new sticker bar on every call and adds it without an indexOfChild check. The bar is
     * 150 dp tall and slides in over 400 ms.
     */
    public void showStickerBar() {
        stickerBar = new ViewStickerBar(SquareActivity.this, null);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) stickerBar.getLayoutParams();
        int height = DensityUtil.dpToPx(SquareActivity.this, 150);
        if (lp == null) lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        lp.bottomMargin = DensityUtil.dpToPx(SquareActivity.this, 0);
        lp.gravity = Gravity.CENTER;
        stickerBar.setLayoutParams(lp);

        findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
        toolbarContainer.addView(stickerBar);
        resetToolbar.setVisibility(View.VISIBLE);

        stickerBar.startAnimation(getTranslateAnimation(150, 400));
        // An empty click listener makes the bar clickable, so taps on it are not passed to the
        // views behind.
        stickerBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        stickerBar.setStickerOnClickListener(new ViewStickerBar.OnStickerChangedListener() {

            @Override
            public void backOnClick() {

            }

            @Override
            public void resourceChanged(WBRes resource, String resourceLocalPath) {
                WBImageRes imageRes = (WBImageRes) resource;
                // Loads the sticker image asynchronously. Each target holds at most 8 stickers; a
                // 9th shows a toast and is dropped. A load failure is ignored.
                imageRes.getImageBitmap(SquareActivity.this, new WBImageRes.ImageLoadListener() {
                    @Override
                    public void onImageLoadFinish(Bitmap bitmap) {

                        if (collageMode && templateView != null) {
                            if (templateView.getStickerCount() >= 8) {
                                String message = getResources().getString(R.string.max_sticker_toast);
                                Toast.makeText(SquareActivity.this, message, Toast.LENGTH_LONG).show();
                                return;
                            }
                            templateView.addSticker(bitmap);
                        } else if (imageView != null) {
                            // As in the text tool, the text layer and the sticker canvas are
                            // linked before the sticker is added.
                            ISShowTextStickerView showTextView = (ISShowTextStickerView) textView.getShowTextView();
                            stickerCanvas.setStickerCallBack(showTextView);
                            showTextView.setStickerCanvasView(stickerCanvas);
                            if (showTextView.getStickerCount() >= 8) {
                                Toast.makeText(SquareActivity.this, R.string.max_sticker_toast, Toast.LENGTH_LONG).show();
                                return;
                            }
                            showTextView.addSticker(bitmap);
                        }

                    }

                    @Override
                    public void onImageLoadFailed() {

                    }
                });
            }
        });
    }

    /**
     * Finds the file path for a file or content URI and returns the longer side of the image, or
     * -1 if it cannot. Only the header is decoded, so no pixel memory is allocated. For example, a
     * 4000 x 3000 photo returns 4000.
     */
    private int getImageMaxSide(Uri uri) {
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                if (scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
                    path = uri.toString().substring(ContentResolver.SCHEME_FILE.length() + "://".length());
                } else if (scheme.equalsIgnoreCase(ContentResolver.SCHEME_CONTENT)) {
                    String tmpPathString = uri.toString();
                    int pos = 0;
                    int slashPos = -1;
                    while ((pos = tmpPathString.indexOf('/', pos)) >= 0) {
                        slashPos = pos;
                        pos++;
                    }
                    if (slashPos != -1) {
                        String imageId = tmpPathString.substring(slashPos + 1);
                        // A non-numeric id throws inside the try, and the result stays -1.
                        try {
                            ImageMediaItem item = queryImageMediaItem(Integer.parseInt(imageId));
                            if (item != null)
                                path = item.getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        int maxSize = -1;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap tmp = BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            // If decoding fails, the options report -1 for the sizes, so the result is -1 as well.
            maxSize = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
            recycleBitmap(tmp);
        }
        return maxSize;
    }

    /**
     * Clamps the decode size before cropping: above 1200 it becomes 960, or 1200 on high-memory
     * devices; below 300 it becomes 300; anything else is kept. For example, 4000 becomes 960 and
     * 250 becomes 300. An unknown size or a null URI shows a toast and finishes.
     */
    private void loadImageFromUri(Uri sourceUri) {
        if (sourceUri == null) {
            Toast.makeText(this, getResources().getString(R.string.loadPicFailure), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        showProcessDialog();
        int maxSize = getImageMaxSide(sourceUri);
        if (maxSize != -1) {
            if (maxSize > 1200) {
                if (SquareMakerApplication.isHighMemoryDevice == false)
                    maxSize = 960;
                else
                    maxSize = 1200;
            } else if (maxSize < 300)
                maxSize = 300;

            loadCroppedBitmap(sourceUri, maxSize);
        } else {
            dismissProcessDialog();
            Toast.makeText(this, getResources().getString(R.string.loadPicFailure), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Crops asynchronously and closes the dialog opened by loadImageFromUri. A null or recycled
     * result finishes the activity; a non-square result sets needsCrop.
     */
    private void loadCroppedBitmap(Uri uri, int maxSize) {
        BitmapCropper.crop(SquareActivity.this, uri, maxSize, new CropCallback() {
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                dismissProcessDialog();
                Log.i("SquareMaker", "Reload Src Bitmap");
                sourceBitmap = bitmap;
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    imageView.setPictureImageBitmap(sourceBitmap, false);
                    if (sourceBitmap.getWidth() != sourceBitmap.getHeight())
                        needsCrop = true;
                }
                else
                    finish();
            }
        });
    }

    /**
     * Used when the first crop finishes. Besides showing the bitmap, it records it as collage slot
     * one and adds its URI to selectedPaths once. A null or recycled bitmap is stored but not
     * used.
     */
    private void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        if (sourceBitmap == null || sourceBitmap.isRecycled() )
            return;

        imageView.setPictureImageBitmap(sourceBitmap);
        if (sourceBitmap.getWidth() != sourceBitmap.getHeight())
            needsCrop = true;

        if (collageBitmaps == null)
            collageBitmaps = new ArrayList<>();
        collageBitmaps.add(sourceBitmap);
        if (selectedPaths == null)
            selectedPaths = new ArrayList<>();
        // Skips duplicates by URI, so repeated loads of the same photo add it only once.
        if (selectedPaths.contains(sourceUri) == false)
            selectedPaths.add(sourceUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);
        {
            ViewGroup vg = (ViewGroup) findViewById(R.id.square_share);
            SaveBtnTest.testSaveBtn(vg);

        }

        Intent intent = getIntent();
        // With no "SelectPicturePath" extra, nothing is loaded and the screen opens empty.
        sourceUri = intent.getParcelableExtra("SelectPicturePath");
        if (sourceUri != null) {

            ImageMediaItem item = (ImageMediaItem) intent.getSerializableExtra("mediaItem");
            // The application-wide media list is reset to hold only the incoming item; the collage
            // code later treats it as slot one.
            SquareMakerApplication.items.clear();
            SquareMakerApplication.items.add(item);
            // Crops to 720 px, or 1080 px on high-memory devices.
            int max = 720;
            if (SquareMakerApplication.isHighMemoryDevice == true) max = 1080;
            BitmapCropper.crop(SquareActivity.this, sourceUri, max, new CropCallback() {
                @Override
                public void onBitmapCropFinish(Bitmap bitmap) {
                    setSourceBitmap(bitmap);
                    if (null != bitmap && !bitmap.isRecycled()) {
                        // After a successful crop, the photo's palette is stored in ImageStats'
                        // static fields.
                        ColorArt metrics = new ColorArt(bitmap);
                        ImageStats.backgroundColor = metrics.getBackgroundColor();
                        ImageStats.primaryColor = metrics.getPrimaryColor();
                        ImageStats.secondaryColor = metrics.getSecondaryColor();
                        ImageStats.detailColor = metrics.getDetailColor();
                    }
                }
            });
        }
        initView();

        // Makes the collage area a screen-wide square and records its size for setCollageStyle.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) templateView.getLayoutParams();
        lp.width = DensityUtil.getScreenWidth(this);
        lp.height = DensityUtil.getScreenWidth(this);
        collageWidth = lp.width;
        collageHeight = lp.height;

        // With enough room and the config flag set, the content area moves down 100 dp.
        if (hasEnoughScreenSpace(this) && AppConfig.topOffsetEnabled == true) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.square_pic_content).getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(this, 100);
        }

    }

    /**
     * True when the height left after both bars and the square is at least 115 dp. For example,
     * 1920 - 150 - 300 - 1080 = 390 px against 345 px at density 3 gives true.
     */
    private boolean hasEnoughScreenSpace(Context context) {
        int screenHeight = DensityUtil.getScreenHeight(context);
        int screenWidth = DensityUtil.getScreenWidth(context);
        int topBarHeight = findViewById(R.id.square_topbar).getLayoutParams().height;
        int bottomBarHeight = findViewById(R.id.square_toolbar).getLayoutParams().height;
        int remainHeight = screenHeight - topBarHeight - bottomBarHeight - screenWidth;
        if (remainHeight >= DensityUtil.dpToPx(context, 115))
            return true;
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatches on the result code, not the request code.
        if (resultCode == 257) {
            returnedFromResult = true;
        } else if (resultCode == REQUEST_CODE_ADJUST || resultCode == REQUEST_CODE_FILTER) {
            // The other screen passes its result through the application's shared bitmap. A new
            // bitmap replaces sourceBitmap, the old one is recycled and the matching effect is
            // flagged. The shared slot is always cleared afterwards.
            Bitmap bitmap = SquareMakerApplication.getSharedBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                if (bitmap != sourceBitmap) {
                    if (imageView != null)
                        imageView.setPictureImageBitmap(bitmap, false);
                    recycleBitmap(sourceBitmap);
                    sourceBitmap = bitmap;
                    if (resultCode == REQUEST_CODE_ADJUST) {
                        applyEffect(UsedEffectType.ADJUSTEFFECT);
                    } else {
                        applyEffect(UsedEffectType.FILTEREFFECT);
                    }
                }
                SquareMakerApplication.setSharedBitmap(null);
            }
        } else if (resultCode == REQUEST_CODE_COLLAGE) {
            if (data == null)
                return;
            // Every returned URI replaces both selectedPaths and the list to crop.
            List<String> uriList = data.getStringArrayListExtra("uris");
            if (uriList.size() <= 0)
                return;

            if (selectedPaths == null)
                selectedPaths = new ArrayList<Uri>();
            selectedPaths.clear();

            List<Uri> imageUris = new ArrayList<Uri>();
            for (int i = 0; i < uriList.size(); i++) {
                selectedPaths.add(Uri.parse(uriList.get(i)));
                imageUris.add(Uri.parse(uriList.get(i)));
            }

            if (templateView != null) {
                templateView.recycleImages();
            }
            // The crop size is chosen from the number of images the template needs; see
            // getCollageCropSize.
            CollageCropHelper.crop(this, imageUris, getCollageCropSize(960, templateView.getTotalNeedBitmapCount()), new CollageCropHelper.CropListener() {
                @Override
                public void onBitmapCropSuccess(List<Bitmap> bitmaps) {
                    if (collageBitmaps == null)
                        collageBitmaps = new ArrayList<>();

                    // On success, the single-photo view, the source and all old collage bitmaps
                    // are freed before the new set is taken. Removing index 0, count times,
                    // empties the list.
                    int count = collageBitmaps.size();
                    if (imageView != null)
                        imageView.clear();
                    recycleBitmap(sourceBitmap);
                    for (int i = 0; i < count; i++) {
                        recycleBitmap(collageBitmaps.remove(0));
                    }
                    collageBitmaps.clear();

                    collageBitmaps.addAll(bitmaps);

                    if (collageBitmaps == null || collageBitmaps.size() < 1) {
                        dismissProcessDialog();
                        return;
                    }

                    // With a single image, the template provider is rebuilt to that image's size,
                    // or without a size when the bitmap reports no width, and the open picker
                    // switches to it.
                    if (collageBitmaps.size() == 1) {
                        // 裁切后创建模板管理
                        if (bitmaps.get(0) != null && bitmaps.get(0).getWidth() > 0) {
                            templateManager = new CollageTemplateProvider(
                                    SquareActivity.this,
                                    collageBitmaps.size(),
                                    bitmaps.get(0).getWidth(),
                                    bitmaps.get(0).getHeight());
                        } else {
                            templateManager = new CollageTemplateProvider(
                                    SquareActivity.this,
                                    collageBitmaps.size());
                        }
                        if (horizonList != null) {
                            // 重新设置模板管理
                            horizonList.setManager(templateManager);
                        }
                    }
                    withTemplateAndCollage();
                    dismissProcessDialog();
                }

                @Override
                public void onBitmapCriopFaile() {
                    dismissProcessDialog();
                }

                @Override
                public void onBitmapCropStart() {
                    showProcessDialog();
                }
            });

        } else if (resultCode == REQUEST_CODE_CAMERA) {

        } else if (resultCode == 273) {
            // Result code 273 returns to HomeActivity, clearing the activities above it, and
            // closes this one.
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (resultCode == REQUEST_CODE_ADD_PHOTO_COLLAGE_EFFECT) {
            // Like the adjust result, except that when no usable bitmap comes back the current
            // source is shown again, or the activity finishes if there is none.
            Bitmap bitmap = SquareMakerApplication.getSharedBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                if (imageView == null || sourceBitmap == null || sourceBitmap.isRecycled()) {
                    finish();
                } else {
                    imageView.setPictureImageBitmap(sourceBitmap, false);
                }
                return;
            }
            if (bitmap != sourceBitmap) {
                if (imageView != null) {
                    imageView.setPictureImageBitmap(bitmap, false);
                }
                recycleBitmap(sourceBitmap);
                sourceBitmap = bitmap;
            }
            SquareMakerApplication.setSharedBitmap(null);
        }
    }

    /**
     * Skips null and already recycled bitmaps, so any field can be passed at any time.
     */
    private void recycleBitmap(Bitmap b) {
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
    }

    /**
     * Panels are closed first so the bars release before the bitmaps they may show are freed. The
     * source is recycled only when the application reports isEnabled(); the shared bitmap, output,
     * views, template images and collage bitmaps follow, and the application media list is emptied
     * last.
     */
    @Override
    protected void onDestroy() {
        lastSelectedView = null;
        closeToolPanel(true);

        if (SquareMakerApplication.isEnabled()) recycleBitmap(sourceBitmap);
        // Reuses the sourceBitmap field to hold any leftover shared bitmap, which is then cleared
        // from the application and recycled.
        sourceBitmap = SquareMakerApplication.getSharedBitmap();
        if (sourceBitmap != null) {
            SquareMakerApplication.setSharedBitmap(null);
            recycleBitmap(sourceBitmap);
        }

        recycleBitmap(outputBitmap);

        if (bgBar != null) {
            ((FrameLayout) findViewById(R.id.square_bg_container)).removeAllViews();
            bgBar.release();
            bgBar = null;
        }
        toolbarContainer.removeAllViews();
        if (borderBar != null) {
            borderBar.release();
            borderBar = null;
        }

        if (editBar != null) {
            editBar = null;
        }

        if (imageView != null) {
            imageView.release();
            resetBackgroundState();
        }

        if (textView != null) {
            textView.releaseViews();
            textView = null;
        }
        if (stickerBar != null) {
            stickerBar.dispose();
            stickerBar = null;
        }
        if (templateView != null) {
            templateView.recycleAll();
            templateView.recycleImages();
            if (templateView.bitmapList != null) {
                for (int i = 0; i < templateView.bitmapList.size(); i++) {
                    Bitmap bitmap = (Bitmap) templateView.bitmapList.get(i);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }

        if (selectedPaths != null)
            selectedPaths.clear();

        // Removing index 0, count times, empties the list and recycles every bitmap.
        if (collageBitmaps != null) {
            int count = collageBitmaps.size();
            for (int i = 0; i < count; i++) {
                recycleBitmap(collageBitmaps.remove(0));
            }
        }
        SquareMakerApplication.items.clear();
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        // The template picker survives a pause; any other open panel is closed.
        if (horizonList == null) {
            toolbarContainer.removeAllViews();

            closeToolPanel(true);
        }
        if (borderBar != null) {
            borderBar.release();
            borderBar = null;
        }

        if (editBar != null) {
            editBar = null;
        }

        if (pendingLayoutRefresh) {
            if (imageView != null) imageView.clear();
            pendingLayoutRefresh = false;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the flag is cleared; nothing else here depends on it.
        if (returnedFromResult) {
            returnedFromResult = false;
        }

        if (horizonList == null) clearToolSelectedState();
    }

    /**
     * Also hides the seek bar and clears the fill button; clearToolSelection does neither.
     */
    void clearToolSelectedState() {
        findViewById(R.id.square_seekBar).setVisibility(View.INVISIBLE);
        findViewById(R.id.square_fill).setSelected(false);
        findViewById(R.id.square_collage).setSelected(false);
        findViewById(R.id.square_colorfulbg).setSelected(false);
        findViewById(R.id.square_edit).setSelected(false);
        findViewById(R.id.square_filter).setSelected(false);
        findViewById(R.id.square_adjust).setSelected(false);
        findViewById(R.id.square_sticker).setSelected(false);
        findViewById(R.id.square_text).setSelected(false);
    }

    /**
     * Selects the button for the given id, except the fill id, which clears its selection instead.
     * Unknown ids do nothing.
     */
    void setToolSelected(int resId) {
        if (resId == R.id.square_fill) {
            findViewById(R.id.square_fill).setSelected(false);
        } else if (resId == R.id.square_collage) {
            findViewById(R.id.square_collage).setSelected(true);
        } else if (resId == R.id.square_colorfulbg) {
            findViewById(R.id.square_colorfulbg).setSelected(true);
        } else if (resId == R.id.square_edit) {
            findViewById(R.id.square_edit).setSelected(true);
        } else if (resId == R.id.square_filter) {
            findViewById(R.id.square_filter).setSelected(true);
        } else if (resId == R.id.square_adjust) {
            findViewById(R.id.square_adjust).setSelected(true);
        } else if (resId == R.id.square_sticker) {
            findViewById(R.id.square_sticker).setSelected(true);
        } else if (resId == R.id.square_text) {
            findViewById(R.id.square_text).setSelected(true);
        }
    }

    private void clearToolSelection() {
        findViewById(R.id.square_collage).setSelected(false);
        findViewById(R.id.square_colorfulbg).setSelected(false);
        findViewById(R.id.square_edit).setSelected(false);
        findViewById(R.id.square_filter).setSelected(false);
        findViewById(R.id.square_adjust).setSelected(false);
        findViewById(R.id.square_sticker).setSelected(false);
        findViewById(R.id.square_text).setSelected(false);
    }

    /**
     * Returns the crop edge in pixels for the number of images the template needs, with smaller
     * sizes on low-memory devices. For example, 4 images give 600, or 400 on a low-memory device.
     * Counts outside 1 to 9 give 612. The first argument does not affect the result.
     */
    public int getCollageCropSize(int bitmapCount, int templateCount) {
        int result = 612;

        boolean highQuality = !SquareMakerApplication.isLowMemoryDevice;
        switch (templateCount) {
            case 1:
                result = highQuality ? 960 : 800;
                break;
            case 2:
                result = highQuality ? 800 : 600;
                break;
            case 3:
                result = highQuality ? 700 : 500;
                break;
            case 4:
                result = highQuality ? 600 : 400;
                break;
            case 5:
                result = highQuality ? 520 : 340;
                break;
            case 6:
                result = highQuality ? 460 : 300;
                break;
            case 7:
                result = highQuality ? 450 : 300;
                break;
            case 8:
                result = highQuality ? 430 : 280;
                break;
            case 9:
                result = highQuality ? 400 : 260;
                break;
        }

        return result;
    }

    /**
     * Keeps the collage canvas hidden until a template is chosen and connects its callbacks. A
     * cell tap syncs the open adjust and filter bars to that cell, and an empty cell opens the
     * multi-photo selector.
     */
    private void initTemplateView() {
        templateView = (TemplateView) findViewById(R.id.squareCollageTemplateView);
        templateView.setVisibility(View.INVISIBLE);

        templateView.setFilterOnClickListener(new TemplateView.FilterClickListener() {
        });
        templateView.itemClickListener = new TemplateView.ItemClickCallback() {
            @Override
            public void ItemClick(View view, String filterName) {
                if (adjustBar != null) {
                    adjustBar.setSquareAdjustParams(templateView.getSelView().getAdjustParams()); // 调色
                }
                // The filter bar is synced only while it is open in collage mode and only when a
                // different cell is tapped. The sync is delayed 100 ms on the main looper so the
                // new selection has settled.
                if (filterOn && filterBar != null) {
                    if (lastSelectedView != view) {
                        lastSelectedView = view;
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                filterBar.setCurrentType(templateView.getSelView().getFilterTypeIndex()); // 滤镜
                                filterBar.setProgress(templateView.getSelView().getFilterTypeProgress());
                            }
                        }, 100);
                    }
                }
            }
        };
        templateView.itemLongClickListener = new TemplateView.ItemLongClickCallback() {
            @Override
            public void ItemLongClick(View view, int index, String filterName) {
            }
        };

        templateView.setRequestAddBitmapListener(new CollageLibMaskImageViewTouch.OnRequestAddBitmapListener() {
            @Override
            public void onAddBitmap(int index) {
                // Asks the selector for every image the template needs and passes the source URI
                // as the first one; the result arrives through REQUEST_CODE_COLLAGE.
                int requestCount = templateView.getTotalNeedBitmapCount();
                Intent intent = new Intent(SquareActivity.this, CollageMultiPhotoSelectorActivity.class);
                intent.putExtra("RequestAddPictureCount", requestCount);
                intent.putExtra("firstBitmapPath", sourceUri);
                startActivityForResult(intent, REQUEST_CODE_COLLAGE);
            }
        });

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) templateView.getLayoutParams();
        lp.width = DensityUtil.getScreenWidth(this);
        lp.height = DensityUtil.getScreenWidth(this);
        collageWidth = lp.width;
        collageHeight = lp.height;
    }

    /**
     * Applies the chosen template, or the provider's first one, to the current collage bitmaps. A
     * provider for one image is created if none exists. Nothing is applied when there is no
     * template or no bitmap.
     */
    private void withTemplateAndCollage() {
        AssetItem cur;

        if (templateRes == null) {
            if (templateManager == null) {
                templateManager = new CollageTemplateProvider(SquareActivity.this, 1);
            }
            cur = templateManager.getRes(0);
        } else cur = templateRes;

        if (cur == null) {
            Map<String, String> eventProperties = new HashMap<>();
            eventProperties.put("TemplateResIsNull", "TemplateResIsNull_" + collageBitmaps.size());
        }
        if (cur != null && collageBitmaps.size() > 0) {
            templateView.collageCount = collageBitmaps.size();
            templateView.setCollageStyle(cur, collageHeight, collageWidth);
            templateView.setBitmapList(collageBitmaps);
            templateView.setCollageImages(collageBitmaps, true);
        }
    }

    /**
     * Looks up one image in MediaStore by numeric id and builds an ImageMediaItem from the first
     * row. It returns null when no row matches or when any step throws. The cursor is closed in
     * finally on every path.
     */
    public ImageMediaItem queryImageMediaItem(int imageId) {
        ImageMediaItem item = null;
        Cursor cursor = null;
        try {
            ContentResolver cr = SquareMakerApplication.getAppContext().getContentResolver();
            String columns[] = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.ORIENTATION,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DATE_MODIFIED
            };

            StringBuffer selection = new StringBuffer();

            //图像id
            String templeSelection = "(" + MediaStore.Images.ImageColumns._ID + " = " + imageId + "" + ")";
            selection.append(templeSelection);

            cursor = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns,
                    selection.toString(),
                    null,
                    null);

            // Only the columns read here are filled in. The bucket columns use getColumnIndex,
            // while the others throw if missing.
            if (cursor.moveToFirst()) {
                int _ID = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
                int BUCKET_ID = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int BUCKET_DISPLAY_NAME = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int DATA = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                int ORIENTATION = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION);
                int DATE_ADDED = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
                item = new ImageMediaItem();
                item.setId(cursor.getString(_ID));
                item.setBucketId(cursor.getString(BUCKET_ID));
                item.setBucketName(cursor.getString(BUCKET_DISPLAY_NAME));
                item.setPath(cursor.getString(DATA));
                item.setDateAdded(cursor.getLong(DATE_ADDED));
                item.setOrientation(cursor.getInt(ORIENTATION));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return item;
    }
}
