package com.miribex.face.squarephoto.libcollage.view.template;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.io.FileLocation;

import templates.AssetItem;
import collages.CollageLayout;

// Builds collage points and template items, and fills lists with the template entries for image counts 10 to 20.
public class CollageTemplateManager {


    /**
     * Builds a point with the arc flag set. Apart from that flag it matches initCollagePoint.
     */
    protected LibCollagePoint initArcCollagePoint(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        point.setArc(true);
        // This uses the same rounding as initCollagePoint: non-negative values are unchanged, and
        // negative ones move one step toward zero.
        point.setPoint(new Point((int) (x * 1 + 0.5f), (int) (y * 1 + 0.5f)));
        return point;
    }

    /**
     * Builds an item whose icon and image both come from iconPath, each with location type ASSERT.
     * One outlineThickness value sets the outer, inner and overall frame width alike.
     */
    protected AssetItem initAssetItem(String name, WBImageRes.FitType fitType, String iconPath, List<CollageLayout> collageInfo, int roundSize, int outlineWidth, int outlineThickness) {
        AssetItem item = new AssetItem();
        item.setName(name);

        item.setIconFileName(iconPath);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setOutFrameWidth(outlineThickness);
        item.setInnerFrameWidth(outlineThickness);
        item.setCollageInfo(collageInfo);
        item.setRoundRadius(roundSize);
        item.setFrameWidth(outlineThickness);
        item.setImage(iconPath);
        item.setImageType(WBRes.LocationType.ASSERT);
        item.setScaleType(fitType);
        return item;
    }

    /**
     * Builds a plain point at the given coordinates, with the arc flag left at its default.
     */
    protected LibCollagePoint initCollagePoint(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        // Multiplying by 1 and adding 0.5f before the cast leaves non-negative values unchanged (7
        // becomes 7.5, then 7). A negative value moves one step toward zero (-3 becomes -2.5, then
        // -2). Values beyond 2^24 in magnitude pass through float and can lose their low bits.
        point.setPoint(new Point((int) (x * 1 + 0.5f), (int) (y * 1 + 0.5f)));
        return point;
    }

    /**
     * Builds a point from the inputs scaled by t and rounded to int.
     */
    protected LibCollagePoint initCollagePoint1024(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        float t = 2.9882812F;
        // Adding 0.5 before the truncating cast rounds half up for non-negative input. For
        // example, x = 100 gives 298.83 + 0.5, which becomes 299, and 0 stays 0. For negative
        // input the cast truncates toward zero, so -1 gives -2.49, which becomes -2.
        point.setPoint(new Point((int) (x * t + 0.5f), (int) (y * t + 0.5f)));
        return point;
    }

    /**
     * Returns a new list holding the four corners of the box with left lx, right rx, top ty and
     * bottom by.
     */
    protected List<LibCollagePoint> initCollagePoints(int lx, int rx, int ty, int by) {
        List<LibCollagePoint> list = new ArrayList<LibCollagePoint>();
        // The order is fixed: (lx,ty), (rx,ty), (rx,by), (lx,by). This walks the edges, so
        // consecutive points share a side, and a ring through them never crosses itself. Nothing
        // checks that lx < rx or ty < by, so equal bounds collapse the box to a line or a point.
        list.add(initCollagePoint(lx, ty));
        list.add(initCollagePoint(rx, ty));
        list.add(initCollagePoint(rx, by));
        list.add(initCollagePoint(lx, by));
        return list;
    }

    /**
     * Builds an item backed by a template folder. filePath must end with '/', because the icon and
     * info file names are formed by appending to it. For example, "template/13/01/" gives
     * "template/13/01/icon.png" and "template/13/01/TemplateInfo.xml". filenumber becomes the
     * item's image count, and every item keeps the Context passed in.
     */
    AssetItem initItem(Context context, String name, String filePath, int filenumber, int sdcard, String Catagory, int outlineThickness, int roundSize) {
        AssetItem item = new AssetItem();
        item.setContext(context);
        item.setName(name);
        item.setFolderPath(filePath);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageCount(filenumber);
        item.setIconFileName(filePath + "icon.png");
        item.setInfoFileName(filePath + "TemplateInfo.xml");
        item.setFileLocation(FileLocation.ASSERT);
        // One thickness drives all three frame widths. Callers pass 0 for templates that must have
        // no frame width, whatever the caller's thickness.
        item.setOutFrameWidth(outlineThickness);
        item.setInnerFrameWidth(outlineThickness);
        item.setRoundRadius(roundSize);
        item.setFrameWidth(outlineThickness);
        return item;
    }

