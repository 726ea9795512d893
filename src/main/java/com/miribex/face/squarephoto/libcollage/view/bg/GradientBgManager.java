/*
 * Lists fourteen gradient backgrounds, P1 to P14, each built from two assets under bg/gradient;
 * for i = 3 the paths are bg/gradient/P3.webp and bg/gradient/3.webp.
 */
package com.miribex.face.squarephoto.libcollage.view.bg;

import android.content.Context;

import com.miribex.face.squarephoto.libcollage.R;

public class GradientBgManager extends backgrounds.BaseResList {

    public GradientBgManager(Context context) {
        super(context);
    }

    @Override
    protected void populate() {
        for (int i = 1; i <= 14; i++) {
            addRes(createImageRes("P" + String.valueOf(i), "bg/gradient/P" + String.valueOf(i) + ".webp", "bg/gradient/" + String.valueOf(i) + ".webp", R.string.MosaicText));
        }
    }

}
