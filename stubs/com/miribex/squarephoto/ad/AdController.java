// Stand-in for the app's interstitial ad controller: shows no ad and reports that none was shown.
package com.miribex.squarephoto.ad;

import android.app.Activity;

public class AdController {

    public interface AdCallback {
        void onAdShown(boolean shown);

        void onAdClosed();
    }

    public AdController(Activity activity) {
    }

    public void show(AdCallback callback) {
        callback.onAdShown(false);
    }

    public void resume() {
    }
}
