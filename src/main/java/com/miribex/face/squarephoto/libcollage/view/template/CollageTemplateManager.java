/*
 * Supplies collage template entries by appending AssetItem objects to a list the caller owns.
 * Point helpers turn integer coordinates into LibCollagePoint objects: as written, flagged as arc
 * corners, or scaled from a 0..1024 grid onto the 0..3060 grid the hand-built templates use.
 * initItem makes entries whose layout lives in an asset folder, and with10ImageTpl through
 * with20ImageTpl call it once per template for that image count. with8ImageTpl instead assembles
 * ten eight-cell templates point by point and wraps them with initAssetItem. The class has no
 * fields, so the order of calls alone sets the order of entries in the caller's list and the
 * running index each method returns.
 */
package com.miribex.face.squarephoto.libcollage.view.template;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.io.FileLocation;

import asset.AssetItem;
import collage.CollageLayout;

// Builds collage points and template items, and fills lists with the template entries for image counts 10 to 20.
public class CollageTemplateManager {


    /**
     * Creates a corner flagged as an arc and places it at (x, y). The x * 1 + 0.5f followed by an
     * int cast gives back x for non-negative input: 1020 becomes 1020.5 and casts to 1020. A
     * negative value truncates toward zero instead, so -3 becomes -2.5 and casts to -2.
     */
    protected LibCollagePoint initArcCollagePoint(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        // The arc flag is the only thing that separates this point from one made by
        // initCollagePoint; every other field keeps the value LibCollagePoint's constructor gives
        // it.
        point.setArc(true);
        point.setPoint(new Point((int) (x * 1 + 0.5f), (int) (y * 1 + 0.5f)));
        return point;
    }

    /**
     * Builds a template item whose cell geometry is passed in as collageInfo, not read from an
     * asset folder; every template in with8ImageTpl is built this way. One outlineThickness value
     * sets the outer, inner and overall frame widths, so items built here cannot give these three
     * different values. Unlike initItem, it sets no Context, folder path, image count or info
     * file.
     */
    protected AssetItem initAssetItem(String name, WBImageRes.FitType fitType, String iconPath, List<CollageLayout> collageInfo, int roundSize, int index, int outlineThickness) {
        AssetItem item = new AssetItem();
        item.setName(name);

        // The same iconPath serves as both the icon file name and the image set a few steps later,
        // and both carry the ASSERT location type.
        item.setIconFileName(iconPath);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setOutFrameWidth(outlineThickness);
        item.setInnerFrameWidth(outlineThickness);
        // collageInfo is handed over as the caller built it, one CollageLayout per cell, in the
        // order the caller added them.
        item.setCollageInfo(collageInfo);
        item.setRoundRadius(roundSize);
        item.setFrameWidth(outlineThickness);
        item.setImage(iconPath);
        item.setImageType(WBRes.LocationType.ASSERT);
        // The fit type is applied last; with8ImageTpl passes FitType.TITLE for all ten of its
        // templates.
        item.setScaleType(fitType);
        return item;
    }

    /**
     * Creates a plain, non-arc point at (x, y) in the caller's coordinate space. Multiplying by 1
     * leaves the value unchanged, and adding 0.5f before the cast returns the same integer for
     * non-negative input: 2295 becomes 2295.5, then 2295. An int converts to float exactly up to
     * 2^24, so the coordinates used here (0 to 3060) come through unchanged.
     */
    protected LibCollagePoint initCollagePoint(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        point.setPoint(new Point((int) (x * 1 + 0.5f), (int) (y * 1 + 0.5f)));
        return point;
    }

    /**
     * Maps a point written on a 0..1024 grid onto the 0..3060 grid the other templates use. The
     * literal 2.9882812F is stored as the nearest float, which is 765/256 = 2.98828125, so 1024
     * maps exactly to 3060. Example: (430, 290) gives 430 × 2.98828125 = 1284.96, plus 0.5 is
     * 1285.46, cast to 1285; and 290 × 2.98828125 = 866.60, plus 0.5 is 867.10, cast to 867.
     */
    protected LibCollagePoint initCollagePoint1024(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        float t = 2.9882812F;
        // x and y are promoted to float before the multiply, and adding 0.5f then casting rounds
        // to the nearest integer for non-negative products. An input past 1024 still scales: 1026
        // × 2.98828125 = 3065.98, which rounds to 3066.
        point.setPoint(new Point((int) (x * t + 0.5f), (int) (y * t + 0.5f)));
        return point;
    }

