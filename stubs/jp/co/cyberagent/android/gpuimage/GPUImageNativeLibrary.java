/*
 * Stand-in for the native library of the maker's GPUImage build: GPU drawing is not rebuilt here,
 * so there is no native code to load. Loading nothing, it never throws.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

public class GPUImageNativeLibrary {

    /** Would load the native GPU helpers; there are none, so nothing happens. */
    public static void initGpuNativeLibrary(Context context) {
    }
}
