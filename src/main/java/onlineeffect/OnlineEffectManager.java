package onlineeffect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The effects that the effect store offers, as the effect server lists them. That server can't
 * be had here: a load finds no effects, and says it has finished with "EffectChanged" on the
 * app's event bus, after the caller's current work, as a network load would.
 */
public class OnlineEffectManager {

    private static OnlineEffectManager instance;

    private final List<OnlineEffect> effects = new ArrayList<>();

    public static synchronized OnlineEffectManager getInstance(Context context) {
        if (instance == null) {
            instance = new OnlineEffectManager();
        }
        return instance;
    }

    /** The folder that the effects are downloaded into, one folder each. */
    public static String getBasePath(Context context) {
        return new File(context.getFilesDir(), "effect").getPath();
    }

    public List<OnlineEffect> getEffects() {
        return effects;
    }

    public void loadEffects(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post("EffectChanged"));
    }
}
