/*
 * Runs a collage editor screen: the intent supplies image URIs and a share screen class,
 * CollageCropHelper turns the URIs into bitmaps sized to the device's memory class, and the crop
 * callback hands them to TemplateView with the first layout from TemplateManager. A row of six
 * toolbar tabs opens one tool bar at a time in shared containers. Each show method first calls
 * resetEditor, which empties every container and nulls every bar, so at most one bar exists at a
 * time. The OK button renders the collage, writes it as a JPEG on a worker thread and then opens
 * the share screen with the saved URI.
 */
package com.miribex.libfacecollage.activity;

import kotlin.Unit;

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
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import org.obvivex.sysresource.border.res.WBBorderRes;
import collagecrop.CollageCropHelper;
import com.miribex.face.squarephoto.libcollage.view.template.TemplateManager;
import com.miribex.libcollage.view.TemplateView;
import com.miribex.face.squarephoto.libcollage.view.template.ViewTemplateHorizonList;
import com.miribex.face.squarephoto.libcollage.view.template.ViewTemplatePhotoEditorBar;
import com.miribex.libfacecollage.R;
import com.miribex.face.squarephoto.libcollage.view.drawbale.ColorAuto;
import com.miribex.libfacecollage.view.CollageAdjustBar;
import com.miribex.libfacecollage.view.CollageBgBar;
import com.miribex.libfacecollage.view.CollageShadowBar;
import com.miribex.libfacecollage.view.TemplateBar;
import com.miribex.face.squarephoto.libcollage.interfaces.OnKeyDownViewAction;
import com.miribex.libfacesnap.config.AppConfig;
import com.miribex.libfacesnap.sticker.BrataTroNewBarView;
import com.miribex.libfacesquare.view.InstaTextView2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.cyvirix.exit.ExitHelper;
import filterres.FilterResource;
import org.obvivex.instatextview.textview.InstaTextConfig;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import bitmaputil.AssetBitmapLoader;
import bitmaputil.BitmapScaler;
import bitmapsave.BitmapSaver;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import bitmapsave.SaveCallback;
import asset.AssetItem;
import org.obvivex.lib.filter.cpu.blur.FastBlurFilter;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import util.DensityUtil;
import org.obvivex.lib.widget.colorart.ColorArt;

public class TemplateCollageLibFaceActivity extends FragmentActivityTemplate implements CollageCropHelper.CropListener, TemplateView.FilterOnClickListener, ViewTemplateHorizonList.OnTemplateChangedListener {
    /**
     * Assigned here but not read in this class; the output size comes from getMaxBitmapSize
     * instead.
     */
    int maxBitmapSize = 960;
    private TemplateManager collageManager;
    private ViewTemplateHorizonList templateListBar;
    private CollageBgBar bgBar;
    private CollageAdjustBar adjustBar;
    private CollageShadowBar shadowBar;
    private View backButton;
    private TemplateBar templateBar;
    private ViewTemplatePhotoEditorBar photoEditorBar;
    private FrameLayout photoEditorLayout, seekBarLayout, highBarLayout;
    private SeekBar seekBar;
    /**
     * Tag strings; templateTag becomes "template_" plus the resource name in onTemplateChanged.
     */
    private String currentTag = "";
    private String templateTag = "";
    /**
     * Set to true by the first shadow bar change and passed to TemplateView on every template
     * switch, so the shadow survives a layout change.
     */
    private boolean shadowEnabled = false;
    /**
     * Tab state flags; each tab handler clears the tab highlights and then sets only its own flag.
     */
    public boolean templateSelected;
    public boolean blurSelected, shadowSelected, adjustSelected, textSelected, stickerSelected;
    protected RelativeLayout subFunctionLayout;
    protected FrameLayout squareStickerBarLayout;
    protected TemplateView templateView;
    /**
     * True while any tool bar is shown. onKeyDown reads it to choose between closing the bar and
     * leaving the editor.
     */
    protected boolean barShowing = false;
    /**
     * One-shot requests that onResume carries out; onActivityResult clears both.
     */
    private boolean pendingStickerBar, pendingReset;
    /**
     * Request code that onActivityResult compares against before it reads the "stickers" extra.
     */
    private int stickerRequestCode = 291;
    private Class<?> shareActivityClass;
    private TextView messageView;
    private int templateWidth;
    private InstaTextView2 textView;
    private BrataTroNewBarView stickerBar;
    private ExitHelper resourceManager;
    int defaultIndex = 0;
    /**
     * Last rendered collage. It is recycled before the next render, after sharing and in
     * onDestroy.
     */
    Bitmap savedBitmap = null;
    private Disposable saveDisposable;
    /**
     * Volatile because the save thread's callbacks lead to writes that the click consumer reads.
     * It is true from the moment the rendered bitmap arrives until a save callback clears it on
     * the UI thread.
     */
    private volatile boolean saving = false;
    WBBorderRes borderRes = null;
    /**
     * Pixel size of the square collage area, fixed in initViews and passed to every
     * setCollageStyle call.
     */
    int collageHeight = 0;
    int availableWidth;
    int screenWidth;
    float scale = 1.0f;
    int animDuration = 300;
    private List<Bitmap> bitmaps;
    private boolean stickersAdded = false;
    Uri savedImageUri = null;
    OnKeyDownViewAction keyHandler;
    List<Uri> imageUris;
    Handler handler = new Handler();//主线程handler
    int defaultMargin = 20;
    int offset = 0;
    int spacing = 10;

