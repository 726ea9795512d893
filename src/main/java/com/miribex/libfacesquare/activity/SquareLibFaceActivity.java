/*
 * Runs a square photo editor: the image at the intent's Uri is cropped to a size based on
 * available memory, shown in a square SizeViewRename, and changed through tool bars that are
 * swapped in and out of one toolbar frame. Each top tool (background, edit, filter, adjust,
 * sticker, text) opens or closes its bar through clearBottomBars. The bottom SquareBar applies
 * background and border effects. Flags such as templateMode and blurOn decide which view an action
 * reaches and which effects cancel each other. Saving renders the picture, draws the text layer
 * over it, writes a JPEG and opens shareActivityClass with the saved Uri. A second path runs the
 * same tools on a TemplateView collage filled from a multi-photo picker.
 */
package com.miribex.libfacesquare.activity;

import static org.obvivex.instafilter.filter.gpu.GPUFilterType.ABAO;
import static org.obvivex.instafilter.filter.gpu.GPUFilterType.DAT_FENNEN;
import static org.obvivex.instafilter.filter.gpu.GPUFilterType.DAT_LANDIAO;
import static org.obvivex.instafilter.filter.gpu.GPUFilterType.DAT_QINGXIN;
import static org.obvivex.instafilter.filter.gpu.GPUFilterType.DAT_WEIMEI;
import static org.obvivex.instafilter.filter.gpu.GPUFilterType.DAT_XIAOZHEN;
import static org.obvivex.instafilter.filter.gpu.GPUFilterType.NOFILTER;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.miribex.libfacesnap.collage.CollageLibMaskImageViewTouch;
import com.miribex.libfacesnap.collage.CollageMultiPhotoSelectorActivity;
import com.miribex.libfacesnap.collage.ViewTemplateHorizonList;
import com.miribex.libfacesnap.collage.adjust.ViewTemplateAdjust;
import com.miribex.libfacesnap.collage.view.TemplateView;
import com.miribex.libfacesnap.countdowntimer.view.ShowMessage;
import com.miribex.libfacesnap.filter.SquareFilterBarView2;
import com.miribex.libfacesnap.square.adjust.SquareAdjustBarView;
import com.miribex.libfacesnap.square.bg.ImageBgBarView;
import com.miribex.libfacesnap.square.bg.SquareBgBarNewView;
import com.miribex.libfacesnap.square.bg.SquareBgGroupBarNewView;
import com.miribex.libfacesnap.sticker.BrataTroNewBarView;
import com.miribex.libfacesnap.view.SizeViewRename;
import com.miribex.libfacesnap.widget.SquareBar;
import com.miribex.libfacesnap.widget.SquareBorderBarView;
import com.miribex.libfacesnap.widget.SquareEditBarView;
import com.miribex.libfacesnap.widget.label.ISShowTextStickerView;
import com.miribex.libfacesquare.R;
import com.miribex.libfacesquare.view.InstaTextView2;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instatextview.textview.ShowTextStickerView;
import org.obvivex.syslayerselector.widget.colorgallery.ColorGalleryView;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

import com.miribex.face.squarephoto.libcollage.AppSysConfig;
import adjustfilter.FilterParam;
import adjust.AdjustParams;
import appinit.AppInitializer;
import res.ImageRes2;
import o2.BitmapCropper;
import o2.CropCallback;
import bitmapsave.BitmapSaver;
import bitmapsave.SaveCallback;
import bitmaputil.AssetBitmapLoader;
import bitmaputil.BitmapScaler;
import kotlin.Unit;
import collagecrop.CollageCropHelper;
import colorpicker.ColorChangeListener;
import app.core.Analytics;
import filtercallback.FilterCallback;
import filterfactory.FilterApplier;
import filtergroup.FilterGroup;
import filterres.FilterResource;
import com.jakewharton.rxbinding4.view.RxView;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Observer;
import util.DensityUtil;
import asset.AssetItem;
import collage.layout2.CollageTemplateProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Most behaviour is built in initView and the inner click listeners. The protected empty hooks
 * (btnBackAction, onBgItemClick, onBgOpened) are left for a subclass to override. The activity
 * also receives color picks from its ColorGalleryView through onColorChanged.
 */
public class SquareLibFaceActivity extends FragmentActivityTemplate implements ColorChangeListener {

    /**
     * Each is set to true the first time its tool is used and is never cleared here, so together
     * they record which tools were touched while this screen was alive.
     */
    public boolean bgChosen, fillChosen, editChosen, filterChosen, adjustChosen, stickerChosen, textChosen, resetChosen, templateChosen, unusedChosen;

    /**
     * The same kind of record for the bottom SquareBar items. mosaicPicked and shadowPicked are
     * always set together with mosaicChosen and shadowChosen.
     */
    public boolean blurChosen, mosaicChosen, shadowChosen, featherChosen, dblurChosen, tblurChosen, overlapChosen, bgMode, labelChosen, mosaicPicked, shadowPicked;

    /**
     * The final composed image. Both save paths set it before saveOutput writes it to storage.
     */
    private Bitmap outputBitmap;

    /**
     * The source Uri from the launching intent. It is also sent to the photo picker, and the
     * filter tool decodes it again when no bitmap is left.
     */
    protected Uri imageUri;

    /**
     * The square-mode picture, set from the crop callback through setSourceBitmap. If it is null
     * or recycled, save shows a toast and stops.
     */
    protected Bitmap sourceBitmap;

    /**
     * toolbarLayout holds the tool bar that is currently open. resetToolbarLayout is a tap area
     * that is shown while a bar is open, and tapping it closes that bar.
     */
    protected FrameLayout toolbarLayout, resetToolbarLayout;

    /**
     * A separate frame for the sticker picker, which slides in from the left instead of up from
     * below.
     */
    protected FrameLayout stickerBarLayout;

    /**
     * The collage view used while templateMode is on. initTemplateView hides it at start.
     */
    protected TemplateView templateView;

    /**
     * The square editor view that draws the single picture together with its background, border
     * effects, filters and edits.
     */
    protected SizeViewRename sizeView;

    /**
     * A shared strength slider. When a drag stops, blur reads its value as a fraction and every
     * other state reads it as a mosaic size.
     */
    protected SeekBar seekBar;

    private StickerCanvasView stickerCanvasView;

    private BrataTroNewBarView stickerBarView;

    private InstaTextView2 textView;

    /**
     * The bottom row of background and border effects: reset, blur, mosaic, shadow, feather,
     * Dblur, Tblur and overlap.
     */
    private SquareBar squareBar;

    private ColorGalleryView colorGalleryView;

    private ImageBgBarView imageBgBarView;

    private SquareBgBarNewView bgBarView;

    private SquareBgGroupBarNewView bgGroupBarView;

    private SquareBorderBarView borderBarView;

    private SquareEditBarView editBarView;

    private SquareFilterBarView2 filterBarView;

    private SquareAdjustBarView adjustBarView;

    private ViewTemplateHorizonList horizonList;

    private ShowMessage showMessage;
    /**
     * A sample picture given to SquareFilterBarView2 for its previews. It is loaded again from
     * assets if it has been recycled.
     */
    private Bitmap filterBitmap;
    /**
     * The activity opened after a successful save, taken from the "shareActivity" extra. When it
     * is null, saveOutput returns before writing anything.
     */
    private Class shareActivityClass;

    private ViewTemplateAdjust adjustView;
    private FrameLayout colorBarLayout;
    /**
     * One FilterGroup shared by every adjust bar, so slider values carry over from one opening to
     * the next.
     */
    private FilterGroup adjustFilterGroup;
    /**
     * Uris of the loaded pictures. setSourceBitmap adds imageUri once, and a picker result
     * replaces the whole list.
     */
    private List uriList;

    /**
     * Bitmaps held by the editor: the square source, or the cropped picker results that fill the
     * collage.
     */
    private List bitmapList = new ArrayList<>();

    /**
     * Provides the collage templates. It is created on first need, and it is rebuilt from the
     * picture's size when the picker returns exactly one picture.
     */
    private CollageTemplateProvider templateManager;

    // Which effects are currently applied, indexed by UsedEffectType groups
    boolean[] effectFlags = new boolean[15];

    /**
     * Straw picking mode. resetStrawable turns it off on both views, and blur turns it off too.
     */
    boolean strawEnabled = false;

    /**
     * The last filter resource chosen in square mode, with its bar position and its 0 to 100
     * strength, so that reopening the filter bar restores all three.
     */
    private FilterResource filterResource = null;
    private int filterTypeIndex = 0;
    private int filterProgress = 100;
    /**
     * Adjust values for square mode, handed to each new adjust bar.
     */
    private AdjustParams adjustParams = new AdjustParams();

    /**
     * When true, tools act on templateView instead of sizeView, and clearBottomBars hides the fill
     * button and the four bottom effects that have no template path.
     */
    private boolean templateMode = false;
    private int templateIndex = 0;

    /**
     * Active-effect flags for the square picture. Blur, mosaic, Dblur and Tblur clear one another,
     * and so do shadow, feather and overlap. blurOn also decides what the seek bar controls.
     */
    private boolean blurOn = false;
    private boolean mosaicOn = false;
    private boolean shadowOn = false;
    private boolean featherOn = false;
    private boolean dblurOn = false;
    private boolean tblurOn = false;
    private boolean overlapOn = false;
    /**
     * The same flags for the collage background. Reset clears them together with the square ones.
     */
    private boolean templateBlurOn = false;
    private boolean templateMosaicOn = false;
    private boolean templateShadowOn = false;
    private boolean templateDblurOn = false;
    private boolean templateTblurOn = false;
    private boolean refreshOnResume = false;

    /**
     * Height of the picture area in pixels, worked out in initView.
     */
    private int contentHeight = 0;
    /**
     * A running zoom factor that the edit bar's zoom buttons multiply. The same value is shared by
     * square mode and template mode.
     */
    private float sizeScale = 1.0F;
    /**
     * When true, the next onPause clears sizeView once and then resets the flag.
     */
    private boolean pauseFlag = false;
    private int defaultRequestCode = 291;
    private boolean resumeFlag = false;