    /**
     * Returns the four corners of the axis-aligned rectangle spanned by lx..rx and ty..by, in the
     * order (lx,ty), (rx,ty), (rx,by), (lx,by). Each hand-written cell in with8ImageTpl lists its
     * corners in this same order. Example: (0, 1020, 0, 1020) yields (0,0), (1020,0), (1020,1020),
     * (0,1020), the first cell of g8_13. There is no check that lx < rx or ty < by; swapped bounds
     * give the same four points in a different order.
     */
    protected List<LibCollagePoint> initCollagePoints(int lx, int rx, int ty, int by) {
        List<LibCollagePoint> list = new ArrayList<LibCollagePoint>();
        list.add(initCollagePoint(lx, ty));
        list.add(initCollagePoint(rx, ty));
        list.add(initCollagePoint(rx, by));
        list.add(initCollagePoint(lx, by));
        return list;
    }

    /**
     * Builds a template item that points at an asset folder rather than carrying inline cells.
     * filePath must end in a slash, because the icon and info file names are appended to it
     * directly. filenumber is recorded as the number of images the template takes, and one
     * thickness value again sets the outer, inner and overall frame widths. The method is
     * package-private, so only code in this package can call it.
     */
    AssetItem initItem(Context context, String name, String filePath, int filenumber, int sdcard, String Catagory, int outlineThickness, int roundSize) {
        AssetItem item = new AssetItem();
        // Only items built here receive a Context; initAssetItem sets none.
        item.setContext(context);
        item.setName(name);
        item.setFolderPath(filePath);
        item.setIconType(WBRes.LocationType.ASSERT);
        // Every withNImageTpl caller passes N here, matching the folder number in filePath, so
        // each entry's image count agrees with the group it is added to.
        item.setImageCount(filenumber);
        // Plain concatenation: "template/10/9/" gives "template/10/9/icon.png". Without the
        // trailing slash it would give "template/10/9icon.png".
        item.setIconFileName(filePath + "icon.png");
        // Each template folder is expected to hold a TemplateInfo.xml next to its icon; the name
        // is fixed, so only the folder tells templates apart.
        item.setInfoFileName(filePath + "TemplateInfo.xml");
        // The icon type and the file location both use the ASSERT constant, so the icon and the
        // folder files carry the same location kind.
        item.setFileLocation(FileLocation.ASSERT);
        item.setOutFrameWidth(outlineThickness);
        item.setInnerFrameWidth(outlineThickness);
        item.setRoundRadius(roundSize);
        item.setFrameWidth(outlineThickness);
        return item;
    }

