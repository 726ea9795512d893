/*
 * Sends Firebase Analytics events whose names get a _new or _old suffix, chosen by the static
 * isNewUser flag. checkNewUser sets that flag from the stored first-launch date, so it needs to
 * run before logging; until it does, every event is tagged _old.
 */
package com.miribex.squarephoto.levelpart;

import android.content.Context;

import com.miribex.squarephoto.application.SquareMakerApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import storage.EffectStorage;

public abstract class AdEventTracker {
    /**
     * Shared by all callers, and only ever set to true, by checkNewUser.
     */
    public static boolean isNewUser = false;
    private static final HashMap cache = new HashMap();

    /**
     * The context argument is ignored in favour of the application context, which is why
     * logEventByName can pass null. For example, click becomes click_new for a new user.
     */
    public static void logEvent(Context context, String eventName) {
        if (isNewUser) {
            eventName += "_new";
        } else {
            eventName += "_old";
        }
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getAppContext());
        analytics.logEvent(eventName, null);
    }

    public static void logEventByName(String eventName) {
        logEvent(null, eventName);
    }

    private static String formatDate(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    private static Context getAppContext() {
        return SquareMakerApplication.getAppContext();
    }

    // a user counts as new on the day of the first launch
    public static void checkNewUser(Context context) {
        // Dates are compared as yyyy-MM-dd strings in the default time zone, so a relaunch later
        // on the same day still counts as new, while on later days the flag stays false.
        Date date = new Date();
        String dateStr = formatDate(date, "yyyy-MM-dd");
        String firstdate = EffectStorage.get(context, "temp", "firstdate");
        if (firstdate == null) {
            isNewUser = true;
            EffectStorage.put(context, "temp", "firstdate", dateStr);
        } else {
            if (dateStr.equals(firstdate)) {
                isNewUser = true;
            }
        }
    }
}
