/*
 * Shows a bitmap loaded from the "uri" intent extra and offers six buttons that either save it to
 * the pictures folder or pass it to a sharing app. onCreate closes the activity when the extra is
 * missing; otherwise initView binds the layout and updateShareButtons gives each slot an icon, a
 * label and a target tag, and highlights the target last stored under "ImgShareApp". onResume
 * crops the image into sourceBitmap through BitmapCropper. ShareItemClickListener, guarded by the
 * sharing flag, reads the tapped button's tag and routes to saveBitmap or an AppUtils share call,
 * then stores the chosen target. onDestroy recycles the bitmaps the activity holds.
 */
package com.miribex.fotocollage.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.activity.HomeActivity;
import com.miribex.squarephoto.application.SquareMakerApplication;

import java.util.Date;
import java.util.Locale;

import bitmaputil.AssetBitmapLoader;
import bitmaputil.BitmapScaler;
import o2.BitmapCropper;
import o2.CropCallback;
import bitmapsave.BitmapSaver;
import bitmapsave.SaveCallback;
import shareutil.AppUtils;
import storage.EffectStorage;
import util.DensityUtil;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

public class ShareActivity extends FragmentActivityTemplate {
	Uri imageUri;
	View backView;
	
	RelativeLayout shareButton1;
	RelativeLayout shareButton2;
	RelativeLayout shareButton3;
	RelativeLayout shareButton4;
	RelativeLayout shareButton5;
	RelativeLayout shareButton6;
	ImageView shareIcon1;
	TextView shareLabel1;
	ImageView shareIcon2;
	TextView shareLabel2;
	ImageView shareIcon3;
	TextView shareLabel3;
	ImageView shareIcon4;
	TextView shareLabel4;
	ImageView shareIcon5;
	TextView shareLabel5;
	ImageView shareIcon6;
	TextView shareLabel6;

	int transparentColor;
	int selectedColor;
	/**
	 * Icon drawables by slot. Its length of six sets how many slots updateShareButtons fills, and
	 * its order must match the name arrays index for index.
	 */
	int[] iconResIds = new int[] {R.drawable.shareapp_save, R.drawable.shareapp_instagram, R.drawable.shareapp_facebook,
			R.drawable.shareapp_twitter, R.drawable.shareapp_line, R.drawable.shareapp_more};
	/**
	 * Icons used in place of iconResIds when the device language is Chinese.
	 */
	int[] localizedIconResIds = new int[] {R.drawable.shareapp_save, R.drawable.shareapp_instagram, R.drawable.shareapp_facebook,
			R.drawable.shareapp_twitter, R.drawable.shareapp_line, R.drawable.shareapp_more};
	/**
	 * Outside a Chinese locale these strings are both the visible labels and the button tags, and
	 * the tags are what the click listener compares against its branches.
	 */
	String[] shareNames = new String[] {"CAMERA ROLL", "INSTAGRAM", "FACEBOOK", "TWITTER", "LINE", "MORE"};
	/**
	 * Tags used under a Chinese locale, so the click routing sees the same strings in every
	 * language.
	 */
	String[] localizedShareNames = new String[] {"CAMERA ROLL", "INSTAGRAM", "FACEBOOK", "TWITTER", "LINE", "MORE"};
	/**
	 * Display labels for the Chinese locale. They are filled in initView, so updateShareButtons
	 * must not run before that.
	 */
	String[] shareLabels;
	
	Bitmap sourceBitmap = null;
	Bitmap savedBitmap;
	/**
	 * Size limit passed to BitmapCropper when the image is loaded and to BitmapScaler before
	 * saving.
	 */
	int maxBitmapSize = 960;
	String cropMode = "middle";

