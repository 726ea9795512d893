/*
 * Helpers for Android's send action: a text share uses a plain Intent, and a picture share first
 * writes the Bitmap as a JPEG row in the MediaStore. Each share then goes through send. send pins
 * the Intent to a package, or wraps it in a chooser when the package is null, and starts it from
 * the given context. The isXInstalled methods let a caller check an app before sending to it.
 * shareImage attaches the static shareTag as text, while shareToMore takes its text and subject
 * from the caller.
 */
package shareutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Sends text or a picture to another app with ACTION_SEND: to one app by its package, or, with
 * no package, to the one the user chooses. A picture is first added to the MediaStore, whose uri
 * the other app can read.
 */
public class AppUtils {

    /**
     * These package names serve two uses: checking whether the app is installed, and pinning the
     * share Intent to that app with setPackage.
     */
    private static final String FACEBOOK = "com.facebook.katana";
    private static final String INSTAGRAM = "com.instagram.android";
    private static final String TWITTER = "com.twitter.android";
    private static final String LINE = "jp.naver.line.android";
    private static final String WEIBO = "com.sina.weibo";
    private static final String TUMBLR = "com.tumblr";
    private static final String WHATSAPP = "com.whatsapp";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String QZONE = "com.qzone";

    /** Text sent with each shared picture, such as a hashtag. */
    private static String shareTag;

    /**
     * Only shareImage reads this value. A null tag leaves EXTRA_TEXT off the Intent.
     */
    public static void setShareTag(String tag) {
        shareTag = tag;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package cannot be found, which gives
     * false here. Flags 0 ask for no extra package details.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A null packageName goes through the system chooser. A request code of -1 asks for no result.
     */
    public static void shareText(Context context, String packageName, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(context, packageName, intent, -1);
    }

    public static void shareToMore(Context context, String packageName, String subject, String text,
                                   Bitmap bitmap) {
        // imageIntent returns null when the MediaStore insert or the write fails. Nothing is sent
        // then, and the caller gets no signal.
        Intent intent = imageIntent(context, bitmap, text);
        if (intent != null) {
            // The subject is added on top of the EXTRA_TEXT that imageIntent already set from
            // text.
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            send(context, packageName, intent, -1);
        }
    }

    /**
     * Each isXInstalled method applies isPackageInstalled to one of the package constants above.
     */
    public static boolean isFacebookInstalled(Context context) {
        return isPackageInstalled(context, FACEBOOK);
    }

    public static boolean isInstagramInstalled(Context context) {
        return isPackageInstalled(context, INSTAGRAM);
    }

    public static boolean isTwitterInstalled(Context context) {
        return isPackageInstalled(context, TWITTER);
    }

    public static boolean isLineInstalled(Context context) {
        return isPackageInstalled(context, LINE);
    }

    public static boolean isWeiboInstalled(Context context) {
        return isPackageInstalled(context, WEIBO);
    }

    public static boolean isTumblrInstalled(Context context) {
        return isPackageInstalled(context, TUMBLR);
    }

    public static boolean isWhatsAppInstalled(Context context) {
        return isPackageInstalled(context, WHATSAPP);
    }

    public static boolean isQQInstalled(Context context) {
        return isPackageInstalled(context, QQ);
    }

    public static boolean isQzoneInstalled(Context context) {
        return isPackageInstalled(context, QZONE);
    }

    /**
     * Each shareToX method writes the bitmap to the MediaStore and sends it to one app with
     * shareTag as text. The requestCode is used only when context is an Activity.
     */
    public static void shareToFacebook(Context context, Bitmap bitmap, int requestCode) {
        shareImage(context, FACEBOOK, bitmap, requestCode);
    }

    public static void shareToInstagram(Context context, Bitmap bitmap, int requestCode) {
        shareImage(context, INSTAGRAM, bitmap, requestCode);
    }

    public static void shareToTwitter(Context context, Bitmap bitmap, int requestCode) {
        shareImage(context, TWITTER, bitmap, requestCode);
    }

    public static void shareToLine(Context context, Bitmap bitmap, int requestCode) {
        shareImage(context, LINE, bitmap, requestCode);
    }

    public static void shareToWeibo(Context context, Bitmap bitmap, int requestCode) {
        shareImage(context, WEIBO, bitmap, requestCode);
    }

    public static void shareToTumblr(Context context, Bitmap bitmap, int requestCode) {
        shareImage(context, TUMBLR, bitmap, requestCode);
    }

    public static void shareToWhatsApp(Context context, Bitmap bitmap, int requestCode) {
        shareImage(context, WHATSAPP, bitmap, requestCode);
    }

    public static void shareToQQ(Context context, Bitmap bitmap, int requestCode) {
        shareImage(context, QQ, bitmap, requestCode);
    }

    public static void shareToQzone(Context context, Bitmap bitmap, int requestCode) {
        shareImage(context, QZONE, bitmap, requestCode);
    }

    private static void shareImage(Context context, String packageName, Bitmap bitmap, int requestCode) {
        Intent intent = imageIntent(context, bitmap, shareTag);
        if (intent != null) {
            send(context, packageName, intent, requestCode);
        }
    }

    /** Null when the MediaStore takes no picture. */
    private static Intent imageIntent(Context context, Bitmap bitmap, String text) {
        ContentValues values = new ContentValues();
        // The current time in milliseconds in the display name keeps the names of successive
        // shares apart.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        // The insert creates an empty image row and returns its content uri. A null uri means the
        // provider refused the row.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the stream even when compress fails. The JPEG is written at
        // quality 95 out of 100.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // Without this delete, a failed write would leave an empty image row behind.
            resolver.delete(uri, null, null);
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // Lets the receiving app read the content uri, even though it holds no storage permission
        // of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** A request code of 0 or more asks an Activity for the result; -1 asks for none. */
    private static void send(Context context, String packageName, Intent intent, int requestCode) {
        // With a package, the Intent goes straight to that app. Without one, the chooser lets the
        // user pick the target.
        if (packageName != null) {
            intent.setPackage(packageName);
        } else {
            intent = Intent.createChooser(intent, null);
        }
        try {
            // Only an Activity has startActivityForResult. A negative request code makes it behave
            // like startActivity.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // An activity started from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, or the platform refuses to start it.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException e) {
            // When no app takes the share, only a warning is logged and the user sees nothing.
            Log.w("AppUtils", "no app takes the share", e);
        }
    }
}
