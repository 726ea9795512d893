/*
 * Runs the square photo editor screen on top of the shared library editor, adding crop, ratio,
 * glitch, blur and sticker panels plus ads and save analytics. Each panel opener first calls
 * clearBottomBars to tear down whatever panel is showing, then adds its own view to a toolbar
 * container and usually slides it in. The current picture is held in baseBitmap, a mutable copy of
 * sourceBitmap that a confirmed crop replaces and that the glitch panel and applyRatio read from.
 * The library's boolean flags record which tools were used, and reportSave turns them into one
 * analytics event each when the user saves.
 */
package com.miribex.squarephoto.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miribex.libfacesquare.activity.SquareLibFaceActivity;
import com.miribex.squarephoto.R;
import com.miribex.squarephoto.glitch.GlitchView;
import com.miribex.squarephoto.levelpart.AdPlacements;
import com.miribex.squarephoto.square.crop.BaseBottomView;
import com.miribex.squarephoto.square.crop.CropImageView;
import com.miribex.squarephoto.square.crop.CropView;
import com.miribex.squarephoto.square.crop.RatioView;
import com.miribex.squarephoto.square.sticker.StickerGroupBean;
import com.miribex.squarephoto.square.sticker.StickerManagerNew;
import com.miribex.squarephoto.square.sticker.StickerView;
import com.miribex.squarephoto.square.sticker.res.ImageRes;

import java.util.List;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.greenrobot.eventbus.ThreadMode;

import com.miribex.squarephoto.ad.BannerAd;
import ads.RemoteConfig;
import billing.BillingHelper;
import com.miribex.face.squarephoto.libcollage.widget.DownloadingProgress;
import util.DensityUtil;
import nativead.NativeAdLoader;
import app.utils.PrefUtils;
import com.miribex.face.squarephoto.libcollage.widget.savebtn.SaveBtnTest;
import app.core.Analytics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The editor screen; the library base class supplies the shared views, the used-tool flags and the
 * save flow that this class extends.
 */
public class FaceSquareNewActivity extends SquareLibFaceActivity {
    private View backDialog;
    private View bottomBarScroll;
    private View bottomBar;
    private View resetToolbarOk;
    private View bottomLayout;
    private View picContent;
    private CropImageView cropImageView;
    /**
     * Lazily created by getBaseBitmap and replaced by onResetConfirm with the cropped result.
     */
    private Bitmap baseBitmap;
    private RatioView ratioView;

    private CropView cropView;
    private GlitchView glitchView;
    private StickerView stickerView;
    private DownloadingProgress processDialog;
    private int screenWidth;
    private int maxPicHeight;

    /**
     * Only written around the simulated blur click in setSourceBitmap.
     */
    private boolean suppressRatio = true;
    /**
     * Aspect ratio as "width:height", used by applyRatio and replaced when the ratio panel is
     * applied.
     */
    private String ratio = "1:1";

    private View newBgIcon, newGlitchIcon, newStickerIcon;
    /**
     * Comes from remote config in loadBlurConfig; when true, the scrolling bottom bar stays hidden
     * until a panel shows it.
     */
    private boolean showBlurBar;

    @Override
    protected void onBgItemClick(String s) {

    }

