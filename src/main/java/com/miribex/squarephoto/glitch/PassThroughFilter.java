/*
 * A plain GPUImageFilter that accepts GlitchParams calls and ignores them, so the renderer can
 * feed it size and progress. copy returns a plain GPUImageFilter.
 */
package com.miribex.squarephoto.glitch;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class PassThroughFilter extends GPUImageFilter implements GlitchParams {
    @Override
    public GPUImageFilter copy() {
        GPUImageFilter filter = new GPUImageFilter();
        return filter;
    }

    @Override
    public void setResolution(float[] resolution) {

    }

    @Override
    public void setTouch(float[] resolution) {

    }

    @Override
    public void setProgress(float progress) {

    }
}
