// Stand-in for the AI library's event helper: hands each event and its parameter to the analytics stand-in.
package com.effect.ai.utis;

import java.util.HashMap;
import java.util.Map;

import analytics.EventReporter;

public class FlurryEventUtils {

    public static void sendFlurryEvent(String event, String key, String value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        EventReporter.logEventWithParams(event, params);
    }
}
