package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in private SharedPreferences, one preferences file per name: a value is stored
 * under (file, key) and reads back null until it is first written. Callers use several names for
 * the same read and write; each name is kept.
 */
public class EffectStorage {

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String file, String key) {
        return prefs(context, file).getString(key, null);
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static String get(Context context, String file, String key) {
        return getString(context, file, key);
    }

    public static void put(Context context, String file, String key, String value) {
        putString(context, file, key, value);
    }

    public static String getValue(Context context, String file, String key) {
        return getString(context, file, key);
    }

    public static void putValue(Context context, String file, String key, String value) {
        putString(context, file, key, value);
    }

    /**
     * The order of an effect under a folder of effects. A preferences file name holds no path
     * separator, so the folder's separators become '_'.
     */
    public static String getOrder(Context context, String basePath, String name) {
        return getString(context, basePath.replace('/', '_'), name);
    }

    public static void setOrder(Context context, String basePath, String name, String order) {
        putString(context, basePath.replace('/', '_'), name, order);
    }
}
