/*
 * Opens an app's details page in a store app through a market URI, optionally limited to one store
 * package. A toast is shown when no app can handle the request.
 */
package app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public abstract class MarketLauncher {

    public static void openInMarket(Context context, String pkg, String marketPkg) {
        if (context == null) {
            return;
        }
        // A null context or an empty package name returns silently, without a toast.
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // NEW_TASK lets callers pass a context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity checks for a handler first. The catch still covers a handler that
        // disappears between the check and the start.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, "Please install the application market.", 0).show();
            }
            return;
        } else {
            Toast.makeText(context, "Please install the application market.", 0).show();
        }
    }

}
