// Stand-in for the start-up of the third-party SDK modules: there is no SDK to start.
package startup;

import android.app.Application;

public class SdkModuleInitializer {

    public void init(Application application) {
    }
}
