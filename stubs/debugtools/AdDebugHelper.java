// Stand-in for the ad SDK's debug panel: there are no ads to inspect, so its menu entry is hidden.
package debugtools;

import android.app.Activity;
import android.view.View;

public class AdDebugHelper {

    public static void attach(View entry, Activity activity) {
        if (entry != null) {
            entry.setVisibility(View.GONE);
        }
    }
}