    @Override
    public void onSaveDoneAction() {
        // Save first runs the editor hand-off and logs "save", then logs which tools were used.
        launchEditor();
        reportSave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class sets the layout here, so every findViewById below depends on it running
        // first.
        super.onCreate(savedInstanceState);
        // Must match the unregister in onDestroy, or the bus keeps a reference to a destroyed
        // activity.
        EventBus.getDefault().register(this);
        StickerManagerNew.getInstance().requestStickerOnlineRes();
        loadAd();
        Analytics.logEvent(FaceSquareNewActivity.this, "enter");
        Analytics.logEvent(this, "edit_show");
        bottomBarScroll = findViewById(R.id.squarebarscroll);
        bottomBar = findViewById(R.id.squarebar);
        View squareBlurContainer = findViewById(R.id.square_blur_container);
        cropImageView = findViewById(R.id.cropImageView);
        backDialog = findViewById(R.id.backDialog);
        bottomLayout = findViewById(R.id.square_bottom_layout);
        // A click listener makes the dialog backdrop consume taps, so taps don't reach views under
        // the open dialog.
        backDialog.setOnClickListener(v -> onDialogBgClick(v));
        backDialog.findViewById(R.id.btnOk).setOnClickListener(v -> onBackConfirm(v));
        backDialog.findViewById(R.id.btnCancel).setOnClickListener(v -> onDialogCancel(v));
        findViewById(R.id.square_crop_container).setOnClickListener(v -> onCropClick(v));
        resetToolbarOk = findViewById(R.id.square_resettoolbar_ok);
        // Same idea: taps on the toolbar background are consumed rather than passed through.
        resetToolbarOk.setOnClickListener(v -> onToolbarOkNoop(v));
        resetToolbarOk.findViewById(R.id.btn_close).setOnClickListener(v -> onResetCancel(v));
        resetToolbarOk.findViewById(R.id.btn_ok).setOnClickListener(v -> onResetConfirm(v));
        picContent = findViewById(R.id.square_pic_content);
        findViewById(R.id.square_glitch_container).setOnClickListener(v -> onGlitchClick(v));
        findViewById(R.id.square_blur_container).setOnClickListener(v -> onBlurClick(v));
        screenWidth = DensityUtil.getScreenWidth(this);
        // Picture area may use the screen height less 200 dp; applyRatio caps portrait heights
        // with it.
        maxPicHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dp2px(this, 200);

        // blur bar visibility
        loadBlurConfig();
        if (showBlurBar) {
            bottomBarScroll.setVisibility(View.GONE);
            squareBlurContainer.setVisibility(View.VISIBLE);
            // Posted so the size change runs after the first layout pass, once layout params are
            // in place; the bar grows by 33 dp.
            bottomBar.post(() -> hideBottomBarPadding());
            // The scroll bar's bottom margin drops by the same 33 dp, keeping both bars aligned
            // after the resize above.
            bottomBarScroll.post(() -> shrinkBottomBar());
        } else {
            bottomBarScroll.setVisibility(View.VISIBLE);
            bottomBarScroll.setBackgroundColor(Color.parseColor("#333333"));
            squareBlurContainer.setVisibility(View.GONE);
        }
        SaveBtnTest.testSaveBtn((ViewGroup) findViewById(R.id.square_share));

        newBgIcon = findViewById(R.id.ic_new_bg);
        newGlitchIcon = findViewById(R.id.ic_new_glitch);
        newStickerIcon = findViewById(R.id.ic_new_sticker);
    }

    private static void onDialogBgClick(View v) {
        // noop
    }

    /**
     * Confirmed back from the dialog shown by btnBackAction: logs and closes the screen.
     */
    private void onBackConfirm(View v) {
        Analytics.logEvent(FaceSquareNewActivity.this, "back");
        finish();
    }

    private void onDialogCancel(View v) {
        backDialog.setVisibility(View.GONE);
    }

    private void onCropClick(View v) {
        openCrop();
    }

    private static void onToolbarOkNoop(View v) {
        // consume
    }

    private void onResetCancel(View v) {
        clearBottomBars(true);
    }

    private void onGlitchClick(View v) {
        openGlitch();
    }

    /**
     * Marks templateChosen, which reportSave logs as "blur", then shows the scroll bar and reset
     * toolbar in place of the main bottom layout.
     */
    private void onBlurClick(View v) {
        logEvent("Blur");

        templateChosen = true;
        bottomBarScroll.setVisibility(View.VISIBLE);
        resetToolbarLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
    }

    private void hideBottomBarPadding() {
        // The += adds to whatever height the layout params already hold, so running this twice
        // would grow the bar twice.
        bottomBar.getLayoutParams().height += DensityUtil.dp2px(this, 33);
        bottomBar.requestLayout();
    }

    private void shrinkBottomBar() {
        // scroll bar layout
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomBarScroll.getLayoutParams();
        lp.bottomMargin -= DensityUtil.dp2px(this, 33);
        bottomBarScroll.requestLayout();
    }

