/*
 * Builds the list of installed online effects from the subfolders of the base path that
 * OnlineEffectManager gives. Only folders whose content exists are kept, and the effects are
 * ordered by the position EffectStorage holds for each name.
 */
package effectsetting;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import onlineeffect.OnlineEffect;
import onlineeffect.OnlineEffectManager;
import resource.PathProvider;
import storage.EffectStorage;

/**
 * The downloaded effects, one per folder under the effects folder, in their saved order (an
 * effect with no saved order comes last).
 */
public class EffectAdapter implements PathProvider {

    private final Context context;
    private final String basePath;

    public EffectAdapter(Context context) {
        this.context = context;
        this.basePath = OnlineEffectManager.getBasePath(context);
    }

    @Override
    public String getBasePath() {
        return basePath;
    }

    public List<OnlineEffect> getEffects() {
        List<OnlineEffect> effects = new ArrayList<>();
        File[] folders = new File(basePath).listFiles(File::isDirectory);
        if (folders != null) {
            // Name order first; the sort below is stable, so effects with equal or missing saved
            // orders stay in name order.
            Arrays.sort(folders);
            for (File folder : folders) {
                OnlineEffect effect = new OnlineEffect(basePath, folder.getName(), null);
                if (effect.isContentExist()) {
                    effects.add(effect);
                }
            }
        }
        Collections.sort(effects, (a, b) -> Integer.compare(order(a), order(b)));
        return effects;
    }

    private int order(OnlineEffect effect) {
        String order = EffectStorage.getOrder(context, basePath, effect.getName());
        // A missing order becomes Integer.MAX_VALUE, which sends the effect to the end; a stored
        // order is parsed as a decimal integer.
        return order == null ? Integer.MAX_VALUE : Integer.parseInt(order);
    }
}
