package filterfactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import adjustfilter.ContrastFilter;
import adjustfilter.ExposureFilter;
import adjustfilter.FadeBlurFilter;
import adjustfilter.FilterParam;
import adjustfilter.SaturationFilter;
import adjustfilter.TemperatureFilter;
import adjustfilter.TintFilter;
import adjustfilter.VignetteFilter;
import filtercallback.FilterCallback;
import filtergroup.FilterGroup;
import glutil.TextureLoader;
import glutil.TextureRotation;
import render.OffscreenRenderer;
import warmthfilter.WarmthFilter;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * Makes the filter of each look and runs pictures through filters. The pictures are drawn on an
 * offscreen surface (render.OffscreenRenderer), which is a stand-in for the GPU: a filter drawn
 * there hands back the picture unchanged, except for the filters that work on the CPU.
 */
public class FilterApplier {

    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    /** The filter of a look: a group of adjustments with its values. NOFILTER changes nothing. */
    public static GPUImageFilter createFilter(Context context, GPUFilterType type) {
        switch (type) {
            case DAT_LANDIAO: // blue: cooler, a little less colour
                return look(new TemperatureFilter(5000f, 4000f), new SaturationFilter(0.9f));
            case ABAO: // soft and bright, green-cyan shadows
                return look(new FilterParam(0.06f), new ContrastFilter(0.9f), new TintFilter(-20f));
            case DAT_XIAOZHEN: // bright, low contrast, a little faded
                return look(new FilterParam(0.1f), new ContrastFilter(0.85f),
                        new FadeBlurFilter(0.15f, 0f));
            case DAT_WEIMEI: // dreamy: warm, faded and softened
                return look(warmth(0.3f), new FadeBlurFilter(0.2f, 0.1f),
                        new SaturationFilter(1.1f));
            case DAT_QINGXIN: // fresh: cool, clear and a little brighter
                return look(new TemperatureFilter(5000f, 4500f), new ExposureFilter(0.2f),
                        new SaturationFilter(1.15f));
            case DAT_FENNEN: // pink and bright
                return look(new TintFilter(25f), new FilterParam(0.08f),
                        new SaturationFilter(0.95f));
            case HUDSON: // cool, high contrast, dark corners
                return look(new TemperatureFilter(5000f, 4300f), new ContrastFilter(1.2f),
                        new VignetteFilter(0.4f));
            default:
                return new GPUImageFilter();
        }
    }

    public static Bitmap applyFilter(Context context, Bitmap bitmap, GPUFilterType type) {
        return apply(bitmap, createFilter(context, type));
    }

    /**
     * Draws bitmap through filter into a new bitmap of its size. A null or recycled bitmap, or a
     * null filter, comes back as it was given.
     */
    public static Bitmap apply(final Bitmap bitmap, final GPUImageFilter filter) {
        if (bitmap == null || bitmap.isRecycled() || filter == null) {
            return bitmap;
        }
        OffscreenRenderer surface = new OffscreenRenderer(bitmap.getWidth(), bitmap.getHeight());
        try {
            surface.setRenderer(new GLSurfaceView.Renderer() {
                private int texture = -1;

                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                    filter.init();
                }

                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {
                    filter.onOutputSizeChanged(width, height);
                }

                @Override
                public void onDrawFrame(GL10 gl) {
                    texture = TextureLoader.loadTexture(bitmap, texture, false);
                    filter.onDraw(texture, floats(CUBE),
                            floats(TextureRotation.TEXTURE_NO_ROTATION));
                }
            });
            return surface.getBitmap();
        } finally {
            surface.destroy();
        }
    }

    /**
     * Draws bitmap through filter on a worker thread; the result reaches callback.postFiltered on
     * the main thread, or a failure callback.postException.
     */
    public static void apply(final Bitmap bitmap, final GPUImageFilter filter,
                             final FilterCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap result = apply(bitmap, filter);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.postFiltered(result);
                        }
                    });
                } catch (final RuntimeException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.postException(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private static FilterGroup look(GPUImageFilter... filters) {
        return new FilterGroup(new ArrayList<>(Arrays.asList(filters)));
    }

    private static WarmthFilter warmth(float warmth) {
        WarmthFilter filter = new WarmthFilter();
        filter.setWarmth(warmth);
        return filter;
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
