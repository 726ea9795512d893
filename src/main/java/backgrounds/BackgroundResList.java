/*
 * Builds a fixed, ordered catalog of collage backgrounds and serves it by index through the
 * CollageResProvider methods getCount() and getRes(i). The constructor picks one family by mode: 0
 * gives 30 solid colors, 1 gives 22 two-color gradients, 2 gives 29 asset images, and any other
 * value leaves the catalog empty. Each entry is made by one of three factory methods that read the
 * shared Context and give it a short label, built from a letter and the entry's position plus one.
 * All three families use the same label text colors.
 */
package backgrounds;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.miribex.libfacesnap.R;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.ColorRes;

import provider.CollageResProvider;
import res.GradientRes2;
import res.ImageRes2;

/**
 * The index passed to getRes is the order of insertion in the constructor, which is also the code
 * that produces each label, so reordering the calls changes both which background and which label
 * sit at each position.
 */
public class BackgroundResList implements CollageResProvider {

    /**
     * Read by every factory method to resolve colors and handed to each entry, so it must be
     * assigned before any entry is built.
     */
    private Context context;
    /**
     * Raw list holding ColorRes, GradientRes2 or ImageRes2 objects depending on mode; it is filled
     * only in the constructor, so its size does not change afterwards.
     */
    private List items = new ArrayList();

    /**
     * Stored here but read only inside the constructor to choose the family.
     */
    private int mode = 0;

