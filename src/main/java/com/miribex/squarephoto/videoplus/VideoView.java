/*
 * Implements a clickable view that plays a frame animation over a preview picture and shows a
 * filtered user photo. Construction inflates the layout and builds a FrameDrawable that is handed
 * this view, which implements the frame provider through getFrames. showAnimation attaches and
 * starts the drawable, resumeAnimation and pauseAnimation control it, and detaching from the
 * window releases it. Clicks on the whole view and on the v_1 child both go to the listener set
 * through setiVideoViewR.
 */
package com.miribex.squarephoto.videoplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bitmaputil.AssetBitmapLoader;
import com.miribex.squarephoto.R;

import filterfactory.FilterApplier;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;

public class VideoView extends FrameLayout implements VideoFrames.FrameProvider {
    private ImageView imageView;
    private FrameDrawable frameDrawable;


    public VideoView(Context context) {
        super(context);
        initView(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);//创建LayoutInflater对象
        inflater.inflate(R.layout.view_video_rec, this, true);
        imageView = (ImageView) findViewById(R.id.mbit_view);

        frameDrawable = new FrameDrawable(this);

        // Both click handlers check the listener, so clicks made before setiVideoViewR is called
        // are ignored.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoClick();
                }
            }
        });


        findViewById(R.id.v_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoClick();
                }

            }
        });

    }

    @Override
    public void showAnimation() {
        try {
            // The drawable is attached to the image view before it starts; any exception is logged
            // and swallowed.
            if (imageView != null && frameDrawable != null) {
                imageView.setImageDrawable(frameDrawable);
                frameDrawable.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Bitmap[] getFrames(int width) {
        try {
            if (imageView == null) {
                return null;
            }
            int w = imageView.getWidth();
            int h = imageView.getHeight();
            // Returns null until the image view has been laid out with a nonzero size, so callers
            // must wait for layout. The first bitmap is a blank ARGB_8888 canvas the size of the
            // image view, e.g. 600 by 400 px, followed by three overlay images loaded from assets,
            // in that fixed order.
            if (w > 0 && h > 0) {
                Bitmap background = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                Bitmap u1 = AssetBitmapLoader.load(getResources(), "video/p_dolphin.png");
                Bitmap u2 = AssetBitmapLoader.load(getResources(), "video/p_water_drop.png");
                Bitmap u3 = AssetBitmapLoader.load(getResources(), "video/p_dolphin_sun.png");
                return new Bitmap[]{background, u1, u2, u3};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void resumeAnimation() {
        try {
            if (frameDrawable != null) {
                frameDrawable.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseAnimation() {
        try {
            if (frameDrawable != null) {
                frameDrawable.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            if (frameDrawable != null) {
                // Frees the drawable's resources when the view leaves the window; the field is not
                // cleared, so a later showAnimation uses the same drawable object.
                frameDrawable.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUserPic(Bitmap bmp) {
        Bitmap bitmap = bmp;
        try {

            // If filtering throws, bitmap still holds the original bmp, so the unfiltered photo is
            // shown instead.
            bitmap = FilterApplier.applyFilter(getContext(), bmp, GPUFilterType.HUDSON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((ImageView) findViewById(R.id.v_s_pic)).setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private VideoListener listener;

    public void setiVideoViewR(VideoListener iVideoView) {
        this.listener = iVideoView;
    }

    public interface VideoListener {
        void onVideoClick();
    }
}
