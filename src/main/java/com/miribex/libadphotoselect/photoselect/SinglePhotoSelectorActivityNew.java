/*
 * Runs an abstract photo-picking screen. It shows a grid of device photos from a background scan,
 * an album list that can be toggled over the grid, and buttons that hand off to the system gallery
 * picker or camera. onCreate sets defaults, runs initAds to decide whether a banner can be shown,
 * then init binds views and starts PhotoScanTask, whose first result list fills a
 * PhotoGridFragment. If the scan returns nothing, albums load through PhotoLoader with
 * pendingAlbumLoad set, so onAlbumsLoaded fills the grid from the first album instead of opening
 * the list. directoryMode tracks whether the album list is showing, and results reach subclasses
 * through the abstract and empty hook methods.
 */
package com.miribex.libadphotoselect.photoselect;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.miribex.libadphotoselect.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import albumlist.AlbumAdapter;
import imageutils.ImagePickerUtils;
import app.core.NetworkUtils;
import photoloader.AlbumData;
import photoloader.LoadCallback;
import photoloader.LoadRequest;
import photoloader.PhotoLoader;

/**
 * Subclasses supply the pick and capture handlers and the message display; the class itself is the
 * grid fragment's click listener.
 */
public abstract class SinglePhotoSelectorActivityNew extends FragmentActivityTemplate implements PhotoGridFragment.OnPhotoClickListener {
	
	/**
	 * Banner host; init fills it only when adShowType is 1, selectedFlag is true and adView
	 * exists, and otherwise empties it and sets it GONE.
	 */
	public FrameLayout adContainer;
	TextView titleView;
	
	
	/**
	 * Chosen in showAd from getAdList by a stored rotation index; stays null when no entry is
	 * picked.
	 */
	PhotoAdObject adObject;
	ImageView  galleryButton,  cameraButton;
	ViewAdPhotoAd adView;
	AlbumAdapter adapter;

	/**
	 * One grid fragment, reused: created on the first data, afterwards refilled with
	 * setPhotoItems(..., true) and shown again; released in onDestroy.
	 */
	PhotoGridFragment photoFragment = null;
	protected ListView listView;
	/**
	 * Position of the album last tapped in the list, written by the item click handler; -1 until
	 * then.
	 */
	int selectedIndex = -1;
	
	// marks the placeholder items that open the camera
	private HashMap selectedFlags = new HashMap();
	/**
	 * Returns true only for items stored in selectedFlags with a true value; any other item,
	 * including one mapped to null, counts as a real photo.
	 */
	private boolean isCameraItemFlagged(ImageMediaItem item) {
		if (selectedFlags.containsKey(item) && selectedFlags.get(item) != null) {
			return (Boolean)selectedFlags.get(item);
		}
		return false;
	}
	private ImageView dirIcon;
	/**
	 * When true, the directory button stays visible and swaps between its open and hidden icons;
	 * when false, its whole container is hidden while the album list shows.
	 */
	public boolean hideDirIcon = false;
	/**
	 * True while the album list is shown over the grid; back and the directory button then close
	 * the list instead of leaving the screen.
	 */
	public boolean directoryMode=false;
	/**
	 * Set when the scan finds nothing, so the next onAlbumsLoaded fills the grid from album 0
	 * instead of showing the list; cleared there.
	 */
	public boolean pendingAlbumLoad=false;

	public void setDirIconHidden(boolean hide) {
		this.hideDirIcon = hide;
	}

