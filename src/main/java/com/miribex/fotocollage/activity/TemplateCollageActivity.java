/*
 * Builds a photo collage screen. onCreate reads image URI strings from the intent, sizes a square
 * template area and passes the URIs to CollageCropHelper. Its callbacks deliver decoded bitmaps,
 * which setupTemplate places into the first template of a TemplateManager. The bottom TemplateBar
 * opens one sub-menu at a time: template list, background, spacing, shadow or the per-photo
 * editor. Each menu is built fresh after resetState has torn down whatever was showing, so the bar
 * fields also record which menu is open. Saving renders the template to a bitmap, writes it as
 * JPEG and opens ShareActivity with the saved URI.
 */
package com.miribex.fotocollage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.fotocollage.activity.part.CollageAdjustBar;
import com.miribex.fotocollage.activity.part.CollageBgBar;
import com.miribex.fotocollage.activity.part.CollageShadowBar;
import com.miribex.face.squarephoto.libcollage.view.drawbale.ColorAuto;
import com.miribex.libfacesquare.view.InstaTextView2;
import com.miribex.libfacecollage.view.TemplateBar;
import com.miribex.face.squarephoto.libcollage.interfaces.OnKeyDownViewAction;
import com.miribex.face.squarephoto.libcollage.view.template.ViewTemplatePhotoEditorBar;
import org.obvivex.sysresource.border.res.WBBorderRes;
import com.miribex.face.squarephoto.libcollage.view.template.TemplateManager;
import com.miribex.libcollage.view.TemplateView;
import com.miribex.face.squarephoto.libcollage.view.template.ViewTemplateHorizonList;
import com.miribex.squarephoto.R;
import collagecrop.CollageCropHelper;
import com.miribex.squarephoto.application.SquareMakerApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import filterres.FilterResource;
import org.obvivex.instatextview.textview.InstaTextConfig;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import bitmaputil.AssetBitmapLoader;
import bitmaputil.BitmapScaler;
import bitmapsave.BitmapSaver;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import bitmapsave.SaveCallback;
import asset.AssetItem;
import org.obvivex.sysresource.resource.WBRes;
import util.DensityUtil;
import org.obvivex.lib.widget.colorart.ColorArt;
import org.obvivex.lib.filter.cpu.blur.FastBlurFilter;
import com.miribex.face.squarephoto.libcollage.AppSysConfig;

/**
 * Collage editor that loads the chosen images through CollageCropHelper, lays them into a template,
 * and offers template, background, spacing, shadow, text and sticker menus before saving and
 * sharing.
 */
