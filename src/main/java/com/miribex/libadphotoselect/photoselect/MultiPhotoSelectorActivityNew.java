/*
 * Shows the device's photo albums in a list, opens one album at a time in a reused grid fragment,
 * and collects tapped photos into a choose bar whose count is shown against a maximum. onCreate
 * wires the views and starts a PhotoLoader whose callback fills the album list. It also decides
 * from network state and stored JSON whether a promoted ad is shown. The ad layout type cycles
 * 1..3 across launches through the "photo_ad_pref" preferences and falls back to 1 whenever no ad
 * can be used. Back presses and the back area either close the screen or hide the grid and return
 * to the album list, and selection changes reported by the bar reach onPhotosSelected.
 */
package com.miribex.libadphotoselect.photoselect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.miribex.libadphotoselect.R;

import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.NetworkUtils;
import photoloader.AlbumData;
import photoloader.LoadCallback;
import photoloader.LoadRequest;
import photoloader.PhotoLoader;
import albumlist.AlbumAdapter;
import storage.EffectStorage;

/**
 * Acts as listener for both the grid (photo taps) and the choose bar (removals and selection
 * changes), so the caption and selection flow run through this activity.
 */
public class MultiPhotoSelectorActivityNew extends FragmentActivityTemplate implements
        PhotoGridFragment.OnPhotoClickListener, PhotoChooseBarView.OnChooseClickListener  {

    TextView titleText;
    ListView photoListView;
    AlbumAdapter albumAdapter;
    PhotoGridFragment photoFragment;
    PhotoChooseBarView photoChooseBar;

    View backContainer;
    Button okButton;
    TextView countText;
    String selectedFormat;

    /**
     * Upper bound shown in the caption; the default 9 appears until setMaxSelectCount changes it.
     */
    int maxSelectCount = 9;
    int selectionMode = 1;

    public FrameLayout adBannerContainer;
    ViewAdPhotoAd adView;
    PhotoAdObject adObject;

    /**
     * Ad layout type: 1 banner in the top container, 2 small and 3 big ad views, chosen in
     * loadAdContent and passed to the grid fragment.
     */
    private int adShowType = 1;
    /**
     * onCreate overrides this to 4 before loadAdContent and the first album click read it.
     */
    private int columnCount = 3;
    private int rowCount = 2;

    /**
     * Set true only when the network is connected, then cleared by loadAdContent if no usable ad
     * is found.
     */
    private boolean adEnabled = false;

    /**
     * A null result means loading produced nothing, so only a toast is shown and the list keeps no
     * adapter.
     */
    private void showAlbums(AlbumData result) {
        if (result != null) {
            List<List<ImageMediaItem>> albumPhotos = result.getPhotoList();
            Log.v("lb", String.valueOf(albumPhotos.size()));
            albumAdapter = new AlbumAdapter(this);
            if (photoListView != null) {
                albumAdapter.setListView(photoListView);
            }
            albumAdapter.setData(result, albumPhotos);
            photoListView.setAdapter(albumAdapter);
        } else {
            Toast.makeText(this, "No picture!", Toast.LENGTH_LONG)
                    .show();
        }
    }


    /**
     * Only type 1 with ads enabled and a view fills the top container; every other case empties
     * and hides it.
     */
    private void refreshAdBanner() {

        if (adShowType == 1 ) {// banner
            if(adEnabled) {
                if (adView != null) {
                    logAdEvent("ad_showed");
                    adBannerContainer.setVisibility(View.VISIBLE);
                    // The same adView is reused, and adding a view that already has a parent
                    // throws, so it is added only once.
                    if (adBannerContainer.getChildCount() <=0) {
                        adBannerContainer.addView(adView);
                    }
                    adView.bindAd();

                    adBannerContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adView.openAdTarget();
                            logAdEvent("ad_clicked");
                        }
                    });
                } else {
                    logAdEvent("ad_failed");
                }
            } else {
                logAdEvent("ad_failed");
                adBannerContainer.removeAllViews();
                adBannerContainer.setVisibility(View.GONE);
            }
        } else {
            logAdEvent("ad_failed");
            adBannerContainer.removeAllViews();
            adBannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChooseListChanged(List list) {

    }

    /**
     * The full list is forwarded; the second list is not used here.
     */
    @Override
    public void onChooseSelectionChanged(List list, List chooseList) {
        onPhotosSelected(list);
    }

    /** The confirmed uris, for subclasses; this screen itself hands them nowhere. */
    public void onPhotosSelected(List uris) {
    }

    @Override
    public void onChooseItemRemoved(ImageMediaItem photo) {
        // The caption is rebuilt from the bar's own count, so it follows removals made inside the
        // bar.
        String caption = String.format(selectedFormat, photoChooseBar.getItemCount(), maxSelectCount);
        countText.setText(caption);
    }

    @Override
    public void onPhotoClick(ImageMediaItem photo,View view) {

        // No limit check happens here; the bar was given the maximum through setMax.
        photoChooseBar.addItem(photo);
        String caption = String.format(selectedFormat, photoChooseBar.getItemCount(), maxSelectCount);
        countText.setText(caption);
    }

    // cycles the stored ad show type through 1..3 on each launch
    public void loadAdShowType() {
        SharedPreferences sp = getSharedPreferences("photo_ad_pref", Context.MODE_PRIVATE);
        // Each launch advances the stored type by one and wraps, e.g. stored 3 gives 4, which
        // becomes 1; a fresh install reads 1 and uses 2.
        adShowType = sp.getInt("photo_ad_showtype", 1) + 1;
        if(adShowType>3) {
            adShowType = 1;
        }
        // Saved immediately so the next launch continues the cycle even if this one fails early.
        saveAdShowType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multi_photo_selector);

        // These must run before loadAdContent, which passes the type, columns and rows to the ad
        // view.
        loadAdShowType();
        setColumnCount(4);
        setRowCount(2);

        if(NetworkUtils.isNetworkConnected(this)) {
            // Set before loadAdContent because that method may switch it back off.
            adEnabled = true;
            loadAdContent();

            logAdEvent("ad_request");
        } else {
            // Without network no ad view is created, and the type is reset to 1 and stored, so the
            // next launch uses 2.
            adEnabled = false;
            adShowType = 1;
            saveAdShowType();
        }

        adBannerContainer = (FrameLayout) findViewById(R.id.ad_banner);
        // Made visible here; refreshAdBanner at the end of onCreate may hide it again.
        adBannerContainer.setVisibility(View.VISIBLE);

        photoListView = (ListView) findViewById(R.id.listView1);
        okButton = (Button) findViewById(R.id.btOK);
        selectedFormat = getResources().getString(R.string.photo_selected);
        countText = (TextView) findViewById(R.id.tx_middle);
        // The format takes the current count and the maximum, here 0 and the default 9.
        String caption = String.format(selectedFormat, 0, maxSelectCount);
        countText.setText(caption);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                photoChooseBar.confirmChoose();
            }
        });

        LoadRequest request = new LoadRequest();

        // init must come before getInstance so the singleton holds this request.
        PhotoLoader.init(this, request);
        PhotoLoader loader = PhotoLoader.getInstance();

        loader.setCallback(new LoadCallback() {
            @Override
            public void onLoaded(AlbumData data) {
                showAlbums(data);
                // The loader is released once the albums are shown, so each load is single-use.
                PhotoLoader.release();
                dismissProcessDialog();
            }
        });
        loader.start();

        titleText = (TextView) findViewById(R.id.tx_title);
        backContainer = findViewById(R.id.back_container);
        backContainer.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // A visible album list means the user is at the top level, so back closes the
                // screen; otherwise the grid is hidden.
                if(photoListView.getVisibility()==View.VISIBLE) {
                    closeActivity();
                } else if(!photoFragment.isHidden()) {


                    titleText.setText(getResources().getString(R.string.lib_album));

                    // Bitmaps are cleared before hiding so the hidden grid holds no image memory.
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    photoFragment.clearBitmapMemory();
                    photoFragment.setContext(MultiPhotoSelectorActivityNew.this);

                    ft.hide(photoFragment);
                    ft.commitAllowingStateLoss();
                    photoListView.setVisibility(View.VISIBLE);
                }

            }

        });
        photoChooseBar = (PhotoChooseBarView) findViewById(R.id.photoChooseBarView1);
        photoChooseBar.setOnChooseClickListener(this);
        photoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {

                List<ImageMediaItem> items = albumAdapter.getItem(position);

                // The fragment is created and added only on the first album click; later clicks
                // reuse it and refill its items.
                if(photoFragment==null) {
                    photoFragment = PhotoGridFragment.newInstance(columnCount,adShowType,rowCount);
                    photoFragment.setSingleSelect(false);
                    photoFragment.setContext(MultiPhotoSelectorActivityNew.this);
                    photoFragment.setOnPhotoClickListener(MultiPhotoSelectorActivityNew.this);
                    photoFragment.setAdView(adView);
                    photoFragment.setPhotoItems(items,false);

                    getSupportFragmentManager().beginTransaction().add(R.id.container, photoFragment).commitAllowingStateLoss();
                } else  {
                    // The true flag passed below marks a refill of the already-added fragment,
                    // unlike the false used on first creation.
                    photoFragment.clearBitmapMemory();
                    photoFragment.setContext(MultiPhotoSelectorActivityNew.this);
                    photoFragment.setPhotoItems(items,true);

                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.show(photoFragment);
                    ft.commitAllowingStateLoss();
                }

                String title = albumAdapter.getAlbumName(position);
                titleText.setText(title);
                // INVISIBLE rather than GONE; the back logic tests for VISIBLE to know which level
                // is showing.
                photoListView.setVisibility(View.INVISIBLE);
            }
        });

        refreshAdBanner();
    }

    @Override
    protected void onDestroy() {
        // Each part is released and nulled so nothing outlives the activity.
        if(photoFragment!=null)photoFragment.release();
        photoFragment = null;
        if(albumAdapter!=null)albumAdapter.release();
        albumAdapter = null;

        if(photoChooseBar!=null)photoChooseBar.release();
        photoChooseBar = null;

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Same two-level handling as the back area in onCreate.
            if(photoListView.getVisibility()==View.VISIBLE) {
                closeActivity();
            } else if(!photoFragment.isHidden()) {


                titleText.setText(getResources().getString(R.string.lib_album));

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                photoFragment.clearBitmapMemory();
                photoFragment.setContext(MultiPhotoSelectorActivityNew.this);

                ft.hide(photoFragment);
                ft.commitAllowingStateLoss();
                photoListView.setVisibility(View.VISIBLE);
            }
            // Back is always consumed here, so the default finish never runs; closing happens only
            // through closeActivity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public  void loadAdContent() {

        // Any value outside 1..3 falls back to a banner view.
        switch (adShowType) {
            case 1:{
                adView = new ViewAdPhotoAd(this, PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE);
            }
            break;
            case 2:{
                adView = new ViewAdPhotoAd(this, PhotoGalleryAdapter.ViewType.SMALL_AD_VIEW_TYPE);
            }
            break;
            case 3: {
                adView = new ViewAdPhotoAd(this, PhotoGalleryAdapter.ViewType.BIG_AD_VIEW_TYPE);
            }
            break;
            default: {
                adView = new ViewAdPhotoAd(this, PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE);
            }
        }

        String adShowPrefString = "photo_ad_pref";
        String adContentKey = "photo_ad_content_json";

        // The stored JSON must be an object with an "ad_promote" array whose elements are strings,
        // each parsed by fastjson into a PhotoAdObject.
        String photo_ad_content_json = EffectStorage.getString(this, adShowPrefString,adContentKey);

        if(photo_ad_content_json != null) {

            JSONObject config = null;
            try {
                config = new JSONObject(photo_ad_content_json);
                JSONArray adArray = config.getJSONArray("ad_promote");

                int adCount = adArray.length();

                if (adCount > 0) {
                    // The stored index picks which promoted ad this launch shows.
                    int adCurrentIndex = getSharedPreferences(adShowPrefString, Context.MODE_PRIVATE).getInt("photo_ad_current_show_index", 0);

                    // An index past the array end, e.g. 5 with 3 ads, picks no ad, so adObject
                    // stays null and the check below disables ads.
                    if (adCurrentIndex < adArray.length()) {

                        String adInfoString = adArray.getString(adCurrentIndex);
                        adObject = com.alibaba.fastjson.JSON.parseObject(adInfoString, PhotoAdObject.class);
                    }

                    // rotate through the promoted ads on each launch
                    int adIndexNext = (adCurrentIndex+1)%adArray.length();

                    // With 3 ads and stored index 2 the next index is (2+1)%3 = 0, and from index
                    // 5 it is (5+1)%3 = 0.
                    getSharedPreferences(adShowPrefString, Context.MODE_PRIVATE).edit().putInt("photo_ad_current_show_index", adIndexNext).commit();
                }
            } catch(JSONException | com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();

                // Malformed JSON, a missing "ad_promote" key or a bad element all land here and
                // disable ads for this launch.
                adEnabled = false;
                adShowType = 1;
                saveAdShowType();
            }

        } else {
            adEnabled = false;
            adShowType = 1;
            saveAdShowType();
        }

        // Also catches an empty array or an out-of-range index, where nothing was parsed.
        if(adObject==null) {
            adEnabled = false;
            adShowType = 1;
            saveAdShowType();
        }

        // Runs in every path, so the view always gets the grid size, and it gets the ad content
        // even when that content is null.
        adView.setPhotoColumn(columnCount,rowCount);

        adView.setPhotoAdContent(adObject);
    }

    public void logAdEvent(String eventName) {
    }

    public void closeActivity() {
        finish();
    }

    public void saveAdShowType() {
        SharedPreferences sp = getSharedPreferences("photo_ad_pref", Context.MODE_PRIVATE);
        sp.edit().putInt("photo_ad_showtype", adShowType).commit();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * Needs countText and photoChooseBar from onCreate, so it must be called after onCreate; the
     * caption restarts at 0.
     */
    public void setMaxSelectCount(int maxSelectCount) {

        String caption = String.format(selectedFormat, 0, maxSelectCount);
        countText.setText(caption);
        photoChooseBar.setMax(maxSelectCount);
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