	/////////////////////////////////////////////////////////////////////////////与照片相关方法
	private int photoColumns = 3;
	private int photoSpacing = 2;
	/**
	 * Receives PhotoLoader results. A null result dismisses the progress dialog and shows a toast;
	 * otherwise a fresh AlbumAdapter is bound to the list, and then either album 0 fills the grid
	 * (pending case) or the album list is revealed with its animation.
	 */
	private void onAlbumsLoaded(AlbumData data) {
		if (null != data) {
			dismissProcessDialog();
			List<List<ImageMediaItem>> datas = data.getPhotoList();
			datas.size();
			adapter = new AlbumAdapter(this);
			if (listView == null) {
				return;
			}
			adapter.setListView(listView);
			adapter.setData(data, datas);
			listView.setAdapter(adapter);

			// Pending case: album 0 becomes the grid content and the list stays hidden;
			// directoryMode is not touched here.
			if (pendingAlbumLoad) {
				pendingAlbumLoad = false;
				if (adapter.getCount() <= 0) {
					return;
				}
				List<ImageMediaItem> items = adapter
						.getItem(0);
				// The flag check on the current first item stops a second insert when the same
				// list is reused. Example: [a, b] becomes [cam, a, b]; a later pass sees cam
				// flagged and leaves it.
				if (showCameraItem && items.size() > 0 && !isCameraItemFlagged(items.get(0))) {
					ImageMediaItem item = new ImageMediaItem();
					selectedFlags.put(item, true);
					items.add(0, item);
				}
				
				// commitAllowingStateLoss lets the transaction run even after state was saved, at
				// the cost of the change being lost if the activity is restored.
				if (items.size() > 0 && photoFragment == null) {
					photoFragment = PhotoGridFragment
							.newInstance(photoColumns, adShowType, photoSpacing);
					photoFragment.setFirstLoad(true);
					photoFragment.setOnPhotoClickListener(this);
					photoFragment.setHostActivity(this);
					photoFragment.setPhotoItems(items, false);
					getSupportFragmentManager().beginTransaction()
							.add(R.id.container, photoFragment).commitAllowingStateLoss();
				} else if (items.size() > 0) {
					if (photoFragment != null) {
						photoFragment.clearBitmapMemory();
						photoFragment.setOnPhotoClickListener(this);
						photoFragment.setPhotoItems(items, true);
						FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
						transaction.show(photoFragment);
						transaction.commitAllowingStateLoss();
					}
				}
				return;
			}

			// Directory case: show the list and container, retitle, set the directory button's
			// look per hideDirIcon, then animate the list in.
			listView.setVisibility(View.VISIBLE);
			findViewById(R.id.container).setVisibility(View.VISIBLE);
			titleView.setText("Select Directory");
			
			if (hideDirIcon) {
				dirIcon.setImageResource(R.drawable.ps_ic_select_dir_hide);
			} else {
				findViewById(R.id.selectDoc_container).setVisibility(View.INVISIBLE);
			}
			
			startAppearAnimation();
			return;
		}
		dismissProcessDialog();
     	Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
	}

