/*
 * Adds the following to a face-snap editor base screen: a sticker panel, an aspect-ratio panel,
 * banner and native ads, an exit-confirmation overlay and save analytics. onCreate registers for
 * EventBus and starts a background sticker-resource request. Sticker group lists then arrive
 * through onStickerRequestResult on the main thread. The sticker and ratio panels are built on
 * demand and torn down in closeBottomPanel, which nulls their fields. onKeyDown relies on those
 * null checks to decide which panel the back key closes. Each time a source bitmap is set, the
 * stored ratio is reapplied to resize the picture area.
 */
package com.miribex.squarephoto.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.miribex.libfacesnap.activity.SnapLibFaceActivity;
import com.miribex.squarephoto.R;
import com.miribex.squarephoto.levelpart.AdPlacements;
import com.miribex.squarephoto.square.crop.BaseBottomView;
import com.miribex.squarephoto.square.crop.RatioView;
import com.miribex.squarephoto.square.sticker.StickerGroupBean;
import com.miribex.squarephoto.square.sticker.StickerManagerNew;
import com.miribex.squarephoto.square.sticker.StickerView;
import com.miribex.squarephoto.square.sticker.res.ImageRes;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.miribex.squarephoto.ad.BannerAd;
import ads.RemoteConfig;
import app.core.Analytics;
import billing.BillingHelper;
import com.miribex.face.squarephoto.libcollage.widget.DownloadingProgress;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import nativead.NativeAdLoader;
import app.utils.PrefUtils;
import com.miribex.face.squarephoto.libcollage.widget.savebtn.SaveBtnTest;
import util.DensityUtil;

public class FaceSnapLibFaceActivityNew extends SnapLibFaceActivity {

    /**
     * Content view whose width and height applyRatio rewrites to match the chosen aspect ratio.
     */
    private View picContentView;
    private int screenWidth;

    /**
     * Upper bound on the content height for tall ratios, leaving 250dp of the screen for the
     * surrounding UI.
     */
    private int maxContentHeight;
    // 回退dialog
    private View backDialog;

    /**
     * Created lazily on first use and reused for every later sticker load.
     */
    private DownloadingProgress processDialog;

    /**
     * new标记
     */
    private View newStickerIcon;

    /**
     * Non-null only while the sticker panel is attached; closeBottomPanel resets it to null.
     */
    private StickerView stickerView;

    /**
     * Ratio string in "w:h" form; it is replaced only when a ratio is applied and is reapplied
     * whenever a new source bitmap is set.
     */
    private String currentRatio = "1:1";
    private RatioView ratioView;

    /**
     * Assigned only when the banner finishes loading, so every lifecycle call checks it for null
     * first.
     */
    BannerAd bannerAd;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to this finished activity.
        EventBus.getDefault().register( this );
        //请求在线贴纸资源
        ThreadUtils.executeByIo( new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                StickerManagerNew.getInstance().requestStickerOnlineRes();
                return null;
            }

