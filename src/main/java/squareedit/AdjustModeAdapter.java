package squareedit;

import android.content.Context;

import com.miribex.squarephoto.R;

import imageadapter.ImageLayoutAdapter;

/**
 * The adjust modes of the adjust bar, in order. Each reports its mode id when tapped: 0xFF01
 * (brightness) to 0xFF09 (fade), then 0xFF10 (blur) to 0xFF14 (warmth).
 */
public class AdjustModeAdapter extends ImageLayoutAdapter {

    private static final int[] MODE_IDS = {65281, 65282, 65283, 65284, 65285, 65286, 65287, 65288,
            65289, 65296, 65297, 65298, 65299, 65300};
    private static final int[] MODE_NAMES = {R.string.adjust_brightness, R.string.adjust_contrast,
            R.string.adjust_saturation, R.string.adjust_sharpen, R.string.adjust_temperature,
            R.string.adjust_tint, R.string.adjust_exposure, R.string.adjust_vignette,
            R.string.adjust_fade, R.string.adjust_blur, R.string.adjust_light,
            R.string.adjust_highlight, R.string.adjust_grain, R.string.adjust_warmth};

    public AdjustModeAdapter(Context context) {
        super(context);
        for (int i = 0; i < MODE_IDS.length; i++) {
            addItem(MODE_IDS[i], R.drawable.adjust_icon, R.drawable.adjust_press,
                    context.getString(MODE_NAMES[i]));
        }
    }
}
