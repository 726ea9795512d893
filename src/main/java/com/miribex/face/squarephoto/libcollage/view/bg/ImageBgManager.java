/*
 * Lists the fifteen built-in image backgrounds, P1 to P15, each pairing two webp assets under
 * bg/total with the same MosaicText string resource.
 */
package com.miribex.face.squarephoto.libcollage.view.bg;

import android.content.Context;

import com.miribex.face.squarephoto.libcollage.R;

public class ImageBgManager extends backgrounds.BaseResList {

    public ImageBgManager(Context context) {
        super(context);
    }

    /**
     * Adding an entry means one more addRes line here; the gradient list builds the same pattern
     * in a loop instead.
     */
    @Override
    protected void populate() {
        // Entries are added in call order P1 through P15; each passes a name, two asset paths
        // differing only by the P prefix (P7 uses bg/total/P7.webp and bg/total/7.webp), and a
        // string resource id.
        addRes(createImageRes("P1", "bg/total/P1.webp", "bg/total/1.webp", R.string.MosaicText));
        addRes(createImageRes("P2", "bg/total/P2.webp", "bg/total/2.webp", R.string.MosaicText));
        addRes(createImageRes("P3", "bg/total/P3.webp", "bg/total/3.webp", R.string.MosaicText));
        addRes(createImageRes("P4", "bg/total/P4.webp", "bg/total/4.webp", R.string.MosaicText));
        addRes(createImageRes("P5", "bg/total/P5.webp", "bg/total/5.webp", R.string.MosaicText));
        addRes(createImageRes("P6", "bg/total/P6.webp", "bg/total/6.webp", R.string.MosaicText));
        addRes(createImageRes("P7", "bg/total/P7.webp", "bg/total/7.webp", R.string.MosaicText));
        addRes(createImageRes("P8", "bg/total/P8.webp", "bg/total/8.webp", R.string.MosaicText));
        addRes(createImageRes("P9", "bg/total/P9.webp", "bg/total/9.webp", R.string.MosaicText));
        addRes(createImageRes("P10", "bg/total/P10.webp", "bg/total/10.webp", R.string.MosaicText));
        addRes(createImageRes("P11", "bg/total/P11.webp", "bg/total/11.webp", R.string.MosaicText));
        addRes(createImageRes("P12", "bg/total/P12.webp", "bg/total/12.webp", R.string.MosaicText));
        addRes(createImageRes("P13", "bg/total/P13.webp", "bg/total/13.webp", R.string.MosaicText));
        addRes(createImageRes("P14", "bg/total/P14.webp", "bg/total/14.webp", R.string.MosaicText));
        addRes(createImageRes("P15", "bg/total/P15.webp", "bg/total/15.webp", R.string.MosaicText));
    }

}
