package share;

import android.app.Activity;
import android.net.Uri;

/** Sends a picture to QZone with ACTION_SEND. */
public class QzoneShare {

    public static void share(Activity activity, String title, Uri uri) {
        MoreShare.send(activity, MoreShare.imageIntent(title, uri).setPackage("com.qzone"), "QZone");
    }
}
