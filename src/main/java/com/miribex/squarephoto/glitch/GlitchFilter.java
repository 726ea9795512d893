/*
 * A GPUImageFilter whose fragment shader is read from a raw resource and whose vertex shader
 * applies transformMatrix to each position. Besides the usual texture and attributes, each draw
 * uploads three uniforms: uTime, uResolution and uTouch. onInit looks up their locations once the
 * program exists. Through GlitchParams, progress maps to time as 1 minus progress, and the
 * renderer supplies resolution and touch before every frame.
 */
package com.miribex.squarephoto.glitch;

import android.opengl.GLES20;

import com.miribex.squarephoto.R;
import com.blankj.utilcode.util.ResourceUtils;

import java.nio.FloatBuffer;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class GlitchFilter extends GPUImageFilter implements GlitchParams {

    /**
     * setProgress(0.25) sets this to 0.75, and progress 1 gives 0.
     */
    private float time = 1.0f;
    private int timeLocation;

    /**
     * Both arrays are kept by reference and must hold at least two floats, since each draw uploads
     * one vec2 from them.
     */
    private float[] touch = {720,720};
    private int touchLocation;

    private float[] resolution = {720,720};
    private int resolutionLocation;

    public void setTime(float time) {
        this.time = time;
    }

    public GlitchFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 transformMatrix;\n\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                ResourceUtils.readRaw2String(R.raw.glitch_filter_one));
    }

    @Override
    public GPUImageFilter copy() {
        // Only time carries over. The copy starts with the 720 by 720 touch and resolution
        // defaults until new values are set.
        GlitchFilter filter = new GlitchFilter();
        filter.time = time;
        return filter;
    }

    @Override
    public void setResolution(float[] resolution) {
        this.resolution = resolution;
    }

    @Override
    public void setTouch(float[] resolution) {
        this.touch = resolution;
    }

    @Override
    public void setProgress(float progress) {
        setTime(1-progress);
    }


    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(this.mGLProgId);
        this.runPendingOnDrawTasks();
        // glGetError returns and clears the pending error flag. The result is discarded, so errors
        // from earlier calls don't carry forward.
        GLES20.glGetError();
        // Before init, the program is selected and pending tasks run, but nothing is drawn.
        if (this.mIsInitialized) {
            if (textureId != -1) {
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, textureId);
                GLES20.glUniform1i(this.mGLUniformTexture, 0);
            }

            this.onDrawArraysPre();
            GLES20.glGetError();

            cubeBuffer.position(0);
            // Two floats per vertex, packed with no stride, as in GlitchRenderer.cubeVertices.
            GLES20.glVertexAttribPointer(this.mGLAttribPosition, 2, 5126, false, 0, cubeBuffer);
            GLES20.glEnableVertexAttribArray(this.mGLAttribPosition);
            textureBuffer.position(0);
            GLES20.glVertexAttribPointer(this.mGLAttribTextureCoordinate, 2, 5126, false, 0, textureBuffer);
            GLES20.glEnableVertexAttribArray(this.mGLAttribTextureCoordinate);

            // The custom uniforms are set after glUseProgram above, because glUniform calls apply
            // to the program in use.
            GLES20.glUniform1f(timeLocation, time);
            GLES20.glUniform2fv(resolutionLocation, 1, FloatBuffer.wrap(resolution));
            GLES20.glUniform2fv(touchLocation, 1, FloatBuffer.wrap(touch));
            GLES20.glGetError();
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(this.mGLAttribPosition);
            GLES20.glDisableVertexAttribArray(this.mGLAttribTextureCoordinate);
            GLES20.glBindTexture(3553, 0);
        }

    }

    @Override
    public void onInit() {
        super.onInit();
        // Looked up after super.onInit(). A name missing from the shader gives location -1, and GL then
        // ignores uniform calls on it.
        timeLocation = GLES20.glGetUniformLocation(this.getProgram(), "uTime");
        resolutionLocation = GLES20.glGetUniformLocation(this.getProgram(), "uResolution");
        touchLocation = GLES20.glGetUniformLocation(this.getProgram(), "uTouch");
    }
}
