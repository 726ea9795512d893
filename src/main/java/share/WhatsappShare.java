package share;

import android.app.Activity;
import android.net.Uri;

/** Sends a picture to WhatsApp with ACTION_SEND. */
public class WhatsappShare {

    public static void share(Activity activity, String title, Uri uri) {
        MoreShare.send(activity, MoreShare.imageIntent(title, uri).setPackage("com.whatsapp"), "WhatsApp");
    }
}
