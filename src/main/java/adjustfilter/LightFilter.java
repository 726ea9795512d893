package adjustfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * Light (overall), highlight (the bright parts) and grain (film noise); 1 leaves the picture as it
 * is for each.
 */
public class LightFilter extends GPUImageFilter {
    private float light;
    private float highlight;
    private float grain;

    public LightFilter(float light, float highlight, float grain) {
        this.light = light;
        this.highlight = highlight;
        this.grain = grain;
    }

    public void setLight(float light) {
        this.light = light;
    }

    public void setHighlight(float highlight) {
        this.highlight = highlight;
    }

    public void setGrain(float grain) {
        this.grain = grain;
    }
}
