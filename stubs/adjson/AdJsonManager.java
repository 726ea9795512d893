// Stand-in for the app's ad JSON manager: reads no ad list and reaches no network.
package adjson;

import android.content.Context;

public class AdJsonManager {

    private static AdJsonManager instance;

    public static synchronized AdJsonManager getInstance() {
        if (instance == null) {
            instance = new AdJsonManager();
        }
        return instance;
    }

    public void init(Context context, String localJsonFile) {
    }

    public void setAppCode(int appCode) {
    }
}
