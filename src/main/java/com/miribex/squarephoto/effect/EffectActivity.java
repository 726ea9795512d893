/*
 * Shows one picked image with a blur effect and a color tint, and saves the result for sharing.
 * onCreate reads the image Uri and the share screen's class from the Intent. It wires the views,
 * loads a downscaled copy of the image through BitmapCropper and applies the adapter's default
 * effect. Effect choices from the horizontal list and colors from the color bar both go to the
 * same EffectView, using the shared paintColor field. A share click renders the view into a bitmap
 * at the loaded image's size, saves it as JPEG and then opens the share screen with the saved Uri.
 * The back key and back button show a confirm overlay instead of closing at once.
 */
package com.miribex.squarephoto.effect;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.application.SquareMakerApplication;
import com.miribex.squarephoto.colorsplash.ColorPickerDialog;
import com.miribex.squarephoto.colorsplash.PaintColorBarView;
import com.miribex.squarephoto.levelpart.AdPlacements;
import com.blankj.utilcode.util.CacheMemoryUtils;

import com.miribex.squarephoto.ad.BannerAd;
import ads.RemoteConfig;

import com.miribex.face.squarephoto.libcollage.widget.savebtn.SaveBtnTest;

import kotlin.Unit;

import nativead.NativeAdLoader;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import o2.BitmapCropper;
import o2.CropCallback;

import effectres.EffectRes;

import bitmapsave.BitmapSaver;
import bitmapsave.SaveCallback;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

import app.core.Analytics;


import util.DensityUtil;

public class EffectActivity extends FragmentActivityTemplate implements PaintColorBarView.PaintColorChangeListener {
    protected EffectSelectAdapter effectAdapter;
    /**
     * Loaded, downscaled source image; it is set only by the crop callback in loadImage and is
     * recycled there before each new load and again in onDestroy.
     */
    Bitmap originalBitmap = null;
    Bitmap previousBitmap = null;
    /**
     * Bitmap from the last share click; it is recycled at the start of the next click and in
     * onResume, so each export lives only until the user comes back to this screen.
     */
    Bitmap effectBitmap = null;
    private EffectView effectView;
    private View backButton;
    private View shareButton;
    private FrameLayout contentLayout;

    private Uri imageUri;
    /**
     * Size in pixels of the preview box and the factor from bitmap pixels to preview pixels; all
     * three are set by computeImageScale and stay 0 until an image has loaded.
     */
    private float previewWidth, previewHeight;
    private float screenWidth, screenHeight;
    private float previewScale;
    /**
     * Pixel size of the loaded bitmap, which is also the size of the exported bitmap; 0 means no
     * image has loaded yet.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    private Class shareActivity;


    private PaintColorBarView colorBarView = null;
    private RecyclerView effectBar = null;
    // Color Bar
    private FrameLayout colorParent;
    /**
     * Tells onKeyDown to close the color bar instead of showing the back dialog.
     */
    private boolean colorBarShowing = false;
    int padding = 10;
    /**
     * Starts as a near-white that is not equal to Color.WHITE, so the multiply tint branch applies
     * until the user picks pure white, which switches the view to grayscale.
     */
    private int paintColor = Color.parseColor("#fdfdfe");

    private View backDialog;

