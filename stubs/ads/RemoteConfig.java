// Stand-in for the app's banner loader by placement: loads and shows no ad and calls no listener back.
package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.miribex.squarephoto.ad.BannerAd;

public class RemoteConfig {

    public interface BannerListener {
        void onAdLoaded(BannerAd bannerAd);

        void showFail(int retryTimer);

        void reloadAd();
    }

    public static RemoteConfig getInstance(String placement) {
        return new RemoteConfig();
    }

    /** The container stays empty. */
    public void loadBanner(Activity activity, long timeoutMillis, FrameLayout container, BannerListener listener) {
    }

    /** Preloads nothing. */
    public void load(Context context, BannerListener listener) {
    }
}
