// Stand-in for the Google Mobile Ads SDK entry point: initialising starts nothing and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
