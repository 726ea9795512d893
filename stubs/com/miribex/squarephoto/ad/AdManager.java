// Stand-in for the app's interstitial ad manager: ads are off, so none loads or shows.
package com.miribex.squarephoto.ad;

public class AdManager {

    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadAds() {
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean canShow(int slot) {
        return false;
    }

    public void showSaveAd() {
    }

    public void showBackAd() {
    }

    public void logShow(String placement) {
    }
}
