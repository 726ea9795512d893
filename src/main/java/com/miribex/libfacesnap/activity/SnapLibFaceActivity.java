/*
 * An Android editing screen that takes one picture from the launching intent, shows it in a
 * resizable image view and lets the user change its background, filter, adjustments, zoom and
 * rotation, add stickers, text and draggable tag labels, or switch to a multi-photo collage
 * template. Each bottom-toolbar button builds its bar on demand after calling closeBottomPanel,
 * which, unless the top toolbar holds a child, releases every bar that is open. The collageMode
 * flag sends each edit either to the single-image view or to the collage template view. Sharing
 * renders the current view into resultBitmap, draws the tag labels onto it, saves it as a JPEG and
 * then starts the share screen class passed in the intent.
 */
package com.miribex.libfacesnap.activity;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.libfacesnap.R;
import com.miribex.libfacesnap.collage.CollageLibMaskImageViewTouch;
import com.miribex.libfacesnap.collage.CollageMultiPhotoSelectorActivity;
import com.miribex.libfacesnap.collage.ViewTemplateHorizonList;
import com.miribex.libfacesnap.collage.adjust.ViewTemplateAdjust;
import com.miribex.libfacesnap.collage.view.TemplateView;
import com.miribex.libfacesnap.countdowntimer.view.ShowMessage;
import com.miribex.libfacesnap.filter.SquareFilterBarView2;
import com.miribex.libfacesnap.snap.DragSnapView;
import com.miribex.libfacesnap.snap.KeyboardLayout;
import com.miribex.libfacesnap.snap.TagNewBarView;
import com.miribex.libfacesnap.square.adjust.SquareAdjustBarView;
import com.miribex.libfacesnap.square.bg.SquareBgBarNewView;
import com.miribex.libfacesnap.square.bg.SquareBgGroupBarNewView;
import com.miribex.libfacesnap.sticker.BrataTroNewBarView;
import com.miribex.libfacesnap.view.SizeViewRename;
import com.miribex.libfacesnap.widget.SquareBar;
import com.miribex.libfacesnap.widget.SquareBorderBarView;
import com.miribex.libfacesnap.widget.SquareEditBarView;
import com.miribex.libfacesquare.view.ISInstaTextView;
import com.miribex.libfacesnap.widget.label.ISShowTextStickerView;

import res.ImageRes2;
import kotlin.Unit;
import filterfactory.FilterApplier;
import org.obvivex.lib.widget.colorart.ColorArt;
import colorpicker.ColorChangeListener;
import com.miribex.face.squarephoto.libcollage.AppSysConfig;
import config.ImageStats;
import adjustfilter.FilterParam;
import io.reactivex.rxjava3.disposables.Disposable;
import app.core.Analytics;
import collagecrop.CollageCropHelper;
import asset.AssetItem;
import collage.layout2.CollageTemplateProvider;
import filtergroup.FilterGroup;
import bitmaputil.AssetBitmapLoader;
import bitmaputil.BitmapScaler;
import o2.BitmapCropper;
import o2.CropCallback;
import appinit.AppInitializer;
import bitmapsave.BitmapSaver;
import bitmapsave.SaveCallback;
import adjust.AdjustParams;
import com.jakewharton.rxbinding4.view.RxView;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import util.DensityUtil;
import storage.EffectStorage;
import filtercallback.FilterCallback;
import filterres.FilterResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

/**
 * Implements ColorChangeListener so a color picker can push a plain color into the single-image
 * background through onColorChanged. The toolbar listeners share state through instance fields: a
 * bar field is non-null only while that bar is open, and the boolean selection fields remember
 * which background or edge effect is on, so a second tap can turn it off.
 */
public class SnapLibFaceActivity extends FragmentActivityTemplate implements ColorChangeListener {
    public boolean filterSelected;
    /**
     * Holds the sticker chooser while it is on screen; showStickerBar adds to it, and
     * closeBottomPanel and the back key empty it.
     */
    protected FrameLayout stickerBarContainer;
    protected SizeViewRename sizeView;
    /**
     * Decoded picture for single-image mode. setSourceBitmap also appends it to collageBitmaps, so
     * recycling that list or a picker result recycles it too; code that needs it again checks
     * isRecycled and decodes it anew from sourceUri.
     */
    protected Bitmap sourceBitmap;
    protected FrameLayout toolbarLayout;
    protected FrameLayout resetToolbarLayout;
    protected SquareFilterBarView2 filterBarView;
    /**
     * Sticker chooser; non-null only between showStickerBar and the closeBottomPanel call or back
     * key that releases it.
     */
    protected BrataTroNewBarView brataTroBar;
    KeyboardLayout keyboardLayout;
    DragSnapView dragSnapView;
    EditText tagEditText;
    InputMethodManager inputMethodManager;
    TagNewBarView tagBar;
    ImageView snapPromptView;
    FrameLayout rootLayout;
    FrameLayout toolLayout;
    public boolean returnToSticker;
    public boolean ratioSelected;
    public boolean stickerSelected;
    /**
     * One slot per effect kind, written only through setEffectFlag, which gives each
     * UsedEffectType its own index.
     */
    boolean[] effectFlags = new boolean[15];
    boolean strawActive = false;
    /**
     * Last filter picked in the filter bar, null until the first pick. onSeekStopped needs it to
     * know which filter to apply again at a new strength, and FilterClickListener reads it to
     * restore the bar's selection.
     */
    private FilterResource gpuFilter = null;
    /**
     * Remembered single-image filter position and strength, so reopening the filter bar shows the
     * current choice instead of the default.
     */
    private int filterTypeIndex = 0;
    private int filterProgress = 100;
    /**
     * Adjustment values for the single-image view; in collage mode each cell's own parameters are
     * used instead.
     */
    private AdjustParams adjustParams = new AdjustParams();
    /**
     * Bitmaps laid out by the template view. The first entry is normally the source picture, added
     * in setSourceBitmap; a picker result or a switch back to template 0 recycles and removes
     * every entry.
     */
    private List collageBitmaps = new ArrayList();
    /**
     * Size of the collage area, fixed in initCollageView to a square of the screen width and
     * passed to every setCollageStyle call.
     */
    private int collageWidth = 0;
    private int collageHeight = 0;
    /**
     * Becomes true when a template other than index 0 is chosen; nearly every tool listener checks
     * it to send its edit to templateView instead of sizeView.
     */
    private boolean collageMode = false;
    private AssetItem selectedTemplate = null;
    private int defaultTemplateIndex = 0;
    /**
     * Source of collage templates, created lazily in three ways: two slots of 960 by 960 in the
     * collage bar, one slot in withTemplateAndCollage, or sized to the single picture a picker
     * returned.
     */
    private CollageTemplateProvider templateManager;
    /**
     * Set while the filter bar is open in collage mode, so tapping another cell copies that cell's
     * filter into the bar; closeBottomPanel clears it.
     */
    private boolean templateSelectedFlag = false;
    /**
     * Cell last tapped while the filter bar was open; a repeated tap on the same cell skips the
     * bar refresh.
     */
    private View selectedView = null;
    private SquareBar squareBar;
    /**
     * Toggle state for the single-image background and edge effects; a second tap on the same
     * effect item turns it off.
     */
    private boolean blurSelected = false;
    private boolean mosaicSelected = false;
    private boolean shadowSelected = false;
    private boolean featherSelected = false;
    private boolean dblurSelected = false;
    private boolean tblurSelected = false;
    private boolean overlapSelected = false;
    /**
     * Same toggles for collage mode, kept apart from the single-image ones so one mode's choice
     * does not carry into the other.
     */
    private boolean templateBlurSelected = false;
    private boolean templateMosaicSelected = false;
    private boolean templateShadowSelected = false;
    private boolean templateFeatherSelected = false;
    private boolean templateOverlapSelected = false;
    private Uri sourceUri;
    private boolean resumedFlag = false;
    /**
     * True when the picture is not square or has been shrunk to 0.98 for a blur or mosaic
     * background; those items zoom only while it is false, so the 0.98 shrink happens once.
     */
    private boolean notSquare = false;
    /**
     * Side length computed in initView as the larger of the screen width and the height left for
     * the picture; updateSizeLayout sizes the image view from it.
     */
    private int sourceSize = 0;
    private Bitmap filterBitmap;
    private Bitmap resultBitmap;
    /**
     * Running product of the zoom steps taken from the edit bar, starting at 1; the zoom buttons
     * read it to decide whether to step further or undo an earlier step.
     */
    private float zoomScale = 1.0F;
    private boolean filterPanelFlag = false;
    /**
     * Screen opened after a save, read from the intent extra shareActivity; without it saveImage
     * returns at once and nothing is written.
     */
    private Class shareActivityClass;
    private int defaultHeight = 291;
    private boolean returnToStickerFlag = false;
    /**
     * Pending single-image render started by the share button, disposed before a new render starts
     * and in onDestroy.
     */
    private Disposable saveSubscription;
    /**
     * True from the start of a save until its callback returns; ShareClickListener ignores taps
     * while it is set.
     */
    private boolean saving = false;
    /**
     * Subscription to the throttled save-button clicks, stored in onSubscribe and disposed in
     * onDestroy.
     */
    private Disposable shareSubscription;
    private FrameLayout colorBarLayout;
    private ISInstaTextView textView;
    /**
     * Picture uris for the collage, rebuilt by each picker result; setSourceBitmap adds the
     * starting uri once.
     */
    private List<Uri> selectedUris;
    private ViewTemplateHorizonList templateHorizonList;
    private TemplateView templateView;
    private SquareBgGroupBarNewView bgGroupBarView;
    private SquareBorderBarView borderBarView;
    private SquareAdjustBarView adjustBarView;
    private SquareEditBarView editBarView;
    private SquareBgBarNewView bgBarView;
    private StickerCanvasView stickerCanvasView;
    private SeekBar seekBar;
    private FilterGroup filterGroup;
    boolean fillSelected = false;
    boolean colorBgSelected = false;
    boolean editSelected = false;
    boolean sizeSelected = false;
    boolean adjustSelected = false;
    boolean effectSelected = false;
    boolean snapFlag = false;
    boolean textSelected = false;
    boolean collageSelected = false;
    boolean editFlag = false;
    boolean shareSelected = false;
    boolean stickerFlag = false;
    Uri savedUri = null;
    boolean tagBarShown = false;
    boolean tagInputShown = false;
    /**
     * Bitmap shown by the one-time snap prompt, recycled and dropped when the prompt is tapped
     * away.
     */
    Bitmap snapPromptBitmap = null;
    private ShowMessage showMessageView;
    /**
     * Picks the next layout in updateSizeLayout, which flips it on each call: true gives the
     * aspect-fit layout, false the square one.
     */
    private boolean sizeLayoutFlag = true;
    /**
     * Width over height of the loaded picture, set in onCreate; it stays 1 until the picture
     * arrives, which makes both layouts square.
     */
    private float sourceAspect = 1.0F;

    /**
     * Focusability is switched back on because hideTagInput switches it off, and a view that
     * cannot take focus ignores requestFocus, which would leave the keyboard with no target.
     */
    public void showTagInput(boolean clearText) {
        if (clearText) {
            tagEditText.setText("");
        }
        tagEditText.setFocusable(true);
        tagEditText.setFocusableInTouchMode(true);
        tagEditText.requestFocus();
        inputMethodManager.showSoftInput(tagEditText, 0);
    }

