package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Sends a picture with ACTION_SEND to the apps that take mailto: links, the title as subject. */
public class EmailShare {

    public static void share(Activity activity, String title, Uri uri) {
        Intent intent = MoreShare.imageIntent(title, uri);
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        MoreShare.send(activity, intent, "Email");
    }
}
