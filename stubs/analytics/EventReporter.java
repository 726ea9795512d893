// Stand-in for the analytics SDK (agent set-up, event reports): events go to logcat once logging is on; no network.
package analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventReporter {

    private static final String TAG = "EventReporter";

    private static boolean logEnabled;

    public static void logEvent(String event) {
        if (logEnabled) Log.d(TAG, event);
    }

    public static void logEventWithParams(String event, Map params) {
        if (logEnabled) Log.d(TAG, event + " " + params);
    }

    /** Sets up the agent; the API key is not used, since no report is sent. */
    public static class Builder {

        private boolean log;

        public Builder setLogEnabled(boolean log) {
            this.log = log;
            return this;
        }

        public void build(Context context, String apiKey) {
            logEnabled = log;
        }
    }
}