    /**
     * The code argument passed with each entry is its zero-based position and becomes its label,
     * e.g. code 0 gives "C1". A mode outside 0 to 2 matches no branch, so getCount() returns 0 and
     * any getRes call fails.
     */
    public BackgroundResList(Context context, int mode) {
        // Assigned first because each create method below reads this field.
        this.context = context;
        items.clear();
        this.mode = mode;
        // Mode 0: solid colors taken from color resources, white and black first and then the
        // bg_fresh colors.
        if (this.mode == 0) {
            items.add(createColorRes("bg_fresh0", R.color.white, 0));
            items.add(createColorRes("bg_fresh30", R.color.black, 1));
            items.add(createColorRes("bg_fresh1", R.color.bg_fresh1, 2));
            items.add(createColorRes("bg_fresh2", R.color.bg_fresh2, 3));
            items.add(createColorRes("bg_fresh3", R.color.bg_fresh3, 4));
            items.add(createColorRes("bg_fresh4", R.color.bg_fresh4, 5));
            items.add(createColorRes("bg_fresh5", R.color.bg_fresh5, 6));
            items.add(createColorRes("bg_fresh6", R.color.bg_fresh6, 7));
            items.add(createColorRes("bg_fresh7", R.color.bg_fresh7, 8));
            items.add(createColorRes("bg_fresh8", R.color.bg_fresh8, 9));
            items.add(createColorRes("bg_fresh9", R.color.bg_fresh9, 10));
            items.add(createColorRes("bg_fresh10", R.color.bg_fresh10, 11));
            items.add(createColorRes("bg_fresh11", R.color.bg_fresh11, 12));
            items.add(createColorRes("bg_fresh12", R.color.bg_fresh12, 13));
            items.add(createColorRes("bg_fresh13", R.color.bg_fresh13, 14));
            items.add(createColorRes("bg_fresh14", R.color.bg_fresh14, 15));
            items.add(createColorRes("bg_fresh15", R.color.bg_fresh15, 16));
            items.add(createColorRes("bg_fresh16", R.color.bg_fresh16, 17));
            items.add(createColorRes("bg_fresh17", R.color.bg_fresh17, 18));
            items.add(createColorRes("bg_fresh18", R.color.bg_fresh18, 19));
            items.add(createColorRes("bg_fresh19", R.color.bg_fresh19, 20));
            items.add(createColorRes("bg_fresh20", R.color.bg_fresh20, 21));
            items.add(createColorRes("bg_fresh21", R.color.bg_fresh21, 22));
            items.add(createColorRes("bg_fresh22", R.color.bg_fresh22, 23));
            items.add(createColorRes("bg_fresh23", R.color.bg_fresh23, 24));
            items.add(createColorRes("bg_fresh24", R.color.bg_fresh24, 25));
            items.add(createColorRes("bg_fresh25", R.color.bg_fresh25, 26));
            // The label comes from code, not from the name: "bg_fresh27" with code 27 is shown as
            // "C28".
            items.add(createColorRes("bg_fresh27", R.color.bg_fresh27, 27));
            items.add(createColorRes("bg_fresh28", R.color.bg_fresh28, 28));
            items.add(createColorRes("bg_fresh29", R.color.bg_fresh29, 29));
        } else if (this.mode == 1) {
            // Mode 1: each gradient passes a start and an end color resource, a GradientDrawable
            // orientation, a graType and its code, while the png is only the icon. Some entries,
            // such as gradient3, list the _2 color first, so that color becomes the start of the
            // gradient.
            items.add(createGradientRes("gradient1", "gradient/1.png", R.color.bg_gradient_1_1, R.color.bg_gradient_1_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, 0));        //1
            items.add(createGradientRes("gradient2", "gradient/2.png", R.color.bg_gradient_2_1, R.color.bg_gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT, 0, 1));      //2
            items.add(createGradientRes("gradient3", "gradient/3.png", R.color.bg_gradient_3_2, R.color.bg_gradient_3_1, GradientDrawable.Orientation.TR_BL, 0, 2));        //3
            items.add(createGradientRes("gradient4", "gradient/4.png", R.color.bg_gradient_4_1, R.color.bg_gradient_4_2, GradientDrawable.Orientation.TL_BR, 0, 3));        //4
            // graType is 1 only for gradient5, gradient10 and gradient15; every other entry passes
            // 0.
            items.add(createGradientRes("gradient5", "gradient/5.png", R.color.bg_gradient_5_2, R.color.bg_gradient_5_1, GradientDrawable.Orientation.TOP_BOTTOM, 1, 4));   //5
            items.add(createGradientRes("gradient6", "gradient/6.png", R.color.bg_gradient_6_1, R.color.bg_gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, 5));   //6
            items.add(createGradientRes("gradient7", "gradient/7.png", R.color.bg_gradient_7_1, R.color.bg_gradient_7_2, GradientDrawable.Orientation.LEFT_RIGHT, 0, 6));   //7
            items.add(createGradientRes("gradient8", "gradient/8.png", R.color.bg_gradient_8_2, R.color.bg_gradient_8_1, GradientDrawable.Orientation.TR_BL, 0, 7));         //8
            items.add(createGradientRes("gradient9", "gradient/9.png", R.color.bg_gradient_9_1, R.color.bg_gradient_9_2, GradientDrawable.Orientation.TL_BR, 0, 8));         //9
            items.add(createGradientRes("gradient10", "gradient/10.png", R.color.bg_gradient_10_2, R.color.bg_gradient_10_1, GradientDrawable.Orientation.TOP_BOTTOM, 1, 9));  //10
            items.add(createGradientRes("gradient11", "gradient/11.png", R.color.bg_gradient_11_1, R.color.bg_gradient_11_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, 10)); //11
            items.add(createGradientRes("gradient12", "gradient/12.png", R.color.bg_gradient_12_1, R.color.bg_gradient_12_2, GradientDrawable.Orientation.LEFT_RIGHT, 0, 11)); //12
            items.add(createGradientRes("gradient13", "gradient/13.png", R.color.bg_gradient_13_2, R.color.bg_gradient_13_1, GradientDrawable.Orientation.TR_BL, 0, 12));       //13
            items.add(createGradientRes("gradient14", "gradient/14.png", R.color.bg_gradient_14_1, R.color.bg_gradient_14_2, GradientDrawable.Orientation.TL_BR, 0, 13));       //14
            items.add(createGradientRes("gradient15", "gradient/15.png", R.color.bg_gradient_15_2, R.color.bg_gradient_15_1, GradientDrawable.Orientation.TOP_BOTTOM, 1, 14)); //15
            items.add(createGradientRes("gradient16", "gradient/16.png", R.color.bg_gradient_16_1, R.color.bg_gradient_16_2, GradientDrawable.Orientation.LEFT_RIGHT, 0, 15)); //16
            items.add(createGradientRes("gradient17", "gradient/17.png", R.color.bg_gradient_17_1, R.color.bg_gradient_17_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, 16)); //17
            items.add(createGradientRes("gradient18", "gradient/18.png", R.color.bg_gradient_18_1, R.color.bg_gradient_18_2, GradientDrawable.Orientation.BL_TR, 0, 17));        //18
            items.add(createGradientRes("gradient19", "gradient/19.png", R.color.bg_gradient_19_1, R.color.bg_gradient_19_2, GradientDrawable.Orientation.TL_BR, 0, 18));        //19
            items.add(createGradientRes("gradient20", "gradient/20.png", R.color.bg_gradient_20_1, R.color.bg_gradient_20_2, GradientDrawable.Orientation.LEFT_RIGHT, 0, 19));        //20
            items.add(createGradientRes("gradient21", "gradient/21.png", R.color.bg_gradient_21_1, R.color.bg_gradient_21_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, 20));        //21
            items.add(createGradientRes("gradient22", "gradient/22.png", R.color.bg_gradient_22_1, R.color.bg_gradient_22_2, GradientDrawable.Orientation.BL_TR, 0, 21));        //22
        } else if (this.mode == 2) {
            // Mode 2: every entry shares the name "basic_01", so only the code-based labels P1 to
            // P29 tell them apart. Each has a png icon and a jpg full image, both read from
            // assets, and the first 19 use FitType.SCALE.
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_20_i.png", "bg/basic/basic_20.jpg", 0));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_21_i.png", "bg/basic/basic_21.jpg", 1));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_22_i.png", "bg/basic/basic_22.jpg", 2));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_23_i.png", "bg/basic/basic_23.jpg", 3));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_24_i.png", "bg/basic/basic_24.jpg", 4));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_25_i.png", "bg/basic/basic_25.jpg", 5));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_26_i.png", "bg/basic/basic_26.jpg", 6));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_31_i.png", "bg/basic/basic_31.jpg", 7));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_40_i.png", "bg/basic/basic_40.jpg", 8));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_41_i.png", "bg/basic/basic_41.jpg", 9));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_42_i.png", "bg/basic/basic_42.jpg", 10));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_43_i.png", "bg/basic/basic_43.jpg", 11));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_44_i.png", "bg/basic/basic_44.jpg", 12));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_45_i.png", "bg/basic/basic_45.jpg", 13));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_46_i.png", "bg/basic/basic_46.jpg", 14));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_30_i.png", "bg/basic/basic_30.jpg", 15));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_16_i.png", "bg/basic/basic_16.jpg", 16));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_33_i.png", "bg/basic/basic_33.jpg", 17));
            items.add(createImageRes("basic_01", WBImageRes.FitType.SCALE, "bg/basic/basic_32_i.png", "bg/basic/basic_32.jpg", 18));

            // From code 19 on, entries use FitType.TITLE; the file numbers jump (50s, 60s, 7, 70s)
            // while the codes keep counting from 19 to 28.
            items.add(createImageRes("basic_01", WBImageRes.FitType.TITLE, "bg/basic/basic_50_i.png", "bg/basic/basic_50.jpg", 19));
            items.add(createImageRes("basic_01", WBImageRes.FitType.TITLE, "bg/basic/basic_51_i.png", "bg/basic/basic_51.jpg", 20));
            items.add(createImageRes("basic_01", WBImageRes.FitType.TITLE, "bg/basic/basic_52_i.png", "bg/basic/basic_52.jpg", 21));
            items.add(createImageRes("basic_01", WBImageRes.FitType.TITLE, "bg/basic/basic_53_i.png", "bg/basic/basic_53.jpg", 22));

            items.add(createImageRes("basic_01", WBImageRes.FitType.TITLE, "bg/basic/basic_60_i.png", "bg/basic/basic_60.jpg", 23));
            items.add(createImageRes("basic_01", WBImageRes.FitType.TITLE, "bg/basic/basic_61_i.png", "bg/basic/basic_61.jpg", 24));
            items.add(createImageRes("basic_01", WBImageRes.FitType.TITLE, "bg/basic/basic_62_i.png", "bg/basic/basic_62.jpg", 25));

            items.add(createImageRes("basic_01", WBImageRes.FitType.TITLE, "bg/basic/basic_7_i.png", "bg/basic/basic_7.jpg", 26));

            items.add(createImageRes("basic_01", WBImageRes.FitType.TITLE, "bg/basic/basic_70_i.png", "bg/basic/basic_70.jpg", 27));
            items.add(createImageRes("basic_01", WBImageRes.FitType.TITLE, "bg/basic/basic_71_i.png", "bg/basic/basic_71.jpg", 28));
        }
    }

    /**
     * Builds an image entry whose icon and full image are both read from assets. The label is "P"
     * plus code+1, so code 18 gives "P19". The text and text background colors are resolved from
     * resources when the entry is built, as in the other two factories.
     */
    protected ImageRes2 createImageRes(String name, WBImageRes.FitType fitType, String iconFileName, String imageFileName, int code) {
        ImageRes2 item = new ImageRes2();
        item.setContext(context);
        item.setName(name);
        item.setIconFileName(iconFileName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(imageFileName);
        item.setImageType(WBRes.LocationType.ASSERT);
        item.setScaleType(fitType);
        item.setShowText("P" + (code + 1));
        item.setIsShowText(true);
        item.setTextColor(context.getResources().getColor(R.color.new_text_color));
        item.setTextBgColor(context.getResources().getColor(R.color.new_text_bg_color));
        return item;
    }

    /**
     * Resolves both color resource ids to color ints now and stores them as a two-element array,
     * index 0 the start and index 1 the end, together with the orientation and graType. The png
     * supplies only the icon. The label is "G" plus code+1, e.g. code 21 gives "G22".
     */
    protected GradientRes2 createGradientRes(String name, String iconFileName, int resStartColorID, int resEndColorID, GradientDrawable.Orientation orientation, int graType, int code) {
        int[] gradientColors = new int[2];
        int startColor = context.getResources().getColor(resStartColorID);
        int endColor = context.getResources().getColor(resEndColorID);
        gradientColors[0] = startColor;
        gradientColors[1] = endColor;
        GradientRes2 res = new GradientRes2();
        res.setContext(context);
        res.setName(name);
        res.setIconFileName(iconFileName);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setColors(gradientColors);
        res.setOrientation(orientation);
        res.setGraType(graType);
        res.setShowText("G" + (code + 1));
        res.setIsShowText(true);
        res.setTextColor(context.getResources().getColor(R.color.new_text_color));
        res.setTextBgColor(context.getResources().getColor(R.color.new_text_bg_color));
        return res;
    }

    /**
     * Unlike the other two factories, this stores the color resource id rather than a resolved
     * color. The label is "C" plus code+1.
     */
    protected ColorRes createColorRes(String name, int resColorId, int code) {
        ColorRes bgColorRes = new ColorRes();
        bgColorRes.setContext(context);
        bgColorRes.setName(name);
        bgColorRes.setColorId(resColorId);
        bgColorRes.setShowText("C" + (code + 1));
        bgColorRes.setIsShowText(true);
        bgColorRes.setTextColor(context.getResources().getColor(R.color.new_text_color));
        bgColorRes.setTextBgColor(context.getResources().getColor(R.color.new_text_bg_color));
        return bgColorRes;
    }

    /**
     * Returns the entry at position i in constructor order; the raw list needs the cast to WBRes.
     * An i outside 0 to getCount()-1 makes ArrayList throw IndexOutOfBoundsException.
     */
    @Override
    public WBRes getRes(int i) {
        return (WBRes) items.get(i);
    }

    /**
     * Fixed after construction: 30, 22 or 29 for modes 0, 1 and 2, otherwise 0.
     */
    @Override
    public int getCount() {
        return items.size();
    }
}
