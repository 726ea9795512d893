/*
 * Extends the snap editing screen with ads, sticker picking, aspect-ratio sizing of the picture
 * area and an in-layout exit prompt. onCreate registers with EventBus, requests online sticker
 * resources, sets up the banner and interstitial controllers and measures the largest picture
 * area; onDestroy unregisters and destroys the banner. The sticker and ratio panels both open by
 * first calling closeBottomPanel, so the previous panel is cleared. The chosen ratio is kept in
 * currentRatio and reapplied whenever a new source bitmap is set, and online sticker results
 * refresh an open sticker panel.
 */
package com.miribex.squarephoto.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.miribex.libfacesnap.activity.SnapLibFaceActivity;
import com.miribex.squarephoto.R;
import com.miribex.face.squarephoto.libcollage.widget.savebtn.SaveBtnTest;
import com.miribex.squarephoto.ad.AdChecker;
import com.miribex.face.squarephoto.libcollage.AppSysConfig;
import com.miribex.squarephoto.ad.AdController;
import com.miribex.squarephoto.ad.AdManager;
import com.miribex.squarephoto.ad.BannerAd;
import app.core.Analytics;
import com.miribex.squarephoto.application.SquareMakerApplication;
import app.utils.PrefUtils;
import com.miribex.face.squarephoto.libcollage.widget.DownloadingProgress;
import com.miribex.squarephoto.square.crop.BaseBottomView;
import com.miribex.squarephoto.square.crop.RatioView;
import com.miribex.squarephoto.square.sticker.StickerGroupBean;
import com.miribex.squarephoto.square.sticker.StickerManagerNew;
import com.miribex.squarephoto.square.sticker.StickerView;
import com.miribex.squarephoto.square.sticker.res.ImageRes;
import com.google.android.gms.ads.AdSize;

import java.util.List;

