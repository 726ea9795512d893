package share;

import android.app.Activity;
import android.net.Uri;

/** Sends a picture to QQ with ACTION_SEND. */
public class QqShare {

    public static void share(Activity activity, String title, Uri uri) {
        MoreShare.send(activity, MoreShare.imageIntent(title, uri).setPackage("com.tencent.mobileqq"), "QQ");
    }
}
