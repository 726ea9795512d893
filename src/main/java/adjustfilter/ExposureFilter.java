package adjustfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Exposure in stops: each step doubles or halves the light; 0 leaves the picture as it is. */
public class ExposureFilter extends GPUImageFilter {
    private float exposure;

    public ExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }
}
