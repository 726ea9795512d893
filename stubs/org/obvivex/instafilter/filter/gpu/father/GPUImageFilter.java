/*
 * Replacement of the maker's GPUImage fork: the base filter, with GPUImage's members. GPU drawing
 * is a renderer that is not rebuilt here: nothing in this class runs GL. init compiles no program
 * (the GL ids stay 0) and onDraw draws nothing; a renderer stand-in (render.OffscreenRenderer)
 * hands the picture back unchanged unless a filter that works on the CPU draws it.
 */
package org.obvivex.instafilter.filter.gpu.father;

import java.nio.FloatBuffer;

/**
 * A filter: its shaders, its output size, whether it is initialised, and its mix (strength, 0 to
 * 1, where 1 is the full filter).
 */
public class GPUImageFilter {

    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    public static final String NO_FILTER_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    private final String mVertexShader;
    private final String mFragmentShader;
    protected int mGLProgId;
    protected int mGLAttribPosition;
    protected int mGLUniformTexture;
    protected int mGLAttribTextureCoordinate;
    protected int mOutputWidth;
    protected int mOutputHeight;
    protected boolean mIsInitialized;
    private float mMix = 1f;

    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        mVertexShader = vertexShader;
        mFragmentShader = fragmentShader;
    }

    public final void init() {
        onInit();
        mIsInitialized = true;
        onInitialized();
    }

    /** Would compile the shaders into a program; with no GL the program ids stay 0. */
    public void onInit() {
    }

    public void onInitialized() {
    }

    public final void destroy() {
        mIsInitialized = false;
        onDestroy();
    }

    public void onDestroy() {
    }

    public void onOutputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    /** Would draw the texture through the program; with no GL it draws nothing. */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
    }

    protected void onDrawArraysPre() {
    }

    /** Would set the uniforms that setters queued for the GL thread; with no GL none are queued. */
    protected void runPendingOnDrawTasks() {
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public int getProgram() {
        return mGLProgId;
    }

    public void setMix(float mix) {
        mMix = mix;
    }
}
