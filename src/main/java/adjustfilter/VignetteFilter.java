package adjustfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Vignette: how far the corners darken, 0 (none) to 1. */
public class VignetteFilter extends GPUImageFilter {
    private float vignette;

    public VignetteFilter(float vignette) {
        this.vignette = vignette;
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }
}
