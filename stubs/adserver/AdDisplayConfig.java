/*
 * Stand-in for the maker's house-ad server: its display switches are never fetched, so every
 * switch answers null (the ad's default look).
 */
package adserver;

import android.content.Context;

public class AdDisplayConfig {
    private static final AdDisplayConfig INSTANCE = new AdDisplayConfig();

    public static AdDisplayConfig getInstance() {
        return INSTANCE;
    }

    public String getAdIconSwitch(Context context) {
        return null;
    }

    public String getInstallButtonSwitch(Context context) {
        return null;
    }
}
