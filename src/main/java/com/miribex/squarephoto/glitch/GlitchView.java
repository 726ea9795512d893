package com.miribex.squarephoto.glitch;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.square.crop.BaseBottomView;
import com.miribex.squarephoto.square.crop.SimpleRecyclerView;

import java.util.Arrays;
import java.util.List;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

import filtercallback.FilterCallback;
import util.DensityUtil;

/**
 * The glitch panel: a row of glitch looks (the first one none, the others GlitchFilter at rising
 * strength). A tap reports the chosen filter; each picture then handed to setImage is run through
 * it in the background and the result is reported.
 */
public class GlitchView extends BaseBottomView<GPUImageFilter> {

    public interface OnGlitchFinishListener {
        void onFilterSelected(GPUImageFilter filter);

        void onGlitchResult(Bitmap bitmap);
    }

    private static final List<Integer> GLITCH_ICONS = Arrays.asList(R.drawable.icon_glitch_none,
            R.drawable.icon_glitch_cross, R.drawable.icon_glitch_edge, R.drawable.icon_glitch_half,
            R.drawable.icon_glitch_melting, R.drawable.icon_glitch_present, R.drawable.icon_glitch_rgbscan,
            R.drawable.icon_glitch_rgbshift, R.drawable.icon_glitch_slicer);

    private SimpleRecyclerView recyclerView;
    private GPUImageFilter current;
    private OnGlitchFinishListener listener;

    public GlitchView(Context context) {
        super(context);
    }

    /** Runs while the base class is built, so the row is assigned before this class's fields. */
    @Override
    protected void onCreateContent(Context context, FrameLayout root, FrameLayout content) {
        recyclerView = new SimpleRecyclerView(context);
        recyclerView.setSize(-1, getTargetHeight());
        recyclerView.setOrientation(0);
        recyclerView.setIcons(GLITCH_ICONS, new SimpleRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                choose(position);
            }
        });
        content.addView(recyclerView);
    }

    @Override
    public int getTargetHeight() {
        return DensityUtil.dip2px(getContext(), 80f);
    }

    @Override
    protected void onPositionChanged(int position) {
        recyclerView.selectedPosition(position);
    }

    private void choose(int position) {
        setCurrentPosition(position);
        onPositionChanged(position);
        if (position == 0) {
            current = new PassThroughFilter();
        } else {
            GlitchFilter glitch = new GlitchFilter();
            glitch.setProgress(position / (float) (GLITCH_ICONS.size() - 1));
            current = glitch;
        }
        if (listener != null) {
            listener.onFilterSelected(current);
        }
    }

    public void setOnGlitchFinish(OnGlitchFinishListener listener) {
        this.listener = listener;
    }

    /** Runs bitmap through the chosen look (a copy of it: filtering uses a filter up). */
    public void setImage(Bitmap bitmap) {
        if (current == null || bitmap == null) {
            return;
        }
        FilterTask task = new FilterTask();
        task.setup(bitmap, ((GlitchParams) current).copy(), new FilterCallback() {
            @Override
            public void postFiltered(Bitmap result) {
                if (listener != null) {
                    listener.onGlitchResult(result);
                }
            }
        });
        task.execute();
    }
}
