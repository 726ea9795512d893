/*
 * A GLSurfaceView.Renderer that draws one bitmap texture through a two-filter FilterGroup: a plain
 * GPUImageFilter in slot 0 and a replaceable filter in slot 1. setImage, setFilter and
 * deleteTexture make no GL calls themselves. Instead they queue Runnables that onDrawFrame drains
 * on the GL thread before drawing, so they can be called before the surface exists. On each frame,
 * a slot-1 filter that implements GlitchParams receives the image size set by setImageDimensions.
 */
package com.miribex.squarephoto.glitch;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.util.Rotation;

import glutil.TextureLoader;
import glutil.TextureRotation;
import filtergroup.FilterGroup;

public class GlitchRenderer implements GLSurfaceView.Renderer {
    public static final float[] cubeVertices = {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
    /**
     * This field is static, so each constructor overwrites it. Each instance's textureBuffer still
     * keeps the values copied in at construction.
     */
    public static float[] textureCoords;
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private int surfaceWidth;
    private int surfaceHeight;
    private int outputWidth;
    private int outputHeight;
    /**
     * Passed to the FilterGroup constructor; index 1 is the slot that setFilter replaces.
     */
    private List filterList = new ArrayList<>();
    private FilterGroup filterGroup;
    private Queue runOnDraw;
    /**
     * -1 means no texture. onDrawFrame skips drawing until setImage's queued upload sets a real
     * id.
     */
    private int textureId = -1;
    private volatile boolean needsRender = false;
    public GlitchRenderer(boolean flipVertical) {
        filterList.add(new GPUImageFilter());
        filterList.add(new GPUImageFilter());
        filterGroup = new FilterGroup(filterList);
        this.runOnDraw = new LinkedList();
        float[] vertices = cubeVertices;
        this.vertexBuffer = ByteBuffer.allocateDirect(8 * vertices.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer.put(vertices).position(0);
        if (flipVertical) {
            textureCoords = TextureRotation.getRotation(Rotation.NORMAL, false, true);
        } else {
            textureCoords = TextureRotation.TEXTURE_NO_ROTATION;
        }

        this.textureBuffer = ByteBuffer.allocateDirect(8 * textureCoords.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureBuffer.put(textureCoords).position(0);
    }

    /**
     * Deletion waits for the next onDrawFrame. That frame then finds textureId -1 and returns
     * before drawing, unless a later setImage task in the same queue has loaded a new texture.
     */
    public void deleteTexture() {
        this.runOnDraw.add(new Runnable() {
            public void run() {
                GLES20.glDeleteTextures(1, new int[]{GlitchRenderer.this.textureId}, 0);
                GlitchRenderer.this.textureId = -1;
            }
        });
    }

    public void setFilter(final GPUImageFilter newFilter) {
        // Only slot 1 is replaced and a null filter is ignored. On the GL thread, previous.destroy()
        // runs before newFilter.init().
        if (newFilter!=null && filterList.size()>1){
            GPUImageFilter previous = (GPUImageFilter)filterList.set(1, newFilter);
            this.runOnDraw.add(new Runnable() {
                public void run() {
                    if (previous != null) {
                        previous.destroy();
                    }

                    newFilter.init();
                }
            });
        }

    }

    /**
     * Stores the image size that is passed to slot 1 as both uResolution and uTouch. This is
     * separate from the surface size set in onSurfaceChanged.
     */
    public void setImageDimensions(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void setImage( Bitmap bitmap) {
        if (this.runOnDraw == null) {
        } else {
            this.runOnDraw.add(new Runnable() {
                public void run() {
                    textureId = TextureLoader.loadTexture(bitmap, -1, false);
                }
            });
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        filterGroup.init();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES20.glViewport(0,0, width, height);
        surfaceWidth = width;
        surfaceHeight = height;
        filterGroup.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        if (GlitchRenderer.this.runOnDraw != null) {
            // Tasks run in queue order, so an image and filter queued before the first frame are
            // loaded before the texture check below.
            synchronized (this.runOnDraw) {
                while(!GlitchRenderer.this.runOnDraw.isEmpty()) {
                    ((Runnable)GlitchRenderer.this.runOnDraw.poll()).run();
                }
            }
        }

        if (textureId == -1){
            return;
        }

        if (filterList.size()>1){
            GPUImageFilter filter2 = ((GPUImageFilter)filterList.get(1));
            // Both values get the output size. For a 1080x1350 image, touch and resolution are
            // each (1080, 1350), passed in fresh arrays every frame.
            if (filter2 instanceof GlitchParams){
                ((GlitchParams) filter2).setTouch(new float[]{outputWidth, outputHeight});
            }
            if (filter2 instanceof GlitchParams){
                ((GlitchParams) filter2).setResolution(new float[]{outputWidth, outputHeight});
            }
        }

        filterGroup.onDraw(textureId, vertexBuffer, textureBuffer);
        if (this.needsRender) {
            this.needsRender = false;
        }

    }

}
