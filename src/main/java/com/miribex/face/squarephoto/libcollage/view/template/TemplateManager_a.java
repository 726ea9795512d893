/*
 * Builds fixed collage templates for five, six and nine photos and appends them to a list the
 * caller supplies, one AssetItem per template. Each template is a list of CollageLayout cells.
 * Each cell is a polygon of LibCollagePoint corners with coordinates from 0 to 3060, or from 0 to
 * roughly 1024 when they go through initCollagePoint1024. The point helpers at the end turn raw
 * numbers into those corners; the four-argument one also tags a corner with the vertical and
 * horizontal line ids that neighbouring cells share. A caller carries only two things from one
 * builder method to the next: the list and the int index each method takes and returns.
 * with5ImageTpl returns the next unused index, while with6ImageTpl and with9ImageTpl return the
 * last index they gave out.
 */
package com.miribex.face.squarephoto.libcollage.view.template;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;
import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes;

import asset.AssetItem;
import collage.CollageLayout;

/**
 * Holds the five-, six- and nine-cell collage templates. Every template here adds exactly as many
 * CollageLayout cells as it takes photos, in a fixed order, and the templates are appended in a
 * fixed order that decides their index.
 */
public class TemplateManager_a extends CollageTemplateManager {

    // Builds the five-photo collage templates, adds each one to the asset list and
    // returns the next free index.
    public int with5ImageTpl(List<AssetItem> templateItems, Context mContext, int padding, int frameWidth, int cornerRadius, int offset) {

        // A fresh layout list is started for each template and passed to initAssetItem at the end
        // of that template's block. The variable is then pointed at a new list, so no two
        // templates are given the same list object. Within one list, the order of the add calls is
        // the order of the cells in the template, so moving a cell block changes which position a
        // cell holds.
        List<CollageLayout> layouts = new ArrayList<>();
        // points is a raw List, so the compiler does not check what goes into it; every element
        // added below comes from an initCollagePoint or initCollagePoint1024 call. It is
        // reassigned to a new list before each cell rather than cleared, which keeps each
        // CollageLayout on a list object of its own.
        List points = new ArrayList<>();
        // g5_14 has a top row split at x=1530, a full-width band from y=1020 to 2040, and a bottom
        // row split again at x=1530. Corners that sit on a corner of the canvas use the
        // two-argument helper. Corners that sit on an inner edge use the four-argument form, so
        // they carry the id of that edge.
        points.add(initCollagePoint(0, 0));
        // The point (1530, 0, 1, 0) lies on the top border, so it gets vertical id 1 for the
        // x=1530 split and horizontal id 0. A corner such as (1530, 1020, 1, 1) lies on both that
        // split and the y=1020 edge, so it gets both ids.
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        // The 10, frameWidth and padding arguments are the same for all five cells of this
        // template; only the point list changes from cell to cell. The cells are added top-left,
        // top-right, middle band, bottom-left, bottom-right.
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        // The middle band spans the full width. Its upper corners carry horizontal id 1, the same
        // id the top row gives the y=1020 edge, and its lower corners carry horizontal id 2 for
        // y=2040.
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        // The bottom row splits at x=1530 like the top row, but it tags the split with vertical id
        // 2 rather than 1. The full-width band between the two rows breaks that x value into two
        // separate segments, and each segment has its own id.
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        // offset++ passes the current value and then advances it. So g5_14 receives the offset the
        // caller passed in, and each later template gets one more: with offset 7, g5_14 gets 7,
        // g5_1 gets 8, and so on. Inserting, removing or moving a template block shifts the index
        // of every template after it.
        AssetItem item = initAssetItem("g5_14", WBImageRes.FitType.TITLE, "template/5/icon/g5_14.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_1 has a full-width top band down to y=1020, then two rows of two cells, each split at
        // x=1530. The two splits at x=1530 carry vertical ids 1 and 2, and the edges at y=1020 and
        // y=2040 carry horizontal ids 1 and 2.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(1530, 2040, 1, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 1, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_1", WBImageRes.FitType.TITLE, "template/5/icon/g5_1.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);


        // g5_2 has a left column 1224 wide, cut in half at y=1530, and a right column cut into
        // thirds at y=1020 and 2040. The x=1224 edge runs the full height under a single vertical
        // id 1. The points (1224, 0, 1, 0) and (1224, 3060, 1, 0) close it at the top and bottom
        // borders with horizontal id 0.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1224, 0, 1, 0));
        points.add(initCollagePoint(1224, 1530, 1, 1));
        points.add(initCollagePoint(0, 1530, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530, 0, 1));
        points.add(initCollagePoint(1224, 1530, 1, 1));
        points.add(initCollagePoint(1224, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1224, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        // On the right column, the y=1020 edge is horizontal id 2 and the y=2040 edge is id 3.
        // This keeps them apart from the left column's y=1530 edge, which uses id 1, even though
        // all three are horizontal cuts.
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(1224, 1020, 1, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1224, 1020, 1, 2));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(3060, 2040, 0, 3));
        points.add(initCollagePoint(1224, 2040, 1, 3));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1224, 2040, 1, 3));
        points.add(initCollagePoint(3060, 2040, 0, 3));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1224, 3060, 1, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_2", WBImageRes.FitType.TITLE, "template/5/icon/g5_2.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);


        // g5_n_0 has four quadrant cells split at 1530 in both directions, each built with a mask
        // image path and the context, plus a fifth cell laid over the middle. No point here goes
        // through the four-argument helper, so none is given line ids by it.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(0, 1530));
        // The constructors that take a mask path are the only calls in with5ImageTpl that pass
        // mContext on. Templates built with the four-argument constructor never use the context.
        layouts.add(new CollageLayout(points, 10, frameWidth, padding, "template/5/mask/g_5_h/img1.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 3060));
        // Cells are added top-left, bottom-left, top-right, bottom-right. Their masks are img1,
        // img4, img2 and img3, numbered clockwise from the top left rather than in list order.
        // When reordering cells, keep each mask path with its own point list.
        layouts.add(new CollageLayout(points, 10, frameWidth, padding, "template/5/mask/g_5_h/img4.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(1530, 1530));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding, "template/5/mask/g_5_h/img2.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding, "template/5/mask/g_5_h/img3.png", mContext));

        points = new ArrayList<>();
        // The overlay cell runs from (622, 764) to (2437, 2295). It is 1815 wide and 1531 tall,
        // and it covers part of all four quadrants. It is added last, after every quadrant it
        // overlaps.
        points.add(initCollagePoint(622, 764));
        points.add(initCollagePoint(2437, 764));
        points.add(initCollagePoint(2437, 2295));
        points.add(initCollagePoint(622, 2295));
        CollageLayout cl = new CollageLayout(points, 10, frameWidth, padding, "template/5/mask/g_5_h/img5.png", mContext);
        // setMovable(false) is called before the cell is added, and only on this overlay cell. The
        // four quadrants keep whatever movable setting CollageLayout gives by default.
        cl.setMovable(false);
        layouts.add(cl);


        // Unlike the other templates in this method, g5_n_0 passes 0 as the last initAssetItem
        // argument instead of frameWidth. Its cells still receive frameWidth through their own
        // constructors.
        item = initAssetItem("g5_n_0", WBImageRes.FitType.TITLE, "template/5/icon/g5_n_0.png", layouts, cornerRadius, offset++, 0);
        templateItems.add(item);

        // g5_n_3 has four trapezoids around a central hole, plus a square cell over the middle.
        // Every cell here is built with 0 as the second constructor argument and frameWidth in
        // both of the next two places, so the padding parameter plays no part in this template.
        // The cells are added top, right, bottom, left, then centre.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0));
        // The top trapezoid runs along the full top edge at y=0 and narrows to an inner edge from
        // (934, 935) to (2123, 935). The side trapezoids use inner x values near 937 and 2123, so
        // the hole is about 1190 across each way.
        points.add(initCollagePoint(2123, 935));
        points.add(initCollagePoint(934, 935));
        layouts.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/5/mask/g5_n_3/1.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2123, 2124));
        points.add(initCollagePoint(2122, 934));
        layouts.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/5/mask/g5_n_3/2.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(934, 2123));
        points.add(initCollagePoint(2125, 2123));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/5/mask/g5_n_3/4.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(937, 935));
        points.add(initCollagePoint(937, 2123));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/5/mask/g5_n_3/5.png", mContext));

        points = new ArrayList<>();
        // The centre square spans 689 to 2372 on both axes, 1683 wide. That is wider than the hole
        // of about 1190, so it overlaps the inner edge of each trapezoid by about 246 to 249.
        points.add(initCollagePoint(689, 689));
        points.add(initCollagePoint(2372, 689));
        points.add(initCollagePoint(2372, 2372));
        points.add(initCollagePoint(689, 2372));
        // The centre cell takes mask 3.png but is added last, after masks 1, 2, 4 and 5. It is the
        // only cell in this template that is made immovable.
        cl = new CollageLayout(points, 0, frameWidth, frameWidth, "template/5/mask/g5_n_3/3.png", mContext);
        cl.setMovable(false);
        layouts.add(cl);


        // Here the last initAssetItem argument is frameWidth again; g5_n_0 is the only template in
        // this method that passes 0 there.
        item = initAssetItem("g5_n_3", WBImageRes.FitType.TITLE, "template/5/icon/g5_n_3.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_n_1 reuses the four quadrants of g5_n_0 with masks from the g_5x folder, numbered
        // img2 to img5 in list order. It adds a square overlay that takes
        // template/mask/mask_circle.png, a path outside the template/5 folders.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(0, 1530));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding, "template/5/mask/g_5x/img2.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding, "template/5/mask/g_5x/img3.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(1530, 1530));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding, "template/5/mask/g_5x/img4.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding, "template/5/mask/g_5x/img5.png", mContext));

        points = new ArrayList<>();
        // The overlay runs from 838 to 2222 on both axes. Since 838 + 2222 = 3060, it sits exactly
        // in the middle of the canvas, with a side of 1384. Like the other overlays, it is set
        // immovable before being added.
        points.add(initCollagePoint(838, 838));
        points.add(initCollagePoint(2222, 838));
        points.add(initCollagePoint(2222, 2222));
        points.add(initCollagePoint(838, 2222));
        cl = new CollageLayout(points, 10, frameWidth, padding, "template/mask/mask_circle.png", mContext);
        cl.setMovable(false);
        layouts.add(cl);


        item = initAssetItem("g5_n_1", WBImageRes.FitType.TITLE, "template/5/icon/g5_n_1.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_n_2 is a frame of four trapezoids around a central square, given through
        // initCollagePoint1024 in values where 1024 is the full width. The values 256 and 768 are
        // a quarter and three quarters of that width. The cells are added top, left, right,
        // bottom, then centre.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint1024(0, 0));
        points.add(initCollagePoint1024(1024, 0));
        points.add(initCollagePoint1024(768, 256));
        points.add(initCollagePoint1024(256, 256));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(0, 0));
        points.add(initCollagePoint1024(256, 256));
        points.add(initCollagePoint1024(256, 768));
        points.add(initCollagePoint1024(0, 1024));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(1024, 0));
        points.add(initCollagePoint1024(1024, 1024));
        points.add(initCollagePoint1024(768, 768));
        points.add(initCollagePoint1024(768, 256));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(256, 768));
        points.add(initCollagePoint1024(768, 768));
        points.add(initCollagePoint1024(1024, 1024));
        points.add(initCollagePoint1024(0, 1024));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        // The centre square is added last, like the overlays above. Here, though, it is built
        // without a mask and setMovable is not called on it. Its corners are exactly the
        // trapezoids' inner corners, so it fills the hole instead of overlapping its neighbours.
        points = new ArrayList<>();
        points.add(initCollagePoint1024(256, 256));
        points.add(initCollagePoint1024(768, 256));
        points.add(initCollagePoint1024(768, 768));
        points.add(initCollagePoint1024(256, 768));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_n_2", WBImageRes.FitType.TITLE, "template/5/icon/g5_n_2.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);


        // g5_10 has three columns split at x=1020 and x=2040. The left column spans the full
        // height; the middle and right columns are each cut at y=1530. The two column edges carry
        // vertical ids 1 and 2 over their whole length.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(2040, 1530, 2, 1));
        points.add(initCollagePoint(1020, 1530, 1, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1530, 1, 1));
        points.add(initCollagePoint(2040, 1530, 2, 1));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        // The point (2040, 1530) appears with horizontal id 1 in the middle column's cells and
        // with id 2 in the right column's cells. Each cell tags a shared corner with the id of the
        // edge segment that bounds that cell, so one coordinate can carry different id pairs in
        // different cells.
        points.add(initCollagePoint(2040, 1530, 2, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1530, 2, 2));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));
        item = initAssetItem("g5_10", WBImageRes.FitType.TITLE, "template/5/icon/g5_10.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);


        // g5_16 has two rows of two cells above a full-width bottom band that starts at y=2040.
        // The upper split at x=1530 is vertical id 1, and the middle row's split at the same x is
        // id 2.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020, 0, 1));
        // (1530, 1020) has vertical id 1 in the top cells but id 2 here, matching the middle row's
        // split, which this cell borders.
        points.add(initCollagePoint(1530, 1020, 2, 1));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1020, 2, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));
        item = initAssetItem("g5_16", WBImageRes.FitType.TITLE, "template/5/icon/g5_16.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_5 has a 2040 square at the top left with a 1020-wide cell beside it, over a bottom
        // row of three 1020-wide cells. The bottom row's splits at x=1020 and x=2040 are vertical
        // ids 2 and 3. They stay separate from the top split at x=2040, which is id 1, although
        // two of them share an x value.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(2040, 2040, 3, 1));
        points.add(initCollagePoint(2040, 3060, 3, 0));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040, 3, 1));
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060, 3, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_5", WBImageRes.FitType.TITLE, "template/5/icon/g5_5.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_6 has a left cell 2040 wide covering the full height, and a right column cut into
        // four rows of 765, since 3060 / 4 = 765. The cuts at y=765, 1530 and 2295 carry
        // horizontal ids 1, 2 and 3, and the full-height column edge carries vertical id 1.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 765, 0, 1));
        points.add(initCollagePoint(2040, 765, 1, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 765, 1, 1));
        points.add(initCollagePoint(3060, 765, 0, 1));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(2040, 1530, 1, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1530, 1, 2));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(3060, 2295, 0, 3));
        points.add(initCollagePoint(2040, 2295, 1, 3));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2295, 1, 3));
        points.add(initCollagePoint(3060, 2295, 0, 3));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060, 1, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_6", WBImageRes.FitType.TITLE, "template/5/icon/g5_6.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);


        // g5_3 has a top row split at x=1020, a full-width middle band from y=1020 to 2040, and a
        // bottom row split at x=2040. The two row splits carry vertical ids 1 and 2, and the
        // band's top and bottom edges carry horizontal ids 1 and 2.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_3", WBImageRes.FitType.TITLE, "template/5/icon/g5_3.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_7 has a 2040 square at the top left, two 1020 squares stacked on its right, and a
        // bottom row split at x=1020. The right column's cut at y=1020 is horizontal id 2, while
        // the full-width edge at y=2040 is id 1, so the ids here do not run top to bottom.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(2040, 1020, 1, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1020, 1, 2));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_7", WBImageRes.FitType.TITLE, "template/5/icon/g5_7.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);


        // g5_8 has a full-width top band, a middle row split at x=1020 under vertical id 1, and a
        // bottom row split at x=2040 under vertical id 2.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(1020, 2040, 1, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1020, 2040, 1, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_8", WBImageRes.FitType.TITLE, "template/5/icon/g5_8.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_15 has a left column 1020 wide cut at y=2040, two cells across the top right split at
        // x=2040, and a 2040 square at the bottom right. The x=1020 edge runs the full height as
        // vertical id 1. The right side's cut at y=1020 is horizontal id 2, and the left column's
        // cut is id 1.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 1, 1));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(2040, 1020, 2, 2));
        points.add(initCollagePoint(1020, 1020, 1, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(2040, 1020, 2, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1020, 1, 2));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_15", WBImageRes.FitType.TITLE, "template/5/icon/g5_15.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_25 uses uneven proportions: cuts at y=1167 and x=1105 above, x=1891 below, and y=2113
        // on the right. Corners such as (3060, 0, 0, 0) go through the four-argument helper with
        // both ids 0, the same values the other border points get for the axis they lie on.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1105, 0, 1, 0));
        points.add(initCollagePoint(1105, 1167, 1, 1));
        points.add(initCollagePoint(0, 1167, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1105, 0, 1, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1167, 0, 1));
        points.add(initCollagePoint(1105, 1167, 1, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1167, 0, 1));
        points.add(initCollagePoint(1891, 1167, 2, 1));
        points.add(initCollagePoint(1891, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060, 0, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1891, 1167, 2, 1));
        points.add(initCollagePoint(3060, 1167, 0, 1));
        points.add(initCollagePoint(3060, 2113, 0, 2));
        points.add(initCollagePoint(1891, 2113, 2, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1891, 2113, 2, 2));
        points.add(initCollagePoint(3060, 2113, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1891, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_25", WBImageRes.FitType.TITLE, "template/5/icon/g5_25.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_17 has a full-width top band down to y=936, three middle cells split at x=1022 and
        // x=2055, and a full-width bottom band from y=2081. The middle cells' upper corners carry
        // horizontal id 1 and their lower corners id 2.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 936, 0, 1));
        points.add(initCollagePoint(0, 936, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 936, 0, 1));
        points.add(initCollagePoint(1022, 936, 1, 1));
        points.add(initCollagePoint(1022, 2081, 1, 2));
        points.add(initCollagePoint(0, 2081, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1022, 936, 1, 1));
        points.add(initCollagePoint(2055, 936, 2, 1));
        points.add(initCollagePoint(2055, 2081, 2, 2));
        points.add(initCollagePoint(1022, 2081, 1, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2055, 936, 2, 1));
        points.add(initCollagePoint(3060, 936, 0, 1));
        points.add(initCollagePoint(3060, 2081, 0, 2));
        points.add(initCollagePoint(2055, 2081, 2, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2081, 0, 2));
        points.add(initCollagePoint(3060, 2081, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060, 0, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_17", WBImageRes.FitType.TITLE, "template/5/icon/g5_17.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_18 has the same three rows as g5_14, but its row splits are slanted. The top one runs
        // from (1970, 0) down to (1689, 1020) as vertical id 1, and the bottom one from (1346,
        // 2040) to (1053, 3060) as id 2, so both corners of each slanted split share one id.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1970, 0, 1, 0));
        points.add(initCollagePoint(1689, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1970, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1689, 1020, 1, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(1346, 2040, 2, 2));
        points.add(initCollagePoint(1053, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1346, 2040, 2, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1053, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_18", WBImageRes.FitType.TITLE, "template/5/icon/g5_18.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_19 has five cells with sloping horizontal edges. The upper edge runs from (0, 1169)
        // to (3060, 870), and its inner points stay close to that straight line: at x=986 the line
        // gives 1169 - 299 * 986 / 3060, about 1072.7, and the point uses 1073. Every point here
        // gets vertical id 0; only horizontal ids 1 and 2 are set.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 870, 0, 1));
        points.add(initCollagePoint(0, 1169, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1169, 0, 1));
        points.add(initCollagePoint(986, 1073, 0, 1));
        points.add(initCollagePoint(986, 2028, 0, 2));
        points.add(initCollagePoint(0, 1932, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        // The middle cells are bounded at x=986 and x=1998. Those splits carry vertical id 0, the
        // same value the border points get, so the only non-zero ids on these corners are the
        // horizontal ones.
        points.add(initCollagePoint(986, 1073, 0, 1));
        points.add(initCollagePoint(1998, 975, 0, 1));
        points.add(initCollagePoint(1998, 2126, 0, 2));
        points.add(initCollagePoint(986, 2028, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1998, 975, 0, 1));
        points.add(initCollagePoint(3060, 870, 0, 1));
        points.add(initCollagePoint(3060, 2230, 0, 2));
        points.add(initCollagePoint(1998, 2126, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        // The lower edge runs from (0, 1932) to (3060, 2230), mirroring the upper edge's slope:
        // 1169 - 870 = 299, and 2230 - 1932 = 298.
        points.add(initCollagePoint(0, 1932, 0, 2));
        points.add(initCollagePoint(3060, 2230, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060, 0, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_19", WBImageRes.FitType.TITLE, "template/5/icon/g5_19.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_20 repeats the construction of g5_19 with the slopes reversed. The upper edge goes
        // from y=829 at the left to y=1126 at the right, the lower edge from y=2188 to y=1889, and
        // the middle cells are split at x=1058 and x=2070. As in g5_19, every vertical id is 0.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1126, 0, 1));
        points.add(initCollagePoint(0, 829, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 829, 0, 1));
        points.add(initCollagePoint(1058, 933, 0, 1));
        points.add(initCollagePoint(1058, 2084, 0, 2));
        points.add(initCollagePoint(0, 2188, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1058, 933, 0, 1));
        points.add(initCollagePoint(2070, 1031, 0, 1));
        points.add(initCollagePoint(2070, 1986, 0, 2));
        points.add(initCollagePoint(1058, 2084, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2070, 1031, 0, 1));
        points.add(initCollagePoint(3060, 1126, 0, 1));
        points.add(initCollagePoint(3060, 1889, 0, 2));
        points.add(initCollagePoint(2070, 1986, 0, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2188, 0, 2));
        points.add(initCollagePoint(3060, 1889, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060, 0, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_20", WBImageRes.FitType.TITLE, "template/5/icon/g5_20.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);


        // g5_21 has a top row of three cells and a bottom row of two, divided at y=1551 under
        // horizontal id 1. The top splits lean toward each other going down: (869, 0) to (1060,
        // 1551) as vertical id 1, and (2184, 0) to (1992, 1551) as id 2. The bottom split runs
        // from (1593, 1551) to (1324, 3060) as id 3.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(869, 0, 1, 0));
        points.add(initCollagePoint(1060, 1551, 1, 1));
        points.add(initCollagePoint(0, 1551, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(869, 0, 1, 0));
        points.add(initCollagePoint(2184, 0, 2, 0));
        points.add(initCollagePoint(1992, 1551, 2, 1));
        points.add(initCollagePoint(1060, 1551, 1, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2184, 0, 2, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1551, 0, 1));
        points.add(initCollagePoint(1992, 1551, 2, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1551, 0, 1));
        points.add(initCollagePoint(1593, 1551, 3, 1));
        points.add(initCollagePoint(1324, 3060, 3, 0));
        points.add(initCollagePoint(0, 3060, 0, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1593, 1551, 3, 1));
        points.add(initCollagePoint(3060, 1551, 0, 1));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1324, 3060, 3, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_21", WBImageRes.FitType.TITLE, "template/5/icon/g5_21.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_22 has four outer cells turned around a centre diamond, and no point goes through the
        // four-argument helper. The first cell's inner edge runs from (2224, 0) to (694, 1530)
        // along x + y = 2224. That edge passes through the diamond corner (1530, 694), so it lies
        // along one whole side of the diamond.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2224, 0));
        points.add(initCollagePoint(694, 1530));
        points.add(initCollagePoint(0, 835));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2224, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 2224));
        points.add(initCollagePoint(1530, 694));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        // The diamond's corners sit about 836 from the centre (1530, 1530) along each axis, within
        // one unit: 1530 - 694 = 836, and 2365 - 1530 = 835.
        points.add(initCollagePoint(1530, 694));
        points.add(initCollagePoint(2365, 1530));
        points.add(initCollagePoint(1530, 2365));
        points.add(initCollagePoint(694, 1530));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2365, 1530));
        points.add(initCollagePoint(3060, 2224));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(834, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 835));
        points.add(initCollagePoint(1530, 2365));
        points.add(initCollagePoint(834, 3060));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_22", WBImageRes.FitType.TITLE, "template/5/icon/g5_22.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_23 is a pinwheel of four cells around a centre square from 965 to 2094. Each outer
        // cell runs along one side of the canvas and stops where the next one starts: the left
        // cell from y=0 to 2094, the top from x=965 to 3060, the right from y=965 to 3060, and the
        // bottom from x=0 to 2094.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(965, 0, 1, 0));
        points.add(initCollagePoint(965, 2094, 1, 1));
        points.add(initCollagePoint(0, 2094, 0, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(965, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 965, 0, 2));
        points.add(initCollagePoint(965, 965, 1, 2));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        // The centre square's corners take the ids of the edges that meet there. For example,
        // (965, 965, 1, 2) takes vertical 1 from the left cell's edge and horizontal 2 from the
        // top cell's edge.
        points.add(initCollagePoint(965, 965, 1, 2));
        points.add(initCollagePoint(2094, 965, 2, 2));
        points.add(initCollagePoint(2094, 2094, 2, 1));
        points.add(initCollagePoint(965, 2094, 1, 1));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2094, 965, 2, 2));
        points.add(initCollagePoint(3060, 965, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2094, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2094, 0, 1));
        points.add(initCollagePoint(2094, 2094, 2, 1));
        points.add(initCollagePoint(2094, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_23", WBImageRes.FitType.TITLE, "template/5/icon/g5_23.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // g5_24 has four corner triangles and a centre diamond through the midpoints of the canvas
        // sides. Each triangle is given three points, so CollageLayout receives three-corner lists
        // here as well as the four- and five-corner lists used elsewhere.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(0, 1530));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1530));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        // The diamond lists its corners top, right, bottom, left: (1530, 0), (3060, 1530), (1530,
        // 3060), (0, 1530). It shares one whole side with each corner triangle.
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 1530));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, frameWidth, padding));

        item = initAssetItem("g5_24", WBImageRes.FitType.TITLE, "template/5/icon/g5_24.png", layouts, cornerRadius, offset++, frameWidth);
        templateItems.add(item);

        // offset has been advanced once per template, twenty-four times. Starting from N, the
        // templates hold N to N+23, and N+24 is returned, ready to be used as-is by whatever
        // numbers the next template.
        return offset;
    }


    /**
     * Builds the six-photo collage templates. Each template's layouts are made from
     * their point lists, then the template is added as an asset item.
     * Returns the id given to the last template.
     */
    public int with6ImageTpl(List<AssetItem> templateItems, final Context mContext, int spacing, int frameWidth, int cornerRadius, int startIndex) {
        // Each template below takes the next consecutive id from startIndex in the order it is
        // appended to templateItems, so moving a block changes which id every later name
        // receives. templateItems is only appended to; items already in it are not touched.
        List<CollageLayout> collageLayoutList;
        // Unlike the raw list in with5ImageTpl, points is typed here, so only LibCollagePoint
        // values can be added to it. It is reassigned to a fresh list before each cell.
        List<LibCollagePoint> points;

        // 6-photo grid collages
        collageLayoutList = new ArrayList<>();
        // g6_1 has three columns 1020 wide, each cut at y=1530. Cells go column by column, top
        // then bottom: left-top, left-bottom, middle-top, middle-bottom, right-top, right-bottom.
        // No point in with6ImageTpl goes through the four-argument helper, so none is given line
        // ids by it.
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(1020, 1530));
        points.add(initCollagePoint(0, 1530));

        // Every CollageLayout in this method passes frameWidth before spacing,
        // with the same 10 as second argument; new cells should keep that argument order so they
        // match the rest of the template.
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(1020, 1530));
        points.add(initCollagePoint(1020, 3060));
        points.add(initCollagePoint(0, 3060));

        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(2040, 1530));
        points.add(initCollagePoint(1020, 1530));

        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1530));
        points.add(initCollagePoint(2040, 1530));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(1020, 3060));

        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));


        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(2040, 1530));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1530));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        templateItems.add(initAssetItem("g6_1", WBImageRes.FitType.TITLE, "template/6/icon/g6_1.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));

        // 6-photo irregular collages
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();

        // g6_n_1 has four five-sided corner cells around a diamond, given in values up to 1024
        // through initCollagePoint1024. The top-left cell runs along the top edge to the midpoint
        // 512, drops to (512, 150), cuts diagonally to (150, 512), and returns along the left
        // edge.
        points.add(initCollagePoint1024(0, 0));
        points.add(initCollagePoint1024(512, 0));
        points.add(initCollagePoint1024(512, 150));
        points.add(initCollagePoint1024(150, 512));
        points.add(initCollagePoint1024(0, 512));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        // The other corner cells repeat that shape, mirrored. Each has two outer sides meeting at
        // a canvas corner, two short edges along the 512 midlines, and a diagonal cut between
        // points 150 and 874 from the edge, since 1024 - 150 = 874.
        points.add(initCollagePoint1024(512, 0));
        points.add(initCollagePoint1024(1024, 0));
        points.add(initCollagePoint1024(1024, 512));
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(512, 150));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(0, 512));
        points.add(initCollagePoint1024(150, 512));
        points.add(initCollagePoint1024(512, 874));
        points.add(initCollagePoint1024(512, 1024));
        points.add(initCollagePoint1024(0, 1024));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(1024, 512));
        points.add(initCollagePoint1024(1024, 1024));
        points.add(initCollagePoint1024(512, 1024));
        points.add(initCollagePoint1024(512, 874));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        // The centre diamond has corners (512, 150), (874, 512), (512, 874) and (150, 512). It is
        // split down x=512 into a left triangle and a right triangle, which become the fifth and
        // sixth cells.
        points = new ArrayList<>();
        points.add(initCollagePoint1024(512, 150));
        points.add(initCollagePoint1024(512, 874));
        points.add(initCollagePoint1024(150, 512));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(512, 150));
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(512, 874));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        templateItems.add(initAssetItem("g6_n_1", WBImageRes.FitType.TITLE, "template/6/icon/g6_n_1.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));


        // g6_n_2 repeats the four corner cells of g6_n_1 point for point; only the two centre
        // triangles differ.
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();

        points.add(initCollagePoint1024(0, 0));
        points.add(initCollagePoint1024(512, 0));
        points.add(initCollagePoint1024(512, 150));
        points.add(initCollagePoint1024(150, 512));
        points.add(initCollagePoint1024(0, 512));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(512, 0));
        points.add(initCollagePoint1024(1024, 0));
        points.add(initCollagePoint1024(1024, 512));
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(512, 150));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(0, 512));
        points.add(initCollagePoint1024(150, 512));
        points.add(initCollagePoint1024(512, 874));
        points.add(initCollagePoint1024(512, 1024));
        points.add(initCollagePoint1024(0, 1024));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(1024, 512));
        points.add(initCollagePoint1024(1024, 1024));
        points.add(initCollagePoint1024(512, 1024));
        points.add(initCollagePoint1024(512, 874));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        // Here the diamond is split along y=512 instead: a top triangle (512, 150), (874, 512),
        // (150, 512), and a bottom triangle sharing the same base.
        points.add(initCollagePoint1024(512, 150));
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(150, 512));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(150, 512));
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(512, 874));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        templateItems.add(initAssetItem("g6_n_2", WBImageRes.FitType.TITLE, "template/6/icon/g6_n_2.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));


        // 6-photo collages in two columns of three rows
        collageLayoutList = new ArrayList<>();
        // g6_2 has two columns split at x=1530 and three rows split at y=1020 and 2040. Cells are
        // listed row by row, left then right.
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(1530, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(1530, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        templateItems.add(initAssetItem("g6_2", WBImageRes.FitType.TITLE, "template/6/icon/g6_2.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));

        // 6-photo split collages
        collageLayoutList = new ArrayList<>();
        // g6_6 has a top row of two halves, a middle row of three 1020-wide cells, and a
        // full-width bottom band from y=2040.
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(1530, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(2040, 1020));
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(1020, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(2040, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        templateItems.add(initAssetItem("g6_6", WBImageRes.FitType.TITLE, "template/6/icon/g6_6.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));


        // g6_3 has a 2040 square at the top left, two 1020 squares stacked to its right, and a
        // bottom row of three 1020 squares.
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(2040, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(2040, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(1020, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(1020, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        templateItems.add(initAssetItem("g6_3", WBImageRes.FitType.TITLE, "template/6/icon/g6_3.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));

        // g6_4 has a left column 2040 wide, cut into four rows of 765 and listed top to bottom.
        // Then comes a tall right cell down to y=2295 and a short one below it.
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(2040, 765));
        points.add(initCollagePoint(0, 765));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 765));
        points.add(initCollagePoint(2040, 765));
        points.add(initCollagePoint(2040, 1530));
        points.add(initCollagePoint(0, 1530));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(2040, 1530));
        points.add(initCollagePoint(2040, 2295));
        points.add(initCollagePoint(0, 2295));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2295));
        points.add(initCollagePoint(2040, 2295));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 2295));
        points.add(initCollagePoint(2040, 2295));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2295));
        points.add(initCollagePoint(3060, 2295));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        templateItems.add(initAssetItem("g6_4", WBImageRes.FitType.TITLE, "template/6/icon/g6_4.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));

        // g6_5 has a full-width band at the top and one at the bottom, each 765 high, with two
        // rows of half-width cells between them.
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 765));
        points.add(initCollagePoint(0, 765));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 765));
        points.add(initCollagePoint(1530, 765));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(0, 1530));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 765));
        points.add(initCollagePoint(3060, 765));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(1530, 1530));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(1530, 2295));
        points.add(initCollagePoint(0, 2295));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(3060, 2295));
        points.add(initCollagePoint(1530, 2295));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2295));
        points.add(initCollagePoint(3060, 2295));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        templateItems.add(initAssetItem("g6_5", WBImageRes.FitType.TITLE, "template/6/icon/g6_5.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));

        // 6-photo large-small collages
        collageLayoutList = new ArrayList<>();
        // g6_7 has three rows 1020 high whose split alternates: at x=2040 in the top and bottom
        // rows and at x=1020 in the middle row, so the wide cells zigzag.
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(2040, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(2040, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(1020, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        templateItems.add(initAssetItem("g6_7", WBImageRes.FitType.TITLE, "template/6/icon/g6_7.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));



        // 6-photo small-large collages
        collageLayoutList = new ArrayList<>();
        // g6_8 has three rows 1020 high, each split at x=1020 into a narrow left cell and a wide
        // right cell.
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(1020, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(1020, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(1020, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1020, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        templateItems.add(initAssetItem("g6_8", WBImageRes.FitType.TITLE, "template/6/icon/g6_8.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));

        // 6-photo split asymmetric collages
        collageLayoutList = new ArrayList<>();
        // g6_9 has a tall left cell down to y=2040 over two 765-wide cells. On the right are two
        // 765-wide cells above a large cell that runs from y=1020 to the bottom, so the right half
        // is the left half turned upside down.
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(765, 2040));
        points.add(initCollagePoint(765, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(765, 2040));
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(765, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(2295, 0));
        points.add(initCollagePoint(2295, 1020));
        points.add(initCollagePoint(1530, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(2295, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(2295, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));

        templateItems.add(initAssetItem("g6_9", WBImageRes.FitType.TITLE, "template/6/icon/g6_9.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));

        // g6_10 has a left column of three 1020 squares. On the right is a wide cell down to
        // y=1836, which is 3060 * 0.6, over two 1020-wide cells.
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(1020, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1836));
        points.add(initCollagePoint(1020, 1836));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1836));
        points.add(initCollagePoint(2040, 1836));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(1020, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1836));
        points.add(initCollagePoint(3060, 1836));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        templateItems.add(initAssetItem("g6_10", WBImageRes.FitType.TITLE, "template/6/icon/g6_10.png", collageLayoutList, cornerRadius, startIndex++, frameWidth));

        // g6_12 has a top row split at x=1020, a middle row split in half, and a bottom row split
        // at x=2040.
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(1020, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(1530, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, frameWidth, spacing));
        // Unlike every earlier template, g6_12 takes startIndex without incrementing it, so the
        // value returned is the id g6_12 already holds. Starting from N, the thirteen templates
        // get N through N+12 and N+12 is returned; code that numbers more templates from the
        // result must add one first, or two templates end up with the same id.
        templateItems.add(initAssetItem("g6_12", WBImageRes.FitType.TITLE, "template/6/icon/g6_12.png", collageLayoutList, cornerRadius, startIndex, frameWidth));

        return startIndex;
    }

/**
 * 管理模板
 */

    /**
     * Appends eleven nine-cell templates to itemlist and returns the last index given out. Indices
     * start at startIndex and rise by one per template, except g9_10, which reuses the index
     * before it. With startIndex = 0, indices 0 to 9 go to eleven items and 9 is returned, so the
     * next free index is the return value plus one. itemlist must be non-null and accept add;
     * templates are added one at a time, so a failure partway leaves the earlier ones in the list.
     */
    public int with9ImageTpl(List<AssetItem> itemlist, Context context, int spacing, int frameWidth, int cornerRadius, int startIndex) {
        // list and p are declared once and reassigned in every block below, so each braced block
        // builds one template without declaring anything new.
        List<CollageLayout> list;
        List<LibCollagePoint> p;

        // idx counts the indices handed out. startIndex is read once here and never changed,
        // unlike in with6ImageTpl, where the parameter itself is advanced.
        int idx = startIndex;

        {
            // The braces only group the statements of one template. list and p are declared
            // outside them, so nothing is scoped to a block, and leaving a block frees nothing.
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // g9_1 is a three-by-three grid of 1020 squares, listed row by row from the top left.
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(1020, 1020));
            p.add(initCollagePoint(0, 1020));
            // All cells in this method pass the same 10, frameWidth and spacing, so templates
            // differ only in their corner points. A fresh p list is made for each cell rather than
            // cleared, so no two layouts share one list object.
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(2040, 1020));
            p.add(initCollagePoint(1020, 1020));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 1020));
            p.add(initCollagePoint(2040, 1020));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 1020));
            p.add(initCollagePoint(1020, 1020));
            p.add(initCollagePoint(1020, 2040));
            p.add(initCollagePoint(0, 2040));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 1020));
            p.add(initCollagePoint(2040, 1020));
            p.add(initCollagePoint(2040, 2040));
            p.add(initCollagePoint(1020, 2040));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 1020));
            p.add(initCollagePoint(3060, 1020));
            p.add(initCollagePoint(3060, 2040));
            p.add(initCollagePoint(2040, 2040));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2040));
            p.add(initCollagePoint(1020, 2040));
            p.add(initCollagePoint(1020, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 2040));
            p.add(initCollagePoint(2040, 2040));
            p.add(initCollagePoint(2040, 3060));
            p.add(initCollagePoint(1020, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 2040));
            p.add(initCollagePoint(3060, 2040));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2040, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            // idx++ gives g9_1 the starting value, so the first template's index equals
            // startIndex.
            itemlist.add(initAssetItem("g9_1", WBImageRes.FitType.TITLE, "template/9/icon/g9_1.png", list, cornerRadius, idx++, frameWidth));
        }
        {
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // g9_n_1 is a three-by-three grid, given in values up to about 1024, whose columns
            // lean as they go down. The first column's right edge moves from x=290 at the top
            // through 330 and 370 to 412 at the bottom. The first row edge drops from y=390 at the
            // left to 288 at the right.
            p.add(initCollagePoint1024(0, 0));
            p.add(initCollagePoint1024(290, 0));
            p.add(initCollagePoint1024(330, 358));
            p.add(initCollagePoint1024(0, 390));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(290, 0));
            p.add(initCollagePoint1024(620, 0));
            p.add(initCollagePoint1024(660, 322));
            p.add(initCollagePoint1024(330, 358));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(616, 0));
            p.add(initCollagePoint1024(1024, 0));
            p.add(initCollagePoint1024(1024, 288));
            p.add(initCollagePoint1024(656, 324));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 388));
            p.add(initCollagePoint1024(330, 356));
            p.add(initCollagePoint1024(370, 678));
            p.add(initCollagePoint1024(0, 714));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(330, 356));
            p.add(initCollagePoint1024(660, 322));
            p.add(initCollagePoint1024(696, 646));
            p.add(initCollagePoint1024(370, 682));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(658, 322));
            p.add(initCollagePoint1024(1024, 288));
            p.add(initCollagePoint1024(1024, 618));
            p.add(initCollagePoint1024(694, 648));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 710));
            p.add(initCollagePoint1024(370, 676));
            p.add(initCollagePoint1024(412, 1024));
            p.add(initCollagePoint1024(0, 1024));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(370, 678));
            p.add(initCollagePoint1024(696, 646));
            p.add(initCollagePoint1024(742, 1024));
            p.add(initCollagePoint1024(412, 1024));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(696, 646));
            p.add(initCollagePoint1024(1027, 616));
            p.add(initCollagePoint1024(1027, 1024));
            p.add(initCollagePoint1024(742, 1024));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            itemlist.add(initAssetItem("g9_n_1", WBImageRes.FitType.TITLE, "template/9/icon/g9_n_1.png", list, cornerRadius, idx++, frameWidth));
        }
        {
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // g9_n_2 is the same kind of skewed grid, leaning the other way. The first column's
            // right edge moves from x=408 at the top to 290 at the bottom, and the first row edge
            // goes from y=286 at the left to 382 at the right.
            p.add(initCollagePoint1024(0, 0));
            p.add(initCollagePoint1024(408, 0));
            p.add(initCollagePoint1024(372, 320));
            p.add(initCollagePoint1024(0, 286));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(408, 0));
            p.add(initCollagePoint1024(736, 0));
            p.add(initCollagePoint1024(696, 352));
            p.add(initCollagePoint1024(372, 320));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(736, 0));
            p.add(initCollagePoint1024(1024, 0));
            p.add(initCollagePoint1024(1024, 382));
            p.add(initCollagePoint1024(696, 352));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 286));
            p.add(initCollagePoint1024(372, 320));
            p.add(initCollagePoint1024(330, 644));
            p.add(initCollagePoint1024(0, 616));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(372, 320));
            p.add(initCollagePoint1024(696, 352));
            p.add(initCollagePoint1024(656, 678));
            p.add(initCollagePoint1024(330, 644));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(696, 352));
            p.add(initCollagePoint1024(1024, 382));
            p.add(initCollagePoint1024(1024, 710));
            p.add(initCollagePoint1024(656, 678));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 616));
            p.add(initCollagePoint1024(330, 644));
            p.add(initCollagePoint1024(290, 1024));
            p.add(initCollagePoint1024(0, 1024));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(330, 644));
            p.add(initCollagePoint1024(656, 678));
            p.add(initCollagePoint1024(622, 1024));
            p.add(initCollagePoint1024(290, 1024));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(656, 678));
            p.add(initCollagePoint1024(1024, 710));
            p.add(initCollagePoint1024(1024, 1024));
            p.add(initCollagePoint1024(622, 1024));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            itemlist.add(initAssetItem("g9_n_2", WBImageRes.FitType.TITLE, "template/9/icon/g9_n_2.png", list, cornerRadius, idx++, frameWidth));
        }
        {
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // g9_n_3 has a centre square from 298 to 722 in the 1024 values, surrounded by eight
            // cells. Each edge cell is a trapezoid whose outer side is longer than its inner side:
            // the top cell spans 259 to 762 along the canvas edge but 296 to 720 along the square.
            p.add(initCollagePoint1024(0, 0));
            p.add(initCollagePoint1024(259, 0));
            p.add(initCollagePoint1024(298, 296));
            p.add(initCollagePoint1024(0, 259));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(259, 0));
            p.add(initCollagePoint1024(762, 0));
            p.add(initCollagePoint1024(720, 298));
            p.add(initCollagePoint1024(296, 298));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(758, 0));
            p.add(initCollagePoint1024(1024, 0));
            p.add(initCollagePoint1024(1024, 259));
            p.add(initCollagePoint1024(722, 296));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            // The right-hand cell is added fourth, before the centre square and the left cell, so
            // the list does not go row by row in the middle row.
            p.add(initCollagePoint1024(722, 298));
            p.add(initCollagePoint1024(1024, 259));
            p.add(initCollagePoint1024(1024, 762));
            p.add(initCollagePoint1024(722, 722));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            // The centre square is the fifth cell. Around it the order is top-left, top,
            // top-right, right, centre, left, then the bottom row from left to right; any code
            // that pairs photos with cells by position follows this order.
            p.add(initCollagePoint1024(298, 298));
            p.add(initCollagePoint1024(722, 298));
            p.add(initCollagePoint1024(722, 722));
            p.add(initCollagePoint1024(298, 722));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 259));
            p.add(initCollagePoint1024(298, 298));
            p.add(initCollagePoint1024(298, 722));
            p.add(initCollagePoint1024(0, 762));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 762));
            p.add(initCollagePoint1024(299, 722));
            p.add(initCollagePoint1024(259, 1024));
            p.add(initCollagePoint1024(0, 1024));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(298, 722));
            p.add(initCollagePoint1024(722, 722));
            p.add(initCollagePoint1024(762, 1024));
            p.add(initCollagePoint1024(259, 1024));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(722, 722));
            p.add(initCollagePoint1024(1024, 762));
            p.add(initCollagePoint1024(1024, 1024));
            p.add(initCollagePoint1024(762, 1024));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            itemlist.add(initAssetItem("g9_n_3", WBImageRes.FitType.TITLE, "template/9/icon/g9_n_3.png", list, cornerRadius, idx++, frameWidth));
        }
        {
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // g9_2 has three rows, each 1020 high, holding three, two and four cells. The cell
            // widths are 1020, 1530 and 765, which are 3060 divided by 3, 2 and 4.
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(1020, 1020));
            p.add(initCollagePoint(0, 1020));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(2040, 1020));
            p.add(initCollagePoint(1020, 1020));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 1020));
            p.add(initCollagePoint(2040, 1020));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 1020));
            p.add(initCollagePoint(1530, 1020));
            p.add(initCollagePoint(1530, 2040));
            p.add(initCollagePoint(0, 2040));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 1020));
            p.add(initCollagePoint(3060, 1020));
            p.add(initCollagePoint(3060, 2040));
            p.add(initCollagePoint(1530, 2040));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2040));
            p.add(initCollagePoint(765, 2040));
            p.add(initCollagePoint(765, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(765, 2040));
            p.add(initCollagePoint(1530, 2040));
            p.add(initCollagePoint(1530, 3060));
            p.add(initCollagePoint(765, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 2040));
            p.add(initCollagePoint(2295, 2040));
            p.add(initCollagePoint(2295, 3060));
            p.add(initCollagePoint(1530, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2295, 2040));
            p.add(initCollagePoint(3060, 2040));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2295, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            itemlist.add(initAssetItem("g9_2", WBImageRes.FitType.TITLE, "template/9/icon/g9_2.png", list, cornerRadius, idx++, frameWidth));
        }
        {
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // g9_3 has a top row of two 765-high halves. Below it is a 2040-wide cell from y=765
            // to 2295, with three cells stacked on its right. Last comes a bottom row of three
            // 1020-wide cells: 2 + 1 + 3 + 3 = 9.
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(1530, 0));
            p.add(initCollagePoint(1530, 765));
            p.add(initCollagePoint(0, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(1530, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 765));
            p.add(initCollagePoint(2040, 765));
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(0, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 765));
            p.add(initCollagePoint(3060, 765));
            // The three stacked cells are each 510 high, because (2295 - 765) / 3 = 510; their
            // cuts fall at y=1275 and y=1785.
            p.add(initCollagePoint(3060, 1275));
            p.add(initCollagePoint(2040, 1275));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 1275));
            p.add(initCollagePoint(3060, 1275));
            p.add(initCollagePoint(3060, 1785));
            p.add(initCollagePoint(2040, 1785));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 1785));
            p.add(initCollagePoint(3060, 1785));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(2040, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2295));
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(1020, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(2040, 3060));
            p.add(initCollagePoint(1020, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2040, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            itemlist.add(initAssetItem("g9_3", WBImageRes.FitType.TITLE, "template/9/icon/g9_3.png", list, cornerRadius, idx++, frameWidth));
        }
        {
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // g9_4 has a top row of three 1020-wide cells, each 765 high. Between y=765 and 2295
            // there is a left column and a wide right part, each cut once. A bottom row of two
            // halves follows: 3 + 2 + 2 + 2 = 9.
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(1020, 765));
            p.add(initCollagePoint(0, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(2040, 765));
            p.add(initCollagePoint(1020, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(2040, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 765));
            p.add(initCollagePoint(1020, 765));
            // The left column is cut at y=1730 and the right part at y=1430, so the two cuts do
            // not line up across the template.
            p.add(initCollagePoint(1020, 1730));
            p.add(initCollagePoint(0, 1730));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 1730));
            p.add(initCollagePoint(1020, 1730));
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(0, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 765));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(3060, 1430));
            p.add(initCollagePoint(1020, 1430));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 1430));
            p.add(initCollagePoint(3060, 1430));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(1020, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2295));
            p.add(initCollagePoint(1530, 2295));
            p.add(initCollagePoint(1530, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 2295));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(1530, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            itemlist.add(initAssetItem("g9_4", WBImageRes.FitType.TITLE, "template/9/icon/g9_4.png", list, cornerRadius, idx++, frameWidth));
        }
        {
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // g9_5 has a full-height strip 612 wide on the left, then four columns of 612, each
            // cut at y=1530; 5 * 612 = 3060. The cells after the strip are listed column by
            // column, top then bottom.
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(612, 0));
            p.add(initCollagePoint(612, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(612, 0));
            p.add(initCollagePoint(1224, 0));
            p.add(initCollagePoint(1224, 1530));
            p.add(initCollagePoint(612, 1530));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(612, 1530));
            p.add(initCollagePoint(1224, 1530));
            p.add(initCollagePoint(1224, 3060));
            p.add(initCollagePoint(612, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1224, 0));
            p.add(initCollagePoint(1836, 0));
            p.add(initCollagePoint(1836, 1530));
            p.add(initCollagePoint(1224, 1530));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1224, 1530));
            p.add(initCollagePoint(1836, 1530));
            p.add(initCollagePoint(1836, 3060));
            p.add(initCollagePoint(1224, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1836, 0));
            p.add(initCollagePoint(2448, 0));
            p.add(initCollagePoint(2448, 1530));
            p.add(initCollagePoint(1836, 1530));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1836, 1530));
            p.add(initCollagePoint(2448, 1530));
            p.add(initCollagePoint(2448, 3060));
            p.add(initCollagePoint(1836, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2448, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(2448, 1530));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2448, 1530));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2448, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            itemlist.add(initAssetItem("g9_5", WBImageRes.FitType.TITLE, "template/9/icon/g9_5.png", list, cornerRadius, idx++, frameWidth));
        }
        {
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // g9_7 has a 2040-by-1530 cell at the top left and four cells of 1020 by 765 in two
            // rows below it. On the right is a column of four cells, each 765 high.
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(2040, 1530));
            p.add(initCollagePoint(0, 1530));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 1530));
            p.add(initCollagePoint(1020, 1530));
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(0, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 1530));
            p.add(initCollagePoint(2040, 1530));
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(1020, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2295));
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(1020, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(2040, 3060));
            p.add(initCollagePoint(1020, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(2040, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 765));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(2040, 1530));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 1530));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(2040, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2040, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            itemlist.add(initAssetItem("g9_7", WBImageRes.FitType.TITLE, "template/9/icon/g9_7.png", list, cornerRadius, idx++, frameWidth));
        }
        {
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // g9_10 is a ring of eight cells 765 deep around a centre square from 765 to 2295. The
            // cells are listed row by row, so the centre is the fifth cell. The top and bottom
            // middle cells are 1530 wide, and the side cells are 1530 tall.
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(765, 0));
            p.add(initCollagePoint(765, 765));
            p.add(initCollagePoint(0, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(765, 0));
            p.add(initCollagePoint(2295, 0));
            p.add(initCollagePoint(2295, 765));
            p.add(initCollagePoint(765, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2295, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(2295, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 765));
            p.add(initCollagePoint(765, 765));
            p.add(initCollagePoint(765, 2295));
            p.add(initCollagePoint(0, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(765, 765));
            p.add(initCollagePoint(2295, 765));
            p.add(initCollagePoint(2295, 2295));
            p.add(initCollagePoint(765, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2295, 765));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(2295, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2295));
            p.add(initCollagePoint(765, 2295));
            p.add(initCollagePoint(765, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(765, 2295));
            p.add(initCollagePoint(2295, 2295));
            p.add(initCollagePoint(2295, 3060));
            p.add(initCollagePoint(765, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2295, 2295));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2295, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            // shares its index with g9_7
            itemlist.add(initAssetItem("g9_10", WBImageRes.FitType.TITLE, "template/9/icon/g9_10.png", list, cornerRadius, idx - 1, frameWidth));
        }
        {
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // g9_11 has a top row of three 1020-wide cells, each 765 high, then three rows of two
            // halves, each also 765 high: 3 + 2 + 2 + 2 = 9.
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(1020, 765));
            p.add(initCollagePoint(0, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(2040, 765));
            p.add(initCollagePoint(1020, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(2040, 765));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 765));
            p.add(initCollagePoint(1530, 765));
            p.add(initCollagePoint(1530, 1530));
            p.add(initCollagePoint(0, 1530));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 765));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(1530, 1530));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 1530));
            p.add(initCollagePoint(1530, 1530));
            p.add(initCollagePoint(1530, 2295));
            p.add(initCollagePoint(0, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 1530));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(1530, 2295));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2295));
            p.add(initCollagePoint(1530, 2295));
            p.add(initCollagePoint(1530, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 2295));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(1530, 3060));
            list.add(new CollageLayout(p, 10, frameWidth, spacing));

            // This is the last idx++. After it, idx is one past the index g9_11 received.
            itemlist.add(initAssetItem("g9_11", WBImageRes.FitType.TITLE, "template/9/icon/g9_11.png", list, cornerRadius, idx++, frameWidth));
        }

        // idx was incremented ten times for eleven templates, ending at startIndex + 10.
        // Subtracting one returns startIndex + 9, the index g9_11 holds, rather than the next free
        // value.
        return idx - 1;
    }

    /**
     * Builds a point from coordinates already on the 3060 grid. For non-negative whole numbers
     * under 2^24, x * 1f + 0.5f cast to int gives back x unchanged. When isUseDefRegular is false,
     * setTop is never called, and the point keeps whatever the LibCollagePoint constructor set.
     */
    protected LibCollagePoint initCollagePoint(int x, int y, boolean isUseDefRegular) {
        // Each call builds a new LibCollagePoint, so two cells whose corners coincide still get
        // separate point objects from this helper.
        LibCollagePoint poi = new LibCollagePoint();
        Point start = new Point((int) (x * 1f + 0.5f), (int) (y * 1f + 0.5f));
        if (isUseDefRegular) {
            poi.setTop(1);
        }
        poi.setPoint(start);
        return poi;
    }

    /**
     * The factor 2.98828125 is 3060 / 1024, which equals 765 / 256, so a float holds it exactly.
     * With it, 256 maps to 765, 512 to 1530 and 1024 to 3060 exactly. Values in between round half
     * up: 150 gives 448.24 + 0.5, cast to 448, and 874 gives 2611.76 + 0.5, cast to 2612. The cast
     * truncates toward zero, so adding 0.5 acts as rounding only for non-negative inputs.
     */
    protected LibCollagePoint initCollagePoint1024(int x, int y, boolean isUseDefRegular) {
        LibCollagePoint poi = new LibCollagePoint();
        // scales a 1024-based coordinate to the 3060 grid
        Point start = new Point((int) (x * 2.98828125f + 0.5f), (int) (y * 2.98828125f + 0.5f));
        // As in the three-argument initCollagePoint, the flag only decides whether setTop(1) is
        // called; the scaled coordinates are the same either way.
        if (isUseDefRegular) {
            poi.setTop(1);
        }
        poi.setPoint(start);
        return poi;
    }

    /**
     * Passes x and y through with no scaling or rounding, unlike the two helpers above. It also
     * hands xref and yref to the divider ids, and never calls setTop.
     */
    protected LibCollagePoint initCollagePoint(int x, int y, int xref, int yref) {
        // For example, (1530, 1020, 1, 1) yields the point (1530, 1020) with vertical and
        // horizontal ids both 1. The values are used exactly as given, so callers must pass
        // coordinates already in the 0 to 3060 range. A value meant for the 1024 range would land
        // inside the first 1024 units of the canvas.
        LibCollagePoint poi = new LibCollagePoint();
        Point start = new Point(x, y);
        poi.setPoint(start);
        // setVerticalLine receives the third argument and setHorizontalLine the fourth. The
        // templates in with5ImageTpl pass the id of an x split third and the id of a y split
        // fourth, as in (0, 1020, 0, 1), a point on the left border at the y=1020 edge.
        poi.setVerticalLine(xref);
        poi.setHorizontalLine(yref);
        return poi;
    }
}
