/*
 * Builds a fixed list of 17 image backgrounds and serves it by index through getCount and getRes.
 * The entries are White, Black and P1 to P15. Every entry reads its icon and full image from
 * assets, and White and Black use one file for both.
 */
package app.background;

import android.content.Context;

import com.miribex.squarephoto.R;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import provider.CollageResProvider;
import res.ImageRes2;

public class MosaicResList implements CollageResProvider {
    private static List sharedItems = new ArrayList();
    private List items = new ArrayList();
    private Context context;

    public MosaicResList(Context context) {
        this.context = context;
        items.clear();
        ImageRes2 subject;

        // White and Black take their captions from their string resources.
        subject = createItem(this.context, "White", "bg/total/white.png",
                "bg/total/white.png", R.string.WhiteText);
        items.add(subject);
        subject = createItem(this.context, "Black", "bg/total/black.png",
                "bg/total/black.png", R.string.BlackText);
        items.add(subject);


        // These entries pass MosaicText as the caption resource, but createItem replaces it with
        // the name because the name starts with P. The caption shown is therefore P1 to P15.
        subject = createItem(this.context, "P1", "bg/total/P1.png",
                "bg/total/1.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P2", "bg/total/P2.png",
                "bg/total/2.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P3", "bg/total/P3.png",
                "bg/total/3.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P4", "bg/total/P4.png",
                "bg/total/4.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P5", "bg/total/P5.png",
                "bg/total/5.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P6", "bg/total/P6.png",
                "bg/total/6.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P7", "bg/total/P7.png",
                "bg/total/7.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P8", "bg/total/P8.png",
                "bg/total/8.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P9", "bg/total/P9.png",
                "bg/total/9.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P10", "bg/total/P10.png",
                "bg/total/10.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P11", "bg/total/P11.png",
                "bg/total/11.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P12", "bg/total/P12.png",
                "bg/total/12.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P13", "bg/total/P13.png",
                "bg/total/13.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P14", "bg/total/P14.png",
                "bg/total/14.jpg", R.string.MosaicText);
        items.add(subject);

        subject = createItem(this.context, "P15", "bg/total/P15.png",
                "bg/total/15.jpg", R.string.MosaicText);
        items.add(subject);
    }

    /**
     * Builds an image entry with its icon and image from assets. The caption is first read from
     * the string resource, then replaced by the name if the name starts with "P". Unlike the
     * factories in BackgroundResList, it sets no fit type or caption colours.
     */
    protected ImageRes2 createItem(Context context, String name,
                                   String iconAssetFileName, String imageAssetFileName,
                                   int showTextResId) {
        ImageRes2 w = new ImageRes2();
        w.setContext(this.context);
        w.setName(name);
        w.setIconFileName(iconAssetFileName);
        w.setIconType(WBRes.LocationType.ASSERT);
        w.setImageFileName(imageAssetFileName);
        w.setImageType(WBRes.LocationType.ASSERT);
        w.setShowText(this.context.getResources().getString(showTextResId));
        w.setIsShowText(true);
        // For example, "P7" is shown as P7, while "White" and "Black" keep their string resource
        // text.
        if (name.startsWith("P")) {
            w.setShowText(name);
        }


        return w;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WBRes getRes(int index) {
        return (WBRes) items.get(index);
    }

}
