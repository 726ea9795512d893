package effectres;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/**
 * The shape effects of the blur editor, in strip order. Each lies in the assets under
 * effect/NAME/ as icon.png, icon_select.png, shape.png and overlay.png.
 */
public class EffectResManager {

    private static final String[] NAMES = {"circle", "tall", "wide"};

    private final List<EffectRes> resList = new ArrayList<>();

    public EffectResManager(Context context) {
        for (String name : NAMES) {
            String folder = "effect/" + name + "/";
            EffectRes res = new EffectRes();
            res.setContext(context);
            res.setName(name);
            res.setIconType(WBRes.LocationType.ASSERT);
            res.setIconFileName(folder + "icon.png");
            res.setSelectedIconFileName(folder + "icon_select.png");
            res.setShapeFileName(folder + "shape.png");
            res.setOverlayFileName(folder + "overlay.png");
            resList.add(res);
        }
    }

    public int getCount() {
        return resList.size();
    }

    public WBRes getRes(int index) {
        return resList.get(index);
    }
}
