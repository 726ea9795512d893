// Stand-in for the app's app-open ad loader: loads no ad and never shows one.
package appopen;

import android.app.Activity;
import android.app.Application;

public class AppOpenAdLoader {

    public AppOpenAdLoader(String placement, Application application) {
    }

    public void loadAd() {
    }

    public void setActivity(Activity activity) {
    }

    public void showAd() {
    }
}