    /**
     * Appends the ten 10-image templates to listItem and returns index plus the number of entries
     * appended. Entries go in the order written, not in numeric order: g10_9 comes first and
     * g10_10 last, so a template's position in the list differs from the number in its name. index
     * is used only to compute the return value.
     */
    public int with10ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        // Folders for 10, 11 and 12 images use unpadded numbers ("template/10/9/"). From 13 on
        // they use two digits ("template/13/01/"). The name stays unpadded in both cases
        // ("g13_1"), so one formatting rule cannot produce both the name and the folder.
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
        // Ten entries were appended above, so an index of 0 returns 10. Adding or removing an
        // entry without changing this constant would let the returned index drift from the list.
        return index + 10;
    }

    /**
     * Appends nine 11-image templates, with g11_8 and g11_7 placed ahead of g11_4, and returns
     * index + 9 to match the nine added.
     */
    public int with11ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g11_1", "template/11/1/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_2", "template/11/2/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_3", "template/11/3/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_8", "template/11/8/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_7", "template/11/7/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_4", "template/11/4/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_5", "template/11/5/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_6", "template/11/6/", 11, 1, "g11", outlineThickness, roundSize));
        listItem.add(initItem(context, "g11_9", "template/11/9/", 11, 1, "g11", outlineThickness, roundSize));
        return index + 9;
    }

    /**
     * Appends nine 12-image templates; g12_9 is third in the list and g12_3 follows g12_4. Returns
     * index + 9.
     */
    public int with12ImageTpl(List<AssetItem> listItem, Context context,int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g12_1", "template/12/1/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_2", "template/12/2/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_9", "template/12/9/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_4", "template/12/4/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_3", "template/12/3/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_5", "template/12/5/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_6", "template/12/6/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_7", "template/12/7/", 12, 1, "g12", outlineThickness, roundSize));
        listItem.add(initItem(context, "g12_8", "template/12/8/", 12, 1, "g12", outlineThickness, roundSize));
        return index + 9;
    }

    /**
     * Appends twenty 13-image templates in the order g13_1 to g13_3, then g13_14 to g13_20, then
     * g13_4 to g13_13. A caller's index of 30 comes back as 50.
     */
    public int with13ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g13_1", "template/13/01/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_2", "template/13/02/", 13, 1, "g13", outlineThickness, roundSize));
        listItem.add(initItem(context, "g13_3", "template/13/03/", 13, 1, "g13", outlineThickness, roundSize));
        // From here to g13_20 the thickness argument is a literal 0 instead of outlineThickness.
        // These seven entries always get zero outer, inner and frame widths, whatever the caller
        // passes; the other thirteen in this group use the caller's value.
        listItem.add(initItem(context, "g13_14", "template/13/14/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_15", "template/13/15/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_16", "template/13/16/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_17", "template/13/17/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_18", "template/13/18/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_19", "template/13/19/", 13, 1, "g13", 0, roundSize));
        listItem.add(initItem(context, "g13_20", "template/13/20/", 13, 1, "g13", 0, roundSize));
        // The list goes back to numeric order here, and to the caller's outlineThickness, for
        // g13_4 through g13_13.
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
        return index + 20;
    }

    /**
     * Appends twenty-four 14-image templates and returns index + 24. Eight of them take a fixed
     * zero thickness: g14_22 to g14_24 and g14_16 to g14_20.
     */
    public int with14ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g14_1", "template/14/01/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_2", "template/14/02/", 14, 1, "g14", outlineThickness, roundSize));
        listItem.add(initItem(context, "g14_3", "template/14/03/", 14, 1, "g14", outlineThickness, roundSize));
        // g14_21 sits right before the first zero-thickness entries but still uses
        // outlineThickness, so the zero group does not start at g14_21.
        listItem.add(initItem(context, "g14_21", "template/14/21/", 14, 1, "g14", outlineThickness, roundSize));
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
        // g14_16 through g14_20 close the list, all with a literal 0 thickness.
        listItem.add(initItem(context, "g14_16", "template/14/16/", 14, 1, "g14", 0, roundSize));
        listItem.add(initItem(context, "g14_17", "template/14/17/", 14, 1, "g14", 0, roundSize));
        listItem.add(initItem(context, "g14_18", "template/14/18/", 14, 1, "g14", 0, roundSize));
        listItem.add(initItem(context, "g14_19", "template/14/19/", 14, 1, "g14", 0, roundSize));
        listItem.add(initItem(context, "g14_20", "template/14/20/", 14, 1, "g14", 0, roundSize));
        return index + 24;
    }

    /**
     * Appends twenty 15-image templates and returns index + 20. The six entries g15_15 to g15_20
     * follow g15_3 and use a literal 0 thickness; all others use outlineThickness.
     */
    public int with15ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g15_1", "template/15/01/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_2", "template/15/02/", 15, 1, "g15", outlineThickness, roundSize));
        listItem.add(initItem(context, "g15_3", "template/15/03/", 15, 1, "g15", outlineThickness, roundSize));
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
        return index + 20;
    }

    /**
     * Appends twenty-four 16-image templates in numeric order and returns index + 24. A literal 0
     * thickness goes to g16_15 to g16_18 and g16_20 to g16_23.
     */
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
        listItem.add(initItem(context, "g16_15", "template/16/15/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_16", "template/16/16/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_17", "template/16/17/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_18", "template/16/18/", 16, 1, "g16", 0, roundSize));
        // g16_19 keeps outlineThickness between two runs of zero-thickness entries, and so does
        // g16_24 at the end. The zero entries therefore form two runs, not one range.
        listItem.add(initItem(context, "g16_19", "template/16/19/", 16, 1, "g16", outlineThickness, roundSize));
        listItem.add(initItem(context, "g16_20", "template/16/20/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_21", "template/16/21/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_22", "template/16/22/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_23", "template/16/23/", 16, 1, "g16", 0, roundSize));
        listItem.add(initItem(context, "g16_24", "template/16/24/", 16, 1, "g16", outlineThickness, roundSize));
        return index + 24;
    }

    /**
     * Appends eighteen 17-image templates and returns index + 18. g17_13 to g17_18 come right
     * after g17_3 and use a literal 0 thickness; g17_4 to g17_12 use outlineThickness.
     */
    public int with17ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g17_1", "template/17/01/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_2", "template/17/02/", 17, 1, "g17", outlineThickness, roundSize));
        listItem.add(initItem(context, "g17_3", "template/17/03/", 17, 1, "g17", outlineThickness, roundSize));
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
        return index + 18;
    }

    /**
     * Appends twenty-two 18-image templates and returns index + 22. The literal 0 thickness goes
     * to g18_17 to g18_22, placed after g18_3, and to g18_15 and g18_16, placed at the end.
     */
    public int with18ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g18_1", "template/18/01/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_2", "template/18/02/", 18, 1, "g18", outlineThickness, roundSize));
        listItem.add(initItem(context, "g18_3", "template/18/03/", 18, 1, "g18", outlineThickness, roundSize));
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
        // The last two entries of this group return to a literal 0 thickness after the run that
        // used outlineThickness.
        listItem.add(initItem(context, "g18_15", "template/18/15/", 18, 1, "g18", 0, roundSize));
        listItem.add(initItem(context, "g18_16", "template/18/16/", 18, 1, "g18", 0, roundSize));
        return index + 22;
    }

    /**
     * Appends twenty-two 19-image templates and returns index + 22. g19_20 to g19_22 follow g19_3,
     * and g19_15 to g19_19 close the list; all eight use a literal 0 thickness.
     */
    public int with19ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g19_1", "template/19/01/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_2", "template/19/02/", 19, 1, "g19", outlineThickness, roundSize));
        listItem.add(initItem(context, "g19_3", "template/19/03/", 19, 1, "g19", outlineThickness, roundSize));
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
        return index + 22;
    }

    /**
     * Appends six 20-image templates, starting with g20_5 and g20_6 ahead of g20_1 to g20_4. All
     * six use the caller's outlineThickness. Returns index + 6.
     */
    public int with20ImageTpl(List<AssetItem> listItem, Context context, int outlineThickness, int roundSize, int index) {
        listItem.add(initItem(context, "g20_5", "template/20/05/", 20, 1, "g20", outlineThickness, roundSize));
        listItem.add(initItem(context, "g20_6", "template/20/06/", 20, 1, "g20", outlineThickness, roundSize));
        listItem.add(initItem(context, "g20_1", "template/20/01/", 20, 1, "g20", outlineThickness, roundSize));
        listItem.add(initItem(context, "g20_2", "template/20/02/", 20, 1, "g20", outlineThickness, roundSize));
        listItem.add(initItem(context, "g20_3", "template/20/03/", 20, 1, "g20", outlineThickness, roundSize));
        listItem.add(initItem(context, "g20_4", "template/20/04/", 20, 1, "g20", outlineThickness, roundSize));
        return index + 6;
    }