    /**
     * 根据手机的内存获得对应拼图的最大尺寸
     */
    public static int getMaxBitmapSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        float defaultRate = 0.125f;

        int memory = am.getMemoryClass();
        if (memory <= 48) {
            return 800;
        }
        double m = memory * defaultRate / 6 * 1024 * 1024;

        double sizeMax = Math.sqrt(m);
        if (Build.VERSION.SDK_INT >= 26) { //26相当于Android 8.0，即 android.os.Build.VERSION_CODES.O = 26;
            if (sizeMax > 1440)
                sizeMax = 1440;
        } else if (Build.VERSION.SDK_INT >= 23) { //23相当于Android 6.0，即 android.os.Build.VERSION_CODES.M = 23;
            if (sizeMax > 1280) {
                sizeMax = 1280;
            }
        } else {
            if (sizeMax > 960) {
                sizeMax = 960;
            }
        }
        return (int) sizeMax;
    }

    /**
     * Makes a blurred background from the first cropped bitmap, scaled to 300x300 so the blur
     * stays cheap. The radius is 55*progress truncated, so the 0.9 passed by the background bar
     * gives 49. A progress of 0 skips the blur and uses the plain scaled copy.
     */
    private void applyBlur(float progress) {
        if (bitmaps != null && bitmaps.size() > 0) {
            Bitmap bitmap = BitmapScaler.scale(bitmaps.get(0), 300, 300);
            Log.i("blur", "BlurStart");
            if (progress != 0) {
                bitmap = FastBlurFilter.blur(bitmap, (int) (55 * progress), true);
            }
            Log.i("blur", "BlurEnd");

            // The blur result is checked again because the filter can return a different bitmap
            // than it was given.
            if (bitmap != null && !bitmap.isRecycled()) {
                BitmapDrawable bgdrawable = new BitmapDrawable(getResources(), bitmap);
                bgdrawable.setDither(true);
                templateView.setBackgroundBitmapDrawable(bgdrawable, bitmap);
            }
        }
    }

    /**
     * Maps a step from 0 to 6 onto a fixed shadow colour; 5 and 6 give a near-black grey, and any
     * other value keeps the initial yellow. The shadow bar always passes 5.
     */
    private void applyShadowStyle(int progress) {
        int color = Color.rgb(249, 234, 0);
        if (progress == 5 || progress == 6) {
            color = Color.rgb(13, 13, 13);
        } else if (progress == 4) {
            color = Color.rgb(249, 234, 0);
        } else if (progress == 3) {
            color = Color.rgb(229, 153, 236);
        } else if (progress == 2) {
            color = Color.rgb(105, 250, 245);
        } else if (progress == 1) {
            color = Color.rgb(142, 166, 214);
        } else if (progress == 0) {

            color = Color.rgb(251, 123, 155);
        }
        templateView.setShadow(shadowEnabled, color);
    }

    /**
     * Used as the error handler of the OK click subscription, so a failed save pipeline is logged
     * instead of crashing the stream.
     */
    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
        Log.d("xlbtest", "initView: " + throwable);
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Loads each asset path as a bitmap and adds it straight to TemplateView, without the limit of
     * eight that addSticker enforces. The flag is set even when paths is null.
     */
    private void addStickersFromPaths(List<String> paths) {
        stickersAdded = true;
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            Bitmap bmp = AssetBitmapLoader.load(getResources(), path);
            templateView.addSticker(bmp);
        }
    }

    /**
     * Each resource must be a WBImageRes, or the cast throws. Bitmaps arrive through the load
     * listener and go through addSticker, so the sticker cap is checked for each bitmap as it
     * lands. A failed load only shows a toast.
     */
    private void loadStickerResources(List<WBRes> resources) {
        for (WBRes res : resources) {
            WBImageRes imageRes = (WBImageRes) res;
            resources.size();
            imageRes.getImageBitmap(this, new WBImageRes.ImageLoadListener() {
                @Override
                public void onImageLoadFinish(Bitmap bitmap) {
                    addSticker(bitmap);
                }

                @Override
                public void onImageLoadFailed() {
                    Toast.makeText(TemplateCollageLibFaceActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Binds views and wires the tabs, the OK and back buttons, the selection listeners and the
     * collage size. onCreate must fill imageUris before this runs, because the size checks here
     * read it.
     */
    private void initViews() {
        templateBar = (TemplateBar) findViewById(R.id.bartemplate);
        templateBar.setListener(new TemplateBar.TemplateListener() {
            @Override
            public void onTextClick() {
                // Each tab handler clears all tab highlights first. The show method then calls
                // resetEditor, which clears them again, so the highlight of the chosen tab is set
                // only after the show method has run.
                deselectAllTabs();
                textView.addText();
                onBarSelected("text");
                textSelected = true;

            }

            @Override
            public void onShadowToggled(boolean b) {
                deselectAllTabs();
                showShadowBar();
                findViewById(R.id.shadow_layout).setSelected(true);
                onBarSelected("shadow");
                shadowSelected = true;
            }

            @Override
            public void onTemplateClick() {
                deselectAllTabs();
                showTemplateBar();
                onBarSelected("template");
                templateSelected = true;
                findViewById(R.id.template_layout).setSelected(true);
            }

            @Override
            public void onStickerClick() {
                // The sticker bar is shown before deselectAllTabs, and no tab highlight is set
                // afterwards, so the sticker tab is left unhighlighted.
                showStickerBar();
                deselectAllTabs();
                onBarSelected("sticker");
                stickerSelected = true;
            }

            @Override
            public void onBlurClick() {
                deselectAllTabs();
                showBgBar();
                findViewById(R.id.blur_layout).setSelected(true);
                onBarSelected("blur");
                blurSelected = true;
            }

            @Override
            public void onAdjustClick() {
                deselectAllTabs();
                showAdjustBar();
                findViewById(R.id.adjust_layout).setSelected(true);
                onBarSelected("adjust");
                adjustSelected = true;
            }
        });
        photoEditorLayout = (FrameLayout) findViewById(R.id.ly_photoeditor);
        subFunctionLayout = (RelativeLayout) findViewById(R.id.ly_sub_function);
        seekBarLayout = (FrameLayout) findViewById(R.id.seekbarlayout);
        highBarLayout = (FrameLayout) findViewById(R.id.highbarlayout);
        // With several images the manager can be built now from the count alone. With a single
        // image it is built after cropping, when the bitmap's width and height are known.
        if (imageUris.size() > 1) {
            collageManager = new TemplateManager(this, imageUris.size());
        }
        // Taps on OK pass through throttleFirst, which drops any further tap within 1000 ms. The
        // map step closes any open bar before the output is rendered, so selection frames and tool
        // bars are out of the way.
        saveDisposable = com.jakewharton.rxbinding4.view.RxView.clicks(findViewById(R.id.vOk))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .map(new Function<Unit, Unit>() {
                    @Override
                    public Unit apply(Unit event) throws Throwable {
                        resetEditor();
                        return event;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit event) {
                        // Without a share screen class there is nowhere to send the result, so the
                        // tap does nothing.
                        if (shareActivityClass == null) return;
                        // A tap while the previous output is still being written is ignored.
                        if (saving) return;
                        AppConfig.setPosition("middle");
                        // Frees the previous render before asking for a new one, so only one
                        // full-size output bitmap is held.
                        if (savedBitmap != null) {
                            if (!savedBitmap.isRecycled()) {
                                savedBitmap.recycle();
                            }
                            savedBitmap = null;
                        }
                        // Renders at the memory-based size from getMaxBitmapSize, which is
                        // independent of the per-count size used for cropping.
                        templateView.getOutputImage(getMaxBitmapSize(TemplateCollageLibFaceActivity.this), new TemplateView.OnOutputImageListener() {
                            @Override
                            public void onOutputImage(Bitmap b) {
                                savedBitmap = b;
                                saving = true;

                                new Thread() {
                                    @Override
                                    public void run() {
                                        // The worker thread gets a Looper so that a Handler
                                        // created on it during the save has a queue. loop() blocks
                                        // the thread until one of the two callbacks calls quit(),
                                        // and then the thread ends.
                                        Looper.prepare();
                                        final Looper saveLooper = Looper.myLooper();
                                        BitmapSaver.save(TemplateCollageLibFaceActivity.this, savedBitmap, SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveCallback() {
                                            @Override
                                            public void onSaveFailed(Exception e) {
                                                // The UI state is changed through runOnUiThread,
                                                // since the callback runs off the main thread.
                                                // quit() is called after the post has been queued.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        saving = false;
                                                        dismissProcessDialog();
                                                    }
                                                });
                                                saveLooper.quit();
                                            }

                                            @Override
                                            public void onSaveDone(Uri uri) {
                                                // The URI is stored before the UI thread reads it in
                                                // shareSavedImage.
                                                savedImageUri = uri;
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        saving = false;
                                                        onSaveComplete();
                                                    }
                                                });
                                                saveLooper.quit();
                                            }
                                        });
                                        Looper.loop();
                                    }
                                }.start();
                            }
                        });
                    }
                }, error -> logError(error));
        backButton = findViewById(R.id.vBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exitEditor hands leaving the screen to ExitHelper rather than calling finish
                // directly.
                exitEditor();
            }
        });
        templateView = (TemplateView) findViewById(R.id.templateView);
        templateView.setFilterOnClickListener(this);
        messageView = findViewById(R.id.txtmessage);
        // With a single image there is nothing to swap, so the swap hint is hidden from the start
        // and is never shown by the selection listener.
        if (imageUris != null && imageUris.size() == 1) {
            messageView.setVisibility(View.INVISIBLE);
        }
        // The hint appears when a cell is picked, asking the user to exchange images, and
        // disappears when the cell is released.
        templateView.itemReleaseListener = new TemplateView.OnItemReleaseListener() {
            public void onItemReleased(View view, String text) {
                messageView.setVisibility(View.INVISIBLE);
            }
        };
        templateView.itemSelectListener = new TemplateView.OnItemSelectListener() {
            @Override
            public void onItemSelected(View view, int selectIndex, String text) {
                String msg = getString(R.string.exchangeimage);
                messageView.setText(msg);
                if (imageUris != null && imageUris.size() != 1) {
                    messageView.setVisibility(View.VISIBLE);
                }

            }
        };
        // Selecting a photo cell opens the per-photo editor bar, and deselecting it closes every
        // bar through resetEditor.
        templateView.photoSelectListener = new TemplateView.OnPhotoSelectListener() {
            public void onPhotoSelected(RelativeLayout unSelectedMode) {
                showPhotoEditorBar();
            }

            public void onPhotoUnselected(RelativeLayout newSelectedMode) {
                resetEditor();
            }
        };
        // The collage is a square whose side is the smaller of the screen width and the screen
        // height minus 240 dp. Example: a 1080 px wide screen, 780 dp tall at density 3, gives
        // (780-240)*3 = 1620 px, which is wider than 1080, so the side becomes 1080. The +0.5f
        // added to an int does not change the value.
        availableWidth = DensityUtil.dip2px(this, DensityUtil.screenHeightDp(TemplateCollageLibFaceActivity.this) - 240);
        screenWidth = DensityUtil.screenWidth(this);
        if (availableWidth > (int) (screenWidth + 0.5f)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth + 0.5f);
            scale = 1.0f;
            templateWidth = layoutParams.width;
            collageHeight = layoutParams.height;
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            layoutParams.width = (int) (availableWidth + 0.5f);
            layoutParams.height = availableWidth;
            scale = 1.0f;
            templateWidth = layoutParams.width;
            collageHeight = layoutParams.height;

        }
        adjustToolbarLayout();
        squareStickerBarLayout = (FrameLayout) findViewById(R.id.square_sticker_bar);
    }

    /**
     * Applies the first template from the manager to the cropped bitmaps. The manager is created
     * here if initViews did not make one and the crop callback did not build one either. Nothing
     * is drawn when the manager has no template at index 0 or the list is empty.
     */
    private void applyCollageTemplate() {
        if (collageManager == null) {
            collageManager = new TemplateManager(this, bitmaps.size());
        }
        AssetItem item = collageManager.getRes(0);
        if (item == null) {
            Map<String, String> map = new HashMap<>();
            map.put("TemplateResIsNull", "TemplateResIsNull_" + bitmaps.size());
        }
        if (item != null) {
            if (bitmaps.size() > 0) {
                templateView.imageCount = bitmaps.size();
                templateView.setCollageStyle(item, collageHeight, templateWidth);
                templateView.setBitmapList(bitmaps);
                templateView.setCollageImages(bitmaps, true);
            }
        }
    }

    /**
     * Builds a new per-photo editor bar each time and slides it up from 130 dp below its place
     * over animDuration ms. The filter callback casts the resource to FilterResource. The four
     * transform buttons map to flip(0), flip(-180), rotate(90) and rotate(-90) on the selected
     * cell.
     */
    private void showPhotoEditorBar() {
        resetEditor();
        barShowing = true;
        photoEditorBar = new ViewTemplatePhotoEditorBar(this, null);
        photoEditorBar.setOnViewFreePhotoEditorBarListener(new ViewTemplatePhotoEditorBar.OnViewFreePhotoEditorBarListener() {
            @Override
            public void onFilterBarDisappear() {
                resetEditor();
            }

            @Override
            public void resourceFilterChanged(WBRes res, String text, int cat, int selected) {
                templateView.setFilter((FilterResource) res);
            }

            @Override
            public void onUpdownClicked() {
                templateView.flip(0f);
            }

            @Override
            public void onReversalClicked() {
                templateView.flip(-180f);
            }

            @Override
            public void onRotateLeftClicked() {
                templateView.rotate(90f);
            }

            @Override
            public void onChangeImageClicked() {
                templateView.rotate(-90f);
            }
        });
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) photoEditorBar.getLayoutParams();
        int height = DensityUtil.dip2px(this, 130f);
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        }
        photoEditorBar.setLayoutParams(params);
        TranslateAnimation ta = new TranslateAnimation(0, 0, height, 0);
        ta.setDuration(animDuration);
        photoEditorLayout.addView(photoEditorBar);
        photoEditorBar.startAnimation(ta);
    }

    @Override
    public void onBitmapCropStart() {
        showProcessDialog();
    }

    /**
     * Rejects a sticker once TemplateView already holds eight, showing a toast instead.
     */
    protected void addSticker(Bitmap bitmap) {
        if (templateView != null) {
            if (templateView.getStickerCount() >= 8) {
                Toast.makeText(TemplateCollageLibFaceActivity.this, R.string.max_sticker_toast, Toast.LENGTH_LONG).show();
                return;
            }
            templateView.addSticker(bitmap);
        }
    }

    /**
     * Sizes the tool row to 6/5.5 of the screen width, so five and a half tabs fit on screen. Each
     * of the six tabs gets one sixth of it. Example: a 1080 px screen gives (int)(1080/5.5*6) =
     * 1178 px, and 1178/6 = 196 px per tab. The image view is also pushed 110 dp down from the
     * top.
     */
    private void adjustToolbarLayout() {
        final int width = (int) (DensityUtil.screenWidth(this) / 5.5f * 6);
        findViewById(R.id.collagetools_layout).getLayoutParams().width = width;
        int textWidth = width;
        findViewById(R.id.template_layout).getLayoutParams().width = textWidth / 6;
        findViewById(R.id.blur_layout).getLayoutParams().width = textWidth / 6;
        findViewById(R.id.shadow_layout).getLayoutParams().width = textWidth / 6;
        findViewById(R.id.adjust_layout).getLayoutParams().width = textWidth / 6;
        findViewById(R.id.text_layout).getLayoutParams().width = textWidth / 6;
        findViewById(R.id.sticker_layout).getLayoutParams().width = textWidth / 6;
        View viewGroup = findViewById(R.id.image);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
        if (layoutParams != null) {
            int margin = DensityUtil.dip2px(this, 110f);
            layoutParams.topMargin = margin;
        }
        viewGroup.setLayoutParams(layoutParams);
    }

    /**
     * Called by the template list. It drops the current cell selection and skips templates that
     * have no collage cells. It then lays the new template out at the fixed collage size, resets
     * rotation to 0 and re-applies the stored shadow state.
     */
    @Override
    public void onTemplateChanged(Bitmap bitmap, WBRes res) {
        templateView.clearSelection();
        AssetItem item = (AssetItem) res;
        templateTag = "template_" + res.getName();
        if (item.getCollageInfo().size() < 1) {
            return;
        }
        templateView.setCollageStyle(item, collageHeight, templateWidth);
        templateView.setRotationDegree(0);
        templateView.setShadow(shadowEnabled);
    }

    @Override
    public void onLayoutRemove(RelativeLayout relativeLayout) {
        subFunctionLayout.removeView(relativeLayout);
    }

    /**
     * Empty here. Each tab handler calls it with that tab's tag: "text", "shadow", "template",
     * "sticker", "blur" or "adjust".
     */
    public void onBarSelected(String tag) {
    }

    /**
     * Receives the cropped bitmaps, which this activity owns from now on and recycles in
     * onDestroy. With exactly one bitmap the manager is rebuilt from that bitmap's size when its
     * width is positive. The colour palette of the first bitmap is copied into the static
     * ColorAuto fields before the template is applied. A null or empty list shows a toast. Both
     * branches close the progress dialog that onBitmapCropStart opened.
     */
    @Override
    public void onBitmapCropSuccess(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        if (this.bitmaps != null && this.bitmaps.size() >= 1) {
            if (this.bitmaps.size() == 1) {
                if (bitmaps.get(0) != null && bitmaps.get(0).getWidth() > 0) {
                    collageManager = new TemplateManager(this, this.bitmaps.size(), bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
                } else {
                    collageManager = new TemplateManager(this, this.bitmaps.size());
                }
            }
            ColorArt colorart = new ColorArt(bitmaps.get(0));
            ColorAuto.backgroundColor = colorart.getBackgroundColor();
            ColorAuto.primaryColor = colorart.getPrimaryColor();
            ColorAuto.secondaryColor = colorart.getSecondaryColor();
            ColorAuto.detailColor = colorart.getDetailColor();
            applyCollageTemplate();
            dismissProcessDialog();
        } else {
            Toast.makeText(this, "Image is not exist!", Toast.LENGTH_LONG).show();
            dismissProcessDialog();
        }
    }

    /**
     * Returns the editor to its idle state. It clears the tab highlights and the cell selection,
     * empties all five bar containers and drops every bar reference. Only the photo editor bar,
     * the template list and the sticker bar get a dispose or release call. endPhotoEdit runs only
     * if a photo editor bar existed. Because every show method calls this first, a bar that is
     * non-null there can only be the one still on screen.
     */
    public void resetEditor() {
        deselectAllTabs();
        templateView.clearSelection();
        subFunctionLayout.removeAllViews();
        photoEditorLayout.removeAllViews();
        seekBarLayout.removeAllViews();
        highBarLayout.removeAllViews();
        squareStickerBarLayout.removeAllViews();
        seekBar = null;
        if (photoEditorBar != null) {
            photoEditorBar.dispose();
            photoEditorBar = null;
            templateView.endPhotoEdit();
        }
        if (templateListBar != null) {
            // Errors from disposing the template list are swallowed so that the rest of the reset
            // still runs.
            try {
                templateListBar.dispose();
                templateListBar = null;
            } catch (Throwable e) {
            }

        }
        if (bgBar != null) {
            bgBar = null;
        }
        if (adjustBar != null) {
            adjustBar = null;
        }
        if (shadowBar != null) {
            shadowBar = null;
        }
        if (stickerBar != null) {
            stickerBar.release();
            stickerBar = null;
        }
        barShowing = false;
        keyHandler = null;

    }

    /**
     * Picks the crop size from the photo count and the memory class, with smaller sizes for more
     * photos. Counts 8 and 9 use strict comparisons, so exactly 256 MB gives 1080, not 1280.
     * Counts 4 to 7 below 32 MB leave the switch and return 500. Any count outside 1 to 9 uses the
     * square root of memory/32/(count+2) in integer arithmetic. Example: 256 MB and 10 photos give
     * 268435456/8/4/12 = 699050, whose square root rounded up is 837.
     */
    public int getMaxSizeForCount(int photoCount) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memory = am.getMemoryClass();
        switch (photoCount) {
            case 1:
            case 2:
                if (memory >= 256) {
                    return 1920;
                } else if (memory >= 128) {
                    return 1600;
                } else if (memory >= 64) {
                    return 1280;
                } else if (memory >= 32) {
                    return 960;
                }
                return 800;
            case 3:
                if (memory >= 384) {
                    return 1920;
                } else if (memory >= 256) {
                    return 1600;
                } else if (memory >= 128) {
                    return 1280;
                } else if (memory >= 64) {
                    return 1080;
                } else if (memory >= 32) {
                    return 800;
                }
                return 600;
            case 4:
                if (memory >= 384) {
                    return 1920;
                } else if (memory >= 256) {
                    return 1600;
                } else if (memory >= 128) {
                    return 1280;
                } else if (memory >= 64) {
                    return 1080;
                } else if (memory >= 32) {
                    return 800;
                }
                break;
            case 5:
            case 6:
            case 7:
                if (memory >= 384) {
                    return 1920;
                } else if (memory >= 256) {
                    return 1440;
                } else if (memory >= 128) {
                    return 1200;
                } else if (memory >= 64) {
                    return 1080;
                } else if (memory >= 32) {
                    return 800;
                }
                break;
            case 8:
            case 9:
                if (memory > 384) {
                    return 1600;
                } else if (memory > 256) {
                    return 1280;
                } else if (memory > 128) {
                    return 1080;
                } else if (memory > 64) {
                    return 800;
                } else if (memory > 32) {
                    return 480;
                }
                return 360;
            default:
                return (int) Math.ceil(Math.sqrt(memory * 1024 * 1024 / 8 / 4 / (photoCount + 2)));
        }
        return 500;
    }

    /**
     * Works as a toggle. If the template list still exists, the tab was tapped while its own bar
     * was open, so the bar is only closed. Otherwise a new list is built and bound to the manager,
     * with this activity as its listener, and it slides up 80 dp.
     */
    public void showTemplateBar() {
        if (templateListBar != null) {
            resetEditor();
            onToolbarShown(0);
        } else {
            resetEditor();
            barShowing = true;
            templateListBar = new ViewTemplateHorizonList(this, null);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) templateListBar.getLayoutParams();
            int height = DensityUtil.dip2px(this, 80f);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            }
            templateListBar.setLayoutParams(params);
            TranslateAnimation ta = new TranslateAnimation(0, 0, height, 0);
            ta.setDuration(animDuration);
            subFunctionLayout.addView(templateListBar);
            // setManager needs collageManager, which is set only once there are several URIs or
            // once cropping has finished.
            templateListBar.setManager(collageManager);
            templateListBar.setOnTemplateChangedListener(this);
            onToolbarShown(70);
            templateListBar.startAnimation(ta);

        }
    }

    /**
     * Empty here. The show methods call it with 70 for the template list, 60 for the other bars
     * and 0 when a bar is toggled closed.
     */
    protected void onToolbarShown(int percentage) {
    }

    /**
     * Toggles the background bar in the same way as the template list. Picking a gradient, white
     * or black clears the cell selection first. Picking blur applies applyBlur(0.9f) to the first
     * bitmap.
     */
    public void showBgBar() {
        if (bgBar != null) {
            resetEditor();
            onToolbarShown(0);
        } else {
            resetEditor();
            barShowing = true;
            bgBar = new CollageBgBar(this, null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgBar.getLayoutParams();
            int height = DensityUtil.dip2px(this, 80f);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            bgBar.setListener(new CollageBgBar.BgListener() {
                @Override
                public void onGradientSelected(GradientDrawable drawable) {
                    templateView.clearSelection();
                    templateView.setViewGradientBackground(drawable);
                }

                @Override
                public void onWhiteSelected() {
                    templateView.clearSelection();
                    templateView.setBackgroundColor(Color.WHITE);
                }

                @Override
                public void onBlackSelected() {
                    templateView.clearSelection();
                    templateView.setBackgroundColor(Color.BLACK);

                }

                @Override
                public void onBlurSelected() {
                    applyBlur(0.9f);
                }
            });
            bgBar.setLayoutParams(params);
            TranslateAnimation ta = new TranslateAnimation(0, 0, height, 0);
            ta.setDuration(animDuration);
            subFunctionLayout.addView(bgBar);
            onToolbarShown(60);
            bgBar.startAnimation(ta);
        }

    }

    /**
     * Toggles the border bar and starts its sliders from TemplateView's current values. The outer
     * width is halved and the corner radius is converted from px to dp. The listener doubles the
     * outer value and converts the corner value back to px, so a slider position maps back to the
     * same view value.
     */
    public void showAdjustBar() {
        if (adjustBar != null) {
            resetEditor();
            onToolbarShown(0);
        } else {
            resetEditor();
            barShowing = true;
            adjustBar = new CollageAdjustBar(this, null);
            adjustBar.setSeekBarValue((int) templateView.getInnerWidth(), (int) templateView.getOuterWidth() / 2, DensityUtil.px2dip(this, templateView.getRadius()));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adjustBar.getLayoutParams();
            int height = DensityUtil.dip2px(this, 80f);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            adjustBar.setLayoutParams(params);
            adjustBar.setListener(new CollageAdjustBar.AdjustListener() {
                @Override
                public void onAdjust(int value, CollageAdjustBar.AdjustMode mode) {
                    switch (mode) {
                        case INNER:
                            // In setBorderWidth, -1 marks a side that is left unchanged. The
                            // current rotation is set again after each border change.
                            templateView.setBorderWidth(value, value, -1);
                            templateView.setRotationDegree(templateView.getRotaitonDegree());
                            break;
                        case OUTER:
                            templateView.setBorderWidth(value, -1, value * 2);
                            templateView.setRotationDegree(templateView.getRotaitonDegree());
                            break;
                        case CORNER:
                            int radius = DensityUtil.dip2px(TemplateCollageLibFaceActivity.this, value);
                            templateView.setCornerRadius(radius);
                            break;
                    }
                }
            });
            TranslateAnimation ta = new TranslateAnimation(0, 0, height, 0);
            ta.setDuration(animDuration);
            subFunctionLayout.addView(adjustBar);
            onToolbarShown(60);
            adjustBar.startAnimation(ta);
        }
    }

    /**
     * Toggles the shadow bar. Any slider change turns the shadow on with the dark step-5 colour
     * and passes a third of the value, in integer division, so a value of 10 gives 3.
     */
    public void showShadowBar() {
        if (shadowBar != null) {
            resetEditor();
            onToolbarShown(0);
        } else {
            resetEditor();
            barShowing = true;
            shadowBar = new CollageShadowBar(this, null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shadowBar.getLayoutParams();
            int height = DensityUtil.dip2px(this, 80f);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            shadowBar.setLayoutParams(params);
            shadowBar.setListener(new CollageShadowBar.ShadowListener() {
                @Override
                public void onShadowChanged(int value) {
                    shadowEnabled = true;
                    applyShadowStyle(5);
                    templateView.setShadowValue(value / 3);
                }
            });
            TranslateAnimation ta = new TranslateAnimation(0, 0, height, 0);
            ta.setDuration(animDuration);
            subFunctionLayout.addView(shadowBar);
            onToolbarShown(60);
            shadowBar.startAnimation(ta);
        }
    }

    /**
     * Clears the highlight on all six tabs; resetEditor calls it, so every bar change starts with
     * no tab highlighted.
     */
    protected void deselectAllTabs() {
        findViewById(R.id.template_layout).setSelected(false);
        findViewById(R.id.blur_layout).setSelected(false);
        findViewById(R.id.shadow_layout).setSelected(false);
        findViewById(R.id.adjust_layout).setSelected(false);
        findViewById(R.id.text_layout).setSelected(false);
        findViewById(R.id.sticker_layout).setSelected(false);
    }

    /**
     * Runs on the UI thread after the save has succeeded.
     */
    public void onSaveComplete() {
        shareSavedImage();
    }

    /**
     * Sends the saved URI as a string extra named "uri" to the share screen. The rendered bitmap
     * is recycled even when no URI was stored, and the field keeps the recycled reference until
     * the next save clears it.
     */
    public void shareSavedImage() {
        if (savedImageUri != null) {
            Intent latest = new Intent(this, shareActivityClass);
            latest.putExtra("uri", savedImageUri.toString());
            startActivity(latest);
        }
        recycleBitmap(savedBitmap);
    }

    /**
     * Puts a new sticker picker in the sticker container, telling it how many stickers are already
     * placed, and slides it in from the left by one screen width over 300 ms. Closing slides it
     * back out and calls resetEditor once the animation ends. Choosing stickers closes the picker
     * before loading them, and an empty choice stops there.
     */
    public void showStickerBar() {
        resetEditor();
        stickerBar = new BrataTroNewBarView(this);
        stickerBar.setCurStickerCount(templateView.getStickerCount());
        stickerBar.setOnStickerNewChooseListener(new BrataTroNewBarView.OnStickerNewChooseListener() {
            @Override
            public void onClose() {
                TranslateAnimation animation = new TranslateAnimation(0, -DensityUtil.screenWidth(TemplateCollageLibFaceActivity.this), 0, 0);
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
                stickerBar.startAnimation(animation);
            }

            @Override
            public void onStickersChosen(List<WBRes> imageResList) {
                onClose();
                if (imageResList.size() == 0) {
                    return;
                }
                if (templateView != null) {
                    loadStickerResources(imageResList);
                }
            }
        });
        squareStickerBarLayout.addView(stickerBar);
        TranslateAnimation animation = new TranslateAnimation(-DensityUtil.screenWidth(this), 0, 0, 0);
        animation.setDuration(300);
        stickerBar.startAnimation(animation);
    }

    /**
     * Crop failure only closes the progress dialog, so the collage stays empty.
     */
    @Override
    public void onBitmapCriopFaile() {
        dismissProcessDialog();
    }

    protected void exitEditor() {
        resourceManager.exit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the sticker request code adds stickers. The pending flags
        // are cleared on every result, so onResume will not act on them afterwards.
        if (resultCode == RESULT_OK && requestCode == stickerRequestCode) {
            addStickersFromPaths(data.getStringArrayListExtra("stickers"));
        }
        pendingReset = false;
        pendingStickerBar = false;
    }

    /**
     * The title feature is requested right after super.onCreate and before setContentView. The
     * intent must carry a "uris" list, because the loop calls size() on it without a null check.
     * Cropping is started only after initViews, since the crop callbacks use templateView and the
     * layout sizes set there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_template);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        shareActivityClass = (Class<?>) intent.getSerializableExtra("shareActivity");
        List<String> uris = intent.getStringArrayListExtra("uris");
        imageUris = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            imageUris.add(Uri.parse(uris.get(i)));
        }
        initViews();
        int maxSize = getMaxSizeForCount(imageUris.size());
        CollageCropHelper.crop(this, imageUris, maxSize, this);
        textView = (InstaTextView2) findViewById(R.id.instaTextView);
        InstaTextConfig.init(this);
        // The text overlay is attached to TemplateView's face canvas and added as a child, so text
        // is part of the rendered output.
        textView.getShowTextView().setStickerCanvasView(templateView.getSfcView_faces());
        templateView.addTextView(textView.getShowTextView());

        resourceManager = new ExitHelper(this, AppConfig.exitSetting);

    }

    /**
     * Cancels the OK click subscription and releases the exit helper. It then frees TemplateView
     * and recycles its bitmap list, the last render and the cropped bitmaps, and finally runs
     * resetEditor while the views still exist.
     */
    @Override
    protected void onDestroy() {
        if (saveDisposable != null && !saveDisposable.isDisposed()) saveDisposable.dispose();
        resourceManager.release();
        if (templateView != null) {
            templateView.release();
            templateView.destroy();
            if (templateView.bitmapList != null) {
                for (int i = 0; i < templateView.bitmapList.size(); i++) {
                    Bitmap bitmap = templateView.bitmapList.get(i);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }

        if (savedBitmap != null) {
            if (!savedBitmap.isRecycled()) {
                savedBitmap.recycle();
            }
            savedBitmap = null;
        }

        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                if (bitmaps.get(i) != null && !bitmaps.get(i).isRecycled()) {
                    bitmaps.get(i).recycle();
                }
            }
            bitmaps.clear();
            bitmaps = null;
        }
        resetEditor();
        super.onDestroy();
    }

    /**
     * Back handling goes in this order. An open sticker picker is closed and the key consumed.
     * Open text edit views are hidden, and the method returns false. A registered key handler may
     * take the key, and the method again returns false. An open bar is reset, also returning
     * false. With no bar shown the editor exits and the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stickerBar != null) {
                squareStickerBarLayout.removeAllViews();
                stickerBar.release();
                stickerBar = null;
                return true;
            }

            if (textView != null && textView.hideEditViews()) {
                return false;
            }
            if (keyHandler != null && keyHandler.onMyKeyDown(keyCode, event)) {
                return false;
            }
            if (!barShowing) {
                exitEditor();
                return true;
            } else {
                resetEditor();
            }
        }
        return false;
    }

    /**
     * Re-applies any stored border and resumes TemplateView. Once bitmaps and a manager exist, the
     * current rotation is set again. A pending sticker request opens the sticker bar, and a
     * pending reset closes every bar; each flag is cleared after use.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (borderRes != null) {
            templateView.setBorderRes(borderRes);
        }
        templateView.resume();
        if (bitmaps != null && collageManager != null && templateView != null) {
            templateView.setRotationDegree(templateView.getRotaitonDegree());
        }
        if (pendingStickerBar) {
            resetEditor();
            showStickerBar();
            pendingStickerBar = false;
        }
        if (pendingReset) {
            resetEditor();
            pendingReset = false;
        }
    }
}
