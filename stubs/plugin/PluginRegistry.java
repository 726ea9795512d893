// Stand-in for the SDK plugin registry: no plugin is installed, so there is nothing to register.
package plugin;

import android.app.Application;

public class PluginRegistry {

    public static void reset() {
    }

    public static void register(Application application) {
    }
}
