package adjustfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Sharpness: above 0 sharpens, below 0 softens; 0 leaves the picture as it is. */
public class SharpenFilter extends GPUImageFilter {
    private float sharpen;

    public SharpenFilter(float sharpen) {
        this.sharpen = sharpen;
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }
}
