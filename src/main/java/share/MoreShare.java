package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.miribex.squarephoto.R;

/**
 * Sends a picture with ACTION_SEND through the system chooser. The other share targets build the
 * same Intent and send it to their own app; when that app is missing, a toast says so.
 */
public class MoreShare {

    public static void share(Activity activity, Uri uri) {
        activity.startActivity(Intent.createChooser(imageIntent(null, uri), null));
    }

    /** The picture goes as the stream and the title, when given, as the subject. */
    static Intent imageIntent(String title, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    static void send(Activity activity, Intent intent, String appName) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.share_app_missing, appName), Toast.LENGTH_SHORT).show();
        }
    }
}
