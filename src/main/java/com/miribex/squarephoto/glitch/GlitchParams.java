/*
 * Lets a renderer pass the output size, touch point and progress to a filter, and copy the filter.
 */
package com.miribex.squarephoto.glitch;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public interface GlitchParams {

    GPUImageFilter copy();

    void setResolution(float[] resolution);

    void setTouch(float[] resolution);

    void setProgress(float progress);

}