	/**
	 * Set when a share tap starts and cleared when it ends, so taps made while a share is running
	 * are ignored.
	 */
	boolean sharing = false;
	private long timeout = Long.MAX_VALUE;
	Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
	/**
	 * Target of the current or last share. It keeps INSTAGRAM until updateShareButtons replaces it
	 * with a stored value.
	 */
	String shareTarget = "INSTAGRAM";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foto_collage_activity_share);
        
        //手机屏幕的尺寸:
		Display display = getWindowManager().getDefaultDisplay();
		// The screen size is only logged, converted to dp.
		int screenWidth = display.getWidth();  
		int screenHeight = display.getHeight();  
		Log.i("luca", "屏幕宽：" + DensityUtil.px2dip(this, screenWidth));
		Log.i("luca", "屏幕高：" + DensityUtil.px2dip(this, screenHeight));
		
		// Without a "uri" extra there is nothing to share, so the activity closes before initView
		// touches the layout.
		imageUri = getIntent().hasExtra("uri") ? Uri.parse(getIntent().getStringExtra("uri")) : null;
		if (imageUri == null) {
			finish();
			return;
		}
		
		initView();
	}
	
	private void initView() {
        // Background colours for an unselected and a selected share button.
        transparentColor = getResources().getColor(R.color.transparent);		
        selectedColor = getResources().getColor(R.color.fotoshare_selected);
		
		backView = findViewById(R.id.vBack);
		backView.setOnClickListener(new BackClickListener());
		
		findViewById(R.id.vHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent();

				i.setClass(ShareActivity.this
						, HomeActivity.class);

				// CLEAR_TOP together with SINGLE_TOP closes the activities above an existing
				// HomeActivity and reuses that instance instead of creating a new one.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});

		// Each button gets its own listener instance, but they all act on the tag that
		// updateShareButtons assigns.
		shareButton1 = (RelativeLayout)findViewById(R.id.layout1);
        shareButton1.setOnClickListener(new ShareActivity.ShareItemClickListener());
		shareButton2 = (RelativeLayout)findViewById(R.id.layout2);
        shareButton2.setOnClickListener(new ShareActivity.ShareItemClickListener());
		shareButton3 = (RelativeLayout)findViewById(R.id.layout3);
        shareButton3.setOnClickListener(new ShareActivity.ShareItemClickListener());
		shareButton4 = (RelativeLayout)findViewById(R.id.layout4);
        shareButton4.setOnClickListener(new ShareActivity.ShareItemClickListener());
		shareButton5 = (RelativeLayout)findViewById(R.id.layout5);
        shareButton5.setOnClickListener(new ShareActivity.ShareItemClickListener());
		shareButton6 = (RelativeLayout)findViewById(R.id.layout6);
        shareButton6.setOnClickListener(new ShareActivity.ShareItemClickListener());
		
		shareIcon1 = (ImageView)findViewById(R.id.img1);
		shareLabel1 = (TextView)findViewById(R.id.txt1);
		
		shareIcon2 = (ImageView)findViewById(R.id.img2);
		shareLabel2 = (TextView)findViewById(R.id.txt2);
		
		shareIcon3 = (ImageView)findViewById(R.id.img3);
		shareLabel3 = (TextView)findViewById(R.id.txt3);
		
		shareIcon4 = (ImageView)findViewById(R.id.img4);
		shareLabel4 = (TextView)findViewById(R.id.txt4);
		
		shareIcon5 = (ImageView)findViewById(R.id.img5);
		shareLabel5 = (TextView)findViewById(R.id.txt5);
		
		shareIcon6 = (ImageView)findViewById(R.id.img6);
		shareLabel6 = (TextView)findViewById(R.id.txt6);
		
		if (sourceBitmap != null) {
			Bitmap b = BitmapScaler.scale(sourceBitmap, 612);
			if (sourceBitmap != b && b != null && !b.isRecycled()) {
				b.recycle();
			}
		}
		
		// Under a Chinese locale the first slot shows SAVE while its tag stays CAMERA ROLL, so
		// saving still routes correctly.
		shareLabels = new String[] {"SAVE", "INSTAGRAM", "FACEBOOK", "TWITTER", "LINE", "MORE"};
		
		// This must come last, because it writes to every view bound above.
		updateShareButtons();
	}
	
	@Override
	protected void onDestroy() {
		// The bitmaps are recycled before super.onDestroy, and the fields are nulled so no later
		// code sees a recycled bitmap.
		if (savedBitmap != null && !savedBitmap.isRecycled()) {
			savedBitmap.recycle();
		}
		savedBitmap = null;
		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			sourceBitmap.recycle();
		}
		sourceBitmap = null;
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (imageUri == null) {
			Toast.makeText(this, "The image does not exist!",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		// The crop happens only while no bitmap is held, so returning from a share app reuses the
		// bitmap that was already loaded.
		if (sourceBitmap == null) {
			BitmapCropper.crop(
					this,
					imageUri,
					maxBitmapSize,
					new CropCallback() {
						@Override
						public void onBitmapCropFinish(Bitmap croppedBitmap) {
							// The field takes the callback's result directly. A null result
							// dismisses the progress dialog and shows a toast.
							sourceBitmap = croppedBitmap;
							if (sourceBitmap != null) {
								sourceBitmap = croppedBitmap;
								Bitmap b = BitmapScaler.scale(sourceBitmap, 612);
								if (sourceBitmap != b && b != null && !b.isRecycled()) {
									b.recycle();
								}
							} else {
								dismissProcessDialog();
								Toast.makeText(ShareActivity.this, "The image does not exist!",
										Toast.LENGTH_LONG).show();
							}
						}
					});
		}		
	}
	
	protected class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			finish();
		}
	}
	
	protected class ShareItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Repeated taps are ignored until the current share or save clears the flag.
			if (sharing) {
				return;
			}
			sharing = true;
			
			// All highlights are cleared first so that only the tapped button ends up marked.
			shareButton1.setBackgroundColor(transparentColor);
			shareButton2.setBackgroundColor(transparentColor);
			shareButton3.setBackgroundColor(transparentColor);
			shareButton4.setBackgroundColor(transparentColor);
			shareButton5.setBackgroundColor(transparentColor);
			shareButton6.setBackgroundColor(transparentColor);

			view.setBackgroundColor(selectedColor);

			// The tag is the target name assigned in updateShareButtons.
			if (view.getTag() != null) {
				shareTarget = view.getTag().toString();
				
				// Saving leaves sharing set, and saveBitmap's callbacks clear it when the save
				// succeeds or fails.
				if (shareTarget == "CAMERA ROLL") {
					saveBitmap();
					return;
				}
				
				Log.i("xxy", "share show1");
				showProcessDialog();
				
				AppUtils.setShareTag("#PicEditor");
				// With no bitmap, because the crop has not finished or returned nothing, the
				// activity closes instead of sharing.
				if (sourceBitmap == null) {
					finish();
					return;
				}
				// Each app branch first checks that the app is installed and otherwise shows a
				// toast, and every branch passes the same sourceBitmap.
				if (shareTarget == "FACEBOOK") {
					if (AppUtils.isFacebookInstalled(ShareActivity.this)) {
						AppUtils.shareToFacebook(ShareActivity.this, sourceBitmap, 0);
					} else {
						Toast.makeText(ShareActivity.this, "Need Install Facebook!",
								Toast.LENGTH_LONG).show();
					}
					
				} else if (shareTarget == "INSTAGRAM") {
					if (AppUtils.isInstagramInstalled(ShareActivity.this)) {
						AppUtils.shareToInstagram(ShareActivity.this, sourceBitmap, 0);
					} else {
						Toast.makeText(ShareActivity.this, "Need Install Instagram!",
								Toast.LENGTH_LONG).show();
					}					
				} else if (shareTarget == "TWITTER") {
					if (AppUtils.isTwitterInstalled(ShareActivity.this)) {
						AppUtils.shareToTwitter(ShareActivity.this, sourceBitmap, 0);
					} else {
						Toast.makeText(ShareActivity.this, "Need Install Twitter!",
								Toast.LENGTH_LONG).show();
					}					
				} else if (shareTarget == "LINE") {
					if (AppUtils.isLineInstalled(ShareActivity.this)) {
						AppUtils.shareToLine(ShareActivity.this, sourceBitmap, 0);
					} else {
						Toast.makeText(ShareActivity.this, "Need Install Line!",
								Toast.LENGTH_LONG).show();
					}					
				} else if (shareTarget == "WEIBO") {
					if (AppUtils.isWeiboInstalled(ShareActivity.this)) {
						AppUtils.shareToWeibo(ShareActivity.this, sourceBitmap, 0);
					} else {
						Toast.makeText(ShareActivity.this, "Need Install Weibo!",
								Toast.LENGTH_LONG).show();
					}					
				} else if (shareTarget == "TUMBLR") {
					if (AppUtils.isTumblrInstalled(ShareActivity.this)) {
						AppUtils.shareToTumblr(ShareActivity.this, sourceBitmap, 0);
					} else {
						Toast.makeText(ShareActivity.this, "Need Install Tumblr!",
								Toast.LENGTH_LONG).show();
					}					
				} else if (shareTarget == "WHATSAPP") {
					if (AppUtils.isWhatsAppInstalled(ShareActivity.this)) {
						AppUtils.shareToWhatsApp(ShareActivity.this, sourceBitmap, 0);
					} else {
						Toast.makeText(ShareActivity.this, "Need Install WhatsApp!",
								Toast.LENGTH_LONG).show();
					}					
				} else if (shareTarget == "QQ") {
					if (AppUtils.isQQInstalled(ShareActivity.this)) {
						AppUtils.shareToQQ(ShareActivity.this, sourceBitmap, 0);
					} else {
						Toast.makeText(ShareActivity.this, "Need Install QQ!",
								Toast.LENGTH_LONG).show();
					}					
				} else if (shareTarget == "QZONE") {
					if (AppUtils.isQzoneInstalled(ShareActivity.this)) {
						AppUtils.shareToQzone(ShareActivity.this, sourceBitmap, 0);
					} else {
						Toast.makeText(ShareActivity.this, "Need Install Qzone!",
								Toast.LENGTH_LONG).show();
					}					
				} else if (shareTarget == "MORE") {
					// MORE calls AppUtils directly, with fixed text and no install check.
					AppUtils.shareToMore(ShareActivity.this,null, "PicEditor", "#PicEditor", sourceBitmap);
				}

				
				// Once the share call returns, the dialog is dismissed, the flag cleared and the
				// target stored, so the next updateShareButtons highlights it.
				dismissProcessDialog();
				sharing = false;
				EffectStorage.putString(SquareMakerApplication.getAppContext(), "Setting", "ImgShareApp", shareTarget);
				
			}
		}
	}
	
	
	/**
	 * Fills the six button slots in order from the chosen icon and name arrays, tags each one with
	 * its target name, and highlights the slot that matches the stored or default target.
	 */
	private void updateShareButtons() {
		int[] shareIconsToShow;
		String[] shareNamesToShow;
		String[] shareNamesToUse;
		// A Chinese locale switches to the localized icons, to shareLabels for display and to
		// localizedShareNames for tags. Any other locale uses shareNames for both.
		if (Locale.getDefault().getLanguage().compareTo("zh") == 0) {
			shareIconsToShow = localizedIconResIds;
			shareNamesToShow = shareLabels;
			shareNamesToUse = localizedShareNames;
		} else {
			shareIconsToShow = iconResIds;
			shareNamesToShow = shareNames;
			shareNamesToUse = shareNames;
		}
		
		// Every slot is reset first, hidden, blank and unhighlighted, so a slot that is not filled
		// below stays empty.
		shareIcon1.setVisibility(View.INVISIBLE);
		shareLabel1.setText("");
		shareButton1.setBackgroundColor(transparentColor);
		
		shareIcon2.setVisibility(View.INVISIBLE);
		shareLabel2.setText("");
		shareButton2.setBackgroundColor(transparentColor);
		
		shareIcon3.setVisibility(View.INVISIBLE);
		shareLabel3.setText("");
		shareButton3.setBackgroundColor(transparentColor);
		
		shareIcon4.setVisibility(View.INVISIBLE);
		shareLabel4.setText("");
		shareButton4.setBackgroundColor(transparentColor);
		
		shareIcon5.setVisibility(View.INVISIBLE);
		shareLabel5.setText("");
		shareButton5.setBackgroundColor(transparentColor);
		
		shareIcon6.setVisibility(View.INVISIBLE);
		shareLabel6.setText("");
		shareButton6.setBackgroundColor(transparentColor);
		
		// A previously stored target replaces the default INSTAGRAM before the highlight
		// comparison runs.
		String shareApp = EffectStorage.getString(SquareMakerApplication.getAppContext(), "Setting", "ImgShareApp");
		if (shareApp != null) {
			shareTarget = shareApp;
		}
		
		// showIndex moves through the arrays as each slot is filled. With six icons, every slot
		// passes its iconCount check.
		int showIndex = 0;
		
		int iconCount = iconResIds.length;
		
		Resources resources = getResources();
		
	    if (iconCount > showIndex) {
		    int iconWidth = 100;
		    // Each icon is decoded at a width of 100 from the array chosen for the locale.
		    Bitmap bmp = AssetBitmapLoader.decodeResource(resources, shareIconsToShow[showIndex], iconWidth);
		    
		    shareIcon1.setImageBitmap(bmp);
			shareIcon1.setVisibility(View.VISIBLE);
			
			shareLabel1.setText(shareNamesToShow[showIndex]);
			showIndex += 1;
			
			// showIndex has already been incremented, so showIndex - 1 is the slot just filled.
			// For example, a stored target of TWITTER matches at index 3, which highlights
			// shareButton4.
			shareButton1.setTag(shareNamesToUse[showIndex - 1]);
			if (shareTarget.compareTo(shareNamesToUse[showIndex - 1]) == 0) {
				shareButton1.setBackgroundColor(selectedColor);
			}
		}		
		if (iconCount > showIndex) {
		    int iconWidth = 100;
		    Bitmap bmp = AssetBitmapLoader.decodeResource(resources, shareIconsToShow[showIndex], iconWidth);
		    
		    shareIcon2.setImageBitmap(bmp);
			shareIcon2.setVisibility(View.VISIBLE);
			
			shareLabel2.setText(shareNamesToShow[showIndex]);
			showIndex += 1;
			
			shareButton2.setTag(shareNamesToUse[showIndex - 1]);
			if (shareTarget.compareTo(shareNamesToUse[showIndex - 1]) == 0) {
				shareButton2.setBackgroundColor(selectedColor);
			}
		}		
		if (iconCount > showIndex) {
		    int iconWidth = 100;
		    Bitmap bmp = AssetBitmapLoader.decodeResource(resources, shareIconsToShow[showIndex], iconWidth);
		    
		    shareIcon3.setImageBitmap(bmp);
			shareIcon3.setVisibility(View.VISIBLE);
			
			shareLabel3.setText(shareNamesToShow[showIndex]);
			showIndex += 1;
			
			shareButton3.setTag(shareNamesToUse[showIndex - 1]);
			if (shareTarget.compareTo(shareNamesToUse[showIndex - 1]) == 0) {
				shareButton3.setBackgroundColor(selectedColor);
			}
		}		
		if (iconCount > showIndex) {
		    int iconWidth = 100;
		    Bitmap bmp = AssetBitmapLoader.decodeResource(resources, shareIconsToShow[showIndex], iconWidth);
		    
		    shareIcon4.setImageBitmap(bmp);
			shareIcon4.setVisibility(View.VISIBLE);
			
			shareLabel4.setText(shareNamesToShow[showIndex]);
			showIndex += 1;
			
			shareButton4.setTag(shareNamesToUse[showIndex - 1]);
			if (shareTarget.compareTo(shareNamesToUse[showIndex - 1]) == 0) {
				shareButton4.setBackgroundColor(selectedColor);
			}
		}		
		if (iconCount > showIndex) {
		    int iconWidth = 100;
		    Bitmap bmp = AssetBitmapLoader.decodeResource(resources, shareIconsToShow[showIndex], iconWidth);
		    
		    shareIcon5.setImageBitmap(bmp);
			shareIcon5.setVisibility(View.VISIBLE);
			
			shareLabel5.setText(shareNamesToShow[showIndex]);
			showIndex += 1;
			
			shareButton5.setTag(shareNamesToUse[showIndex - 1]);
			if (shareTarget.compareTo(shareNamesToUse[showIndex - 1]) == 0) {
				shareButton5.setBackgroundColor(selectedColor);
			}
		}		
		if (iconCount > showIndex) {
		    int iconWidth = 100;
		    Bitmap bmp = AssetBitmapLoader.decodeResource(resources, shareIconsToShow[showIndex], iconWidth);
		    
		    shareIcon6.setImageBitmap(bmp);
			shareIcon6.setVisibility(View.VISIBLE);
			
			shareLabel6.setText(shareNamesToShow[showIndex]);
			showIndex += 1;
			
			shareButton6.setTag(shareNamesToUse[showIndex - 1]);
			if (shareTarget.compareTo(shareNamesToUse[showIndex - 1]) == 0) {
				shareButton6.setBackgroundColor(selectedColor);
			}
		}		
	}
	
	/**
	 * Scales sourceBitmap to maxBitmapSize and keeps the result in savedBitmap so onDestroy can
	 * recycle it. It then saves the bitmap through BitmapSaver into a FotoCollage folder under
	 * Pictures in compressFormat, which is PNG by default.
	 */
	private void saveBitmap() {
		long now = new Date().getTime();
		String fileName = String.valueOf(now);
		if (compressFormat == Bitmap.CompressFormat.JPEG) {
			fileName = String.valueOf(now);
		}
		
		Log.i("xxy", "share show2");
		this.showProcessDialog();
		
		savedBitmap = BitmapScaler.scale(sourceBitmap, maxBitmapSize);
		// Both callbacks dismiss the dialog and clear sharing, which unblocks the share buttons
		// whatever the outcome.
		BitmapSaver.save(this, savedBitmap, SaveDIR.PICTURES, "FotoCollage", compressFormat, new SaveCallback() {
			@Override
			public void onSaveFailed(Exception e) {
				dismissProcessDialog();	    			
				sharing = false;
				Toast.makeText(ShareActivity.this, "Sorry,Photo Saved Fail",
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSaveDone(Uri uri) {
				dismissProcessDialog();
				Toast.makeText(ShareActivity.this, "Photo saved successfully",
						Toast.LENGTH_LONG).show();
				sharing = false;
			}
		});
	}
}
