/*
 * Reads and writes booleans and strings in the private shared-preferences file named config. The
 * plain getters fall back to false or null. The putters write synchronously and return whether the
 * commit succeeded.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefUtils {

    public static final String PREFS_NAME = "config";


    /**
     * A missing key reads as false; use getBooleanOr for any other default.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBooleanOr(context, key, false);
    }

    public static boolean getBooleanOr(Context context, String key,
                                       boolean defValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defValue);
    }


    /**
     * A missing key reads as null, which AppStats relies on to detect the first open.
     */
    public static String getString(Context context, String key) {
        return getStringOr(context, key, null);
    }

    public static String getStringOr(Context context, String key,
                                     String defValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);

        // commit blocks until the write is done and returns false when it fails, so callers can
        // check the result.
        return editor.commit();
    }


    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);

        return editor.commit();
    }
}
