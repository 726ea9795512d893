package onlineeffect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The effects that the effect store offers, as the effect server lists them. That server can't
 * be had here: the list is the one that ships with the app (assets/onlinestore/effects.json, each
 * effect's name and download url in store order). The urls are the server's, which can't be
 * reached here, so a download takes its failure path. A load reads the list on a worker thread
 * and says it has finished with "EffectChanged" on the app's event bus; a list that can't be read
 * leaves no effects.
 */
public class OnlineEffectManager {

    private static final String EFFECTS = "onlinestore/effects.json";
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
        Handler main = new Handler(Looper.getMainLooper());
        String basePath = getBasePath(context);
        new Thread(() -> {
            List<OnlineEffect> loaded = new ArrayList<>();
            try (InputStream in = context.getAssets().open(EFFECTS)) {
                JSONArray array = new JSONArray(ConvertUtils.inputStream2String(in, "UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject effect = array.getJSONObject(i);
                    loaded.add(new OnlineEffect(basePath, effect.getString("name"),
                            effect.getString("download_url")));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            main.post(() -> {
                effects.clear();
                effects.addAll(loaded);
                EventBus.getDefault().post("EffectChanged");
            });
        }).start();
    }
}