import org.obvivex.lib.activity.ProcessDialogFragment;
import util.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SnapLibFaceActivityNew extends SnapLibFaceActivity {

    private StickerView stickerView;

    private RatioView ratioView;
    private View picContentView;
    /**
     * Ratio in "width:height" form that applyRatio parses; it starts at 1:1 and changes only when
     * a ratio is applied in the ratio panel.
     */
    private String currentRatio = "1:1";
    /**
     * Set in onCreate: the full screen width, and the screen height minus 200dp converted to
     * pixels.
     */
    private int maxPicWidth;
    private int maxPicHeight;
    private View backDialogView;

    private DownloadingProgress loadingDialog;

    BannerAd bannerAd;
    FrameLayout adBannerLayout;
    /**
     * Interstitial controller built in initAdLoader, resumed in onResume and asked to show after a
     * save.
     */
    AdController adLoader;

    private View stickerIconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy; while registered, onStickerRequestResult receives lists
        // posted on the default bus.
        EventBus.getDefault().register(this);

        StickerManagerNew.getInstance().requestStickerOnlineRes();
        initBannerAd();
        initAdLoader();
        initAds();

        Analytics.logEvent(this, "EnterSnap");
        SaveBtnTest.testSaveBtn((ViewGroup) findViewById(R.id.square_share));
        picContentView = findViewById(R.id.square_pic_content);
        maxPicWidth = DensityUtil.getScreenWidth(this);
        maxPicHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 200.0f);
        backDialogView = findViewById(R.id.backDialog);
        // Giving the overlay a click listener makes it consume taps, so views behind it do not
        // react while it is visible.
        backDialogView.setOnClickListener(view -> ignoreClick(view));
        backDialogView.findViewById(R.id.btnOk).setOnClickListener(this::confirmExit);
        backDialogView.findViewById(R.id.btnCancel).setOnClickListener(this::hideBackDialog);

        stickerIconView = findViewById(R.id.ic_new_sticker);
        // The badge stays visible until showStickerBar stores true under the same key.
        showViewUnlessShown(stickerIconView, "icNewSticker");
    }

    /**
     * Only ever shows the view, when the stored flag is false or absent; it never hides it.
     */
    private void showViewUnlessShown(View stickerIconView, String key) {
        boolean shown = PrefUtils.getBooleanOr(this, key, false);
        if (!shown) {
            stickerIconView.setVisibility(View.VISIBLE);
        }
    }

    private static void ignoreClick(View view) {
        // ignore click
    }

    private void confirmExit(View view) {
        finish();
    }

    private void hideBackDialog(View view) {
        backDialogView.setVisibility(View.GONE);
    }

    private void initAds() {
        SquareMakerApplication app = (SquareMakerApplication) this.getApplication();
        if (app != null) {
            AdManager.getInstance().loadAds();
        }
    }

    @Override
    protected void setSourceBitmap(Bitmap bitmap) {
        super.setSourceBitmap(bitmap);
        // Posted to the view so the resize runs on the UI thread after this call returns, with the
        // ratio held in currentRatio.
        picContentView.post(this::applySavedRatio);
    }

    private void applySavedRatio() {
        applyRatio(currentRatio);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adLoader.resume();
    }

    /**
     * The progress dialog is created once and reused; sticker loading shows it, and hideLoading
     * dismisses it on both success and failure.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new DownloadingProgress();
        }
        loadingDialog.show(getSupportFragmentManager());
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void trackEvent(String typeName) {
        super.trackEvent(typeName);
        Analytics.logEventWithParam("SnapClick", "df", typeName);
    }

    @Override
    protected void closeBottomPanel(boolean isShow) {
        super.closeBottomPanel(isShow);

        if (stickerView != null) {
            stickerBarContainer.removeAllViews();
            stickerView = null;
        }
        if (ratioView != null) {
            toolbarLayout.removeAllViews();
            picContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshSizeView() {
        // Closing first clears toolbarLayout, so the cached ratioView is not still attached to a
        // parent when it is added again below.
        closeBottomPanel(true);
        if (ratioView == null) {
            ratioView = new RatioView(SnapLibFaceActivityNew.this);
            ratioView.setCurrentPosition(1);
            // Applying a ratio stores it in currentRatio so it outlives later bitmap changes;
            // selecting without applying goes to cancelRatio, which does nothing.
            ratioView.setOnCloseListener(new BaseBottomView.OnCloseListener() {
                @Override
                public void onApply(Object object) {
                    confirmRatio((String) object);
                }

                public void cancelRatio(String ratio) {
                }

                @Override
                public void onSelected(Object object) {
                    cancelRatio((String) object);
                }

                public void confirmRatio(String confirmedRadio) {
                    currentRatio = confirmedRadio;
                    applyRatio(confirmedRadio);
                }
            });
        }

        resetToolbarLayout.setVisibility(View.VISIBLE);
        toolbarLayout.addView(ratioView);
        ratioView.startAnimation(getTranslateAnimation(95));
    }

    /**
     * Sizes the picture area to the ratio within maxPicWidth by maxPicHeight and makes sizeView
     * fill its parent. A null ratio falls back to the source bitmap's own width:height. With
     * maxPicWidth 1080 and 16:9, widthRatio is about 1.78, so the width is 1080 and the height
     * 607. With 9:16 and maxPicHeight 1500, the height 1080 / 0.5625 = 1920 is capped to 1500 and
     * the width becomes 843. A 1:1 ratio takes the second branch.
     */
    private void applyRatio(String ratio) {
        if (ratio == null) {
            ratio = sourceBitmap.getWidth() + ":" + sourceBitmap.getHeight();
        }
        String[] wh = ratio.split(":");
        // Both parts are parsed as integers, so each must be a whole number or parsing throws
        // NumberFormatException.
        float widthRatio = Integer.parseInt(wh[0]) * 1.0f / Integer.parseInt(wh[1]);
        if (widthRatio > 1) {
            picContentView.getLayoutParams().width = maxPicWidth;
            picContentView.getLayoutParams().height = (int) (maxPicWidth / widthRatio);
        } else {
            picContentView.getLayoutParams().height = (int) Math.min(maxPicHeight, maxPicWidth / widthRatio);
            picContentView.getLayoutParams().width = (int) (picContentView.getLayoutParams().height * widthRatio);
        }
        ViewGroup.LayoutParams iconLp = sizeView.getLayoutParams();
        sizeView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        iconLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        picContentView.requestLayout();
        sizeView.requestLayout();
    }

    @Override
    public void onSaveDoneAction() {
        if (AdChecker.isAdEnabled(AppSysConfig.admob_immedia_id)) {
            adLoader.show(new AdController.AdCallback() {
                @Override
                public void onAdShown(boolean isAdLoaded) {
                    if (!isAdLoaded) {
                        saveImage();
                    }
                }

                @Override
                public void onAdClosed() {
                    saveImage();
                }
            });
        } else {
            saveImage();
        }
        Analytics.logEvent(this, "SaveSnap");
        if (returnToSticker) {
            Analytics.logEventWithParam("SnapSave", "df", "use_snap");
        }
        if (ratioSelected) {
            Analytics.logEventWithParam("SnapSave", "df", "use_fill");
        }
        if (stickerSelected) {
            Analytics.logEventWithParam("SnapSave", "df", "use_sticker");
        }
        if (filterSelected) {
            Analytics.logEventWithParam("SnapSave", "df", "use_filter");
        }
    }

    /**
     * Opens the share screen first, then shows the save ad only when AdManager is enabled and
     * canShow(2) allows it, logging the show as "save".
     */
    public void saveImage() {
        super.openShareActivity();

        SquareMakerApplication ins = (SquareMakerApplication) this.getApplication();
        if (ins != null) {
            if (AdManager.getInstance().isEnabled()) {
                if (AdManager.getInstance().canShow(2)) {
                    AdManager.getInstance().showSaveAd();
                    AdManager.getInstance().logShow("save");
                }
            }
        }
    }


    @Override
    public void showStickerBar() {
        // Opening the sticker panel once hides the new-sticker badge for good by setting the flag
        // that showViewUnlessShown reads.
        stickerIconView.setVisibility(View.GONE);
        PrefUtils.putBoolean(this, "icNewSticker", true);

        closeBottomPanel(true);
        // A new StickerView is built each time, because closeBottomPanel discards the previous
        // one.
        stickerView = new StickerView(this);
        stickerView.setOnCloseListener(new StickerView.OnStickerCloseListener() {
            @Override
            public void onClose() {
                // Slides the panel down by its own height over 300 ms and closes it only when the
                // slide ends, so it is not removed mid-animation.
                Animation ra = new TranslateAnimation(0.0f, 0.0f, 0.0f,
                        stickerView.getTargetHeight());
                ra.setDuration(300L);
                ra.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        closeBottomPanel(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                stickerView.startAnimation(ra);
            }

            @Override
            public void onItemClick(ImageRes res) {
                // Captured before the async load starts; it chooses the analytics event below and
                // whether the list is refreshed after loading.
                boolean downloastSticker = res.isNeedDownload(SnapLibFaceActivityNew.this);
                SnapLibFaceActivityNew.this.showLoading();
                res.getImageBitmapAsync(SnapLibFaceActivityNew.this, new ImageRes.OnResImageLoadListener() {
                    @Override
                    public void onImageLoadFinish(Bitmap bitmap) {
                        SnapLibFaceActivityNew.this.addSticker(bitmap);
                        // stickerView may have been closed and set to null while the bitmap was
                        // loading.
                        if (downloastSticker && stickerView != null) {
                            stickerView.notifyDataSetChanged();
                        }
                        SnapLibFaceActivityNew.this.hideLoading();
                    }

                    @Override
                    public void onImageLoadFailed() {
                        SnapLibFaceActivityNew.this.hideLoading();
                    }
                });

                // Logged as soon as loading starts, whether or not it later succeeds.
                Analytics.logEventWithParam(downloastSticker ? "StickerDownload" : "StickerClick", "group", res.getName());
            }
        });
        // Fills the panel with the groups the sticker manager already holds;
        // onStickerRequestResult replaces them if online results arrive while the panel is open.
        List<StickerGroupBean> groups = StickerManagerNew.getInstance().getGroupBeans();
        stickerView.setData(groups);
        stickerBarContainer.addView(stickerView);
        stickerView.startAnimation(getTranslateAnimation(stickerView.getTargetHeight()));
    }

    @Override
    protected void onBackAction() {
        SquareMakerApplication ins = (SquareMakerApplication) this.getApplication();
        if (ins != null) {
            if (AdManager.getInstance().isEnabled()) {
                if (AdManager.getInstance().canShow(1)) {
                    showProcessDialog();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProcessDialog();
                            AdManager.getInstance().showBackAd();
                            AdManager.getInstance().logShow("back");
                            finish();
                        }
                    }, 1000);
                    return;
                }
            }
        }
        if (!isFinishing()) {
            backDialogView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes any earlier dialog fragment before showing a new one with the ads text under the
     * "process" tag; any exception is swallowed, so the back flow still reaches its delayed step.
     */
    protected void showProcessDialog() {
        try {
            if (processDialog != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(processDialog);
                ft.addToBackStack(null);
                ft.commit();
                processDialog = null;
            }
            if (processDialog == null) {
                processDialog = new ProcessDialogFragment();
                Bundle args = new Bundle();
                args.putString("text", "Showing Ads \u2026......");
                processDialog.setArguments(args);
            }
            processDialog.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }
    }

    /**
     * The container is looked up first so the banner loads into the ad_banner layout, using the
     * app's banner unit id and the smart banner size.
     */
    void initBannerAd() {
        adBannerLayout = findViewById(R.id.ad_banner);
        bannerAd = new BannerAd();
        bannerAd.setActivity(this);
        bannerAd.setContainer(adBannerLayout);
        String au = AppSysConfig.admob_id;
        bannerAd.setAdUnit(au, AdSize.SMART_BANNER);
        bannerAd.loadAd();
    }

    void initAdLoader() {
        adLoader = new AdController(this);
    }

    /**
     * Runs on the main thread for any List posted to the default EventBus, and is ignored when no
     * sticker panel is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onStickerRequestResult(final List<StickerGroupBean> groupBeans) {
        if (stickerView != null) {
            stickerView.setData(groupBeans);
            stickerView.notifyDataSetChanged();
        }
    }

}
