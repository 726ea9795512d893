/*
 * Adds crop, aspect-ratio, glitch, sticker and blur tools to the square editor of
 * SquareLibFaceActivity, along with banner and interstitial ads and analytics events. Each tool
 * opener first calls clearBottomBars, then adds its panel to toolbarLayout or stickerBarLayout and
 * slides it in. clearBottomBars later undoes what the panels changed. cachedBitmap is the shared
 * working picture: getSourceBitmap lazily copies sourceBitmap into it, crop confirmation replaces
 * it, and the ratio and glitch code read it. onCreate looks up the views and measures the screen,
 * and every click handler and applyRatio rely on those values.
 */
package com.miribex.squarephoto.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.miribex.libfacesquare.activity.SquareLibFaceActivity;
import com.miribex.squarephoto.R;
import com.miribex.squarephoto.ad.AdChecker;
import com.miribex.face.squarephoto.libcollage.AppSysConfig;
import com.miribex.squarephoto.ad.AdController;
import com.miribex.squarephoto.ad.AdManager;
import com.miribex.squarephoto.ad.BannerAd;
import app.core.Analytics;
import com.miribex.squarephoto.application.SquareMakerApplication;
import app.utils.PrefUtils;
import com.miribex.face.squarephoto.libcollage.widget.savebtn.SaveBtnTest;
import com.miribex.squarephoto.glitch.GlitchView;
import com.miribex.face.squarephoto.libcollage.widget.DownloadingProgress;
import com.miribex.squarephoto.square.crop.BaseBottomView;
import com.miribex.squarephoto.square.crop.CropImageView;
import com.miribex.squarephoto.square.crop.CropView;
import com.miribex.squarephoto.square.crop.RatioView;
import com.miribex.squarephoto.square.sticker.StickerGroupBean;
import com.miribex.squarephoto.square.sticker.StickerManagerNew;
import com.miribex.squarephoto.square.sticker.StickerView;
import com.miribex.squarephoto.square.sticker.res.ImageRes;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import util.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareNewActivity extends SquareLibFaceActivity {
    /**
     * Created in initBannerAd and destroyed in onDestroy.
     */
    BannerAd bannerAd;
    FrameLayout adBannerLayout;
    /**
     * Created in onCreate. onResume calls resume on it, so it depends on onCreate having run
     * first.
     */
    AdController adController;
    private RatioView ratioView;
    /**
     * When false, logEvent skips the SquareClick analytics event. setSourceBitmap clears it only
     * around its programmatic blur click.
     */
    private boolean reportClicks = true;
    private CropView cropView;
    private StickerView stickerView;
    private GlitchView glitchView;
    private View bgIcon, glitchIcon, stickerIcon;
    private View picContent;
    private View resetToolbar;
    /**
     * Working copy of the picture, shared by the crop, ratio and glitch code. It is null until
     * getSourceBitmap first copies sourceBitmap, and onCropConfirm overwrites it.
     */
    private Bitmap cachedBitmap;
    private int screenWidth;
    /**
     * Tallest picture area allowed for portrait ratios. onCreate sets it to the screen height
     * minus 200dp.
     */
    private int maxHeight;
    /**
     * Last "w:h" ratio applied from the ratio panel, reapplied whenever a new source bitmap
     * arrives.
     */
    private String aspectRatio = "1:1";
    private DownloadingProgress loadingDialog;
    private org.obvivex.lib.activity.ProcessDialogFragment progressDialog;
    private CropImageView cropImageView;
    private View backDialog;
    private View bottomBarScroll, bottomBar;
    private View bottomLayout;
    /**
     * Read once from the remote config flag "showBlur". It decides whether the scroll bar starts
     * hidden and whether clearBottomBars hides it again.
     */
    private boolean blurEnabled;

    /**
     * Opens the blur controls by showing the scroll bar and reset toolbar while hiding the main
     * bottom layout. clearBottomBars restores the layout and, with blur enabled, hides the scroll
     * bar again.
     */
    private void onBlurClick(View view) {
        logEvent("Blur");
        bottomBarScroll.setVisibility(View.VISIBLE);
        resetToolbarLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows a tool's "new" badge unless its preference flag is already true. A missing flag counts
     * as false, so badges appear on a fresh install until the matching tool writes its flag.
     */
    private void showIfFirstTime(View icon, String key) {
        if (PrefUtils.getBooleanOr(this, key, false)) {
            return;
        }
        icon.setVisibility(View.VISIBLE);
    }

    private void onGlitchClick(View view) {
        showGlitchPanel();
    }

    /**
     * clearBottomBars runs first, which hides the crop view and shows the picture area again. The
     * cropped result then becomes cachedBitmap, so later getSourceBitmap calls return it instead
     * of a fresh copy of sourceBitmap.
     */
    private void onCropConfirm(View view) {
        clearBottomBars(true);
        cachedBitmap = cropImageView.getCropBitmap();
        sizeView.setPictureImageBitmap(cachedBitmap, false);
        sizeView.refresh();
        if (aspectRatio == null) {
            applyRatio(aspectRatio);
        }
        // An existing glitch panel is handed the cropped image so its next preview starts from it.
        if (glitchView != null) glitchView.setImage(cachedBitmap);
    }

    // Resizes the picture area to a "w:h" ratio; null takes the ratio of the bitmap itself.
    private void applyRatio(String aspect) {
        if (aspect == null) {
            // With no ratio given, the dimensions come from getSourceBitmap, which may already be
            // the cropped picture. Text without a colon or with non-integer parts throws here or
            // in the parse below.
            aspect = getSourceBitmap().getWidth() + ":" + getSourceBitmap().getHeight();
        }
        String[] tokens = aspect.split(":");
        // Example with screenWidth 1080: "16:9" gives 1.777, so the area becomes 1080 wide and 607
        // high. "9:16" gives 0.5625, so the height is min(maxHeight, 1920), and with maxHeight
        // 1700 the width is 956. "1:1" gives exactly 1 and takes the second branch, so it is 1080
        // square when maxHeight is at least 1080.
        float aspectVal = Integer.parseInt(tokens[0]) * 1.0f / Integer.parseInt(tokens[1]);

        if (aspectVal > 1) {
            picContent.getLayoutParams().width = screenWidth;
            picContent.getLayoutParams().height = (int) (screenWidth / aspectVal);
        } else {
            picContent.getLayoutParams().height = (int) Math.min(maxHeight, screenWidth / aspectVal);
            picContent.getLayoutParams().width = (int) (picContent.getLayoutParams().height * aspectVal);
        }

        // sizeView is set to fill picContent so it follows the new size.
        ViewGroup.LayoutParams lp = sizeView.getLayoutParams();
        sizeView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The layout params were changed in place, so a relayout must be requested before the new
        // size shows.
        picContent.requestLayout();
        sizeView.requestLayout();
    }

    private void onResetCancel(View view) {
        clearBottomBars(true);
    }

    private static void onEmptyClick(View view) {
    }

    private void onCropContainerClick(View view) {
        showCropPanel();
    }

    private void onBackCancel(View view) {
        backDialog.setVisibility(View.GONE);
    }

    private void onBackOk(View view) {
        finish();
    }

    private static void onBackDialogClick(View view) {
    }

    /**
     * Cropping always starts from the original sourceBitmap, not the cached working copy. Applying
     * in the panel only changes the crop frame's ratio, and the crop is committed by the reset
     * toolbar's ok button (onCropConfirm) or dropped by its close button (onResetCancel).
     */
    private void showCropPanel() {
        logEvent("Crop");
        cropImageView.setImageBitmap(sourceBitmap);
        clearBottomBars(true);

        cropView = new CropView(this);
        cropView.setOnCloseListener(new BaseBottomView.OnCloseListener<String>() {
            @Override
            public void onApply(String name) {
                cropImageView.setCropRatio(name);
            }

            @Override
            public void onSelected(String name) {

            }
        });
        resetToolbar.setVisibility(View.VISIBLE);
        toolbarLayout.addView(cropView);
        cropImageView.setVisibility(View.VISIBLE);
        // The picture area is hidden while cropping, and clearBottomBars shows it again.
        picContent.setVisibility(View.GONE);

        // Uses the same slide-in animation as the ratio and glitch panels.
        cropView.startAnimation(getTranslateAnimation(95));
    }

    private void initAds() {
        if ((SquareMakerApplication) getApplication() != null) {
            AdManager.getInstance().loadAds();
        }
    }

    /**
     * Logs one SaveSquare event, then one SquareSave event for each tool flag set in the base
     * class, so a save that used three tools logs three SquareSave events.
     */
    private void logSaveEvents() {
        Analytics.logEvent(this, "SaveSquare");
        if (fillChosen)
            Analytics.logEventWithParam("SquareSave", "df", "fill");
        if (bgChosen)
            Analytics.logEventWithParam("SquareSave", "df", "bg");
        if (stickerChosen)
            Analytics.logEventWithParam("SquareSave", "df", "sticker");
        if (textChosen)
            Analytics.logEventWithParam("SquareSave", "df", "text");
        if (filterChosen)
            Analytics.logEventWithParam("SquareSave", "df", "filter");
        if (adjustChosen)
            Analytics.logEventWithParam("SquareSave", "df", "adjust");
        if (editChosen)
            Analytics.logEventWithParam("SquareSave", "df", "edit");
        if (resetChosen)
            Analytics.logEventWithParam("SquareSave", "df", "square_reset");
        if (blurChosen)
            Analytics.logEventWithParam("SquareSave", "df", "square_blur");
        if (mosaicPicked)
            Analytics.logEventWithParam("SquareSave", "df", "square_mosaic");
        if (shadowPicked)
            Analytics.logEventWithParam("SquareSave", "df", "square_shadow");
        if (featherChosen)
            Analytics.logEventWithParam("SquareSave", "df", "square_feather");
        if (dblurChosen)
            Analytics.logEventWithParam("SquareSave", "df", "square_dblur");
        if (tblurChosen)
            Analytics.logEventWithParam("SquareSave", "df", "square_tblur");
        if (overlapChosen)
            Analytics.logEventWithParam("SquareSave", "df", "square_overlap");
    }

    /**
     * Opening the tool hides its badge for good by writing the icNewGlitch flag.
     */
    private void showGlitchPanel() {
        glitchIcon.setVisibility(View.GONE);
        PrefUtils.putBoolean(this, "icNewGlitch", true);
        logEvent("Glitch");
        clearBottomBars(true);

        // The glitch panel is built once and reused on later openings, keeping its listener.
        if (glitchView == null) {
            glitchView = new GlitchView(this);
            glitchView.setOnGlitchFinish(new GlitchView.OnGlitchFinishListener() {
                @Override
                public void onGlitchResult(Bitmap bitmap) {
                    if (sizeView != null) sizeView.setGlitchFilter(bitmap);
                }

                @Override
                public void onFilterSelected(GPUImageFilter filter) {
                    // Each newly selected filter starts from a fresh mutable copy of the working
                    // picture rather than from an earlier glitched result.
                    glitchView.setImage(getSourceBitmap().copy(Bitmap.Config.ARGB_8888, true));
                }
            });
        }
        resetToolbarLayout.setVisibility(View.VISIBLE);
        toolbarLayout.addView(glitchView);
        glitchView.startAnimation(getTranslateAnimation(95));
    }

    /**
     * Runs 1000ms after a back press that qualifies for an ad. It dismisses the "Showing Ads"
     * dialog, shows and logs the back ad, and then finishes the activity.
     */
    private void onBackAdClosed() {
        if (progressDialog != null)
            progressDialog.dismissAllowingStateLoss();
        AdManager.getInstance().showBackAd();
        AdManager.getInstance().logShow("back");
        finish();
    }


    /**
     * Lowers the scroll bar by 33dp. Each call subtracts again, so onCreate posts it only once,
     * after layout, when the params exist.
     */
    private void shrinkBottomMargin() {
        ((RelativeLayout.LayoutParams) bottomBarScroll.getLayoutParams()).bottomMargin -= DensityUtil.dip2px(this, 33);
        bottomBarScroll.requestLayout();
    }

    /**
     * Makes the bottom bar 33dp taller. onCreate posts it on the blur layout path together with
     * shrinkBottomMargin.
     */
    private void growBarHeight() {
        bottomBar.getLayoutParams().height += DensityUtil.dip2px(this, 33);
        bottomBar.requestLayout();
    }

    @Override
    protected void setSourceBitmap(Bitmap bitmap) {
        super.setSourceBitmap(bitmap);

        // open the blur tool without reporting it as a user click
        reportClicks = false;
        findViewById(R.id.squaretool_bottom_blur).callOnClick();
        reportClicks = true;

        // Resizes the picture area for the new bitmap using the last chosen ratio.
        applyRatio(aspectRatio);
    }

    @Override
    protected void onBgItemClick(String title) {

        Analytics.logEventWithParam("BgClick", "group", title);
    }

    /**
     * The sticker bar's children are removed only when deleteChildren is true, but the stickerView
     * reference is always dropped. ratioView and glitchView are never reset to null, so once
     * either has been created the crop-cleanup block runs on every call.
     */
    @Override
    protected void clearBottomBars(boolean deleteChildren) {
        super.clearBottomBars(deleteChildren);

        bottomLayout.setVisibility(View.VISIBLE);

        if (stickerView != null) {
            stickerView = null;
            if (deleteChildren) stickerBarLayout.removeAllViews();
        }

        if (ratioView != null || cropView != null || glitchView != null) {
            cropView = null;

            cropImageView.setVisibility(View.GONE);
            picContent.setVisibility(View.VISIBLE);

            resetToolbar.setVisibility(View.GONE);
        }

        if (blurEnabled) {
            bottomBarScroll.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
        }
    }

    /**
     * The base event is always logged. The extra SquareClick event is suppressed while
     * reportClicks is false.
     */
    @Override
    public void logEvent(String name) {
        super.logEvent(name);
        if (reportClicks) Analytics.logEventWithParam("SquareClick", "df", "" + name);
    }

    @Override
    public void redrawSize() {
        clearBottomBars(true);
        // The ratio panel is built once with position 1 preselected and reused afterwards.
        if (ratioView == null) {
            ratioView = new RatioView(this);
            ratioView.setCurrentPosition(1);
            ratioView.setOnCloseListener(new BaseBottomView.OnCloseListener<String>() {
                @Override
                public void onApply(String name) {
                    // The chosen ratio is stored before it is applied, so later setSourceBitmap
                    // calls reuse it.
                    aspectRatio = name;
                    applyRatio(name);
                }

                @Override
                public void onSelected(String name) {

                }
            });
        }

        resetToolbarLayout.setVisibility(View.VISIBLE);
        toolbarLayout.addView(ratioView);
        ratioView.startAnimation(getTranslateAnimation(95));
    }

    /**
     * When the interstitial is enabled, saving waits until the ad closes, or runs at once if the
     * ad reports it was not shown. Save analytics are logged immediately either way, without
     * waiting for the ad.
     */
    @Override
    public void onSaveDoneAction() {
        if (AdChecker.isAdEnabled(AppSysConfig.admob_immedia_id)) {
            adController.show(new AdController.AdCallback() {
                @Override
                public void onAdClosed() {
                    saveImage();
                }

                @Override
                public void onAdShown(boolean result) {
                    if (!result) saveImage();
                }
            });
        } else saveImage();

        logSaveEvents();
    }

    /**
     * Hands off to the base editor launch, then shows and logs the save ad when AdManager allows
     * it for the save case.
     */
    public void saveImage() {
        super.launchEditor();
        if ((SquareMakerApplication) getApplication() != null && AdManager.getInstance().isEnabled())
            if (AdManager.getInstance().canShow(2)) {
                AdManager.getInstance().showSaveAd();
                AdManager.getInstance().logShow("save");
            }
    }

    @Override
    public void showStickerBar() {
        stickerIcon.setVisibility(View.GONE);
        PrefUtils.putBoolean(this, "icNewSticker", true);
        clearBottomBars(true);

        // Unlike the other panels, a new sticker panel is built on every opening.
        stickerView = new StickerView(this);
        stickerView.setOnCloseListener(new StickerView.OnStickerCloseListener() {
            @Override
            public void onClose() {
                // Closing slides the panel down by its target height over 300ms and clears the
                // bars only when the animation ends.
                TranslateAnimation animation = new TranslateAnimation(0, 0, 0, stickerView.getTargetHeight());
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        clearBottomBars(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                stickerView.startAnimation(animation);
            }

            @Override
            public void onItemClick(final ImageRes res) {
                // Whether a download is needed is captured before loading, so the list can be
                // refreshed once the downloaded sticker arrives.
                final boolean isDownload = res.isNeedDownload(SquareNewActivity.this);
                showLoading();
                res.getImageBitmapAsync(SquareNewActivity.this, new ImageRes.OnResImageLoadListener() {

                    @Override
                    public void onImageLoadFinish(Bitmap result) {
                        addSticker(result);
                        // The panel may have been cleared while the image loaded, hence the null
                        // check before refreshing.
                        if (isDownload && stickerView != null)
                            stickerView.notifyDataSetChanged();
                        dismissLoading();
                    }

                    @Override
                    public void onImageLoadFailed() {
                        dismissLoading();
                    }
                });
                // Logged as soon as the item is tapped, before the image finishes loading or
                // fails.
                Analytics.logEventWithParam(isDownload ? "StickerDownload" : "StickerClick", "group", res.getName());
            }
        });
        // Starts with the groups the manager already holds. Online results arrive later through
        // onStickerRequestResult.
        stickerView.setData(StickerManagerNew.getInstance().getGroupBeans());

        stickerBarLayout.addView(stickerView);
        // Slides the panel up from one panel height below its resting place.
        Animation animation = new TranslateAnimation(0, 0, stickerView.getTargetHeight(), 0);
        animation.setDuration(300);
        stickerView.startAnimation(animation);
    }

    @Override
    protected void onBgOpened() {
        super.onBgOpened();
        // Opening the background tool hides its badge and writes its flag.
        bgIcon.setVisibility(View.GONE);
        PrefUtils.putBoolean(this, "icNewBg", true);
    }

    /**
     * Any dialog already shown is removed in its own back-stacked transaction before a new one is
     * created and shown under the tag "process". Every exception here is swallowed, so the back
     * flow continues even if the dialog does not appear.
     */
    protected void showProgressDialog() {
        try {
            if (progressDialog != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(progressDialog);
                ft.addToBackStack(null);
                ft.commit();
                progressDialog = null;
            }
            progressDialog = new org.obvivex.lib.activity.ProcessDialogFragment();
            Bundle args = new Bundle();
            args.putString("text", "Showing Ads \u2026......");
            progressDialog.setArguments(args);
            progressDialog.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }

    }

    // Shows an interstitial before leaving when one is ready, otherwise asks for confirmation.
    @Override
    protected void btnBackAction() {
        // canShow(1) is the back-ad check. saveImage uses canShow(2) for saving.
        if ((SquareMakerApplication) getApplication() != null && AdManager.getInstance().isEnabled()
                && AdManager.getInstance().canShow(1)) {
            showProgressDialog();

            final SquareNewActivity self = this;
            // Finishing is delayed by 1000ms so the progress dialog shows before the back ad.
            new Handler().postDelayed(() -> self.onBackAdClosed(), 1000);
        } else if (!isFinishing())
            backDialog.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        // A single loading dialog is created lazily and reused for every sticker load.
        if (loadingDialog == null)
            loadingDialog = new DownloadingProgress();
        loadingDialog.show(getSupportFragmentManager());
    }

    /**
     * Loads a standard-size banner for the admob_id unit into the ad_banner container.
     */
    void initBannerAd() {
        adBannerLayout = (FrameLayout) findViewById(R.id.ad_banner);
        bannerAd = new BannerAd();
        bannerAd.setActivity(this);
        bannerAd.setContainer(adBannerLayout);
        String unit = AppSysConfig.admob_id;
        bannerAd.setAdUnit(unit, AdSize.BANNER);
        bannerAd.loadAd();
    }

    void initAdController() {
        adController = new AdController(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the online sticker request, so a list posted to the bus in
        // response finds this subscriber.
        EventBus.getDefault().register(this);
        StickerManagerNew.getInstance().requestStickerOnlineRes();
        initBannerAd();
        initAdController();
        initAds();
        Analytics.logEvent(this, "EnterSquare");

        bottomBarScroll = findViewById(R.id.squarebarscroll);
        bottomBar = findViewById(R.id.squarebar);
        View blurContainer = findViewById(R.id.square_blur_container);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        backDialog = findViewById(R.id.backDialog);
        bottomLayout = findViewById(R.id.square_bottom_layout);

        backDialog.setOnClickListener(v -> onBackDialogClick(v));
        final SquareNewActivity self = this;
        backDialog.findViewById(R.id.btnOk).setOnClickListener(v -> self.onBackOk(v));
        backDialog.findViewById(R.id.btnCancel).setOnClickListener(v -> self.onBackCancel(v));

        findViewById(R.id.square_crop_container).setOnClickListener(v -> self.onCropContainerClick(v));
        resetToolbar = findViewById(R.id.square_resettoolbar_ok);
        resetToolbar.setOnClickListener(v -> onEmptyClick(v));
        resetToolbar.findViewById(R.id.btn_close).setOnClickListener(v -> self.onResetCancel(v));
        resetToolbar.findViewById(R.id.btn_ok).setOnClickListener(v -> self.onCropConfirm(v));

        picContent = findViewById(R.id.square_pic_content);
        findViewById(R.id.square_glitch_container).setOnClickListener(v -> self.onGlitchClick(v));
        findViewById(R.id.square_blur_container).setOnClickListener(v -> self.onBlurClick(v));
        screenWidth = DensityUtil.screenWidth(self);
        // 200dp of the screen height is kept free for the bars around the picture.
        maxHeight = DensityUtil.screenHeight(self) - DensityUtil.dip2px(self, 200);

        // Any nonzero remote value turns blur on. Then the scroll bar stays hidden until the blur
        // container is tapped, and the bar sizes are adjusted after the first layout pass.
        blurEnabled = FirebaseRemoteConfig.getInstance().getLong("showBlur") != 0;
        if (blurEnabled) {
            bottomBarScroll.setVisibility(View.GONE);
            blurContainer.setVisibility(View.VISIBLE);

            bottomBar.post(() -> self.growBarHeight());
            bottomBarScroll.post(() -> self.shrinkBottomMargin());
        } else {
            bottomBarScroll.setVisibility(View.VISIBLE);
            // Without blur, the scroll bar is always visible and gets a dark background.
            bottomBarScroll.setBackgroundColor(Color.parseColor("#333333"));
            blurContainer.setVisibility(View.GONE);
        }

        SaveBtnTest.testSaveBtn((ViewGroup) findViewById(R.id.square_share));

        bgIcon = findViewById(R.id.ic_new_bg);
        glitchIcon = findViewById(R.id.ic_new_glitch);
        stickerIcon = findViewById(R.id.ic_new_sticker);
        // Each badge stays visible until its tool is first opened.
        showIfFirstTime(bgIcon, "icNewBg");
        showIfFirstTime(glitchIcon, "icNewGlitch");
        showIfFirstTime(stickerIcon, "icNewSticker");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed activity stops receiving sticker
        // lists.
        EventBus.getDefault().unregister(this);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adController.resume();
    }

    /**
     * Delivered on the main thread. The list only updates a sticker panel that is currently open,
     * and otherwise it is dropped because the next showStickerBar reads the manager's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerRequestResult(List<StickerGroupBean> stickerGroupBeans) {

        if (stickerView != null) {
            stickerView.setData(stickerGroupBeans);
            stickerView.notifyDataSetChanged();

        }

    }

    /**
     * The first call makes a mutable ARGB_8888 copy of sourceBitmap, and later calls return that
     * same object until a crop replaces it. It throws if sourceBitmap is still null on that first
     * call.
     */
    public Bitmap getSourceBitmap() {
        if (this.cachedBitmap == null) {
            this.cachedBitmap = this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return this.cachedBitmap;
    }

    public void dismissLoading() {
        // Safe to call before any loading dialog has been created.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
