package adjustfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Contrast: scales each channel's distance from mid-grey; 1 leaves the picture as it is. */
public class ContrastFilter extends GPUImageFilter {
    private float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
