/*
 * Stand-in for the maker's house-ad server: nothing is downloaded or posted, so an ad image shows
 * only when it already lies in the cache folder the ad views read.
 */
package adserver;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class NetworkUtils {
    private static final NetworkUtils INSTANCE = new NetworkUtils();

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public void downloadImage(Context context, String url, String adId, ImageLoadCallback callback) {
        callback.onImageLoadFailed();
    }

    /** The fields of one impression or click report. */
    public Map<String, String> buildStatParams(String packageName, String adId, int request, int show, int click, String place) {
        Map<String, String> params = new HashMap<>();
        params.put("pkg", packageName);
        params.put("ad_id", adId);
        params.put("request", String.valueOf(request));
        params.put("show", String.valueOf(show));
        params.put("click", String.valueOf(click));
        params.put("place", place);
        return params;
    }

    /** The stand-in has no stat server. */
    public String getStatUrl() {
        return null;
    }

    public static void postStat(String url, Map params) {
    }
}
