// Stand-in for the maker's SDK set-up that each editor screen runs: there is no SDK to set up.
package appinit;

import android.content.Context;

public class AppInitializer {

    public static void init(Context context) {
    }
}
