// Stand-in for the app's banner ad: loads and shows no ad; its container stays empty.
package com.miribex.squarephoto.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

public class BannerAd {

    public void setActivity(Activity activity) {
    }

    public void setContainer(ViewGroup container) {
    }

    public void setAdUnit(String adUnitId, AdSize adSize) {
    }

    public void loadAd() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