    /**
     * Subscription to the share button's clicks: throttleFirst drops any click within one second
     * of an accepted one. Each click then recycles the old export, skips itself while no view or
     * image is ready, renders a new bitmap and passes it to saveImage; onDestroy disposes the
     * subscription.
     */
    private Disposable loadDisposable;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_effect_main);

        Intent intent = getIntent();
        shareActivity = (Class) intent.getSerializableExtra("shareActivity");
        imageUri = (Uri) intent.getParcelableExtra("uri");

        // Without a Uri there is nothing to edit, so the screen warns and closes before any view
        // is set up.
        if (imageUri == null) {
            Toast.makeText(this, R.string.warning_no_image, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        screenWidth = DensityUtil.screenWidth(this);
        screenHeight = DensityUtil.screenWidth(this);

        // initView has to run first, because loadImage's callback needs effectAdapter and
        // effectView and centerEffectView reads effectView's layout params.
        initView();
        loadImage();
        centerEffectView();
        loadAd();

        Analytics.logEvent(this, "enter");
        Analytics.logEvent(this, "blur_show");

        SaveBtnTest.testSaveBtn((ViewGroup) shareButton);

        backDialog = findViewById(R.id.backDialog);
        backDialog.setOnClickListener(EffectActivity::onEmptyClick);
        backDialog.findViewById(R.id.btnOk).setOnClickListener(this::onBackConfirmClick);
        backDialog.findViewById(R.id.btnCancel).setOnClickListener(this::onBackCancelClick);
    }

    @Override
    protected void onDestroy() {
        // The view's bitmaps are cleared and the view dropped before this activity's own bitmaps
        // are recycled, and the banner is destroyed before the activity is.
        hideColorBar();
        releaseEffectView();

        recycleBitmap(effectBitmap);
        recycleBitmap(originalBitmap);
        recycleBitmap(previousBitmap);

        if (adHandle != null) adHandle.destroy();
        adHandle = null;

        super.onDestroy();

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    // 背景点击消费事件
    private static void onEmptyClick(View v) {
        // 什么也不做
    }

    // 按返回键 -> 显示确认框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the color bar is open, the first back press only closes it; otherwise the press is
        // consumed and the confirm overlay is shown instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (colorBarShowing) {
                hideColorBar();
                return false;
            }
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBackConfirmClick(View v) {
        Analytics.logEvent(this, "back");
        finish();
    }

    private void onBackCancelClick(View v) {
        backDialog.setVisibility(View.GONE);
    }

    // 保存并跳转分享页
    public void saveImage(final Bitmap resultBmp) {
        // The progress dialog stays up until the save fails or until the 1000 ms delay after a
        // successful save runs out. The share screen gets the saved Uri as a String extra plus a
        // "from" extra of "blur".
        showProcessDialog();

        Analytics.logEvent(this, "effect_save");
        if (effectView != null && effectView.getEffectRes() != null) {
            Analytics.logEventWithParam("blur_save", "df", effectView.getEffectRes().getName());
        }

        BitmapSaver.save(this, resultBmp, SaveDIR.PICTURES, "SquarePhoto",
                Bitmap.CompressFormat.JPEG, new SaveCallback() {
                    @Override
                    public void onSaveDone(final Uri uri) {
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                dismissProcessDialog();
                                Intent intent = new Intent(EffectActivity.this, shareActivity);
                                intent.putExtra("uri", uri.toString());
                                intent.putExtra("from","blur");
                                startActivity(intent);
                                Analytics.logEvent(EffectActivity.this, "save");
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void onSaveFailed(Exception e) {
                        dismissProcessDialog();
                    }
                }
        );
    }

    /**
     * Picks the size passed to BitmapCropper.crop from the app's memory class. If the class is 48
     * MB or less, the result is 800. At 64 MB the value is sqrt(64 * 0.125 / 6 * 1048576), which
     * is about 1182. At 256 MB it is about 2365, which is then capped at 1440 on Android O and
     * later and at 1280 before that.
     */
    public static int getImageQuality(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pm = am.getMemoryClass();
        if (pm <= 48) {
            return 800;
        }
        double qu = Math.sqrt(pm * 0.125f / 6 * 1024 * 1024) ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            qu = qu > 1440 ? 1440 : qu;
        } else {
            qu = qu > 1280 ? 1280 : qu;
        }
        return (int) qu;
    }

    private void initView() {
        backButton = findViewById(R.id.effect_back);
        shareButton = findViewById(R.id.effect_share);


        contentLayout = findViewById(R.id.ly_content);
        effectView = findViewById(R.id.effect_view);
        colorParent = findViewById(R.id.color_parent);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });

        // 分享按钮点击：生成效果图并保存
        loadDisposable = com.jakewharton.rxbinding4.view.RxView
                .clicks(shareButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .map(v -> recycleEffectBitmap(v))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .filter(v -> hasEffectView(v))
                .map(v -> createEffectBitmap(v))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Bitmap bmp) -> saveBitmap(bmp));

        effectBar = findViewById(R.id.effect_bar);
        effectAdapter = new EffectSelectAdapter(EffectActivity.this);
        effectBar.setLayoutManager(new LinearLayoutManager(EffectActivity.this, LinearLayoutManager.HORIZONTAL, false));

        int firstSpace = DensityUtil.dip2px(EffectActivity.this, 15.0f);
        int space = DensityUtil.dip2px(EffectActivity.this, 10.0f);

        // Gives the first item 15 dp on its left and the last item 15 dp on its right, with 10 dp
        // to the right of every other item and 15 dp above and below. With three items the right
        // gaps are 10, 10 and 15 dp, and a single item gets 15 dp on both sides.
        effectBar.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = firstSpace;
                }
                if (position == state.getItemCount() - 1) {
                    outRect.right = firstSpace;
                } else
                    outRect.right = space;
                outRect.top = outRect.bottom = firstSpace;
            }
        });

        effectBar.setAdapter(effectAdapter);
        effectAdapter.setOnEffectSelectListener(new EffectSelectAdapter.OnEffectSelectListener() {

            @Override
            public void onEffectSelected(EffectRes effectRes) {
                if (effectView != null) {
                    // The tint is set before the effect so the new effect is drawn with the
                    // current color. Pure white means grayscale, since multiplying by white would
                    // leave the colors unchanged.
                    if (paintColor != Color.WHITE) {
                        PorterDuffColorFilter filter = new PorterDuffColorFilter(paintColor, PorterDuff.Mode.MULTIPLY);
                        effectView.setPaintColorFilter(filter);
                    } else {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0.0f); // 完全去色（灰度）
                        ColorMatrixColorFilter fAll = new ColorMatrixColorFilter(cm);
                        effectView.setPaintColorFilter(fAll);
                    }
                    effectView.setEffectRes(effectRes);
                }
            }


            // 打开调色板
            @Override
            public void onChangeClicked() {
                // Opening the palette from the effect list only shows the color bar; any color
                // chosen reaches the view through onColorSelected.
                showColorBar();
            }
        });

    }

    /**
     * Skips null and already recycled bitmaps, so each bitmap field can be passed here more than
     * once.
     */
    private void recycleBitmap(Bitmap bm) {
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
    }

    /**
     * Any previous source image is recycled and cleared before the asynchronous crop starts. A
     * null or recycled result only hides the dialog and shows a warning, and the screen stays
     * open. A good result is measured, scaled for preview, stored in the memory cache under a
     * fixed key and shown with the default effect.
     */
    private void loadImage() {
        showProcessDialog();

        boolean hasImage = SquareMakerApplication.isFirstDay;

        if (imageUri != null) {
            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                originalBitmap.recycle();
            }
            originalBitmap = null;
            BitmapCropper.crop(EffectActivity.this, imageUri, getImageQuality(EffectActivity.this), new CropCallback() {
                @Override
                public void onBitmapCropFinish(final Bitmap bitmap) {
                    if (bitmap == null || bitmap.isRecycled()) {
                        dismissProcessDialog();
                        Toast.makeText(EffectActivity.this, R.string.warning_no_image, Toast.LENGTH_LONG).show();
                    } else {
                        originalBitmap = bitmap;
                        imageWidth = originalBitmap.getWidth();
                        imageHeight = originalBitmap.getHeight();
                        computeImageScale();

                        CacheMemoryUtils.getInstance().put("xsplash_ori_img", originalBitmap);
                        if (effectAdapter == null) {
                            finish();
                            return;
                        }
                        applyImageToEffectView(effectAdapter.getDefaultEffect(), originalBitmap);

                        dismissProcessDialog();
                    }
                }
            });
        }
    }

    /**
     * Depends on computeImageScale having run for this bitmap: the view gets the bitmap at
     * previewScale, and its layout is then set to exactly previewWidth by previewHeight, centered,
     * which replaces the MATCH_PARENT set by centerEffectView.
     */
    public void applyImageToEffectView(EffectRes res, Bitmap bitmap) {
        if (effectView != null) {
            effectView.setImageBitmap(bitmap, previewScale);
            if (effectView != null) {
                if (paintColor != Color.WHITE) {
                    PorterDuffColorFilter filter = new PorterDuffColorFilter(paintColor, PorterDuff.Mode.MULTIPLY);
                    effectView.setPaintColorFilter(filter);
                } else {

                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0.0f);
                    ColorMatrixColorFilter fAll = new ColorMatrixColorFilter(cm);
                    effectView.setPaintColorFilter(fAll);
                }
                effectView.setEffectRes(res);
            }
            FrameLayout.LayoutParams parmas = new FrameLayout.LayoutParams((int) previewWidth, (int) previewHeight);
            parmas.gravity = Gravity.CENTER;
            effectView.setLayoutParams(parmas);
            effectView.setBlurPercent(20);// 模糊百分比
        }
    }

    public void showBackDialog() {
        backDialog.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the tint and the style mode and keeps the current effect. The color bar calls
     * this, and so does the ColorPickerDialog when its color is confirmed.
     */
    @Override
    public void onColorSelected(int color) {
        paintColor = color;
        effectView.setStyleMode(EffectView.StyleMode.BLUR);
        if (paintColor != Color.WHITE) {
            PorterDuffColorFilter filter = new PorterDuffColorFilter(paintColor, PorterDuff.Mode.MULTIPLY);
            effectView.setPaintColorFilter(filter);
        } else {

            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0.0f);
            ColorMatrixColorFilter fAll = new ColorMatrixColorFilter(cm);
            effectView.setPaintColorFilter(fAll);
        }
    }

    @Override
    public void onOkClick() {
        hideColorBar();
    }

    @Override
    public void onMoreColorsClick() {
        // The dialog opens at the current color; cancelling leaves paintColor and the view as they
        // are.
        new ColorPickerDialog(this, paintColor, new ColorPickerDialog.OnColorPickedListener() {
            @Override
            public void onConfirm(int color) {
                onColorSelected(color);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * Removing any existing bar first keeps at most one bar in colorParent. The new bar is marked
     * at the current color and slides up into place from 90 dp below over 200 ms.
     */
    public void showColorBar() {
        hideColorBar();
        colorBarView = new PaintColorBarView(this);
        colorBarView.setPointTo(paintColor);
        colorBarView.setOnPaintColorChangListener(this);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) colorBarView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        lp.gravity = Gravity.CENTER;
        if (colorParent.indexOfChild(colorBarView) < 0) {
            colorParent.addView(colorBarView, lp);
        }
        int height = DensityUtil.dip2px(this, 90);
        Animation mHiddenAction = new TranslateAnimation(0, 0, height, 0);
        mHiddenAction.setDuration(200);
        colorBarView.startAnimation(mHiddenAction);
        colorBarShowing = true;
    }

    /**
     * Removes every child of colorParent, not only the bar, and can be called when nothing is
     * shown or before the views exist, as onDestroy may do.
     */
    public void hideColorBar() {
        if (colorParent != null) {
            colorParent.removeAllViews();
        }
        if (colorBarView != null) {
            colorBarView.removeAllViews();
            colorBarView = null;
        }
        colorBarShowing = false;
    }

    /**
     * Once effectView is null, the null checks in the effect callbacks, applyImageToEffectView and
     * hasEffectView turn later calls into no-ops.
     */
    public void releaseEffectView() {
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        if (effectView != null) {
            effectView.setImageBitmap(null, 0.0f);
            effectView.recycleBitmaps();
            effectView = null;
        }
    }

    public void computeImageScale() {
        // Fits the bitmap inside the square box of the screen's width, keeping its aspect ratio.
        // On a 1080 px wide screen, a 1200x800 bitmap (ratio 1.5) is wider than the box, so the
        // preview is 1080x720 with scale 0.9. Values stay unchanged while no live bitmap is loaded.
        float screenRatio = screenWidth / screenHeight;
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            float bitmapRatio = (float) originalBitmap.getWidth() / originalBitmap.getHeight();
            // With both screen sizes taken from the width the box ratio is 1. So an 800x1200
            // bitmap on a 1080 px screen takes this else branch and gets a 720x1080 preview with
            // scale 0.9.
            if (screenRatio < bitmapRatio) {
                previewWidth = (int) screenWidth;
                previewHeight = (int) (screenWidth / bitmapRatio);
                previewScale = screenWidth / originalBitmap.getWidth();
            } else {
                previewWidth = (int) (screenHeight * bitmapRatio);
                previewHeight = (int) screenHeight;
                previewScale = screenHeight / originalBitmap.getHeight();
            }
        }
    }

    /**
     * Runs before any image has loaded, so the view fills its parent and stays centered until
     * applyImageToEffectView sets the exact preview size.
     */
    private void centerEffectView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) effectView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        layoutParams.gravity = Gravity.CENTER;
        effectView.setLayoutParams(layoutParams);
    }

    /**
     * 生成效果位图（供保存或 RxJava 链使用）
     */
    public Bitmap createBlurBitmap() {
        // The bitmap is created at the loaded image's full size rather than the preview size, so
        // drawForExport must draw at that scale. Both sizes must be above zero, which
        // hasEffectView checks before this runs on a click.
        Bitmap blurBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        if (blurBitmap == null || blurBitmap.isRecycled()) {
            return blurBitmap;
        }
        Canvas canvas = new Canvas(blurBitmap);
        effectView.drawForExport(canvas);
        return blurBitmap;
    }

    // --- RxJava 链式调用的辅助方法 ---
    private Unit recycleEffectBitmap(Unit v) {
        // Returns the click unchanged so the chain can go on to the next step after the old export
        // has been freed.
        recycleBitmap(effectBitmap);
        return v;
    }

    private boolean hasEffectView(Unit v) {
        // Lets the share chain skip the click after releaseEffectView has cleared the view.
        // It also skips the click while no image has loaded, since the export size is still 0.
        return effectView != null && imageWidth > 0 && imageHeight > 0;
    }

    /**
     * Stores the new bitmap in effectBitmap as well, so the next click or onResume can recycle it.
     */
    private Bitmap createEffectBitmap(Unit v) {
        return effectBitmap = createBlurBitmap();
    }

    private void saveBitmap(Bitmap bmp) {
        saveImage(bmp);
    }


    /**
     * Banner handle set by the load callback; onPause, onResume and onDestroy use it only when it
     * is not null.
     */
    BannerAd adHandle;

    /**
     * The banner loads into the ad_banner container, and only a successful load stores the handle;
     * failures and reload requests are ignored.
     */
    void loadAd() {
        FrameLayout adContainer = findViewById(R.id.ad_banner);
        RemoteConfig.getInstance(AdPlacements.getEditorBannerId()).loadBanner(this, 4000, adContainer, new RemoteConfig.BannerListener() {
            @Override
            public void onAdLoaded(BannerAd e) {
                adHandle = e;
            }

            @Override
            public void showFail(int code) {

            }

            @Override
            public void reloadAd() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adHandle != null) adHandle.pause();
    }

    /**
     * Coming back from the share screen frees the last export. The share screen's native ad is
     * then preloaded, and any exception from that is printed rather than allowed to stop the
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        recycleBitmap(effectBitmap);
        if (adHandle != null) adHandle.resume();
        try {
            NativeAdLoader.getInstance(getApplicationContext(), AdPlacements.getShareNativeId())
                    .loadAd(EffectActivity.this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
