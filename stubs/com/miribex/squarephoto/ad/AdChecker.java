// Stand-in for the app's ad switch: no ad unit is enabled.
package com.miribex.squarephoto.ad;

public class AdChecker {

    public static boolean isAdEnabled(String adUnitId) {
        return false;
    }
}
