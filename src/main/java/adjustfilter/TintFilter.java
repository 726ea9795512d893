package adjustfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Tint: above 0 towards magenta, below 0 towards green; 0 leaves the picture as it is. */
public class TintFilter extends GPUImageFilter {
    private float tint;

    public TintFilter(float tint) {
        this.tint = tint;
    }

    public void setTint(float tint) {
        this.tint = tint;
    }
}
