package adjustfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Fade (0 to 1, a wash towards grey) and blur (0 to 1, how far the picture softens). */
public class FadeBlurFilter extends GPUImageFilter {
    private float fade;
    private float blur;

    public FadeBlurFilter(float fade, float blur) {
        this.fade = fade;
        this.blur = blur;
    }

    public void setFade(float fade) {
        this.fade = fade;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }
}
