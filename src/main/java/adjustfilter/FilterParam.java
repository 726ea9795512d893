package adjustfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Brightness: added to each colour channel; 0 leaves the picture as it is. */
public class FilterParam extends GPUImageFilter {
    private float brightness;

    public FilterParam(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
