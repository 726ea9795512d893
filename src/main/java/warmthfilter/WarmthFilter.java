package warmthfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Warmth: 0 leaves the picture as it is, up to 1 for a strong orange cast. */
public class WarmthFilter extends GPUImageFilter {
    private float warmth;

    public void setWarmth(float warmth) {
        this.warmth = warmth;
    }
}
