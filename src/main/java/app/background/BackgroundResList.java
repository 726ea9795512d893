/*
 * Builds a fixed list of background resources for one mode and serves it through the
 * CollageResProvider methods getCount and getRes. The constructor picks one of three catalogues:
 * mode 0 gives 30 solid colours, mode 1 gives 22 two-colour gradients, mode 2 gives 29 asset
 * images, and any other mode leaves the list empty. Each entry comes from one of three factory
 * methods, which set the context, name, source, caption and caption colours. A caption is a letter
 * (C, G or P) plus the 1-based index passed in. The list is complete when the constructor returns
 * and nothing here changes it afterwards.
 */
package app.background;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.miribex.squarephoto.R;

import res.GradientRes2;
import res.ImageRes2;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import provider.CollageResProvider;

/**
 * BackgroundAdapter reads this provider by index and copies every entry into its own list when it
 * loads a mode.
 */
public class BackgroundResList implements CollageResProvider {
    /**
     * Entries in display order. Each one is a ColorRes, GradientRes2 or ImageRes2, all read back
     * as WBRes.
     */
    private List items = new ArrayList();
    private Context context;
    private int mode;

    /**
     * The index passed to each factory equals the entry's position in items, and the caption is
     * built from it. Keep the two in step when inserting or removing entries.
     */
    public BackgroundResList(Context context, int mode) {
        this.context = context;
        items.clear();
        this.mode = mode;
        if (mode == 0) {
            // Mode 0 starts with the white and black colour resources, followed by the bg_fresh
            // colour set.
            items.add(createColorItem("bg_fresh0", R.color.white, 0));
            items.add(createColorItem("bg_fresh30", R.color.black, 1));
            items.add(createColorItem("bg_fresh1", R.color.bg_fresh1, 2));
            items.add(createColorItem("bg_fresh2", R.color.bg_fresh2, 3));
            items.add(createColorItem("bg_fresh3", R.color.bg_fresh3, 4));
            items.add(createColorItem("bg_fresh4", R.color.bg_fresh4, 5));
            items.add(createColorItem("bg_fresh5", R.color.bg_fresh5, 6));
            items.add(createColorItem("bg_fresh6", R.color.bg_fresh6, 7));
            items.add(createColorItem("bg_fresh7", R.color.bg_fresh7, 8));
            items.add(createColorItem("bg_fresh8", R.color.bg_fresh8, 9));
            items.add(createColorItem("bg_fresh9", R.color.bg_fresh9, 10));
            items.add(createColorItem("bg_fresh10", R.color.bg_fresh10, 11));
            items.add(createColorItem("bg_fresh11", R.color.bg_fresh11, 12));
            items.add(createColorItem("bg_fresh12", R.color.bg_fresh12, 13));
            items.add(createColorItem("bg_fresh13", R.color.bg_fresh13, 14));
            items.add(createColorItem("bg_fresh14", R.color.bg_fresh14, 15));
            items.add(createColorItem("bg_fresh15", R.color.bg_fresh15, 16));
            items.add(createColorItem("bg_fresh16", R.color.bg_fresh16, 17));
            items.add(createColorItem("bg_fresh17", R.color.bg_fresh17, 18));
            items.add(createColorItem("bg_fresh18", R.color.bg_fresh18, 19));
            items.add(createColorItem("bg_fresh19", R.color.bg_fresh19, 20));
            items.add(createColorItem("bg_fresh20", R.color.bg_fresh20, 21));
            items.add(createColorItem("bg_fresh21", R.color.bg_fresh21, 22));
            items.add(createColorItem("bg_fresh22", R.color.bg_fresh22, 23));
            items.add(createColorItem("bg_fresh23", R.color.bg_fresh23, 24));
            items.add(createColorItem("bg_fresh24", R.color.bg_fresh24, 25));
            items.add(createColorItem("bg_fresh25", R.color.bg_fresh25, 26));
            // Captions follow the index argument, not the name. This entry is named bg_fresh27 but
            // is captioned C28, because 27 + 1 = 28.
            items.add(createColorItem("bg_fresh27", R.color.bg_fresh27, 27));
            items.add(createColorItem("bg_fresh28", R.color.bg_fresh28, 28));
            items.add(createColorItem("bg_fresh29", R.color.bg_fresh29, 29));

        } else if (mode == 1) {

            // In mode 1, each gradient has an icon asset, two colour resources, an orientation, a
            // graType and a caption index. Captions run from G1 to G22.
            items.add(createGradientItem("gradient1", "gradient/1.png",
                    R.color.bg_gradient_1_1, R.color.bg_gradient_1_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, 0));

            items.add(createGradientItem("gradient2", "gradient/2.png",
                    R.color.bg_gradient_2_1, R.color.bg_gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT, 0, 1));
            // The colour ids are passed in the order _2 then _1, as for gradients 5, 8, 10, 13 and
            // 15, so element 0 of the colour array is the _2 resource.
            items.add(createGradientItem("gradient3", "gradient/3.png",
                    R.color.bg_gradient_3_2, R.color.bg_gradient_3_1, GradientDrawable.Orientation.TR_BL, 0, 2));
            items.add(createGradientItem("gradient4", "gradient/4.png",
                    R.color.bg_gradient_4_1, R.color.bg_gradient_4_2, GradientDrawable.Orientation.TL_BR, 0, 3));
            // graType is 1 only for gradients 5, 10 and 15. Every other entry passes 0.
            items.add(createGradientItem("gradient5", "gradient/5.png",
                    R.color.bg_gradient_5_2, R.color.bg_gradient_5_1, GradientDrawable.Orientation.TOP_BOTTOM, 1, 4));
            items.add(createGradientItem("gradient6", "gradient/6.png",
                   R.color.bg_gradient_6_1, R.color.bg_gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, 5));

            items.add(createGradientItem("gradient7", "gradient/7.png",
                    R.color.bg_gradient_7_1, R.color.bg_gradient_7_2, GradientDrawable.Orientation.LEFT_RIGHT, 0, 6));
            items.add(createGradientItem("gradient8", "gradient/8.png",
                    R.color.bg_gradient_8_2, R.color.bg_gradient_8_1, GradientDrawable.Orientation.TR_BL, 0, 7));
            items.add(createGradientItem("gradient9", "gradient/9.png",
                    R.color.bg_gradient_9_1, R.color.bg_gradient_9_2, GradientDrawable.Orientation.TL_BR, 0, 8));
            items.add(createGradientItem("gradient10", "gradient/10.png",
                    R.color.bg_gradient_10_2, R.color.bg_gradient_10_1, GradientDrawable.Orientation.TOP_BOTTOM, 1, 9));
            items.add(createGradientItem("gradient11", "gradient/11.png",
                    R.color.bg_gradient_11_1, R.color.bg_gradient_11_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, 10));

            items.add(createGradientItem("gradient12", "gradient/12.png",
                    R.color.bg_gradient_12_1, R.color.bg_gradient_12_2, GradientDrawable.Orientation.LEFT_RIGHT, 0, 11));
            items.add(createGradientItem("gradient13", "gradient/13.png",
                    R.color.bg_gradient_13_2, R.color.bg_gradient_13_1, GradientDrawable.Orientation.TR_BL, 0, 12));
            items.add(createGradientItem("gradient14", "gradient/14.png",
                    R.color.bg_gradient_14_1, R.color.bg_gradient_14_2, GradientDrawable.Orientation.TL_BR, 0, 13));
            items.add(createGradientItem("gradient15", "gradient/15.png",
                    R.color.bg_gradient_15_2, R.color.bg_gradient_15_1, GradientDrawable.Orientation.TOP_BOTTOM, 1, 14));

            items.add(createGradientItem("gradient16", "gradient/16.png",
                    R.color.bg_gradient_16_1, R.color.bg_gradient_16_2, GradientDrawable.Orientation.LEFT_RIGHT, 0, 15));
            items.add(createGradientItem("gradient17", "gradient/17.png",
                    R.color.bg_gradient_17_1, R.color.bg_gradient_17_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, 16));
            // BL_TR is used only by this entry and gradient22.
            items.add(createGradientItem("gradient18", "gradient/18.png",
                    R.color.bg_gradient_18_1, R.color.bg_gradient_18_2, GradientDrawable.Orientation.BL_TR, 0, 17));
            items.add(createGradientItem("gradient19", "gradient/19.png",
                    R.color.bg_gradient_19_1, R.color.bg_gradient_19_2, GradientDrawable.Orientation.TL_BR, 0, 18));
            items.add(createGradientItem("gradient20", "gradient/20.png",
                    R.color.bg_gradient_20_1, R.color.bg_gradient_20_2, GradientDrawable.Orientation.LEFT_RIGHT, 0, 19));

            items.add(createGradientItem("gradient21", "gradient/21.png",
                    R.color.bg_gradient_21_1, R.color.bg_gradient_21_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, 20));
            items.add(createGradientItem("gradient22", "gradient/22.png",
                    R.color.bg_gradient_22_1, R.color.bg_gradient_22_2, GradientDrawable.Orientation.BL_TR, 0, 21));

        } else if (mode == 2) {
            
            // In mode 2, each image has a small _i.png icon and a full .jpg image, both assets.
            // Every entry has the same name, so only position or file name tells them apart. Asset
            // numbers do not follow caption order: basic_30 at index 15 is captioned P16.
            items.add(createBasicItem("basic_01",WBImageRes.FitType.SCALE, "bg/basic/basic_20_i.png",
                    "bg/basic/basic_20.jpg",0));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_21_i.png",
                    "bg/basic/basic_21.jpg",1));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_22_i.png",
                    "bg/basic/basic_22.jpg",2));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_23_i.png",
                    "bg/basic/basic_23.jpg",3));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_24_i.png",
                    "bg/basic/basic_24.jpg",4));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_25_i.png",
                    "bg/basic/basic_25.jpg",5));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_26_i.png",
                    "bg/basic/basic_26.jpg",6));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_31_i.png",
                    "bg/basic/basic_31.jpg",7));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_40_i.png",
                    "bg/basic/basic_40.jpg",8));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_41_i.png",
                    "bg/basic/basic_41.jpg",9));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_42_i.png",
                    "bg/basic/basic_42.jpg",10));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_43_i.png",
                    "bg/basic/basic_43.jpg",11));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_44_i.png",
                    "bg/basic/basic_44.jpg",12));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_45_i.png",
                    "bg/basic/basic_45.jpg",13));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_46_i.png",
                    "bg/basic/basic_46.jpg",14));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_30_i.png",
                    "bg/basic/basic_30.jpg",15));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_16_i.png",
                    "bg/basic/basic_16.jpg",16));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_33_i.png",
                    "bg/basic/basic_33.jpg",17));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.SCALE,"bg/basic/basic_32_i.png",
                    "bg/basic/basic_32.jpg",18));

            // Indices 0 to 18 use SCALE. From here to the end of mode 2 (indices 19 to 28), the
            // fit type is TITLE.
            items.add(createBasicItem("basic_01", WBImageRes.FitType.TITLE,"bg/basic/basic_50_i.png",
                    "bg/basic/basic_50.jpg",19));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.TITLE,"bg/basic/basic_51_i.png",
                    "bg/basic/basic_51.jpg",20));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.TITLE,"bg/basic/basic_52_i.png",
                    "bg/basic/basic_52.jpg",21));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.TITLE,"bg/basic/basic_53_i.png",
                    "bg/basic/basic_53.jpg",22));

            items.add(createBasicItem("basic_01", WBImageRes.FitType.TITLE,"bg/basic/basic_60_i.png",
                    "bg/basic/basic_60.jpg",23));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.TITLE,"bg/basic/basic_61_i.png",
                    "bg/basic/basic_61.jpg",24));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.TITLE,"bg/basic/basic_62_i.png",
                    "bg/basic/basic_62.jpg",25));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.TITLE,"bg/basic/basic_7_i.png",
                    "bg/basic/basic_7.jpg",26));

            items.add(createBasicItem("basic_01", WBImageRes.FitType.TITLE,"bg/basic/basic_70_i.png",
                    "bg/basic/basic_70.jpg",27));
            items.add(createBasicItem("basic_01", WBImageRes.FitType.TITLE,"bg/basic/basic_71_i.png",
                    "bg/basic/basic_71.jpg",28));



        }
    }

    /**
     * Builds an image entry whose icon and full image both come from assets, with the given fit
     * type and a caption of P plus index + 1, so index 0 gives P1. The caption's text and
     * background colours are read from resources when the entry is built.
     */
    protected ImageRes2 createBasicItem(final String name,
                                       WBImageRes.FitType fitType , final String iconAssetFileName,
                                       final String imageAssetFileName,int showText_index) {

        ImageRes2 w = new ImageRes2();
        w.setContext(context);
        w.setName(name);
        w.setIconFileName(iconAssetFileName);
        w.setIconType(WBRes.LocationType.ASSERT);
        w.setImageFileName(imageAssetFileName);
        w.setImageType(WBRes.LocationType.ASSERT);
        w.setScaleType(fitType);
        w.setShowText("P"+(showText_index+1));
        w.setIsShowText(true);
        w.setTextColor(context.getResources().getColor(R.color.new_text_color));
        w.setTextBgColor(context.getResources().getColor(R.color.new_text_bg_color));


        return w;
    }

    /**
     * Builds a gradient entry from two colour resource ids, resolved to colour values now rather
     * than when the gradient is drawn. The icon comes from assets, graType is passed through
     * unchanged, and the caption is G plus index + 1.
     */
    protected GradientRes2 createGradientItem(final String name,
                                              final String iconAssetFileName, int color1Id,
                                              int color2Id, GradientDrawable.Orientation orientation,int graType,int showText_index) {
        // color1Id becomes element 0 and color2Id element 1, so swapping the arguments swaps the
        // colours' places in the array.
        int[] colors = new int[]{
                context.getResources().getColor(color1Id),
                context.getResources().getColor(color2Id)
        };
        GradientRes2 w = new GradientRes2();
        w.setContext(context);
        w.setName(name);
        w.setIconFileName(iconAssetFileName);
        w.setIconType(WBRes.LocationType.ASSERT);
        w.setColors(colors);
        w.setOrientation(orientation);
        w.setGraType(graType);
        w.setShowText("G"+(showText_index+1));
        w.setIsShowText(true);
        w.setTextColor(context.getResources().getColor(R.color.new_text_color));
        w.setTextBgColor(context.getResources().getColor(R.color.new_text_bg_color));


        return w;
    }

    /**
     * Builds a colour entry that keeps the colour resource id, not a resolved colour value. Its
     * caption is C plus index + 1, so index 29 gives C30, and it uses the same caption colours as
     * the other factories.
     */
    protected ColorRes createColorItem(final String name, int colorId,int showText_index) {
        ColorRes w = new ColorRes();
        w.setContext(context);
        w.setName(name);
        w.setColorId(colorId);
        w.setShowText("C"+(showText_index+1));
        w.setIsShowText(true);
        w.setTextColor(context.getResources().getColor(R.color.new_text_color));
        w.setTextBgColor(context.getResources().getColor(R.color.new_text_bg_color));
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