    /**
     * Only fillSelected changes here: the fill button toggles it to mirror its selected state. The
     * other flags stay false.
     */
    boolean fillSelected = false;
    boolean bgSelected = false;
    boolean editSelected = false;
    boolean filterSelected = false;
    boolean adjustSelected = false;
    boolean stickerSelected = false;
    boolean textSelected = false;
    boolean blurSelected = false;
    boolean mosaicSelected = false;
    boolean shadowSelected = false;
    boolean featherSelected = false;
    boolean overlapSelected = false;

    /**
     * Uri of the last saved JPEG. launchEditor opens the next screen only when this is set.
     */
    Uri outputUri = null;

    /**
     * Picks the longest picture side in pixels from the app heap limit in megabytes. A limit of 48
     * MB or less gives 800. Otherwise side = sqrt(memClass * 0.125 / 6 * 1048576). Example: 64 MB
     * gives sqrt(1398101), about 1182, on any version; 96 MB gives 1448, which is capped to 1440
     * or 1280.
     */
    public static int getImageQuality(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        int l = activityManager.getMemoryClass();
        if (l <= 48) {
            return 800;
        }
        // Both branches use the same formula and differ only in the cap: 1440 from API 26 up, 1280
        // below.
        if (Build.VERSION.SDK_INT >= 26) {
            //  8.0以上
            l = (int) (Math.sqrt(l * 0.125F / 6 * 1024 * 1024));
            if (l > 1440)
                l = 1440;
        } else {
            l = (int) (Math.sqrt(l * 0.125F / 6 * 1024 * 1024));
            if (l > 1280)
                l = 1280;
        }
        return l;
    }

    /**
     * Reports whether at least 115 dp remain between the bars once a full-width square is placed.
     * The bar heights come from their layout params, so both must be fixed pixel sizes. Example: a
     * 1080x2160 screen with bars of 144 and 300 px leaves 2160 - 144 - 300 - 1080 = 636 px, more
     * than the 345 px that 115 dp gives at density 3, so the result is true.
     */
    private boolean hasExtraSpace(Context context) {
        boolean rs = false;
        int height = DensityUtil.screenHeight(context);
        int width = DensityUtil.screenWidth(context);
        View top_bar = findViewById(R.id.square_topbar);
        View bottom_bar = findViewById(R.id.square_toolbar);
        LayoutParams param_top = top_bar.getLayoutParams();
        LayoutParams param_bottom = bottom_bar.getLayoutParams();
        int top_extra = param_top.height;
        int bottom_extra = param_bottom.height;
        int center_space = height - top_extra - bottom_extra - width;
        if (center_space >= DensityUtil.dip2px(context, 115)) {
            rs = true;
        }
        return rs;
    }

    /**
     * Reads the share target and the source Uri, starts the crop at the memory-based size, then
     * builds the views. setSourceBitmap writes into sizeView, which initView assigns, so the crop
     * result must arrive after initView has run. When there is spare height and the ad flag is on,
     * the picture area is pushed down by 110 dp.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);
        Intent intent = getIntent();
        shareActivityClass = (Class) intent.getSerializableExtra("shareActivity");
        imageUri = (intent.getParcelableExtra("uri"));
        // Without a Uri no source bitmap is ever set, so a square-mode save stops at its null
        // check.
        if (imageUri != null) {
            BitmapCropper.crop(this, imageUri, getImageQuality(this), new CropCallback() {
                @Override
                public void onBitmapCropFinish(Bitmap bitmap) {
                    setSourceBitmap(bitmap);
                }
            });
        }
        initView();
        if (hasExtraSpace(this) && AppSysConfig.isShowAd) {
            Log.i("mira", "show ad  true");
            // Only the top margin of the picture area changes; its height stays as initView set
            // it.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)
                    findViewById(R.id.square_pic_content).getLayoutParams();
            param.topMargin = DensityUtil.dip2px(this, 110);
        }
    }

    /**
     * Opens shareActivityClass with the saved Uri as a string and "from" set to "edit". It runs
     * from onSaveDoneAction after BitmapSaver reports success. With no saved Uri it opens nothing.
     */
    public void launchEditor() {
        if (outputUri != null) {
            Intent editIntent = new Intent(this, shareActivityClass);
            editIntent.putExtra("uri", outputUri.toString());
            editIntent.putExtra("from", "edit");
            startActivity(editIntent);
        }
        recycleBitmap(outputBitmap);
    }

    /**
     * Empty here. Both the back key and the top back button call it, so a subclass decides what
     * back does.
     */
    protected void btnBackAction() {
    }

