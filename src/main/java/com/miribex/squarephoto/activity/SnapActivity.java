/*
 * Edits one photo into a square poster, or switches to a multi-photo collage, then renders the
 * result, saves it and opens a share screen. onCreate crops the photo named in the intent, and
 * setSourceBitmap hands it to pictureView. Once a template other than index 0 is chosen, the
 * collageMode flag sends every tool callback to collageView instead of pictureView. Each tool
 * button builds a panel inside toolbarLayout, and closeToolPanel releases all panels and nulls
 * their fields, so the next click always builds a fresh panel. Tag (snap) text is typed in an
 * EditText and kept by dragSnapView, which draws the tags onto the output just before it is saved.
 */
package com.miribex.squarephoto.activity;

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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.squarephoto.R;
import com.miribex.fotocollage.activity.ShareActivity;
import com.miribex.squarephoto.application.SquareMakerApplication;
import com.miribex.libfacesnap.collage.CollageLibMaskImageViewTouch;
import com.miribex.squarephoto.collage.CollageMultiPhotoSelectorActivity;
import com.miribex.squarephoto.collage.ViewTemplateHorizonList;
import com.miribex.libfacesnap.collage.adjust.ViewTemplateAdjust;
import com.miribex.libfacesnap.collage.view.TemplateView;
import com.miribex.libfacesnap.countdowntimer.view.ShowMessage;
import com.miribex.libfacesnap.snap.DragSnapView;
import com.miribex.libfacesnap.snap.KeyboardLayout;
import com.miribex.libfacesnap.snap.TagNewBarView;
import com.miribex.squarephoto.square.adjust.SquareAdjustBarView;
import com.miribex.squarephoto.square.bg.SquareBgBarNewView;
import com.miribex.squarephoto.square.bg.SquareBgGroupBarNewView;
import com.miribex.squarephoto.square.filter.SquareFilterBarView2;
import com.miribex.squarephoto.square.sticker.ViewStickerBar;
import com.miribex.libfacesnap.view.SizeViewRename;
import com.miribex.libfacesnap.view.SizeViewRename.BGType;
import com.miribex.libfacesnap.widget.SquareBar;
import com.miribex.libfacesnap.widget.SquareBar.SquareBarItem;
import com.miribex.squarephoto.widget.SquareBorderBarView;
import com.miribex.squarephoto.widget.SquareEditBarView;
import com.miribex.libfacesquare.view.ISInstaTextView;
import com.miribex.libfacesnap.widget.label.ISShowTextStickerView;

import adjustfilter.FilterParam;
import adjust.AdjustParams;
import appinit.AppInitializer;
import bitmaputil.AssetBitmapLoader;
import bitmaputil.BitmapScaler;
import collagecrop.CollageCropHelper;
import colorpicker.ColorChangeListener;
import config.AppConfig;
import config.ImageStats;
import com.miribex.face.squarephoto.libcollage.AppSysConfig;
import o2.BitmapCropper;
import o2.CropCallback;
import filtercallback.FilterCallback;
import filterfactory.FilterApplier;
import filtergroup.FilterGroup;
import filterres.FilterResource;
import org.obvivex.lib.widget.colorart.ColorArt;
import res.ImageRes2;
import app.core.Analytics;
import bitmapsave.BitmapSaver;
import bitmapsave.SaveCallback;
import collage.layout.CollageTemplateProvider;
import asset.AssetItem;
import util.DensityUtil;
import storage.EffectStorage;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instatextview.textview.ShowTextStickerView;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

public class SnapActivity extends FragmentActivityTemplate implements ColorChangeListener {

	/**
	 * Names the effects recorded by setEffectState; each constant maps to a fixed slot of
	 * effectStates, except CLEANALLEFFECT, which clears every slot.
	 */
	enum UsedEffectType {
		CLEANALLEFFECT, ADJUSTEFFECT, COLORFULBACKGROUNDEFFECT, EDITEFFECT, FILLSCALEEFFECT, FRAMEEFFECT, FROSTEDGLASSEFFECT, GRADIENTEFFECT, SHADOWNEFFECT, STRAWEFFECT, TEXTEFFECT, MOSAICEFFECT, TRANSPARENT, FILTEREFFECT
	}

	/**
	 * Fifteen flags written through setEffectState; its cases write slots 0 to 12, and slots 13
	 * and 14 only ever change through CLEANALLEFFECT.
	 */
	boolean effectStates[] = new boolean[15];
	/**
	 * Image picked in the previous screen; it is also sent to the photo selector as
	 * firstBitmapPath and used to reload the single photo after leaving collage mode.
	 */
	private Uri selectedUri;
	/**
	 * Cropped single photo. Results from other screens replace it in onActivityResult, and the old
	 * bitmap is recycled first.
	 */
	private Bitmap sourceBitmap;
	/**
	 * Render being saved; it is recycled before each new render and again once the save callback
	 * returns.
	 */
	private Bitmap outputBitmap;
	/**
	 * Preview image for the filter bar, loaded from assets and reloaded whenever it is found
	 * recycled.
	 */
	private Bitmap filterBitmap;

	/**
	 * Cleared by clearStrawState together with the strawable flag of both image views.
	 */
	boolean strawEnabled = false;
	private SquareBorderBarView borderBarView;
	private SquareBgBarNewView bgBarView;
	private SquareBgGroupBarNewView bgGroupBarView;
	/**
	 * Overlay shown while a tool panel is open; tapping it calls closeToolPanel(true).
	 */
	private FrameLayout resetToolbar;
	private FrameLayout toolbarLayout;
	private FrameLayout colorBarLayout;
	private SquareEditBarView editBarView;
	private ViewStickerBar stickerBarView;
	private SquareBar squareBar;
	private SquareAdjustBarView adjustBarView;
	private ViewTemplateHorizonList templateListView;
	/**
	 * Last filter picked in either mode. filterIndex and filterProgress (0 to 100) are stored only
	 * in single mode, so reopening the bar restores its position and strength.
	 */
	private FilterResource gpuFilterRes = null;
	private int filterIndex = 0;
	private int filterProgress = 100;

	private SquareFilterBarView2 filterBarView;
	private SeekBar seekBar;
	private SizeViewRename pictureView;
	private ViewTemplateAdjust templateAdjustView;

	/**
	 * Adjust values for the single photo; in collage mode each selected cell supplies its own
	 * AdjustParams instead.
	 */
	private AdjustParams adjustParams = new AdjustParams();
	/**
	 * URIs of the pictures in use. The 0x202 result replaces the whole list with the picker's
	 * choice.
	 */
	private List imageList;
	/**
	 * Bitmaps handed to collageView. Entries removed from it are recycled, so a bitmap here must
	 * not still be needed elsewhere.
	 */
	private List collageBitmaps = new ArrayList<>();
	/**
	 * Both are set to the screen width in initCollageView and again in onCreate, which keeps the
	 * collage square.
	 */
	private int collageWidth = 0;
	private int collageHeight = 0;
	/**
	 * Set true when a template with index other than 0 is picked, and false when index 0 is picked
	 * again; most handlers branch on it.
	 */
	private boolean collageMode = false;
	private CollageTemplateProvider templateManager;

	/**
	 * Last chosen template and its list position; withTemplateAndCollage falls back to the
	 * provider's first entry when no template has been chosen.
	 */
	private AssetItem templateRes = null;
	private int templateIndex = 0;
	private TemplateView collageView;

	/**
	 * Set when the filter bar opens in collage mode and cleared by closeToolPanel; while true,
	 * tapping a collage cell syncs the bar to that cell.
	 */
	private boolean filterReady = false;
	/**
	 * Cell the filter bar was last synced to, so tapping the same cell again does nothing.
	 */
	private View lastFilterView = null;
	/**
	 * Background effect flags for the single photo; the squareBar handler clears the conflicting
	 * ones when one is turned on.
	 */
	private boolean blurEnabled = false;
	private boolean mosaicEnabled = false;
	private boolean shadowEnabled = false;
	private boolean featherEnabled = false;

	private boolean dblurEnabled = false;
	private boolean tblurEnabled = false;
	private boolean overlapEnabled = false;

	/**
	 * Collage counterparts of the flags above, kept separately so switching modes does not mix the
	 * two sets.
	 */
	private boolean blurCollageEnabled = false;
	private boolean mosaicCollageEnabled = false;
	private boolean shadowCollageEnabled = false;

	private boolean tiltCollageEnabled = false;
	private boolean overlapCollageEnabled = false;

	/**
	 * Set by result code 0x101 and cleared in onResume.
	 */
	private boolean resultReturned = false;
	/**
	 * Also set when the source is not square and after the first blur or mosaic, so the 0.98
	 * shrink in those handlers runs at most once.
	 */
	private boolean needsRescale = false; // edit state: scale controls
	private int picContentHeight = 0;

	/**
	 * Shared by both modes; zoom in and zoom out change it in steps of 1.1 and 0.9.
	 */
	private float zoomScale = 1.0f; // current zoom level
	private boolean pendingSave = false;

	/**
	 * One-time hint image. Its bitmap is recycled and the view removed when it is tapped.
	 */
	ImageView promptImageView;
	Bitmap promptBitmap = null;

	/**
	 * Text overlay; on share, its result bitmap is stretched over the poster.
	 */
	private ISInstaTextView instaTextView;
	/**
	 * Adjust filter chain built in initView with a single FilterParam(0f) and handed to every
	 * adjust bar.
	 */
	private FilterGroup filterGroup;
	private StickerCanvasView stickerCanvasView;

	private ShowMessage showMessageView;

	/**
	 * Shows a short message at text size 72, passing 500 and 1000 through to setMessage; the
	 * filter bar uses it to show the strength number while the slider moves.
	 */
	private void showTextMessage(String message) {
		showMessageView.setTextSize(72);
		showMessageView.setMessage(message, 500, 1000);
		showMessageView.setBackgroundResource(R.drawable.show_message_view);
		showMessageView.display();
	}

	/**
	 * Mirrors the fill button's selected state; it is toggled only outside collage mode.
	 */
	boolean fillEnabled = false;

