package com.miribex.face.squarephoto.libcollage.view.drawbale;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * The colours found in the collage's first photo (set by the collage screen) and the four
 * gradient backgrounds made of them.
 */
public class ColorAuto {

    public static int backgroundColor = Color.WHITE;
    public static int primaryColor = Color.BLACK;
    public static int secondaryColor = Color.GRAY;
    public static int detailColor = Color.DKGRAY;

    /** Background colour to primary colour, top to bottom. */
    public static GradientDrawable getGradientDrawable1() {
        return gradient(backgroundColor, primaryColor);
    }

    /** Primary colour to secondary colour. */
    public static GradientDrawable getGradientDrawable2() {
        return gradient(primaryColor, secondaryColor);
    }

    /** Secondary colour to detail colour. */
    public static GradientDrawable getGradientDrawable3() {
        return gradient(secondaryColor, detailColor);
    }

    /** Detail colour to background colour. */
    public static GradientDrawable getGradientDrawable4() {
        return gradient(detailColor, backgroundColor);
    }

    private static GradientDrawable gradient(int from, int to) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{from, to});
    }
}
