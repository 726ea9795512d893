package res;

import android.graphics.drawable.GradientDrawable;

import org.obvivex.sysresource.resource.WBRes;

/**
 * A gradient background: two or more colours along an orientation, linear or radial.
 */
public class GradientRes2 extends WBRes {

    private int[] colors;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private int graType = GradientDrawable.LINEAR_GRADIENT;

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    /** GradientDrawable's gradient type: 0 linear, 1 radial from the middle. */
    public void setGraType(int graType) {
        this.graType = graType;
    }

    /** A new drawable of the gradient; a radial one reaches half the screen width. */
    public GradientDrawable getGradientDrawable() {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setGradientType(graType);
        if (graType == GradientDrawable.RADIAL_GRADIENT) {
            drawable.setGradientRadius(context.getResources().getDisplayMetrics().widthPixels / 2f);
        }
        return drawable;
    }
}