    /**
     * Appends the ten-image entries to listItem. index is used only to form the return value,
     * which is index plus the number of entries appended here. Every withNImageTpl method keeps
     * that rule.
     */
    public int with10ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        // List order follows the add order, not the numeric suffix: g10_9 comes first and g10_10
        // last. Folders for 10 to 12 images are not zero-padded ("template/10/9/").
        listItem.add(initItem(context, "g10_9", "template/10/9/", 10, 1, "g10", outlineThickness, roundSize));
        listItem.add(initItem(context, "g10_1", "template/10/1/", 10, 1, "g10", outlineThickness, roundSize));
        listItem.add(initItem(context, "g10_2", "template/10/2/", 10, 1, "g10", outlineThickness, roundSize));
        listItem.add(initItem(context, "g10_3", "template/10/3/", 10, 1, "g10", outlineThickness, roundSize));
        listItem.add(initItem(context, "g10_4", "template/10/4/", 10, 1, "g10", outlineThickness, roundSize));
        listItem.add(initItem(context, "g10_5", "template/10/5/", 10, 1, "g10", outlineThickness, roundSize));
        listItem.add(initItem(context, "g10_6", "template/10/6/", 10, 1, "g10", outlineThickness, roundSize));
        listItem.add(initItem(context, "g10_7", "template/10/7/", 10, 1, "g10", outlineThickness, roundSize));
        listItem.add(initItem(context, "g10_8", "template/10/8/", 10, 1, "g10", outlineThickness, roundSize));
        listItem.add(initItem(context, "g10_10", "template/10/10/", 10, 1, "g10", outlineThickness, roundSize));
        // Ten entries are added above, so index advances by 10. Any entry added or removed must
        // change this offset too, or positions computed from the result drift.
        return index + 10;
    }

    public int with11ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g11_1", "template/11/1/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_2", "template/11/2/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_3", "template/11/3/", 11, 1, "g11", outlineThickness, roundSize));
        // g11_8 and g11_7 come right after g11_3, ahead of g11_4.
        listItem.add(initItem(context, "g11_8", "template/11/8/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_7", "template/11/7/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_4", "template/11/4/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_5", "template/11/5/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_6", "template/11/6/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_9", "template/11/9/", 11, 1, "g11", outlineThickness, roundSize));
        // Nine entries are added above, so index advances by 9.
        return index + 9;
    }

    public int with12ImageTpl(List<AssetItem> listItem, Context context,int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g12_1", "template/12/1/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_2", "template/12/2/", 12, 1, "g12", outlineThickness, roundSize));
        // g12_9 sits third, and g12_4 comes before g12_3.
        listItem.add(initItem(context, "g12_9", "template/12/9/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_4", "template/12/4/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_3", "template/12/3/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_5", "template/12/5/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_6", "template/12/6/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_7", "template/12/7/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_8", "template/12/8/", 12, 1, "g12", outlineThickness, roundSize));
        // Nine entries are added above, so index advances by 9.
        return index + 9;
    }

    public int with13ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        // From 13 images on, folders are zero-padded to two digits ("01") while names are not
        // ("g13_1"). A name therefore cannot be turned into its folder by plain concatenation.
        listItem.add(initItem(context, "g13_1", "template/13/01/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_2", "template/13/02/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_3", "template/13/03/", 13, 1, "g13", outlineThickness, roundSize));
        // Entries given 0 instead of outlineThickness always get zero frame width. Here that
        // covers g13_14 to g13_20, which are placed right after g13_3.
        listItem.add(initItem(context, "g13_14", "template/13/14/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_15", "template/13/15/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_16", "template/13/16/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_17", "template/13/17/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_18", "template/13/18/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_19", "template/13/19/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_20", "template/13/20/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_4", "template/13/04/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_5", "template/13/05/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_6", "template/13/06/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_7", "template/13/07/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_8", "template/13/08/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_9", "template/13/09/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_10", "template/13/10/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_11", "template/13/11/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_12", "template/13/12/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_13", "template/13/13/", 13, 1, "g13", outlineThickness, roundSize));
        // Twenty entries are added above, so index advances by 20.
        return index + 20;
    }

    public int with14ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g14_1", "template/14/01/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_2", "template/14/02/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_3", "template/14/03/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_21", "template/14/21/", 14, 1, "g14", outlineThickness, roundSize));
        // g14_21 keeps outlineThickness. g14_22 to g14_24 here, and g14_16 to g14_20 below, are
        // fixed at zero frame width.
        listItem.add(initItem(context, "g14_22", "template/14/22/", 14, 1, "g14", 0, roundSize));
        listItem.add(initItem(context, "g14_23", "template/14/23/", 14, 1, "g14", 0, roundSize));
        listItem.add(initItem(context, "g14_24", "template/14/24/", 14, 1, "g14", 0, roundSize));
        listItem.add(initItem(context, "g14_4", "template/14/04/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_5", "template/14/05/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_6", "template/14/06/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_7", "template/14/07/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_8", "template/14/08/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_9", "template/14/09/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_10", "template/14/10/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_11", "template/14/11/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_12", "template/14/12/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_13", "template/14/13/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_14", "template/14/14/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_15", "template/14/15/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_16", "template/14/16/", 14, 1, "g14", 0, roundSize));
        listItem.add(initItem(context, "g14_17", "template/14/17/", 14, 1, "g14", 0, roundSize));
        listItem.add(initItem(context, "g14_18", "template/14/18/", 14, 1, "g14", 0, roundSize));
        listItem.add(initItem(context, "g14_19", "template/14/19/", 14, 1, "g14", 0, roundSize));
        listItem.add(initItem(context, "g14_20", "template/14/20/", 14, 1, "g14", 0, roundSize));
        // Twenty-four entries are added above, so index advances by 24.
        return index + 24;
    }

    public int with15ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g15_1", "template/15/01/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_2", "template/15/02/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_3", "template/15/03/", 15, 1, "g15", outlineThickness, roundSize));
        // g15_15 to g15_20 are fixed at zero frame width and come right after g15_3, ahead of
        // g15_4.
        listItem.add(initItem(context, "g15_15", "template/15/15/", 15, 1, "g15", 0, roundSize));
        listItem.add(initItem(context, "g15_16", "template/15/16/", 15, 1, "g15", 0, roundSize));
        listItem.add(initItem(context, "g15_17", "template/15/17/", 15, 1, "g15", 0, roundSize));
        listItem.add(initItem(context, "g15_18", "template/15/18/", 15, 1, "g15", 0, roundSize));
        listItem.add(initItem(context, "g15_19", "template/15/19/", 15, 1, "g15", 0, roundSize));
        listItem.add(initItem(context, "g15_20", "template/15/20/", 15, 1, "g15", 0, roundSize));
        listItem.add(initItem(context, "g15_4", "template/15/04/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_5", "template/15/05/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_6", "template/15/06/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_7", "template/15/07/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_8", "template/15/08/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_9", "template/15/09/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_10", "template/15/10/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_11", "template/15/11/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_12", "template/15/12/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_13", "template/15/13/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_14", "template/15/14/", 15, 1, "g15", outlineThickness, roundSize));
        // Twenty entries are added above, so index advances by 20.
        return index + 20;
    }

    public int with16ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g16_1", "template/16/01/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_2", "template/16/02/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_3", "template/16/03/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_4", "template/16/04/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_5", "template/16/05/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_6", "template/16/06/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_7", "template/16/07/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_8", "template/16/08/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_9", "template/16/09/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_10", "template/16/10/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_11", "template/16/11/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_12", "template/16/12/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_13", "template/16/13/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_14", "template/16/14/", 16, 1, "g16", outlineThickness, roundSize));
        // g16_15 to g16_18 and g16_20 to g16_23 take 0. g16_19 and g16_24 keep outlineThickness.
        listItem.add(initItem(context, "g16_15", "template/16/15/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_16", "template/16/16/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_17", "template/16/17/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_18", "template/16/18/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_19", "template/16/19/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_20", "template/16/20/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_21", "template/16/21/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_22", "template/16/22/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_23", "template/16/23/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_24", "template/16/24/", 16, 1, "g16", outlineThickness, roundSize));
        // Twenty-four entries are added above, so index advances by 24.
        return index + 24;
    }

    public int with17ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g17_1", "template/17/01/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_2", "template/17/02/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_3", "template/17/03/", 17, 1, "g17", outlineThickness, roundSize));
        // g17_13 to g17_18 are fixed at zero frame width and come right after g17_3, ahead of
        // g17_4.
        listItem.add(initItem(context, "g17_13", "template/17/13/", 17, 1, "g17", 0, roundSize));
        listItem.add(initItem(context, "g17_14", "template/17/14/", 17, 1, "g17", 0, roundSize));
        listItem.add(initItem(context, "g17_15", "template/17/15/", 17, 1, "g17", 0, roundSize));
        listItem.add(initItem(context, "g17_16", "template/17/16/", 17, 1, "g17", 0, roundSize));
        listItem.add(initItem(context, "g17_17", "template/17/17/", 17, 1, "g17", 0, roundSize));
        listItem.add(initItem(context, "g17_18", "template/17/18/", 17, 1, "g17", 0, roundSize));
        listItem.add(initItem(context, "g17_4", "template/17/04/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_5", "template/17/05/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_6", "template/17/06/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_7", "template/17/07/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_8", "template/17/08/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_9", "template/17/09/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_10", "template/17/10/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_11", "template/17/11/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_12", "template/17/12/", 17, 1, "g17", outlineThickness, roundSize));
        // Eighteen entries are added above, so index advances by 18.
        return index + 18;
    }

    public int with18ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g18_1", "template/18/01/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_2", "template/18/02/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_3", "template/18/03/", 18, 1, "g18", outlineThickness, roundSize));
        // g18_17 to g18_22 are fixed at zero frame width and come right after g18_3. g18_15 and
        // g18_16 at the end are also zero.
        listItem.add(initItem(context, "g18_17", "template/18/17/", 18, 1, "g18", 0, roundSize));
        listItem.add(initItem(context, "g18_18", "template/18/18/", 18, 1, "g18", 0, roundSize));
        listItem.add(initItem(context, "g18_19", "template/18/19/", 18, 1, "g18", 0, roundSize));
        listItem.add(initItem(context, "g18_20", "template/18/20/", 18, 1, "g18", 0, roundSize));
        listItem.add(initItem(context, "g18_21", "template/18/21/", 18, 1, "g18", 0, roundSize));
        listItem.add(initItem(context, "g18_22", "template/18/22/", 18, 1, "g18", 0, roundSize));
        listItem.add(initItem(context, "g18_4", "template/18/04/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_5", "template/18/05/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_6", "template/18/06/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_7", "template/18/07/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_8", "template/18/08/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_9", "template/18/09/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_10", "template/18/10/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_11", "template/18/11/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_12", "template/18/12/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_13", "template/18/13/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_14", "template/18/14/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_15", "template/18/15/", 18, 1, "g18", 0, roundSize));
        listItem.add(initItem(context, "g18_16", "template/18/16/", 18, 1, "g18", 0, roundSize));
        // Twenty-two entries are added above, so index advances by 22.
        return index + 22;
    }

    public int with19ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g19_1", "template/19/01/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_2", "template/19/02/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_3", "template/19/03/", 19, 1, "g19", outlineThickness, roundSize));
        // g19_20 to g19_22 are fixed at zero frame width and come right after g19_3. g19_15 to
        // g19_19 below are also zero.
        listItem.add(initItem(context, "g19_20", "template/19/20/", 19, 1, "g19", 0, roundSize));
        listItem.add(initItem(context, "g19_21", "template/19/21/", 19, 1, "g19", 0, roundSize));
        listItem.add(initItem(context, "g19_22", "template/19/22/", 19, 1, "g19", 0, roundSize));
        listItem.add(initItem(context, "g19_4", "template/19/04/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_5", "template/19/05/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_6", "template/19/06/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_7", "template/19/07/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_8", "template/19/08/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_9", "template/19/09/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_10", "template/19/10/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_11", "template/19/11/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_12", "template/19/12/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_13", "template/19/13/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_14", "template/19/14/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_15", "template/19/15/", 19, 1, "g19", 0, roundSize));
        listItem.add(initItem(context, "g19_16", "template/19/16/", 19, 1, "g19", 0, roundSize));
        listItem.add(initItem(context, "g19_17", "template/19/17/", 19, 1, "g19", 0, roundSize));
        listItem.add(initItem(context, "g19_18", "template/19/18/", 19, 1, "g19", 0, roundSize));
        listItem.add(initItem(context, "g19_19", "template/19/19/", 19, 1, "g19", 0, roundSize));
        // Twenty-two entries are added above, so index advances by 22.
        return index + 22;
    }

    public int with20ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        // g20_5 and g20_6 come before g20_1.
        listItem.add(initItem(context, "g20_5", "template/20/05/", 20, 1, "g20", outlineThickness, roundSize));
        listItem.add(initItem(context, "g20_6", "template/20/06/", 20, 1, "g20", outlineThickness, roundSize));
        listItem.add(initItem(context, "g20_1", "template/20/01/", 20, 1, "g20", outlineThickness, roundSize));
        listItem.add(initItem(context, "g20_2", "template/20/02/", 20, 1, "g20", outlineThickness, roundSize));
        listItem.add(initItem(context, "g20_3", "template/20/03/", 20, 1, "g20", outlineThickness, roundSize));
        listItem.add(initItem(context, "g20_4", "template/20/04/", 20, 1, "g20", outlineThickness, roundSize));
        // Six entries are added above, so index advances by 6.
        return index + 6;
    }

}
