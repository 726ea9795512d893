/*
 * Builds a fixed, ordered list of seven background groups as ImageRes2 items read from the assets,
 * and serves them by index through CollageResProvider. Each item gets a name, an icon, a picture
 * and a label from string resources, with its label set to show. The list is filled only in the
 * constructor.
 */
package backgrounds;

import android.content.Context;

import com.miribex.libfacesnap.R;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import provider.CollageResProvider;
import res.ImageRes2;

/**
 * The background groups of the background bar, in the order the editors read them: 0 white,
 * 1 black, 2 colour, 3 gradient, 4 image, 5 Christmas, 6 enhance.
 */
public class GroupResList implements CollageResProvider {

    private final List<WBRes> items = new ArrayList<>();

    public GroupResList(Context context) {
        // The order of these calls fixes each group's index, which the editors read; inserting or
        // reordering a line shifts every later group.
        add(context, "White", "bg/total/white.png", "bg/total/white.png", R.string.WhiteText);
        add(context, "Black", "bg/total/black.png", "bg/total/black.png", R.string.BlackText);
        add(context, "color", "bg/group/color.png", "bg/basic/basic_20.jpg", R.string.bg_group_color);
        add(context, "gradient", "bg/group/gradient.png", "bg/gradient/1.webp", R.string.bg_group_gradient);
        add(context, "image", "bg/group/image.png", "bg/total/1.webp", R.string.bg_group_image);
        add(context, "shengdan", "bg/group/shengdan.png", "bg/shengdan/1.webp", R.string.bg_group_christmas);
        add(context, "youhua", "bg/group/youhua.png", "bg/youhua/1.webp", R.string.bg_group_enhance);
    }

    /** The picture is a background of the group, painted where a group tap sets it directly. */
    private void add(Context context, String name, String icon, String image, int textId) {
        // The item keeps the context, and both icon and image are marked as asset paths.
        ImageRes2 item = new ImageRes2();
        item.setContext(context);
        item.setName(name);
        item.setIconFileName(icon);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(image);
        item.setImageType(WBRes.LocationType.ASSERT);
        item.setShowText(context.getString(textId));
        item.setIsShowText(true);
        items.add(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WBRes getRes(int index) {
        // An index outside 0 to 6 throws IndexOutOfBoundsException.
        return items.get(index);
    }
}
