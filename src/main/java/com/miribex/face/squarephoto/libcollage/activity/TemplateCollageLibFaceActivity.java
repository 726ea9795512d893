/*
 * Builds a photo collage from a list of image URIs: onCreate parses them from the intent and hands
 * them to CollageCropHelper, whose success callback lays the cropped bitmaps into the first
 * template on a TemplateView. The bottom tools (template, blur, shadow, adjust, background, ratio,
 * sticker, text) open bars that change that view. Each tool first clears the current bar with
 * resetBottomBar, then keeps its own bar in a field, so a second tap finds the field non-null and
 * only closes it. The ok button renders the collage off the main thread and passes the result to
 * the SaveToShare hook.
 */
package com.miribex.face.squarephoto.libcollage.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.face.squarephoto.libcollage.AppSysConfig;
import com.miribex.face.squarephoto.libcollage.R;
import collagecrop.CollageCropHelper;
import com.miribex.face.squarephoto.libcollage.interfaces.OnKeyDownViewAction;
import com.miribex.libfacecollage.view.CollageAdjustBar;
import com.miribex.face.squarephoto.libcollage.view.CollageBgBar;
import com.miribex.libfacecollage.view.CollageShadowBar;
import com.miribex.face.squarephoto.libcollage.view.TemplateBar;
import com.miribex.face.squarephoto.libcollage.view.TemplateView;
import com.miribex.face.squarephoto.libcollage.view.bg.BgRes;
import com.miribex.face.squarephoto.libcollage.view.bg.ImageBgBarView;
import com.miribex.libfacesnap.square.bg.SquareBgGroupBarNewView;
import com.miribex.face.squarephoto.libcollage.view.drawbale.ColorAuto;
import com.miribex.squarephoto.square.crop.BaseBottomView;
import com.miribex.squarephoto.square.crop.RatioView;
import com.miribex.squarephoto.square.sticker.res.ImageRes;
import com.miribex.squarephoto.square.sticker.StickerManagerNew;
import com.miribex.squarephoto.square.sticker.StickerView;
import com.miribex.squarephoto.square.sticker.StickerGroupBean;
import com.miribex.face.squarephoto.libcollage.view.template.TemplateManager;

import com.miribex.face.squarephoto.libcollage.view.template.ViewTemplateHorizonList;
import com.miribex.face.squarephoto.libcollage.view.template.ViewTemplatePhotoEditorBar;
import org.obvivex.sysresource.border.res.WBBorderRes;
import com.miribex.face.squarephoto.libcollage.widget.DownloadingProgress;
import com.miribex.face.squarephoto.libcollage.widget.savebtn.SaveBtnTest;

import appinit.AppInitializer;

import bitmaputil.AssetBitmapLoader;
import bitmaputil.BitmapScaler;

import org.obvivex.lib.filter.cpu.blur.FastBlurFilter;

import asset.AssetItem;

import colorpicker.ColorChangeListener;

import util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import filterres.FilterResource;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.syslayerselector.widget.colorgallery.ColorGalleryView;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.greenrobot.eventbus.ThreadMode;

import org.obvivex.lib.widget.colorart.ColorArt;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.jakewharton.rxbinding4.view.RxView;

/**
 * Implements three callback roles: template selection from the horizontal list, crop progress and
 * results from CollageCropHelper, and showing or removing the filter bar for TemplateView.
 */
public class TemplateCollageLibFaceActivity extends FragmentActivityTemplate implements ViewTemplateHorizonList.OnTemplateChangedListener, CollageCropHelper.CropListener, TemplateView.onFilterClickListener {
    /**
     * Full-screen confirmation overlay made visible by onbackImpl; its OK button runs
     * onBackConfirm and then finishes the activity.
     */
    protected View backDialog;
    /**
     * The use_* flags are only ever set to true in this class, each when its tool is used, so they
     * record which tools touched the collage during this session.
     */
    public boolean use_template;
    public boolean use_blur;
    public boolean use_shadow;
    public boolean use_adjust;
    public boolean use_bg;
    public boolean use_sticker;
    public boolean use_ratio;
    public boolean use_text;
    /**
     * Container for the sticker picker; it is emptied by resetBottomBar and by the back key.
     */
    protected FrameLayout mStickerBar;
    /**
     * True while a tool bar is open; onKeyDown uses it to choose between closing the bar and
     * showing the exit dialog.
     */
    protected boolean isBottomOperationViewShow = false;
    /**
     * Holds the last rendered output; it is recycled before each new render and in onDestroy.
     */
    protected Bitmap shareBitmap = null;
    /**
     * Read by the ok-button subscriber on a computation thread, so volatile makes writes from
     * other threads visible there.
     */
    protected volatile boolean saving = false;
    /**
     * Optional handler that gets the back key before any bar is closed; resetBottomBar clears it.
     */
    OnKeyDownViewAction mViewOnKeyDownAction;
    /**
     * Reset button frame for the background tool; it is assigned only in onBackgroundClicked and
     * stays null until that tool has been opened once.
     */
    private FrameLayout toolbarReset;
    static final int FILTER_REQUEST_CODE = 291;
    /**
     * Duration in ms of the slide-in animation used by most bottom bars.
     */
    int animationDuration = 300;
    protected TemplateView tlView;
    protected Uri shareFileUri = null;
    protected RelativeLayout ly_sub_function;
    /**
     * Parsed from the "uris" extra in onCreate before initView runs, because initView reads its
     * size.
     */
    List<Uri> uris;
    private DownloadingProgress downloadingProgress;
    private TemplateBar templateBar;
    private ImageBgBarView bgBarView;
    private SquareBgGroupBarNewView mNewBgBar;
    private CollageBgBar collageBgBar;
    private CollageAdjustBar collageAdjustBar;
    private CollageShadowBar collageShadowBar;
    private FrameLayout ly_photoeditor;
    private RatioView ratioView;
    private ViewTemplatePhotoEditorBar mViewTemplatePhotoEditorBar;
    private StickerView stickerBar;

    /**
     * This container and highbarlayout are only emptied here, by resetBottomBar.
     */
    private FrameLayout seekbarlayout;

    private FrameLayout highbarlayout;
    /**
     * Created in initView for two or more images, in onBitmapCropSuccess for exactly one image, or
     * as a fallback in withTemplateAndCollage.
     */
    private TemplateManager mtlManager;

    private ViewTemplateHorizonList tmplateHorizonListView;

    AssetItem mTemplateRes;
    private ColorGalleryView colorGalleryView;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread; changeScale uses it for the delayed frame reapply.
     */
    Handler handler = new Handler();
    /**
     * Becomes true the first time the shadow slider moves; onTemplateChanged passes it on so a new
     * template keeps the shadow state.
     */
    private boolean isUseShadow = false;
    private InstaTextView instaTextView;
    private boolean stickerSelector = false;
    int intCollageIndex = 0;

