/*
 * Builds event names and parameters and passes them to EventReporter through trackEvent, which can
 * append the VersionFlag suffix. trackEditButton sends the stored edit sequence names joined by
 * "+" as its only parameter. Both static name lists persist across calls until clearSequences
 * empties them.
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import analytics.EventReporter;

public abstract class EventTracker {

    private static final CopyOnWriteArrayList sequenceNames = new CopyOnWriteArrayList();
    private static final CopyOnWriteArrayList editSequenceNames = new CopyOnWriteArrayList();

    /**
     * Skips names already present, so each name appears once, in first-added order.
     */
    public static void addSequenceName(String sequenceName) {
        if (!sequenceNames.contains(sequenceName))  sequenceNames.add(sequenceName);
    }

    public static void trackEditButton(boolean back) {
        String event  = "btn_edit_" + (back ? "back" : "save");
        // Example: back true with edit names "a" and "b" gives event "btn_edit_back" and parameter
        // "a+b+back"; trackEvent then makes the name "btn_edit_backOld" while VersionFlag reports
        // "Old".
        String param1 = buildSequenceKey(editSequenceNames, back);

        trackEventWithParam(event, param1);
    }

    public static void trackEvent(String name, String param1, String param2, boolean addVersion) {
        if (addVersion) {
            name = name + VersionFlag.getVersionName();
        }

        // param2 is sent only together with param1; a null param1 logs the bare event name and
        // drops param2.
        if (param1 != null) {
            Map parameters = new HashMap();
            parameters.put("parameter1", param1);
            if (param2 != null) {
                parameters.put("parameter2", param2);
            }
            EventReporter.logEventWithParams(name, parameters);

        } else {
            EventReporter.logEvent(name);
        }

    }

    public static void trackEventWithParam(String event, String param1) {
        trackEvent(event, param1, null, true);
    }


    private static String buildSequenceKey(List sequenceNames, boolean reverse) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String sequenceName : (List<String>) sequenceNames) {
            stringBuilder.append(sequenceName).append("+");
        }
        stringBuilder.append(reverse ? "back" : "save");
        return stringBuilder.toString();
    }

    public static void clearSequences() {
        sequenceNames.clear();
        editSequenceNames.clear();
    }

}