            @Override
            public void onSuccess( Object o ) {
            }
        } );

        loadBannerAd();

        Analytics.logEvent( this, "enter" );
        Analytics.logEvent( this, "snap_show" );


        SaveBtnTest.testSaveBtn(((ViewGroup)findViewById(R.id.square_share)));


        picContentView = findViewById( R.id.square_pic_content );
        screenWidth = DensityUtil.getScreenWidth( this );
        // For example, a 2000px-high screen at density 2 loses 500px, giving a cap of 1500px.
        maxContentHeight = DensityUtil.getScreenHeight( this ) - DensityUtil.dip2px( this, 250f );

        backDialog = findViewById( R.id.backDialog );
        // Setting a click listener makes the overlay clickable, so the empty handler swallows taps
        // that would otherwise reach the views underneath.
        backDialog.setOnClickListener( view -> ignoreBackDialogTouch( view ) );
        backDialog.findViewById( R.id.btnOk ).setOnClickListener( view -> onConfirmExit( view ) );
        backDialog.findViewById( R.id.btnCancel ).setOnClickListener( view -> onCancelExit( view ) );

        newStickerIcon = findViewById( R.id.ic_new_sticker );
        // The marker stays visible until showStickerBar stores true under the same key.
        showIfFirstRun( newStickerIcon, "icNewSticker" );
    }

    /**
     * An absent key reads as false, so the view is shown on first run; this method never hides the
     * view.
     */
    private void showIfFirstRun( View view, String key ) {
        boolean icNewSticker = PrefUtils.getBooleanOr( this, key, false );
        if ( !icNewSticker ) {
            view.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Only onAdLoaded has an effect; reload and failure callbacks are ignored, leaving bannerAd
     * null if loading fails.
     */
    void loadBannerAd() {
        FrameLayout adContainer = findViewById( R.id.ad_banner );
        RemoteConfig
                .getInstance( AdPlacements.getEditorBannerId() )
                .loadBanner( this, 4000L, adContainer, new RemoteConfig.BannerListener() {
                    @Override
                    public void onAdLoaded( BannerAd loadedAd ) {
                        bannerAd = loadedAd;
                    }

                    @Override
                    public void reloadAd() {
                    }

                    @Override
                    public void showFail( int e ) {
                    }

                } );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed before the field is cleared, so later lifecycle calls find null
        // and skip it.
        EventBus.getDefault().unregister( this );
        if ( bannerAd != null ) {
            bannerAd.destroy();
        }
        bannerAd = null;
    }

    private static void ignoreBackDialogTouch( View view ) {
    }

    private void onConfirmExit( View view ) {
        Analytics.logEvent( this, "back" );
        finish();
    }

    private void onCancelExit( View view ) {
        backDialog.setVisibility( View.GONE );
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ( bannerAd != null ) {
            bannerAd.resume();
        }
        // Failures from ad loading are only printed and don't interrupt onResume.
        try {
            NativeAdLoader.getInstance(
                    getApplicationContext(),
                    AdPlacements.getShareNativeId()
            ).loadAd( this, null );
        } catch ( Exception e ) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if ( bannerAd != null ) {
            bannerAd.pause();
        }
    }

    // 返回上一个界面
    @Override
    protected void onBackAction() {
        // The back action shows the confirmation overlay instead of finishing; only the overlay's
        // OK button calls finish.
        if ( !isFinishing() ) {
            backDialog.setVisibility( View.VISIBLE );
        }
    }

    @Override
    protected void setSourceBitmap( Bitmap bm ) {
        super.setSourceBitmap( bm );
        // Posting defers applyRatio to the UI message queue instead of running it inside the base
        // setter.
        picContentView.post( () -> applyCurrentRatio() );
    }

    private void applyCurrentRatio() {
        applyRatio( currentRatio );
    }

    @Override
    public void onSaveDoneAction() {

        // The flags are base-class state; each set flag logs its own SnapSave event after the
        // share screen is opened.
        openShareActivity();
        if ( returnToSticker ) {
            Analytics.logEventWithParam( "SnapSave", "df", "use_snap" );
        }
        if ( ratioSelected ) {
            Analytics.logEventWithParam( "SnapSave", "df", "use_ratio" );
        }
        if ( stickerSelected ) {
            Analytics.logEventWithParam( "SnapSave", "df", "use_sticker" );
        }

        if ( filterSelected ) {
            Analytics.logEventWithParam( "SnapSave", "df", "use_filter" );
        }
    }

    @Override
    protected void hideStickerBar() {

        if ( stickerView == null ) {
            return;
        }
        // Slides the panel down by its own height, and closeBottomPanel removes it once the
        // animation ends.
        TranslateAnimation animation = new TranslateAnimation(
                0, 0,
                0, stickerView.getTargetHeight() );
        animation.setDuration( 300 );
        animation.setAnimationListener( new Animation.AnimationListener() {
            @Override
            public void onAnimationStart( Animation animation ) {

            }

            @Override
            public void onAnimationEnd( Animation animation ) {
                closeBottomPanel( true );

            }

            @Override
            public void onAnimationRepeat( Animation animation ) {

            }
        } );
        stickerView.startAnimation( animation );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerRequestResult(List<StickerGroupBean> stickerGroupBeans) {

        // If the panel is closed, the event is dropped; the next showStickerBar reads the
        // manager's current group list instead.
        if ( stickerView != null ) {
            stickerView.setData(stickerGroupBeans);
            stickerView.notifyDataSetChanged();
        }
    }

    @Override
    public void showStickerBar() {
        // Opening stickers once permanently clears the new marker.
        newStickerIcon.setVisibility( View.GONE );
        PrefUtils.putBoolean( this, "icNewSticker", true );

        // Any open panel is closed first, so at most one bottom panel is attached at a time.
        closeBottomPanel(true);
        stickerView = new StickerView( this );
        stickerView.setOnCloseListener( new StickerView.OnStickerCloseListener() {
            @Override
            public void onClose() {
                hideStickerBar();
            }

            @Override
            public void onItemClick( ImageRes imageRes ) {
                // Captured before the async load, so the callback still knows the resource came
                // from the network and the list should refresh.
                boolean needDownload = imageRes.isNeedDownload( FaceSnapLibFaceActivityNew.this );

                // The progress dialog is shown for every click and dismissed on both success and
                // failure.
                showProcessDialog();
                imageRes.getImageBitmapAsync( FaceSnapLibFaceActivityNew.this, new ImageRes.OnResImageLoadListener() {
                    @Override
                    public void onImageLoadFinish( Bitmap bitmap ) {
                        addSticker( bitmap );
                        //回调为在线资源时刷新贴纸
                        if ( needDownload && stickerView != null ) {
                            stickerView.notifyDataSetChanged();
                        }
                        dismissProcessDialog();
                    }

                    @Override
                    public void onImageLoadFailed() {
                        dismissProcessDialog();
                    }
                } );
            }
        } );
        stickerView.setData( StickerManagerNew.getInstance().getGroupBeans() );
        stickerBarContainer.addView( stickerView );
        stickerView.startAnimation( getTranslateAnimation( stickerView.getTargetHeight() ) );
    }

    @Override
    public void refreshSizeView() {
        // closeBottomPanel nulls ratioView, so the null check below always passes and a fresh
        // RatioView is built each time.
        closeBottomPanel(true);


        if (ratioView == null) {
            ratioView = new RatioView(this);
            ratioView.setCurrentPosition(1);
            ratioView.setOnCloseListener(new BaseBottomView.SelectionListener() {
                @Override
                public void onApply(Object o) {
                    onRatioApplied((String) o);
                }

                @Override
                public void onSelected(Object o) {
                    onRatioSelected((String) o);
                }

                // Selecting a ratio only previews it in the panel; nothing changes until apply.
                public void onRatioSelected(String ratio) {
                }

                public void onRatioApplied(String ratio) {
                    // Storing the ratio lets a later setSourceBitmap reapply it.
                    currentRatio = ratio;
                    applyRatio(ratio);
                }
            });
        }

        resetToolbarLayout.setVisibility(View.VISIBLE);

        toolbarLayout.addView(ratioView);
        // 移动动画
        ratioView.startAnimation(getTranslateAnimation(95));
    }

    /**
     * A null ratio uses the source bitmap's own dimensions. Wide ratios fill the screen width;
     * others are height-limited. For example, "4:3" on a 1080px screen gives 1.333, so width is
     * 1080 and height is 810. "9:16" gives 0.5625, so the height is min(1500, 1920) = 1500 and the
     * width is 843. A ratio of exactly 1 takes the else branch. Parts that are not integers make
     * Integer.parseInt throw.
     */
    private void applyRatio( String ratio ) {
        String[] bounds;
        if (ratio == null) {
            bounds = new String[2];
            bounds[0] = String.valueOf(sourceBitmap.getWidth());
            bounds[1] = String.valueOf(sourceBitmap.getHeight());
        } else {
            bounds = ratio.split(":");
        }

        float ratioNum = Integer.parseInt(bounds[0]) * 1.0f / Integer.parseInt(bounds[1]);

        if (ratioNum > 1.0f) {
            picContentView.getLayoutParams().width = screenWidth;
            picContentView.getLayoutParams().height = (int) (screenWidth / ratioNum);
        } else {
            picContentView.getLayoutParams().height = (int) Math.min(maxContentHeight, (screenWidth / ratioNum));
            picContentView.getLayoutParams().width = (int) (picContentView.getLayoutParams().height * ratioNum);
        }

        ViewGroup.LayoutParams sizeViewParams = sizeView.getLayoutParams();
        // A value of -1 is MATCH_PARENT, so the size and snap views fill their parents around the
        // resized content.
        sizeView.getLayoutParams().height = -1;
        sizeViewParams.width = -1;

        View snap_view = findViewById(R.id.snap_view);
        ViewGroup.LayoutParams snapLayoutParams = snap_view.getLayoutParams();
        snap_view.getLayoutParams().width = -1;
        snapLayoutParams.height = -1;

        // The params were mutated in place, which does not trigger a relayout; each view must
        // request one explicitly.
        picContentView.requestLayout();
        sizeView.requestLayout();
        snap_view.requestLayout();
    }

    @Override
    public void showProcessDialog() {

        // A single dialog instance is shown again on each call.
        if ( processDialog == null ) {
            processDialog = new DownloadingProgress();
        }
        processDialog.show( getSupportFragmentManager() );
    }

    @Override
    public void dismissProcessDialog() {
        if ( processDialog != null ) {
            processDialog.dismiss();
        }
    }

    @Override
    protected void closeBottomPanel( boolean scrollToTop ) {
        // The base class closes its own panels first; then any sticker or ratio view is detached
        // and its field nulled.
        super.closeBottomPanel( scrollToTop );
        if ( stickerView != null ) {
            stickerBarContainer.removeAllViews();
            stickerView = null;
        }
        if ( ratioView != null ) {
            toolbarLayout.removeAllViews();
            picContentView.setVisibility( View.VISIBLE );
            ratioView = null;
        }

    }

    @Override
    public void openShareActivity() {
        super.openShareActivity();
        Analytics.logEvent( this, "save" );
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // Back closes the sticker panel first, then the ratio panel, then the filter bar, and
        // otherwise shows the exit overlay; the back key is always consumed.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            if ( stickerView != null && stickerView.getVisibility() == View.VISIBLE ) {
                //sticker
                hideStickerBar();
                return true;
            } else if ( ratioView != null && ratioView.getVisibility() == View.VISIBLE ) {
                //ratio
                closeBottomPanel( true );
                return true;
            } else if ( filterBarView != null && filterBarView.getVisibility() == View.VISIBLE ) {
                //filter
                closeBottomPanel( true );
                return true;
            } else {
                onBackAction();
                return true;
            }
        } else {
            return super.onKeyDown( keyCode, event );
        }
    }


}