    /**
     * Shows the per-photo editor bar when TemplateView asks for it through addEditorBar. Every bar
     * button maps straight to a tlView call: rotate by 90 or -90, flip by -180 or 0, or apply a
     * filter. The bar slides up 130 dp from the bottom, and onFilterBarDisappear tears it down
     * again through resetBottomBar.
     */
    private void AddPhotoEditor() {
        resetBottomBar();
        isBottomOperationViewShow = true;
        mViewTemplatePhotoEditorBar = new ViewTemplatePhotoEditorBar(this, null);
        mViewTemplatePhotoEditorBar.setOnViewFreePhotoEditorBarListener(new ViewTemplatePhotoEditorBar.OnViewFreePhotoEditorBarListener() {

            @Override
            public void onRotateLeftClicked() {
                tlView.doRotation(90);
            }

            @Override
            public void resourceFilterChanged(WBRes value, String groupIconName, int selectPosition, int position) {
                // The cast expects the filter bar to report FilterResource values; any other WBRes
                // subtype would throw ClassCastException.
                FilterResource res = (FilterResource) value;
                tlView.setFilter(res);
            }

            @Override
            public void onReversalClicked() {
                tlView.doReversal(-180);
            }

            @Override
            public void onUpdownClicked() {
                tlView.doReversal(0);
            }

            @Override
            public void onFilterBarDisappear() {
                resetBottomBar();
            }

            @Override
            public void onChangeImageClicked() {

                // Despite its name, this button rotates the other way from onRotateLeftClicked, by
                // -90 degrees.
                tlView.doRotation(-90);
            }
        });

        // The height is in dp and converted to px; for example, at density 3 the 130 dp bar is 390
        // px tall. New layout params are made only when the bar has none.
        int mOperationViewHeight = 130;
        FrameLayout.LayoutParams lpRl = (android.widget.FrameLayout.LayoutParams) mViewTemplatePhotoEditorBar.getLayoutParams();
        int height = DensityUtil.dpToPx(this, mOperationViewHeight);
        if (lpRl == null) {
            lpRl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        }
        mViewTemplatePhotoEditorBar.setLayoutParams(lpRl);
        // The animation starts one bar height below its final place and moves to offset 0, so the
        // bar slides up into view.
        TranslateAnimation anition = new TranslateAnimation(0, 0, height, 0);
        anition.setDuration(animationDuration);
        ly_photoeditor.addView(mViewTemplatePhotoEditorBar);
        mViewTemplatePhotoEditorBar.startAnimation(anition);
    }

