/*
 * Shared base for image-only background catalogs. The constructor stores the Context and then
 * calls the subclass's populate(), which builds entries with createImageRes and appends them with
 * addRes. getRes and getCount then serve them in insertion order.
 */
package backgrounds;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import provider.CollageResProvider;
import res.ImageRes2;

public abstract class BaseResList implements CollageResProvider {
    private Context context;
    private List items = new ArrayList();

    /**
     * populate() runs inside this constructor, before any subclass constructor body or subclass
     * field initializer, so it may rely only on this class's state.
     */
    public BaseResList(Context context) {
        this.context = context;
        populate();
    }

    protected abstract void populate();

    protected ImageRes2 createImageRes(String showText, String iconFileName, String imageFileName, int resDescid) {
        ImageRes2 item = new ImageRes2();
        item.setContext(context);
        item.setName(showText);
        item.setIconFileName(iconFileName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(imageFileName);
        item.setImageType(WBRes.LocationType.ASSERT);

        // The label is first set to the resolved description string and may be replaced just
        // below.
        item.setShowText(context.getResources().getString(resDescid));
        item.setIsShowText(true);
        // names starting with "P" show themselves instead of the description text
        if (showText.startsWith("P")) {
            item.setShowText(showText);
        }
        return item;
    }

    protected void addRes(WBRes item) {
        items.add(item);
    }

    @Override
    public WBRes getRes(int i) {
        return (WBRes) items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
