/*
 * Supplies the "New" or "Old" suffix that EventTracker appends to event names.
 */
package app.core;

public abstract class VersionFlag {

    private static boolean newVersionEnabled = false;  // 是否启用新版

    public static String getVersionName() {
        return newVersionEnabled ? "New" : "Old";
    }

}
