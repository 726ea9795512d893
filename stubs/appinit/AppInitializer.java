// The text layer's set-up under the name the square, snap and face collage editors call: hands
// on to InstaTextConfig (not an SDK set-up).
package appinit;

import android.content.Context;

import org.obvivex.instatextview.textview.InstaTextConfig;

public class AppInitializer {

    public static void init(Context context) {
        InstaTextConfig.init(context);
    }
}
