/*
 * Stand-in for the maker's exit flow (an exit prompt that may carry an ad): exit() finishes the
 * activity; the exit settings are not read.
 */
package org.cyvirix.exit;

import android.app.Activity;

public class ExitHelper {

    private Activity activity;

    public ExitHelper(Activity activity, Object exitSetting) {
        this.activity = activity;
    }

    public void exit() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void release() {
        activity = null;
    }
}