    /**
     * Shows the cropped picture and records it. A null or recycled bitmap is ignored completely. A
     * non-square bitmap sets sizeChanged, so blur and mosaic skip their one-time 0.98 zoom. The
     * bitmap is appended to bitmapList.
     */
    protected void setSourceBitmap(Bitmap sourcebitmap) {
        sourceBitmap = sourcebitmap;
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sizeView.setPictureImageBitmap(sourceBitmap);

            if (sourceBitmap.getWidth() != sourceBitmap.getHeight()) {
                sizeChanged = true;
            }
            if (bitmapList == null) {
                bitmapList = new ArrayList();
            }
            bitmapList.add(sourceBitmap);
            if (uriList == null) {
                uriList = new ArrayList();
            }
            // The contains check keeps one entry per Uri even if this method runs more than once.
            if (!uriList.contains(imageUri))
                uriList.add(imageUri);
        }
    }

    /**
     * Subscriptions for the throttled share clicks and for the render in progress. onDestroy
     * disposes both so that no later callback reaches the views being released.
     */
    private Disposable shareDisposable;
    private Disposable processDisposable;

    /**
     * Tears down in a fixed order before the framework call: subscriptions first, then open bars,
     * then the background, border, edit, text and sticker views, then the collage and the loaded
     * bitmaps. The bitmaps in templateView's own list are recycled directly with Bitmap.recycle,
     * skipping any already recycled.
     */
    @Override
    protected void onDestroy() {
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
        }
        if (processDisposable != null && !processDisposable.isDisposed()) {
            processDisposable.dispose();
        }
        lastaddview = null;
        clearBottomBars(true);
        recycleBitmap(outputBitmap);
        if (bgBarView != null) {
            ((FrameLayout) findViewById(R.id.square_bg_container)).removeAllViews();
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
            resetStrawable();
        }

        if (textView != null) {
            textView.releaseViews();
            textView = null;
        }

        if (stickerBarView != null) {
            stickerBarLayout.removeAllViews();
            stickerBarView.release();
            stickerBarView = null;
        }

        if (templateView != null) {
            templateView.recycleAll();
            if (templateView.bitmapList != null) {
                for (int i = 0; i < templateView.bitmapList.size(); i++) {
                    Bitmap map = (Bitmap) templateView.bitmapList.get(i);
                    if (map != null && !map.isRecycled()) {
                        map.recycle();
                    }
                }
            }
        }
        if (uriList != null) {
            uriList.clear();
        }
        if (bitmapList != null) {
            // Drains bitmapList from the front, one removal for each original entry, so the list
            // ends empty.
            int ll = bitmapList.size();
            for (int yy = 0; yy < ll; yy++) {
                Bitmap pp = (Bitmap) bitmapList.remove(0);
                recycleBitmap(pp);
            }
        }
        super.onDestroy();
    }

    /**
     * Back first closes an open sticker picker; otherwise it goes to btnBackAction. Both branches
     * return true, so the back key never reaches super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stickerBarView != null) {
                stickerBarLayout.removeAllViews();
                stickerBarView.release();
                stickerBarView = null;
                return true;
            } else {
                btnBackAction();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The last collage cell whose tap refreshed the filter bar. Another tap on that same cell is
     * ignored.
     */
    private View lastaddview = null;

    /**
     * With no template list showing, every open bar is closed. The border and edit bars are always
     * dropped, and sizeView is cleared once when pauseFlag is set.
     */
    @Override
    protected void onPause() {
        if (horizonList == null) {
            toolbarLayout.removeAllViews();
            clearBottomBars(true);
        }

        if (borderBarView != null) {
            borderBarView.clearAdapter();
            borderBarView = null;
        }

        if (editBarView != null) {
            editBarView = null;
        }

        if (pauseFlag) {
            if (sizeView != null) {
                sizeView.clear();
            }
            pauseFlag = false;
        }

        super.onPause();
    }

    /**
     * On return, the top tool buttons lose their selected state unless a template list is showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (refreshOnResume) {
            refreshOnResume = false;
        }
        if (horizonList == null) {
            resetParentLayout();
        }
        if (resumeFlag) {
            resumeFlag = false;
        }
    }

    /**
     * Builds the whole screen once. It loads the filter sample, wires every button, lays out the
     * picture and text areas from the screen size, prepares sizeView, the adjust group and the
     * collage view, and finally sets up the seek bar.
     */
    private void initView() {
        filterBitmap = AssetBitmapLoader.load(this.getResources(), "filter/filter.jpg");
        resetToolbarLayout = (FrameLayout) findViewById(R.id.square_resettoolbar);
        resetToolbarLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // When a background sub-bar is open (the color gallery or an image list), a tap
                // closes only that sub-bar and shows the group bar again. Otherwise it closes
                // every bar.
                if (colorGalleryView != null || imageBgBarView != null) {
                    clearBottomBars(false);
                } else {
                    clearBottomBars(true);
                }
            }
        });
        findViewById(R.id.square_back).setOnClickListener(new BackClickListener());
        // throttleFirst drops any further share taps within one second of the last one that went
        // through. The map step hides the color bar, closes all bars and empties the background
        // container before the save begins.
        RxView.clicks(findViewById(R.id.square_share)).throttleFirst(1000L, TimeUnit.MILLISECONDS).map(new Function<Unit, Unit>() {
            @Override
            public Unit apply(Unit o) {
                colorBarLayout.setVisibility(View.INVISIBLE);
                clearBottomBars(true);
                findViewById(R.id.square_bg_container).setVisibility(View.INVISIBLE);
                ((FrameLayout) findViewById(R.id.square_bg_container)).removeAllViews();
                return o;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Unit>() {

            // Created in onSubscribe, which Rx runs before any onNext, so onNext always finds it
            // set.
            private SaveClickListener saveClickListener;

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that onDestroy can stop the click stream.
                shareDisposable = d;
                saveClickListener = new SaveClickListener();
            }

            @Override
            public void onNext(Unit o) {
                // A null view is passed because SaveClickListener.onClick never reads its
                // argument.
                saveClickListener.onClick(null);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
        // Fill toggles the button's selected state and swaps the picture between its two display
        // types. It does nothing in template mode.
        findViewById(R.id.square_fill_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateMode) {
                    return;
                }
                logEvent("Ratio");
                fillChosen = true;
                resetParentLayout();
                if (fillSelected) {
                    findViewById(R.id.square_fill).setSelected(false);
                    fillSelected = false;
                } else {
                    findViewById(R.id.square_fill).setSelected(true);
                    fillSelected = true;
                }
                redrawSize();
            }
        });
        findViewById(R.id.square_colorfulbg_container).setOnClickListener(new BgClickListener());

        findViewById(R.id.square_edit_container).setOnClickListener(new EditClickListener());

        findViewById(R.id.square_filter_container).setOnClickListener(new FilterClickListener());

        findViewById(R.id.square_adjust_container).setOnClickListener(new AdjustClickListener());

        findViewById(R.id.square_sticker_container).setOnClickListener(new StickerClickListener());

        findViewById(R.id.square_text_container).setOnClickListener(new TextClickListener());
        // The layout's Collage button serves SquareActivity; this screen has no collage tool.
        findViewById(R.id.square_collage_container).setVisibility(View.GONE);

        // Exactly one branch below matches the tapped item. For blur and mosaic, pos picks a
        // preset strength.
        squareBar = (SquareBar) findViewById(R.id.squarebar);
        squareBar.setClickListener(new SquareBar.SquareBarListener() {
            @Override
            public void onItemSelected(SquareBar.SquareBarItem item, int pos) {
                // Reset sets a white color background on the square, turns straw picking off, and
                // clears every blur, mosaic, shadow, feather, Dblur, Tblur and overlap flag for
                // both modes.
                if (item == SquareBar.SquareBarItem.Reset) {
                    logEvent("square_reset");
                    resetChosen = true;
                    resetStrawable();
                    ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
                    sizeView.backgroundColor = 0xFFFFFFFF;
                    sizeView.setSquareBackground(dw, SizeViewRename.BGType.COLOR);
                    blurOn = false;
                    mosaicOn = false;
                    shadowOn = false;
                    featherOn = false;
                    dblurOn = false;
                    tblurOn = false;
                    overlapOn = false;
                    templateBlurOn = false;
                    templateMosaicOn = false;
                    templateShadowOn = false;
                    templateDblurOn = false;
                    templateTblurOn = false;
                }
                // Blur presets: pos 1 gives 10, pos 2 gives 30, any other value gives 60, each
                // sent as a fraction, so pos 2 means 0.3. In template mode the preset applies only
                // while templateBlurOn is false, and it clears the other template background
                // flags.
                if (item == SquareBar.SquareBarItem.Blur) {
                    logEvent("square_blur");
                    blurChosen = true;
                    if (templateMode) {
                        if (!templateBlurOn) {
                            templateMosaicOn = false;
                            templateDblurOn = false;
                            templateTblurOn = false;
                            if (templateView != null) {
                                int progress = 60;
                                if (pos == 1) {
                                    progress = 10;
                                } else if (pos == 2) {
                                    progress = 30;
                                }
                                templateView.setBlurBackground((float) (progress) / 100);
                            }
                        }
                    } else {
                        blurOn = true;
                        mosaicOn = false;
                        dblurOn = false;
                        tblurOn = false;
                        // The effect record also drops the colorful, gradient, straw and mosaic
                        // background slots, since slot 5 excludes them.
                        markEffect(UsedEffectType.FROSTEDGLASSEFFECT);
                        // If the picture is still at its first square fit, the first blur zooms it
                        // to 0.98. sizeChanged then stays true, so later taps do not shrink it
                        // again.
                        if (!sizeChanged) {
                            sizeView.setZoom(0.98f);
                            sizeChanged = true;
                        }
                        strawEnabled = false;
                        if (sizeView != null) {
                            int progress = 60;
                            if (pos == 1) {
                                progress = 10;
                            } else if (pos == 2) {
                                progress = 30;
                            }
                            sizeView.setBlurBackground((float) (progress) / 100);
                        }
                        seekBar.setMax(100);
                        seekBar.setProgress(20);
                    }
                }

                // Mosaic presets map pos 1, pos 2 and any other value to 2, 5 and 9, then to a
                // cell value of (p + 1) * 2, giving 6, 12 or 20. In template mode, while
                // templateMosaicOn is set, the tap instead restores a plain white collage
                // background.
                if (item == SquareBar.SquareBarItem.Mosaic) {
                    logEvent("square_mosaic");
                    mosaicChosen = mosaicPicked = true;
                    if (templateMode) {
                        if (!templateMosaicOn) {
                            templateBlurOn = false;
                            templateDblurOn = false;
                            templateTblurOn = false;
                            if (templateMode) {
                                if (templateView != null) {
                                    int progress = 9;
                                    if (pos == 1) {
                                        progress = 2;
                                    } else if (pos == 2) {
                                        progress = 5;
                                    }
                                    templateView.setMosicBackground((progress + 1) * 2);
                                }
                            }
                        } else {
                            templateMosaicOn = false;
                            templateView.resetBackground();
                            templateView.setBackgroundColor(0xFFFFFFFF);
                        }
                    } else {
                        if (!mosaicOn) {
                            blurOn = false;
                            dblurOn = false;
                            tblurOn = false;

                            if (!sizeChanged) {
                                sizeView.setZoom(0.98f);
                                sizeChanged = true;
                            }
                            if (sizeView != null) {
                                int progress = 9;
                                if (pos == 1) {
                                    progress = 2;
                                } else if (pos == 2) {
                                    progress = 5;
                                }
                                sizeView.setMosaicBackground((progress + 1) * 2);
                                markEffect(UsedEffectType.MOSAICEFFECT);
                            } else {
                                mosaicOn = false;
                                resetStrawable();
                                ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
                                sizeView.backgroundColor = 0xFFFFFFFF;
                                sizeView.setSquareBackground(dw, SizeViewRename.BGType.COLOR);
                            }
                        }
                    }
                }

                // Shadow toggles. Turning it on sets depth 15 on the square and turns feather and
                // overlap off; turning it off sets depth 0. In template mode it switches the
                // collage shadow on or off.
                if (item == SquareBar.SquareBarItem.Shadow) {
                    logEvent("square_shadow");
                    shadowChosen = shadowPicked = true;
                    if (templateMode) {
                        if (!templateShadowOn) {
                            templateShadowOn = true;
                            templateView.setShadow(true);
                        } else {
                            templateShadowOn = false;
                            templateView.setShadow(false);
                        }
                    } else {
                        if (!shadowOn) {
                            shadowOn = true;
                            featherOn = false;
                            overlapOn = false;
                            sizeView.setShadow(15);
                            sizeView.setFeatherBitmap(false);
                            sizeView.setOverlapping(false);
                        } else {
                            shadowOn = false;
                            sizeView.setShadow(0);
                        }
                    }
                }

                // Feather, Dblur, Tblur and Overlap act only in square mode, and clearBottomBars
                // hides their buttons in template mode. Feather excludes shadow and overlap.
                if (item == SquareBar.SquareBarItem.Feather) {
                    logEvent("square_feather");
                    featherChosen = true;
                    if (!templateMode) {
                        if (!featherOn) {
                            featherOn = true;
                            shadowOn = false;
                            overlapOn = false;
                            sizeView.setShadow(0);
                            sizeView.setOverlapping(false);
                            sizeView.setFeatherBitmap(true);
                        } else {
                            featherOn = false;
                            sizeView.setFeatherBitmap(false);
                        }
                    }
                }

                // Dblur and Tblur each toggle. Turning one on clears the other along with the blur
                // and mosaic flags.
                if (item == SquareBar.SquareBarItem.Dblur) {
                    logEvent("square_dblur");
                    dblurChosen = true;
                    if (!templateMode) {
                        if (!dblurOn) {
                            dblurOn = true;
                            tblurOn = false;
                            blurOn = false;
                            mosaicOn = false;
                            sizeView.setDblur(true);

                        } else {
                            dblurOn = false;
                            sizeView.setDblur(false);
                        }
                    }
                }

                if (item == SquareBar.SquareBarItem.Tblur) {
                    logEvent("square_tblur");
                    tblurChosen = true;
                    if (!templateMode) {
                        if (!tblurOn) {
                            dblurOn = false;
                            tblurOn = true;
                            blurOn = false;
                            mosaicOn = false;
                            sizeView.setTblur(true);
                        } else {
                            tblurOn = false;
                            sizeView.setTblur(false);
                        }
                    }
                }

                // Overlap excludes shadow and feather, the same way the shadow branch does.
                if (item == SquareBar.SquareBarItem.Overlap) {
                    logEvent("square_overlap");
                    overlapChosen = true;
                    if (!templateMode) {
                        if (!overlapOn) {
                            overlapOn = true;
                            shadowOn = false;
                            featherOn = false;
                            sizeView.setShadow(0);
                            sizeView.setFeatherBitmap(false);
                            sizeView.setOverlapping(true);
                        } else {
                            overlapOn = false;
                            sizeView.setOverlapping(false);
                        }
                    }
                }
            }
        });
        colorBarLayout = (FrameLayout) findViewById(R.id.square_color_bar);
        stickerBarLayout = (FrameLayout) findViewById(R.id.square_sticker_bar);
        toolbarLayout = (FrameLayout) findViewById(R.id.square_toolbar);
        textView = (InstaTextView2) findViewById(R.id.instaTextView);
        AppInitializer.init(this);
        // The picture area height is the screen height minus 260 dp, but never less than the
        // width, so the square always fits. Example: a 1080x2160 screen at density 3 gives 2160 -
        // 780 = 1380.
        int width = DensityUtil.screenWidth(this);
        int height = DensityUtil.screenHeight(this);
        height = height - DensityUtil.dip2px(this, 260);
        if (height <= width) {
            height = width;
        }
        findViewById(R.id.square_pic_content).getLayoutParams().height = height;
        contentHeight = height;
        findViewById(R.id.squareImageView).getLayoutParams().height = width;
        // The square's top inside the area is half the spare height plus 50 dp. With the example
        // above, (1380 - 1080) / 2 + 150 = 300, so the text and touch layers cover x 0..1080 and y
        // 300..1380.
        int yy = contentHeight - width;
        yy /= 2;
        int zz = DensityUtil.dip2px(this, 50);

        yy += zz;
        RectF rectF = new RectF(0, yy, width, width + yy);
        textView.setTextSize(rectF);
        findViewById(R.id.squareImageView).requestLayout();
        stickerCanvasView = (StickerCanvasView) findViewById(R.id.sticker_canvas_view);
        stickerCanvasView.setup();
        // The touch layer is sized and placed over the same square. Its listener returns false, so
        // the listener consumes no touch.
        FrameLayout.LayoutParams stickerlp = (FrameLayout.LayoutParams) findViewById(R.id.square_top_touch_view).getLayoutParams();
        stickerlp.width = width;
        stickerlp.height = width;
        stickerlp.topMargin = yy;
        findViewById(R.id.square_top_touch_view).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // sizeView is the view sized above as squareImageView. Rotation and scale gestures are
        // turned on, and a color background is shown first.
        sizeView = (SizeViewRename) findViewById(R.id.squareImageView);
        sizeView.setSizeRotationEnable(true);
        sizeView.setSizeScaleEnable(true);
        sizeView.showColorBackground();

        // The adjust group starts with a single FilterParam at 0, and every square-mode adjust bar
        // reuses it.
        List filterParams = new LinkedList();
        FilterParam fp = new FilterParam(0f);
        filterParams.add(fp);
        adjustFilterGroup = new FilterGroup(filterParams);

        initTemplateView();
        showMessage = (ShowMessage) findViewById(R.id.show_message);
        // uriList may already exist if setSourceBitmap ran first, so it is created only when it is
        // missing.
        if (uriList == null) {
            uriList = new ArrayList();
        }
        blurOn = false;
        shadowOn = false;
        strawEnabled = false;
        sizeChanged = false;

        Analytics.logEvent(this, "background");
        layoutToolbarWidths();
        layoutBottomWidths();
        // The slider starts at 50 of 100. Only the end of a drag is acted on, so dragging itself
        // triggers no redraws.
        seekBar = (SeekBar) findViewById(R.id.square_seekBar);
        seekBar.setMax(100);
        seekBar.setProgress(50);
        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // blurOn alone picks the target, in either mode. Blur takes progress / 100, so 50
                // becomes 0.5. Any other state sends (progress + 1) * 2 to the mosaic setter, so
                // 50 becomes 102.
                int progress = seekBar.getProgress();
                if (blurOn) {
                    if (templateMode) {
                        if (templateView != null) {
                            templateView.setBlurBackground((float) progress / 100);
                        }
                    } else {
                        if (sizeView != null) {
                            sizeView.setBlurBackground((float) progress / 100);
                        }
                    }
                } else {
                    if (templateMode) {
                        if (templateView != null) {
                            templateView.setMosicBackground((progress + 1) * 2);
                        }
                    } else {
                        if (sizeView != null) {
                            sizeView.setMosaicBackground((progress + 1) * 2);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
    }

    /**
     * Empty; it is called after the poster is ready and before saveOutput.
     */
    private void refreshBitmap() {
    }

    /**
     * Turns straw picking off on both views. Most tool switches call it first, so picking never
     * stays active under another tool.
     */
    private void resetStrawable() {
        strawEnabled = false;
        if (templateView != null) {
            templateView.setStrawable(false);
        }
        if (sizeView != null) {
            sizeView.setStrawable(false);
        }
    }

    /**
     * Deselects all seven top tool buttons.
     */
    private void resetParentLayout() {
        findViewById(R.id.square_fill_container).setSelected(false);
        findViewById(R.id.square_edit_container).setSelected(false);
        findViewById(R.id.square_colorfulbg_container).setSelected(false);
        findViewById(R.id.square_sticker_container).setSelected(false);
        findViewById(R.id.square_text_container).setSelected(false);
        findViewById(R.id.square_filter_container).setSelected(false);
        findViewById(R.id.square_adjust_container).setSelected(false);
    }

    /**
     * Closes open tool bars and shows the bottom effect row again. If square_toolbartop has
     * children, it only empties that frame and returns. With clearTopBars true it also hides the
     * reset tap area, deselects the tool buttons, empties toolbarLayout and releases the
     * background group bar. With false, the group bar stays and only the color gallery or image
     * sub-bar is removed. Sticker, filter, adjust, edit and border bars are dropped in both cases.
     */
    protected void clearBottomBars(boolean clearTopBars) {
        if (((FrameLayout) findViewById(R.id.square_toolbartop)).getChildCount() > 0) {
            ((FrameLayout) findViewById(R.id.square_toolbartop)).removeAllViews();
            return;
        }
        // Template mode hides fill and the four effects whose handlers skip template mode; square
        // mode shows them again.
        if (templateMode) {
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
        if (clearTopBars) {
            resetToolbarLayout.setVisibility(View.INVISIBLE);
            resetParentLayout();
        }
        findViewById(R.id.square_bottom_layout).setVisibility(View.VISIBLE);
        if (clearTopBars) {
            toolbarLayout.removeAllViews();
        }
        resetStrawable();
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

        if (horizonList != null) {
            horizonList.clearSelection();
            horizonList = null;
        }
        if (adjustView != null) {
            adjustView = null;
        }
        // The filter bar is gone, so collage cell taps stop syncing it.
        filterOpened = false;
        if (bgGroupBarView != null && clearTopBars) {
            bgGroupBarView.release();
            bgGroupBarView = null;
        }

        if (colorGalleryView != null) {
            toolbarLayout.removeView(colorGalleryView);
            colorGalleryView = null;
            if (bgGroupBarView != null) {
                bgGroupBarView.setVisibility(View.VISIBLE);
            }
        }
        if (imageBgBarView != null) {
            toolbarLayout.removeView(imageBgBarView);
            imageBgBarView.release();
            imageBgBarView = null;
            if (bgGroupBarView != null) {
                bgGroupBarView.setVisibility(View.VISIBLE);
            }
        }

        if (stickerBarView != null) {
            stickerBarLayout.removeAllViews();
            stickerBarView.release();
            stickerBarView = null;
        }
    }

    /**
     * Builds the output bitmap and hands it to saveOutput. Template mode renders the collage at
     * getImageQuality's size behind a progress dialog. Square mode needs a live sourceBitmap: it
     * renders the poster at the longer side of the source, draws the text layer over it, and saves
     * on the main thread.
     */
    class SaveClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (templateMode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProcessDialog();
                    }
                });
                recycleBitmap(outputBitmap);
                templateView.outputImage(getImageQuality(SquareLibFaceActivity.this), new TemplateView.OnOutputImageListener() {
                    @Override
                    public void onOutputImageFinish(Bitmap bitmap) {
                        outputBitmap = bitmap;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProcessDialog();
                                saveOutput();
                            }
                        });
                    }
                });
                return;
            }
            // Square mode has nothing to render without a source, so it shows a toast and stops.
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(getApplicationContext(), "Bitmap is null", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
                return;
            }
            recycleBitmap(outputBitmap);

            // The poster size is the longer side of the source, so a 1200x900 source gives a
            // 1200-wide poster.
            int width = Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight());

            // A new tap cancels any render still running, so only the latest result reaches
            // outputBitmap.
            if (processDisposable != null && !processDisposable.isDisposed()) {
                processDisposable.dispose();
            }
            processDisposable = sizeView.renderPoster(width)
                    .map(new Function<Bitmap, Bitmap>() {
                        @Override
                        public Bitmap apply(Bitmap o) {
                            Bitmap bitmap = o;
                            Canvas cv = new Canvas(bitmap);
                            // Anti-alias and bitmap filtering smooth the text layer when it is
                            // scaled.
                            cv.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                            Bitmap textBitmap = textView.getResultBitmap();
                            if (textBitmap != null) {
                                // The text layer is scaled from its own size to the poster's full
                                // size, so it covers the poster edge to edge.
                                Rect src = new Rect(0, 0, textBitmap.getWidth(), textBitmap.getHeight());
                                RectF dst = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                cv.drawBitmap(textBitmap, src, dst, null);
                                // The text bitmap is recycled right after it has been drawn.
                                if (textBitmap != null && !textBitmap.isRecycled()) {
                                    textBitmap.recycle();
                                }
                            }
                            return bitmap;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) {
                            outputBitmap = bitmap;
                            refreshBitmap();
                            saveOutput();
                        }
                    });
        }
    }

    /**
     * Writes outputBitmap as a JPEG into the PICTURES save directory under the name "SquarePhoto"
     * through BitmapSaver. When no share activity was given, nothing is written. A failure only
     * dismisses the progress dialog; a success records the Uri and runs onSaveDoneAction.
     */
    private void saveOutput() {
        if (shareActivityClass == null) {
            return;
        }
        BitmapSaver.save(this, outputBitmap, SaveDIR.PICTURES, "SquarePhoto", Bitmap.CompressFormat.JPEG, new SaveCallback() {
            @Override
            public void onSaveFailed(Exception e) {
                dismissProcessDialog();
            }

            @Override
            public void onSaveDone(Uri uri) {
                outputUri = uri;
                onSaveDoneAction();
            }
        });
    }

    /**
     * Runs after each successful save; here it only opens the next screen.
     */
    public void onSaveDoneAction() {
        launchEditor();
    }

    /**
     * The top back button shares btnBackAction with the back key.
     */
    class BackClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            btnBackAction();
        }
    }

    /**
     * Shows a short message in the ShowMessage overlay at text size 72. The filter bar uses it for
     * its strength readout.
     */
    private void showHint(String message) {
        showMessage.setTextSize(72);
        showMessage.setMessage(message, 500, 1000);
        showMessage.setBackgroundResource(R.drawable.show_message_view);
        showMessage.display();
    }

    /**
     * Opens or closes the background group bar. If the bar exists, the tap closes everything;
     * otherwise other bars close and the group bar slides in. Index 0 sets white, 1 sets black, 2
     * opens the color gallery, 3 to 6 open the four image lists, and any higher index is applied
     * as a background image resource.
     */
    class BgClickListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            logEvent("bg");
            bgChosen = true;
            // onBgOpened is an empty hook here, run before the bars change.
            onBgOpened();
            resetParentLayout();
            resetStrawable();
            blurOn = false;
            if (bgGroupBarView != null) {
                bgGroupBarView.release();
                bgGroupBarView = null;
                clearBottomBars(true);
            } else {
                clearBottomBars(true);
                bgGroupBarView = new SquareBgGroupBarNewView(SquareLibFaceActivity.this);
                bgGroupBarView.setOnBgGroupClickedListener(new SquareBgGroupBarNewView.OnGroupClickedListener() {
                    @Override
                    public void onGroupClicked(WBRes group, int index) {
                        // Any background choice hides the strength slider.
                        findViewById(R.id.square_seekBar).setVisibility(View.INVISIBLE);
                        switch (index) {
                            case 0:
                                if (templateMode) {
                                    templateView.resetBackground();
                                    templateView.setBackgroundColor(0xFFFFFFFF);
                                } else {
                                    resetStrawable();
                                    ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
                                    sizeView.backgroundColor = 0xFFFFFFFF;
                                    sizeView.setSquareBackground(dw, SizeViewRename.BGType.COLOR);
                                    blurOn = false;
                                }
                                // mosaicOn is cleared in both modes for the plain colors.
                                mosaicOn = false;
                                onBgItemClick("white");
                                break;
                            case 1:
                                onBgItemClick("black");
                                if (templateMode) {
                                    templateView.resetBackground();
                                    templateView.setBackgroundColor(0xFF000000);
                                } else {
                                    resetStrawable();
                                    ColorDrawable dw = new ColorDrawable(0xFF000000);
                                    sizeView.backgroundColor = 0xFF000000;
                                    sizeView.setSquareBackground(dw, SizeViewRename.BGType.COLOR);
                                    blurOn = false;
                                }
                                mosaicOn = false;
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
                            default:

                                // The request copies the location type only for ASSERT and CACHE,
                                // and the fit only for TITLE and SCALE; any other value keeps
                                // ImageRes2's own default. Template mode uses the request, while
                                // square mode hands the group itself to sizeView.
                                WBImageRes wbcolor = (WBImageRes) group;

                                ImageRes2 request = new ImageRes2();
                                request.setContext(SquareLibFaceActivity.this);
                                request.setImageFileName(wbcolor.getImageFileName());
                                if (wbcolor.getImageType() == WBRes.LocationType.ASSERT) {
                                    request.setImageType(WBRes.LocationType.ASSERT);
                                } else if (wbcolor.getImageType() == WBRes.LocationType.CACHE) {
                                    request.setImageType(WBRes.LocationType.CACHE);
                                }
                                if (wbcolor.getFitType() == WBImageRes.FitType.TITLE) {
                                    request.setScaleType(WBImageRes.FitType.TITLE);
                                } else if (wbcolor.getFitType() == WBImageRes.FitType.SCALE) {
                                    request.setScaleType(WBImageRes.FitType.SCALE);
                                }
                                if (templateMode) {
                                    templateView.setBackground(1, request);
                                } else {
                                    blurOn = false;
                                    mosaicOn = false;
                                }
                                if (templateMode)
                                    break;
                                if (sizeView != null) {
                                    sizeView.setSquareBackGround(group);
                                }
                                break;
                        }
                    }
                });

                // New layout params are made when the bar has none; centering is set in either
                // case.
                FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) bgGroupBarView.getLayoutParams();
                if (fllp == null) {
                    fllp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                fllp.gravity = Gravity.CENTER;

                // The bar is added only if it is not already in the frame, so showing it again
                // never adds it twice. The bottom row is hidden while the bar is up.
                if (toolbarLayout.indexOfChild(bgGroupBarView) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarLayout.addView(bgGroupBarView, fllp);
                    toolbarLayout.invalidate();
                    toolbarLayout.requestLayout();
                    resetToolbarLayout.setVisibility(View.VISIBLE);
                }
                // getTranslateAnimation(95) slides the bar up from 95 dp below its place.
                bgGroupBarView.startAnimation(getTranslateAnimation(95));
            }
        }
    }

    /**
     * Lays the loaded bitmaps into the collage. It uses templateRes when that is set, otherwise
     * the first template from a provider built for one picture. When no template is found or
     * bitmapList is empty, nothing changes. Otherwise the count and the style at the stored
     * collage size are set, and the bitmap list is passed through both bitmap setters.
     */
    private void withTemplateAndCollage() {
        int count = bitmapList.size();
        AssetItem res;
        res = templateRes;
        if (res == null) {
            if (templateManager == null) {
                templateManager = new CollageTemplateProvider(this, 1);
            }
            res = templateManager.getRes(0);
        }
        if (res == null) {
            Map<String, String> map = new HashMap();
            map.put("TemplateResIsNull", "TemplateResIsNull_" + bitmapList.size());
        }
        if (res != null && bitmapList.size() > 0) {
            templateView.collageCount = count;
            templateView.setCollageStyle(res, collageHeight, collageWidth);
            templateView.setBitmapList(bitmapList);
            templateView.setCollageImages(bitmapList, true);
        }
    }

    /**
     * Adds a new text item with the default text "SquarePhoto". When sizeView exists, the text
     * view's sticker view and the sticker canvas are first linked to each other in both
     * directions.
     */
    class TextClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            resetParentLayout();
            logEvent("text");
            textChosen = true;
            if (sizeView != null) {
                ShowTextStickerView textView2 = (ISShowTextStickerView) textView.getShowTextView();
                stickerCanvasView.setStickerCallBack(textView2);
                textView2.setStickerCanvasView(stickerCanvasView);
            }
            textView.addText("SquarePhoto");
        }
    }

    /**
     * Opens or closes the edit bar. On opening, template mode hides tool 9; square mode sets the
     * fill icon to 1 for FIT_TO_SCREEN and to 2 otherwise. Codes: 1 zooms in, 2 zooms out, 3 and 4
     * rotate by +90 and -90, 5 and 6 mirror the cell or set reversal to 180 and 0, 7 restores the
     * original, and 9 toggles fill. Every code marks the edit effect.
     */
    class EditClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            resetParentLayout();
            logEvent("edit");
            editChosen = true;
            resetStrawable();
            if (editBarView != null) {
                editBarView = null;
                clearBottomBars(true);
            } else {
                clearBottomBars(true);
                if (editBarView == null) {
                    editBarView = new SquareEditBarView(SquareLibFaceActivity.this);
                    if (templateMode) {
                        editBarView.hideTool(9);
                    } else {
                        if (sizeView != null) {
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
                    }
                    editBarView.setOnSizeEditBarViewListener(new SquareEditBarView.SizeEditListener() {
                        @Override
                        public void onSizeSelected(int i) {
                            try {
                                String key = "Edit_" + String.valueOf(i);
                                Map<String, String> map = new HashMap();
                                map.put(key, key);
                            } catch (Exception e) {

                            }
                            markEffect(UsedEffectType.EDITEFFECT);
                            switch (i) {
                                case 3:
                                    if (templateMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.rotateSelView(90f);
                                        }
                                    } else {
                                        sizeView.setSizeRotation(90f);
                                    }

                                    break;
                                case 4:
                                    if (templateMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.rotateSelView(-90f);
                                        }
                                    } else {
                                        sizeView.setSizeRotation(-90f);
                                    }
                                    break;
                                case 5:
                                    if (templateMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.mirrorHorizontal();
                                        }
                                    } else {
                                        sizeView.setSizeReversal(180f);
                                    }

                                    break;
                                case 6:
                                    if (templateMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.mirrorVertical();
                                        }
                                    } else {
                                        sizeView.setSizeReversal(0f);
                                    }
                                    break;
                                case 7:
                                    if (templateMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            templateView.setOrignial();
                                        }
                                    } else {
                                        sizeView.setOrignial();
                                    }
                                    break;
                                // Zoom in. At or above 1 the factor grows by 1.1. Below 0.95 it
                                // undoes one zoom-out step with 1/0.9. Values between 0.95 and 1
                                // do not change. Example: 1.0 zooms out to 0.9, then zooms back in
                                // to about 1.0.
                                case 1:
                                    if (templateMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            if (templateMode) {
                                                if (sizeScale >= 1f) {
                                                    templateView.zoomSelView(1.1f);
                                                    sizeScale *= 1.1f;
                                                } else if (sizeScale < 0.95f) {
                                                    templateView.zoomSelView(1.1111112f);
                                                    sizeScale = sizeScale * 1f / 0.9f;
                                                }
                                            }
                                        }
                                    } else {
                                        if (sizeScale >= 1f) {
                                            sizeView.setZoom(1.1f);
                                            sizeScale *= 1.1f;
                                        } else if (sizeScale < 0.95f) {
                                            sizeView.setZoom(1.1111112f);
                                            sizeScale = sizeScale * 1f / 0.9f;
                                        }
                                    }

                                    break;
                                // Zoom out is the mirror case. At or below 1 the factor shrinks by
                                // 0.9. Above 1.05 it undoes a zoom-in with 1/1.1, so 1.1 returns
                                // to about 1.0.
                                case 2:
                                    if (templateMode) {
                                        if (templateView != null) {
                                            templateView.dismissPopup();
                                            if (templateMode) {
                                                if (sizeScale <= 1f) {
                                                    templateView.zoomSelView(0.9f);
                                                    sizeScale *= 0.9f;
                                                } else if (sizeScale > 1.05f) {
                                                    templateView.zoomSelView(0.9090909f);
                                                    sizeScale = sizeScale * 1f / 1.1f;
                                                }
                                            }
                                        }
                                    } else {
                                        if (sizeScale <= 1f) {
                                            sizeView.setZoom(0.9f);
                                            sizeScale *= 0.9f;
                                        } else if (sizeScale > 1.05f) {
                                            sizeView.setZoom(0.9090909f);
                                            sizeScale = sizeScale * 1f / 1.1f;
                                        }
                                    }
                                    break;
                                // The icon is set to the opposite of the current type before
                                // toggling, so it shows the new state. sizeChanged is recomputed
                                // as it is after loading: true only for a non-square source.
                                case 9:
                                    if (sizeView == null) {
                                        return;
                                    }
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
                                    sizeChanged = false;
                                    if (sourceBitmap != null)
                                        if (sourceBitmap.getWidth() != sourceBitmap.getHeight()) {
                                            sizeChanged = true;
                                        }
                                    markEffect(UsedEffectType.FILLSCALEEFFECT);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }

                FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) editBarView.getLayoutParams();
                if (fllp == null) {
                    fllp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                fllp.gravity = Gravity.BOTTOM;

                if (toolbarLayout.indexOfChild(editBarView) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarLayout.addView(editBarView, fllp);
                    resetToolbarLayout.setVisibility(View.VISIBLE);
                }
                // The edit bar slides up from 90 dp below its place.
                editBarView.startAnimation(getTranslateAnimation(90));
            }
        }
    }

    /**
     * Opens the sticker picker through showStickerBar, which closes other bars first.
     */
    class StickerClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            logEvent("sticker");
            stickerChosen = true;
            resetParentLayout();
            showStickerBar();
        }
    }

    /**
     * True once the square picture has left its first square fit. It is set for non-square sources
     * and after the 0.98 zoom from blur or mosaic, and the fill toggle recomputes it.
     */
    private boolean sizeChanged = false;

    /**
     * Opens or closes the filter bar. Opening needs a picture to preview. Template mode tries the
     * selected cell, the first bitmap, the source, then a decode of imageUri scaled with 1200, in
     * that order. Square mode tries the source, the first bitmap, then the decode. If none exists,
     * the bar is not shown. Otherwise the bar restores the last type and strength and applies each
     * new pick.
     */
    class FilterClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            logEvent("filter");
            filterChosen = true;
            resetParentLayout();
            if (filterBarView != null) {
                filterBarView.release();
                filterBarView = null;
                clearBottomBars(true);

            } else {
                resetStrawable();
                clearBottomBars(true);
                // The preview sample may have been recycled since initView, so it is loaded again
                // when needed.
                if (filterBitmap == null || filterBitmap.isRecycled()) {
                    filterBitmap = AssetBitmapLoader.load(SquareLibFaceActivity.this.getResources(), "filter/filter.jpg");
                }
                if (templateMode) {
                    filterOpened = true;
                    if (templateView != null
                            && templateView.getSelBitmap() != null && !templateView.getSelBitmap().isRecycled()) {
                        filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                    } else {
                        if (bitmapList != null && bitmapList.size() > 0 && bitmapList.get(0) != null && !((Bitmap) bitmapList.get(0)).isRecycled()) {
                            filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                        } else {
                            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                                filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                            } else {
                                if (imageUri != null) {
                                    // Decoding here also sets sourceBitmap.
                                    sourceBitmap = BitmapScaler.scale(SquareLibFaceActivity.this, imageUri, 1200);
                                    filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                                }
                            }
                        }
                    }
                    // In template mode the bar shows the selected cell's own filter type and
                    // strength.
                    if (filterBarView != null && templateView != null) {
                        filterBarView.setCurrentType(templateView.getSelView().getFilterTypeIndex());
                        filterBarView.setProgress(templateView.getSelView().getFilterTypeProgress());
                    }
                } else {
                    if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                        if (bitmapList != null && bitmapList.size() > 0 && bitmapList.get(0) != null && !((Bitmap) bitmapList.get(0)).isRecycled()) {
                            filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                        } else {
                            if (imageUri != null) {
                                sourceBitmap = BitmapScaler.scale(SquareLibFaceActivity.this, imageUri, 1200);
                                filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                            }
                        }
                    } else {
                        filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
                    }

                }
                // Square mode restores the stored type, strength and slider visibility, but only
                // after a filter has been picked on this screen.
                if (!templateMode && filterBarView != null && templateView != null) {
                    if (filterResource != null) {
                        filterBarView.setCurrentType(filterTypeIndex);
                        GPUFilterType fresType = filterResource.getFilterType();

                        // These seven types get no strength slider; every other type does.
                        if (fresType == NOFILTER || fresType == DAT_LANDIAO || fresType == ABAO || fresType == DAT_XIAOZHEN
                                || fresType == DAT_WEIMEI || fresType == DAT_QINGXIN || fresType == DAT_FENNEN) {
                            filterBarView.setSeekBarVisible(false);
                        } else {
                            filterBarView.setSeekBarVisible(true);
                        }
                        filterBarView.setProgress(filterProgress);
                    }
                }

                if (filterBarView == null) {
                    return;
                }
                filterBarView.setOnFilterBarViewListener(new SquareFilterBarView2.FilterBarListener() {
                    @Override
                    public void onSeekProgress(int progress) {
                        // The strength readout appears only while the slider is visible.
                        if (filterBarView != null && filterBarView.getSeekBarStatus()) {
                            showHint(" " + progress + " ");
                        }
                    }

                    @Override
                    public void onSeekStopped(int progress) {
                        // The no-filter type has no intensity, so a slider stop with it selected
                        // changes nothing. The same holds before any filter has been picked in
                        // this screen.
                        if (filterResource == null || filterResource.getFilterType() == NOFILTER) {
                            return;
                        }
                        // Template mode builds a fresh filter of the chosen type with mix set to
                        // progress / 100, so 70 becomes 0.7, and stores the progress on the
                        // selected cell.
                        if (templateMode) {
                            if (filterResource != null) {
                                GPUImageFilter origfilter = FilterApplier.createFilter(SquareLibFaceActivity.this, filterResource.getFilterType());
                                float intensity = (float) progress / 100;
                                origfilter.setMix(intensity);
                                if (templateView != null) {
                                    templateView.setFilter(origfilter);
                                    templateView.dismissPopup();
                                    templateView.getSelView().setFilterTypeProgress(progress);
                                }
                            }
                            return;
                        }
                        // Square mode applies the stored resource again at the new strength. The
                        // callback ignores both results.
                        if (sizeView != null) {
                            float intensity = (float) progress / 100;
                            sizeView.setFilter(filterResource, intensity, new FilterCallback() {
                                @Override
                                public void postException(String error) {
                                }

                                @Override
                                public void postFinished() {

                                }
                            });
                            markEffect(UsedEffectType.FILTEREFFECT);
                        }
                    }

                    @Override
                    public void resourceFilterChanged(WBRes resource, String filterName, int type, int position) {
                        // A pick becomes filterResource for later slider stops. Template mode
                        // applies it to the selected cell, stores the position and resets the
                        // cell's strength to 100. Square mode records the position and 100, clears
                        // the filter for NOFILTER, and otherwise applies it at filterProgress /
                        // 100. That is integer division, so 100 gives full strength 1.
                        if (resource != null) {
                            FilterResource res = (FilterResource) resource;
                            GPUFilterType filterType = res.getFilterType();
                            filterResource = res;

                            if (filterType == NOFILTER || filterType == DAT_LANDIAO || filterType == ABAO || filterType == DAT_XIAOZHEN
                                    || filterType == DAT_WEIMEI || filterType == DAT_QINGXIN || filterType == DAT_FENNEN) {
                                filterBarView.setSeekBarVisible(false);
                            } else {
                                filterBarView.setSeekBarVisible(true);
                            }
                            if (templateMode) {
                                if (templateView != null) {
                                    templateView.setFilter(res);
                                    templateView.dismissPopup();
                                    templateView.getSelView().setFilterTypeIndex(position);
                                    templateView.getSelView().setFilterTypeProgress(100);
                                }
                                if (!(filterType == NOFILTER || filterType == DAT_LANDIAO || filterType == ABAO || filterType == DAT_XIAOZHEN
                                        || filterType == DAT_WEIMEI || filterType == DAT_QINGXIN || filterType == DAT_FENNEN))
                                    filterBarView.setProgress(templateView.getSelView().getFilterTypeProgress());
                                return;
                            }
                            filterTypeIndex = position;
                            filterProgress = 100;
                            if (sizeView != null) {
                                if (res.getFilterType() == NOFILTER) {
                                    sizeView.setFilter(null, 0f, null);
                                } else {
                                    sizeView.setFilter(filterResource, filterProgress / 100, new FilterCallback() {
                                        @Override
                                        public void postException(String error) {
                                        }

                                        @Override
                                        public void postFinished() {

                                        }

                                    });
                                }
                                markEffect(UsedEffectType.FILTEREFFECT);
                            }
                        }
                    }
                });

                FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) filterBarView.getLayoutParams();
                if (fllp == null) {
                    fllp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                fllp.gravity = Gravity.CENTER;

                if (toolbarLayout.indexOfChild(filterBarView) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarLayout.addView(filterBarView, fllp);
                    resetToolbarLayout.setVisibility(View.VISIBLE);
                }

                // The filter bar slides up from 90 dp below its place.
                filterBarView.startAnimation(getTranslateAnimation(90));
            }
        }
    }

    /**
     * True while the filter bar is open in template mode, so a tap on a collage cell syncs the bar
     * to that cell.
     */
    private boolean filterOpened = false;
    /**
     * Opens or closes the adjust bar. Template mode loads the selected cell's adjust values;
     * square mode uses the shared adjustParams. The bar gets the shared adjustFilterGroup, and
     * when a slider is released the resulting group is applied to the cell or to sizeView.
     */
    class AdjustClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            logEvent("adjust");
            adjustChosen = true;
            resetParentLayout();
            resetStrawable();
            if (adjustBarView != null) {
                clearBottomBars(true);
            } else {
                clearBottomBars(true);
                adjustBarView = new SquareAdjustBarView(SquareLibFaceActivity.this);
                if (templateMode) {
                    if (templateView != null) {
                        adjustBarView.setSquareAdjustParams(templateView.getSelView().getAdjustParams());
                    } else {
                        adjustBarView.setSquareAdjustParams(adjustParams);
                    }
                } else {
                    adjustBarView.setSquareAdjustParams(adjustParams);
                }
                adjustBarView.setFilterGroup(adjustFilterGroup);
                adjustBarView.setOnAdjustBarViewListener(new SquareAdjustBarView.AdjustBarViewListener() {

                    @Override
                    public void onValueChanged(int curretnParam) {

                    }

                    @Override
                    public void onTrackingStopped(FilterGroup gp) {
                        if (templateMode) {
                            if (templateView != null) {
                                templateView.setFilter(gp);
                                templateView.dismissPopup();
                            }
                            return;
                        }

                        if (sizeView != null) {
                            sizeView.setAdjustFilter(gp);
                            markEffect(UsedEffectType.ADJUSTEFFECT);
                        }
                    }
                });

                FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) adjustBarView.getLayoutParams();
                if (fllp == null) {
                    fllp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                fllp.gravity = Gravity.CENTER;

                if (toolbarLayout.indexOfChild(adjustBarView) < 0) {
                    findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                    toolbarLayout.addView(adjustBarView, fllp);
                    resetToolbarLayout.setVisibility(View.VISIBLE);
                }

                adjustBarView.startAnimation(getTranslateAnimation(95));

            }
        }
    }

    /**
     * Hook called with a label for each chosen background; empty here.
     */
    protected void onBgItemClick(String bgtype) {

    }

    /**
     * Analytics hook for tool taps. It is empty here, so taps record nothing unless a subclass
     * overrides it.
     */
    public void logEvent(String id) {

    }

    protected void onBgOpened() {

    }

    /**
     * Switches sizeView between its two display types; the fill button uses it.
     */
    public void redrawSize() {
        sizeView.toggleDisplayType();
    }

    /**
     * Sizes the top tool strip for eight slots, each a screen width divided by 5.5, so about five
     * and a half buttons span the screen. Example: 1080 px gives (int)(1080 / 5.5 * 8) = 1570 for
     * the strip and 196 for each button. It also makes the text and sticker layers visible.
     */
    private void layoutToolbarWidths() {
        int width = DensityUtil.screenWidth(this);
        width = (int) (width / 5.5f * 8);

        findViewById(R.id.squareTools).getLayoutParams().width = width;
        width /= 8;
        findViewById(R.id.square_fill_container).getLayoutParams().width = width;
        findViewById(R.id.square_colorfulbg_container).getLayoutParams().width = width;
        findViewById(R.id.square_adjust_container).getLayoutParams().width = width;
        findViewById(R.id.square_filter_container).getLayoutParams().width = width;
        findViewById(R.id.square_edit_container).getLayoutParams().width = width;
        findViewById(R.id.square_sticker_container).getLayoutParams().width = width;
        findViewById(R.id.square_text_container).getLayoutParams().width = width;
        textView.setVisibility(View.VISIBLE);
        stickerCanvasView.setVisibility(View.VISIBLE);
    }

    /**
     * The same sizing, applied to the eight bottom effect items.
     */
    private void layoutBottomWidths() {
        int width = DensityUtil.screenWidth(this);
        width = (int) (width / 5.5f * 8);
        findViewById(R.id.squarebar).getLayoutParams().width = width;
        width /= 8;
        findViewById(R.id.squaretool_bottom_reset).getLayoutParams().width = width;
        findViewById(R.id.squaretool_bottom_blur).getLayoutParams().width = width;
        findViewById(R.id.squaretool_bottom_mosaic).getLayoutParams().width = width;
        findViewById(R.id.squaretool_bottom_shadow).getLayoutParams().width = width;
        findViewById(R.id.squaretool_bottom_feather).getLayoutParams().width = width;
        findViewById(R.id.squaretool_bottom_dblur).getLayoutParams().width = width;
        findViewById(R.id.squaretool_bottom_tblur).getLayoutParams().width = width;
        findViewById(R.id.squaretool_bottom_overlap).getLayoutParams().width = width;
    }

    /**
     * Adds one bitmap sticker to the text view's sticker layer. It returns quietly if the text
     * view, the bitmap or the sticker view is missing. Once 8 stickers exist, it shows a toast
     * instead of adding.
     */
    protected void addSticker(Bitmap bitmap) {
        if (textView == null) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        ISShowTextStickerView textView2 = (ISShowTextStickerView) textView.getShowTextView();
        if (textView2 == null) {
            return;
        }
        if (stickerCanvasView != null) {
            stickerCanvasView.setStickerCallBack(textView2);
            textView2.setStickerCanvasView(stickerCanvasView);
            if (textView2.getStickerCount() >= 8) {
                Toast toast = Toast.makeText(SquareLibFaceActivity.this, R.string.max_sticker_toast, Toast.LENGTH_LONG);
                toast.show();
                return;
            }
            textView2.addSticker(bitmap);
        }
    }

    /**
     * Closes other bars, builds the sticker picker with the current sticker count, and slides it
     * in from the left over 300 ms. Closing slides it out the same way and clears the bars only
     * when that animation ends. Choosing stickers closes the picker and then loads them.
     */
    public void showStickerBar() {
        clearBottomBars(true);
        stickerBarView = new BrataTroNewBarView(this);
        ISShowTextStickerView textView2 = (ISShowTextStickerView) textView.getShowTextView();
        stickerCanvasView.setStickerCallBack(textView2);
        textView2.setStickerCanvasView(stickerCanvasView);
        stickerBarView.setCurStickerCount(textView2.getStickerCount());

        stickerBarView.setOnStickerNewChooseListener(new BrataTroNewBarView.OnStickerNewChooseListener() {
            @Override
            public void onClose() {
                Animation animation = new TranslateAnimation(0, -DensityUtil.screenWidth(SquareLibFaceActivity.this), 0, 0);
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        clearBottomBars(true);
                    }
                });
                stickerBarView.startAnimation(animation);
            }

            @Override
            public void onStickersChosen(List reslist) {
                onClose();

                // An empty pick, or a missing sizeView, adds nothing.
                if (reslist.size() == 0) {
                    return;
                }
                if (sizeView == null)
                    return;
                addStickersFromResources(reslist);
            }
        });

        stickerBarLayout.addView(stickerBarView);
        Animation animation = new TranslateAnimation(-DensityUtil.screenWidth(SquareLibFaceActivity.this), 0, 0, 0);
        animation.setDuration(300);
        stickerBarView.startAnimation(animation);
    }

    /**
     * Loads each chosen resource and adds it when it arrives. The 8-sticker cap is checked on each
     * load, so picking 5 with 5 already present adds 3 and shows the toast for the other 2.
     */
    private void addStickersFromResources(List reslist) {
        for (Object obj : reslist) {
            WBImageRes wBImageRes = (WBImageRes) obj;
            final int total = reslist.size();
            wBImageRes.getImageBitmap(SquareLibFaceActivity.this, new WBImageRes.ImageLoadListener() {
                @Override
                public void onImageLoadFailed() {
                    Toast toast = Toast.makeText(SquareLibFaceActivity.this, "Resource Load faile !", Toast.LENGTH_LONG);
                    toast.show();
                }

                @Override
                public void onImageLoadFinish(Bitmap bitmap) {
                    ISShowTextStickerView textView2 = (ISShowTextStickerView) textView.getShowTextView();
                    stickerCanvasView.setStickerCallBack(textView2);
                    textView2.setStickerCanvasView(stickerCanvasView);
                    if (textView2.getStickerCount() >= 8) {
                        Toast toast = Toast.makeText(SquareLibFaceActivity.this, R.string.max_sticker_toast, Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }

                    textView2.addSticker(bitmap);
                }
            });
        }
    }

    /**
     * A 200 ms slide-up that starts percent dp below the view's place, since percent is used as a
     * dp distance. Example: 95 at density 3 starts 285 px low.
     */
    protected TranslateAnimation getTranslateAnimation(int percent) {
        return getTranslateAnimation(percent, 200);
    }

    protected TranslateAnimation getTranslateAnimation(int percent, int duration) {
        int height = DensityUtil.dip2px(this, percent);

        TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Handles the multi-photo picker, recognised by result code 514. A missing intent or an empty
     * "uris" list only enables picking again. Otherwise uriList is replaced, the collage images
     * are released, and the pictures are cropped at getCollageCropSize for the number of pictures
     * the template needs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 514) {
            if (data == null) {
                canPick = true;
                return;
            }

            final List<String> list = data.getStringArrayListExtra("uris");// 获取所选的相册图片的路径
            if (list.size() <= 0) {
                canPick = true;
                return;
            }
            if (uriList == null) {
                uriList = new ArrayList();
            }
            uriList.clear();
            final List<Uri> urilist = new ArrayList<Uri>();
            for (int i = 0; i < list.size(); i++) {
                uriList.add(Uri.parse(list.get(i)));
                urilist.add(Uri.parse(list.get(i)));
            }
            if (templateView != null) {
                templateView.recycleImages();
            }
            int cropWidthHeight = getCollageCropSize(templateView.getTotalNeedBitmapCount());
            CollageCropHelper.crop(this, urilist, cropWidthHeight, new CollageCropHelper.CropListener() {
                @Override
                public void onBitmapCropStart() {
                    showProcessDialog();
                }

                @Override
                public void onBitmapCropSuccess(List finishbitmapList) {
                    if (bitmapList == null) {
                        bitmapList = new ArrayList();
                    }
                    int count = bitmapList.size();
                    if (sizeView != null) {
                        sizeView.clear();
                    }
                    recycleBitmap(sourceBitmap);
                    for (int i = 0; i < count; i++) {
                        recycleBitmap((Bitmap) bitmapList.remove(0));
                    }

                    bitmapList.clear();
                    bitmapList.addAll(finishbitmapList);
                    if (bitmapList == null || bitmapList.size() < 1) {
                        dismissProcessDialog();
                        return;
                    }
                    if (bitmapList.size() == 1) {
                        if (finishbitmapList.get(0) != null && ((Bitmap) finishbitmapList.get(0)).getWidth() > 0) {
                            templateManager = new CollageTemplateProvider(SquareLibFaceActivity.this,
                                    bitmapList.size(), ((Bitmap) finishbitmapList.get(0)).getWidth(), ((Bitmap) finishbitmapList.get(0)).getHeight());
                        } else {
                            templateManager = new CollageTemplateProvider(SquareLibFaceActivity.this, bitmapList.size());
                        }
                        if (horizonList != null) {
                            horizonList.setManager(templateManager);
                        }
                    }

                    withTemplateAndCollage();
                    dismissProcessDialog();
                    // Picking is allowed again only once the crop has ended, here or in the
                    // failure callback.
                    canPick = true;
                }

                @Override
                public void onBitmapCriopFaile() {
                    dismissProcessDialog();
                    canPick = true;
                }
            });
        }
    }

    /**
     * Opens or closes a 70 dp color strip in place of the background group bar, which is hidden
     * while the strip is open. A second call closes only the strip, through
     * clearBottomBars(false).
     */
    private void showColorGalleryView() {
        resetParentLayout();
        resetStrawable();
        blurOn = false;
        if (colorGalleryView != null) {
            colorGalleryView = null;
            clearBottomBars(false);
        } else {
            if (bgGroupBarView != null) {
                bgGroupBarView.setVisibility(View.INVISIBLE);
            }
            colorGalleryView = new ColorGalleryView(this, null);

            colorGalleryView.setFocusable(true);
            colorGalleryView.setGalleryItemSize(36, 60, 6, true);

            colorGalleryView.setListener(this);

            FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) colorGalleryView.getLayoutParams();
            if (fllp == null) {
                fllp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            fllp.height = DensityUtil.dip2px(this, 70);
            fllp.gravity = Gravity.CENTER;
            if (toolbarLayout.indexOfChild(colorGalleryView) < 0) {
                findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                toolbarLayout.addView(colorGalleryView, fllp);
                toolbarLayout.invalidate();
                toolbarLayout.requestLayout();
                resetToolbarLayout.setVisibility(View.VISIBLE);
            }
            colorGalleryView.startAnimation(getTranslateAnimation(95));
        }
    }

    /**
     * Gallery callback. It sets the picked color as the square's background and reports the label
     * "Pure color".
     */
    @Override
    public void onColorChanged(int color) {
        ColorDrawable dw = new ColorDrawable(color);
        sizeView.setSquareBackground(dw, SizeViewRename.BGType.COLOR);
        onBgItemClick("Pure color");
    }

    /**
     * Opens or closes a list of image backgrounds for the given folder name. Picks go to the
     * collage in template mode or to sizeView otherwise. The label reported is bg2, bg1 or bg3 for
     * three of the folders, and the folder name itself for the rest, for example "gradient".
     */
    private void showImageBgBarView(final String filePath) {
        resetParentLayout();
        resetStrawable();
        blurOn = false;
        if (imageBgBarView != null) {
            imageBgBarView = null;
            clearBottomBars(false);
        } else {
            if (bgGroupBarView != null) {
                bgGroupBarView.setVisibility(View.INVISIBLE);
            }
            imageBgBarView = new ImageBgBarView(this, filePath);
            imageBgBarView.setOnBgItemClickListener(new ImageBgBarView.OnBgGroupClickedListener() {
                @Override
                public void onGroupClicked(WBRes group, int index) {
                    WBImageRes wbcolor = (WBImageRes) group;
                    ImageRes2 request = new ImageRes2();
                    request.setContext(SquareLibFaceActivity.this);
                    request.setImageFileName(wbcolor.getImageFileName());
                    if (wbcolor.getImageType() == WBRes.LocationType.ASSERT) {
                        request.setImageType(WBRes.LocationType.ASSERT);
                    } else if (wbcolor.getImageType() == WBRes.LocationType.CACHE) {
                        request.setImageType(WBRes.LocationType.CACHE);
                    }
                    if (wbcolor.getFitType() == WBImageRes.FitType.TITLE) {
                        request.setScaleType(WBImageRes.FitType.TITLE);
                    } else if (wbcolor.getFitType() == WBImageRes.FitType.SCALE) {
                        request.setScaleType(WBImageRes.FitType.SCALE);
                    }
                    if (templateMode) {
                        templateView.setBackground(1, request);
                    } else {
                        blurOn = false;
                        mosaicOn = false;
                    }

                    if (!templateMode) {
                        if (sizeView != null) {
                            sizeView.setSquareBackGround(group);
                        }
                    }
                    switch (filePath) {
                        case "shengdan": {
                            onBgItemClick("bg2");
                            break;
                        }
                        case "image": {
                            onBgItemClick("bg1");
                            break;
                        }
                        case "youhua": {
                            onBgItemClick("bg3");
                            break;
                        }
                        default: {
                            onBgItemClick(filePath);
                            break;
                        }
                    }
                }
            });

            FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) imageBgBarView.getLayoutParams();
            if (fllp == null) {
                fllp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            fllp.gravity = Gravity.CENTER;
            if (toolbarLayout.indexOfChild(imageBgBarView) < 0) {
                findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
                toolbarLayout.addView(imageBgBarView, fllp);
                toolbarLayout.invalidate();
                toolbarLayout.requestLayout();
                resetToolbarLayout.setVisibility(View.VISIBLE);
            }
            imageBgBarView.startAnimation(getTranslateAnimation(95));
        }
    }

    /**
     * Prepares the hidden collage view. Cell taps sync the adjust and filter bars to the tapped
     * cell, and requests from an empty cell open the multi-photo picker. The view is sized to a
     * square of screen width, and that size is kept for later template layout.
     */
    private void initTemplateView() {
        templateView = (TemplateView) findViewById(R.id.squareCollageTemplateView);
        templateView.setVisibility(View.INVISIBLE);
        templateView.setFilterOnClickListener(new TemplateView.FilterClickListener() {
        });
        templateView.itemClickListener = new TemplateView.ItemClickCallback() {
            @Override
            public void ItemClick(View v, String tag) {
                // An open adjust bar always switches to the tapped cell's values.
                if (adjustBarView != null)
                    adjustBarView.setSquareAdjustParams(templateView.getSelView().getAdjustParams());
                // Filter sync runs only while the filter bar is open in template mode, and only
                // for a cell other than the last one synced. The bar is updated 100 ms later on
                // the main thread.
                if (!filterOpened || filterBarView == null || lastaddview == v) {
                    return;
                }
                lastaddview = v;
                Handler h = new Handler(getMainLooper());
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        filterBarView.setCurrentType(templateView.getSelView().getFilterTypeIndex());
                        filterBarView.setProgress(templateView.getSelView().getFilterTypeProgress());
                    }
                }, 100);
            }
        };
        templateView.itemLongClickListener = new TemplateView.ItemLongClickCallback() {
            @Override
            public void ItemLongClick(View v, int pos, String tag) {

            }
        };
        templateView.setRequestAddBitmapListener(new CollageLibMaskImageViewTouch.OnRequestAddBitmapListener() {
                    @Override
                    public void onAddBitmap(int viewID) {
                        // canPick blocks a second picker until the crop result arrives;
                        // onActivityResult sets it back.
                        if (canPick) {
                            canPick = false;
                            // 请求添加照片
                            int requestAddPictureCount = templateView.getTotalNeedBitmapCount();
                            Intent intent = new Intent(SquareLibFaceActivity.this, CollageMultiPhotoSelectorActivity.class);
                            intent.putExtra("RequestAddPictureCount", requestAddPictureCount);

                            // imageUri is sent as a Parcelable under this key. 514 is the same
                            // number that onActivityResult checks as the result code.
                            intent.putExtra("firstBitmapPath", imageUri);
                            startActivityForResult(intent, 514);
                        }
                    }
                }
        );

        // The collage is a square of screen width. collageWidth and collageHeight keep that size
        // for setCollageStyle.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) templateView.getLayoutParams();
        lp.width = DensityUtil.screenWidth(this);
        lp.height = DensityUtil.screenWidth(this);
        collageWidth = lp.width;
        collageHeight = lp.height;
    }

    /**
     * The picker gate. Empty results and failed crops reset it as well.
     */
    private boolean canPick = true;
    private int collageWidth = 0;
    private int collageHeight = 0;
    /**
     * The preferred collage template. When it is null, withTemplateAndCollage falls back to the
     * provider's first template.
     */
    private AssetItem templateRes = null;

    /**
     * Chooses the crop side for each collage picture from the heap limit l in MB and the picture
     * count. Counts 1 to 9 use fixed tiers; at l = 256, counts 1-2 get 1920, 3-4 get 1600, 5-7 get
     * 1440 and 8-9 get 1080. Counts 8 and 9 compare with a strict greater-than, so exactly 256
     * falls to 1080. Other counts use the formula below.
     */
    public int getCollageCropSize(int count) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int l = activityManager.getMemoryClass();

        // l * 1024 * 1024 divided by 8, then by 4, then by count + 2, with the square root rounded
        // up. Example: l = 256 and count 10 give ceil(sqrt(699050)) = 837.
        int cropSize = (int) (Math.ceil(Math.sqrt(l * 1024 * 1024 / 8 / 4 / (count + 2))));
        switch (count) {
            case 1: {
                if (l >= 256)
                    return 1920;
                if (l >= 128)
                    return 1600;
                if (l >= 64)
                    return 1280;
                if (l >= 32)
                    return 960;
                return 800;
            }
            case 2:
                if (l >= 256)
                    return 1920;
                if (l >= 128)
                    return 1600;
                if (l >= 64)
                    return 1280;
                if (l >= 32)
                    return 960;
                return 800;
            case 3:
                if (l >= 384)
                    return 1920;
                if (l >= 256)
                    return 1600;
                if (l >= 128)
                    return 1280;
                if (l >= 64)
                    return 1080;
                if (l >= 32)
                    return 800;
                return 600;
            case 4:
                if (l >= 384)
                    return 1920;
                if (l >= 256)
                    return 1600;
                if (l >= 128)
                    return 1280;
                if (l >= 64)
                    return 1080;
                if (l >= 32)
                    return 800;
                return 500;
            case 5:
            case 6:
            case 7:
                if (l >= 384)
                    return 1920;
                if (l >= 256)
                    return 1440;
                if (l >= 128)
                    return 1200;
                if (l >= 64)
                    return 1080;
                if (l >= 32)
                    return 800;
                return 500;
            case 8:
            case 9:
                if (l > 384)
                    return 1600;
                if (l > 256)
                    return 1280;
                if (l > 128)
                    return 1080;
                if (l > 64)
                    return 800;
                if (l > 32)
                    return 480;
                return 360;
            default:
                return cropSize;
        }
    }

    private void recycleBitmap(Bitmap bitmap) {
    }

    /**
     * Marks an effect as in use and clears any effects that exclude it.
     */
    private void markEffect(UsedEffectType type) {
        markEffect(type, true);
    }

    // Background effects (1, 5, 6, 8, 10) exclude each other, as do shadow (7) and transparency (11)
    private void markEffect(UsedEffectType type, boolean used) {
        // Slots follow the enum order shifted down by one, so ADJUSTEFFECT is 0 and FILTEREFFECT
        // is 12; slots 13 and 14 are never written here. CLEANALLEFFECT clears all 15. Passing
        // used = false clears only the given slot. Example: marking blur after mosaic sets slot 5
        // and clears slot 10.
        switch (type) {
            case CLEANALLEFFECT:
                for (int i = 0; i < effectFlags.length; i++) {
                    effectFlags[i] = false;
                }
                return;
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
            default:
                break;
        }
    }

    /**
     * Effect kinds tracked in effectFlags. CLEANALLEFFECT resets every slot instead of naming one.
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
        FILTEREFFECT
    }
}
