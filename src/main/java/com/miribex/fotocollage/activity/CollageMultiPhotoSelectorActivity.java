/*
 * A photo picker capped at 9 photos. It converts the picked items to strings and passes them to
 * TemplateCollageActivity under the "uris" extra. It also hosts a banner ad, which is loaded in
 * onCreate and destroyed in onDestroy.
 */
package com.miribex.fotocollage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.miribex.libadphotoselect.photoselect.MultiPhotoSelectorActivityNew;
import com.miribex.squarephoto.R;
import com.google.android.gms.ads.AdSize;

import com.miribex.face.squarephoto.libcollage.AppSysConfig;
import com.miribex.squarephoto.ad.BannerAd;

import java.util.ArrayList;
import java.util.List;

public class CollageMultiPhotoSelectorActivity extends MultiPhotoSelectorActivityNew {

    @Override
    public void onPhotosSelected(List mList) {
        ArrayList<String> uris = new ArrayList<>();
        // Each element is converted with toString, so the extra holds one string per picked item,
        // in list order.
        for (Object uri : mList) {
            uris.add(uri.toString());
        }
        startActivity(new Intent(this, TemplateCollageActivity.class).putStringArrayListExtra("uris", uris));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the limit is set once the superclass has done its own
        // setup.
        setMaxSelectCount(9);
        initAdBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard avoids a null dereference if initAdBanner never assigned the helper.
        if (adBannerHelper != null) {
            adBannerHelper.destroy();
        }
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
    }

    BannerAd adBannerHelper;
    FrameLayout adBannerView;

    void initAdBanner() {
        // Expects the layout set up during super.onCreate to contain the ad_banner container.
        adBannerView = (FrameLayout) findViewById(R.id.ad_banner);
        adBannerHelper = new BannerAd();

        String config = AppSysConfig.admob_id;
        adBannerHelper.setActivity(this);
        adBannerHelper.setContainer(adBannerView);
        // The ad unit id comes from AppSysConfig, with a smart banner size. The helper needs its
        // activity, container and unit set before loadAd is called.
        adBannerHelper.setAdUnit(config, AdSize.SMART_BANNER);
        adBannerHelper.loadAd();
    }
}