	/**
	 * Finds and wires every view, sizes the square picture area and the overlays over it, and sets
	 * up the background slider. It must run after setContentView, and onCreate calls it before
	 * initTagViews.
	 */
	private void initView() {
		filterBitmap = AssetBitmapLoader.load(getResources(), "filter/filter.jpg");

		resetToolbar = (FrameLayout) findViewById(R.id.square_resettoolbar);
		// Tapping outside an open panel closes it; the first tap may only close the template
		// adjust strip, as closeToolPanel explains.
		resetToolbar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeToolPanel(true);
			}
		});

		findViewById(R.id.square_back).setOnClickListener(new BackClickListener());
		findViewById(R.id.square_share).setOnClickListener(new ShareClickListener());
		// Fill is ignored in collage mode; otherwise it flips both the icon selection and
		// pictureView's display type, so the two stay in step.
		findViewById(R.id.square_fill_container).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (collageMode) {
					return;
				}
				if (fillEnabled) {
					findViewById(R.id.square_fill).setSelected(false);
					fillEnabled = false;
				} else {
					findViewById(R.id.square_fill).setSelected(true);
					fillEnabled = true;
				}
				pictureView.toggleDisplayType();
			}
		});

		findViewById(R.id.square_colorfulbg_container).setOnClickListener(new BgGroupClickListener());
		findViewById(R.id.square_edit_container).setOnClickListener(new EditClickListener());
		findViewById(R.id.square_filter_container).setOnClickListener(new FilterClickListener());
		findViewById(R.id.square_adjust_container).setOnClickListener(new AdjustClickListener());
		findViewById(R.id.square_collage_container).setOnClickListener(new CollageClickListener());
		findViewById(R.id.square_sticker_container).setOnClickListener(new StickerClickListener());
		findViewById(R.id.square_text_container).setOnClickListener(new TextClickListener());
		// Passing false to showTagBar clears any previous tag text before the bar opens.
		findViewById(R.id.square_snap_container).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				clearBarSelection();
				findViewById(R.id.square_snap).setSelected(true);

				showTagBar(false);
			}
		});

		// The effect tab only reveals squareBar; clearBarSelection hides it again.
		findViewById(R.id.square_effect_container).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				clearBarSelection();
				findViewById(R.id.square_effect).setSelected(true);
				squareBar.setVisibility(View.VISIBLE);
			}
		});

		squareBar = (SquareBar) findViewById(R.id.squarebar);
		// Every item is tested by its own if block, but item equals one constant, so one block
		// runs per call.
		squareBar.setClickListener(new SquareBar.SquareBarListener() {
			@Override
			public void onItemSelected(SquareBarItem item, int level) {
				// Reset puts back a white background in the current mode and clears every
				// background flag of both modes.
				if (item == SquareBarItem.Reset) {
					if (collageMode) {
						collageView.resetBackground();
						collageView.setBackgroundColor(Color.WHITE);
					} else {
						clearStrawState();

						ColorDrawable color = new ColorDrawable(Color.WHITE);
						pictureView.backgroundColor = Color.WHITE;
						pictureView.setSquareBackground(color, BGType.COLOR);

					}
					blurEnabled = false;
					mosaicEnabled = false;
					shadowEnabled = false;
					featherEnabled = false;
					dblurEnabled = false;
					tblurEnabled = false;
					overlapEnabled = false;

					blurCollageEnabled = false;
					mosaicCollageEnabled = false;
					shadowCollageEnabled = false;

					tiltCollageEnabled = false;
					overlapCollageEnabled = false;
				}

				if (item == SquareBarItem.Blur) {
					// In collage mode, turning blur on clears the other collage background flags
					// and starts at strength 0.2; turning it off restores plain white.
					if (collageMode) {
						if (!blurCollageEnabled) {
							blurCollageEnabled = true;

							mosaicCollageEnabled = false;
							tiltCollageEnabled = false;
							overlapCollageEnabled = false;

							if (collageView != null) {
								collageView.setBlurBackground(0.2f);
							}
						} else {
							blurCollageEnabled = false;

							collageView.resetBackground();
							collageView.setBackgroundColor(Color.WHITE);
						}
					} else {
						// Turning blur on clears mosaic and both directional blurs, records
						// FROSTEDGLASSEFFECT and sets strength 0.2. The slider is set to 20 so it
						// matches: 20 / 100 = 0.2 in onStopTrackingTouch.
						if (!blurEnabled) {
							blurEnabled = true;

							mosaicEnabled = false;

							dblurEnabled = false;
							tblurEnabled = false;
							applyEffect(UsedEffectType.FROSTEDGLASSEFFECT);
							// Skipped when needsRescale is already true, which covers any
							// non-square source and any earlier blur or mosaic.
							if (!needsRescale) {
								pictureView.setZoom(0.98f);

								needsRescale = true;
							}
							strawEnabled = false;

							if (pictureView != null) {
								pictureView.setBlurBackground(0.2f);
							}

							seekBar.setMax(100);
							seekBar.setProgress(20);

						} else {
							blurEnabled = false;

							// Turning blur off clears the straw state and restores white in both
							// the view field and its background drawable.
							clearStrawState();
							ColorDrawable color = new ColorDrawable(Color.WHITE);
							pictureView.backgroundColor = Color.WHITE;
							pictureView.setSquareBackground(color, BGType.COLOR);
						}
						// The slider shows in single mode whether blur was turned on or off.
						seekBar.setVisibility(View.VISIBLE);
						seekBar.invalidate();
					}
				}

				if (item == SquareBarItem.Mosaic) {
					if (collageMode) {
						// Collage mosaic clears the other collage background flags and starts at
						// size 4, the value the slider gives at progress 1: (1 + 1) × 2.
						if (!mosaicCollageEnabled) {
							mosaicCollageEnabled = true;

							blurCollageEnabled = false;
							tiltCollageEnabled = false;
							overlapCollageEnabled = false;

							if (collageMode && collageView != null) {
								collageView.setMosicBackground(4);
							}
						} else {
							mosaicCollageEnabled = false;

							collageView.resetBackground();
							collageView.setBackgroundColor(Color.WHITE);
						}
					} else {
						// Single-photo mosaic clears blur and both directional blurs, shrinks once
						// like blur, sets size 4 and records MOSAICEFFECT, which clears the other
						// background slots.
						if (!mosaicEnabled) {
							mosaicEnabled = true;

							blurEnabled = false;

							dblurEnabled = false;
							tblurEnabled = false;

							if (!needsRescale) {
								pictureView.setZoom(0.98f);

								needsRescale = true;
							}

							if (pictureView != null) {
								pictureView.setMosaicBackground(4);
							}

							applyEffect(UsedEffectType.MOSAICEFFECT);
						} else {
							mosaicEnabled = false;

							clearStrawState();
							ColorDrawable color = new ColorDrawable(Color.WHITE);
							pictureView.backgroundColor = Color.WHITE;
							pictureView.setSquareBackground(color, BGType.COLOR);
						}
					}
				}

				if (item == SquareBarItem.Shadow) {
					// In collage mode shadow is a plain on/off. In single mode shadow, feather and
					// overlap exclude each other; shadow uses size 15 when on and 0 when off.
					if (collageMode) {
						if (!shadowCollageEnabled) {
							shadowCollageEnabled = true;
							collageView.setShadow(true);
						} else {
							shadowCollageEnabled = false;
							collageView.setShadow(false);
						}
					} else {
						if (!shadowEnabled) {
							shadowEnabled = true;
							featherEnabled = false;
							overlapEnabled = false;

							pictureView.setShadow(15);
							pictureView.setFeatherBitmap(false);
							pictureView.setOverlapping(false);
						} else {
							shadowEnabled = false;
							pictureView.setShadow(0);
						}
					}
				}

				// Feather exists only in single mode; turning it on sets the shadow to 0 and turns
				// overlap off first.
				if (item == SquareBarItem.Feather && !collageMode) {
					if (!featherEnabled) {
						featherEnabled = true;
						shadowEnabled = false;
						overlapEnabled = false;
						pictureView.setShadow(0);
						pictureView.setOverlapping(false);

						pictureView.setFeatherBitmap(true);
					} else {
						featherEnabled = false;
						pictureView.setFeatherBitmap(false);
					}
				}

				// The two directional blurs exclude each other. Turning one on also clears the
				// blur and mosaic flags, and only the pictureView call for the chosen blur runs.
				if (item == SquareBarItem.Dblur && !collageMode) {
					if (!dblurEnabled) {
						dblurEnabled = true;
						tblurEnabled = false;
						blurEnabled = false;
						mosaicEnabled = false;

						pictureView.setDblur(true);
					} else {
						dblurEnabled = false;
						pictureView.setDblur(false);
					}
				}

				if (item == SquareBarItem.Tblur && !collageMode) {
					if (!tblurEnabled) {
						dblurEnabled = false;
						tblurEnabled = true;
						blurEnabled = false;
						mosaicEnabled = false;

						pictureView.setTblur(true);
					} else {
						tblurEnabled = false;
						pictureView.setTblur(false);
					}
				}

				// Overlap turns the shadow to 0 and feather off before turning itself on, the same
				// exclusion used by shadow and feather.
				if (item == SquareBarItem.Overlap && !collageMode) {
					if (!overlapEnabled) {
						overlapEnabled = true;
						shadowEnabled = false;
						featherEnabled = false;

						pictureView.setShadow(0);
						pictureView.setFeatherBitmap(false);
						pictureView.setOverlapping(true);
					} else {
						overlapEnabled = false;
						pictureView.setOverlapping(false);
					}
				}
			}
		});

		// Hidden until the effect tab is tapped.
		squareBar.setVisibility(View.INVISIBLE);
		colorBarLayout = (FrameLayout) findViewById(R.id.square_color_bar);
		toolbarLayout = (FrameLayout) findViewById(R.id.square_toolbar);
		instaTextView = (ISInstaTextView) findViewById(R.id.square_instatextview);

		AppInitializer.init(this);

		// square picture area
		int width = DensityUtil.screenWidth(this);
		// Picture area height is the screen height minus 260dp, but never less than the screen
		// width. At 1080×1800 px and density 3, 1800 − 780 = 1020, so it is raised to 1080.
		int height = DensityUtil.screenHeight(this) - DensityUtil.dpToPx(this, 260);
		if (height <= width) {
			height = width;
		}

		findViewById(R.id.square_pic_content).getLayoutParams().height = height;
		picContentHeight = height;
		findViewById(R.id.squareImageView).getLayoutParams().height = width;
		// Top of the square inside the area: 50dp plus half the vertical slack. At 1080×2160 and
		// density 3 the area is 1380, so ttop = 150 + 150 = 300, and the text box is (0, 300,
		// 1080, 1380).
		int ttop = DensityUtil.dpToPx(this, 50) + (picContentHeight - width) / 2;
		instaTextView.setTextSize(new RectF(0, ttop, width, ttop + width));
		findViewById(R.id.squareImageView).requestLayout();

		//sticker
		stickerCanvasView = (StickerCanvasView) findViewById(R.id.sticker_canvas_view);
		// The sticker canvas is sized to the same square as the picture.
		stickerCanvasView.setup();
		stickerCanvasView.getLayoutParams().width = width;
		stickerCanvasView.getLayoutParams().height = width;

		//sticker touch
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.square_top_touch_view).getLayoutParams();

		// The touch overlay covers the square exactly; its listener returns false, so it does not
		// consume touches and the views beneath still get them.
		params.width = width;
		params.height = width;
		params.topMargin = ttop;
		findViewById(R.id.square_top_touch_view).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}

		});

		pictureView = (SizeViewRename) findViewById(R.id.squareImageView);
		pictureView.setSizeRotationEnable(true);
		pictureView.setSizeScaleEnable(true);
		// One neutral FilterParam seeds the adjust chain that later adjust bars edit.
		List liteParams = new LinkedList();
		liteParams.add(new FilterParam(0f));
		filterGroup = new FilterGroup(liteParams);

		initCollageView();
		showMessageView = (ShowMessage) findViewById(R.id.show_message);

		// The URI list is created only if nothing has filled it yet.
		if (imageList == null) {
			imageList = new ArrayList<Uri>();
		}

		blurEnabled = false;
		shadowEnabled = false;

		strawEnabled = false;

		needsRescale = false;

		Analytics.logEvent(this, "background");

		layoutToolbarWidths();

		seekBar = (SeekBar) findViewById(R.id.square_seekBar);
		// Range 0 to 100, starting at 50; effects are applied only when the finger is lifted, not
		// while dragging.
		seekBar.setMax(100);
		seekBar.setProgress(50);
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Blur takes precedence. In either mode its strength is progress / 100, so 35
				// becomes 0.35.
				int value = seekBar.getProgress();
				if (blurEnabled) {
					if (collageMode) {
						if (collageView != null) {
							float bvalue = value / 100.000f;
							collageView.setBlurBackground(bvalue);
						}
					} else {
						float bvalue = value / 100.000f;
						if (pictureView != null) {
							pictureView.setBlurBackground(bvalue);
						}
					}
				} else if (collageMode || mosaicEnabled) {
					if (collageMode) {
						if (collageView != null) {
							// Mosaic size is (progress + 1) × 2, from 2 at progress 0 to 202 at
							// 100. In collage mode every state without blur lands in this branch.
							collageView.setMosicBackground((value + 1) * 2);
						}
					} else {
						// Single mode reaches the mosaic branch only while mosaic is on; progress
						// 10 gives size (10 + 1) × 2 = 22.
						if (pictureView != null) {
							pictureView.setMosaicBackground((value + 1) * 2);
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
	 * Prepares the collage view, hidden until a template is chosen: cell tap and add-photo
	 * callbacks, and a square size equal to the screen width.
	 */
	private void initCollageView() {
		collageView = (TemplateView) findViewById(R.id.squareCollageTemplateView);
		collageView.setVisibility(View.INVISIBLE);

		collageView.setFilterOnClickListener(new TemplateView.FilterClickListener() {

		});

		// On each cell tap the open adjust bar shows that cell's values. If the filter bar is open
		// and the cell changed, the bar is updated with that cell's filter index and strength,
		// posted 100 ms later on the main looper.
		collageView.itemClickListener = new TemplateView.ItemClickCallback() {
			@Override
			public void ItemClick(View v, String tag) {
				if (adjustBarView != null) {
					adjustBarView.setSquareAdjustParams(collageView.getSelView().getAdjustParams());
				}

				if (filterReady && filterBarView != null) {
					if (lastFilterView != v) {
						lastFilterView = v;

						Handler handler = new Handler(getMainLooper());
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								filterBarView.setCurrentType(collageView.getSelView().getFilterTypeIndex());
								filterBarView.setProgress(collageView.getSelView().getFilterTypeProgress());
							}
						}, 100);

					}
				}
			}
		};

		collageView.itemLongClickListener = new TemplateView.ItemLongClickCallback() {
			@Override
			public void ItemLongClick(View v, int pos, String tag) {
			}
		};

		// An empty cell asks for photos: the selector gets the total count the template needs and
		// the first photo's URI. onActivityResult handles the reply in its 0x202 branch, which
		// tests the result code.
		collageView.setRequestAddBitmapListener(new CollageLibMaskImageViewTouch.OnRequestAddBitmapListener() {
			@Override
			public void onAddBitmap(int index) {
				int collageMaxNumber = collageView.getTotalNeedBitmapCount();
				Intent intent = new Intent(SnapActivity.this, CollageMultiPhotoSelectorActivity.class);
				intent.putExtra("RequestAddPictureCount", collageMaxNumber);
				intent.putExtra("firstBitmapPath", selectedUri);
				startActivityForResult(intent, 0x202);

			}
		});

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collageView.getLayoutParams();
		params.width = DensityUtil.screenWidth(this);
		params.height = DensityUtil.screenWidth(this);
		collageWidth = params.width;
		collageHeight = params.height;
	}

	/**
	 * Picks the crop edge length from the app memory class in MB. 48 or less gives 800. Otherwise
	 * sqrt(memory × 0.125 / 6 × 1024²): 64 MB gives sqrt(1,398,101) ≈ 1182.
	 */
	public static int getImageQuality(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int maxMemory = am.getMemoryClass();

		if (maxMemory <= 48) {
			return 800;
		}

		int capacity = 6;
		double size = Math.sqrt(maxMemory * 0.125f / capacity * 1024 * 1024);

		// Android 8.0 and later
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android 8.0 the cap is 1440, and 1280 below it; 256 MB would give about 2364,
			// so it is capped.
			int max = 1440;
			if (size > max) {
				size = max;
			}
			return (int) size;
		}

		int max = 1280;
		if (size > max) {
			size = max;
		}

		return (int) size;
	}

	@Override
	public void onColorChanged(int color) {
		ColorDrawable colorDrawable = new ColorDrawable(color);
		pictureView.setSquareBackground(colorDrawable, BGType.COLOR);
	}

	/**
	 * Slides a panel up from startY dp below its place to its place, over 200 ms unless a duration
	 * is given.
	 */
	private TranslateAnimation getTranslateAnimation(int startY) {
		return getTranslateAnimation(startY, 200);
	}

	private TranslateAnimation getTranslateAnimation(int startY, int duration) {
		int startDpY = DensityUtil.dpToPx(this, startY);
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, startDpY, 0);
		translateAnimation.setDuration(duration);
		return translateAnimation;
	}

	/**
	 * Accepts null and already-recycled bitmaps, so callers can pass fields without checking them.
	 */
	private void recycleBitmap(Bitmap mBitmap) {
		if (mBitmap == null) {
			return;
		}
		if (!mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
	}

	/**
	 * Returns the longer side of the image, or -1 when no file path can be found for the URI. Only
	 * the header is decoded, so no pixel memory is used.
	 */
	private int getUriMaxSize(Uri uri) {
		String path = null;

		if (uri != null) {
			String scheme = uri.getScheme();
			if (scheme != null) {
				if (scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
					path = uri.toString().substring(7);
				} else if (scheme.equalsIgnoreCase(ContentResolver.SCHEME_CONTENT)) {
					String uriString = uri.toString();
					String mediaId = null;
					int start = 0;
					// the media id is the last path segment
					for (int end = 0; (end = uriString.indexOf('/', start)) >= 0; start = end + 1) {
						mediaId = uriString.substring(end + 1);
					}

					if (mediaId != null) {
						try {
							ImageMediaItem item = getMediaItemById(Integer.parseInt(mediaId));
							if (item != null) {
								path = item.getPath();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}
		}

		if (path == null) {
			return -1;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds, decodeFile returns no bitmap and only fills outWidth and
		// outHeight; recycleBitmap accepts the null.
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		int width = options.outWidth;
		int height = options.outHeight;
		recycleBitmap(bitmap);

		return (width > height) ? width : height;
	}

	/**
	 * Reloads the single photo at a limited size. A null URI or a size lookup that fails shows the
	 * load-failure toast and finishes the activity.
	 */
	private void loadImage(Uri uri) {
		if (uri == null) {
			Toast.makeText(this, getResources().getString(R.string.loadPicFailure), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		showProcessDialog();

		int size = getUriMaxSize(uri);

		if (size == -1) { // fail to get image info
			dismissProcessDialog();
			Toast.makeText(this, getResources().getString(R.string.loadPicFailure), Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// Large images are capped at 1200 on high-memory devices and 960 otherwise, and small
			// ones raised to 300. A 4000 px photo on an ordinary device is decoded at 960.
			if (size > 1200) {
				if (SquareMakerApplication.isHighMemoryDevice) {
					size = 1200;
				} else {
					size = 960;
				}
			} else if (size < 300) {
				size = 300;
			}
			decodeSourceImage(uri, size);
		}
	}

	/**
	 * Unlike setSourceBitmap, this callback does not add the bitmap to collageBitmaps or
	 * imageList; a null or recycled result finishes the activity.
	 */
	private void decodeSourceImage(Uri uri, int size) {
		BitmapCropper.crop(this, uri, size, new CropCallback() {
			@Override
			public void onBitmapCropFinish(Bitmap bitmap) {
				dismissProcessDialog();

				Log.i("SquareMaker", "Reload Src Bitmap");
				sourceBitmap = bitmap;
				if (sourceBitmap == null || sourceBitmap.isRecycled()) {
					finish();
				} else {
					pictureView.setPictureImageBitmap(sourceBitmap, false);
					if (sourceBitmap.getWidth() != sourceBitmap.getHeight()) {
						needsRescale = true;
					}
				}
			}
		});
	}

	/**
	 * Stores and shows the first cropped photo, marks it for rescale if it is not square, and
	 * records it as the first collage bitmap and its URI in imageList once. A null or recycled
	 * bitmap is still assigned to the field, but nothing else happens.
	 */
	private void setSourceBitmap(Bitmap bitmap) {
		sourceBitmap = bitmap;
		if (bitmap != null && !bitmap.isRecycled()) {
			pictureView.setPictureImageBitmap(sourceBitmap);
			if (sourceBitmap.getWidth() != sourceBitmap.getHeight()) {
				needsRescale = true;
			}
			if (collageBitmaps == null) {
				collageBitmaps = new ArrayList<>();
			}
			collageBitmaps.add(sourceBitmap);
			if (imageList == null) {
				imageList = new ArrayList<Uri>();
			}
			if (!imageList.contains(selectedUri)) {
				imageList.add(selectedUri);
			}
		}
	}

	private void resetEditState() {
	}

	/**
	 * Lays out the collage with the chosen template, or the first one from a fresh provider. It
	 * does nothing unless a template exists and there is at least one bitmap.
	 */
	private void withTemplateAndCollage() {

		AssetItem res = templateRes;
		if (res == null) {
			if (templateManager == null) {
				templateManager = new CollageTemplateProvider(this, 1);
			}
			res = templateManager.getRes(0);
		}
		if (res == null) {
			HashMap parameters = new HashMap();
			String id = "TemplateResIsNull_" + collageBitmaps.size();
			parameters.put("TemplateResIsNull", id);
		}

		if (res != null && collageBitmaps.size() > 0) {
			// collageCount is set before setCollageStyle, and the style before the images are
			// handed over.
			collageView.collageCount = collageBitmaps.size();
			collageView.setCollageStyle(res, collageHeight, collageWidth);
			collageView.setBitmapList(collageBitmaps);
			collageView.setCollageImages(collageBitmaps, true);
		}
	}

	private void applyEffect(UsedEffectType effectType) {
		setEffectState(effectType, true);
	}

	/**
	 * Slots 1, 5, 6, 8 and 10 are background effects that exclude each other when one is set;
	 * slots 7 and 11 exclude each other too. Clearing (add false) touches only the named slot.
	 * applyEffect(MOSAICEFFECT) sets slot 10 and clears 1, 5, 6 and 8.
	 */
	private void setEffectState(UsedEffectType effectType, boolean add) {
		switch (effectType) {
			case ADJUSTEFFECT:
				effectStates[0] = add;
				break;
			case COLORFULBACKGROUNDEFFECT:
				effectStates[1] = add;
				if (add) {
					effectStates[5] = false;
					effectStates[6] = false;
					effectStates[8] = false;
					effectStates[10] = false;
				}
				break;
			case EDITEFFECT:
				effectStates[2] = add;
				break;
			case FILLSCALEEFFECT:
				effectStates[3] = add;
				break;
			case FRAMEEFFECT:
				effectStates[4] = add;
				break;
			case FROSTEDGLASSEFFECT:
				effectStates[5] = add;
				if (add) {
					effectStates[1] = false;
					effectStates[6] = false;
					effectStates[8] = false;
					effectStates[10] = false;
				}
				break;
			case GRADIENTEFFECT:
				effectStates[6] = add;
				if (add) {
					effectStates[1] = false;
					effectStates[5] = false;
					effectStates[8] = false;
					effectStates[10] = false;
				}
				break;
			case SHADOWNEFFECT:
				effectStates[7] = add;
				if (add) {
					effectStates[11] = false;
				}
				break;

			case STRAWEFFECT:
				effectStates[8] = add;
				if (add) {
					effectStates[1] = false;
					effectStates[5] = false;
					effectStates[6] = false;
					effectStates[10] = false;
				}
				break;
			case TEXTEFFECT:
				effectStates[9] = add;
				break;

			case MOSAICEFFECT:
				effectStates[10] = add;
				if (add) {
					effectStates[1] = false;
					effectStates[5] = false;
					effectStates[6] = false;
					effectStates[8] = false;
				}
				break;

			case TRANSPARENT:
				effectStates[11] = add;
				if (add) {
					effectStates[7] = false;
				}
				break;
			case CLEANALLEFFECT:
				for (int i = 0; i < effectStates.length; i++) {
					effectStates[i] = false;
				}
				break;
			case FILTEREFFECT:
				effectStates[12] = add;
				break;
			default:
				break;
		}
	}

	/**
	 * Hides squareBar and un-highlights every tab, including snap and effect, which
	 * deselectAllButtons leaves alone.
	 */
	private void clearBarSelection() {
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
	 * Each of the ten tool containers gets screenWidth / 5.5: at 1080 px the toolbar is 1178 and
	 * each button 196. It also makes the text and sticker overlays visible again, which is why
	 * leaving collage mode calls it.
	 */
	private void layoutToolbarWidths() {
		int toolbarWidth = (int) (DensityUtil.screenWidth(this) / 5.5f * 6);
		findViewById(R.id.squareTools).getLayoutParams().width = toolbarWidth;
		findViewById(R.id.square_snap_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_fill_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_effect_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_collage_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_colorfulbg_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_adjust_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_filter_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_edit_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_sticker_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_text_container).getLayoutParams().width = toolbarWidth / 6;

		instaTextView.setVisibility(View.VISIBLE);
		stickerCanvasView.setVisibility(View.VISIBLE);
	}

	/**
	 * Closes panels in two stages. If the template adjust strip is showing, only it is removed and
	 * the method returns; the next call closes the rest. It then shows or hides the
	 * single-photo-only buttons for the current mode and releases every bar, nulling its field.
	 */
	private void closeToolPanel(boolean removeAll) {
		if (((FrameLayout) findViewById(R.id.square_toolbartop)).getChildCount() > 0) {
			((FrameLayout) findViewById(R.id.square_toolbartop)).removeAllViews();
			return;
		}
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
		resetToolbar.setVisibility(View.INVISIBLE);
		findViewById(R.id.square_bottom_layout).setVisibility(View.VISIBLE);

		if (removeAll) {
			toolbarLayout.removeAllViews();
		}
		clearStrawState();

		if (borderBarView != null) {
			borderBarView.release();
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
			// The adjust bar gets onAdjustReset rather than release before it is dropped.
			adjustBarView.onAdjustReset();
			adjustBarView = null;
		}

		if (templateListView != null) {
			templateListView.release();
			templateListView = null;
		}
		if (templateAdjustView != null) {
			templateAdjustView = null;
		}
		// Cleared here so collage cell taps stop syncing a filter bar that is gone.
		filterReady = false;
		if (bgGroupBarView != null) {
			bgGroupBarView.release();
			bgGroupBarView = null;
		}

		if (stickerBarView != null) {
			stickerBarView.dispose();
			stickerBarView = null;
		}
	}

	/**
	 * Turns straw picking off in the flag and in both views; either view may still be null.
	 */
	private void clearStrawState() {
		strawEnabled = false;
		if (collageView != null) {
			collageView.setStrawable(false);
		}
		if (pictureView != null) {
			pictureView.setStrawable(false);
		}
	}

	/**
	 * Same widths as layoutToolbarWidths but without touching the overlays; it runs just before
	 * collage mode is shown.
	 */
	private void setCollageViewLayout() {
		int toolbarWidth = (int) (DensityUtil.screenWidth(this) / 5.5f * 6);
		findViewById(R.id.squareTools).getLayoutParams().width = toolbarWidth;
		findViewById(R.id.square_snap_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_fill_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_effect_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_collage_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_colorfulbg_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_adjust_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_filter_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_edit_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_text_container).getLayoutParams().width = toolbarWidth / 6;
		findViewById(R.id.square_sticker_container).getLayoutParams().width = toolbarWidth / 6;
	}

	private class BackClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			showExitPopup();
		}
	}

	/**
	 * Counts exits in stored preferences, saving the count only while the new value is below 3, so
	 * it stops at 2: null → 1, then 2, then not saved. It finishes in every case, even when a
	 * stored value fails to parse.
	 */
	private void showExitPopup() {
		try {

			String cnt = EffectStorage.get(this, "SquarePhotoAdmobPop", "pop_snap");
			if (cnt == null) {
				cnt = "0";
			}
			int count = Integer.parseInt(cnt) + 1;

			if (count < 3) {

				EffectStorage.put(this, "SquarePhotoAdmobPop", "pop_snap", String.format("%d", count));

			}
			finish();

		} catch (Exception ex) {
			ex.printStackTrace();

			finish();
		}
	}

	private class ShareClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			// Every panel and background container is closed first so none of them shows while
			// rendering.
			colorBarLayout.setVisibility(View.INVISIBLE);
			closeToolPanel(true);
			deselectAllButtons();
			findViewById(R.id.square_bg_container).setVisibility(View.INVISIBLE);
			((FrameLayout) findViewById(R.id.square_bg_container)).removeAllViews();

			if (collageMode) {
				// Collage output uses "middle" quality on low-memory devices or when the heap is
				// over 80% used: 220 MB of 256 MB is 0.86. The render is asynchronous, and saving
				// starts in its callback.
				showProcessDialog();
				recycleBitmap(outputBitmap);
				long maxMem = Runtime.getRuntime().maxMemory();
				long totalMem = Runtime.getRuntime().totalMemory();
				int q = AppSysConfig.getImageQuality((SquareMakerApplication.isLowMemoryDevice || (((double) totalMem / maxMem) > 0.8)) ? "middle" : "high");
				collageView.outputImage(q,
						new TemplateView.OnOutputImageListener() {
							@Override
							public void onOutputImageFinish(Bitmap result) {
								outputBitmap = result;

								dismissProcessDialog();

								saveOutputImage();

							}
						});
			} else {
				if (sourceBitmap == null || sourceBitmap.isRecycled()) {
					Toast.makeText(getApplicationContext(), "Bitmap is null", Toast.LENGTH_SHORT).show();
					return;
				}
				recycleBitmap(outputBitmap);
				// The poster is rendered at the source's shorter side; blockingFirst waits for the
				// first emitted bitmap before going on.
				int m = (sourceBitmap.getWidth() < sourceBitmap.getHeight()) ? sourceBitmap.getWidth() : sourceBitmap.getHeight();
				outputBitmap = pictureView.renderPoster(m).blockingFirst();

				Canvas canvas = new Canvas(outputBitmap);
				// Turns on anti-aliasing and bitmap filtering for the overlay stretch below.
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

				// The text layer is stretched over the whole poster and then recycled.
				Bitmap bitmap = instaTextView.getResultBitmap();
				if (bitmap != null) {
					canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, outputBitmap.getWidth(), outputBitmap.getHeight()), null);

					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
				resetEditState();
				saveOutputImage();
			}
		}
	}

	/**
	 * Draws the snap tags onto outputBitmap and saves it as a JPEG under the pictures directory. A
	 * returned URI opens the share screen with request 0x110. The output is recycled once saving
	 * reports back, even with a null URI; a failed save only closes the dialog.
	 */
	private void saveOutputImage() {
		showProcessDialog();

		Canvas canvas = new Canvas(outputBitmap);
		dragSnapView.drawSnaps(canvas);

		BitmapSaver.save(this, outputBitmap, SaveDIR.PICTURES, "SquarePhoto", Bitmap.CompressFormat.JPEG, new SaveCallback() {
			@Override
			public void onSaveDone(Uri uri) {
				if (uri != null) {
					Intent intent = new Intent(SnapActivity.this, ShareActivity.class);
					intent.putExtra("uri", uri.toString());
					startActivityForResult(intent, 0x110);
				}

				recycleBitmap(outputBitmap);
				dismissProcessDialog();
			}

			@Override
			public void onSaveFailed(Exception e) {
				dismissProcessDialog();
			}
		});
	}

	/**
	 * Handles edit bar codes: 1 and 2 zoom, 3 and 4 rotate by 90 and −90 degrees, 5 and 6 mirror,
	 * 7 restores the original, and 9 switches fill and fit. Each goes to the selected cell in
	 * collage mode and to pictureView otherwise.
	 */
	private class OnSizeControlListener implements SquareEditBarView.SizeEditListener {

		@Override
		public void onSizeSelected(int size) {

			try {
				String gaString = "Edit_" + String.valueOf(size);
				Map<String, String> eventparam = new HashMap<String, String>();

				eventparam.put(gaString, gaString);

			} catch (Exception ex) {
			}
			applyEffect(UsedEffectType.EDITEFFECT);

			switch (size) {
				case 1: //zoom in
					if (collageMode) {
						if (collageView != null) {
							collageView.dismissPopup();
							// Above 1.0, zoom in multiplies by 1.1. Below 0.95 it divides by 0.9
							// (1.1111112 = 1/0.9), undoing one zoom-out step: 0.9 goes back to
							// 1.0. In [0.95, 1.0) nothing happens.
							if (zoomScale >= 1.0f) {
								zoomScale *= 1.1f;
								collageView.zoomSelView(1.1f);
							} else if (zoomScale < 0.95f) {
								collageView.zoomSelView(1.1111112f);
								zoomScale = zoomScale * 1.0f / 0.9f;
							}
						}
					} else {
						if (zoomScale >= 1.0f) {
							pictureView.setZoom(1.1f);
							zoomScale *= 1.1f;
						} else if (zoomScale < 0.95f) {
							pictureView.setZoom(1.1111112f);
							zoomScale = zoomScale * 1.0f / 0.9f;
						}
					}
					break;
				case 2: //zoom out
					if (collageMode) {
						if (collageView != null) {
							collageView.dismissPopup();
							// At or below 1.0, zoom out multiplies by 0.9. Above 1.05 it divides
							// by 1.1 (0.9090909 = 1/1.1), so 1.21 steps back to 1.1 and then 1.0.
							// In (1.0, 1.05] nothing happens.
							if (zoomScale <= 1.0f) {
								collageView.zoomSelView(0.9f);
								zoomScale *= 0.9f;
							} else if (zoomScale > 1.05f) {
								collageView.zoomSelView(0.9090909f);
								zoomScale = zoomScale * 1.0f / 1.1f;
							}
						}
					} else {
						if (zoomScale <= 1.0f) {
							pictureView.setZoom(0.9f);
							zoomScale *= 0.9f;
						} else if (zoomScale > 1.05f) {
							pictureView.setZoom(0.9090909f);
							zoomScale = zoomScale * 1.0f / 1.1f;
						}
					}
					break;
				case 7:
					if (collageMode) {
						if (collageView != null) {
							collageView.dismissPopup();
							collageView.setOrignial();
						}
					} else {
						pictureView.setOrignial();
					}
					break;
				case 3: // 90
					if (collageMode) {
						if (collageView != null) {
							collageView.dismissPopup();
							collageView.rotateSelView(90);
						}
					} else {
						pictureView.setSizeRotation(90.0f);
					}
					break;

				case 4: // -90
					if (collageMode) {
						if (collageView != null) {
							collageView.dismissPopup();
							collageView.rotateSelView(-90);
						}
					} else {
						pictureView.setSizeRotation(-90.0f);
					}
					break;

				case 5:
					if (collageMode) {
						if (collageView != null) {
							collageView.dismissPopup();
							collageView.mirrorHorizontal();
						}
					} else {
						pictureView.setSizeReversal(180.0f);
					}
					break;

				case 6:
					if (collageMode) {
						if (collageView != null) {
							collageView.dismissPopup();
							collageView.mirrorVertical();
						}
					} else {
						pictureView.setSizeReversal(0.0f);
					}
					break;

				case 9: //fill-fit
					if (pictureView == null) {
						return;
					}
					// The icon is set to the state after the toggle: fit becomes type 2, anything
					// else type 1. needsRescale is then recomputed from the source's shape.
					if (pictureView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
						if (editBarView != null) {
							editBarView.setFillScaleType(2);
						}
					} else {
						if (editBarView != null) {
							editBarView.setFillScaleType(1);
						}
					}
					pictureView.toggleDisplayType();

					needsRescale = false;
					if (sourceBitmap != null && sourceBitmap.getWidth() != sourceBitmap.getHeight()) {
						needsRescale = true;
					}

					applyEffect(UsedEffectType.FILLSCALEEFFECT);
					break;

			}
		}
	}

	/**
	 * Tapping again closes the background panel. Otherwise it opens with three choices: type 0
	 * white, type 1 black, any other type an image.
	 */
	private class BgGroupClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			clearBarSelection();
			findViewById(R.id.square_colorfulbg).setSelected(true);
			deselectAllButtons();

			clearStrawState();

			blurEnabled = false;

			if (bgGroupBarView != null) {
				bgGroupBarView.release();
				bgGroupBarView = null;

				closeToolPanel(true);

				return;
			}
			closeToolPanel(true);

			bgGroupBarView = new SquareBgGroupBarNewView(SnapActivity.this);
			bgGroupBarView.setOnBgGroupClickedListener(new SquareBgGroupBarNewView.OnGroupClickedListener() {
				@Override
				public void onGroupClicked(WBRes data, int type) {
					findViewById(R.id.square_seekBar).setVisibility(View.INVISIBLE);
					if (type == 0) { //white
						if (collageMode) {
							collageView.resetBackground();
							collageView.setBackgroundColor(Color.WHITE);
						} else {

							clearStrawState();

							ColorDrawable color = new ColorDrawable(Color.WHITE);
							pictureView.backgroundColor = Color.WHITE;
							pictureView.setSquareBackground(color, BGType.COLOR);
							blurEnabled = false;
						}
						mosaicEnabled = false;
					} else if (type == 1) { //black
						if (collageMode) {
							collageView.resetBackground();
							collageView.setBackgroundColor(Color.BLACK);
						} else {

							clearStrawState();

							ColorDrawable color = new ColorDrawable(Color.BLACK);
							pictureView.backgroundColor = Color.BLACK;
							pictureView.setSquareBackground(color, BGType.COLOR);
							blurEnabled = false;
						}
						mosaicEnabled = false;
					} else {
						// Collage mode receives an ImageRes2 copy of the file name, location type
						// and fit type; single mode is given the original resource.
						WBImageRes bgRes = (WBImageRes) data;
						ImageRes2 ins = new ImageRes2();
						ins.setContext(SnapActivity.this);
						ins.setImageFileName(bgRes.getImageFileName());
						if (bgRes.getImageType() == WBRes.LocationType.ASSERT) {
							ins.setImageType(WBRes.LocationType.ASSERT);

						} else if (bgRes.getImageType() == WBRes.LocationType.CACHE) {
							ins.setImageType(WBRes.LocationType.CACHE);
						}

						if (bgRes.getFitType() == WBImageRes.FitType.TITLE) {
							ins.setScaleType(WBImageRes.FitType.TITLE);
						} else if (bgRes.getFitType() == WBImageRes.FitType.SCALE) {
							ins.setScaleType(WBImageRes.FitType.SCALE);
						}

						if (collageMode) {
							collageView.setBackground(1, ins);
						} else {
							blurEnabled = false;
							mosaicEnabled = false;
						}

						if (!collageMode) {
							if (pictureView != null) {
								pictureView.setSquareBackGround(data);
							}
						}
					}
				}
			});

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bgGroupBarView.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			}
			layoutParams.gravity = Gravity.CENTER;
			// The panel is added only if it is not already a child, which avoids adding the same
			// view twice.
			if (toolbarLayout.indexOfChild(bgGroupBarView) < 0) {
				findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
				toolbarLayout.addView(bgGroupBarView, layoutParams);
				toolbarLayout.invalidate();
				toolbarLayout.requestLayout();
				resetToolbar.setVisibility(View.VISIBLE);
			}
			bgGroupBarView.startAnimation(getTranslateAnimation(95));
			selectToolButton(R.id.square_colorfulbg);
		}
	}

	/**
	 * Does not close other panels; showStickerBar adds a new bar on every tap.
	 */
	private class StickerClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			clearBarSelection();
			findViewById(R.id.square_sticker).setSelected(true);

			showStickerBar();
		}
	}

	private class TextClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			clearBarSelection();
			findViewById(R.id.square_text).setSelected(true);
			if (pictureView != null) {
				// Links the sticker canvas and the text view in both directions before a new text
				// is added.
				ShowTextStickerView showTextView = (ISShowTextStickerView) instaTextView.getShowTextView();
				stickerCanvasView.setStickerCallBack(showTextView);
				showTextView.setStickerCanvasView(stickerCanvasView);
			}
			instaTextView.addText();
		}
	}

	/**
	 * Toggle: a second tap drops the bar and closes panels. In collage mode tool 9 (fill and fit)
	 * is hidden. Otherwise the icon shows type 1 while the display is FIT_TO_SCREEN and type 2 if
	 * not, matching case 9.
	 */
	private class EditClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			clearBarSelection();
			findViewById(R.id.square_edit).setSelected(true);
			deselectAllButtons();

			clearStrawState();

			if (editBarView != null) {
				editBarView = null;
				closeToolPanel(true);
				return;
			}
			closeToolPanel(true);

			if (editBarView == null) {
				editBarView = new SquareEditBarView(SnapActivity.this);
				if (collageMode) {
					editBarView.hideTool(9);

				} else {
					if (pictureView != null) {
						if (pictureView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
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
				editBarView.setOnSizeEditBarViewListener(new OnSizeControlListener());
			}

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editBarView.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			}
			layoutParams.gravity = Gravity.BOTTOM;
			if (toolbarLayout.indexOfChild(editBarView) < 0) {
				findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
				toolbarLayout.addView(editBarView, layoutParams);
				resetToolbar.setVisibility(View.VISIBLE);
			}
			editBarView.startAnimation(getTranslateAnimation(90));
			selectToolButton(R.id.square_edit);
		}
	}

	/**
	 * Toggle like the other tools. The bar needs a bitmap to filter: collage mode checks the
	 * selected cell, then the first collage bitmap, then the source; single mode checks the
	 * source, then the collage. As a last step the source is rescaled from selectedUri at 1200.
	 * With none of these, nothing is shown.
	 */
	private class FilterClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			clearBarSelection();
			findViewById(R.id.square_filter).setSelected(true);
			deselectAllButtons();

			if (filterBarView != null) {
				filterBarView.release();
				filterBarView = null;

				closeToolPanel(true);

				return;
			}

			clearStrawState();

			closeToolPanel(true);

			if (filterBitmap == null || filterBitmap.isRecycled()) {
				filterBitmap = AssetBitmapLoader.load(getResources(), "filter/filter.jpg");
			}

			if (collageMode) {
				filterReady = true;
				if (collageView != null && collageView.getSelBitmap() != null && !collageView.getSelBitmap().isRecycled()) {
					filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
				} else if (collageBitmaps != null && collageBitmaps.size() > 0 && collageBitmaps.get(0) != null && !((Bitmap) collageBitmaps.get(0)).isRecycled()) {
					filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
				} else if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
					filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
				} else if (selectedUri != null) {
					sourceBitmap = BitmapScaler.scale(SnapActivity.this, selectedUri, 1200);
					filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
				}

				if (filterBarView != null && collageView != null) {
					filterBarView.setCurrentType(collageView.getSelView().getFilterTypeIndex());
					filterBarView.setProgress(collageView.getSelView().getFilterTypeProgress());
				}

			} else {
				if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
					filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
				} else if (collageBitmaps != null && collageBitmaps.size() > 0 && collageBitmaps.get(0) != null && !((Bitmap) collageBitmaps.get(0)).isRecycled()) {
					filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
				} else if (selectedUri != null) {
					sourceBitmap = BitmapScaler.scale(SnapActivity.this, selectedUri, 1200);
					filterBarView = new SquareFilterBarView2(getApplicationContext(), filterBitmap);
				}
			}

			//check filter re-apply
			if (!collageMode && filterBarView != null && collageView != null && gpuFilterRes != null) {
				// In single mode, reopening restores the last filter's index, slider visibility
				// and strength; these seven types never show the strength slider.
				filterBarView.setCurrentType(filterIndex);
				GPUFilterType filterType = gpuFilterRes.getFilterType();
				if (filterType == GPUFilterType.NOFILTER || filterType == GPUFilterType.DAT_LANDIAO || filterType == GPUFilterType.ABAO || filterType == GPUFilterType.DAT_XIAOZHEN || filterType == GPUFilterType.DAT_WEIMEI || filterType == GPUFilterType.DAT_QINGXIN || filterType == GPUFilterType.DAT_FENNEN) {
					filterBarView.setSeekBarVisible(false);
				} else {
					filterBarView.setSeekBarVisible(true);
				}
				filterBarView.setProgress(filterProgress);
			}

			if (filterBarView == null) {
				return;
			}

			filterBarView.setOnFilterBarViewListener(new SquareFilterBarView2.OnFilterBarViewListener() {
				@Override
				public void onStopTrackingTouch(int progress) {
					// Nothing changes unless a real filter is chosen. Collage mode builds a new
					// GPU filter with mix progress / 100 and stores the progress on the cell;
					// single mode passes the same fraction, so 75 becomes 0.75.
					if (gpuFilterRes == null || gpuFilterRes.getFilterType() == GPUFilterType.NOFILTER) {
						return;
					}
					if (collageMode) {
						if (gpuFilterRes != null) {
							GPUImageFilter filter = FilterApplier.createFilter(SnapActivity.this, gpuFilterRes.getFilterType());
							float backProgress = progress / 100.00f;
							filter.setMix(backProgress);
							if (collageView != null) {
								collageView.setFilter(filter);
								collageView.dismissPopup();
								collageView.getSelView().setFilterTypeProgress(progress);
							}
						}

					} else {
						if (pictureView != null) {
							pictureView.setFilter(gpuFilterRes, progress / 100.000f, new FilterCallback() {
								@Override
								public void postFinished() {
								}

								@Override
								public void postException(String e) {
								}
							});
							applyEffect(SnapActivity.UsedEffectType.FILTEREFFECT);
						}
					}
				}

				@Override
				public void onProgressChanged(int progress) {
					if (filterBarView != null) {
						// The number is shown only while the strength slider is visible.
						if (filterBarView.getSeekBarStatus()) { //display seekbar
							showTextMessage(" " + progress + " ");
						}
					}
				}

				@Override
				public void resourceFilterChanged(WBRes data, String groupName, int groupPosition, int position) {
					// A new filter starts at full strength. In collage mode the cell stores its
					// index and 100, and the bar is reset to 100 except for the slider-less types.
					if (data == null) {
						return;
					}
					FilterResource filterRes = (FilterResource) data;
					GPUFilterType filterType = filterRes.getFilterType();
					gpuFilterRes = filterRes;
					if (filterType == GPUFilterType.NOFILTER || filterType == GPUFilterType.DAT_LANDIAO || filterType == GPUFilterType.ABAO || filterType == GPUFilterType.DAT_XIAOZHEN || filterType == GPUFilterType.DAT_WEIMEI || filterType == GPUFilterType.DAT_QINGXIN || filterType == GPUFilterType.DAT_FENNEN) {
						filterBarView.setSeekBarVisible(false);
					} else {
						filterBarView.setSeekBarVisible(true);
					}
					if (collageMode) {
						if (collageView != null) {
							collageView.setFilter(filterRes);
							collageView.dismissPopup();
							collageView.getSelView().setFilterTypeIndex(position);
							collageView.getSelView().setFilterTypeProgress(100);
						}
						if (filterType == GPUFilterType.NOFILTER || filterType == GPUFilterType.DAT_LANDIAO || filterType == GPUFilterType.ABAO || filterType == GPUFilterType.DAT_XIAOZHEN || filterType == GPUFilterType.DAT_WEIMEI || filterType == GPUFilterType.DAT_QINGXIN || filterType == GPUFilterType.DAT_FENNEN) {
						} else {
							filterBarView.setProgress(collageView.getSelView().getFilterTypeProgress());
						}
					} else {
						// Single mode keeps index and strength for when the bar reopens;
						// filterProgress / 100 is integer division, giving 1 for full strength.
						filterIndex = position;
						filterProgress = 100;
						if (pictureView != null) {
							// NOFILTER removes the filter by passing null instead of a resource.
							if (filterRes.getFilterType() == GPUFilterType.NOFILTER) {
								pictureView.setFilter(null, 0, null);
							} else {
								pictureView.setFilter(gpuFilterRes, filterProgress / 100, new FilterCallback() {
									@Override
									public void postFinished() {
									}

									@Override
									public void postException(String e) {
									}
								});
							}

							applyEffect(SnapActivity.UsedEffectType.FILTEREFFECT);
						}
					}
				}
			});

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) filterBarView.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			}
			layoutParams.gravity = Gravity.CENTER;
			if (toolbarLayout.indexOfChild(filterBarView) < 0) {
				findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
				toolbarLayout.addView(filterBarView, layoutParams);
				resetToolbar.setVisibility(View.VISIBLE);
			}
			filterBarView.startAnimation(getTranslateAnimation(90));
			selectToolButton(R.id.square_filter);
		}
	}

	/**
	 * Toggle: a second tap closes panels, and closeToolPanel resets and drops the bar. Collage
	 * mode edits the selected cell's params and falls back to adjustParams.
	 */
	private class AdjustClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			clearBarSelection();
			findViewById(R.id.square_adjust).setSelected(true);
			deselectAllButtons();

			clearStrawState();

			if (adjustBarView != null) {
				closeToolPanel(true);
				return;
			}
			closeToolPanel(true);

			adjustBarView = new SquareAdjustBarView(SnapActivity.this);
			if (collageMode) {
				if (collageView != null) {
					adjustBarView.setSquareAdjustParams(collageView.getSelView().getAdjustParams());
				} else {
					adjustBarView.setSquareAdjustParams(adjustParams);
				}
			} else {
				adjustBarView.setSquareAdjustParams(adjustParams);
			}

			adjustBarView.setFilterGroup(filterGroup);
			adjustBarView.setOnAdjustBarViewListener(new SquareAdjustBarView.OnAdjustBarViewListener() {

				@Override
				public void onProgressChanged(int progress) {
				}

				@Override
				public void onProgressCommitted(FilterGroup grp) {
					if (collageMode) {
						if (collageView != null) {
							collageView.setFilter(grp);
							collageView.dismissPopup();
						}
					} else {
						if (pictureView != null) {
							pictureView.setAdjustFilter(grp);

							applyEffect(UsedEffectType.ADJUSTEFFECT);
						}
					}
				}
			});

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adjustBarView.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			}
			layoutParams.gravity = Gravity.CENTER;
			if (toolbarLayout.indexOfChild(adjustBarView) < 0) {
				findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
				toolbarLayout.addView(adjustBarView, layoutParams);
				resetToolbar.setVisibility(View.VISIBLE);
			}
			adjustBarView.startAnimation(getTranslateAnimation(95));
			selectToolButton(R.id.square_adjust);
		}
	}

	/**
	 * Toggle for the template list. Before it opens, the source is added to collageBitmaps once,
	 * and the shared media item list is given a slot for it.
	 */
	private class CollageClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			clearBarSelection();
			findViewById(R.id.square_collage).setSelected(true);
			deselectAllButtons();

			if (templateListView != null) {
				templateListView.release();
				templateListView = null;

				closeToolPanel(true);
				return;
			}
			closeToolPanel(true);

			if (collageBitmaps == null) {
				collageBitmaps = new ArrayList<>();
			}
			if (sourceBitmap != null && !sourceBitmap.isRecycled() && !collageBitmaps.contains(sourceBitmap)) {
				collageBitmaps.add(sourceBitmap);
				// without a match, move the first item to the end and leave a placeholder in front
				boolean notFound = true;
				// A null entry already in the list counts as a match. Without a match, items [A]
				// becomes [null, A].
				for (int a = 0; a < SquareMakerApplication.items.size(); a++) {
					ImageMediaItem item = (ImageMediaItem) SquareMakerApplication.items.get(a);
					if (item == null) {
						notFound = false;
						break;
					}
					Uri uri = Uri.fromFile(new File(item.getPath()));
					if (uri.equals(selectedUri)) {
						notFound = false;
						break;
					}
				}

				if (notFound) {
					if (SquareMakerApplication.items.size() > 0) {
						ImageMediaItem item = (ImageMediaItem) SquareMakerApplication.items.get(0);
						SquareMakerApplication.items.add(item);
						SquareMakerApplication.items.set(0, null);
					} else {
						SquareMakerApplication.items.add(0, null);
					}
				}
			}

			templateListView = new ViewTemplateHorizonList(SnapActivity.this, null);
			FrameLayout.LayoutParams layoutParams;

			int startDpY = DensityUtil.dpToPx(SnapActivity.this, 90);
			TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, startDpY, 0);
			translateAnimation.setDuration(200);

			layoutParams = (FrameLayout.LayoutParams) templateListView.getLayoutParams();
			// The list is 90dp tall, the same distance it slides up from.
			if (layoutParams == null) {
				layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, startDpY);
			}
			layoutParams.gravity = Gravity.CENTER;
			if (toolbarLayout.indexOfChild(templateListView) < 0) {
				findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
				toolbarLayout.addView(templateListView, layoutParams);
				resetToolbar.setVisibility(View.VISIBLE);
			}

			if (templateManager == null) {
				templateManager = new CollageTemplateProvider(SnapActivity.this, 2, 960, 960);
			}
			templateListView.setDefaultSelectItem(templateIndex);
			templateListView.setManager(templateManager);

			templateListView.setOnTemplateChangedListener(new ViewTemplateHorizonList.TemplateChangedListener() {
				@Override
				public void onTemplateSelected(Bitmap tmbBitmap, WBRes res, int tag) {
					// Index 0 means the single photo. Any other template shows collageView filled
					// with collageBitmaps, resets its rotation, clears pictureView and turns
					// collage mode on.
					templateIndex = tag;

					AssetItem subRes = (AssetItem) res;
					templateRes = subRes;

					if (subRes.getIndex() != 0) {
						setCollageViewLayout();
						collageView.setVisibility(View.VISIBLE);
						collageView.resetBackground();
						collageView.collageCount = collageBitmaps.size();
						collageView.setCollageStyle(subRes, collageHeight, collageWidth);

						collageView.setBitmapList(collageBitmaps);
						collageView.setCollageImages(collageBitmaps, true);
						collageView.setRotationDegree(0);
						collageMode = true;

						if (pictureView != null) {
							pictureView.clear();
						}
					} else {
						if (!collageMode) {
							return;
						}
						// Leaving collage recycles every collage bitmap. sourceBitmap was added to
						// that list when the list opened, so it is usually recycled here, and the
						// reload from selectedUri runs.
						collageView.setVisibility(View.INVISIBLE);
						collageMode = false;
						layoutToolbarWidths();
						int num = collageBitmaps.size();
						for (int i = 0; i < num; i++) {
							Bitmap bitmap = (Bitmap) collageBitmaps.remove(0);
							recycleBitmap(bitmap);
						}
						collageBitmaps.clear();

						if (sourceBitmap == null || sourceBitmap.isRecycled()) {
							if (selectedUri != null) {
								loadImage(selectedUri);
							}
						} else {
							if (pictureView != null) {
								pictureView.setPictureImageBitmap(sourceBitmap, false);
							}
						}
					}
				}

				@Override
				public void onSameItemClicked() {
					if (!collageMode) {
						return;
					}
					int startDpY = DensityUtil.dpToPx(SnapActivity.this, 90);
					if (templateAdjustView == null) {
						templateAdjustView = new ViewTemplateAdjust(SnapActivity.this);
					}
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) templateAdjustView.getLayoutParams();
					if (layoutParams == null) {
						layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, startDpY);
					}
					templateAdjustView.setLayoutParams(layoutParams);
					TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, startDpY, 0);
					translateAnimation.setDuration(200);

					templateAdjustView.setOuterValue((int) collageView.getOuterWidth());
					templateAdjustView.setInnerValue((int) collageView.getInnerWidth());
					templateAdjustView.setCornerValue((int) collageView.getRadius());
					templateAdjustView.setRotationValue(collageView.getRotaitonDegree() + 15);

					templateAdjustView.valueChangedListener = new ViewTemplateAdjust.ValueChangedListener() {
						@Override
						public void onValueChanged(int type, int value) {
							collageView.resetBackground();
							// Type 1 sets the outer width and type 2 the inner width, each also
							// passing value × 2 and −1 in the other position; the rotation is
							// reapplied after both. Type 3 sets the corner radius in dp.
							if (type == 1) {
								collageView.layoutFrames(value, -1, value * 2);
								collageView.setRotationDegree(collageView.getRotaitonDegree());
							} else if (type == 2) {
								collageView.layoutFrames(value, value * 2, -1);
								collageView.setRotationDegree(collageView.getRotaitonDegree());
							} else if (type == 3) {
								int cornerValue = DensityUtil.dpToPx(SnapActivity.this, value);
								collageView.setRoundRadius(cornerValue);
							} else {
								// snap rotation near zero to zero
								if (value >= 13 && value <= 17) {
									// Values 13 to 17 snap to 0 degrees: 16 gives 0, while 20
									// gives 5.
									value = 15;
								}
								collageView.setRotationDegree(value - 15);
							}

						}
					};

					// Added only once; closeToolPanel removes it before anything else.
					if (((FrameLayout) findViewById(R.id.square_toolbartop)).indexOfChild(templateAdjustView) < 0) {
						findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
						((FrameLayout) findViewById(R.id.square_toolbartop)).addView(templateAdjustView, layoutParams);
						resetToolbar.setVisibility(View.VISIBLE);
					}
					templateAdjustView.startAnimation(translateAnimation);
				}
			});

			templateListView.startAnimation(translateAnimation);
			selectToolButton(R.id.square_collage);
		}
	}

	/**
	 * Hides the background slider and clears the highlight on the fill button and every tool tab,
	 * leaving the snap and effect tabs as they are.
	 */
	void deselectAllButtons() {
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

	/**
	 * Highlights the tab for the given id; for square_fill it removes the highlight instead.
	 */
	void selectToolButton(int id) {
		if (id == R.id.square_fill) {
			findViewById(R.id.square_fill).setSelected(false);
		} else if (id == R.id.square_collage) {
			findViewById(R.id.square_collage).setSelected(true);
		} else if (id == R.id.square_colorfulbg) {
			findViewById(R.id.square_colorfulbg).setSelected(true);
		} else if (id == R.id.square_edit) {
			findViewById(R.id.square_edit).setSelected(true);
		} else if (id == R.id.square_filter) {
			findViewById(R.id.square_filter).setSelected(true);
		} else if (id == R.id.square_adjust) {
			findViewById(R.id.square_adjust).setSelected(true);
		} else if (id == R.id.square_sticker) {
			findViewById(R.id.square_sticker).setSelected(true);
		} else if (id == R.id.square_text) {
			findViewById(R.id.square_text).setSelected(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_snap);

		Intent intent = getIntent();
		selectedUri = intent.getParcelableExtra("SelectPicturePath");

		if (selectedUri != null) {
			ImageMediaItem item = (ImageMediaItem) intent.getSerializableExtra("mediaItem");
			SquareMakerApplication.items.clear();
			SquareMakerApplication.items.add(item);
			BitmapCropper.crop(this, selectedUri, getImageQuality(this), new CropCallback() {
				@Override
				public void onBitmapCropFinish(Bitmap bitmap) {
					setSourceBitmap(bitmap);

					if (bitmap != null && !bitmap.isRecycled()) {
						ColorArt cc = new ColorArt(bitmap);
						ImageStats.backgroundColor = cc.getBackgroundColor();
						ImageStats.primaryColor = cc.getPrimaryColor();
						ImageStats.secondaryColor = cc.getSecondaryColor();
						ImageStats.detailColor = cc.getDetailColor();

					} else {
						Toast.makeText(SnapActivity.this, getResources().getString(R.string.loadPicFailure), Toast.LENGTH_SHORT).show();

						finish();
					}
				}
			});

		}

		initView();
		initTagViews();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collageView.getLayoutParams();
		params.width = DensityUtil.screenWidth(this);
		params.height = DensityUtil.screenWidth(this);
		collageWidth = params.width;
		collageHeight = params.height;

		if (hasEnoughSpace(this)) {
			if (AppConfig.topOffsetEnabled) {
				// shift the picture area up
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.square_pic_content).getLayoutParams();
				lp.topMargin = DensityUtil.dpToPx(this, 100);
			}
		}
	}

	/**
	 * Free height is the screen height minus both bars and a square of screen width, and must
	 * reach 115dp. At 1080×2160, density 3 and bars of 150 and 300, 630 ≥ 345 gives true.
	 */
	private boolean hasEnoughSpace(Context context) {
		boolean result = false;

		int deviceHeight = DensityUtil.screenHeight(context);
		int deviceWidth = DensityUtil.screenWidth(context);
		int topHeight = findViewById(R.id.square_topbar).getLayoutParams().height;
		int bottomHeight = findViewById(R.id.square_toolbar).getLayoutParams().height;

		int free = deviceHeight - topHeight - bottomHeight - deviceWidth;
		int thr = DensityUtil.dpToPx(context, 115);

		if (free >= thr) {
			result = true;
		}
		return result;
	}

	FrameLayout toolLayout;
	FrameLayout rootLayout;
	DragSnapView dragSnapView;
	TagNewBarView tagBarView;
	EditText tagEditText;
	InputMethodManager inputMethodManager;
	boolean spareFlagI = false;
	boolean spareFlagJ = false;
	boolean spareFlagK = false;
	boolean spareFlagL = false;
	boolean spareFlagM = false;
	boolean spareFlagN = false;
	boolean spareFlagO = false;
	boolean spareFlagP = false;
	boolean spareFlagQ = false;
	boolean spareFlagR = false;
	boolean spareFlagS = false;
	KeyboardLayout keyboardLayout;
	boolean tagBarShown = false;
	boolean tagEditing = false;

	/**
	 * Wires the tag editor: keyboard size changes go to the open tag bar, the snap view is made
	 * square, and selecting a tag copies its text into the editor or reopens editing.
	 */
	private void initTagViews() {
		rootLayout = (FrameLayout) findViewById(R.id.root);
		keyboardLayout = (KeyboardLayout) findViewById(R.id.root_tag_text);
		keyboardLayout.setOnSizeChangedListener(new KeyboardLayout.OnSizeChangedListener() {
			@Override
			public void onSizeChanged(boolean isShow, int w, int h, int oldh) {
				if (tagBarView != null) {
					tagBarView.onKeyboardSizeChanged(w, h, oldh);
				}
			}
		});
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.snap_view).getLayoutParams();
		params.height = DensityUtil.screenWidth(this);
		params.width = DensityUtil.screenWidth(this);

		dragSnapView = (DragSnapView) findViewById(R.id.snap_view);
		dragSnapView.setOnSnapListener(new DragSnapView.SnapListener() {
			@Override
			public void onSnapCleared() {

			}

			@Override
			public void onSnapSelected(TextView textView) {
				// The text is cleared first, then set, with the cursor placed at the end.
				if (dragSnapView.isSnapped(textView)) {
					tagEditText.setText("");
					tagEditText.setText(textView.getText());
					tagEditText.setSelection(tagEditText.length());
				}
				// Reopening edit shows the keyboard without clearing the copied text.
				if (dragSnapView.isEditing(textView)) {
					tagEditText.setVisibility(View.VISIBLE);
					openTagBar();
					showTagInput(false);
				}

			}
		});

		tagEditText = (EditText) findViewById(R.id.edit_tag_text);
		tagEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionid, KeyEvent event) {
				// Done hides the bar and commits the text. Every editor action returns true, so
				// all are consumed.
				if (actionid == EditorInfo.IME_ACTION_DONE) {
					if (tagBarView != null) {
						tagBarView.hide();
					}
					hideTagInput();
				}
				return true;
			}
		});
		tagEditText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Keyboard back press
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// The back key also commits and hides, and is consumed so the activity's exit
					// handler does not run.
					if (tagBarView != null) tagBarView.hide();
					hideTagInput();

					return true;
				}
				return false;
			}
		});
		inputMethodManager = (InputMethodManager) tagEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		promptImageView = (ImageView) findViewById(R.id.img_snap_prompt);
		toolLayout = (FrameLayout) findViewById(R.id.vw_tool);

	}

	/**
	 * Adds a new 150dp sticker bar each call, sliding 150dp over 400 ms. Its empty click listener
	 * makes it clickable, so taps on it do not reach the views beneath.
	 */
	public void showStickerBar() {
		stickerBarView = new ViewStickerBar(this, null);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) stickerBarView.getLayoutParams();
		int barHeight = DensityUtil.dpToPx(this, 150);
		if (layoutParams == null) {
			layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight);
		}
		layoutParams.bottomMargin = DensityUtil.dpToPx(this, 0);
		layoutParams.gravity = Gravity.CENTER;
		stickerBarView.setLayoutParams(layoutParams);
		findViewById(R.id.square_bottom_layout).setVisibility(View.INVISIBLE);
		toolbarLayout.addView(stickerBarView);
		resetToolbar.setVisibility(View.VISIBLE);
		stickerBarView.startAnimation(getTranslateAnimation(150, 400));
		stickerBarView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		stickerBarView.setStickerOnClickListener(new ViewStickerBar.OnStickerChangedListener() {
			@Override
			public void resourceChanged(WBRes res, String name) {
				((WBImageRes) res).getImageBitmap(SnapActivity.this, new WBImageRes.ImageLoadListener() {
					// Each mode allows at most 8 stickers. Single mode links the text view and
					// canvas before counting, as TextClickListener does.
					@Override
					public void onImageLoadFailed() {
					}

					@Override
					public void onImageLoadFinish(Bitmap bitmap) {
						if (collageMode && collageView != null) {
							if (collageView.getStickerCount() >= 8) {
								String message = getResources().getString(R.string.max_sticker_toast);
								Toast.makeText(SnapActivity.this, message, Toast.LENGTH_LONG).show();
								return;
							}
							collageView.addSticker(bitmap);
						} else if (pictureView != null) {
							ISShowTextStickerView showTextView = (ISShowTextStickerView) instaTextView.getShowTextView();
							stickerCanvasView.setStickerCallBack(showTextView);
							showTextView.setStickerCanvasView(stickerCanvasView);
							if (showTextView.getStickerCount() >= 8) {
								Toast.makeText(SnapActivity.this, R.string.max_sticker_toast, Toast.LENGTH_LONG).show();
								return;
							}
							showTextView.addSticker(bitmap);
						}
					}
				});
			}

			@Override
			public void backOnClick() {
			}
		});
	}

	/**
	 * Passes true so the text already in the editor is kept.
	 */
	public void openTagBar() {

		showTagBar(true);
	}

	/**
	 * Works as a toggle: with a bar open it only removes it. Otherwise it creates the bar, hides
	 * back and share, and clears the text unless val is true. Done commits the text, shows the
	 * one-time hint and removes the bar.
	 */
	public void showTagBar(boolean val) {
		if (tagBarView != null) {
			resetBottomBar();
		} else {
			resetBottomBar();
			tagBarShown = true;
			tagBarView = new TagNewBarView(SnapActivity.this, tagEditText, inputMethodManager);
			findViewById(R.id.square_back).setVisibility(View.GONE);
			findViewById(R.id.square_share).setVisibility(View.GONE);
			tagEditing = true;
			if (!val) {
				clearTagText();
			}

			tagBarView.setOnTagNewListenerListener(new TagNewBarView.TagListener() {

				@Override
				public void onTagEdit() {
					enterTagEditMode(false);
				}

				@Override
				public void onTagDone() {
					tagBarView.hide();
					hideTagInput();

					showSnapPrompt();

					resetBottomBar();
				}
			});

			toolLayout.addView(tagBarView);
			toolLayout.setVisibility(View.VISIBLE);
			tagBarView.show();
		}
	}

	/**
	 * Undoes showTagBar: back and share come back, and the tool layout is emptied and hidden.
	 */
	private void resetBottomBar() {
		findViewById(R.id.square_back).setVisibility(View.VISIBLE);
		findViewById(R.id.square_share).setVisibility(View.VISIBLE);
		if (tagBarView != null) {
			toolLayout.removeView(tagBarView);
			tagBarView.hide();
			tagBarView = null;
		}
		toolLayout.removeAllViews();
		toolLayout.setVisibility(View.INVISIBLE);
		tagBarShown = false;
		tagEditing = false;
	}

	public void enterTagEditMode(boolean val) {
		dragSnapView.setSnapTextColor(Color.WHITE);
		// Tags being edited use white text on black with alpha 0x88, about 53% opaque.
		dragSnapView.setSnapBackgroundColor(Color.parseColor("#88000000"));
		tagEditText.setVisibility(View.VISIBLE);

		showTagInput(val);
	}

	/**
	 * Shown once per install, going by the stored flag; tapping it removes the view and recycles
	 * its bitmap.
	 */
	private void showSnapPrompt() {
		if (!isSnapPromptShown()) {
			promptImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					rootLayout.removeView(promptImageView);

					if (promptImageView != null) {
						promptImageView.setImageBitmap(null);
						promptImageView.setVisibility(View.INVISIBLE);
					}

					if (promptBitmap != null && !promptBitmap.isRecycled()) {
						promptBitmap.recycle();
					}
					promptBitmap = null;
				}
			});
			promptImageView.setVisibility(View.VISIBLE);
			promptBitmap = AssetBitmapLoader.load(getResources(), "snap_prompt.png");
			promptImageView.setImageBitmap(promptBitmap);

			markSnapPromptShown();
		}
	}

	/**
	 * Passing true clears the text; then the editor takes focus and the keyboard is requested.
	 */
	public void showTagInput(boolean b) {
		if (b) {
			tagEditText.setText("");
		}

		tagEditText.setFocusable(true);
		tagEditText.setFocusableInTouchMode(true);
		tagEditText.requestFocus();
		inputMethodManager.showSoftInput(tagEditText, 0);
	}

	/**
	 * True only when the stored flag is exactly "1".
	 */
	public boolean isSnapPromptShown() {
		String arg = "snap_popup_flag";
		String cnt = EffectStorage.get(this, "bestsquare_popup_snap_flag", arg);
		if (cnt == null) {
			return false;
		}
		if (cnt.compareTo("1") == 0) {
			return true;
		}
		return false;

	}

	public void markSnapPromptShown() {
		String arg = "snap_popup_flag";
		EffectStorage.put(this, "bestsquare_popup_snap_flag", arg, "1");
	}

	/**
	 * Non-empty text becomes a snap tag. The editor then loses focus, is hidden, and the keyboard
	 * is closed if the input method is active.
	 */
	public void hideTagInput() {
		if (tagEditText.getText().toString() != null && !tagEditText.getText().toString().equals("")) {
			dragSnapView.addSnapText(tagEditText.getText());
		}

		tagEditText.setFocusable(false);
		tagEditText.setFocusableInTouchMode(false);

		tagEditText.setVisibility(View.INVISIBLE);

		tagEditing = false;
		if (inputMethodManager != null && inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(tagEditText.getApplicationWindowToken(), 0);

		}
	}

	public void clearTagText() {
		tagEditText.setText("");
	}

	/**
	 * Looks up one MediaStore image by id with the selection "(_id = 42)" and reads only the first
	 * row. It returns null when no row matches or anything throws, including a null cursor; the
	 * cursor is always closed.
	 */
	public ImageMediaItem getMediaItemById(int imageId) {
		Cursor cursor = null;
		ImageMediaItem item = null;
		try {
			ContentResolver resolver = SquareMakerApplication.getAppContext().getContentResolver();

			String[] propertys = new String[] {
					MediaStore.Images.Media._ID, // image ID
					MediaStore.Images.Media.DATA, // file path
					MediaStore.Images.Media.DATE_TAKEN, // date taken
					MediaStore.Images.ImageColumns.BUCKET_ID, // folder ID
					MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, // folder
					MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.SIZE, // file
					MediaStore.Images.Media.DATE_ADDED, // first add date
					MediaStore.Images.Media.DATE_MODIFIED, // last modify date
			};

			StringBuffer selection = new StringBuffer();
			selection.append("(").append(MediaStore.Images.Media._ID).append(" = ").append(imageId + "").append(")");

			cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, propertys, selection.toString(), null, null);
			if (cursor.moveToFirst()) {
				int imageIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
				int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
				int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
				int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				int dateAddColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
				int orientationColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);

				item = new ImageMediaItem();
				item.setId(cursor.getString(imageIdColumn));
				item.setBucketId(cursor.getString(bucketIdColumn));
				item.setBucketName(cursor.getString(bucketNameColumn));
				item.setPath(cursor.getString(pathColumn));
				item.setDateAdded(cursor.getLong(dateAddColumn));
				item.setOrientation(cursor.getInt(orientationColumn));

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return item;
	}

	/**
	 * The size argument is ignored; the edge comes from the photo count and device memory. Four
	 * photos give 600, or 400 on low-memory devices; counts outside 1 to 9 give 612.
	 */
	public int getCollageCropSize(int size, int picCount) {
		boolean h = true;
		if (SquareMakerApplication.isLowMemoryDevice) {
			h = false;
		}

		switch (picCount) {
			case 1:
				if (h) {
					size = 960;
				} else {
					size = 800;
				}
				break;
			case 2:
				if (h) {
					size = 800;
				} else {
					size = 600;
				}
				break;
			case 3:
				if (h) {
					size = 700;
				} else {
					size = 500;
				}
				break;
			case 4:
				if (h) {
					size = 600;
				} else {
					size = 400;
				}
				break;
			case 5:
				if (h) {
					size = 520;
				} else {
					size = 340;
				}
				break;
			case 6:
				if (h) {
					size = 460;
				} else {
					size = 300;
				}
				break;
			case 7:
				if (h) {
					size = 450;
				} else {
					size = 300;
				}
				break;
			case 8:
				if (h) {
					size = 430;
				} else {
					size = 280;
				}
				break;
			case 9:
				if (h) {
					size = 400;
				} else {
					size = 260;
				}
				break;
			default:
				size = 612;
				break;
		}

		return size;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 0x101) {
			resultReturned = true;
		} else if (resultCode == 0x200 || resultCode == 0x201) { // adjust and filter
			Bitmap b = SquareMakerApplication.getSharedBitmap();
			if (b != null && !b.isRecycled()) {
				if (b != sourceBitmap) {
					if (pictureView != null) {
						pictureView.setPictureImageBitmap(b, false);
					}
					recycleBitmap(sourceBitmap);
					sourceBitmap = b;

					if (resultCode == 0x200) {
						applyEffect(UsedEffectType.ADJUSTEFFECT);
					} else {
						applyEffect(UsedEffectType.FILTEREFFECT);
					}
				}
				SquareMakerApplication.setSharedBitmap(null);
			}
		} else if (resultCode == 0x202) { // add photo
			if (data == null) {
				return;
			}

			// New picks replace imageList. The collage images are recycled before cropping, each
			// to the size that matches the template's needed count: 3 photos give 700.
			List add_uris = data.getStringArrayListExtra("uris");
			if (add_uris.size() <= 0) {
				return;
			}
			if (imageList == null) {
				imageList = new ArrayList<Uri>();
			}
			imageList.clear();

			final List<Uri> uriLists = new ArrayList<Uri>();

			for (int i = 0; i < add_uris.size(); i++) {
				imageList.add(Uri.parse((String) add_uris.get(i)));

				uriLists.add(Uri.parse((String) add_uris.get(i)));
			}

			if (collageView != null) {
				collageView.recycleImages();
			}

			CollageCropHelper.crop(this, uriLists, getCollageCropSize(960, collageView.getTotalNeedBitmapCount()), new CollageCropHelper.CropListener() {
				@Override
				public void onBitmapCropStart() {
					showProcessDialog();
				}

				@Override
				public void onBitmapCropSuccess(List list) {
					if (collageBitmaps == null) {
						collageBitmaps = new ArrayList<>();
					}
					int count = collageBitmaps.size();

					if (pictureView != null) {
						pictureView.clear();
					}
					// The collage replaces the single photo, so the source and the old collage
					// bitmaps are recycled before the new list is stored.
					recycleBitmap(sourceBitmap);
					for (int i = 0; i < count; i++) {
						Bitmap bitmap = (Bitmap) collageBitmaps.remove(0);
						recycleBitmap(bitmap);
					}
					collageBitmaps.clear();

					collageBitmaps.addAll(list);
					if (collageBitmaps == null || collageBitmaps.size() < 1) {
						dismissProcessDialog();

						return;
					}

					// With exactly one bitmap, the template provider is rebuilt from that bitmap's
					// size, or with the count alone if its width is not positive.
					if (collageBitmaps.size() == 1) {
						if (list.get(0) != null && ((Bitmap) list.get(0)).getWidth() > 0) {
							templateManager = new CollageTemplateProvider(SnapActivity.this, collageBitmaps.size(), ((Bitmap) list.get(0)).getWidth(), ((Bitmap) list.get(0)).getHeight());
						} else {
							templateManager = new CollageTemplateProvider(SnapActivity.this, collageBitmaps.size());
						}
						if (templateListView != null) {
							templateListView.setManager(templateManager);
						}
					}
					withTemplateAndCollage();
					dismissProcessDialog();
				}

				@Override
				public void onBitmapCriopFaile() {
					dismissProcessDialog();
				}
			});

		} else if (resultCode == 0x111) {
			// Returns to the home screen with clear-top and finishes this one.
			Intent startMain = new Intent(SnapActivity.this, HomeActivity.class);
			startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(startMain);

			finish();
		} else if (resultCode == 0x204) {
			// With no usable shared bitmap, the current source is shown again; if there is none
			// either, the activity finishes.
			Bitmap b = SquareMakerApplication.getSharedBitmap();
			if (b == null || b.isRecycled()) {
				if (pictureView != null && sourceBitmap != null && !sourceBitmap.isRecycled()) {
					pictureView.setPictureImageBitmap(sourceBitmap, false);
					return;
				}
				finish();
				return;
			}
			if (b != sourceBitmap) {
				if (pictureView != null) {
					pictureView.setPictureImageBitmap(b, false);
				}
				recycleBitmap(sourceBitmap);
				sourceBitmap = b;
			}
			SquareMakerApplication.setSharedBitmap(null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes through showExitPopup, which finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			showExitPopup();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {

		// Panels are closed first so their bars are released before the bitmaps are recycled. The
		// source is recycled only when the application reports isEnabled, and a leftover shared
		// bitmap is recycled after its slot is emptied.
		lastFilterView = null;
		closeToolPanel(true);

		if (SquareMakerApplication.isEnabled()) {
			recycleBitmap(sourceBitmap);
		}
		sourceBitmap = SquareMakerApplication.getSharedBitmap();
		if (sourceBitmap != null) {
			SquareMakerApplication.setSharedBitmap(null);
			recycleBitmap(sourceBitmap);
		}

		recycleBitmap(outputBitmap);

		if (bgBarView != null) {
			((FrameLayout) findViewById(R.id.square_bg_container)).removeAllViews();
			bgBarView.release();
			bgBarView = null;
		}
		toolbarLayout.removeAllViews();

		if (borderBarView != null) {
			borderBarView.release();
			borderBarView = null;
		}

		if (editBarView != null) {
			editBarView = null;
		}

		if (pictureView != null) {
			pictureView.release();

			clearStrawState();
		}

		if (instaTextView != null) {
			instaTextView.releaseViews();
			instaTextView = null;
		}

		if (stickerBarView != null) {
			stickerBarView.dispose();
			stickerBarView = null;
		}

		// Frees the collage's own bitmaps and its bitmapList, then every bitmap still in
		// collageBitmaps; the shared media list is cleared last.
		if (collageView != null) {
			collageView.recycleAll();
			if (collageView.bitmapList != null) {
				for (int k = 0; k < collageView.bitmapList.size(); k++) {

					Bitmap cbitmap = (Bitmap) collageView.bitmapList.get(k);
					if (cbitmap != null && !cbitmap.isRecycled()) {
						cbitmap.recycle();
					}
				}
			}
		}

		if (imageList != null) {
			imageList.clear();
		}
		if (collageBitmaps != null) {
			int num = collageBitmaps.size();
			for (int i = 0; i < num; i++) {
				Bitmap bitmap = (Bitmap) collageBitmaps.remove(0);
				recycleBitmap(bitmap);
			}
		}

		SquareMakerApplication.items.clear();

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Panels are closed on pause unless the template list is open, so the list survives
		// leaving and returning.
		if (templateListView == null) {
			toolbarLayout.removeAllViews();
			closeToolPanel(true);
		}

		if (borderBarView != null) {
			borderBarView.release();
			borderBarView = null;
		}

		if (editBarView != null) {
			editBarView = null;
		}

		// pendingSave clears the picture view once, then resets.
		if (pendingSave) {
			if (pictureView != null) {
				pictureView.clear();
			}
			pendingSave = false;
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (resultReturned) {
			resultReturned = false;
		}

		// Tab highlights are reset on return unless the template list is still open.
		if (templateListView == null) {
			deselectAllButtons();
		}
	}
}