    /**
     * Picks the edge length of the saved output from the per-app memory class in MB. At 48 MB or
     * less it returns 800. Otherwise it returns sqrt(memClass*0.125/6*1048576): 64 gives
     * sqrt(1398101), which is 1182, and 256 gives 2364, which is then capped.
     */
    public static int getImageQuality(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = activityManager.getMemoryClass();

        // The output edge length is derived from the memory available to the app
        int imageQuality = 800;
        float ratio = 0.125f;
        if (memClass <= 48) {
            return imageQuality;
        }
        imageQuality = (int) (Math.sqrt(memClass * ratio / 6 * 1024 * 1024));
        // The cap depends on the API level: 1920 px from Android O upward, 1280 px below it. So a
        // computed 2364 becomes 1920 or 1280.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (imageQuality > 1920) {
                imageQuality = 1920;
            }
        } else if (imageQuality > 1280) {
            imageQuality = 1280;
        }
        return imageQuality;

    }

    /**
     * Uses a 200 ms default; barHeight is in dp and converted to px inside the two-argument
     * overload.
     */
    private TranslateAnimation getTranslateAnimation(int barHeight) {
        return getTranslateAnimation(barHeight, 200);
    }

    private TranslateAnimation getTranslateAnimation(int barHeight, int time) {

        int height = DensityUtil.dpToPx(this, barHeight);
        TranslateAnimation anition = new TranslateAnimation(0, 0, height, 0);
        anition.setDuration(time);
        return anition;
    }

    /**
     * Cropped source bitmaps from onBitmapCropSuccess. The first one feeds the colour palette and
     * the blur background, and all are recycled in onDestroy.
     */
    private List<Bitmap> mSrcBitmaps;

    /**
     * Wires every view and listener. It must run after setContentView and after uris is filled,
     * because it dereferences uris for the TemplateManager check.
     */
    private void initView() {

        SaveBtnTest.testSaveBtn((ViewGroup) findViewById(R.id.vOk));

        // An empty listener still consumes taps on the overlay, so views underneath cannot be
        // touched while the dialog is shown.
        backDialog = findViewById(R.id.backDialog);
        // Consumes clicks so they do not reach the views below the dialog
        backDialog.setOnClickListener(view -> {

        });
        backDialog.findViewById(R.id.btnOk).setOnClickListener(view -> {
            onBackConfirm();
            finish();
        });
        backDialog.findViewById(R.id.btnCancel).setOnClickListener(view -> {
            backDialog.setVisibility(View.GONE);
        });

        // Each tool handler follows the same pattern: clear all toolbar highlights, open the tool,
        // report its name to the pointBottomItemClick hook, set its use flag, then highlight its
        // own item.
        templateBar = (TemplateBar) findViewById(R.id.bartemplate);
        templateBar.setListener(new TemplateBar.TemplateBarItemClickListener() {

            @Override
            public void backgroundClick() {

                resetParentLayout();
                onBackgroundClicked();
                pointBottomItemClick("background");
                use_bg = true;
                findViewById(R.id.background_layout).setSelected(true);
            }

            @Override
            public void ratioClick(View view) {
                resetParentLayout();
                onRatioClicked(view);
                pointBottomItemClick("fill");
                use_ratio = true;
                findViewById(R.id.ratio_layout).setSelected(true);
            }

            @Override
            public void temlateClick() {
                resetParentLayout();
                onTemplateItemClicked();
                pointBottomItemClick("template");
                use_template = true;
                findViewById(R.id.template_layout).setSelected(true);
            }

            @Override
            public void blurClick() {
                resetParentLayout();
                onBgItemClicked();
                findViewById(R.id.blur_layout).setSelected(true);
                pointBottomItemClick("blur");
                use_blur = true;
            }

            @Override
            public void shadowClick(boolean isSelected) {
                resetParentLayout();
                onShadowItemClicked();
                findViewById(R.id.shadow_layout).setSelected(true);
                pointBottomItemClick("shadow");
                use_shadow = true;
            }

            @Override
            public void adjustClick() {
                resetParentLayout();
                onAdjustItemClicked();
                findViewById(R.id.adjust_layout).setSelected(true);
                pointBottomItemClick("adjust");
                use_adjust = true;
            }

            @Override
            public void stickerClick() {
                // Here the bar is opened before the highlights are cleared, and the sticker item
                // itself is not highlighted.
                onStickerItemClicked();
                resetParentLayout();
                pointBottomItemClick("sticker");
                use_sticker = true;
            }

            @Override
            public void textClick() {
                resetParentLayout();
                // Each tap adds a new text item that starts out as the app name; the tool does not
                // toggle like the others.
                instaTextView.addText(getResources().getString(R.string.app_name));
                pointBottomItemClick("text");
                use_text = true;
                findViewById(R.id.text_layout).setSelected(true);
            }
        });
        ly_photoeditor = findViewById(R.id.ly_photoeditor);
        ly_sub_function = findViewById(R.id.ly_sub_function);
        seekbarlayout = findViewById(R.id.seekbarlayout);
        highbarlayout = findViewById(R.id.highbarlayout);

        // A single image waits for onBitmapCropSuccess, so its TemplateManager can be built with
        // that bitmap's width and height.
        if (uris.size() > 1) {
            mtlManager = new TemplateManager(this, uris.size());
        }

        // throttleFirst passes the first tap and drops any tap within the next 1000 ms. The map
        // step runs on the emitting main thread, so resetBottomBar touches views there. Only after
        // that does observeOn move the render request to a computation thread.
        shareBtnDisposable = RxView.clicks(findViewById(R.id.vOk)).throttleFirst(1000L, TimeUnit.MILLISECONDS).map(new Function<Unit, Unit>() {
            @Override
            public Unit apply(Unit clickEvent) throws Throwable {
                resetBottomBar();
                return clickEvent;
            }
        }).observeOn(Schedulers.computation()).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit clickEvent) throws Throwable {
                AppSysConfig.getImageQuality("middle");
                // A tap while the previous output is still being written is ignored.
                if (saving) return;
                // The previous render is recycled first, so at most one output bitmap is held
                // between saves.
                if (shareBitmap != null) {
                    if (!shareBitmap.isRecycled()) {
                        shareBitmap.recycle();
                    }
                    shareBitmap = null;
                }
                // The edge length comes from the memory-class formula above, for example 1182 px
                // on a 64 MB device.
                tlView.getOutputImage(getImageQuality(TemplateCollageLibFaceActivity.this), new TemplateView.GenerateImageCallback() {
                    @Override
                    public void result(Bitmap bitmap) {

                        shareBitmap = bitmap;
                        SaveToShare();

                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                throwable.printStackTrace();
                Log.d("xlbtest", "initView: " + throwable);
            }
        });

        // The top-left back button goes through the same path as the hardware back key when no bar
        // is open: it shows the confirmation overlay.
        mViewBack = findViewById(R.id.vBack);
        mViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onbackImpl();
            }
        });

        tlView = (TemplateView) findViewById(R.id.templateView);
        tlView.setFilterOnClickListener(this);
        txtmessage = (TextView) findViewById(R.id.txtmessage);

        // With one photo there is nothing to swap, so the hint text stays hidden; the long-press
        // handler applies the same rule below.
        if (uris != null) {
            if (uris.size() == 1) {
                txtmessage.setVisibility(View.INVISIBLE);
            }
        }

        // A normal tap on a cell hides the swap hint shown by a long press.
        tlView.mItemlistener = new TemplateView.OnItemClickListener() {
            @Override
            public void ItemClick(View v, String imagepath) {
                txtmessage.setVisibility(View.INVISIBLE);
            }
        };

        tlView.mItemLonglistener = new TemplateView.OnItemLongClickListener() {
            @Override
            public void ItemLongClick(View v, int position, String imagepath) {
                String message = getString(R.string.exchangeimage);
                txtmessage.setText(message);
                if (uris != null) {
                    if (uris.size() != 1) {
                        txtmessage.setVisibility(View.VISIBLE);
                    }
                }
                // Hook for subclasses, called after the swap hint is shown.
                photoItemLongPress();
            }
        };

        // TemplateView calls these to show or remove the per-photo editor bar when a cell is
        // selected or deselected.
        tlView.mPhotoEditorClickListener = new TemplateView.onPhotoEditorClickListener() {

            @Override
            public void removeEditorBar(RelativeLayout viewgroup) {
                resetBottomBar();
            }

            @Override
            public void addEditorBar(RelativeLayout viewgroup) {
                AddPhotoEditor();
            }
        };

        // Available height is the screen height minus 240 dp reserved for the bars, in px. For
        // example, a 780 dp screen at density 3 gives (780-240)*3 = 1620 px.
        screenHeight = DensityUtil.dpToPx(this, DensityUtil.getScreenHeightDp(this) - 240);
        screenWidth = DensityUtil.getScreenWidth(this);

        // The initial collage is square and sized to the shorter of the two available edges. With
        // width 1080 and height 1620, it becomes 1080x1080; the +0.5f rounds the float before
        // truncation.
        if (screenHeight > (int) (screenWidth + 0.5f)) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tlView.getLayoutParams();
            lp.width = this.screenWidth;
            lp.height = (int) (this.screenWidth + 0.5f);
            screenscale = 1;
            containerWidth = lp.width;
            containerHeight = lp.height;
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tlView.getLayoutParams();
            lp.width = (int) (this.screenHeight + 0.5f);
            lp.height = this.screenHeight;
            screenscale = 1;
            containerWidth = lp.width;
            containerHeight = lp.height;
        }
        setCollageViewLayout();
        mStickerBar = (FrameLayout) findViewById(R.id.square_sticker_bar);
    }

    /**
     * Empty hook run just before finish when the exit dialog is confirmed.
     */
    protected void onBackConfirm() {

    }

    /**
     * ration is width divided by height, so scale is height per unit of width. The collage fills
     * the full width if the needed height fits, otherwise the full height. Example with width 1080
     * and height 1620: 3:4 needs a height of 1440, which fits, giving 1080x1440. 9:16 needs 1920,
     * which does not fit, giving (int)(1620/1.778+0.5) = 911 by 1620.
     */
    public void changeScale(float ration) {
        this.screenscale = ration;
        float scale = 1 / screenscale;

        if (screenHeight > (int) (screenWidth * scale + 0.5f)) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tlView.getLayoutParams();
            lp.width = screenWidth;
            lp.height = (int) (screenWidth * scale + 0.5f);
            containerWidth = lp.width;
            containerHeight = lp.height;
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tlView.getLayoutParams();
            lp.width = (int) (screenHeight / scale + 0.5f);
            lp.height = screenHeight;
            containerWidth = lp.width;
            containerHeight = lp.height;
        }
        Log.v("Scale", "ration = " + String.valueOf(screenscale) + " width = " + String.valueOf(containerWidth) + " height =" + String.valueOf(containerHeight));
        tlView.setCollageStyle(null, containerHeight, containerWidth);

        // The frame and rotation are reapplied in a message posted 10 ms later, not inline, so
        // they run after setCollageStyle has returned and the current message has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (borderRes != null) {
                    tlView.addFrame(borderRes, containerWidth, containerHeight);

                }
                tlView.setRotationDegree(tlView.getRotaitonDegree());
            }
        }, 10);
    }

    /**
     * Central teardown for every bottom tool. It empties all host containers and drops each bar
     * reference, so the toggle checks in the open methods see null afterwards. It is called before
     * any bar opens, when one closes, and from onDestroy.
     */
    public void resetBottomBar() {
        resetParentLayout();
        tlView.resetPopupWindow();
        ly_sub_function.removeAllViews();
        ly_photoeditor.removeAllViews();
        seekbarlayout.removeAllViews();

        highbarlayout.removeAllViews();
        mStickerBar.removeAllViews();

        stickerBar = null;

        // The editor bar is disposed, and the selection rectangle it caused on the collage is
        // cleared along with it.
        if (mViewTemplatePhotoEditorBar != null) {
            mViewTemplatePhotoEditorBar.dispose();
            mViewTemplatePhotoEditorBar = null;
            tlView.clearViewDrawRectangle();
        }

        // Any throwable from dispose is swallowed so the rest of the teardown still runs. In that
        // case the field keeps its reference, because the nulling sits after dispose inside the
        // try.
        if (tmplateHorizonListView != null) {
            try {
                tmplateHorizonListView.dispose();
                tmplateHorizonListView = null;
            }catch (Throwable e){

            }
        }

        if (collageBgBar != null) {
            collageBgBar = null;
        }
        colorGalleryView = null;
        bgBarView = null;
        // mNewBgBar is only released inside this branch, so it is released once the background
        // tool has created toolbarReset.
        if (toolbarReset != null) {
            toolbarReset.setVisibility(View.GONE);
            mNewBgBar = null;
        }

        if (collageAdjustBar != null) {
            collageAdjustBar = null;
        }
        if (collageShadowBar != null) {
            collageShadowBar = null;
        }

        if (stickerBar != null) {
            stickerBar = null;
        }
        isBottomOperationViewShow = false;
        mViewOnKeyDownAction = null;

        // fillBtn is the ratio button passed to onRatioClicked; its highlight is cleared here.
        if (fillBtn != null) {
            fillBtn.setSelected(false);
        }
        findViewById(R.id.background_layout).setSelected(false);
    }

    /**
     * Clears the highlight on all eight toolbar items. Tool handlers call it before selecting
     * their own item, so only one stays selected.
     */
    protected void resetParentLayout() {
        findViewById(R.id.template_layout).setSelected(false);
        findViewById(R.id.blur_layout).setSelected(false);
        findViewById(R.id.shadow_layout).setSelected(false);
        findViewById(R.id.adjust_layout).setSelected(false);
        findViewById(R.id.text_layout).setSelected(false);
        findViewById(R.id.sticker_layout).setSelected(false);
        findViewById(R.id.background_layout).setSelected(false);
        findViewById(R.id.ratio_layout).setSelected(false);

    }

    /**
     * Returns the per-image crop edge from a memory-class table keyed by image count. With 256 MB:
     * one or two images give 1920, three give 1600, and eight give 1080, because counts 8 and 9
     * use strict > thresholds while counts 1 to 7 use >=.
     */
    public int getCollageCropSize(int count) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = activityManager.getMemoryClass();

        // Edge length per image, scaled by the app's memory class and the number of images
        int length = 0;
        switch (count) {
            case 1:
            case 2:
                if (memClass >= 256)
                    length = 1920;
                else if (memClass >= 128)
                    length = 1600;
                else if (memClass >= 64)
                    length = 1280;
                else if (memClass >= 32)
                    length = 960;
                else
                    length = 800;
                break;
            case 3:
                if (memClass >= 384)
                    length = 1920;
                else if (memClass >= 256)
                    length = 1600;
                else if (memClass >= 128)
                    length = 1280;
                else if (memClass >= 64)
                    length = 1080;
                else if (memClass >= 32)
                    length = 800;
                else
                    length = 600;
                break;
            case 4:
                if (memClass >= 384)
                    length = 1920;
                else if (memClass >= 256)
                    length = 1600;
                else if (memClass >= 128)
                    length = 1280;
                else if (memClass >= 64)
                    length = 1080;
                else if (memClass >= 32)
                    length = 800;
                else
                    length = 500;
                break;
            case 5:
            case 6:
            case 7:
                if (memClass >= 384)
                    length = 1920;
                else if (memClass >= 256)
                    length = 1440;
                else if (memClass >= 128)
                    length = 1200;
                else if (memClass >= 64)
                    length = 1080;
                else if (memClass >= 32)
                    length = 800;
                else
                    length = 500;
                break;
            case 8:
            case 9:
                if (memClass > 384)
                    length = 1600;
                else if (memClass > 256)
                    length = 1280;
                else if (memClass > 128)
                    length = 1080;
                else if (memClass > 64)
                    length = 800;
                else if (memClass > 32)
                    length = 480;
                else
                    length = 360;
                break;

            // Counts of 0 or above 9 use a formula: memClass MB /8/4/(count+2), then the ceiling
            // square root. For 256 MB and 10 images that is 268435456/8/4/12 = 699050, giving 837.
            // The product is int, which stays positive for memClass below 2048.
            default:
                int totalByte = memClass * 1024 * 1024 / 8 / 4 / (count + 2);
                length = (int) Math.ceil(Math.sqrt(totalByte));
                break;
        }
        return length;
    }

    /**
     * Fixed crop sizes by image count and the low-memory flag. For example, four images give 600,
     * or 400 on a low-memory device; counts outside 1 to 9 keep 612.
     */
    public int getCollageCropSize(int length, int count) {
        int croupSize = 612;
        switch (count) {
            case 1:
                if (!AppSysConfig.isLowMemoryDevice)
                    croupSize = 960;
                else
                    croupSize = 800;
                break;
            case 2:
                if (!AppSysConfig.isLowMemoryDevice)
                    croupSize = 800;
                else
                    croupSize = 600;
                break;
            case 3:
                if (!AppSysConfig.isLowMemoryDevice)
                    croupSize = 700;
                else
                    croupSize = 500;
                break;
            case 4:
                if (!AppSysConfig.isLowMemoryDevice)
                    croupSize = 600;
                else
                    croupSize = 400;
                break;
            case 5:
                if (!AppSysConfig.isLowMemoryDevice)
                    croupSize = 520;
                else
                    croupSize = 340;
                break;
            case 6:
                if (!AppSysConfig.isLowMemoryDevice)
                    croupSize = 460;
                else
                    croupSize = 300;
                break;
            case 7:
                if (!AppSysConfig.isLowMemoryDevice)
                    croupSize = 450;
                else
                    croupSize = 300;
                break;
            case 8:
                if (!AppSysConfig.isLowMemoryDevice)
                    croupSize = 430;
                else
                    croupSize = 280;
                break;
            case 9:
                if (!AppSysConfig.isLowMemoryDevice)
                    croupSize = 400;
                else
                    croupSize = 260;
                break;
        }
        return croupSize;
    }

    /**
     * Only a successful sticker pick delivers data, and data is read without a null check in that
     * case. Both rebuild flags are cleared for any result, so the onResume that follows does not
     * reopen bars.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == STICKER_REQUEST_CODE) {
                ArrayList<String> stickers = data.getStringArrayListExtra("stickers");
                onStickersPickReturn(stickers);
            }
        }

        updatebgBarFlag = false;
        updateStickerBarFlag = false;
    }

    /**
     * Toggles the border adjust bar. A second tap closes it and reports height 0 to the
     * ChangeViewHeight hook; opening seeds the three sliders from the current view.
     */
    public void onAdjustItemClicked() {

        if (collageAdjustBar != null) {
            resetBottomBar();
            ChangeViewHeight(0);
            return;
        }
        resetBottomBar();
        isBottomOperationViewShow = true;
        collageAdjustBar = new CollageAdjustBar(this, null);
        // The outer slider starts at half the outer width, and the corner slider starts at the
        // radius converted from px to dp.
        collageAdjustBar.setSeekBarValue((int) tlView.getInnerWidth(), (int) tlView.getOuterWidth() / 2, DensityUtil.pxToDp(this, tlView.getRadius()));
        android.widget.RelativeLayout.LayoutParams lpRl = (android.widget.RelativeLayout.LayoutParams) collageAdjustBar.getLayoutParams();
        int height = DensityUtil.dpToPx(this, 80);
        if (lpRl == null) {
            lpRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }
        collageAdjustBar.setLayoutParams(lpRl);
        TranslateAnimation anition = new TranslateAnimation(0, 0, height, 0);
        anition.setDuration(animationDuration);

        collageAdjustBar.setListener(new CollageAdjustBar.AdjustListener() {
            @Override
            public void onAdjust(int scale, CollageAdjustBar.AdjustMode mode) {

                switch (mode) {
                    case OUTER:
                        // OUTER passes scale*2 in the third slot, which mirrors the halving used
                        // when seeding the slider; INNER fills the second slot. Rotation is
                        // reapplied after each relayout.
                        tlView.Changelayout(scale, -1, scale * 2);
                        tlView.setRotationDegree(tlView.getRotaitonDegree());
                        break;
                    case INNER:
                        tlView.Changelayout(scale, scale, -1);
                        tlView.setRotationDegree(tlView.getRotaitonDegree());
                        break;
                    case CORNER:
                        // The corner slider works in dp, so its value goes back to px here,
                        // matching the px-to-dp seed above.
                        int outCornerVal = DensityUtil.dpToPx(TemplateCollageLibFaceActivity.this, scale);
                        tlView.changeCornerRadius(outCornerVal);
                        break;
                }

            }
        });

        ly_sub_function.addView(collageAdjustBar);
        ChangeViewHeight(60);
        collageAdjustBar.startAnimation(anition);

    }

    /**
     * Empty hook, called with 0 when a bar closes and with 60 or 70 when one opens.
     */
    protected void ChangeViewHeight(int height) {

    }

    /**
     * Empty hook run from the render callback once shareBitmap holds the finished output.
     */
    protected void SaveToShare() {

    }

    /**
     * Ignores null or already recycled bitmaps, so callers need no checks.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap.recycle();
    }

    /**
     * Opens the background group bar, or closes it if it is already open. Positions 0 to 6 are
     * fixed entries: white, black, colour picker and four image sets; any later position is an
     * image background applied directly.
     */
    public void onBackgroundClicked() {

        if (mNewBgBar != null) {
            resetBottomBar();
            ChangeViewHeight(0);
            return;
        }

        toolbarReset = (FrameLayout) findViewById(R.id.square_resettoolbar);
        // The reset button works as one step back. It closes an open colour or image sub-bar. If
        // the group bar was hidden behind that sub-bar, it shows it again; otherwise it empties
        // the container and closes the tool.
        toolbarReset.setOnClickListener(v -> {

            if (colorGalleryView != null) {

                ly_sub_function.removeView(colorGalleryView);
                colorGalleryView = null;

            }
            if (bgBarView != null) {
                ly_sub_function.removeView(bgBarView);
                bgBarView = null;
            }
            if (mNewBgBar != null) {
                if (mNewBgBar.getVisibility() != View.VISIBLE) {
                    mNewBgBar.setVisibility(View.VISIBLE);
                    toolbarReset.setVisibility(View.VISIBLE);
                } else {
                    ly_sub_function.removeAllViews();
                    mNewBgBar = null;
                    toolbarReset.setVisibility(View.GONE);
                }
            }
        });
        // resetBottomBar runs after toolbarReset is assigned, so it hides the button and drops any
        // old group bar; the button becomes visible again when the new bar is added below.
        resetBottomBar();
        isBottomOperationViewShow = true;
        mNewBgBar = new SquareBgGroupBarNewView(this);
        mNewBgBar.setOnBgGroupClickedListener((newBgGroupRes, position) -> {
            switch (position) {
                case 0:
                    tlView.resetPopupWindow();
                    tlView.setBackgroundColor(Color.WHITE);
                    onBgItemClick("white");
                    break;
                case 1:
                    tlView.resetPopupWindow();
                    tlView.setBackgroundColor(Color.BLACK);
                    onBgItemClick("black");
                    break;
                case 2:
                    showColorGalleryView();
                    break;
                case 3:
                   showImageBgBarView("gradient");
                    break;
                case 4:
                     showImageBgBarView("image");
                    break;
                case 5:
                     showImageBgBarView("shengdan");
                    break;
                case 6:
                   showImageBgBarView("youhua");
                    break;
                default: {
                    // Only the ASSERT and CACHE locations and the TITLE and SCALE fit types are
                    // copied. Any other value leaves BgRes with its own defaults.
                    WBImageRes res = (WBImageRes) newBgGroupRes;
                    BgRes res2 = new BgRes();
                    res2.setContext(this);
                    res2.setImageFileName(res.getImageFileName());
                    if (res.getImageType() == WBRes.LocationType.ASSERT)
                        res2.setImageType(WBRes.LocationType.ASSERT);
                    else if (res.getImageType() == WBRes.LocationType.CACHE)
                        res2.setImageType(WBRes.LocationType.CACHE);
                    if (res.getFitType() == WBImageRes.FitType.TITLE)
                        res2.setScaleType(WBImageRes.FitType.TITLE);
                    else if (res.getFitType() == WBImageRes.FitType.SCALE)
                        res2.setScaleType(WBImageRes.FitType.SCALE);
                    tlView.resetPopupWindow();
                    // The background image is decoded on the main thread when tapped. null is
                    // passed where setBlurBackground passes its blurred bitmap.
                    tlView.setBackgroundBitmapDrawable(new BitmapDrawable(getResources(), res2.getLocalImageBitmap()), null);

                }
                break;
            }
        });
        FrameLayout.LayoutParams lpRl = (FrameLayout.LayoutParams) mNewBgBar.getLayoutParams();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (lpRl == null) {
            lpRl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);

        }
        lpRl.gravity = Gravity.CENTER;
        // The indexOfChild guard matters because addView throws IllegalStateException for a child
        // that already has a parent.
        if (ly_sub_function.indexOfChild(mNewBgBar) < 0) {
            ly_sub_function.addView(mNewBgBar, lpRl);
            ly_sub_function.invalidate();
            ly_sub_function.requestLayout();
            toolbarReset.setVisibility(View.VISIBLE);
        }

        mNewBgBar.startAnimation(getTranslateAnimation(95));

    }

    /**
     * Toggles the solid-colour picker. When it is open, a second tap runs resetBottomBar, which
     * closes the whole background tool. Otherwise the group bar is hidden and the picker is shown
     * in the same container until the reset button brings the group back.
     */
    private void showColorGalleryView() {
        resetParentLayout();
        if (colorGalleryView != null) {
            colorGalleryView = null;
            resetBottomBar();
            return;
        }

        if (mNewBgBar != null) {

            mNewBgBar.setVisibility(View.INVISIBLE);
        }
        colorGalleryView = new ColorGalleryView(this, null);
        colorGalleryView.setFocusable(true);
        colorGalleryView.setGalleryItemSize(36, 60, 6, true);
        colorGalleryView.setListener(new ColorChangeListener() {
            @Override
            public void onColorChanged(int color) {

                tlView.resetPopupWindow();
                tlView.setBackgroundColor(color);
                // Every colour pick is reported to the hook under the same label, whatever colour
                // was chosen.
                onBgItemClick("Pure color");
            }
        });
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) colorGalleryView.getLayoutParams();

        if (lp == null) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        int height = DensityUtil.dpToPx(this, 70);
        lp.height = height;
        lp.gravity = Gravity.CENTER;
        if (ly_sub_function.indexOfChild(colorGalleryView) < 0) {
            ly_sub_function.addView(colorGalleryView, lp);
            ly_sub_function.invalidate();
            ly_sub_function.requestLayout();
            toolbarReset.setVisibility(View.VISIBLE);
        }

        colorGalleryView.startAnimation(getTranslateAnimation(95));

    }

    /**
     * Same toggle and layering as the colour picker. barType selects the image set and is mapped
     * to a reporting label: "image" to bg1, "shengdan" to bg2, "youhua" to bg3, and anything else,
     * such as "gradient", reports itself.
     */
    private void showImageBgBarView(String barType) {
        resetParentLayout();
        if (bgBarView != null) {
            bgBarView = null;
            resetBottomBar();
            return;
        }

        if (mNewBgBar != null) {

            mNewBgBar.setVisibility(View.INVISIBLE);
        }
        bgBarView = new ImageBgBarView(this, barType);
        bgBarView.setOnBgItemClickListener((res, position) -> {


            WBImageRes res1 = (WBImageRes) res;
            BgRes res2 = new BgRes();
            res2.setContext(this);
            res2.setImageFileName(res1.getImageFileName());
            if (res1.getImageType() == WBRes.LocationType.ASSERT)
                res2.setImageType(WBRes.LocationType.ASSERT);
            else if (res1.getImageType() == WBRes.LocationType.CACHE)
                res2.setImageType(WBRes.LocationType.CACHE);
            if (res1.getFitType() == WBImageRes.FitType.TITLE)
                res2.setScaleType(WBImageRes.FitType.TITLE);
            else if (res1.getFitType() == WBImageRes.FitType.SCALE)
                res2.setScaleType(WBImageRes.FitType.SCALE);
            tlView.resetPopupWindow();
            tlView.setBackgroundBitmapDrawable(new BitmapDrawable(getResources(), res2.getLocalImageBitmap()), null);

            switch (barType) {
                case "image":
                    onBgItemClick("bg1");
                    break;
                case "youhua":
                    onBgItemClick("bg3");
                    break;
                case "shengdan":
                    onBgItemClick("bg2");
                    break;
                default:
                    onBgItemClick(barType);
                    break;
            }


        });


        FrameLayout.LayoutParams lpRl = (FrameLayout.LayoutParams) bgBarView.getLayoutParams();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (lpRl == null) {
            lpRl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);

        }
        lpRl.gravity = Gravity.CENTER;
        if (ly_sub_function.indexOfChild(bgBarView) < 0) {
            ly_sub_function.addView(bgBarView, lpRl);
            ly_sub_function.invalidate();
            ly_sub_function.requestLayout();
            toolbarReset.setVisibility(View.VISIBLE);
        }

        bgBarView.startAnimation(getTranslateAnimation(95));

    }

    /**
     * Marks the background as used; subclasses can override it to act on the label, for example
     * "white" or "bg1".
     */
    protected void onBgItemClick(String bg_001) {

        use_bg = true;

    }

    /**
     * Toggles the bar behind the blur tool, which offers black, white, blurred and gradient
     * backgrounds.
     */
    public void onBgItemClicked() {

        if (collageBgBar != null) {
            resetBottomBar();
            ChangeViewHeight(0);
            return;
        }
        resetBottomBar();
        isBottomOperationViewShow = true;
        collageBgBar = new CollageBgBar(this, null);

        android.widget.RelativeLayout.LayoutParams lpRl = (android.widget.RelativeLayout.LayoutParams) collageBgBar.getLayoutParams();
        int height = DensityUtil.dpToPx(this, 80);
        if (lpRl == null) {
            lpRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }

        collageBgBar.setListener(new CollageBgBar.CollageBgClickListener() {
            @Override
            public void blackClick() {
                tlView.resetPopupWindow();
                tlView.setBackgroundColor(Color.BLACK);
            }

            @Override
            public void whiteClick() {
                tlView.resetPopupWindow();
                tlView.setBackgroundColor(Color.WHITE);
            }

            @Override
            public void blurClick() {
                // A strength of 0.9 gives a blur radius of (int)(55*0.9) = 49 on the 300x300
                // thumbnail.
                setBlurBackground(0.9f);
            }

            @Override
            public void gradientClick(GradientDrawable paint) {
                tlView.resetPopupWindow();
                tlView.setViewGradientBackground(paint);
            }
        });

        collageBgBar.setLayoutParams(lpRl);

        TranslateAnimation anition = new TranslateAnimation(0, 0, height, 0);
        anition.setDuration(animationDuration);
        ly_sub_function.addView(collageBgBar);
        ChangeViewHeight(60);
        collageBgBar.startAnimation(anition);

    }

    /**
     * Toggles the shadow slider bar. Every slider change turns the shadow on and applies the
     * near-black colour.
     */
    public void onShadowItemClicked() {

        if (collageShadowBar != null) {
            resetBottomBar();
            ChangeViewHeight(0);
            return;
        }
        resetBottomBar();
        isBottomOperationViewShow = true;
        collageShadowBar = new CollageShadowBar(this, null);
        android.widget.RelativeLayout.LayoutParams lpRl = (android.widget.RelativeLayout.LayoutParams) collageShadowBar.getLayoutParams();
        int height = DensityUtil.dpToPx(this, 80);
        if (lpRl == null) {
            lpRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }
        collageShadowBar.setLayoutParams(lpRl);
        TranslateAnimation anition = new TranslateAnimation(0, 0, height, 0);
        anition.setDuration(animationDuration);

        collageShadowBar.setListener(new CollageShadowBar.ShadowListener() {
            @Override
            public void onShadowChanged(int progress) {

                isUseShadow = true;
                setShadowColor(5);
                // Integer division: progress 0 to 9 gives 0, and 25 gives 2.
                tlView.setShadowValue(progress / 10);
            }
        });

        ly_sub_function.addView(collageShadowBar);
        ChangeViewHeight(60);
        collageShadowBar.startAnimation(anition);
    }

    /**
     * Maps a colour index to an RGB value: 5 and 6 are near-black, 4 is yellow, 0 to 3 are the
     * other preset colours, and any other index falls back to yellow. The colour is applied
     * together with the current isUseShadow state.
     */
    private void setShadowColor(int i) {
        int color = Color.rgb(249, 234, 0);//yellow

        if (i == 5 || i == 6) {
            color = Color.rgb(13, 13, 13);//black
        } else if (i == 4) {
            color = Color.rgb(249, 234, 0);//yellow
        } else if (i == 3) {
            color = Color.rgb(229, 153, 236);
        } else if (i == 2) {
            color = Color.rgb(105, 250, 245);
        } else if (i == 1) {
            color = Color.rgb(142, 166, 214);
        } else if (i == 0) {
            color = Color.rgb(251, 123, 155);
        }
        tlView.setShadow(isUseShadow, color);

    }

    /**
     * Marks that the picker returned even when no list came back. Each asset path is decoded and
     * added without the eight-sticker limit that addSticker applies.
     */
    private void onStickersPickReturn(final List<String> datas) {

        stickerSelector = true;
        if (datas == null)
            return;

        for (String path : datas) {
            Bitmap bmp = AssetBitmapLoader.load(getResources(), path);
            tlView.addSticker(bmp);
        }
    }

    /**
     * Caps stickers at eight: once the view holds eight or more, a toast is shown and the bitmap
     * is not added.
     */
    protected void addSticker(Bitmap stickerBmp) {

        if (tlView != null) {
            if (tlView.getStickerCount() >= 8) {
                Toast.makeText(TemplateCollageLibFaceActivity.this, R.string.max_sticker_toast, Toast.LENGTH_LONG).show();
            } else {
                tlView.addSticker(stickerBmp);
            }

        }
    }

    /**
     * Toggles the template list. The list draws on mtlManager and reports choices back through
     * onTemplateChanged.
     */
    public void onTemplateItemClicked() {

        if (tmplateHorizonListView != null) {
            resetBottomBar();
            return;
        }

        resetBottomBar();
        isBottomOperationViewShow = true;
        tmplateHorizonListView = new ViewTemplateHorizonList(this, null);
        android.widget.RelativeLayout.LayoutParams lpRl = (android.widget.RelativeLayout.LayoutParams) tmplateHorizonListView.getLayoutParams();
        int height = DensityUtil.dpToPx(this, 80);
        if (lpRl == null) {
            lpRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }

        tmplateHorizonListView.setLayoutParams(lpRl);
        TranslateAnimation anition = new TranslateAnimation(0, 0, height, 0);
        anition.setDuration(animationDuration);
        ly_sub_function.addView(tmplateHorizonListView);
        tmplateHorizonListView.setManager(mtlManager);
        tmplateHorizonListView.setOnTemplateChangedListener(this);
        ChangeViewHeight(70);
        tmplateHorizonListView.startAnimation(anition);
    }

    /**
     * Templates with no collage cells are ignored. A new template resets rotation to 0 and carries
     * over the current shadow state.
     */
    @Override
    public void onTemplateChanged(Bitmap bmp, WBRes res) {
        tlView.resetPopupWindow();
        AssetItem templateRes = (AssetItem) res;
        if (templateRes.getCollageInfo().size() < 1) {
            return;
        }
        tlView.setCollageStyle(templateRes, containerHeight, containerWidth);
        tlView.setRotationDegree(0);
        tlView.setShadow(isUseShadow);
    }

    @Override
    public void removeFilterBar(RelativeLayout filterBar) {
        ly_sub_function.removeView(filterBar);
    }

    /**
     * Called by TemplateView. Without existing params, the bar gets a 60 dp height. resetBottomBar
     * runs before the add, so the filter bar replaces whatever bar was open.
     */
    @Override
    public void addFilterBar(RelativeLayout filterBar) {
        FrameLayout.LayoutParams lpRl = (FrameLayout.LayoutParams) filterBar.getLayoutParams();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (lpRl == null) {
            height = DensityUtil.dpToPx(this, 60);
            lpRl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        }
        lpRl.gravity = Gravity.CENTER;
        filterBar.setLayoutParams(lpRl);
        resetBottomBar();
        ly_sub_function.addView(filterBar);
    }

    /**
     * Teardown order: stop event delivery and the ok-button stream so no render starts late, then
     * recycle the template view's bitmaps, the last output and the source bitmaps. Bars are
     * cleared before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (shareBtnDisposable != null && !shareBtnDisposable.isDisposed()) {
            shareBtnDisposable.dispose();
        }

        if (tlView != null) {
            tlView.clearStickerStateCallSpreader();
            tlView.restCollageViewAndClearBitmap();
            if (tlView.bmps != null) {
                for (int i = 0; i < tlView.bmps.size(); i++) {
                    Bitmap bmp = tlView.bmps.get(i);
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {

                shareBitmap.recycle();
            }
            shareBitmap = null;
        }
        if (mSrcBitmaps != null) {
            for (int i = 0; i < mSrcBitmaps.size(); i++) {
                if (mSrcBitmaps.get(i) != null && !mSrcBitmaps.get(i).isRecycled()) {
                    mSrcBitmaps.get(i).recycle();
                }
            }
            mSrcBitmaps.clear();

            mSrcBitmaps = null;
        }
        resetBottomBar();
        super.onDestroy();
    }

    /**
     * requestWindowFeature must come before setContentView, because Android rejects feature
     * requests once content is set. Registering with EventBus enables onStickerRequestResult. uris
     * is filled before initView, and cropping starts only after the view it reports into is wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.collagesp_activity_template);
        EventBus.getDefault().register(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The "uris" extra must be present: getStringArrayListExtra returns null when it is
        // absent, and the loop would then throw.
        List<String> lists = getIntent().getStringArrayListExtra("uris");
        uris = new ArrayList<Uri>();
        for (int i = 0; i < lists.size(); i++) {
            uris.add(Uri.parse(lists.get(i)));
        }

        // The result arrives later through EventBus in onStickerRequestResult, which refreshes an
        // open sticker bar.
        StickerManagerNew.getInstance().requestStickerOnlineRes();
        initView();

        // For example, three images with a 256 MB memory class crop to 1600 px.
        int size = getCollageCropSize(uris.size());

        CollageCropHelper.crop(this, uris, size, this);
        instaTextView = findViewById(R.id.instaTextView);
        AppInitializer.init(this);
        // The text layer draws onto the collage's sticker canvas and is registered for sticker
        // state updates; onDestroy clears that registration.
        instaTextView.getShowTextView().setStickerCanvasView(tlView.getSfcView_faces());
        tlView.addStickerStateCallSpreader(instaTextView.getShowTextView());
    }

    /**
     * A failed crop only closes the progress dialog, so the collage stays empty.
     */
    @Override
    public void onBitmapCriopFaile() {
        dismissProcessDialog();
    }

    @Override
    public void onBitmapCropStart() {
        showProcessDialog();
    }

    /**
     * An empty or null result shows a toast and stops. A single image gets a TemplateManager built
     * from its size. The first bitmap's palette goes into static ColorAuto fields that other code
     * can read, and then the first template is applied.
     */
    @Override
    public void onBitmapCropSuccess(List<Bitmap> bitmaps) {
        this.mSrcBitmaps = bitmaps;
        if (mSrcBitmaps == null || mSrcBitmaps.size() < 1) {
            Toast.makeText(TemplateCollageLibFaceActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
            dismissProcessDialog();
            return;
        }
        if (mSrcBitmaps.size() == 1) {
            // The width check falls back to the count-only manager when the bitmap is missing or
            // has zero width.
            if (mSrcBitmaps.get(0) != null && mSrcBitmaps.get(0).getWidth() > 0) {
                mtlManager = new TemplateManager(this, mSrcBitmaps.size(), mSrcBitmaps.get(0).getWidth(), mSrcBitmaps.get(0).getHeight());
            } else {
                mtlManager = new TemplateManager(this, mSrcBitmaps.size());
            }
        }
        ColorArt bitmapPalette = new ColorArt(bitmaps.get(0));

        ColorAuto.backgroundColor = bitmapPalette.getBackgroundColor();
        ColorAuto.primaryColor = bitmapPalette.getPrimaryColor();
        ColorAuto.secondaryColor = bitmapPalette.getSecondaryColor();
        ColorAuto.detailColor = bitmapPalette.getDetailColor();

        withTemplateAndCollage();
        dismissProcessDialog();
    }

    /**
     * Toggles the ratio bar, deciding by whether it is attached to the container. Unlike the other
     * bars, the RatioView is created once and reused, so its listener is set only the first time.
     */
    public void onRatioClicked(View fillBtn) {
        contain = findViewById(R.id.image);
        defaultWidth = DensityUtil.getScreenWidth(this);
        defaultMaxHeigth = DensityUtil.getScreenHeight(this) - DensityUtil.dpToPx(this, 200);
        this.fillBtn = fillBtn;
        if (ratioView != null && ratioView.getParent() == ly_sub_function) {
            resetBottomBar();
            ChangeViewHeight(0);
            return;
        }
        pointBottomItemClick("Ratio");
        resetBottomBar();
        isBottomOperationViewShow = true;
        if (ratioView == null) {
            ratioView = new RatioView(this);
            ratioView.setOnCloseListener(new BaseBottomView.OnCloseListener<String>() {
                @Override
                public void onSelected(String ratio) {

                }

                @Override
                public void onApply(String ratio) {
                    // A null ratio resets the image container to a square of screen width without
                    // calling changeScale.
                    if (ratio == null) {
                        contain.getLayoutParams().height = contain.getLayoutParams().width = defaultWidth;
                        return;
                    }
                    use_ratio = true;
                    // ratio is given as "width:height"
                    String[] parts = ratio.split(":");
                    float scale = Integer.parseInt(parts[0]) * 1.0f / Integer.parseInt(parts[1]);
                    changeScale(scale);
                }
            });
        }
        ViewGroup.LayoutParams lp = ratioView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        if (ly_sub_function.indexOfChild(ratioView) < 0) {
            ly_sub_function.addView(ratioView, lp);
            ly_sub_function.invalidate();
            ly_sub_function.requestLayout();
        }
        ratioView.startAnimation(getTranslateAnimation(95));
        fillBtn.setSelected(true);
    }

    /**
     * Always rebuilds the sticker picker rather than toggling. The close button slides it down
     * over 300 ms and tears it down only when that animation ends.
     */
    public void onStickerItemClicked() {

        resetBottomBar();
        stickerBar = new StickerView(this);
        stickerBar.setOnCloseListener(new StickerView.OnStickerCloseListener() {
            @Override
            public void onClose() {
                TranslateAnimation animation = new TranslateAnimation(0, 0, 0, stickerBar.getTargetHeight());
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        resetBottomBar();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                stickerBar.startAnimation(animation);
            }

            @Override
            public void onItemClick(ImageRes imageRes) {
                // Checked before loading, so the list is refreshed only after a load that needed a
                // download.
                final boolean isNeedDownload = imageRes.isNeedDownload(TemplateCollageLibFaceActivity.this);
                showProcessDialog();
                imageRes.getImageBitmapAsync(TemplateCollageLibFaceActivity.this, new ImageRes.OnResImageLoadListener() {
                    @Override
                    public void onImageLoadFailed() {
                        dismissProcessDialog();
                    }

                    @Override
                    public void onImageLoadFinish(Bitmap bitmap) {
                        addSticker(bitmap);
                        if (isNeedDownload) {
                            if (stickerBar != null) {
                                stickerBar.notifyDataSetChanged();
                            }
                        }
                        dismissProcessDialog();
                    }
                });
            }
        });
        // Starts with the groups the singleton already holds; onStickerRequestResult replaces them
        // if the online request finishes while the bar is open.
        stickerBar.setData(StickerManagerNew.getInstance().getGroupBeans());
        mStickerBar.addView(stickerBar);

        TranslateAnimation animation = new TranslateAnimation(0, 0, stickerBar.getTargetHeight(), 0);
        animation.setDuration(300);
        stickerBar.startAnimation(animation);

    }

    /**
     * EventBus delivers this on the main thread. It is ignored while the sticker bar is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerRequestResult(List<StickerGroupBean> groupBeans) {

        if (stickerBar != null) {
            stickerBar.setData(groupBeans);
            stickerBar.notifyDataSetChanged();
        }
    }

    /**
     * Closes the progress dialog once saving finishes.
     */
    public void onSaveDoneAction() {
        dismissProcessDialog();
    }

    /**
     * Applies template 0 to the cropped bitmaps. If the manager has no template at that index,
     * nothing is applied. Order matters: the image count is set before the style, and the bitmap
     * list before the images are placed.
     */
    private void withTemplateAndCollage() {

        if (mtlManager == null) {
            mtlManager = new TemplateManager(TemplateCollageLibFaceActivity.this, mSrcBitmaps.size());
        }

        AssetItem templateRes = mtlManager.getRes(0);

        if (templateRes == null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("TemplateResIsNull", "TemplateResIsNull_"+mSrcBitmaps.size());
        }
        if (templateRes != null && mSrcBitmaps.size() > 0) {
            tlView.imagecount = mSrcBitmaps.size();
            tlView.setCollageStyle(templateRes, containerHeight, containerWidth);
            tlView.setBitmapList(mSrcBitmaps);
            tlView.setCollageImages(mSrcBitmaps, true);
        }
    }

    /**
     * Empty hook that receives the tool name of each bottom-bar tap, such as "background" or
     * "Ratio".
     */
    public void pointBottomItemClick(String downName) {

    }

    protected void photoItemLongPress() {
    }

    /**
     * One DownloadingProgress instance is created lazily and reused for every crop and sticker
     * load.
     */
    @Override
    public void showProcessDialog() {
        if (downloadingProgress == null) {
            downloadingProgress = new DownloadingProgress();
        }

        downloadingProgress.show(getSupportFragmentManager());
    }

    /**
     * Exceptions from dismiss are logged and swallowed, so callbacks can call this even when the
     * dialog was never shown.
     */
    @Override
    public void dismissProcessDialog() {
        try {
            if (downloadingProgress != null) {
                downloadingProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Back key priority: close the sticker picker, let the text layer hide its editors, offer the
     * key to mViewOnKeyDownAction, show the exit dialog when no bar is open, and otherwise close
     * the open bar. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stickerBar != null) {
                mStickerBar.removeAllViews();
                stickerBar = null;
                return true;
            }
            if (instaTextView != null && instaTextView.hideEditViews()) {
                return false;
            }
            if (mViewOnKeyDownAction != null) {
                if (mViewOnKeyDownAction.onMyKeyDown(keyCode, event)) {
                    return false;
                }
            }
            if (!isBottomOperationViewShow) {
                onbackImpl();

                return true;
            }

            resetBottomBar();
        }
        return false;
    }


    /**
     * Ignored once the activity is finishing or destroyed; otherwise it shows the overlay, whose
     * OK button finishes the activity.
     */
    protected void onbackImpl() {

        if (isFinishing() || isDestroyed()) {
            return;
        }

        backDialog.setVisibility(View.VISIBLE);
    }

    /**
     * Subscription for the ok button, created in initView and disposed in onDestroy.
     */
    private Disposable shareBtnDisposable;
    /**
     * Available drawing area in px, computed in initView and used as the bounds in changeScale.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Current collage size in px, passed to every template, frame and style call.
     */
    private int containerWidth;
    int containerHeight = 0;
    /**
     * Last applied width-to-height ratio; 1 means square.
     */
    float screenscale = 1;
    private TextView txtmessage;
    private View mViewBack;
    /**
     * Frame reapplied in onResume and after a ratio change; null means no frame is drawn.
     */
    WBBorderRes borderRes = null;
    private int defaultWidth;
    private int defaultMaxHeigth;
    private View contain;
    /**
     * When set, onResume rebuilds the matching bar; onActivityResult clears both flags first.
     */
    private boolean updateStickerBarFlag;
    private boolean updatebgBarFlag;
    private View fillBtn;

    private int STICKER_REQUEST_CODE = 291;

    /**
     * Blurs the first source image as the background. It is scaled to 300x300, then blurred with
     * radius (int)(55*ff); an ff of 0 skips the blur. Nothing happens until the crop has produced
     * bitmaps.
     */
    private void setBlurBackground(float ff) {

        if (mSrcBitmaps != null && mSrcBitmaps.size() > 0) {
            Bitmap src_bmp = mSrcBitmaps.get(0);
            Bitmap thumb_blur_bmp = BitmapScaler.scale(src_bmp, 300, 300);
            Bitmap blur_bmp;
            Log.i("blur", "BlurStart");
            if (ff == 0)
                blur_bmp = thumb_blur_bmp;
            else
                blur_bmp = FastBlurFilter.blur(thumb_blur_bmp, (int) (55 * ff), true);
            Log.i("blur", "BlurEnd");
            if (blur_bmp != null && !blur_bmp.isRecycled()) {
                BitmapDrawable bmp=new BitmapDrawable(getResources(),blur_bmp);
                bmp.setDither(true);
                tlView.setBackgroundBitmapDrawable(bmp, blur_bmp);

            }
        }
    }

    /**
     * Reapplies the frame and gradient background. Rotation is reapplied only once the collage has
     * been built from source bitmaps and a manager.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (borderRes != null) {
            tlView.addFrame(borderRes);
        }
        tlView.updateGradientBackground();
        if (mSrcBitmaps != null && mtlManager != null && tlView != null) {
            tlView.setRotationDegree(tlView.getRotaitonDegree());
        }

        if (updateStickerBarFlag) {
            resetBottomBar();
            onStickerItemClicked();
            updateStickerBarFlag = false;
        }

        if (updatebgBarFlag) {
            resetBottomBar();
            updatebgBarFlag = false;
        }
    }

    /**
     * Toolbar width is screenWidth/5.5*6, so each of the six sized items is screenWidth/5.5 wide
     * and about five and a half fit across the screen. With 1080 px the row is 1178 px and each
     * item 196 px.
     */
    private void setCollageViewLayout() {
        //collage tools layout set
        int toobarWidth = (int) (DensityUtil.getScreenWidth(this) / 5.5f * 6);
        findViewById(R.id.collagetools_layout).getLayoutParams().width = toobarWidth;
        findViewById(R.id.template_layout).getLayoutParams().width = toobarWidth / 6;
        findViewById(R.id.blur_layout).getLayoutParams().width = toobarWidth / 6;
        findViewById(R.id.shadow_layout).getLayoutParams().width = toobarWidth / 6;
        findViewById(R.id.adjust_layout).getLayoutParams().width = toobarWidth / 6;
        findViewById(R.id.text_layout).getLayoutParams().width = toobarWidth / 6;
        findViewById(R.id.sticker_layout).getLayoutParams().width = toobarWidth / 6;

    }


}
