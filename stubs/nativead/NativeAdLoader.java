// Stand-in for the app's native ad loader: loads and shows no ad; containers stay empty, no callback is called.
package nativead;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLoader {

    public static NativeAdLoader getInstance(Context context, String placement) {
        return new NativeAdLoader();
    }

    public void loadAd(Activity activity, Object listener) {
    }

    public void loadAd(Activity activity, FrameLayout container, long timeoutMillis, int layoutId, Object listener) {
    }
}