    private void openGlitch() {
        newGlitchIcon.setVisibility(View.GONE);
        // Stores that the glitch badge was seen so the "new" icon can stay hidden.
        PrefUtils.putBoolean(this, "icNewGlitch", true);

        logEvent("Glitch");

        clearBottomBars(true);

        // The glitch panel is built once and reused; clearBottomBars never clears this reference.
        if (glitchView == null) {
            glitchView = new GlitchView(this);
            glitchView.setOnGlitchFinish(new GlitchView.OnGlitchFinishListener() {
                @Override
                public void onFilterSelected(GPUImageFilter filter) {
                    // A fresh mutable copy per filter, so whatever the glitch view does to it
                    // leaves the base bitmap unchanged.
                    glitchView.setImage(getBaseBitmap().copy(Bitmap.Config.ARGB_8888, true));
                }

                @Override
                public void onGlitchResult(Bitmap bitmap) {
                    if (sizeView != null) {
                        sizeView.setGlitchFilter(bitmap);
                    }
                    // reportSave logs this flag as "glitch".
                    unusedChosen = true;
                }
            });
        }

        resetToolbarLayout.setVisibility(View.VISIBLE);
        toolbarLayout.addView(glitchView);
        glitchView.startAnimation(getTranslateAnimation(95));
    }

    /**
     * Confirms a crop: the cropped bitmap becomes the new base and is pushed into the size view,
     * then the glitch panel gets it too, so later glitch filters start from the crop.
     */
    private void onResetConfirm(View v) {
        clearBottomBars(true);
        baseBitmap = cropImageView.getCropBitmap();
        sizeView.setPictureImageBitmap(baseBitmap, false);
        sizeView.refresh();

        if (ratio == null) {
            applyRatio(ratio);
        }

        if (glitchView != null) {
            glitchView.setImage(baseBitmap);
        }
    }