public class TemplateCollageActivity extends FragmentActivityTemplate implements  CollageCropHelper.CropListener 
										,TemplateView.FilterOnClickListener  ,ViewTemplateHorizonList.OnTemplateChangedListener{
	
	/**
	 * Optional back-key handler that onKeyDown consults before the editing state; resetState sets
	 * it back to null.
	 */
	OnKeyDownViewAction keyHandler;

	private String lastName = "";
	private String templateName = "";
	/**
	 * Set true by the first shadow slider change, and reapplied to each new template in
	 * onTemplateChanged.
	 */
	private boolean hasShadow = false;
	/**
	 * Passed to getCanvasSize, whose result depends on the image count and the device memory flag.
	 */
	int maxSize = 960;
	/**
	 * Matched in onActivityResult to pick up the stickers chosen in StickerSelectorActivity.
	 */
	private int stickerRequestCode = 291;
	/**
	 * True while a sub-menu is open; the back key then closes the menu instead of finishing the
	 * screen.
	 */
	boolean isEditing = false;

	 
	/**
	 * Filled in initViews: the first holds the height-derived side limit in pixels, the second the
	 * screen width.
	 */
	int screenWidth;
	int screenHeight;

	private View backView;
	private TextView messageView;
	private TemplateView templateView;
	 
	private FrameLayout photoEditorLayout;
	private ViewTemplatePhotoEditorBar photoEditorBar;
	private RelativeLayout subFunctionLayout; // 子编辑菜单布局
	
	/** 3.背景bar **/
	private CollageBgBar bgBar;  // 背景
	private SeekBar seekBar;
	private TemplateBar templateBar; // 拼图主菜单栏

	private ViewTemplateHorizonList templateList;
	private CollageAdjustBar adjustBar;
	private CollageShadowBar shadowBar;
	
	// 保存
	Bitmap outputBitmap = null;
	/**
	 * Guards against a second save while one is running; only the two save callbacks clear it.
	 */
	boolean isSaving = false;
	
	// 模板初始化 底层 控制获取模板资源
	private TemplateManager collageManager;

	/**
	 * Reapplied to the template in onResume whenever it is non-null.
	 */
	WBBorderRes borderRes = null;
	
	private AdView adView;
	
	/**
	 * Template size in pixels, copied from the layout params at the end of initViews and passed to
	 * every setCollageStyle call.
	 */
	int templateHeight = 0;
	int templateWidth;
	float scale = 1.0f;
	/**
	 * Slide-in time in milliseconds for every menu bar.
	 */
	int animDuration = 300;
	Handler uiHandler = new Handler();
	int seekBarProgress = 20;
	int seekBarMin = 0;
	int seekBarStep = 10;
	
	/**
	 * Parsed from the intent in onCreate before initViews runs, since initViews reads its size.
	 */
	List<Uri> uris;
	/**
	 * Null until onBitmapCropSuccess delivers the decoded images.
	 */
	List<Bitmap> bitmapList;
	
	// 初始化 Views   FindviewByID 之类的
		private void initViews(){
			// Each TemplateBar button opens one menu, except the sticker button, which launches
			// StickerSelectorActivity for a result.
			templateBar = (TemplateBar)this.findViewById(R.id.bartemplate);
			templateBar.setListener(new TemplateBar.TemplateListener() {
				
				@Override
				public void onTextClick() {
					 // instaTextView is assigned in onCreate after initViews, so this relies on
					 // the tap arriving after onCreate has finished.
					 instaTextView.addText();
					
				}

				@Override
				public void onShadowToggled(boolean hasShadow) {
					// The toggle flag is not read; the shadow bar's slider decides the shadow
					// state.
					showShadowBar();
				}

				@Override
				public void onTemplateClick() {
					showTemplateBar();
				}

				@Override
				public void onStickerClick() {
					Intent intent = new Intent(TemplateCollageActivity.this,StickerSelectorActivity.class); 
					TemplateCollageActivity.this.startActivityForResult(intent, stickerRequestCode);
				}

				@Override
				public void onBlurClick() {
					showBgBar();
				}

				@Override
				public void onAdjustClick() {
					showAdjustBar();
				}
				
			});
			photoEditorLayout = (FrameLayout) findViewById(R.id.ly_photoeditor);
			subFunctionLayout = (RelativeLayout) findViewById(R.id.ly_sub_function);
			seekBarLayout = (FrameLayout) findViewById(R.id.seekbarlayout);
			highBarLayout = (FrameLayout) findViewById(R.id.highbarlayout);
			 
			 // With several images the manager is created now; for one image onBitmapCropSuccess
			 // builds it later with the image size, and setupTemplate creates one if neither did.
			 if(uris.size()>1){
					collageManager = new TemplateManager(this, uris.size());
				}
		
			findViewById(R.id.vOk).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 保存分享
					saveAndShare();
				}
			});
			
			// The back button id comes from the sticker library's resources.
			backView = findViewById(com.obvivex.libsticker.R.id.vBack);
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						finish();
				}
			});
			templateView = (TemplateView) findViewById(R.id.templateView);
			templateView.setFilterOnClickListener(this);
			
			messageView = (TextView) findViewById(R.id.txtmessage);
			 // The swap hint is hidden for a single image, since there is nothing to exchange.
			 if(uris!=null){
				 if(uris.size()==1){
					 messageView.setVisibility(View.INVISIBLE);
				 }
			 }
			
			// Releasing a dragged item hides the hint, and selecting an item shows it again for
			// multi-image collages.
			templateView.itemReleaseListener = new TemplateView.OnItemReleaseListener() {
				
				@Override
				public void onItemReleased(View v, String name) {
					messageView.setVisibility(View.INVISIBLE);
				}
			};
			templateView.itemSelectListener = new TemplateView.OnItemSelectListener() {
				@Override
				public void onItemSelected(View v, int id, String name) {
					String s = getString(R.string.exchangeimage);
					messageView.setText(s);
					if(uris!=null){
						if(uris.size()!=1){
							messageView.setVisibility(View.VISIBLE);
						}
					}
				}
			};

			// Selecting a photo opens the per-photo editor bar; unselecting it closes every menu
			// through resetState.
			templateView.photoSelectListener = new TemplateView.OnPhotoSelectListener() {
				@Override
				public void onPhotoSelected(RelativeLayout view) {
					showPhotoEditorBar();
				}

				@Override
				public void onPhotoUnselected(RelativeLayout view) {
					resetState();
				}
			};
			
			
			// The template area is square. Its side is the screen height minus 240dp, capped at the
			// screen width. Example: a 640dp-high screen at density 2 gives 400dp = 800px, so the
			// view is 800x800 if the screen is wider than that (screenWidth holds the first, screenHeight the second).
			screenWidth = DensityUtil.dip2px(this, DensityUtil.getScreenHeightDp(this) - 240);
			screenHeight = DensityUtil.getScreenWidth(this);
			// The +0.5f only rounds an int, so both branches give a square view whose side is the
			// smaller of the two values.
			if (screenWidth > (int)(screenHeight + 0.5f))
			{
				FrameLayout.LayoutParams params =  (FrameLayout.LayoutParams)templateView.getLayoutParams();
				
				params.width = screenHeight;
				params.height = (int)(screenHeight + 0.5f);
			 
			} else {
				FrameLayout.LayoutParams params =  (FrameLayout.LayoutParams)templateView.getLayoutParams();
				
				params.width =  (int)(screenWidth + 0.5f);
				params.height = screenWidth;
			 
			}
			
			scale = 1;
			// scale stays 1; these two sizes are what every later setCollageStyle call receives.
			templateWidth =  ( (FrameLayout.LayoutParams)templateView.getLayoutParams()).width;
			templateHeight = ( (FrameLayout.LayoutParams)templateView.getLayoutParams()).height;
					
		}
		
			
			/**初始化广告control**/
			private void initAds(){
				// The banner container is emptied before a new AdView is added, so the banner is
				// replaced rather than stacked.
				LinearLayout layout = (LinearLayout) findViewById(com.miribex.libfacesnap.R.id.ad_banner);
		        layout.removeAllViews();

		        adView = new AdView(this);
				adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				adView.setAdSize(AdSize.BANNER);
				layout.addView(adView);
				
				AdRequest adRequest = new AdRequest.Builder().build();
		         adView.loadAd(adRequest);
			}
		     
			// 模板
			private void setupTemplate() {
				// Fallback for when neither initViews nor onBitmapCropSuccess created a manager.
				if (collageManager == null) {
					collageManager = new TemplateManager(this, bitmapList.size());
				}
				// Index 0 is the template the collage opens with.
				AssetItem tempres = collageManager.getRes(0);
				
				if(tempres ==null){
					Map<String, String> map = new HashMap<String, String>();
					String resName = "TemplateResIsNull_" + bitmapList.size();
					map.put("TemplateResIsNull", resName);
				 
				}

				// Without a template resource or any bitmaps, the template view stays empty.
				if (tempres != null) {
						if (bitmapList.size() > 0) {
							templateView.imageCount = bitmapList.size();
							templateView.setCollageStyle(tempres, templateHeight, templateWidth);
							templateView.setBitmapList(bitmapList);
							templateView.setCollageImages(bitmapList,true);
						}
				}
			}
			
	  
		private void saveAndShare() {
			// Repeated taps while a save runs return here; isSaving is cleared only in the save
			// callbacks.
			if (isSaving) {
				return;
			}
			isSaving = true;
			// Closes any open menu and clears the photo selection before the render.
			resetState();
			
			int ratio = AppSysConfig.getImageQuality("middle");
			// The previous render is recycled before a new one is requested, so at most one output
			// bitmap is kept.
			if (outputBitmap != null){
				if (!outputBitmap.isRecycled()) {
					outputBitmap.recycle();
				}
				outputBitmap = null;
			}
			
			templateView.getOutputImage(ratio, new TemplateView.OnOutputImageListener() {
				@Override
				public void onOutputImage(Bitmap bitmap) {
					outputBitmap = bitmap;
					
						// The save is posted 100 ms later on a Handler bound to the looper of the
						// thread that delivered the image.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							public void run() { 
								BitmapSaver.save(TemplateCollageActivity.this, 																										
										outputBitmap, 
										SaveDIR.PICTURESAPPDIR, 																						
										Bitmap.CompressFormat.JPEG, new SaveCallback() {
											@Override
											public void onSaveFailed(Exception e) { 
												isSaving = false;
												dismissProcessDialog();
											}

											@Override
											public void onSaveDone(Uri uri) { 																							
												// A null URI still recycles the output and clears
												// the save flag, but opens no share screen.
												if(uri != null){												 
													Intent intent=new Intent(TemplateCollageActivity.this,ShareActivity.class);
													intent.putExtra("uri",  uri.toString());
													startActivity(intent);
												}
												// The output is recycled only on success; after a
												// failure it stays in outputBitmap until the next
												// save or onDestroy recycles it.
												recycleBitmap(outputBitmap);
												isSaving = false;
												dismissProcessDialog();
										 
											}
										});
							}
						}, 100);
				}
			});
		}


		private void showPhotoEditorBar() {
			// resetState also empties photoEditorLayout, so the new bar becomes its only child.
			resetState();
			isEditing = true;
		
			photoEditorBar = new ViewTemplatePhotoEditorBar(this, null);
			photoEditorBar.setOnViewFreePhotoEditorBarListener(new ViewTemplatePhotoEditorBar.OnViewFreePhotoEditorBarListener() {
				@Override
				public void onFilterBarDisappear() {
					resetState();
				}

				@Override
				public void resourceFilterChanged(WBRes res, String name, int type, int index) {
					 templateView.setFilter((FilterResource) res);
				}

				@Override
				public void onUpdownClicked() {
					templateView.flip(0);
				}

				@Override
				public void onReversalClicked() {
					templateView.flip(-180);
				}

				@Override
				public void onRotateLeftClicked() {
					templateView.rotate(90);
				}

				@Override
				public void onChangeImageClicked() {
					templateView.rotate(-90);
				}

			});
			
			FrameLayout.LayoutParams params =  (FrameLayout.LayoutParams)photoEditorBar.getLayoutParams();
			// The bar is 130dp high. The slide-in starts barHeight pixels below its final place
			// and rises to 0, so at density 2 it starts 260px down.
			int barHeight =  DensityUtil.dip2px(this, 130f);
			// The bar is newly built and not yet attached, so its params may be null; full-width
			// params of the bar height are created then.
			if (params == null) {
				 params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight);
			}
			photoEditorBar.setLayoutParams(params);

			TranslateAnimation animation = new TranslateAnimation(0, 0, barHeight, 0);
			animation.setDuration(animDuration);
			photoEditorLayout.addView(photoEditorBar);
			photoEditorBar.startAnimation(animation);
		}
		

	      
	    //根据拼图图片个数返回输出尺寸
		public  int getCanvasSize(int max, int count) {
			// Gives the per-image target side in pixels: fewer images get larger sizes, and
			// low-memory devices get smaller ones. For example, 4 images give 600 normally and 400
			// on a low-memory device, while counts outside 1 to 9 keep 612.
			int result = 612;
			boolean isPro = !SquareMakerApplication.isLowMemoryDevice;
			
			switch (count) {
			case 1:
				result = isPro ? 960 : 800;
				break;
			case 2:
				result = isPro ? 800 : 600;
				break;
			case 3:
				result = isPro ? 700 : 500;
				break;
			case 4:
				result = isPro ? 600 : 400;
				break;
			case 5:
				result = isPro ? 520 : 340;
				break;
			case 6:
				result = isPro ? 460 : 300;
				break;
			case 7:
				result = isPro ? 450 : 300;
				break;
			case 8:
				result = isPro ? 430 : 280;
				break;
			case 9:
				result = isPro ? 400 : 260;
				break;
			}
			
			return result;
		}
		  private FrameLayout seekBarLayout ;
		  private FrameLayout highBarLayout ;
		  private InstaTextView2 instaTextView;
		  
	@Override
	public void onBitmapCropStart() { 
		// The dialog opened here is closed by whichever crop callback ends the load.
		showProcessDialog();
	}

	 protected void animateBar(int barHeight)
 	  {
 	  }
	
	@Override
	public void onTemplateChanged(Bitmap bitmap, WBRes res) {
		// The selection is cleared even when the picked template is then ignored below.
		templateView.clearSelection();

		// The cast assumes the template list delivers only AssetItem resources.
		AssetItem tempres = (AssetItem) res;
		templateName ="template_"+ res.getName();

		// A template with no collage info is skipped, although templateName has already changed.
		if (tempres.getCollageInfo().size() < 1) {
			return;
		}

		// The new layout starts unrotated and takes the current shadow flag, so a shadow turned on
		// earlier survives template switches.
		templateView.setCollageStyle(tempres, templateHeight, templateWidth);
		templateView.setRotationDegree(0);
		templateView.setShadow(hasShadow);
	} 
	
	@Override
	public void onLayoutRemove(RelativeLayout view) { 
		subFunctionLayout.removeView(view);
	}
	  
	private void applyBlur(float roundPer) {

		// Needs at least one bitmap; the first image, scaled to 300x300, becomes the background.
		if (bitmapList == null || bitmapList.size() <= 0)
			return;

		Bitmap bsrc = BitmapScaler.scale(bitmapList.get(0), 300, 300);

		 Log.i("blur", "BlurStart");

		float roundPx = roundPer;
		Bitmap result = null; 

		// The blur radius is roundPer times 55, truncated: the menu's 0.9 gives 49. Zero uses the
		// scaled image without blurring.
		if (roundPx != 0)
			result = FastBlurFilter.blur(bsrc, (int) (roundPx * 55), true);
		else {
			result = bsrc;
		}

		Log.i("blur", "BlurEnd");

		BitmapDrawable d = null;
		// Only a live bitmap becomes the background drawable; TemplateView receives both the
		// drawable and the bitmap.
		if (result != null) 
		{
			if(!result.isRecycled()){
				d = new BitmapDrawable(getResources(), result);
				d.setDither(true);
				templateView.setBackgroundBitmapDrawable(d, result);
			}
		}
		
	}

	@Override
	public void onBitmapCropSuccess(List<Bitmap> bmps) {
		bitmapList = bmps;
		
		// A null or empty result shows a toast and closes the dialog; no template is set.
		if (bitmapList == null || bitmapList.size() < 1) {
			Toast.makeText(this, "Image is not exist!", Toast.LENGTH_LONG).show();
			dismissProcessDialog();
			return;
		}
		
		// For a single image the manager also receives that image's width and height when it has a
		// positive width; otherwise it receives only the count.
		if (bitmapList.size() == 1) {
			collageManager = (bmps.get(0) != null && bmps.get(0).getWidth() > 0) 
				? new TemplateManager(this, bitmapList.size(), bmps.get(0).getWidth(), bmps.get(0).getHeight())
				: new TemplateManager(this, bitmapList.size());
		}
		
		// The colour analysis of the first image is stored in static fields of ColorAuto,
		// shared with other screens that read them.
		ColorArt imageAnalyzer = new ColorArt(bmps.get(0));
		ColorAuto.backgroundColor = imageAnalyzer.getBackgroundColor();
		ColorAuto.primaryColor = imageAnalyzer.getPrimaryColor();
		ColorAuto.secondaryColor = imageAnalyzer.getSecondaryColor();
		ColorAuto.detailColor = imageAnalyzer.getDetailColor();

		// Runs after the manager choice above, so a single image uses the size-aware manager.
		setupTemplate();
		dismissProcessDialog();
	}
	
	/****************************
	 * 各项菜单 state
	 ****************************
	 */

	boolean pendingReset = false;
	/**
	 * Both flags are cleared in onActivityResult, and onResume calls resetState when either is
	 * set.
	 */
	boolean pendingClear = false;
	int shadowValue = 0;

	/**
	 * Closes every sub-menu: it clears the photo selection, empties all four menu containers,
	 * disposes the template list and drops the bar references, so each show method sees its bar as
	 * closed. It is called before any menu opens and from back, save and destroy.
	 */
	public void resetState() { 
		
		templateView.clearSelection();
		
		subFunctionLayout.removeAllViews();

		photoEditorLayout.removeAllViews();

		seekBarLayout.removeAllViews();
		highBarLayout.removeAllViews();

		seekBar = null;

		// Errors from dispose are caught so the rest of the teardown still runs; templateList
		// keeps its value if dispose throws.
		if (templateList != null){
			try {
				templateList.dispose();
				templateList = null;
			} catch (Throwable e) {
				
			 
			}
		}
	 

		// The bars were already detached by the removeAllViews calls above; nulling the fields
		// marks them closed.
		if (bgBar != null) {
			bgBar = null;
		}
		if (adjustBar != null) {
			adjustBar = null;
		}

		if (shadowBar != null) {
			shadowBar = null;
		}

		isEditing = false;
		keyHandler = null;
	}
	
		/**=====================================
		 * M_4 拼图选择框
		='======================================
		 */
		// 拼图选择集合
		public void showTemplateBar() {
			// Works as a toggle: an open list is only closed, otherwise the menus are closed and a
			// new 70dp list slides up.
			if (templateList != null) {
				resetState();
			}else{
				resetState();
				isEditing = true;
				templateList = new ViewTemplateHorizonList(this, null);

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) templateList.getLayoutParams();
				int barHeight = DensityUtil.dip2px(this, 70);
				if (params == null) {
					params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);
				}
				templateList.setLayoutParams(params);

				 
				TranslateAnimation animation = new TranslateAnimation(0, 0, barHeight, 0);
				animation.setDuration(animDuration);
				subFunctionLayout.addView(templateList);
				// The list reads templates from collageManager and reports each pick to
				// onTemplateChanged.
				templateList.setManager(collageManager);
				templateList.setOnTemplateChangedListener(this);
				animateBar(70);
				templateList.startAnimation(animation);
			}
		}
		
		/**=====================================
		 * M_5 背景 框
		='======================================
		 */
		public void showBgBar() {
				// Same toggle pattern: a second tap closes the background bar.
				if (bgBar != null){
					resetState();
					animateBar(0);
				}else{
					resetState();
					isEditing = true;
				
					bgBar = new CollageBgBar(this, null);
					
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgBar.getLayoutParams();
					int barHeight = DensityUtil.dip2px(this, 60);
					if (params == null) {
						params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);
					}
					bgBar.setListener(new CollageBgBar.OnBgBarListener() {
						@Override
						public void onWhiteClick() {
							// Each background choice clears the photo selection first.
							templateView.clearSelection();
							templateView.setBackgroundColor(Color.WHITE);
						}
						 
						@Override
						public void onGradientClick(GradientDrawable gdrawable) { 
							templateView.clearSelection();	
							templateView.setViewGradientBackground(gdrawable);
						}
						 
						@Override
						public void onBlackClick() {
							templateView.clearSelection();
							templateView.setBackgroundColor(Color.BLACK);
						}

						@Override
						public void onBlurClick() {
							// The blur option always uses strength 0.9, which gives a radius of 49
							// in applyBlur.
							applyBlur(0.9f);
						}
					});
					
					bgBar.setLayoutParams(params);
	
					TranslateAnimation animation = new TranslateAnimation(0, 0, barHeight, 0);
					animation.setDuration(animDuration);
					subFunctionLayout.addView(bgBar);
						animateBar(60);
					bgBar.startAnimation(animation);
				}
		}

	   /**=====================================
       * M_6 拼图调整 框
	   ='======================================
	    */
		public void showAdjustBar() {
			// Same toggle pattern as the other menus.
			if (adjustBar != null) {
				resetState();
				animateBar(0);
			}else{
				resetState();
				isEditing = true;
			
				adjustBar = new CollageAdjustBar(this, null);
		
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adjustBar.getLayoutParams();
				int barHeight = DensityUtil.dip2px(this, 60);
				if (params == null) {
					params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);
				}
				adjustBar.setLayoutParams(params);
				adjustBar.setListener(new CollageAdjustBar.OnAdjustBarListener() {
					@Override
					public void onSpacingChanged(int progress) {
						// A spacing value p sets the border arguments to p and 2p, so 10 gives 10
						// and 20; the third argument is passed as -1.
						templateView.setBorderWidth(progress, progress * 2, -1);
						templateView.setRotationDegree(templateView.getRotaitonDegree()); 
					}
				});
		
				TranslateAnimation animation = new TranslateAnimation(0, 0, barHeight, 0);
				animation.setDuration(animDuration);
				subFunctionLayout.addView(adjustBar);
				animateBar(60);
				adjustBar.startAnimation(animation);
			}
		}	
		
	   /**=====================================
	   	* M_7 影子 框
	    ='======================================
	    */
		
	 public void showShadowBar(){
		    // Same toggle pattern as the other menus.
		    if (shadowBar != null) {
				resetState();
				animateBar(0);
			}else{
				resetState();
				isEditing = true;
			
				shadowBar = new CollageShadowBar(this, null);
		
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shadowBar.getLayoutParams();
				int barHeight = DensityUtil.dip2px(this, 60);
				if (params == null) {
					params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);
				}
				shadowBar.setLayoutParams(params);
				shadowBar.setListener(new CollageShadowBar.OnShadowBarListener() {
					@Override
					public void onShadowChanged(int progress) {
						// Any slider change turns shadows on, and no code here turns them off
						// again. Type 5 selects the dark colour (13, 13, 13). The value is divided
						// by three with integer division, so 50 gives 16.
						hasShadow = true;
						updateShadow(5); 
						  templateView.setShadowValue(progress/3);
					}
				});
		
				TranslateAnimation animation = new TranslateAnimation(0, 0, barHeight, 0);
				animation.setDuration(animDuration);
				subFunctionLayout.addView(shadowBar);
				animateBar(60);
				shadowBar.startAnimation(animation);
			}
		}	
	 
	 
	
	    private void updateShadow(int type) {
		// Maps a type to a shadow colour: types 5 and 6 share the dark colour, and any other type
		// outside 0 to 4 keeps the yellow default.
		int shadowColor = Color.rgb(249, 234, 0);
		switch (type) {
		case 5:
		case 6:
			shadowColor = Color.rgb(13, 13, 13);
			break;
		case 4:
			shadowColor = Color.rgb(249, 234, 0);
			break;
		case 3:
			shadowColor = Color.rgb(229, 153, 236);
			break;
		case 2:
			shadowColor = Color.rgb(105, 250, 245);
			break;
		case 1:
			shadowColor = Color.rgb(142, 166, 214);
			break;
		case 0:
			shadowColor = Color.rgb(251, 123, 155);
			break;
		}
		templateView.setShadow(hasShadow, shadowColor);
	 }    
		
	 
	 
	

	 private void recycleBitmap(Bitmap bitmap) {
		 // Safe to call on null or on an already recycled bitmap.
		 if (bitmap != null && !bitmap.isRecycled()) {
			 bitmap.recycle();
		 }
	 }
	 
	@Override
	public void onBitmapCriopFaile() {
		// After a failed crop the dialog closes and the template stays empty.
		dismissProcessDialog();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for the sticker request adds stickers; the pending flags are cleared
		// for every result.
		if (resultCode == Activity.RESULT_OK && requestCode == stickerRequestCode) {
			List<String> stickers = data.getStringArrayListExtra("stickers");
			 
			addStickers(stickers);
		}

		pendingClear = false;
		pendingReset = false;
	}
	 
	private void addStickers(List<String> stickers) {

		if (stickers == null)
			return;

		for (String s : stickers) { 
				 	// Each name is decoded from app assets and added to the template's sticker
				 	// layer.
				 	Bitmap bitmap = AssetBitmapLoader.load(this.getResources(), s);  
				 
				 	templateView.addSticker(bitmap);
				 	
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Called after super.onCreate but before setContentView, since Android requires window
		// features to be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_template);

		// Full Screen
		int flagFullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setFlags(flagFullScreen, flagFullScreen);

		// The "uris" extra must be present, because its size is read right away.
		List<String> uriIds = getIntent().getStringArrayListExtra("uris");
		 uris = new ArrayList<Uri>();
		// Restore uri list
		for (int i = 0; i < uriIds.size(); i++) {
			uris.add(Uri.parse(uriIds.get(i)));
		}

		
		// initViews needs both the content view and the parsed uris.
		initViews();
		
		initAds(); 
		// The canvas size depends on the image count; for example, three images on a normal device
		// give 700.
		int canvasSize = getCanvasSize(maxSize, uris.size());
		CollageCropHelper.crop(this, uris, canvasSize, this);
		
		
		instaTextView = (InstaTextView2) findViewById(R.id.instaTextView);

		InstaTextConfig.init(this);
		// Text is drawn on the template's sticker canvas, and the text view is added to the
		// template so it renders with the collage.
		instaTextView.getShowTextView().setStickerCanvasView(templateView.getSfcView_faces());
		templateView.addTextView(instaTextView.getShowTextView());
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		
		// Stickers and template resources are released before any bitmap is recycled.
		if (templateView != null) {
			templateView.clearStickers();
			templateView.release();
			// The template's list may hold the same bitmaps as bitmapList, since setBitmapList
			// receives it; the isRecycled checks keep either loop from recycling a bitmap twice.
			if(templateView.bitmapList!=null){
				for(int i =0;i<templateView.bitmapList.size();i++){
					Bitmap b = templateView.bitmapList.get(i);
					if(b!=null && !b.isRecycled()){ 
						b.recycle();
						 
					} 
				}
			
			}
		}
		
		if(outputBitmap!=null){
			if(!outputBitmap.isRecycled())
				outputBitmap.recycle();
			outputBitmap=null;
		}
	     
		if (bitmapList != null) {
			for (int i = 0; i < bitmapList.size(); i++) {
				Bitmap bmp = bitmapList.get(i);
				if (bmp != null && !bmp.isRecycled()) {
					bmp.recycle();
				 
				}
			}
			bitmapList.clear();
			bitmapList = null;
		}
		
		// Runs after recycling to detach any open menus and drop the bar references.
		resetState();
		 

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is handled in order: an open text editor, then keyHandler, then an open menu, and
		// finally finishing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if (instaTextView != null) {
				if (instaTextView.hideEditViews()) {
					return false;
				}
			}
			
			if (keyHandler != null) {
				if (keyHandler.onMyKeyDown(keyCode, event)) {
					return false;
				}
			}

			if (isEditing) {
				resetState();

			} else {
				finish(); 
			}
		}
		// Returns false for every key, including back presses that were handled.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (borderRes != null) {
			templateView.setBorderRes(borderRes);
		}

		templateView.resume();
		
		// The current rotation is set again only once the images and the manager exist.
		if (bitmapList != null && collageManager != null && templateView != null) {
			templateView.setRotationDegree(templateView.getRotaitonDegree());
		}

		// Both flags lead to the same resetState call and are then cleared.
		if (pendingReset) {
			resetState();
			pendingReset = false;
		}

		if (pendingClear) {
			resetState();
			pendingClear = false;
		}
	}
	
}