	/**
	 * Plays the appear animation on the list; when it ends, the picture container gets a
	 * semi-transparent black tint that hideListView later clears. Setting the listener right after
	 * startAnimation still catches the end because animations advance on later frames.
	 */
	private void startAppearAnimation() {
		// Start animation
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.appear);
		listView.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.piccontainer).setBackgroundColor(Color.parseColor("#77000000"));
			}
		});
	}
	/**
	 * Starts an album load only while no adapter exists; PhotoLoader is initialised with a new
	 * request each time and released once the callback has handed the data on.
	 */
	private void loadAlbums() {
		if (adapter == null) {
			LoadRequest request = new LoadRequest();
			PhotoLoader.init(this, request);
			PhotoLoader loader = PhotoLoader.getInstance();
			loader.setCallback(new LoadCallback() {
				@Override
				public void onLoaded(AlbumData data) {
					onAlbumsLoaded(data);
					PhotoLoader.release();
				}
			});
			loader.start();
		}
	}
	/**
	 * Animates the album list out, then hides it, restores the directory button (icon or container
	 * per hideDirIcon) and clears the tint. The end callback checks listView again because
	 * onDestroy may null it mid-animation. Callers reset directoryMode themselves.
	 */
	public void hideListView() {
		if (listView == null) {
			return;
		}
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.disappear);
		listView.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (listView == null) {
					return;
				}
				listView.clearAnimation();
				listView.setVisibility(View.INVISIBLE);
				if (hideDirIcon) {
					dirIcon.setImageResource(R.drawable.ps_ic_select_dir);
				} else {
					findViewById(R.id.selectDoc_container).setVisibility(View.VISIBLE);
				}
				findViewById(R.id.piccontainer).setBackgroundColor(Color.parseColor("#00000000"));
			}
		});
	}
	
	private boolean selectedFlag = false;
	/**
	 * With a network connection, marks the ad usable and calls showAd; without one, falls back to
	 * adShowType 1 and persists it. init reads selectedFlag and adView, so this must run first, as
	 * onCreate does.
	 */
	public void initAds(){
		if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
			selectedFlag = true;
			//加载广告
			showAd();
			logAdEvent("ad_request");
		}else {
			selectedFlag = false;
			adShowType = 1;
			saveAdShowType();
		}
	}
	
	/**
	 * Ad source hook; null here, which makes showAd clear selectedFlag. Elements of a returned
	 * list are cast to PhotoAdObject.
	 */
	public List getAdList(){
		return null;
	}
	
	/**
	 * Creates the banner view and forwards its shown and clicked events to the overridable hooks,
	 * then picks one ad from getAdList by a stored rotation index. An empty or null list, or no ad
	 * picked, clears selectedFlag, sets adShowType to 1 and saves it.
	 */
	public void showAd() {
		if (adShowType != 1) {
			adView = new ViewAdPhotoAd(this, PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE);
		} else {
			adView = new ViewAdPhotoAd(this, PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE);
		}
		 
		 if (adView != null) {
			 adView.setOnGalleryPhotoAdListener(new ViewAdPhotoAd.OnGalleryPhotoAdListener() {
				
				@Override
				public void onAdShown(String adName, PhotoGalleryAdapter.ViewType type) {
					onGalleryAdShown(adName, type);
				}
				
				@Override
				public void onAdClicked(String adName, PhotoGalleryAdapter.ViewType type) {
					onGalleryAdClicked(adName, type);
				}
			});
		 }
		List adList = getAdList();
		
		 if (adList != null && adList.size() > 0) {
			 // The index advances modulo the list size, so ads rotate across launches. Example: 3
			 // ads, stored index 2: ad 2 is used and 0 is stored. If the list shrank, say stored 5
			 // with 3 ads, nothing is picked and (5+1)%3 = 0 is stored.
			 int order = getSharedPreferences("photo_ad_pref", Context.MODE_PRIVATE).getInt("photo_ad_current_show_index", 0);
			 if (order < adList.size()) {
				 adObject = (PhotoAdObject) adList.get(order);
			}
			 getSharedPreferences("photo_ad_pref", Context.MODE_PRIVATE).edit().putInt("photo_ad_current_show_index", (order + 1) % adList.size()).commit();
			
		}else {
			selectedFlag = false;
			adShowType = 1;
			saveAdShowType();
		}
		 if (adObject == null) {
			 selectedFlag = false;
				adShowType = 1;
				saveAdShowType();
		}
		 
		 // The ad view always receives the grid geometry and the adObject, which may be null.
		 adView.setPhotoColumn(photoColumns, photoSpacing);
		 
		 adView.setPhotoAdContent(adObject);
	}
	
	/**
	 * Empty hooks for subclasses to observe banner impressions and clicks; adName and type come
	 * from ViewAdPhotoAd.
	 */
	protected void onGalleryAdShown(String adName, PhotoGalleryAdapter.ViewType type) {
		
	}
	protected void onGalleryAdClicked(String adName, PhotoGalleryAdapter.ViewType type) {
		
	}
	
	/**
	 * Used by the back button handler; the back key path calls finish directly instead.
	 */
	protected void finishActivity() {
		finish();
	}
	
	/**
	 * Empty sink for ad event names: ad_request, ad_showed, ad_failed and ad_clicked.
	 */
	public void logAdEvent(String string) {
		
	}

	/**
	 * Ad template selector; 1 is the only value this class sets or tests for, and it is passed
	 * into each new PhotoGridFragment.
	 */
	private int adShowType = 1;
	public void initDefaults() {
		adShowType = 1;
	}

	/**
	 * Request codes that let onActivityResult tell a gallery pick from a camera capture.
	 */
	private static final int REQUEST_CODE = 1;
	private static final int CAMERA_CODE = 2;
	/**
	 * The Class GalleryClickListener.
	 */
	private class GalleryClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			openGallery();
		}

	}

	/**
	 * The Class CameraClickListener.
	 */
	private class CameraClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			openCamera();
		}

	}
	
	/**
	 * Enables the camera placeholder at the head of each photo list; starts false.
	 */
	private boolean showCameraItem = false;

	/**
	 * Binds views and handlers, decides the banner's visibility and starts the photo scan. Any
	 * previously bound list has its child views cleared before the list is looked up again.
	 */
	public void init() {
		if (listView != null) {
			listView.removeAllViewsInLayout();
		}
		listView = null;
		listView = (ListView)findViewById(R.id.listView1);
		titleView = (TextView)findViewById(R.id.tx_title);

		adContainer = (FrameLayout) findViewById(R.id.ad_banner);
		//广告模版选择
		if (adShowType == 1) {
			if(selectedFlag){
				if (adView != null) {
					logAdEvent("ad_showed");
					adContainer.setVisibility(View.VISIBLE);
					if(adContainer.getChildCount() <= 0){
						adContainer.addView(adView);
					}
					adView.bindAd();
					adContainer.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							adView.openAdTarget();
							logAdEvent("ad_clicked");
						}
					});
				} else {
					logAdEvent("ad_failed");
				}
			}else{
				logAdEvent("ad_failed");
				adContainer.removeAllViews();
				adContainer.setVisibility(View.GONE);
			}
		} else {
			logAdEvent("ad_failed");
			adContainer.removeAllViews();
			adContainer.setVisibility(View.GONE);
		}
		cameraButton = (ImageView) findViewById(R.id.single_selector_camera);
		cameraButton.setOnClickListener(new CameraClickListener());

		galleryButton = (ImageView) findViewById(R.id.single_selector_gallery);
		galleryButton.setOnClickListener(new GalleryClickListener());
		// Closes the album list if it is open, otherwise leaves through finishActivity.
		findViewById(R.id.back_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (directoryMode) {
					hideListView();
					directoryMode = false;
				} else {
					finishActivity();
				}
			}
		});
		dirIcon = (ImageView) findViewById(R.id.selectDoc);
		// Toggles the album list. Opening shows a progress dialog, then starts the first album
		// load or reuses the bound adapter; pendingAlbumLoad stays false, so the result opens the
		// list. onDirectoryChanged fires on every open, even before the load finishes.
		findViewById(R.id.selectDoc_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (directoryMode) {
					directoryMode = false;
					hideListView();
					dirIcon.setImageResource(R.drawable.ps_ic_select_dir);
				} else {
					directoryMode = true;
					showProcessDialog();
					if (adapter == null) {
						LoadRequest request = new LoadRequest();
						PhotoLoader.init(SinglePhotoSelectorActivityNew.this, request);
						PhotoLoader loader = PhotoLoader.getInstance();
						loader.setCallback(new LoadCallback() {
							@Override
							public void onLoaded(AlbumData data) {
								onAlbumsLoaded(data);
								PhotoLoader.release();
							}
						});
						loader.start();
					} else {
						listView.setVisibility(View.VISIBLE);
						dismissProcessDialog();
						if (hideDirIcon) {
							dirIcon.setImageResource(R.drawable.ps_ic_select_dir_hide);
						}
						titleView.setText("Select Directory");
						startAppearAnimation();
					}
					onDirectoryChanged();
				}
			}
		});
		// With no adapter yet, a tap defers to the directory button to start a load. Otherwise the
		// tapped album, with the camera placeholder when enabled, becomes the grid content, the
		// title becomes the album name and the list animates out; directoryMode clears only when
		// that animation ends.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				if (adapter == null) {
					findViewById(R.id.selectDoc_container).performClick();
					return;
				}
				List<ImageMediaItem> items = adapter.getItem(position);
				
				if (showCameraItem && items.size() > 0) {
					ImageMediaItem item = items.get(0);
					if (!isCameraItemFlagged(item)) {
						item = new ImageMediaItem();
						selectedFlags.put(item, true);
						items.add(0, item);
					}
				}
				selectedIndex = position;
				
				if (photoFragment == null) {
					photoFragment = PhotoGridFragment
							.newInstance(photoColumns, adShowType, photoSpacing);
					// The add is committed before the setters run; a commit is only scheduled, so
					// the setters still run before the fragment attaches.
					getSupportFragmentManager().beginTransaction()
							.add(R.id.container, photoFragment).commitAllowingStateLoss();
					photoFragment.setFirstLoad(true);
					photoFragment.setOnPhotoClickListener(SinglePhotoSelectorActivityNew.this);
					photoFragment.setHostActivity(SinglePhotoSelectorActivityNew.this);
					photoFragment.setPhotoItems(items, false);
				} else {
					photoFragment.clearBitmapMemory();
					photoFragment.setOnPhotoClickListener(SinglePhotoSelectorActivityNew.this);
					photoFragment.setPhotoItems(items, true);
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.show(photoFragment);
					transaction.commitAllowingStateLoss();
				}

				String str = adapter.getAlbumName(position);
				titleView.setText(str);
				Animation animation = AnimationUtils.loadAnimation(
						SinglePhotoSelectorActivityNew.this, R.anim.disappear);
				listView.startAnimation(animation);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						directoryMode = false;
						if (listView == null) {
							return;
						}
						listView.clearAnimation();
						listView.setVisibility(View.INVISIBLE);
						if (hideDirIcon) {
							dirIcon.setImageResource(R.drawable.ps_ic_select_dir);
						} else {
							findViewById(R.id.selectDoc_container).setVisibility(View.VISIBLE);
						}
						findViewById(R.id.piccontainer).setBackgroundColor(Color.parseColor("#00000000"));
					}
				});
			}
		});
		// The scan writes each reported path into the title while running; the first entry of its
		// result list is the photo list for the grid.
		PhotoScanTask photoScanTask = new PhotoScanTask(this, new PhotoScanTask.ScanListener(){

			@Override
			public void onProgress(String path) {
				titleView.setText(path);
			}

			@Override
			public void onScanFinished(List items) {
				if (items != null) {
					// Empty result: with no adapter, albums load with pendingAlbumLoad set so
					// album 0 fills the grid; with an adapter, only the placeholder is added to
					// album 0 and the grid is left as is.
					if (items.size() == 0) {
						if (adapter == null) {
							pendingAlbumLoad=true;
							loadAlbums();
							return;
						} else {
							List<ImageMediaItem> itemList = adapter.getItem(0);
							if (showCameraItem && itemList.size() > 0 && !isCameraItemFlagged(itemList.get(0))) {
								ImageMediaItem item = new ImageMediaItem();
								selectedFlags.put(item, true);
								itemList.add(0, item);
							}
							return;
						}
					}
					
					List<ImageMediaItem> scanItems = (List<ImageMediaItem>) items.get(0);

					if (showCameraItem && scanItems.size() > 0 && !isCameraItemFlagged(scanItems.get(0))) {
						ImageMediaItem item = new ImageMediaItem();
						selectedFlags.put(item, true);
						scanItems.add(0, item);
					}
					
					// Only this creation path also hands the grid the ad view; later results
					// refill the existing fragment after clearing its cached bitmaps.
					if (items.size() != 0 && photoFragment == null) {
						photoFragment = PhotoGridFragment
								.newInstance(photoColumns, adShowType, photoSpacing);

						photoFragment.setFirstLoad(true);
						photoFragment.setOnPhotoClickListener(SinglePhotoSelectorActivityNew.this);
						getSupportFragmentManager().beginTransaction()
								.add(R.id.container, photoFragment).commitAllowingStateLoss();
						photoFragment.setHostActivity(SinglePhotoSelectorActivityNew.this);
						photoFragment.setAdView(adView);
						photoFragment.setPhotoItems(scanItems, false);
					} else if (items.size() > 0) {
						if (photoFragment != null) {
							photoFragment.clearBitmapMemory();
							photoFragment.setOnPhotoClickListener(SinglePhotoSelectorActivityNew.this);
							photoFragment.setPhotoItems(scanItems, true);
							FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
							transaction.show(photoFragment);
							transaction.commitAllowingStateLoss();
						}
					} else if (scanItems.size() > 0 && photoFragment == null) {
						photoFragment = PhotoGridFragment
								.newInstance(photoColumns, adShowType, photoSpacing);
						photoFragment.setFirstLoad(true);
						photoFragment.setOnPhotoClickListener(SinglePhotoSelectorActivityNew.this);
						photoFragment.setHostActivity(SinglePhotoSelectorActivityNew.this);
						photoFragment.setPhotoItems(scanItems, false);
						getSupportFragmentManager().beginTransaction()
								.add(R.id.container, photoFragment).commitAllowingStateLoss();
					} else if (scanItems.size() > 0) {
						if (photoFragment != null) {
							photoFragment.clearBitmapMemory();
							photoFragment.setOnPhotoClickListener(SinglePhotoSelectorActivityNew.this);
							photoFragment.setPhotoItems(scanItems, true);
							FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
							transaction.show(photoFragment);
							transaction.commitAllowingStateLoss();
						}
					}
				}
			}
			
			
		});
		// The scan starts at the end of init, after every view its callbacks touch is bound.
		photoScanTask.execute();
	}

	/**
	 * Asks the system picker for an image; the result returns to onActivityResult under
	 * REQUEST_CODE. A launch failure, such as no app handling the intent, goes to showMessage.
	 */
	public void openGallery() {
		try {
			Intent pickPhoto= new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickPhoto.setType("image/*");

			startActivityForResult(pickPhoto, REQUEST_CODE);
		} catch (Exception e){
			showMessage(e.toString());
		}
	}

	public abstract void onImagePicked(Uri uri);

	public abstract void onImageCaptured(Uri uri);

	/**
	 * Acts only when external storage is mounted; otherwise nothing happens. Prepares a .tmpb
	 * folder in the app's external files directory and deletes any earlier capture.jpg, because
	 * onActivityResult treats an existing non-empty file as the new capture.
	 */
	public void openCamera() {
		boolean isAvaible = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if (isAvaible) {
			File storageDir = new File(getApplicationContext().getExternalFilesDir(null).getPath()+ "/.tmpb/");
			if (!storageDir.exists()) {
				storageDir.mkdirs();
			}

			File capturedFile = new File(storageDir, "capture.jpg");
			if (capturedFile.exists()) {
				try {
					capturedFile.delete();
				} catch (Exception e) {

				}
			}
			Uri.fromFile(capturedFile);
			try {
				Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The inserted content URI is where the camera app writes; the grant flag lets
				// that app use it. The result returns under CAMERA_CODE.
				Uri imgUri = insertImageUri(capturedFile);
				intentCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intentCapture.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imgUri);
				startActivityForResult(intentCapture, CAMERA_CODE);
			} catch (Exception e) {
				e.printStackTrace();
				showError(e.toString());
			}
		}
	}
	/**
	 * Creates a MediaStore image row whose DATA column holds the file path and returns its content
	 * URI; the resolver's insert can return null, which is then passed on as the output extra.
	 */
	protected Uri insertImageUri(File file){
		ContentValues values = new ContentValues(1);
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		return this.getActivityContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
	}
	/**
	 * Empty hook, called each time the directory button opens the album list.
	 */
	public void onDirectoryChanged() {
		
	}
	/**
	 * Gets the tapped photo's URI; onPhotoPairSelected then receives that same URI twice, and
	 * onItemPicked the item itself.
	 */
	public void onPhotoSelected(Uri uri){
		
	}
	public void onPhotoPairSelected(Uri uri, Uri originalUri){
		
	}
	/**
	 * Ignores results other than RESULT_OK. A gallery pick uses the intent's data URI, or one
	 * ImagePickerUtils derives from its extras, and goes to onImagePicked. A capture prefers
	 * capture.jpg when it exists and is non-empty, then the intent extras, and otherwise reports
	 * the missing-picture string through showError.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE) {
				Uri selectedImage = data.getData();
				if (selectedImage == null && data.getExtras() != null) {
					selectedImage = ImagePickerUtils.getUriFromIntent(this, data);
				}
				if (selectedImage == null) {
					showMessage("Take Camera Picture Failure");
					return;
				}
				onImagePicked(selectedImage);
			}else if(requestCode ==  CAMERA_CODE){
				File storageDir = new File(getApplication().getExternalFilesDir(null).getPath()+"/.tmpb/");
				
				if (!storageDir.exists()) {
					storageDir.mkdirs();
				}
				File file = new File(storageDir, "capture.jpg");
				Uri selectedImage = null;
				selectedImage = Uri.fromFile(file);
				if(file.exists() && file.length() > 0){
					onImageCaptured(selectedImage);
				}else if (data != null && data.getExtras()!=null) {
					selectedImage = ImagePickerUtils.getUriFromIntent(this, data);
					onImageCaptured(selectedImage);
				}else {
					showError(getResources().getString(R.string.pic_not_exist));
				}
			}
		}
	}

	/**
	 * Stores adShowType under photo_ad_showtype, in the same preferences file as the rotation
	 * index; commit writes synchronously.
	 */
	public void saveAdShowType() {
		SharedPreferences pref = getSharedPreferences("photo_ad_pref", Context.MODE_PRIVATE);
		pref.edit().putInt("photo_ad_showtype", adShowType).commit();
	}

	/**
	 * These setters affect only fragments and ad views created after the call, since the values
	 * are read at creation.
	 */
	public void setPhotoColumns(int c) {
		photoColumns = c;
	}
	public void setPhotoSpacing(int s) {
		photoSpacing = s;
	}
	/**
	 * A flagged placeholder opens the camera; any other item goes to the three selection hooks in
	 * order.
	 */
	@Override
	public void onPhotoClick(ImageMediaItem item, View v) {
		if (isCameraItemFlagged(item)) {
			openCamera();
		} else {
			Uri uri = item.getUri();
			onPhotoSelected(uri);
			onPhotoPairSelected(uri, item.getUri());
			onItemPicked(item);
		}
	}

	public void onItemPicked(ImageMediaItem item) {}

	/**
	 * The no-title feature must be requested before setContentView. After that, order matters:
	 * defaults and grid sizes are set first, initAds then sets selectedFlag and adView, and init
	 * reads both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_single_photo_selector);
		initDefaults();

		setPhotoColumns(4);
		setPhotoSpacing(2);

		initAds();
		init();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * insertImageUri takes its content resolver from this context.
	 */
	public Context getActivityContext() {
		return this;
	}

	/**
	 * Frees the fragment's adapter cache and the album adapter and nulls the list, so late
	 * animation callbacks find a null listView and return early.
	 */
	@Override
	protected void onDestroy() {
		if (photoFragment != null) {
			photoFragment.releaseAdapterCache();
			photoFragment = null;
		}
		if (listView != null) {
			listView.removeAllViewsInLayout();
		}
		listView = null;
		if (adapter != null) {
			adapter.release();
		}
		adapter = null;
		super.onDestroy();
	}
	
	/**
	 * Back closes the album list if open, otherwise finishes directly; the key is consumed either
	 * way.
	 */
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    if(keyCode ==KeyEvent. KEYCODE_BACK){ 
	    	if (directoryMode) {
				hideListView();
				directoryMode = false;
	    	} else {
				this.finish();
			}
	    	
	    	return true;
	    }  
	    return super.onKeyDown(keyCode, event);  
	}
	/**
	 * Dismisses any progress dialog left from an album load before the screen is paused.
	 */
	@Override
	protected void onPause() {
		dismissProcessDialog();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Subclasses decide how errors and notices appear; openCamera, openGallery and
	 * onActivityResult report through these.
	 */
	public abstract void showError(String msg);
	
	public abstract void showMessage(String msg);
}
