/*
 * Records app timestamps through PrefUtils: the first-open time once, and the latest time of each
 * of two event kinds whenever they occur.
 */
package app.utils;

import com.miribex.squarephoto.application.SquareMakerApplication;

public abstract class AppStats {

    /**
     * 记录第一次打开
     */
    public static void recordFirstOpen() {
        String firstOpen = PrefUtils.getString(
                SquareMakerApplication.getAppContext(),
                "first_open");
        // A stored value that is null or at most one character long counts as unset, so only a
        // real timestamp survives later calls.
        if (firstOpen == null || firstOpen.length() <= 1) {
            long time = System.currentTimeMillis();
            firstOpen = time + "";
            PrefUtils.putString(
                    SquareMakerApplication.getAppContext(),
                    "first_open", firstOpen);
        }
    }

    /**
     * 记录事件时间（callevent 或 inappevent）
     */
    public static void recordEvent(boolean call) {
        // Each call overwrites the previous time, so only the latest event of each kind is kept,
        // as milliseconds since the epoch in string form.
        long time = System.currentTimeMillis();
        if (call) {
            PrefUtils.putString(SquareMakerApplication.getAppContext(),
                    "callevent", time + "");
        } else {
            PrefUtils.putString(SquareMakerApplication.getAppContext(),
                    "inappevent", time + "");
        }
    }
}