    public void showStickerBar() {
        // Closing first releases any open bar, including an earlier sticker chooser, so a fresh
        // chooser is built on each call.
        closeBottomPanel(true);

        brataTroBar = new BrataTroNewBarView(this);
        // The text view's sticker layer and the canvas are linked both ways before the chooser is
        // given the number of stickers already placed.
        ISShowTextStickerView stickerView = (ISShowTextStickerView) textView.getShowTextView();
        stickerCanvasView.setStickerCallBack(stickerView);
        stickerView.setStickerCanvasView(stickerCanvasView);
        brataTroBar.setCurStickerCount(stickerView.getStickerCount());
        brataTroBar.setOnStickerNewChooseListener(new BrataTroNewBarView.OnStickerNewChooseListener() {
            @Override
            public void onClose() {
                hideStickerBar();
            }

            @Override
            public void onStickersChosen(List result) {
                // Starts the slide-out first, so the chooser leaves even when the pick is empty or
                // there is no image view.
                onClose();

                if(result.size()==0){
                    return;
                }

                if(sizeView == null){
                    return;
                }
                addStickers(result);

            }
        });

        stickerBarContainer.addView(brataTroBar);

        // Starts one screen width to the left and slides to its resting place over 300 ms.
        TranslateAnimation anim = new TranslateAnimation(
                -DensityUtil.getScreenWidth(SnapLibFaceActivity.this), 0,
                0, 0);
        anim.setDuration(300);
        brataTroBar.startAnimation(anim);
    }
    /**
     * Loads each chosen resource asynchronously and adds it in its own callback. The limit of 8 is
     * checked per callback, so with 7 stickers placed and three picked, the first is added and the
     * other two each show the limit message.
     */
    private void addStickers(List result) {
        for (int i = 0; i < result.size(); i++) {
            // Every chosen item is cast to WBImageRes; another resource type would throw a
            // ClassCastException here.
            WBRes wbRes = (WBRes) result.get(i);
            WBImageRes imageRes = (WBImageRes) wbRes;
            imageRes.getImageBitmap(SnapLibFaceActivity.this, new WBImageRes.ImageLoadListener() {
                @Override
                public void onImageLoadFinish(Bitmap b) {
                    ISShowTextStickerView stWordStickerView =
                            (ISShowTextStickerView) textView
                                    .getShowTextView();
                    stickerCanvasView.setStickerCallBack(stWordStickerView);
                    stWordStickerView.setStickerCanvasView(stickerCanvasView);
                    // At 8 or more stickers the loaded bitmap is not added and a message is shown
                    // instead.
                    if (stWordStickerView.getStickerCount() >= 8) {
                        Toast.makeText(SnapLibFaceActivity.this, R.string.max_sticker_toast, Toast.LENGTH_LONG).show();
                        return;
                    }
                    stWordStickerView.addSticker(b);
                }

                @Override
                public void onImageLoadFailed() {
                    Toast.makeText(SnapLibFaceActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Slides the chooser off to the left; only when the animation ends does closeBottomPanel
     * remove and release it, so the bar stays drawn during the slide. Does nothing when no chooser
     * is open.
     */
    protected void hideStickerBar() {
        if (brataTroBar == null)
            return;

        TranslateAnimation anim = new TranslateAnimation(0,
                -DensityUtil.getScreenWidth(SnapLibFaceActivity.this), 0, 0);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closeBottomPanel(true);
            }
        });
        brataTroBar.startAnimation(anim);
    }

    /**
     * Works as a toggle: with a tag bar open it only closes it through resetBottomBar. Otherwise
     * it builds a bar, hides the back and share buttons so the tag controls own the bottom area,
     * and adds the bar to the tool layout. The text field is emptied when clearText is false and
     * kept when it is true, so the snap button, passing false, starts an empty tag, while
     * showTagBarAndFocus, passing true, keeps text copied from a tapped label.
     */
    public void showTagBar(boolean clearText) {
        if (tagBar != null) {
            // resetBottomBar also sets tagBar to null, so the next call takes the building branch.
            resetBottomBar();
        } else {
            resetBottomBar();
            tagBarShown = true;
            tagBar = new TagNewBarView(this, tagEditText, inputMethodManager);
            findViewById(R.id.square_back).setVisibility(View.GONE);
            findViewById(R.id.square_share).setVisibility(View.GONE);
            tagInputShown = true;
            if (!clearText) {
                clearTagText();
            }
            tagBar.setOnTagNewListenerListener(new TagNewBarView.TagListener() {
                @Override
                public void onTagEdit() {
                    // Keeps the current text so the user goes on editing it.
                    startTagInput(false);
                }

                @Override
                public void onTagDone() {
                    // Order matters here: hideTagInput turns any typed text into a label before
                    // resetBottomBar removes the bar and brings back the back and share buttons.
                    tagBar.hide();
                    hideTagInput();
                    showSnapPrompt();
                    resetBottomBar();
                }
            });
            toolLayout.addView(tagBar);
            toolLayout.setVisibility(View.VISIBLE);
            tagBar.show();

        }
    }

    public void startTagInput(boolean clearText) {
        // While a tag is being typed the labels are drawn white on semi-transparent black.
        dragSnapView.setSnapTextColor(Color.WHITE);
        dragSnapView.setSnapBackgroundColor(Color.parseColor("#88000000"));
        tagEditText.setVisibility(View.VISIBLE);
        showTagInput(clearText);
    }

    public void clearTagText() {
        tagEditText.setText("");
    }

    /**
     * Shows the given text large in a styled message box; the filter bar uses it for the strength
     * while its slider moves.
     */
    private void showTip(String text) {
        showMessageView.setTextSize(72);
        showMessageView.setMessage(text, 500, 1000);
        showMessageView.setBackgroundResource(R.drawable.show_message_view);
        showMessageView.display();
    }

    private int getImageMaxSide(Uri imageUri) {
        String imagePath = null;
        if (null != imageUri) {
            String scheme = imageUri.getScheme();
            if (null != scheme) {
                if (scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
                    imagePath = imageUri.toString().substring(
                            ContentResolver.SCHEME_FILE.length() + 3);
                } else if (scheme
                        .equalsIgnoreCase(ContentResolver.SCHEME_CONTENT)) {
                    String idStr = imageUri.toString();
                    int index = -1;
                    int tempIndex = 0;
                    while ((tempIndex = idStr.indexOf('/', tempIndex)) >= 0) {
                        index = tempIndex;
                        tempIndex++;
                    }
                    if (index != -1) {
                        idStr = idStr.substring(index + 1);
                        try {
                            // A null item keeps imagePath null, so the method returns -1.
                            ImageMediaItem item = queryImageMediaItem(Integer
                                    .parseInt(idStr));
                            if (item != null) {
                                imagePath = item.getPath();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (null != imagePath) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With bounds-only decoding no pixels are allocated and only outWidth and outHeight
            // are filled, so a 4000 by 3000 file costs no pixel memory here and yields 4000.
            opts.inJustDecodeBounds = true;
            Bitmap originalBitmap = BitmapFactory.decodeFile(imagePath, opts);
            opts.inJustDecodeBounds = false;
            int originalWid = opts.outWidth;
            int originalHei = opts.outHeight;
            int originalMaxSide;
            if (originalWid > originalHei) {
                originalMaxSide = originalWid;
            } else {
                originalMaxSide = originalHei;
            }
            recycleBitmap(originalBitmap);
            return originalMaxSide;
        }
        return -1;
    }

    /**
     * Ignores null and already recycled bitmaps, so callers can pass any field without their own
     * checks.
     */
    private void recycleBitmap(Bitmap b) {
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
    }

    /**
     * Reloads the picture at a size chosen from its real longer side: above 1200 it is capped at
     * 1200, or at 960 on devices not flagged as large-memory; below 300 it is raised to 300; in
     * between the real size is kept. So 800 gives 800, 250 gives 300, and 3000 on a small device
     * gives 960. A null uri or an unreadable size closes the screen after a toast.
     */
    private void loadSourceImage(Uri imageUri) {
        if (imageUri == null) {
            Toast.makeText(
                    this,
                    getResources().getString(R.string.loadPicFailure),
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The progress dialog is dismissed either in the crop callback or in the failure branch
        // below.
        showProcessDialog();

        int originalMaxSide = getImageMaxSide(imageUri);
        int maxSideLength = 1200;
        if (originalMaxSide != -1) {
            if (originalMaxSide > 1200) {
                if (!AppSysConfig.islargeMemoryDevice) {
                    maxSideLength = 960;
                }
            } else if (originalMaxSide < 300) {
                maxSideLength = 300;
            } else {
                maxSideLength = originalMaxSide;
            }

            cropAndLoadBitmap(imageUri, maxSideLength);
        } else {
            dismissProcessDialog();
            Toast.makeText(
                    this,
                    getResources().getString(R.string.loadPicFailure),
                    Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    private void cropAndLoadBitmap(Uri uri, int maxSize) {
        // Unlike setSourceBitmap, the result is shown without being added to collageBitmaps, and a
        // null or recycled result closes the screen.
        BitmapCropper.crop(this, uri, maxSize, new CropCallback() {
            @Override
            public void onBitmapCropFinish(Bitmap b) {
                dismissProcessDialog();
                Log.i("SquareMaker", "Reload Src Bitmap");
                sourceBitmap = b;
                if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                    finish();
                } else {
                    sizeView.setPictureImageBitmap(sourceBitmap, false);
                    // A non-square result marks notSquare, so the blur and mosaic backgrounds skip
                    // their extra shrink.
                    if (sourceBitmap.getWidth() != sourceBitmap.getHeight()) {
                        notSquare = true;
                    }
                }
            }
        });
    }

    // Maximum image side derived from the app's memory class.
    public static int getImageQuality(Context c) {
        ActivityManager am = (ActivityManager) c
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is the per-app heap limit in megabytes. For 128: 128 × 0.125 / 6 ≈
        // 2.67, times 1048576 ≈ 2796203, whose square root ≈ 1672, capped to 1440 on API 26 and
        // later or 1280 below. For 64 the result is about 1182, under both caps; 48 or less gives
        // 800.
        int m = am.getMemoryClass();
        if (m > 48) {
            double cache = m * 0.125f / 6.0f;
            double size = Math.sqrt(cache * 1024 * 1024);
            if (Build.VERSION.SDK_INT >= 26) {
                if (size > 1440) {
                    size = 1440;
                }
            } else {
                if (size > 1280) {
                    size = 1280;
                }
            }
            return (int) size;
        }
        return 800;
    }

    /**
     * Builds a slide that starts heightInDp below the view's place and ends at it, so a bar
     * appears to rise out of the bottom edge.
     */
    private TranslateAnimation getTranslateAnimation(int heightInDp, int time) {
        int height = DensityUtil.dpToPx(SnapLibFaceActivity.this, heightInDp);
        TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
        anim.setDuration(time);
        return anim;
    }

    /**
     * Wires every toolbar button and the views they drive. Order matters: textView and
     * stickerCanvasView must be found before updateToolWidths changes their visibility, and
     * setToolWidths runs last, so its widths for the tool row and the snap, fill, sticker and
     * filter containers replace those set by updateToolWidths.
     */
    private void initView() {
        // Sample picture handed to each new filter bar; FilterClickListener loads it again if it
        // was recycled.
        filterBitmap = AssetBitmapLoader.load(getResources(), "filter/filter.jpg");
        resetToolbarLayout = (FrameLayout) findViewById(R.id.square_resettoolbar);
        // A tap on the reset area around an open bar closes the bar.
        resetToolbarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomPanel(true);
            }
        });

        View backBtn = findViewById(R.id.square_back);
        backBtn.setOnClickListener(new BackClickListener());

        View saveBtn = findViewById(R.id.square_share);
        // Taps within one second after an accepted tap are dropped, so repeated taps cannot start
        // overlapping saves. The map step closes every panel, hides the color bar and empties the
        // background container before the share listener renders the image.
        RxView.clicks(saveBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).map(new Function<Unit, Unit>() {
            @Override
            public Unit apply(Unit tmpUnit) {
                colorBarLayout.setVisibility(View.INVISIBLE);
                closeBottomPanel(true);
                clearBottomSelection();

                findViewById(R.id.square_bg_container).setVisibility(View.INVISIBLE);
                FrameLayout squareBgContainer = (FrameLayout) findViewById(R.id.square_bg_container);
                squareBgContainer.removeAllViews();
                return tmpUnit;
            }
        }).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Unit>() {

            private ShareClickListener shareClickListener;

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can end the click stream; one share listener is created here
                // and reused for every accepted tap.
                shareSubscription = d;
                shareClickListener = new ShareClickListener();
            }

            @Override
            public void onNext(Unit baseViewModel) {
                // The share listener ignores its view argument, so null is passed.
                shareClickListener.onClick(null);

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });

        View fillBtn = findViewById(R.id.square_fill_container);
        fillBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ratio changes apply only to the single-image view, so the button does nothing in
                // collage mode.
                if (collageMode) {
                    return;
                }

                trackEvent("Ratio");
                ratioSelected = true;
                resetParentLayout();

                // Each tap flips updateSizeLayout between the square and the aspect-fit size.
                refreshSizeView();

            }

        });

        View colorBg = findViewById(R.id.square_colorfulbg_container);
        colorBg.setOnClickListener(new ColorfulBgClickListener());

        View editbtn = findViewById(R.id.square_edit_container);
        editbtn.setOnClickListener(new EditClickListener());

        View filterBtn = findViewById(R.id.square_filter_container);
        filterBtn.setOnClickListener(new FilterClickListener());

        View adjustBtn = findViewById(R.id.square_adjust_container);
        adjustBtn.setOnClickListener(new AdjustClickListener());

        View collageBtn = findViewById(R.id.square_collage_container);
        collageBtn.setOnClickListener(new CollageClickListener());

        View stickerBtn = findViewById(R.id.square_sticker_container);
        stickerBtn.setOnClickListener(new StickerClickListener());

        View textBtn = findViewById(R.id.square_text_container);
        textBtn.setOnClickListener(new TextClickListener());

        findViewById(R.id.square_snap_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetParentLayout();
                // Passing false opens the tag bar with an empty text field.
                showTagBar(false);
                trackEvent("snap");

                returnToSticker = true;
            }
        });

        View effect = findViewById(R.id.square_effect_container);
        effect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows the effect item bar; its items are handled by the SquareBar listener
                // below.
                clearToolSelection();
                findViewById(R.id.square_effect).setSelected(true);
                squareBar.setVisibility(View.VISIBLE);

            }
        });

        squareBar = (SquareBar) findViewById(R.id.squarebar);
        squareBar.setClickListener(new SquareBar.SquareBarListener() {
            @Override
            public void onItemSelected(SquareBar.SquareBarItem item, int i) {
                // Reset gives either mode a plain white background and clears all twelve toggle
                // flags, so the next tap on any item turns it on.
                if (item == SquareBar.SquareBarItem.Reset) {
                    if (collageMode) {
                        templateView.resetBackground();
                        templateView.setBackgroundColor(Color.WHITE);
                    } else {
                        resetBackgroundState();
                        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
                        sizeView.backgroundColor = Color.WHITE;
                        sizeView.setSquareBackground(colorDrawable, SizeViewRename.BGType.COLOR);
                    }
                    blurSelected = false;
                    mosaicSelected = false;
                    shadowSelected = false;
                    featherSelected = false;
                    dblurSelected = false;
                    tblurSelected = false;
                    overlapSelected = false;
                    templateBlurSelected = false;
                    templateMosaicSelected = false;
                    templateShadowSelected = false;
                    templateFeatherSelected = false;
                    templateOverlapSelected = false;
                }
                // Blur toggles: the first tap turns it on and clears the conflicting toggles, the
                // second restores a white background. Turning it on in single-image mode also
                // shrinks the picture to 0.98 once, starts the blur at 0.2 and sets the slider to
                // 20 to match, since the slider maps progress p to p / 100.
                if (item == SquareBar.SquareBarItem.Blur) {
                    if (collageMode) {
                        if (!templateBlurSelected) {
                            templateBlurSelected = true;
                            templateMosaicSelected = false;
                            templateFeatherSelected = false;
                            templateOverlapSelected = false;
                            if (templateView != null) {
                                templateView.setBlurBackground(0.2f);
                            }
                        } else {
                            templateBlurSelected = false;
                            templateView.resetBackground();
                            templateView.setBackgroundColor(Color.WHITE);
                        }
                    } else {
                        if (!blurSelected) {
                            blurSelected = true;
                            mosaicSelected = false;
                            dblurSelected = false;
                            tblurSelected = false;
                            setEffect(UsedEffectType.FROSTEDGLASSEFFECT);
                            if (!notSquare) {
                                sizeView.setZoom(0.98f);
                                notSquare = true;
                            }
                            strawActive = false;
                            if (sizeView != null) {
                                sizeView.setBlurBackground(0.2f);
                            }

                            seekBar.setMax(100);
                            seekBar.setProgress(20);

                        } else {
                            blurSelected = false;
                            resetBackgroundState();
                            ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);

                            sizeView.backgroundColor = Color.WHITE;
                            sizeView.setSquareBackground(colorDrawable, SizeViewRename.BGType.COLOR);

                        }
                        // The slider is shown only in the single-image blur path; mosaic and
                        // collage changes leave its visibility alone here.
                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.invalidate();
                    }
                }
                if (item == SquareBar.SquareBarItem.Mosaic) {
                    if (collageMode) {
                        if (!templateMosaicSelected) {
                            templateMosaicSelected = true;
                            templateBlurSelected = false;
                            templateFeatherSelected = false;
                            templateOverlapSelected = false;
                            if (collageMode && templateView != null) {
                                // Starts at 4, the same value the slider's (p + 1) × 2 mapping
                                // gives for p = 1.
                                templateView.setMosicBackground(4);
                            }
                        } else {
                            templateMosaicSelected = false;
                            templateView.resetBackground();
                            templateView.setBackgroundColor(Color.WHITE);
                        }
                    } else {
                        // Same toggle pattern as blur, with a mosaic background at value 4 and
                        // MOSAICEFFECT marked.
                        if (!mosaicSelected) {
                            mosaicSelected = true;
                            blurSelected = false;
                            dblurSelected = false;
                            tblurSelected = false;

                            if (!notSquare) {
                                sizeView.setZoom(0.98f);
                                notSquare = true;
                            }
                            if (sizeView != null) {
                                sizeView.setMosaicBackground(4);
                            }
                            setEffect(UsedEffectType.MOSAICEFFECT);

                        } else {
                            mosaicSelected = false;
                            resetBackgroundState();
                            ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);

                            sizeView.backgroundColor = Color.WHITE;
                            sizeView.setSquareBackground(colorDrawable, SizeViewRename.BGType.COLOR);

                        }
                    }
                }
                // Shadow, feather and overlap exclude one another in single-image mode: turning
                // one on switches the other two off in both the flags and the view. Shadow uses 15
                // when on and 0 when off.
                if (item == SquareBar.SquareBarItem.Shadow) {
                    if (collageMode) {
                        if (!templateShadowSelected) {
                            templateShadowSelected = true;
                            templateView.setShadow(true);
                        } else {
                            templateShadowSelected = false;
                            templateView.setShadow(false);
                        }
                    } else {
                        if (!shadowSelected) {
                            shadowSelected = true;
                            featherSelected = false;
                            overlapSelected = false;
                            sizeView.setShadow(15);
                            sizeView.setFeatherBitmap(false);
                            sizeView.setOverlapping(false);
                        } else {
                            shadowSelected = false;
                            sizeView.setShadow(0);
                        }
                    }
                }
                // Feather does nothing in collage mode, and neither do Dblur, Tblur and Overlap
                // below.
                if (item == SquareBar.SquareBarItem.Feather) {
                    if (collageMode) {
                    } else {
                        if (!featherSelected) {
                            featherSelected = true;
                            shadowSelected = false;
                            overlapSelected = false;
                            sizeView.setShadow(0);
                            sizeView.setOverlapping(false);
                            sizeView.setFeatherBitmap(true);
                        } else {
                            featherSelected = false;
                            sizeView.setFeatherBitmap(false);
                        }
                    }
                }
                // Dblur and Tblur exclude each other, and turning either on clears the blur and
                // mosaic flags.
                if (item == SquareBar.SquareBarItem.Dblur) {
                    if (collageMode) {
                    } else {
                        if (!dblurSelected) {
                            dblurSelected = true;
                            tblurSelected = false;
                            blurSelected = false;
                            mosaicSelected = false;
                            sizeView.setDblur(true);
                        } else {
                            dblurSelected = false;
                            sizeView.setDblur(false);
                        }
                    }
                }
                if (item == SquareBar.SquareBarItem.Tblur) {
                    if (collageMode) {
                    } else {
                        if (!tblurSelected) {
                            dblurSelected = false;
                            tblurSelected = true;
                            blurSelected = false;
                            mosaicSelected = false;
                            sizeView.setTblur(true);
                        } else {
                            tblurSelected = false;
                            sizeView.setTblur(false);
                        }

                    }
                }
                if (item == SquareBar.SquareBarItem.Overlap) {
                    if (collageMode) {
                    } else {
                        if (!overlapSelected) {
                            overlapSelected = true;
                            shadowSelected = false;
                            featherSelected = false;
                            sizeView.setShadow(0);
                            sizeView.setFeatherBitmap(false);
                            sizeView.setOverlapping(true);
                        } else {
                            overlapSelected = false;
                            sizeView.setOverlapping(false);
                        }
                    }
                }
            }
        });

        // Hidden until the effect button shows it; clearToolSelection hides it again.
        squareBar.setVisibility(View.INVISIBLE);

        colorBarLayout = (FrameLayout) findViewById(R.id.square_color_bar);

        toolbarLayout = (FrameLayout) findViewById(R.id.square_toolbar);

        textView = ((ISInstaTextView) findViewById(R.id.square_instatextview));

        AppInitializer.init(this);

        // Height left for the picture is the screen height minus 240 dp with ads or 190 dp
        // without; the larger of that and the screen width becomes the content height and
        // sourceSize. On a 1080 by 2340 screen at density 3 without ads, 2340 − 570 = 1770, so
        // both become 1770.
        int width = DensityUtil.getScreenWidth(this);
        int height = DensityUtil.getScreenHeight(this)
                - DensityUtil.dpToPx(this, AppSysConfig.isShowAd ? 240 : 190);
        width = height > width ? height : width;

        findViewById(R.id.square_pic_content).getLayoutParams().height = width;

        sourceSize = width;

        stickerCanvasView = (StickerCanvasView) findViewById(R.id.sticker_canvas_view);
        stickerCanvasView.setup();

        // Returning false leaves every touch unconsumed by this listener.
        findViewById(R.id.square_top_touch_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        sizeView = (SizeViewRename) findViewById(R.id.squareImageView);
        // Rotation and scaling are enabled for the picture, and it starts on a plain color
        // background.
        sizeView.setSizeRotationEnable(true);
        sizeView.setSizeScaleEnable(true);
        sizeView.showColorBackground();

        // The adjust bar's filter group starts with one parameter at 0.
        List filters = new LinkedList();
        FilterParam p;
        p = new FilterParam(0.0f);
        filters.add(p);

        filterGroup = new FilterGroup(filters);

        initCollageView();

        showMessageView = (ShowMessage) findViewById(R.id.show_message);

        // Keeps a list that setSourceBitmap may already have created.
        if (selectedUris == null) {
            selectedUris = new ArrayList<Uri>();
        }

        // Starts with no blur or shadow and the picture treated as square until a decode says
        // otherwise.
        blurSelected = false;
        shadowSelected = false;
        strawActive = false;
        notSquare = false;
        Analytics.logEvent(this, "background");

        // Sizes the tool row and makes the text and sticker layers visible; it needs textView and
        // stickerCanvasView, assigned above.
        updateToolWidths();

        seekBar = (SeekBar) findViewById(R.id.square_seekBar);
        seekBar.setMax(100);
        seekBar.setProgress(50);
        // Changes apply only when the thumb is released. With blur on, progress p gives strength p
        // / 100, so 60 gives 0.6; otherwise the value is (p + 1) × 2, so 9 gives 20, applied in
        // single-image mode only while mosaic is on.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (blurSelected) {
                    if (collageMode) {
                        if (templateView != null) {
                            templateView.setBlurBackground(progress / 100.0f);
                        }
                    } else {
                        float r = progress / 100.0f;
                        if (sizeView != null) {
                            sizeView.setBlurBackground(r);
                        }
                    }
                } else {
                    if (collageMode) {
                        if (templateView != null) {
                            templateView.setMosicBackground((progress + 1) * 2);
                        }
                    } else {
                        if (sizeView != null && mosaicSelected) {
                            sizeView.setMosaicBackground((progress + 1) * 2);
                        }
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });

        stickerBarContainer = (FrameLayout) findViewById(R.id.square_sticker_bar);

        // Runs after updateToolWidths, so its quarter-screen widths win for the four containers it
        // sets.
        setToolWidths();
    }

    /**
     * Prepares the collage template view, hidden until a template other than index 0 is chosen,
     * and sizes it to a square of the screen width.
     */
    private void initCollageView() {
        templateView = (TemplateView) findViewById(R.id.squareCollageTemplateView);
        templateView.setVisibility(View.INVISIBLE);

        templateView.setFilterOnClickListener(new TemplateView.FilterClickListener() {
                                              }
        );

        templateView.itemClickListener = new TemplateView.ItemClickCallback() {
                    @Override
                    public void ItemClick(View v, String idStr) {
                        // Tapping a cell loads that cell's own adjustment values into an open
                        // adjust bar.
                        if (adjustBarView != null) {
                            adjustBarView.setSquareAdjustParams(templateView.getSelView().getAdjustParams());
                        }
                        // The filter bar follows the tapped cell only while it is open in collage
                        // mode and only when the cell changed; the refresh is posted 100 ms later
                        // on the main looper.
                        if (templateSelectedFlag && filterBarView != null) {
                            if (selectedView == v) {
                            } else {
                                selectedView = v;
                                new Handler(getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        filterBarView.setCurrentType(templateView.getSelView().getFilterTypeIndex());
                                        filterBarView.setProgress(templateView.getSelView().getFilterTypeProgress());
                                    }
                                }, 100);

                            }
                        }
                    }
                };
        templateView.itemLongClickListener = new TemplateView.ItemLongClickCallback() {

                    @Override
                    public void ItemLongClick(View v, int pos, String idStr) {

                    }

                };

        templateView.setRequestAddBitmapListener(new CollageLibMaskImageViewTouch.OnRequestAddBitmapListener() {

            // A cell asking for a picture opens the multi-photo picker with request code 514, the
            // number of pictures the template needs and the first picture's uri; onActivityResult
            // handles the answer.
            @Override
            public void onAddBitmap(int pos) {
                int needCount = templateView.getTotalNeedBitmapCount();
                Intent intent = new Intent(SnapLibFaceActivity.this, CollageMultiPhotoSelectorActivity.class);
                intent.putExtra("RequestAddPictureCount", needCount);
                intent.putExtra("firstBitmapPath", sourceUri);
                startActivityForResult(intent, 514);
            }

        });

        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) templateView.getLayoutParams();
        params.width = DensityUtil.getScreenWidth(this);
        params.height = DensityUtil.getScreenWidth(this);
        // These sizes feed every later setCollageStyle call.
        collageWidth = params.width;
        collageHeight = params.height;
    }

    /**
     * Wires the tag feature: keyboard size changes go to the open tag bar, the label layer gets a
     * square of the screen width, and the text field commits its text on Done or back.
     */
    private void initTagViews() {
        rootLayout = (FrameLayout) findViewById(R.id.root);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.root_tag_text);
        keyboardLayout.setOnSizeChangedListener(new KeyboardLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(boolean isKeyboardShow, int w, int h, int keyboardSize) {
                if (tagBar != null) {
                    tagBar.onKeyboardSizeChanged(w, h, keyboardSize);
                }
            }
        });

        View snapView = findViewById(R.id.snap_view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snapView.getLayoutParams();
        // Starts square; updateSizeLayout later gives it the picture view's size so labels line up
        // with the picture.
        int snapSize = DensityUtil.getScreenWidth(this);
        params.width = snapSize;
        params.height = snapSize;


        dragSnapView = (DragSnapView) findViewById(R.id.snap_view);
        dragSnapView.setOnSnapListener(new DragSnapView.SnapListener() {
            @Override
            public void onSnapSelected(TextView textView) {
                // A tapped label's text is copied into the field with the cursor at the end; if
                // that label is being edited, the tag bar reopens keeping the text and the
                // keyboard shows.
                if (dragSnapView.isSnapped(textView)) {
                    tagEditText.setText("");
                    tagEditText.setText(textView.getText());
                    tagEditText.setSelection(tagEditText.length());
                }
                if (dragSnapView.isEditing(textView)) {
                    tagEditText.setVisibility(View.VISIBLE);
                    showTagBarAndFocus();
                    showTagInput(false);
                }
            }

            @Override
            public void onSnapCleared() {
            }
        });

        tagEditText = (EditText) findViewById(R.id.edit_tag_text);
        tagEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Done runs the same close sequence as the tag bar's done action. Every action
                // returns true, so the keyboard's own handling never runs for any action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (tagBar != null) {
                        tagBar.hide();
                    }
                    hideTagInput();
                    showSnapPrompt();
                    resetBottomBar();
                }
                return true;
            }
        });
        tagEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back hides the bar and commits the text but leaves the back and share buttons as
                // they are; the key is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (tagBar != null) tagBar.hide();
                    hideTagInput();
                    return true;
                }
                return false;
            }
        });
        // Used by showTagInput and hideTagInput to show and hide the keyboard.
        inputMethodManager = (InputMethodManager) tagEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);

        snapPromptView = (ImageView) findViewById(R.id.img_snap_prompt);
        toolLayout = (FrameLayout) findViewById(R.id.vw_tool);

    }

    /**
     * Gives the tool row the screen width and four containers a quarter each; on a 1080 pixel
     * screen each gets 270.
     */
    private void setToolWidths() {
        int w = DensityUtil.getScreenWidth(this);
        int width = (int) (DensityUtil.getScreenWidth(this) / 4.0F);
        findViewById(R.id.squareTools).getLayoutParams().width = w;
        findViewById(R.id.square_snap_container).getLayoutParams().width = width;
        findViewById(R.id.square_fill_container).getLayoutParams().width = width;
        findViewById(R.id.square_sticker_container).getLayoutParams().width = width;
        findViewById(R.id.square_filter_container).getLayoutParams().width = width;
    }

    private void updateToolWidths() {
        // Row width is the screen width over 5.5, times 6, and each of the ten buttons gets a
        // sixth of it. On 1080 pixels: 1080 / 5.5 × 6 = 1178, and 1178 / 6 = 196 per button.
        int w = (int) (DensityUtil.getScreenWidth(this) / 5.5F * 6);
        findViewById(R.id.squareTools).getLayoutParams().width = w;
        int width = w / 6;
        findViewById(R.id.square_snap_container).getLayoutParams().width = width;
        findViewById(R.id.square_fill_container).getLayoutParams().width = width;
        findViewById(R.id.square_effect_container).getLayoutParams().width = width;
        findViewById(R.id.square_collage_container).getLayoutParams().width = width;
        findViewById(R.id.square_colorfulbg_container).getLayoutParams().width = width;
        findViewById(R.id.square_adjust_container).getLayoutParams().width = width;
        findViewById(R.id.square_filter_container).getLayoutParams().width = width;
        findViewById(R.id.square_edit_container).getLayoutParams().width = width;
        findViewById(R.id.square_sticker_container).getLayoutParams().width = width;
        findViewById(R.id.square_text_container).getLayoutParams().width = width;

        // The text and sticker layers are made visible here, not in initView.
        textView.setVisibility(View.VISIBLE);
        stickerCanvasView.setVisibility(View.VISIBLE);

    }

    /**
     * Same widths as updateToolWidths without touching the text and sticker layers; called when a
     * collage template is chosen.
     */
    private void setCollageViewLayout() {
        int w = (int) (DensityUtil.getScreenWidth(this) / 5.5F * 6);
        findViewById(R.id.squareTools).getLayoutParams().width = w;
        int width = w / 6;
        findViewById(R.id.square_snap_container).getLayoutParams().width = width;
        findViewById(R.id.square_fill_container).getLayoutParams().width = width;
        findViewById(R.id.square_effect_container).getLayoutParams().width = width;
        findViewById(R.id.square_collage_container).getLayoutParams().width = width;
        findViewById(R.id.square_colorfulbg_container).getLayoutParams().width = width;
        findViewById(R.id.square_adjust_container).getLayoutParams().width = width;
        findViewById(R.id.square_filter_container).getLayoutParams().width = width;
        findViewById(R.id.square_edit_container).getLayoutParams().width = width;
        findViewById(R.id.square_text_container).getLayoutParams().width = width;
        findViewById(R.id.square_sticker_container).getLayoutParams().width = width;
    }

    /**
     * Shows the prompt only if the stored flag is missing. The flag is written when the prompt
     * appears, not when it is tapped, so a later call does not show it again even if the screen
     * closes first.
     */
    private void showSnapPrompt() {
        if (!isSnapPromptShown()) {
            snapPromptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap removes the prompt and frees its bitmap.
                    rootLayout.removeView(snapPromptView);
                    if (snapPromptView != null) {
                        snapPromptView.setImageBitmap(null);
                        snapPromptView.setVisibility(View.INVISIBLE);
                    }

                    if (snapPromptBitmap != null && !snapPromptBitmap.isRecycled()) {
                        snapPromptBitmap.recycle();
                    }
                    snapPromptBitmap = null;

                }
            });
            snapPromptView.setVisibility(View.VISIBLE);
            snapPromptBitmap = AssetBitmapLoader.load(getResources(), "snap_prompt.png");
            snapPromptView.setImageBitmap(snapPromptBitmap);
            markSnapPromptShown();
        }
    }

    /**
     * Safe to call with or without an open tag bar: it restores the back and share buttons, drops
     * the bar, empties and hides the tool layout and clears both tag flags.
     */
    private void resetBottomBar() {
        findViewById(R.id.square_back).setVisibility(View.VISIBLE);
        findViewById(R.id.square_share).setVisibility(View.VISIBLE);
        if (tagBar != null) {
            toolLayout.removeView(tagBar);
            tagBar.hide();
            tagBar = null;
        }
        toolLayout.removeAllViews();
        toolLayout.setVisibility(View.INVISIBLE);
        tagBarShown = false;
        tagInputShown = false;
    }

    private void setEffect(UsedEffectType ut) {
        // Only records the effect; the visual change is made by the caller.
        setEffectFlag(ut, true);
    }

    /**
     * Maps each effect to a fixed slot. Background kinds in slots 1, 5, 6, 8 and 10 exclude one
     * another: setting any of them true clears the other four, so FROSTEDGLASSEFFECT then
     * MOSAICEFFECT leaves slot 5 false and slot 10 true. Slots 7 and 11 exclude each other the
     * same way. Setting a flag false clears only its own slot, and CLEANALLEFFECT clears all 15
     * whatever flag is passed.
     */
    private void setEffectFlag(UsedEffectType ut, boolean flag) {
        switch (ut) {
            case CLEANALLEFFECT:
                for (int i = 0; i < effectFlags.length; i++) {
                    effectFlags[i] = false;
                }
                break;
            case ADJUSTEFFECT:
                effectFlags[0] = flag;
                break;
            case COLORFULBACKGROUNDEFFECT:
                effectFlags[1] = flag;
                if (flag) {
                    effectFlags[5] = false;
                    effectFlags[6] = false;
                    effectFlags[8] = false;
                    effectFlags[10] = false;
                }
                break;
            case EDITEFFECT:
                effectFlags[2] = flag;
                break;
            case FILLSCALEEFFECT:
                effectFlags[3] = flag;
                break;
            case FRAMEEFFECT:
                effectFlags[4] = flag;
                break;
            case FROSTEDGLASSEFFECT:
                effectFlags[5] = flag;
                if (flag) {
                    effectFlags[1] = false;
                    effectFlags[6] = false;
                    effectFlags[8] = false;
                    effectFlags[10] = false;
                }
                break;
            case GRADIENTEFFECT:
                effectFlags[6] = flag;
                if (flag) {
                    effectFlags[1] = false;
                    effectFlags[5] = false;
                    effectFlags[8] = false;
                    effectFlags[10] = false;
                }
                break;
            case SHADOWNEFFECT:
                effectFlags[7] = flag;
                if (flag) {
                    effectFlags[11] = false;
                }
                break;
            case STRAWEFFECT:
                effectFlags[8] = flag;
                if (flag) {
                    effectFlags[1] = false;
                    effectFlags[5] = false;
                    effectFlags[6] = false;
                    effectFlags[10] = false;
                }
                break;
            case TEXTEFFECT:
                effectFlags[9] = flag;
                break;
            case MOSAICEFFECT:
                effectFlags[10] = flag;
                if (flag) {
                    effectFlags[1] = false;
                    effectFlags[5] = false;
                    effectFlags[6] = false;
                    effectFlags[8] = false;
                }
                break;
            case TRANSPARENT:
                effectFlags[11] = flag;
                if (flag) {
                    effectFlags[7] = false;
                }
                break;
            case FILTEREFFECT:
                effectFlags[12] = flag;
                break;
        }
    }

    /**
     * Deselects the four containers that setToolWidths sizes; other icons are deselected by
     * clearToolSelection and clearBottomSelection.
     */
    private void resetParentLayout() {
        findViewById(R.id.square_snap_container).setSelected(false);
        findViewById(R.id.square_fill_container).setSelected(false);
        findViewById(R.id.square_filter_container).setSelected(false);
        findViewById(R.id.square_sticker_container).setSelected(false);
    }

    /**
     * Draws the tag labels into resultBitmap and writes it as a JPEG to the pictures folder.
     * resultBitmap must be mutable, since a Canvas cannot wrap an immutable bitmap. Success stores
     * the uri and opens the share screen; failure only clears saving and dismisses the dialog.
     */
    private void saveImage() {
        if (shareActivityClass == null) {
            return;
        }

        Canvas c = new Canvas(resultBitmap);
        dragSnapView.drawSnaps(c);

        // Set before the asynchronous save so a second share tap in the meantime is ignored.
        saving = true;
        BitmapSaver.save(this, resultBitmap, SaveDIR.PICTURES, "SquarePhoto", Bitmap.CompressFormat.JPEG, new SaveCallback() {
            @Override
            public void onSaveFailed(Exception e) {
                saving = false;
                dismissProcessDialog();
            }

            @Override
            public void onSaveDone(Uri outputFileUri) {
                saving = false;
                savedUri = outputFileUri;
                onSaveDoneAction();
            }

        });
    }

    /**
     * Empty here, so the back button does nothing unless a subclass overrides this.
     */
    protected void onBackAction() {
    }

    /**
     * Non-empty text becomes a new label on the drag view; the field is then made unfocusable and
     * hidden and the keyboard closed. Callers run it before resetBottomBar so the typed text
     * becomes a label before the bar goes.
     */
    public void hideTagInput() {
        if (tagEditText.getText().toString() == null ||
                tagEditText.getText().toString().equals("")) {

        } else {
            dragSnapView.addSnapText(tagEditText.getText());
        }
        tagEditText.setFocusable(false);
        tagEditText.setFocusableInTouchMode(false);
        tagEditText.setVisibility(View.INVISIBLE);
        tagInputShown = false;
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(tagEditText.getApplicationWindowToken(), 0);
        }
    }

    protected void refreshSizeView() {
        // Only delegates; each call flips the layout.
        updateSizeLayout();
    }

    public void trackEvent(String name) {

    }

    /**
     * Alternates layouts. Square: min(sourceSize, screen width) on each side. Aspect fit, with
     * screen 1080 and sourceSize 1770, compares against 1080 / 1770 ≈ 0.61: aspect 0.5 is
     * narrower, giving 885 by 1770; aspect 0.75 gives 1080 by 1440; aspect 1.5 gives 1080 by 720.
     * The label view then copies the size so labels match the picture.
     */
    private void updateSizeLayout() {
        int screenWidth = DensityUtil.getScreenWidth(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();

        if (!sizeLayoutFlag) {
            if (sourceSize > screenWidth) {
                params.width = screenWidth;
                params.height = screenWidth;
            } else {
                params.width = sourceSize;
                params.height = sourceSize;
            }
            sizeLayoutFlag = true;
        } else {
            // Narrower than the area: full height, width from the aspect; otherwise full width,
            // height from the aspect.
            if (sourceAspect < ((float) screenWidth / sourceSize)) {
                params.width = (int) ((float) sourceSize * sourceAspect);
                params.height = sourceSize;
            } else {
                params.width = screenWidth;
                params.height = (int) ((float) screenWidth / sourceAspect);
            }
            sizeLayoutFlag = false;
        }

        sizeView.setLayoutParams(params);

        FrameLayout.LayoutParams snapParams = (FrameLayout.LayoutParams) findViewById(R.id.snap_view).getLayoutParams();
        snapParams.width = params.width;
        snapParams.height = params.height;
    }

    /**
     * Hides the effect bar and deselects every tool icon, so the caller can select just its own.
     */
    private void clearToolSelection() {
        squareBar.setVisibility(View.INVISIBLE);
        findViewById(R.id.square_snap).setSelected(false);
        findViewById(R.id.square_effect).setSelected(false);
        findViewById(R.id.square_collage).setSelected(false);
        findViewById(R.id.square_colorfulbg).setSelected(false);
        findViewById(R.id.square_edit).setSelected(false);
        findViewById(R.id.square_filter).setSelected(false);
        findViewById(R.id.square_adjust).setSelected(false);
        findViewById(R.id.square_sticker).setSelected(false);
        findViewById(R.id.square_text).setSelected(false);
    }

    /**
     * Looks up one image row by numeric id and copies its id, bucket, path, date added and
     * orientation into a media item. Returns null when no row matches or any step throws, which
     * includes a null cursor; the cursor is closed in finally on every path.
     */
    public ImageMediaItem queryImageMediaItem(int photoId) {
        Cursor cursor = null;
        try {
            ContentResolver resolver = this.getApplicationContext().getContentResolver();
            String[] cols = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DATE_MODIFIED};

            StringBuffer whereClause = new StringBuffer();
            whereClause.append("(");
            // Built from an int, so for id 42 the clause reads (_id = 42).
            whereClause.append(MediaStore.Images.Media._ID).append(" = ").append(photoId + "");
            whereClause.append(")");

            ImageMediaItem item = null;
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, whereClause.toString(), null, null);

            if (cursor.moveToFirst()) {
                String id = null;
                String bucketID = null;
                String bucketName = null;
                String data = null;
                int orientation = 0;

                int _idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                // The bucket columns use getColumnIndex, which gives -1 instead of throwing; the
                // other columns use getColumnIndexOrThrow.
                int bucketIDIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int bucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // The date read is the DATE_ADDED column.
                int dateTakenIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
                int orientationIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);

                item = new ImageMediaItem();
                id = cursor.getString(_idIndex);
                bucketID = cursor.getString(bucketIDIndex);
                bucketName = cursor.getString(bucketIndex);
                data = cursor.getString(dataIndex);
                long dateInMS = cursor.getLong(dateTakenIndex);
                orientation = cursor.getInt(orientationIndex);

                item.setId(id);
                item.setBucketId(bucketID);
                item.setBucketName(bucketName);
                item.setPath(data);
                item.setDateAdded(dateInMS);
                item.setOrientation(orientation);

            }

            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
    }

    /**
     * Adds one bitmap directly as a sticker; it returns quietly when the text view, its sticker
     * layer or the canvas is missing, and shows the limit message at 8 stickers.
     */
    protected void addSticker(Bitmap b) {
        if(textView==null){
            return;
        }
        ISShowTextStickerView stWordStickerView =
                        (ISShowTextStickerView) textView
                                    .getShowTextView();
        if(stWordStickerView==null){
            return;
        }
        if(stickerCanvasView==null){
            return;
        }

        stickerCanvasView.setStickerCallBack(stWordStickerView);
        stWordStickerView.setStickerCanvasView(stickerCanvasView);
        if (stWordStickerView.getStickerCount() >= 8) {
            Toast.makeText(SnapLibFaceActivity.this, R.string.max_sticker_toast, Toast.LENGTH_LONG).show();
            return;
        }
        stWordStickerView.addSticker(b);
    }

    /**
     * Only the exact stored string 1, written by markSnapPromptShown, counts as shown; a missing
     * value means not shown.
     */
    public boolean isSnapPromptShown() {
        String tmp = EffectStorage.getString(this, "bestsquare_popup_snap_flag", "snap_popup_flag");
        if (tmp == null) {
            return false;
        } else {
            return tmp.compareTo("1") == 0;
        }
    }

    public void showTagBarAndFocus() {
        // Passes true, so text copied from a tapped label stays in the field for editing.
        showTagBar(true);
    }

    public void onSaveDoneAction() {
        openShareActivity();
    }

    /**
     * Starts the share screen with the saved uri as a string and from set to snap, then recycles
     * resultBitmap whether or not a uri was stored.
     */
    public void openShareActivity() {
        if (savedUri != null) {
            Intent intent = new Intent(this, shareActivityClass);
            intent.putExtra("uri", savedUri.toString());
            intent.putExtra("from", "snap");
            startActivity(intent);
        }
        recycleBitmap(resultBitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The collage photo picker answers with result code 514 and a list of uri strings.
        if (resultCode == 514) {
            if (data == null) {
                return;
            }
            // Each string is parsed into a uri; selectedUris is rebuilt from scratch, and a
            // separate list goes to the cropper.
            List<String> uris = data.getStringArrayListExtra("uris");

            if (uris.size() > 0) {
                if (selectedUris == null) {
                    selectedUris = new ArrayList<Uri>();
                }
                selectedUris.clear();
                List<Uri> tmpUriList = new ArrayList<Uri>();
                for (int i = 0; i < uris.size(); i++) {
                    selectedUris.add(Uri.parse(uris.get(i)));
                    tmpUriList.add(Uri.parse(uris.get(i)));
                }

                if (templateView != null) {
                    // The template view's images are freed before the new ones are made.
                    templateView.recycleImages();
                }
                // Crop size depends on how many pictures the template needs; 3 on a device not
                // flagged low-memory gives 700.
                int maxWidth = getCollageCropSize(960, templateView.getTotalNeedBitmapCount());

                CollageCropHelper.crop(this,
                        tmpUriList, maxWidth, new CollageCropHelper.CropListener() {
                            @Override
                            public void onBitmapCropStart() {
                                showProcessDialog();
                            }

                            @Override
                            public void onBitmapCriopFaile() {
                                dismissProcessDialog();
                            }

                            @Override
                            public void onBitmapCropSuccess(List resultBitmaps) {
                                if (collageBitmaps == null) {
                                    collageBitmaps = new ArrayList<Bitmap>();
                                }

                                // The count is taken before the loop because remove(0) shrinks the
                                // list on each pass.
                                int size = collageBitmaps.size();

                                if (sizeView != null) {
                                    sizeView.clear();
                                }
                                // The source picture is recycled too; single-image mode later
                                // decodes it again from sourceUri.
                                recycleBitmap(sourceBitmap);
                                for (int i = 0; i < size; i++) {
                                    Bitmap b = (Bitmap) collageBitmaps.remove(0);
                                    recycleBitmap(b);
                                }
                                collageBitmaps.clear();

                                collageBitmaps.addAll(resultBitmaps);

                                if (collageBitmaps == null || collageBitmaps.size() < 1) {
                                    dismissProcessDialog();
                                    return;
                                }

                                // Only a single returned picture gets a new template provider,
                                // sized to that picture when it is present with a positive width;
                                // an open template list is pointed at it.
                                if (collageBitmaps.size() == 1) {
                                    if (resultBitmaps.get(0) != null && ((Bitmap) resultBitmaps.get(0)).getWidth() > 0) {
                                        templateManager = new CollageTemplateProvider(SnapLibFaceActivity.this, collageBitmaps.size(), ((Bitmap) resultBitmaps.get(0)).getWidth(), ((Bitmap) resultBitmaps.get(0)).getHeight());
                                    } else {
                                        templateManager = new CollageTemplateProvider(SnapLibFaceActivity.this, collageBitmaps.size());
                                    }
                                    if (templateHorizonList != null) {
                                        templateHorizonList.setManager(templateManager);
                                    }
                                }
                                // Lays the new bitmaps into the chosen template or the provider's
                                // first one.
                                withTemplateAndCollage();
                                dismissProcessDialog();
                            }

                        });
            }
        }
    }

    // Uses the picked template, or the first one of a single-image provider.
    private void withTemplateAndCollage() {
        AssetItem t;
        if (selectedTemplate == null) {
            if (templateManager == null) {
                templateManager = new CollageTemplateProvider(SnapLibFaceActivity.this, 1);
            }
            t = templateManager.getRes(0);
        } else {
            t = selectedTemplate;
        }
        if (t == null) {
            new HashMap<>().put("TemplateResIsNull", "TemplateResIsNull_" + collageBitmaps.size());
        }
        // Nothing is laid out without a template or without bitmaps; collageCount is taken from
        // the list before the style is applied.
        if (t != null && collageBitmaps.size() > 0) {
            templateView.collageCount = collageBitmaps.size();
            templateView.setCollageStyle(t, collageHeight, collageWidth);
            templateView.setBitmapList(collageBitmaps);
            templateView.setCollageImages(collageBitmaps, true);
        }
    }

    @Override
    public void onColorChanged(int color) {
        // Only the single-image view takes the picker's color.
        ColorDrawable colorDrawable = new ColorDrawable(color);
        sizeView.setSquareBackground(colorDrawable, SizeViewRename.BGType.COLOR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap);
        Intent intent = getIntent();
        // Reads the share screen class and the source uri, starts decoding at the size from
        // getImageQuality, then builds the views. The decode callback uses sizeView, which
        // initView assigns.
        shareActivityClass = (Class) intent.getSerializableExtra("shareActivity");
        sourceUri = (Uri) intent.getParcelableExtra("uri");
        if (sourceUri != null) {
            BitmapCropper.crop(this, sourceUri, getImageQuality(this), new CropCallback() {
                @Override
                public void onBitmapCropFinish(Bitmap b) {
                    // A usable result becomes the source picture, its palette colors go into the
                    // shared ImageStats fields, and the aspect is recorded, so 3000 by 4000 gives
                    // 0.75. A failed decode closes the screen after a toast.
                    if (b != null && !b.isRecycled()) {
                        setSourceBitmap(b);
                        ColorArt imageInfo = new ColorArt(b);
                        ImageStats.backgroundColor = imageInfo.getBackgroundColor();
                        ImageStats.primaryColor = imageInfo.getPrimaryColor();
                        ImageStats.secondaryColor = imageInfo.getSecondaryColor();
                        ImageStats.detailColor = imageInfo.getDetailColor();
                        sourceAspect = (float) b.getWidth() / b.getHeight();
                        // With sizeLayoutFlag at its starting value true, this first call gives
                        // the aspect-fit layout and flips the flag.
                        updateSizeLayout();
                    } else {
                        Toast.makeText(SnapLibFaceActivity.this,
                                getResources().getString(R.string.loadPicFailure),
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }

        initView();
        initTagViews();
    }

    @Override
    protected void onDestroy() {
        // Both Rx subscriptions are disposed first so no further emission reaches views being
        // released; then panels close and every bar and bitmap this screen holds is freed.
        if (saveSubscription != null && !saveSubscription.isDisposed()) {
            saveSubscription.dispose();
        }
        if (shareSubscription != null && !shareSubscription.isDisposed()) {
            shareSubscription.dispose();
        }
        selectedView = null;
        closeBottomPanel(true);
        recycleBitmap(resultBitmap);
        if (bgBarView != null) {
            FrameLayout squareBgContainer = (FrameLayout) findViewById(R.id.square_bg_container);
            squareBgContainer.removeAllViews();
            bgBarView.release();
            bgBarView = null;
        }
        toolbarLayout.removeAllViews();
        if (borderBarView != null) {
            borderBarView.clearAdapter();
            borderBarView = null;
        }
        if (editBarView != null) {
            editBarView = null;
        }
        if (sizeView != null) {
            sizeView.release();
            resetBackgroundState();
        }
        if (textView != null) {
            textView.releaseViews();
            textView = null;
        }
        if (brataTroBar != null) {
            brataTroBar.release();
            brataTroBar = null;
        }

        if (templateView != null) {
            templateView.recycleAll();
            // After recycleAll the template view's bitmap list is recycled entry by entry.
            if (templateView.bitmapList != null) {
                for (int i = 0; i < templateView.bitmapList.size(); i++) {
                    Bitmap b = (Bitmap) templateView.bitmapList.get(i);
                    if (b != null && !b.isRecycled()) {
                        b.recycle();
                    }
                }
            }
        }

        if (selectedUris != null) {
            selectedUris.clear();
        }

        if (collageBitmaps != null) {
            // The size is fixed first because remove(0) shrinks the list.
            int size = collageBitmaps.size();
            for (int i = 0; i < size; i++) {
                recycleBitmap((Bitmap) collageBitmaps.remove(0));
            }
        }
        super.onDestroy();
    }

    // The back key only closes the sticker bar; it is always consumed here.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Removes and releases the sticker chooser at once, without the slide-out.
            if (brataTroBar != null) {
                stickerBarContainer.removeAllViews();
                brataTroBar.release();
                brataTroBar = null;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // With the template list open the toolbar is left in place across the pause; otherwise all
        // panels close.
        if (templateHorizonList == null) {
            toolbarLayout.removeAllViews();
            closeBottomPanel(true);
        }
        if (borderBarView != null) {
            borderBarView.clearAdapter();
            borderBarView = null;
        }
        if (editBarView != null) {
            editBarView = null;
        }
        if (filterPanelFlag) {
            if (sizeView != null) {
                sizeView.clear();
            }
            filterPanelFlag = false;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (resumedFlag) {
            resumedFlag = false;
        }

        // Deselection is skipped while the template list is open, matching onPause.
        if (templateHorizonList == null) {
            resetParentLayout();
        }

        // Reselects the sticker button once after returning.
        if (returnToStickerFlag) {
            findViewById(R.id.square_sticker_container).setSelected(true);
            returnToStickerFlag = false;
        }
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Delegates to onBackAction, which is empty in this class.
            onBackAction();
        }
    }

    class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            trackEvent("filter");

            filterSelected = true;
            resetParentLayout();
            findViewById(R.id.square_filter_container).setSelected(true);

            // A second tap while the bar is open closes it. Otherwise every panel closes and a bar
            // is built only when some picture exists: a selected collage cell, the first collage
            // bitmap, or the source picture, decoded again from sourceUri at 1200 when it was
            // recycled. With none of these the bar stays null and the method returns before any
            // wiring.
            if (filterBarView != null) {
                filterBarView.release();
                filterBarView = null;
                closeBottomPanel(true);
            } else {
                resetBackgroundState();

                closeBottomPanel(true);

                if (filterBitmap == null || filterBitmap.isRecycled()) {
                    filterBitmap = AssetBitmapLoader.load(getResources(), "filter/filter.jpg");
                }

                if (collageMode) {
                    // Lets ItemClick sync the open bar to each newly tapped cell.
                    templateSelectedFlag = true;
                    if (templateView == null || templateView.getSelBitmap() == null || templateView.getSelBitmap().isRecycled()) {
                        if (collageBitmaps != null && collageBitmaps.size() > 0 &&
                                collageBitmaps.get(0) != null && !((Bitmap) collageBitmaps.get(0)).isRecycled()) {
                            filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                        } else {
                            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                                if (sourceUri != null) {
                                    sourceBitmap = BitmapScaler.scale(SnapLibFaceActivity.this, sourceUri, 1200);
                                    filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                                }
                            } else {
                                filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                            }
                        }
                    } else {
                        filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                    }
                    // Shows the selected cell's stored filter and strength.
                    if (filterBarView != null && templateView != null) {
                        filterBarView.setCurrentType(templateView.getSelView().getFilterTypeIndex());
                        filterBarView.setProgress(templateView.getSelView().getFilterTypeProgress());
                    }
                } else {
                    if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                        if (collageBitmaps != null && collageBitmaps.size() > 0 &&
                                collageBitmaps.get(0) != null && !((Bitmap) collageBitmaps.get(0)).isRecycled()) {
                            filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                        } else {
                            if (sourceUri != null) {
                                sourceBitmap = BitmapScaler.scale(SnapLibFaceActivity.this, sourceUri, 1200);
                                filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                            }
                        }
                    } else {
                        filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                    }
                }
                // In single-image mode an earlier pick is restored. The seven listed types get no
                // strength slider, the same list resourceFilterChanged uses.
                if (!collageMode && filterBarView != null && templateView != null && gpuFilter != null) {
                    filterBarView.setCurrentType(filterTypeIndex);
                    GPUFilterType type = gpuFilter.getFilterType();
                    if (type == GPUFilterType.NOFILTER ||
                            type == GPUFilterType.DAT_LANDIAO ||
                            type == GPUFilterType.ABAO ||
                            type == GPUFilterType.DAT_XIAOZHEN ||
                            type == GPUFilterType.DAT_WEIMEI ||
                            type == GPUFilterType.DAT_QINGXIN ||
                            type == GPUFilterType.DAT_FENNEN) {
                        filterBarView.setSeekBarVisible(false);
                    } else {
                        filterBarView.setSeekBarVisible(true);
                    }
                    filterBarView.setProgress(filterProgress);
                }

                if (filterBarView == null) {
                    return;
                }
                filterBarView.setOnFilterBarViewListener(new SquareFilterBarView2.FilterBarListener() {
                    @Override
                    public void resourceFilterChanged(WBRes res, String name, int colorType, int filterTypeIndex) {
                        // A null resource is ignored and leaves the previous filter in place.
                        if (res == null) {
                            return;
                        }
                        FilterResource gpufilter = (FilterResource) res;
                        GPUFilterType nowType = gpufilter.getFilterType();

                        // Stored for onSeekStopped and for restoring the bar later.
                        gpuFilter = gpufilter;

                        if (nowType == GPUFilterType.NOFILTER ||
                                nowType == GPUFilterType.DAT_LANDIAO ||
                                nowType == GPUFilterType.ABAO ||
                                nowType == GPUFilterType.DAT_XIAOZHEN ||
                                nowType == GPUFilterType.DAT_WEIMEI ||
                                nowType == GPUFilterType.DAT_QINGXIN ||
                                nowType == GPUFilterType.DAT_FENNEN) {
                            filterBarView.setSeekBarVisible(false);
                        } else {
                            filterBarView.setSeekBarVisible(true);
                        }
                        // In collage mode the filter goes to the selected cell, which records its
                        // index and full strength 100; the bar shows that strength only for types
                        // that have a slider.
                        if (collageMode) {
                            if (templateView != null) {
                                templateView.setFilter(gpufilter);
                                templateView.dismissPopup();
                                templateView.getSelView().setFilterTypeIndex(filterTypeIndex);
                                templateView.getSelView().setFilterTypeProgress(100);
                            }
                            if (nowType != GPUFilterType.NOFILTER &&
                                    nowType != GPUFilterType.DAT_LANDIAO) {
                                if (nowType != GPUFilterType.ABAO &&
                                        nowType != GPUFilterType.DAT_XIAOZHEN &&
                                        nowType != GPUFilterType.DAT_WEIMEI &&
                                        nowType != GPUFilterType.DAT_QINGXIN &&
                                        nowType != GPUFilterType.DAT_FENNEN) {
                                    filterBarView.setProgress(templateView.getSelView().getFilterTypeProgress());
                                }
                            }
                            return;
                        }

                        // Single-image picks reset strength to 100, so filterProgress / 100 passes
                        // 1, full strength; NOFILTER removes the filter instead.
                        SnapLibFaceActivity.this.filterTypeIndex = filterTypeIndex;
                        filterProgress = 100;
                        if (sizeView != null) {
                            if (gpufilter.getFilterType() == GPUFilterType.NOFILTER) {
                                sizeView.setFilter(null, 0.0f, null);
                            } else {
                                sizeView.setFilter(gpuFilter, filterProgress / 100, new FilterCallback() {
                                    @Override
                                    public void postFinished() {
                                    }

                                    @Override
                                    public void postException(String s) {

                                    }
                                });
                            }
                            setEffect(UsedEffectType.FILTEREFFECT);

                        }
                    }

                    @Override
                    public void onSeekProgress(int progress) {
                        // The tip appears only while the slider is shown.
                        if (filterBarView != null && filterBarView.getSeekBarStatus()) {
                            showTip(" " + progress + " ");
                        }
                    }

                    @Override
                    public void onSeekStopped(int progress) {
                        // Before resourceFilterChanged sets gpuFilter there is no filter, and
                        // NOFILTER has no strength to apply.
                        if (gpuFilter == null || gpuFilter.getFilterType() == GPUFilterType.NOFILTER) {
                            return;
                        }
                        // Collage: a new filter of the stored type is built with mix progress /
                        // 100, so 40 gives 0.4, and the cell records the progress so the bar can
                        // show it later.
                        if (collageMode) {
                            if (gpuFilter != null) {
                                GPUImageFilter filter =
                                        FilterApplier.createFilter(SnapLibFaceActivity.this, gpuFilter.getFilterType());
                                filter.setMix(progress / 100.0f);
                                if (templateView != null) {
                                    templateView.setFilter(filter);
                                    templateView.dismissPopup();
                                    templateView.getSelView().setFilterTypeProgress(progress);
                                }
                            }
                            return;
                        }
                        if (sizeView != null) {
                            // Single image: the stored filter is applied again at progress / 100.
                            sizeView.setFilter(gpuFilter, progress / 100.0f, new FilterCallback() {
                                @Override
                                public void postFinished() {

                                }

                                @Override
                                public void postException(String s) {

                                }
                            });
                            setEffect(UsedEffectType.FILTEREFFECT);
                        }
                    }

                });
                // The bar is centered in the toolbar and added once; the bottom layout hides
                // behind it, the reset area appears so a tap outside closes it, and the bar rises
                // 90 dp.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) filterBarView.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                params.gravity = Gravity.CENTER;
                if (toolbarLayout.indexOfChild(filterBarView) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarLayout.addView(filterBarView, params);
                    resetToolbarLayout.setVisibility(View.VISIBLE);
                }
                filterBarView.startAnimation(getTranslateAnimation(90));
                setSelectedId(R.id.square_filter);

            }
        }
    }

    /**
     * Turns off straw mode on both views regardless of mode; nearly every panel change calls it.
     */
    private void resetBackgroundState() {
        strawActive = false;
        if (templateView != null) {
            templateView.setStrawable(false);
        }
        if (sizeView != null) {
            sizeView.setStrawable(false);
        }
    }

    class AdjustClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Toggle: with a bar open the tap closes it; otherwise a new bar is built with the
            // values for the current mode.
            clearToolSelection();
            findViewById(R.id.square_adjust).setSelected(true);
            clearBottomSelection();

            resetBackgroundState();


            if (adjustBarView != null) {
                closeBottomPanel(true);
            } else {

                closeBottomPanel(true);
                adjustBarView = new SquareAdjustBarView(SnapLibFaceActivity.this);
                if (collageMode) {
                    if (templateView != null) {
                        // In a collage the bar edits the selected cell's own parameters object.
                        adjustBarView.setSquareAdjustParams(templateView.getSelView().getAdjustParams());
                    } else {
                        adjustBarView.setSquareAdjustParams(adjustParams);
                    }
                } else {
                    adjustBarView.setSquareAdjustParams(adjustParams);
                }

                // The shared filterGroup built in initView is handed to the bar.
                adjustBarView.setFilterGroup(filterGroup);
                adjustBarView.setOnAdjustBarViewListener(new SquareAdjustBarView.AdjustBarViewListener() {
                    @Override
                    public void onValueChanged(int progress) {

                    }

                    @Override
                    public void onTrackingStopped(FilterGroup curFilter) {
                        // Adjustments apply when tracking stops, not on each move: in a collage to
                        // the selected cell, otherwise to the image view with ADJUSTEFFECT marked.
                        if (collageMode) {
                            if (templateView != null) {
                                templateView.setFilter(curFilter);
                                templateView.dismissPopup();
                            }
                            return;
                        }
                        if (sizeView != null) {
                            sizeView.setAdjustFilter(curFilter);
                            setEffect(UsedEffectType.ADJUSTEFFECT);
                        }
                    }

                });
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adjustBarView.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                params.gravity = Gravity.CENTER;
                if (toolbarLayout.indexOfChild(adjustBarView) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarLayout.addView(adjustBarView, params);
                    resetToolbarLayout.setVisibility(View.VISIBLE);
                }
                adjustBarView.startAnimation(getTranslateAnimation(95));
                setSelectedId(R.id.square_adjust);
            }
        }

    }

    private ViewTemplateAdjust templateAdjustView;

    class CollageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Toggle: with the template list open the tap closes it; otherwise a list 90 dp high
            // is built in the toolbar and slides up over 200 ms.
            clearToolSelection();
            findViewById(R.id.square_collage).setSelected(true);
            clearBottomSelection();

            if (templateHorizonList != null) {
                templateHorizonList.clearSelection();
                templateHorizonList = null;
                closeBottomPanel(true);
            } else {
                closeBottomPanel(true);
                if (collageBitmaps == null) {
                    collageBitmaps = new ArrayList<Bitmap>();
                }

                templateHorizonList = new ViewTemplateHorizonList(SnapLibFaceActivity.this, null);

                int height = DensityUtil.dpToPx(SnapLibFaceActivity.this, 90);
                TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
                anim.setDuration(200);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateHorizonList.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            height);
                }
                params.gravity = Gravity.CENTER;
                if (toolbarLayout.indexOfChild(templateHorizonList) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarLayout.addView(templateHorizonList, params);
                    resetToolbarLayout.setVisibility(View.VISIBLE);
                }
                if (templateManager == null) {
                    // Default provider for two pictures of 960 by 960 when no picker result made
                    // one.
                    templateManager = new CollageTemplateProvider(SnapLibFaceActivity.this, 2, 960, 960);
                }
                templateHorizonList.setDefaultSelectItem(defaultTemplateIndex);
                templateHorizonList.setManager(templateManager);
                templateHorizonList.setOnTemplateChangedListener(new ViewTemplateHorizonList.OnTemplateChangedListener() {
                    @Override
                    public void onTemplateChanged(Bitmap thumb, WBRes res, int position) {
                        // Index 0 means the single picture; any other index enters collage mode
                        // with the bitmaps in collageBitmaps and clears the single-image view.
                        defaultTemplateIndex = position;
                        AssetItem t = (AssetItem) res;
                        selectedTemplate = t;
                        if (t.getIndex() != 0) {

                            setCollageViewLayout();
                            templateView.setVisibility(View.VISIBLE);
                            templateView.resetBackground();
                            templateView.collageCount = collageBitmaps.size();
                            templateView.setCollageStyle(t, collageHeight, collageWidth);
                            templateView.setBitmapList(collageBitmaps);
                            templateView.setCollageImages(collageBitmaps, true);
                            templateView.setRotationDegree(0);
                            collageMode = true;
                            if (sizeView != null) {
                                sizeView.clear();
                            }
                        } else {
                            // Leaving collage mode frees every collage bitmap. sourceBitmap is
                            // normally among them or was recycled by a picker result; when
                            // recycled it is decoded again from sourceUri, otherwise it is shown
                            // directly.
                            if (!collageMode) {
                                return;
                            }
                            templateView.setVisibility(View.INVISIBLE);
                            collageMode = false;
                            updateToolWidths();
                            int size = collageBitmaps.size();
                            for (int i = 0; i < size; i++) {
                                recycleBitmap((Bitmap) collageBitmaps.remove(0));
                            }
                            collageBitmaps.clear();
                            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                                if (sourceUri != null) {
                                    loadSourceImage(sourceUri);
                                }
                            } else {
                                if (sizeView != null) {
                                    sizeView.setPictureImageBitmap(sourceBitmap, false);
                                }
                            }
                        }

                    }

                    @Override
                    public void onSameTemplateClick() {
                        // Tapping the template already chosen opens the frame adjuster in the top
                        // toolbar, seeded from the current outer width, inner width, corner radius
                        // and rotation.
                        if (!collageMode) {
                            return;
                        }
                        int height = DensityUtil.dpToPx(SnapLibFaceActivity.this, 90);
                        if (templateAdjustView == null) {
                            templateAdjustView = new ViewTemplateAdjust(SnapLibFaceActivity.this);
                        }
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateAdjustView.getLayoutParams();
                        if (params == null) {
                            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                    height);
                        }
                        templateAdjustView.setLayoutParams(params);
                        TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
                        anim.setDuration(200);
                        templateAdjustView.setOuterValue((int) templateView.getOuterWidth());
                        templateAdjustView.setInnerValue((int) templateView.getInnerWidth());
                        templateAdjustView.setCornerValue((int) templateView.getRadius());
                        // Rotation is offset by 15, so no rotation shows as 15 and -15 degrees as
                        // 0.
                        templateAdjustView.setRotationValue(templateView.getRotaitonDegree() + 15);
                        templateAdjustView.valueChangedListener = new ViewTemplateAdjust.ValueChangedListener() {
                            @Override
                            public void onValueChanged(int type, int progress) {
                                templateView.resetBackground();
                                // Types 1 and 2 pass the value and its double to layoutFrames in
                                // different slots with -1 in the remaining one, then set the
                                // current rotation again; type 3 converts the value from dp to
                                // pixels for the corner radius; any other type sets the rotation.
                                if (type == 1) {
                                    templateView.layoutFrames(progress, -1, progress * 2);
                                    templateView.setRotationDegree(templateView.getRotaitonDegree());
                                } else if (type == 2) {
                                    templateView.layoutFrames(progress, progress * 2, -1);
                                    templateView.setRotationDegree(templateView.getRotaitonDegree());
                                } else if (type == 3) {
                                    progress = DensityUtil.dpToPx(SnapLibFaceActivity.this, progress);
                                    templateView.setRoundRadius(progress);
                                } else {
                                    // Snap values close to the middle to no rotation.
                                    if (progress < 13 || progress > 17) {

                                    } else {
                                        progress = 15;
                                    }
                                    // Progress 20 gives 5 degrees and 10 gives -5.
                                    templateView.setRotationDegree(progress - 15);
                                }
                            }
                        };
                        // Added once; on the next close closeBottomPanel removes it before
                        // anything else.
                        if (((FrameLayout) findViewById(R.id.square_toolbartop)).indexOfChild(templateAdjustView) < 0) {
                            findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                            ((FrameLayout) findViewById(R.id.square_toolbartop)).addView(templateAdjustView, params);
                            resetToolbarLayout.setVisibility(View.VISIBLE);
                        }
                        templateAdjustView.startAnimation(anim);
                    }


                });

                templateHorizonList.startAnimation(anim);
                setSelectedId(R.id.square_collage);
            }
        }
    }

    class EditClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Same toggle pattern as the other bars.
            clearToolSelection();
            findViewById(R.id.square_edit).setSelected(true);

            resetBackgroundState();


            if (editBarView != null) {
                editBarView = null;
                closeBottomPanel(true);
            } else {

                closeBottomPanel(true);

                if (editBarView == null) {
                    editBarView = new SquareEditBarView(SnapLibFaceActivity.this);
                    if (collageMode) {
                        // Tool 9, the fill toggle, is hidden in collage mode; in single-image mode
                        // the bar starts at type 1 for fit-to-screen and 2 otherwise.
                        editBarView.hideTool(9);
                    } else if (sizeView != null) {
                        if (sizeView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
                            if (editBarView != null) {
                                editBarView.setFillScaleType(1);
                            }
                        } else {
                            if (editBarView != null) {
                                editBarView.setFillScaleType(2);
                            }
                        }
                    }
                    editBarView.setOnSizeEditBarViewListener(new SquareEditBarView.SizeEditListener() {
                        @Override
                        public void onSizeSelected(int index) {
                            try {
                                String tmp = Integer.toString(index);
                                tmp = "Edit_" + tmp;
                                new HashMap<>().put(tmp, tmp);
                            } catch (Exception exception) {

                            }

                            // Every choice marks EDITEFFECT, including index 8, which has no case
                            // below.
                            setEffect(UsedEffectType.EDITEFFECT);
                            switch (index) {
                                case 1: {
                                    if (collageMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            // zoomScale moves in 1.1 and 0.9 steps: zoom in
                                            // multiplies by 1.1 at or above 1, and below 0.95
                                            // undoes a 0.9 step with 1 / 0.9. From 1, zooming out
                                            // gives 0.9 and zooming in returns to 1.0; between
                                            // 0.95 and 1 nothing happens. The collage cell and the
                                            // single view share this scale.
                                            if (zoomScale >= 1) {
                                                zoomScale *= 1.1f;
                                                templateView.zoomSelView(1.1f);
                                            } else if (zoomScale < 0.95f) {
                                                templateView.zoomSelView(1.1111112f);
                                                zoomScale = zoomScale * 1.0f / 0.9f;
                                            }
                                        }
                                    } else {
                                        if (zoomScale >= 1) {
                                            sizeView.setZoom(1.1f);
                                            zoomScale *= 1.1f;
                                        } else if (zoomScale < 0.95f) {
                                            sizeView.setZoom(1.1111112f);
                                            zoomScale = zoomScale * 1.0f / 0.9f;
                                        }
                                    }

                                    break;
                                }

                                case 2: {
                                    if (collageMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            // Mirror of zoom in: at or below 1 it multiplies by
                                            // 0.9; above 1.05 it undoes a 1.1 step, so 1.1 returns
                                            // to 1.0.
                                            if (zoomScale <= 1) {
                                                templateView.zoomSelView(0.9f);
                                                zoomScale *= 0.9f;
                                            } else if (zoomScale > 1.05f) {
                                                templateView.zoomSelView(0.9090909090909091f);
                                                zoomScale = zoomScale * 1.0f / 1.1f;
                                            }
                                        }
                                    } else {
                                        if (zoomScale <= 1) {
                                            sizeView.setZoom(0.9f);
                                            zoomScale *= 0.9f;
                                        } else if (zoomScale > 1.05f) {
                                            sizeView.setZoom(0.9090909090909091f);
                                            zoomScale = zoomScale * 1.0f / 1.1f;
                                        }
                                    }
                                    break;
                                }

                                case 3: {
                                    if (collageMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            // Rotates the selected cell or the picture by 90
                                            // degrees; case 4 turns the other way.
                                            templateView.rotateSelView(90.0f);
                                        }
                                    } else {
                                        sizeView.setSizeRotation(90.0f);
                                    }
                                    break;
                                }

                                case 4: {
                                    if (collageMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.rotateSelView(-90.0f);
                                        }
                                    } else {
                                        sizeView.setSizeRotation(-90.0f);
                                    }
                                    break;
                                }

                                case 5: {
                                    if (collageMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.mirrorHorizontal();
                                        }
                                    } else {
                                        // For the single view the two flips pass 180 and 0 to
                                        // setSizeReversal.
                                        sizeView.setSizeReversal(180.0f);
                                    }
                                    break;
                                }

                                case 6: {
                                    if (collageMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.mirrorVertical();
                                        }
                                    } else {
                                        sizeView.setSizeReversal(0.0f);
                                    }
                                    break;
                                }

                                case 7: {
                                    if (collageMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.setOrignial();
                                        }
                                    } else {
                                        // Restores the untransformed picture in either mode.
                                        sizeView.setOrignial();
                                    }
                                    break;
                                }

                                case 9: {
                                    if (sizeView == null) {
                                        return;
                                    }
                                    // Fill toggle: the bar is set to the type the view is about to
                                    // switch to, then the display type flips, and notSquare is
                                    // worked out again from the source picture.
                                    if (sizeView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
                                        if (editBarView != null) {
                                            editBarView.setFillScaleType(2);
                                        }
                                    } else {
                                        if (editBarView != null) {
                                            editBarView.setFillScaleType(1);
                                        }
                                    }

                                    sizeView.toggleDisplayType();

                                    notSquare = false;
                                    if (sourceBitmap != null && sourceBitmap.getWidth() != sourceBitmap.getHeight()) {
                                        notSquare = true;
                                    }

                                    setEffect(UsedEffectType.FILLSCALEEFFECT);

                                    break;
                                }

                            }
                        }
                    });
                }

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editBarView.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                // Pinned to the bottom, unlike the centered filter and adjust bars.
                params.gravity = Gravity.BOTTOM;
                if (toolbarLayout.indexOfChild(editBarView) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarLayout.addView(editBarView, params);
                    resetToolbarLayout.setVisibility(View.VISIBLE);
                }
                editBarView.startAnimation(getTranslateAnimation(90));
                setSelectedId(R.id.square_edit);
            }
        }

    }

    /**
     * Longest side for each collage picture, by picture count and memory. memoryFlag is true
     * unless the device is flagged low-memory. Counts 1 to 9 give 960, 800, 700, 600, 520, 460,
     * 450, 430, 400 normally, or 800, 600, 500, 400, 340, 300, 300, 280, 260 on low-memory
     * devices; any other count gives 612. originalSize is overwritten on every path.
     */
    public int getCollageCropSize(int originalSize, int collageNum) {
        int maxWidth = originalSize;
        boolean memoryFlag = AppSysConfig.isLowMemoryDevice;
        memoryFlag = !memoryFlag;
        switch (collageNum) {
            case 1:
                if (memoryFlag) {
                    maxWidth = 960;
                } else {
                    maxWidth = 800;
                }
                break;
            case 2:
                if (memoryFlag) {
                    maxWidth = 800;
                } else {
                    maxWidth = 600;
                }
                break;
            case 3:
                if (memoryFlag) {
                    maxWidth = 700;
                } else {
                    maxWidth = 500;
                }

                break;
            case 4:
                if (memoryFlag) {
                    maxWidth = 600;
                } else {
                    maxWidth = 400;
                }
                break;
            case 5:
                if (memoryFlag) {
                    maxWidth = 520;
                } else {
                    maxWidth = 340;
                }
                break;
            case 6:
                if (memoryFlag) {
                    maxWidth = 460;
                } else {
                    maxWidth = 300;
                }
                break;
            case 7:
                if (memoryFlag) {
                    maxWidth = 450;
                } else {
                    maxWidth = 300;
                }
                break;
            case 8:
                if (memoryFlag) {
                    maxWidth = 430;
                } else {
                    maxWidth = 280;
                }
                break;
            case 9:
                if (memoryFlag) {
                    maxWidth = 400;
                } else {
                    maxWidth = 260;
                }

                break;
            default:
                maxWidth = 612;
                break;
        }
        return maxWidth;
    }


    class ColorfulBgClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Toggle: a second tap closes the bar and returns early; otherwise a group bar is
            // built, and the layout code after the branch runs only for that new bar.
            clearToolSelection();
            clearBottomSelection();
            resetBackgroundState();
            blurSelected = false;

            if (bgGroupBarView != null) {
                bgGroupBarView.release();
                bgGroupBarView = null;
                closeBottomPanel(true);
                return;
            } else {
                closeBottomPanel(true);
                bgGroupBarView = new SquareBgGroupBarNewView(SnapLibFaceActivity.this);
                bgGroupBarView.setOnBgGroupClickedListener(new SquareBgGroupBarNewView.OnGroupClickedListener() {
                    @Override
                    public void onGroupClicked(WBRes res, int group) {
                        // Hides the blur and mosaic slider for every group choice.
                        findViewById(R.id.square_seekBar).setVisibility(View.INVISIBLE);
                        switch (group) {
                            // Group 0 gives white and group 1 black in either mode; both clear the
                            // mosaic toggle.
                            case 0:

                                if (collageMode) {
                                    templateView.resetBackground();
                                    templateView.setBackgroundColor(Color.WHITE);
                                } else {
                                    resetBackgroundState();
                                    ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
                                    sizeView.backgroundColor = Color.WHITE;
                                    sizeView.setSquareBackground(colorDrawable, SizeViewRename.BGType.COLOR);
                                    blurSelected = false;
                                }

                                mosaicSelected = false;
                                break;

                            case 1:

                                if (collageMode) {
                                    templateView.resetBackground();
                                    templateView.setBackgroundColor(Color.BLACK);
                                } else {
                                    resetBackgroundState();
                                    ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
                                    sizeView.backgroundColor = Color.BLACK;
                                    sizeView.setSquareBackground(colorDrawable, SizeViewRename.BGType.COLOR);
                                    blurSelected = false;
                                }

                                mosaicSelected = false;
                                break;
                            default:
                                // Other groups load an image background: the file name, storage
                                // location and fit type are copied into a new request for the
                                // collage view, while the single view takes the resource itself.
                                WBImageRes imageRes = (WBImageRes) res;
                                ImageRes2 localImageRequest = new ImageRes2();
                                localImageRequest.setContext(SnapLibFaceActivity.this);
                                localImageRequest.setImageFileName(imageRes.getImageFileName());

                                if (imageRes.getImageType() == WBRes.LocationType.ASSERT) {
                                    localImageRequest.setImageType(WBRes.LocationType.ASSERT);
                                } else if (imageRes.getImageType() == WBRes.LocationType.CACHE) {
                                    localImageRequest.setImageType(WBRes.LocationType.CACHE);
                                }
                                if (imageRes.getFitType() == WBImageRes.FitType.TITLE) {
                                    localImageRequest.setScaleType(WBImageRes.FitType.TITLE);
                                } else if (imageRes.getFitType() == WBImageRes.FitType.SCALE) {
                                    localImageRequest.setScaleType(WBImageRes.FitType.SCALE);
                                }

                                if (collageMode) {
                                    templateView.setBackground(1, localImageRequest);
                                } else {
                                    blurSelected = false;
                                    mosaicSelected = false;
                                }

                                if (!collageMode) {
                                    if (sizeView != null) {
                                        sizeView.setSquareBackGround(res);
                                    }
                                }
                                break;
                        }

                    }
                });
            }

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bgGroupBarView.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            params.gravity = Gravity.CENTER;
            if (toolbarLayout.indexOfChild(bgGroupBarView) < 0) {
                findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                toolbarLayout.addView(bgGroupBarView, params);
                // invalidate and requestLayout make the newly added bar measure and draw at once.
                toolbarLayout.invalidate();
                toolbarLayout.requestLayout();
                resetToolbarLayout.setVisibility(View.VISIBLE);
            }
            bgGroupBarView.startAnimation(getTranslateAnimation(95));
            setSelectedId(R.id.square_colorfulbg);

        }

    }


    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A tap while the last result is still being written is ignored.
            if (saving) return;

            // Collage output quality is middle when the heap currently allocated exceeds 80% of
            // the maximum or the device is low-memory, otherwise high. With a 256 MB maximum and
            // 210 MB allocated, 210 / 256 ≈ 0.82 picks middle.
            if (collageMode) {
                showProcessDialog();
                recycleBitmap(resultBitmap);
                long maxSize = Runtime.getRuntime().maxMemory();
                long nowSize = Runtime.getRuntime().totalMemory();
                int mod = (double)nowSize / (double)maxSize > 0.8 || AppSysConfig.isLowMemoryDevice ?
                        AppSysConfig.getImageQuality("middle") :
                        AppSysConfig.getImageQuality("high");
                templateView.outputImage(mod, new TemplateView.OnOutputImageListener() {

                    @Override
                    public void onOutputImageFinish(Bitmap output) {
                        // The output becomes resultBitmap and is saved at once.
                        resultBitmap = output;
                        dismissProcessDialog();
                        saveImage();
                    }
                });
            } else {
                // Single-image output needs a live source picture; the render size is its longer
                // side, so 3000 by 4000 renders at 4000.
                if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                    Toast.makeText(getApplicationContext(), "Bitmap is null", Toast.LENGTH_SHORT).show();
                    return;
                }

                recycleBitmap(resultBitmap);
                int max = Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight());
                // A render still in flight is disposed so only the latest tap saves.
                if (saveSubscription != null && (!saveSubscription.isDisposed())) {
                    saveSubscription.dispose();
                }

                saveSubscription = sizeView.renderPoster(max).map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap cb) {
                        Canvas c = new Canvas(cb);
                        // Anti-aliasing and bitmap filtering are turned on for the overlay draw.
                        c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                        // Draw the text and sticker layer over the output image.
                        Bitmap tbmp = textView.getResultBitmap();
                        if (tbmp != null) {
                            Rect ds = new Rect();
                            ds.left = 0;
                            ds.top = 0;
                            // The source rectangle is the whole text layer and the target the
                            // whole output, so the layer is stretched to the output size; it is
                            // recycled after drawing.
                            ds.right = tbmp.getWidth();
                            ds.bottom = tbmp.getHeight();

                            RectF rf = new RectF();
                            rf.left = 0;
                            rf.top = 0;
                            rf.right = cb.getWidth();
                            rf.bottom = cb.getHeight();
                            c.drawBitmap(tbmp, ds, rf, null);
                            if (!tbmp.isRecycled()) {
                                tbmp.recycle();
                            }

                        }
                        return cb;
                    }
                }).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap returnBitmap) {
                        // Back on the main thread the rendered bitmap is saved.
                        resultBitmap = returnBitmap;
                        saveImage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A render error is only logged; saving was never set, so the next tap can
                        // try again.
                        Log.e("SquareMaker", "Render poster failed", e);
                    }
                });
            }

        }
    }

    class StickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Deselects the four containers, then opens the sticker chooser.
            resetParentLayout();

            trackEvent("sticker");

            stickerSelected = true;

            showStickerBar();

        }

    }

    class TextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clearToolSelection();
            findViewById(R.id.square_text).setSelected(true);
            // Links the sticker layer and the canvas when the picture view exists, then adds a
            // text item with default text.
            if (sizeView != null) {
                ISShowTextStickerView stWordStickerView =
                        (ISShowTextStickerView) textView
                                .getShowTextView();
                stickerCanvasView.setStickerCallBack(stWordStickerView);
                stWordStickerView.setStickerCanvasView(stickerCanvasView);
            }

            textView.addText("SquarePhoto");
        }

    }

    void clearBottomSelection() {
        // Also hides the blur and mosaic slider.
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

    protected void closeBottomPanel(boolean clear) {
        // If the frame adjuster sits in the top toolbar, this call only removes it and returns, so
        // the first close dismisses the adjuster and a second closes the rest.
        if (((FrameLayout) findViewById(R.id.square_toolbartop)).getChildCount() > 0) {
            ((FrameLayout) findViewById(R.id.square_toolbartop)).removeAllViews();
            return;
        }
        // Collage mode hides the fill button and four bottom effect items; single-image mode shows
        // them again.
        if (collageMode) {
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
        resetToolbarLayout.setVisibility(View.INVISIBLE);
        findViewById(R.id.square_bottom_layout).setVisibility(View.VISIBLE);

        // Every call in this file passes true, which removes all toolbar views and deselects the
        // four containers.
        if (clear) {
            toolbarLayout.removeAllViews();
            resetParentLayout();
        }

        resetBackgroundState();

        // Each bar reference is released and cleared, so the next tap on its button builds a new
        // bar instead of taking the close branch.
        if (borderBarView != null) {
            borderBarView.clearAdapter();
            borderBarView = null;
        }
        if (editBarView != null) {
            editBarView = null;
        }

        if (filterBarView != null) {
            filterBarView.release();
            filterBarView = null;
        }

        if (adjustBarView != null) {
            adjustBarView.release();
            adjustBarView = null;
        }

        if (templateHorizonList != null) {
            templateHorizonList.clearSelection();
            templateHorizonList = null;
        }

        if (templateAdjustView != null) {
            templateAdjustView = null;
        }

        // Ends the collage filter sync in ItemClick.
        templateSelectedFlag = false;

        if (bgGroupBarView != null) {
            bgGroupBarView.release();
            bgGroupBarView = null;
        }

        if (brataTroBar != null) {
            stickerBarContainer.removeAllViews();
            brataTroBar.release();
            brataTroBar = null;
        }

    }

    void setSelectedId(int id) {
        findViewById(id).setSelected(true);
    }

    protected TranslateAnimation getTranslateAnimation(int heightInDp) {
        return getTranslateAnimation(heightInDp, 200);
    }

    /**
     * Shows the picture with a 0.6 blurred background, marks non-square pictures, and adds the
     * picture to collageBitmaps and its uri to selectedUris once, so a collage started later
     * includes it.
     */
    protected void setSourceBitmap(Bitmap b) {
        sourceBitmap = b;
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sizeView.setPictureImageBitmap(sourceBitmap);
            sizeView.setBlurBackground(0.6F);
            if (sourceBitmap.getWidth() != sourceBitmap.getHeight()) {
                notSquare = true;
            }

            if (collageBitmaps == null) {
                collageBitmaps = new ArrayList<Bitmap>();
            }
            collageBitmaps.add(sourceBitmap);

            if (selectedUris == null) {
                selectedUris = new ArrayList<Uri>();
            }
            if (!selectedUris.contains(sourceUri)) {
                selectedUris.add(sourceUri);
            }
        }
    }

    public void markSnapPromptShown() {
        // Writes the value isSnapPromptShown checks for.
        EffectStorage.putString(this, "bestsquare_popup_snap_flag", "snap_popup_flag", "1");
    }

    /**
     * Declaration order does not affect the effect flags, because setEffectFlag gives each
     * constant its slot explicitly.
     */
    enum UsedEffectType {
        CLEANALLEFFECT,
        ADJUSTEFFECT,
        COLORFULBACKGROUNDEFFECT,
        EDITEFFECT,
        FILLSCALEEFFECT,
        FRAMEEFFECT,
        FROSTEDGLASSEFFECT,
        GRADIENTEFFECT,
        SHADOWNEFFECT,
        STRAWEFFECT,
        TEXTEFFECT,
        MOSAICEFFECT,
        TRANSPARENT,
        FILTEREFFECT,
    }
}
