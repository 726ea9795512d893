package share;

import android.app.Activity;
import android.net.Uri;

/** Sends a picture, or a video, to Instagram with ACTION_SEND. */
public class InstagramShare {

    public static void share(Activity activity, String title, Uri uri, boolean isVideo) {
        MoreShare.send(activity, MoreShare.imageIntent(title, uri).setType(isVideo ? "video/*" : "image/*")
                .setPackage("com.instagram.android"), "Instagram");
    }
}
