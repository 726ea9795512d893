/*
 * Shares a picture to a chosen WeChat screen rather than to the package alone. Both public methods
 * build MoreShare's image Intent with no subject, add the description as EXTRA_TEXT and hand it to
 * MoreShare.send.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Sends a picture with ACTION_SEND to WeChat: to the Moments timeline or to a chat. */
public class WeChatShare {

    private static final String WECHAT = "com.tencent.mm";

    public static void shareToMoments(Activity activity, Uri uri, String description) {
        send(activity, uri, description, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    public static void shareToChat(Activity activity, Uri uri, String description) {
        send(activity, uri, description, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    private static void send(Activity activity, Uri uri, String description, String screen) {
        // setClassName fixes package and activity both; when that screen class is absent,
        // startActivity throws ActivityNotFoundException, which MoreShare.send turns into a toast.
        Intent intent = MoreShare.imageIntent(null, uri).setClassName(WECHAT, screen);
        intent.putExtra(Intent.EXTRA_TEXT, description);
        MoreShare.send(activity, intent, "WeChat");
    }
}
