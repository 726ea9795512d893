package adjustvalue;

/**
 * Turns an adjust-bar position (0 to 100) into the value of its filter. The position where the
 * bar starts (50, or 0 for vignette, fade, blur and warmth) gives the value that leaves the
 * picture as it is.
 */
public class ProgressValueUtil {

    /** -0.5 to 0.5 added to each channel. */
    public static float getBrightnessValue(int progress) {
        return (progress - 50) / 100f;
    }

    /** 0.5 to 1.5 times the distance from mid-grey. */
    public static float getContrastValue(int progress) {
        return 0.5f + progress / 100f;
    }

    /** 0 (grey) to 2. */
    public static float getSaturationValue(int progress) {
        return progress / 50f;
    }

    /** -2 (soft) to 2 (sharp). */
    public static float getSharpenValue(int progress) {
        return (progress - 50) / 25f;
    }

    /** 3000 K (cool) to 7000 K (warm), 5000 K in the middle. */
    public static float getTemperatureValue(int progress) {
        return 5000f + (progress - 50) * 40f;
    }

    /** -100 (green) to 100 (magenta). */
    public static float getTintValue(int progress) {
        return (progress - 50) * 2f;
    }

    /** -1 to 1 stop. */
    public static float getExposureValue(int progress) {
        return (progress - 50) / 50f;
    }

    public static float getVignetteValue(int progress) {
        return progress / 100f;
    }

    public static float getFadeValue(int progress) {
        return progress / 100f;
    }

    public static float getBlurValue(int progress) {
        return progress / 100f;
    }

    /** 0 to 2 times the light. */
    public static float getLightValue(int progress) {
        return progress / 50f;
    }

    /** 0 to 2 times the highlights. */
    public static float getHighlightValue(int progress) {
        return progress / 50f;
    }

    /** 0 to 2 times the grain. */
    public static float getGrainValue(int progress) {
        return progress / 50f;
    }

    public static float getWarmthValue(int progress) {
        return progress / 100f;
    }
}
