/*
 * Sends analytics events. logEvent passes the name to FirebaseAnalytics with no parameters, and
 * the other two methods first append "_new" or "_old" according to the shared useNewSuffix flag.
 */
package app.core;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import analytics.EventReporter;

public abstract class Analytics {

    public static boolean useNewSuffix = false;     // 是否使用新的后缀

    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    public static void logEventWithSuffix(Context context, String event) {
        logEvent(context, event + (useNewSuffix ? "_new" : "_old"));
    }

    public static void logEventWithParam(String event, String paramName, String paramValue) {
        event = event + (useNewSuffix ? "_new" : "_old");
        // If either parameter is null the map stays empty and the event goes out without
        // parameters; "open" with the flag false is sent as "open_old".
        Map map = new HashMap();
        if (paramName != null && paramValue != null) {
            map.put(paramName, paramValue);
        }
        EventReporter.logEventWithParams(event, map);
    }

}
