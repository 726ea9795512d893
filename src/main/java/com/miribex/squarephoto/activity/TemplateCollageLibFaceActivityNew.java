/*
 * Extends a collage editor with ads, a sticker panel, background choices and an aspect-ratio
 * panel, placing the panels in the inherited subFunctionLayout and squareStickerBarLayout.
 * onCreate wires the click listeners, starts ad loading, builds the interstitial controller and
 * the banner, and requests online stickers. The panel openers call resetEditor first, which drops
 * the panel fields and removes any sticker view, so the null state of those fields tells each
 * toggle whether its panel is open. Saving goes through onSaveComplete, which may show an
 * interstitial before sharing and then logs which tools were used. EventBus is registered in
 * onCreate and unregistered in onDestroy around the sticker-list subscriber.
 */
package com.miribex.squarephoto.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.miribex.libfacecollage.activity.TemplateCollageLibFaceActivity;
import com.miribex.libfacesnap.square.bg.ImageBgBarView;
import com.miribex.libfacesnap.square.bg.SquareBgGroupBarNewView;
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
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import util.DensityUtil;
import org.obvivex.syslayerselector.widget.colorgallery.ColorGalleryView;
import colorpicker.ColorChangeListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplateCollageLibFaceActivityNew extends TemplateCollageLibFaceActivity implements ColorChangeListener {
    private FrameLayout resetToolbar;
    private View resetToolbarTop;
    /**
     * Screen width in pixels, set in onCreate; applyRatio uses it as the width for wide ratios and
     * the base for tall ones.
     */
    private int screenWidth2;
    /**
     * Screen height minus 200 dp, in pixels; caps the image height for tall ratios in applyRatio.
     */
    private int maxHeight;
    /**
     * The view resized by applyRatio; its new size is then passed on to
     * templateView.setCollageStyle.
     */
    private View imageView;
    private RatioView ratioView;
    private View backDialog;
    private StickerView stickerView;
    private DownloadingProgress loadingDialog;
    private View newBgIcon;
    private View newStickerIcon;
    /**
     * Last view clicked to open the ratio panel; resetEditor clears its selected state.
     */
    private View selectedTool;
    /**
     * Background group bar; non-null while the background panel exists, and the background button
     * and reset toolbar use that to decide between opening and closing.
     */
    private SquareBgGroupBarNewView bgGroupBar;
    /**
     * Image background bar for one group; non-null only while it is shown over the hidden group
     * bar.
     */
    private ImageBgBarView bgBar2;
    private ColorGalleryView colorGallery;

    /**
     * Slides a view from offsetDp below its place up to its place. The offset is turned into
     * pixels by DensityUtil.dip2px, so at a density of 2 the 95 dp used by the panels starts about
     * 190 px lower.
     */
    private TranslateAnimation createTranslateAnimation(int offsetDp, int duration) {
        int offset = DensityUtil.dip2px(this, offsetDp);
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, offset, 0.0F);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Every panel in this class uses this with 95 dp, so they all slide in over 200 ms.
     */
    private TranslateAnimation createPanelAnimation(int offsetDp) {
        return createTranslateAnimation(offsetDp, 200);
    }

    /**
     * Shows a ProcessDialogFragment with the ad text; exitEditor calls it just before the delayed
     * back ad. Any dialog left from before is removed in its own transaction first.
     */
    protected void initViews() {
        try {
            if (processDialog != null) {
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                trans.remove(processDialog);
                trans.addToBackStack((String) null);
                trans.commit();
                processDialog = null;
            }
            // The block above always leaves processDialog null, so a new fragment with fresh
            // arguments is built on each call.
            if (processDialog == null) {
                processDialog = new ProcessDialogFragment();
                Bundle b = new Bundle();
                b.putString("text", "Showing Ads \u2026......");
                processDialog.setArguments(b);
            }
            processDialog.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissProcessDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Created by showPhotoEditorBar during onCreate; onResume and onSaveComplete call it with no
     * null check, so it must exist before either runs.
     */
    AdController interstitialAd;
    BannerAd bannerAd;
    LinearLayout adBannerLayout;

    /**
     * Loads a smart-size banner for AppSysConfig.admob_id into the ad_banner layout; onDestroy
     * destroys it.
     */
    void applyCollageTemplate() {

        adBannerLayout = (LinearLayout) findViewById(R.id.ad_banner);
        bannerAd = new BannerAd();
        bannerAd.setActivity(this);
        bannerAd.setContainer(adBannerLayout);
        String bannerUnit = AppSysConfig.admob_id;
        bannerAd.setAdUnit(bannerUnit, AdSize.SMART_BANNER);
        bannerAd.loadAd();

    }

    void showPhotoEditorBar() {
        interstitialAd = new AdController(this);
    }

    @Override
    public void showProcessDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DownloadingProgress();
        }

        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showStickerBar() {
        newStickerIcon.setVisibility(View.GONE);

        PrefUtils.putBoolean(this, "icNewSticker", true);
        resetEditor();
        stickerView = new StickerView(this);
        stickerView.setOnCloseListener(new StickerView.OnStickerCloseListener() {
            @Override
            public void onClose() {
                // Slides the bar down by its own height; resetEditor only runs in onAnimationEnd,
                // so the view is removed after the slide has played.
                TranslateAnimation animation = new TranslateAnimation(0, 0, 0, stickerView.getTargetHeight());
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        resetEditor();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                stickerView.startAnimation(animation);
            }

            @Override
            public void onItemClick(ImageRes res) {
                // Read before the load starts and reused both in the load callback and in the
                // analytics event, which logs StickerDownload when true and StickerClick
                // otherwise.
                boolean isDownload = res.isNeedDownload(TemplateCollageLibFaceActivityNew.this);


                // The loading dialog stays up until the load succeeds or fails; both callbacks
                // dismiss it.
                showProcessDialog();
                res.getImageBitmapAsync(TemplateCollageLibFaceActivityNew.this, new ImageRes.OnResImageLoadListener() {
                    @Override
                    public void onImageLoadFinish(Bitmap bmp) {
                        addSticker(bmp);

                        // The bar may have been closed while loading, and resetEditor nulls
                        // stickerView, so the list is refreshed only if it still exists.
                        if (isDownload && stickerView != null) {
                            stickerView.notifyDataSetChanged();
                        }

                        dismissProcessDialog();

                    }

                    @Override
                    public void onImageLoadFailed() {
                        dismissProcessDialog();
                    }
                });
                // Logged as soon as the load is started, whether or not it later succeeds.
                Analytics.logEventWithParam(isDownload ? "StickerDownload" : "StickerClick", "group", res.getName());
            }
        });

        // Starts from the manager's current groups; the online request made in onCreate later
        // delivers its list through onStickerRequestResult.
        stickerView.setData(StickerManagerNew.getInstance().getGroupBeans());

        squareStickerBarLayout.addView(stickerView);

        // Opens by sliding up from its target height to its place over 300 ms, the reverse of the
        // close animation.
        TranslateAnimation animation = new TranslateAnimation(0, 0, stickerView.getTargetHeight(), 0);
        animation.setDuration(300);
        stickerView.startAnimation(animation);

    }

    @Override
    public void onSaveComplete() {
        if (AdChecker.isAdEnabled(AppSysConfig.admob_immedia_id)) {
            interstitialAd.show(new AdController.AdCallback() {
                @Override
                public void onAdShown(boolean success) {
                    if (!success) {
                        shareSavedImage();
                    }
                }

                @Override
                public void onAdClosed() {
                    shareSavedImage();
                }
            });
        } else {
            shareSavedImage();
        }
        logSaveFlags();
    }

    @Override
    public void shareSavedImage() {
        super.shareSavedImage();
        SquareMakerApplication app = (SquareMakerApplication) getApplication();
        if (app != null && AdManager.getInstance().isEnabled() && AdManager.getInstance().canShow(2)) {
            AdManager.getInstance().showSaveAd();
            AdManager.getInstance().logShow("save");
        }
    }

    // Shows an interstitial before leaving if one is available, otherwise asks the user to confirm.
    @Override
    protected void exitEditor() {
        SquareMakerApplication app = (SquareMakerApplication) getApplication();
        if (app != null && AdManager.getInstance().isEnabled() && AdManager.getInstance().canShow(1)) {
            initViews();
            // The one-second delay keeps the progress dialog on screen before the back ad.
            // dismissAllowingStateLoss still dismisses if the activity state has already been
            // saved by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (processDialog != null) {
                        processDialog.dismissAllowingStateLoss();
                    }
                    AdManager.getInstance().showBackAd();
                    AdManager.getInstance().logShow("back");
                    finish();
                }
            }, 1000L);
        } else if (!isFinishing()) {
            backDialog.setVisibility(View.VISIBLE);
        }
    }

    private void loadAds() {
        SquareMakerApplication app = (SquareMakerApplication) getApplication();
        if (app != null) {
            AdManager.getInstance().loadAds();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        StickerManagerNew.getInstance().requestStickerOnlineRes();
        loadAds();
        showPhotoEditorBar();
        applyCollageTemplate();
        SaveBtnTest.testSaveBtn((ViewGroup) findViewById(R.id.vOk));

        Analytics.logEvent(this, "EnterCollage");

        findViewById(R.id.background_layout).setOnClickListener(new BackgroundClickListener());
        findViewById(R.id.ratio_layout).setOnClickListener(new RatioClickListener());

        resetToolbar = (FrameLayout) findViewById(R.id.square_resettoolbar);
        // Tapping the reset toolbar steps back from a sub-panel to the group bar, or closes the
        // background panel; see toggleResetToolbar.
        resetToolbar.setOnClickListener((view) -> toggleResetToolbar(view));

        backDialog = findViewById(R.id.backDialog);
        // The empty handler makes the overlay consume taps, so touches do not reach the editor
        // behind it while it is visible.
        backDialog.setOnClickListener((view) -> ignoreBackDialogClick(view));
        // OK leaves the editor; Cancel only hides the overlay again.
        backDialog.findViewById(R.id.btnOk).setOnClickListener((view) -> exitActivity(view));
        backDialog.findViewById(R.id.btnCancel).setOnClickListener((view) -> hideBackDialog(view));
        resetToolbarTop = findViewById(R.id.square_resettoolbartop);
        // Same empty handler as the back overlay, so taps on the top strip are consumed.
        resetToolbarTop.setOnClickListener((view) -> ignoreView(view));
        imageView = findViewById(R.id.image);


        screenWidth2 = DensityUtil.screenWidth(this);
        // For example, a 1920 px screen at density 3 loses 600 px, so maxHeight is 1320.
        maxHeight = DensityUtil.screenHeight(this) - DensityUtil.dip2px(this, 200.0F);

        newBgIcon = findViewById(R.id.ic_new_bg);
        newStickerIcon = findViewById(R.id.ic_new_sticker);


        // Each badge stays visible until its tool is first opened, which stores true under the
        // same key.
        showIfNew(newBgIcon, "icNewBg");
        showIfNew(newStickerIcon, "icNewSticker");

    }

    /**
     * A missing key reads as false, so a badge shows on first run.
     */
    private void showIfNew(View view, String key) {
        boolean hidden = PrefUtils.getBooleanOr(this, key, false);
        if (!hidden) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideBackDialog(View view) {
        backDialog.setVisibility(View.GONE);
    }

    private void exitActivity(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        interstitialAd.resume();

    }

    /**
     * Delivered on the main thread because it updates views; if the sticker bar is closed the list
     * is dropped here, and the bar loads the manager's groups again when reopened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerRequestResult(List<StickerGroupBean> list) {
        if (stickerView != null) {
            stickerView.setData(list);
            stickerView.notifyDataSetChanged();
        }
    }

    private static void ignoreBackDialogClick(View view) {
    }

    @Override
    public void onBarSelected(String barName) {
        super.onBarSelected(barName);
        Analytics.logEventWithParam("CollageClick", "df", "" + barName);
    }


    /**
     * Logs one SaveCollage event, then one CollageSave event for each tool flag set in the base
     * class, so a save using blur and text logs three events.
     */
    private void logSaveFlags() {
        Analytics.logEvent(this, "SaveCollage");

        if (templateSelected) {
            Analytics.logEventWithParam("CollageSave", "df", "use_template");
        }
        if (blurSelected) {
            Analytics.logEventWithParam("CollageSave", "df", "use_blur");
        }
        if (shadowSelected) {
            Analytics.logEventWithParam("CollageSave", "df", "use_shadow");
        }
        if (adjustSelected) {
            Analytics.logEventWithParam("CollageSave", "df", "use_adjust");
        }
        if (textSelected) {
            Analytics.logEventWithParam("CollageSave", "df", "use_text");
        }
        if (stickerSelected) {
            Analytics.logEventWithParam("CollageSave", "df", "use_sticker");
        }
    }

    @Override
    public void resetEditor() {
        super.resetEditor();

        if (selectedTool != null) {
            selectedTool.setSelected(false);
        }

        bgGroupBar = null;
        bgBar2 = null;
        colorGallery = null;

        if (stickerView != null) {
            squareStickerBarLayout.removeAllViews();
            stickerView = null;
        }
    }

    private static void ignoreView(View view) {
    }

    /**
     * Removes the color gallery and image bar if present. The group bar is left invisible while a
     * sub-panel is open, so a hidden group bar is shown again, which steps back one level; a
     * visible one is removed with everything in subFunctionLayout and both toolbars are hidden.
     * With no group bar only the removals happen.
     */
    private void toggleResetToolbar(View v) {
        if (colorGallery != null) {
            subFunctionLayout.removeView(colorGallery);
            colorGallery = null;
        }

        if (bgBar2 != null) {
            subFunctionLayout.removeView(bgBar2);
            bgBar2 = null;
        }

        if (bgGroupBar != null) {
            if (bgGroupBar.getVisibility() != View.VISIBLE) {
                int state = View.VISIBLE;
                bgGroupBar.setVisibility(state);
                resetToolbarTop.setVisibility(state);
                resetToolbar.setVisibility(state);
            } else {
                subFunctionLayout.removeAllViews();
                bgGroupBar = null;
                int state = View.GONE;
                resetToolbarTop.setVisibility(state);
                resetToolbar.setVisibility(state);
            }
        }
    }

    // Shows the color gallery, or closes it when it is already open.
    private void adjustToolbarLayout() {
        // Tab selection is cleared before either path. When opening, the group bar is only made
        // invisible, not removed, so toggleResetToolbar can bring it back.
        deselectAllTabs();
        if (colorGallery != null) {
            colorGallery = null;
            resetEditor();
            return;
        }
        if (bgGroupBar != null) {
            bgGroupBar.setVisibility(View.INVISIBLE);
        }
        colorGallery = new ColorGalleryView(this, null);
        colorGallery.setFocusable(true);
        colorGallery.setGalleryItemSize(36, 60, 6, true);
        colorGallery.setListener(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) colorGallery.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // The gallery height is fixed at 70 dp whatever its content.
        params.height = DensityUtil.dip2px(this, 70.0F);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // The gallery was just created, so it is never a child yet and this branch always runs.
        if (subFunctionLayout.indexOfChild(colorGallery) < 0) {
            subFunctionLayout.addView(colorGallery, params);
            subFunctionLayout.invalidate();
            subFunctionLayout.requestLayout();
            resetToolbar.setVisibility(View.VISIBLE);
            resetToolbarTop.setVisibility(View.VISIBLE);
        }
        colorGallery.startAnimation(createPanelAnimation(95));
    }

    // Shows the image background bar of the given group, or closes it when it is already open.
    private void toggleBgBar(String group) {
        deselectAllTabs();
        // Any second call closes the bar, even for another group: opening image right after
        // gradient resets the editor instead of switching groups.
        if (bgBar2 != null) {
            bgBar2 = null;
            resetEditor();
            return;
        }
        if (bgGroupBar != null) {
            bgGroupBar.setVisibility(View.INVISIBLE);
        }
        bgBar2 = new ImageBgBarView(this, group);
        // The lambda keeps the group name, so the click handler knows which group to log.
        bgBar2.setOnBgItemClickListener((res, index) -> onBgItemClicked(group, res, index));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bgBar2.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        if (subFunctionLayout.indexOfChild(bgBar2) < 0) {
            subFunctionLayout.addView(bgBar2, params);
            subFunctionLayout.invalidate();
            subFunctionLayout.requestLayout();
            resetToolbar.setVisibility(View.VISIBLE);
            resetToolbarTop.setVisibility(View.VISIBLE);
        }
        bgBar2.startAnimation(createPanelAnimation(95));
    }

    private void onBgItemClicked(String group, WBRes res, int index) {
        // Copies the file name, location type and fit type into a new WBImageRes. Only
        // ASSERT/CACHE and TITLE/SCALE are carried over; other values keep WBImageRes's defaults.
        WBImageRes imageRes = (WBImageRes) res;

        WBImageRes imageRes2 = new WBImageRes();
        imageRes2.setContext(this);
        imageRes2.setImageFileName(imageRes.getImageFileName());
        if (imageRes.getImageType() == WBRes.LocationType.ASSERT) {
            imageRes2.setImageType(WBRes.LocationType.ASSERT);
        } else if (imageRes.getImageType() == WBRes.LocationType.CACHE) {
            imageRes2.setImageType(WBRes.LocationType.CACHE);
        }
        if (imageRes.getFitType() == WBImageRes.FitType.TITLE) {
            imageRes2.setScaleType(WBImageRes.FitType.TITLE);
        } else if (imageRes.getFitType() == WBImageRes.FitType.SCALE) {
            imageRes2.setScaleType(WBImageRes.FitType.SCALE);
        }

        // The old background is cleared before the new drawable is set, so colors and images do
        // not stack.
        templateView.clearBackground();
        templateView.setBackgroundBitmapDrawable(new BitmapDrawable(getResources(),
                imageRes2.getLocalImageBitmap()), null);

        // some groups are logged under short names
        switch (group) {
            case "image":
                group = "bg1";
                break;
            case "shengdan":
                group = "bg2";
                break;
            case "youhua":
                group = "bg3";
                break;
            default:
                break;
        }
        // Groups not in the switch, such as gradient, are logged under their own name.
        logBgClick(group);
    }


    class BackgroundClickListener implements View.OnClickListener {

        /**
         * Indexes 0 to 6 are fixed options: 0 white, 1 black, 2 the color gallery, 3 to 6 the
         * image bars of the named groups. Any other index treats the resource as an image and
         * applies it at once.
         */
        private void applyBackgroundOption(WBRes s, int index) {


            switch (index) {
                case 0:
                    templateView.clearBackground();
                    // Fully opaque ARGB values, so the collage gets a solid white or black
                    // background.
                    templateView.setBackgroundColor(0xffffffff);
                    logBgClick("white");
                    break;
                case 1:
                    templateView.clearBackground();
                    templateView.setBackgroundColor(0xff000000);
                    logBgClick("black");
                    break;
                case 2:
                    adjustToolbarLayout();
                    break;
                case 3:
                    toggleBgBar("gradient");
                    break;
                case 4:
                    toggleBgBar("image");
                    break;
                case 5:
                    toggleBgBar("shengdan");
                    break;
                case 6:
                    toggleBgBar("youhua");
                    break;

                default: {
                    // apply the selected background image
                    WBImageRes imageRes = (WBImageRes) s;

                    WBImageRes imageRes2 = new WBImageRes();
                    imageRes2.setContext(TemplateCollageLibFaceActivityNew.this);
                    imageRes2.setImageFileName(imageRes.getImageFileName());
                    if (imageRes.getImageType() == WBRes.LocationType.ASSERT) {
                        imageRes2.setImageType(WBRes.LocationType.ASSERT);
                    } else if (imageRes.getImageType() == WBRes.LocationType.CACHE) {
                        imageRes2.setImageType(WBRes.LocationType.CACHE);
                    }
                    if (imageRes.getFitType() == WBImageRes.FitType.TITLE) {
                        imageRes2.setScaleType(WBImageRes.FitType.TITLE);
                    } else if (imageRes.getFitType() == WBImageRes.FitType.SCALE) {
                        imageRes2.setScaleType(WBImageRes.FitType.SCALE);
                    }

                    templateView.clearBackground();
                    templateView.setBackgroundBitmapDrawable(new BitmapDrawable(getResources(),
                            imageRes2.getLocalImageBitmap()), null);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // A tap while the group bar exists closes the panel and reports toolbar 0 to the base
            // class.
            if (bgGroupBar != null) {
                resetEditor();
                onToolbarShown(0);
            } else {
                newBgIcon.setVisibility(View.GONE);
                PrefUtils.putBoolean(TemplateCollageLibFaceActivityNew.this, "icNewBg", true);
                onBarSelected("Bg");
                // resetEditor runs after the badge and analytics updates and before the new bar is
                // built, so it clears any other open panel.
                resetEditor();

                barShowing = true;

                bgGroupBar = new SquareBgGroupBarNewView(TemplateCollageLibFaceActivityNew.this);
                bgGroupBar.setOnBgGroupClickedListener((res, index) -> applyBackgroundOption(res, index));


                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bgGroupBar.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

                // The bar is new, so it is added here and the reset toolbars are shown with it.
                if (subFunctionLayout.indexOfChild(bgGroupBar) < 0) {
                    subFunctionLayout.addView(bgGroupBar, params);
                    subFunctionLayout.invalidate();
                    subFunctionLayout.requestLayout();
                    resetToolbar.setVisibility(View.VISIBLE);
                    resetToolbarTop.setVisibility(View.VISIBLE);
                }

                Animation ani = createPanelAnimation(95);
                bgGroupBar.startAnimation(ani);


            }
        }
    }

    /**
     * Every background choice logs a BgClick event whose group is the option name or group alias.
     */
    private void logBgClick(String group) {
        Analytics.logEventWithParam("BgClick", "group", group);
    }

    @Override
    public void onColorChanged(int color) {
        templateView.clearBackground();
        templateView.setBackgroundColor(color);

        logBgClick("Pure color");
    }

    /**
     * The ratio panel is built once and reused across resets. A tap while it is attached to
     * subFunctionLayout closes it, any other tap reopens it.
     */
    private class RatioClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            selectedTool = v;

            // Checking the parent, not just null, is needed because ratioView survives resetEditor
            // after being detached.
            if (ratioView != null && ratioView.getParent() == subFunctionLayout) {
                resetEditor();
                onToolbarShown(0);
            } else {
                onBarSelected("Ratio");

                resetEditor();

                barShowing = true;

                if (ratioView == null) {
                    ratioView = new RatioView(TemplateCollageLibFaceActivityNew.this);
                    ratioView.setOnCloseListener(new BaseBottomView.OnCloseListener() {
                        @Override
                        public void onApply(Object o) {
                            // The value is a ratio string such as "4:3", or null for square.
                            String ratio = (String) o;


                            applyRatio(ratio);
                        }



                        @Override
                        public void onSelected(Object o) {
                            String ratio = (String) o;
                            onRatioChanged(ratio);
                        }

                        // With a 1080 px width, "4:3" gives r of about 1.33, so width 1080 and
                        // height 810. "9:16" gives r 0.5625, so height is min(1320, 1920) = 1320
                        // with the maxHeight above, and width is 742. Null makes it a 1080 square.
                        // Both parts must parse as integers.
                        public void applyRatio(String ratio) {
                            if (ratio == null) {
                                imageView.getLayoutParams().height = imageView.getLayoutParams().width = screenWidth2;
                            } else {
                                String[] res = ratio.split(":");
                                float r = Integer.parseInt(res[0]) * 1.0f / Integer.parseInt(res[1]);
                                if (r > 1) {
                                    imageView.getLayoutParams().width = screenWidth2;
                                    imageView.getLayoutParams().height = (int) (screenWidth2 / r);
                                } else {
                                    imageView.getLayoutParams().height = (int) Math.min(maxHeight, (screenWidth2 / r));
                                    imageView.getLayoutParams().width = (int) (imageView.getLayoutParams().height * r);
                                }
                            }
                            imageView.requestLayout();
                            // The template view is set to fill its parent; setCollageStyle
                            // receives the new image height before its width.
                            ViewGroup.LayoutParams p = templateView.getLayoutParams();
                            templateView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            templateView.requestLayout();
                            templateView.setCollageStyle(null, imageView.getLayoutParams().height, imageView.getLayoutParams().width);
                        }

                        public void onRatioChanged(String ratio) {
                        }


                    });
                }

                // Reuses the layout params from an earlier attach when there are any.
                ViewGroup.LayoutParams params = ratioView.getLayoutParams();

                if (params == null) {
                    params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                if (subFunctionLayout.indexOfChild(ratioView) < 0) {
                    subFunctionLayout.addView(ratioView, params);
                    subFunctionLayout.invalidate();
                    subFunctionLayout.requestLayout();
                }

                // Plays the same slide-in as the other panels each time the panel opens, including
                // reopening a reused view.
                Animation ani = createPanelAnimation(95);
                ratioView.startAnimation(ani);

                // Marks the ratio button selected; resetEditor later clears it through
                // selectedTool.
                v.setSelected(true);
            }
        }
    }


}
