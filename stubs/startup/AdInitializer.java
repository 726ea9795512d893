// Stand-in for the ad library's start-up helper and its rate prompt: starts no ad SDK and shows no prompt.
package startup;

import android.app.Activity;
import android.content.Context;

public class AdInitializer {

    /** Settings of the prompt; the stand-in has none. */
    public static class Config {
    }

    private static AdInitializer instance;

    public static synchronized AdInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new AdInitializer();
        }
        return instance;
    }

    public static Config getDefaultConfig() {
        return new Config();
    }

    public void initialize() {
    }

    /** Returns whether a prompt was shown: never. */
    public boolean showIfNeeded(Config config, Activity activity, String appName, String feedbackUri) {
        return false;
    }
}
