package com.miribex.squarephoto.videoplus;

import android.graphics.Bitmap;

/**
 * The frames of the promo animation: the first is the stage, the others are shown on it in
 * turn.
 */
public class VideoFrames {

    /** Hands out the frames once its view has a size, and shows the animation when they are ready. */
    public interface FrameProvider {
        void showAnimation();

        /** The frames for a stage width, or null while they can't be made yet. */
        Bitmap[] getFrames(int width);
    }
}
