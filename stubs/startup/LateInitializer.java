// Stand-in for the SDK start-up that runs last in Application.onCreate: there is no SDK to start.
package startup;

import android.app.Application;

public class LateInitializer {

    public void init(Application application) {
    }
}