/**
 * 模板管理器
 */


    /**
     * 填充8图模板
     * @param items 模板列表
     * @param context
     * @param spacing 布局间隔
     * @param frameWidth 边框宽度
     * @param cornerRadius 圆角半径
     * @param defStyleId 起始样式id
     * @return 最后一个模板的样式id
     */
    public int with8ImageTpl(List<AssetItem> items, Context context, int spacing, int frameWidth, int cornerRadius, int defStyleId) {
        // layouts is reassigned to a new ArrayList at the top of each block. Each template
        // therefore gets its own list of eight cells, and no cell from the template before it
        // carries over.
        List<CollageLayout> layouts = null;
        // temps is a raw List that holds LibCollagePoint objects. A new one is made for every
        // cell, so no two CollageLayouts are given the same list object.
        List temps=null;
        {
            // The first template, g8_13, uses the 0..3060 square grid. The left and right columns
            // each hold three 1020×1020 squares, and the middle column holds two 1020×1530 cells.
            // Cells are added down the left column, then the middle, then the right, and that
            // order becomes the order of the item's layouts.
            layouts = new ArrayList<>();

            // Corners are listed as (x0,y0), (x1,y0), (x1,y1), (x0,y1), the same order
            // initCollagePoints produces. This first cell spans (0,0) to (1020,1020).
            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(1020, 1020));
            temps.add(initCollagePoint(0, 1020));
            // Every cell in every template passes the same 10, frameWidth and spacing.
            // Spacing is therefore set once through the spacing parameter, not per cell.
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // Neighbouring cells repeat the shared edge exactly: this cell's top edge y = 1020 is
            // the first cell's bottom edge, so the grid itself has no gap or overlap.
            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(0, 1020));
            temps.add(initCollagePoint(1020, 1020));
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(0, 2040));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(0, 2040));
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(1020, 3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // In the middle column, the boundary y = 1530 is half of 3060, so the two cells split
            // the column height equally.
            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(1020, 1530));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 1530));
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // The right column repeats the left column's three squares moved right by 2040.
            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(2040, 1020));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 1020));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(3060, 2040));
            temps.add(initCollagePoint(2040, 2040));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(3060, 2040));
            temps.add(initCollagePoint(3060, 3060));
            temps.add(initCollagePoint(2040, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // This first template takes defStyleId itself, and each later block adds one more to
            // the offset. frameWidth is passed again as the outline thickness, which initAssetItem
            // copies into all three frame widths.
            items.add(initAssetItem("g8_13", WBImageRes.FitType.TITLE,"template/8/icon/g8_13.png",layouts, cornerRadius, defStyleId, frameWidth));
        }

        {
           // The second template, g8_n_1, is written on a 0..1024 grid and scaled by
           // initCollagePoint1024. It has two columns of four slanted quadrilaterals, split by a
           // line through (370,0), (430,290), (484,556), (540,823) and (582,1024). Cells alternate
           // left, right, left, right from top to bottom.
           layouts = new ArrayList<>();

            temps = new ArrayList<>();//1
            // (0,0) stays (0,0) after scaling, since 0 × 2.98828125 + 0.5 casts to 0.
            temps.add(initCollagePoint1024(0, 0));
            temps.add(initCollagePoint1024(370,0));
            // This inner vertex is the one traced in initCollagePoint1024: (430,290) becomes
            // (1285,867) on the 3060 grid.
            temps.add(initCollagePoint1024(430,290));
            temps.add(initCollagePoint1024(0,323));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint1024(370,0));
            // x = 1024 scales to exactly 3060, the same right edge as the square-grid templates.
            temps.add(initCollagePoint1024(1024,0));
            temps.add(initCollagePoint1024(1024,257));
            temps.add(initCollagePoint1024(430,290));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint1024(0, 322));
            temps.add(initCollagePoint1024(430,289));
            temps.add(initCollagePoint1024(484,556));
            temps.add(initCollagePoint1024(0,522));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//4
            temps.add(initCollagePoint1024(430,289));
            temps.add(initCollagePoint1024(1024,256));
            temps.add(initCollagePoint1024(1024,602));
            temps.add(initCollagePoint1024(484,556));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//5
            temps.add(initCollagePoint1024(0,522));
            temps.add(initCollagePoint1024(484,556));
            temps.add(initCollagePoint1024(540,823));
            temps.add(initCollagePoint1024(0,854));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//6
            temps.add(initCollagePoint1024(484,556));
            temps.add(initCollagePoint1024(1024,602));
            temps.add(initCollagePoint1024(1024,786));
            temps.add(initCollagePoint1024(540,823));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//7
            temps.add(initCollagePoint1024(0,850));
            temps.add(initCollagePoint1024(540,822));
            // The bottom corners at y = 1024 become 3060, matching the bottom edge of the
            // square-grid templates.
            temps.add(initCollagePoint1024(582,1024));
            temps.add(initCollagePoint1024(0,1024));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//8
            temps.add(initCollagePoint1024(540,823));
            temps.add(initCollagePoint1024(1024,786));
            temps.add(initCollagePoint1024(1024,1024));
            temps.add(initCollagePoint1024(582,1024));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));


            // Uses offset defStyleId + 1, with the same TITLE fit type and icon folder as every
            // other template here.
            items.add(initAssetItem("g8_n_1", WBImageRes.FitType.TITLE,"template/8/icon/g8_n_1.png",layouts, cornerRadius, defStyleId + 1, frameWidth));
        }


        {
            // The third template, g8_n_2, is also scaled from the 0..1024 grid, but its divider
            // leans the other way: from (656,0) through (598,288), (540,558) and (488,816) to
            // (448,1024). The left column is therefore wider at the top than at the bottom. Cells
            // again alternate left and right from top to bottom.
            layouts = new ArrayList<>();

            temps = new ArrayList<>();//1
            temps.add(initCollagePoint1024(0, 0));
            // 656 scales to 656 × 2.98828125 = 1960.31, which rounds to 1960.
            temps.add(initCollagePoint1024(656,0));
            temps.add(initCollagePoint1024(598,288));
            temps.add(initCollagePoint1024(0,256));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint1024(656,0));
            temps.add(initCollagePoint1024(1024,0));
            temps.add(initCollagePoint1024(1024,316));
            temps.add(initCollagePoint1024(598,288));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint1024(0, 252));
            temps.add(initCollagePoint1024(598,284));
            temps.add(initCollagePoint1024(540,554));
            temps.add(initCollagePoint1024(0,600));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//4
            temps.add(initCollagePoint1024(598,288));
            temps.add(initCollagePoint1024(1024,316));
            temps.add(initCollagePoint1024(1024,516));
            temps.add(initCollagePoint1024(540,558));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//5
            temps.add(initCollagePoint1024(0,604));
            temps.add(initCollagePoint1024(540,558));
            temps.add(initCollagePoint1024(488,816));
            temps.add(initCollagePoint1024(0,786));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//6
            temps.add(initCollagePoint1024(540,558));
            temps.add(initCollagePoint1024(1024,516));
            temps.add(initCollagePoint1024(1024,848));
            temps.add(initCollagePoint1024(488,816));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//7
            temps.add(initCollagePoint1024(0,786));
            temps.add(initCollagePoint1024(488,816));
            temps.add(initCollagePoint1024(448,1024));
            temps.add(initCollagePoint1024(0,1024));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//8
            temps.add(initCollagePoint1024(488,818));
            temps.add(initCollagePoint1024(1024,850));
            // y = 1026 lies past the 1024 edge of the input grid; scaled, it becomes 1026 ×
            // 2.98828125 = 3065.98, which rounds to 3066.
            temps.add(initCollagePoint1024(1024,1026));
            temps.add(initCollagePoint1024(448,1026));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // Uses offset defStyleId + 2.
            items.add(initAssetItem("g8_n_2", WBImageRes.FitType.TITLE,"template/8/icon/g8_n_2.png",layouts, cornerRadius, defStyleId + 2, frameWidth));
        }


        {
            // g8_1 takes offset defStyleId + 3 and goes back to the 3060 grid. The left area is
            // 2040 wide: two full-width rows split at y = 1142 and y = 2295, then two 1020×765
            // cells at the bottom. The right column is 1020 wide and is cut into four cells 765
            // tall.
            layouts = new ArrayList<>();


            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(2040, 0));
            // The two left rows are not equal: 0..1142 is 1142 tall and 1142..2295 is 1153 tall.
            temps.add(initCollagePoint(2040, 1142));
            temps.add(initCollagePoint(0, 1142));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(0, 1142));
            temps.add(initCollagePoint(2040, 1142));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(0, 2295));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(0, 2295));
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(1020, 3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//4
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));


            // The right column starts here. Its row boundaries 765, 1530 and 2295 are one, two and
            // three quarters of 3060.
            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(2040,  765));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 765));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(2040, 1530));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040,1530));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(2040, 2295));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040,2295));
            temps.add(initCollagePoint(3060,2295));
            temps.add(initCollagePoint(3060,3060));
            temps.add(initCollagePoint(2040,3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // Uses offset defStyleId + 3.
            items.add(initAssetItem("g8_1", WBImageRes.FitType.TITLE,"template/8/icon/g8_1.png",layouts, cornerRadius, defStyleId + 3, frameWidth));
        }

        {
            // g8_2 splits the square into two 1530-wide columns, each with four rows 765 tall,
            // giving eight equal 1530×765 cells. The left column is listed top to bottom first,
            // then the right column.
            layouts = new ArrayList<>();


            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0,0));
            temps.add(initCollagePoint(1530, 0));
            temps.add(initCollagePoint(1530, 765));
            temps.add(initCollagePoint(0, 765));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(0, 765));
            temps.add(initCollagePoint(1530, 765));
            temps.add(initCollagePoint(1530, 1530));
            temps.add(initCollagePoint(0, 1530));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(0, 1530));
            temps.add(initCollagePoint(1530, 1530));
            temps.add(initCollagePoint(1530, 2295));
            temps.add(initCollagePoint(0, 2295));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//4
            temps.add(initCollagePoint(0, 2295));
            temps.add(initCollagePoint(1530, 2295));
            temps.add(initCollagePoint(1530, 3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));


            temps = new ArrayList<>();
            temps.add(initCollagePoint(1530,0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(1530,  765));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1530, 765));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(1530, 1530));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1530,1530));
            temps.add(initCollagePoint(3060,1530));
            temps.add(initCollagePoint(3060,2295));
            temps.add(initCollagePoint(1530,2295));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1530,2295));
            temps.add(initCollagePoint(3060,2295));
            temps.add(initCollagePoint(3060,3060));
            temps.add(initCollagePoint(1530,3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // Uses offset defStyleId + 4.
            items.add(initAssetItem("g8_2", WBImageRes.FitType.TITLE,"template/8/icon/g8_2.png",layouts, cornerRadius, defStyleId + 4, frameWidth));
        }



        {
            // g8_3 has one large 2040×1530 cell at the top left and a 2×2 block of 1020×765 cells
            // beneath it, listed row by row. The right column holds one 1020×1530 cell above two
            // 1020×765 cells.
            layouts = new ArrayList<>();

            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(0, 1530));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 1530));
            temps.add(initCollagePoint(1020, 1530));
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(0, 2295));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 1530));
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(1020, 2295));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 2295));
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(1020,3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // The right column's top cell spans the same height, 0..1530, as the large left cell,
            // so the seam at y = 1530 runs across the full width.
            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(2040,  1530));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(2040, 2295));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(3060, 3060));
            temps.add(initCollagePoint(2040, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // Uses offset defStyleId + 5.
            items.add(initAssetItem("g8_3", WBImageRes.FitType.TITLE,"template/8/icon/g8_3.png",layouts, cornerRadius, defStyleId + 5, frameWidth));
        }

        {
            // g8_6 is a 3×3 grid of 1020 squares in which the first two cells of the middle row
            // are merged into one 2040×1020 cell, leaving eight cells. They are listed row by row,
            // left to right.
            layouts = new ArrayList<>();
            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(1020,1020 ));
            temps.add(initCollagePoint(0, 1020));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(1020,0));
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(2040, 1020));
            temps.add(initCollagePoint(1020, 1020));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(2040, 1020));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//4
            // This merged cell runs from x = 0 to 2040, taking the place of two squares in the
            // middle row.
            temps.add(initCollagePoint(0, 1020));
            temps.add(initCollagePoint(2040, 1020));
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(0, 2040));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));


            temps = new ArrayList<>();//5
            temps.add(initCollagePoint(2040, 1020));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(3060, 2040));
            temps.add(initCollagePoint(2040,  2040));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//6
            temps.add(initCollagePoint(0,2040));
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(1020, 3060));
            temps.add(initCollagePoint(0,  3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//7
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//8
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(3060,2040));
            temps.add(initCollagePoint(3060,3060));
            temps.add(initCollagePoint(2040,3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // Uses offset defStyleId + 6.
            items.add(initAssetItem("g8_6", WBImageRes.FitType.TITLE,"template/8/icon/g8_6.png",layouts, cornerRadius, defStyleId + 6, frameWidth));
        }


       {
            // g8_12 has rows of three 1020×1020 squares at the top and bottom, with two 1530×1020
            // halves between them. Cells are listed row by row.
            layouts = new ArrayList<>();


            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(1020,1020));
            temps.add(initCollagePoint(0, 1020));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(2040, 1020));
            temps.add(initCollagePoint(1020, 1020));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(2040, 1020));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//4
            temps.add(initCollagePoint(0, 1020));
            // The middle row splits at x = 1530, half of 3060, which does not line up with the
            // 1020 and 2040 seams above and below it.
            temps.add(initCollagePoint(1530, 1020));
            temps.add(initCollagePoint(1530, 2040));
            temps.add(initCollagePoint(0, 2040));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));


            temps = new ArrayList<>();//5
            temps.add(initCollagePoint(1530, 1020));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(3060, 2040));
            temps.add(initCollagePoint(1530,  2040));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//6
            temps.add(initCollagePoint(0,2040));
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(1020, 3060));
            temps.add(initCollagePoint(0,  3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//7
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//8
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(3060,2040));
            temps.add(initCollagePoint(3060,3060));
            temps.add(initCollagePoint(2040,3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // Uses offset defStyleId + 7.
            items.add(initAssetItem("g8_12", WBImageRes.FitType.TITLE,"template/8/icon/g8_12.png",layouts, cornerRadius, defStyleId + 7, frameWidth));
        }







        {
            // g8_4 has four rows 765 tall, each split into two cells whose widths alternate
            // 1020|2040, 2040|1020, 1020|2040 and 2040|1020, so the vertical seams zigzag down the
            // square. Cells are listed row by row.
            layouts = new ArrayList<>();

            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(1020, 765));
            temps.add(initCollagePoint(0, 765));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(1020, 765));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(0, 765));
            temps.add(initCollagePoint(2040, 765));
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(0, 1530));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 765));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(2040, 1530));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 1530));
            temps.add(initCollagePoint(1020, 1530));
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(0, 2295));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 1530));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(1020, 2295));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 2295));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(3060, 3060));
            temps.add(initCollagePoint(2040, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // Uses offset defStyleId + 8.
            items.add(initAssetItem("g8_4", WBImageRes.FitType.TITLE,"template/8/icon/g8_4.png",layouts, cornerRadius, defStyleId + 8, frameWidth));
        }


         {
            // g8_5 has a top row and a bottom row of three 1020×765 cells, with two full-width
            // 3060×765 rows between them. Cells are listed row by row.
            layouts = new ArrayList<>();

            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(1020, 765));
            temps.add(initCollagePoint(0, 765));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(2040, 765));
            temps.add(initCollagePoint(1020, 765));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(2040, 765));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            // This row and the next span the full 0..3060 width, so each holds a single cell.
            temps.add(initCollagePoint(0, 765));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(0, 1530));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 1530));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(0, 2295));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 2295));
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(1020, 3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(3060, 3060));
            temps.add(initCollagePoint(2040, 3060));
            layouts.add(new CollageLayout(temps, 10, frameWidth, spacing));

            // The last template takes offset defStyleId + 9. Ten templates are appended in all, in
            // the order g8_13, g8_n_1, g8_n_2, g8_1, g8_2, g8_3, g8_6, g8_12, g8_4, g8_5.
            items.add(initAssetItem("g8_5", WBImageRes.FitType.TITLE,"template/8/icon/g8_5.png",layouts, cornerRadius, defStyleId + 9, frameWidth));
        }

        // This returns the offset given to the last template, whereas each withNImageTpl returns
        // its input plus the number of entries it appended. With defStyleId = 0, offsets 0 through
        // 9 are used and 9 is returned.
        return defStyleId + 9;
    }
}