    /**
     * Sends one "SquareSave" event per set flag with the tool name under "df"; several flags log
     * under other names, e.g. templateChosen as "blur", mosaicChosen as "crop" and unusedChosen as
     * "glitch".
     */
    private void reportSave() {
        Analytics.logEvent(this, "edit_save");

        if (fillChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "ratio");
        }
        if (bgChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "bg");
        }
        if (stickerChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "sticker");
        }
        if (textChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "text");
        }
        if (filterChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "filter");
        }
        if (adjustChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "adjust");
        }
        if (editChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "edit");
        }
        if (templateChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "blur");
        }
        // mosaicChosen is set in setSourceBitmap, so this fires whenever a source picture was
        // loaded.
        if (mosaicChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "crop");
        }
        if (unusedChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "glitch");
        }
        if (resetChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "square_reset");
        }
        if (blurChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "square_blur");
        }
        if (mosaicPicked) {
            Analytics.logEventWithParam("SquareSave", "df", "square_mosaic");
        }
        if (shadowPicked) {
            Analytics.logEventWithParam("SquareSave", "df", "square_shadow");
        }
        if (featherChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "square_feather");
        }
        if (dblurChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "square_dblur");
        }
        if (tblurChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "square_tblur");
        }
        if (overlapChosen) {
            Analytics.logEventWithParam("SquareSave", "df", "square_overlap");
        }
    }

    /**
     * The blur bar is hidden only when the remote value is exactly "0"; any other value shows it.
     */
    private void loadBlurConfig() {
        String cfg = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("showBlur");
        boolean setVal = cfg != null && cfg.equals("0");
        showBlurBar = !setVal;
    }

    /**
     * Fits the picture area to a "w:h" string, or to the base bitmap's own size when r is null.
     */
    private void applyRatio(String r) {
        String s = r == null ? getBaseBitmap().getWidth() + ":" + getBaseBitmap().getHeight() : r;
        String[] arr = s.split(":");
        // A string without a colon or with non-numeric parts throws here; a zero height part gives
        // an infinite ratio.
        float ratio = Integer.parseInt(arr[0]) * 1.0f / Integer.parseInt(arr[1]);

        // Landscape fills the width: with a screen width of 1080 and "16:9" the ratio is 1.777, so
        // the size is 1080 x 607.
        if (ratio > 1) {
            picContent.getLayoutParams().width = screenWidth;
            picContent.getLayoutParams().height = (int) (screenWidth / ratio);
        } else {
            // Portrait and square are height-capped: "3:4" on width 1080 wants height 1440; with
            // maxPicHeight 1400 it takes 1400 and width 1050; "1:1" gives 1080 x 1080 if that
            // fits.
            picContent.getLayoutParams().height = (int) Math.min(maxPicHeight, screenWidth / ratio);
            picContent.getLayoutParams().width = (int) (picContent.getLayoutParams().height * ratio);
        }

        // The size view fills the resized picture area, so only picContent sets the on-screen box.
        ViewGroup.LayoutParams lp = sizeView.getLayoutParams();
        sizeView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        picContent.requestLayout();
        sizeView.requestLayout();

        sizeView.setRatio(ratio);
    }

    /**
     * Each crop session builds a new CropView and starts from the untouched sourceBitmap, not from
     * baseBitmap.
     */
    private void openCrop() {
        logEvent("Crop");

        cropImageView.setImageBitmap(sourceBitmap);
        clearBottomBars(true);

        cropView = new CropView(this);
        cropView.setOnCloseListener(new BaseBottomView.SelectionListener() {
            @Override
            public void onSelected(Object obj) {
                onCropSelected((String) obj);
            }

            @Override
            public void onApply(Object obj) {
                onCropApplied((String) obj);
            }

            // Applying a ratio in the crop panel only changes the crop frame; the crop itself is
            // taken when the reset toolbar OK runs onResetConfirm.
            public void onCropApplied(String obj) {
                cropImageView.setCropRatio(obj);
            }

            public void onCropSelected(String obj) {

            }
        });

        resetToolbarOk.setVisibility(View.VISIBLE);
        toolbarLayout.addView(cropView);
        cropImageView.setVisibility(View.VISIBLE);
        // The crop image replaces the picture area until clearBottomBars swaps them back.
        picContent.setVisibility(View.GONE);
        cropView.startAnimation(getTranslateAnimation(95));
    }

    @Override
    public void redrawSize() {
        clearBottomBars(true);

        if (ratioView == null) {
            ratioView = new RatioView(this);
            ratioView.setCurrentPosition(1);
            ratioView.setOnCloseListener(new BaseBottomView.SelectionListener() {
                @Override
                public void onSelected(Object obj) {
                    onRatioSelected((String) obj);
                }

                @Override
                public void onApply(Object obj) {
                    onRatioApplied((String) obj);
                }

                // Stores and applies the ratio and sets fillChosen, which reportSave logs as
                // "ratio".
                public void onRatioApplied(String obj) {
                    ratio = obj;
                    applyRatio(ratio);

                    fillChosen = true;
                }

                public void onRatioSelected(String obj) {
                }
            });
        }

        resetToolbarLayout.setVisibility(View.VISIBLE);
        TextView func = (TextView) resetToolbarLayout.findViewById(R.id.function_title);
        if (func != null) {
            func.setText("Ratio");
        }

        toolbarLayout.addView(ratioView);
    }

    @Override
    public void launchEditor() {
        super.launchEditor();
        Analytics.logEvent(FaceSquareNewActivity.this, "save");
    }

    @Override
    protected void btnBackAction() {
        if (!isFinishing()) {
            backDialog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onBgOpened() {
        super.onBgOpened();
        newBgIcon.setVisibility(View.GONE);

        // Records that the background badge was seen, like the glitch and sticker badges.
        PrefUtils.putBoolean(this, "icNewBg", true);
    }

    @Override
    public void logEvent(String ev) {
        super.logEvent(ev);
    }

    @Override
    protected void setSourceBitmap(Bitmap bitmap) {
        super.setSourceBitmap(bitmap);

        suppressRatio = false;
        findViewById(com.miribex.libfacesquare.R.id.squaretool_bottom_blur).callOnClick();
        suppressRatio = true;
        applyRatio(ratio);

        mosaicChosen = true;
    }

    @Override
    protected void clearBottomBars(boolean backEnabled) {
        super.clearBottomBars(backEnabled);

        TextView func = (TextView) resetToolbarLayout.findViewById(R.id.function_title);
        if (func != null) {
            func.setText("");
        }

        bottomLayout.setVisibility(View.VISIBLE);

        // The sticker panel is dropped on every clear, but its container is emptied only when
        // backEnabled is true.
        if (stickerView != null) {
            stickerView = null;
            if (backEnabled) {
                stickerBarLayout.removeAllViews();
            }
        }

        // Any crop, ratio or glitch panel ever opened leads here: crop mode ends and the picture
        // area returns; only cropView is released, so it is rebuilt next time.
        if (ratioView != null || cropView != null || glitchView != null) {
            cropView = null;
            cropImageView.setVisibility(View.GONE);
            picContent.setVisibility(View.VISIBLE);
            resetToolbarOk.setVisibility(View.GONE);
        }

        // With the blur layout active, the scroll bar and seek bar go back to hidden.
        if (showBlurBar) {
            bottomBarScroll.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The banner exists only once its load succeeded, hence the null checks here and in pause
        // and resume.
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Ad errors are only logged so resume continues.
        try {
            NativeAdLoader.getInstance(getApplicationContext(), AdPlacements.getShareNativeId()).loadAd(FaceSquareNewActivity.this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showStickerBar() {
        newStickerIcon.setVisibility(View.GONE);
        PrefUtils.putBoolean(this, "icNewSticker", true);
        clearBottomBars(true);
        stickerView = new StickerView(this);
        stickerView.setOnCloseListener(new StickerView.OnStickerCloseListener() {
            @Override
            public void onItemClick(ImageRes imageRes) {
                // Read before the async load starts, so the result reflects the state before the
                // picture is fetched.
                final boolean needDownload = imageRes.isNeedDownload(FaceSquareNewActivity.this);
                showProcessDialog();
                imageRes.getImageBitmapAsync(FaceSquareNewActivity.this, new ImageRes.OnResImageLoadListener() {
                    @Override
                    public void onImageLoadFinish(Bitmap bitmap) {
                        addSticker(bitmap);
                        // The panel may have been closed during the load, which nulls stickerView,
                        // so the list is refreshed only if it is still open.
                        if (needDownload && stickerView != null) {
                            stickerView.notifyDataSetChanged();
                        }
                        dismissProcessDialog();
                    }

                    @Override
                    public void onImageLoadFailed() {
                        // The progress dialog is closed on failure too, so a failed load doesn't
                        // leave it showing.
                        dismissProcessDialog();
                    }
                });
            }

            @Override
            public void onClose() {
                // Slides the panel down by its own height over 300 ms, then tears it down in
                // onAnimationEnd.
                Animation animation = new TranslateAnimation(0, 0, 0, stickerView.getTargetHeight());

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
        });

        stickerView.setData(StickerManagerNew.getInstance().getGroupBeans());
        stickerBarLayout.addView(stickerView);

        // Opening slides the panel up from its own height to its place over 300 ms.
        Animation scaleAnim = new TranslateAnimation(0, 0, stickerView.getTargetHeight(), 0);
        scaleAnim.setDuration(300);
        stickerView.startAnimation(scaleAnim);
    }

    @Override
    public void dismissProcessDialog() {
        if (processDialog != null) {
            // State loss is allowed so the dialog can be dismissed from a load callback that
            // arrives after the activity's state was saved.
            processDialog.dismissAllowingStateLoss();
        }
    }

    /* EventBus */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerRequestResult(List<StickerGroupBean> groupBeanList) {
        if (stickerView != null) {
            stickerView.setData(groupBeanList);
            stickerView.notifyDataSetChanged();
        }
    }

    @Override
    public void showProcessDialog() {
        // A single progress dialog instance is reused across loads.
        if (processDialog == null) {
            processDialog = new DownloadingProgress();
        }
        processDialog.show(getSupportFragmentManager());
    }

    /**
     * Needs sourceBitmap to be set on first call; later calls return the same mutable ARGB_8888
     * copy until a crop replaces it.
     */
    public Bitmap getBaseBitmap() {
        if (baseBitmap == null) {
            baseBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return baseBitmap;
    }

    BannerAd adView;

    /**
     * The banner is shown in the ad_banner frame; adView is stored only in onAdLoaded, and the
     * failure and reload callbacks do nothing.
     */
    void loadAd() {
        FrameLayout editorBannerAdPanel = findViewById(R.id.ad_banner);
        RemoteConfig.getInstance(AdPlacements.getEditorBannerId())
                .loadBanner(
                        this,
                        4000,
                        editorBannerAdPanel,
                        new RemoteConfig.BannerListener() {
                            @Override
                            public void showFail(int retryTimer) {

                            }

                            @Override
                            public void reloadAd() {

                            }

                            @Override
                            public void onAdLoaded(BannerAd loadedAd) {
                                adView = loadedAd;
                            }
                        });
    }
}
