/*
 * Holds one picture's adjust-bar positions as plain ints that are read and written one at a time.
 * ProgressValueUtil turns each position into the value its filter uses.
 */
package adjust;

/**
 * The fourteen adjust-bar positions (0 to 100) of one picture. Each starts where the bar leaves
 * the picture as it is: 50 in the middle, or 0 for vignette, fade, blur and warmth.
 */
public class AdjustParams {
    /**
     * Each default of 50 maps to its filter's neutral value through ProgressValueUtil. Brightness
     * 50 gives (50 - 50) / 100 = 0, contrast gives 0.5 + 50 / 100 = 1, and temperature gives 5000
     * + 0 * 40 = 5000 K.
     */
    private int brightness = 50;
    private int contrast = 50;
    private int saturation = 50;
    private int sharpen = 50;
    private int temperature = 50;
    private int tint = 50;
    private int exposure = 50;
    /**
     * The defaults of 0 are neutral as well: vignette, fade and blur map to 0 / 100 = 0, and
     * warmth maps to 0.
     */
    private int vignette = 0;
    private int fade = 0;
    private int blur = 0;
    private int light = 50;
    private int highlight = 50;
    /**
     * Grain starts at 50, not 0, because getGrainValue gives 50 / 50 = 1, which LightFilter takes
     * as no change.
     */
    private int grain = 50;
    private int warmth = 0;

    public int getBrightness() {
        return brightness;
    }

    /**
     * The setters store each value as given, with no clamping to the 0 to 100 range. A position of
     * 120 would give a brightness of (120 - 50) / 100 = 0.7.
     */
    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getSharpen() {
        return sharpen;
    }

    public void setSharpen(int sharpen) {
        this.sharpen = sharpen;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getTint() {
        return tint;
    }

    public void setTint(int tint) {
        this.tint = tint;
    }

    public int getExposure() {
        return exposure;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public int getVignette() {
        return vignette;
    }

    public void setVignette(int vignette) {
        this.vignette = vignette;
    }

    public int getFade() {
        return fade;
    }

    public void setFade(int fade) {
        this.fade = fade;
    }

    public int getBlur() {
        return blur;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getHighlight() {
        return highlight;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }

    public int getGrain() {
        return grain;
    }

    public void setGrain(int grain) {
        this.grain = grain;
    }

    public int getWarmth() {
        return warmth;
    }

    public void setWarmth(int warmth) {
        this.warmth = warmth;
    }
}
