package com.miribex.face.squarephoto.libcollage.view.template;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import org.obvivex.sysresource.resource.WBImageRes;

import asset.AssetItem;
import collage.CollageLayout;

/**
 * Holds the five-cell collage templates. Every template here adds exactly five CollageLayout cells
 * in a fixed order, and the templates are appended in a fixed order that decides their index.
 */
public class TemplateManager_a {

    // Builds the five-photo collage templates, adds each one to the asset list and
    // returns the next free index.
    public int with5ImageTpl(List<AssetItem> templateItems, Context mContext, int padding, int mWorkSize, int group0, int offset) {

        // Except for g5_n_2, cell corners are given on a square from 0 to 3060. So 1530 is the
        // middle, and 1020 and 2040 are the thirds (3060 / 3 = 1020). In the grid templates the
        // two optional trailing numbers follow one pattern. Points on the same vertical cut share
        // the first number, and points on the same horizontal cut share the second. 0 stands for
        // the outer edge or an untagged line. A point shared by two cells is written with the same
        // pair in both.
        List<CollageLayout> layouts = new ArrayList<>();
        // A fresh list is made for every cell instead of clearing this one, so no two layouts are
        // handed the same list object.
        List points = new ArrayList<>();
        // g5_14 has a top row split at x = 1530, a full-width middle band from 1020 to 2040, and a
        // bottom row split again at 1530. The two splits at x = 1530 carry different first numbers
        // (1 above, 2 below), so they are separate cuts rather than one line.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        // Each initAssetItem call takes the current offset and then moves it on by one. The items
        // therefore get consecutive indices in the order they are built here, and inserting or
        // reordering a template shifts the index of every one after it.
        AssetItem item = initAssetItem("g5_14", WBImageRes.FitType.TITLE, "template/5/icon/g5_14.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        // Each template needs its own layouts list, since the previous one has already been handed
        // to initAssetItem.
        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_1 has a full-width top band, then a middle row and a bottom row, each split at x =
        // 1530 by separate cuts 1 and 2. Its bottom two cells are the same as in g5_14.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(1530, 2040, 1, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 1, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_1", WBImageRes.FitType.TITLE, "template/5/icon/g5_1.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);


        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_2 has a left column 1224 wide (two fifths of 3060) split at y = 1530, beside three
        // rows of 1020 on the right. The right-hand horizontal cuts are numbered 2 and 3, so they
        // stay apart from the left column's cut 1.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1224, 0, 1, 0));
        points.add(initCollagePoint(1224, 1530, 1, 1));
        points.add(initCollagePoint(0, 1530, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530, 0, 1));
        points.add(initCollagePoint(1224, 1530, 1, 1));
        points.add(initCollagePoint(1224, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1224, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(1224, 1020, 1, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1224, 1020, 1, 2));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(3060, 2040, 0, 3));
        points.add(initCollagePoint(1224, 2040, 1, 3));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1224, 2040, 1, 3));
        points.add(initCollagePoint(3060, 2040, 0, 3));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1224, 3060, 1, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_2", WBImageRes.FitType.TITLE, "template/5/icon/g5_2.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);


        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_n_0 has four quadrant cells, each with its own mask image, plus a fifth masked cell
        // laid over the middle. The cells are listed top-left, bottom-left, top-right,
        // bottom-right. The mask file numbers do not follow that order (img1, img4, img2, img3),
        // so a cell must keep its own mask path if the blocks are moved.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(0, 1530));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding, "template/5/mask/g_5_h/img1.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding, "template/5/mask/g_5_h/img4.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(1530, 1530));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding, "template/5/mask/g_5_h/img2.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding, "template/5/mask/g_5_h/img3.png", mContext));

        points = new ArrayList<>();
        // This centre cell overlaps all four quadrants instead of sharing their edges. It is
        // centred on 1530, since (622 + 2437) / 2 = 1529.5 and (764 + 2295) / 2 = 1529.5, and it
        // is 1815 wide by 1531 high.
        points.add(initCollagePoint(622, 764));
        points.add(initCollagePoint(2437, 764));
        points.add(initCollagePoint(2437, 2295));
        points.add(initCollagePoint(622, 2295));
        CollageLayout cl = new CollageLayout(points, 10, mWorkSize, padding, "template/5/mask/g_5_h/img5.png", mContext);
        cl.setMovable(false);
        layouts.add(cl);


        item = initAssetItem("g5_n_0", WBImageRes.FitType.TITLE, "template/5/icon/g5_n_0.png", layouts, group0, offset++, 0);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_n_3 has four trapezoids, one per side of the square, whose inner edges meet near 935
        // and 2123. A pinned square centre cell from 689 to 2372 overlaps those inner edges. The
        // side cells are listed top, right, bottom, left with masks 1, 2, 4 and 5, and mask 3
        // belongs to the centre cell.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(2123, 935));
        points.add(initCollagePoint(934, 935));
        layouts.add(new CollageLayout(points, 0, mWorkSize, mWorkSize, "template/5/mask/g5_n_3/1.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2123, 2124));
        points.add(initCollagePoint(2122, 934));
        layouts.add(new CollageLayout(points, 0, mWorkSize, mWorkSize, "template/5/mask/g5_n_3/2.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(934, 2123));
        points.add(initCollagePoint(2125, 2123));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 0, mWorkSize, mWorkSize, "template/5/mask/g5_n_3/4.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(937, 935));
        points.add(initCollagePoint(937, 2123));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 0, mWorkSize, mWorkSize, "template/5/mask/g5_n_3/5.png", mContext));

        points = new ArrayList<>();
        // (689 + 2372) / 2 = 1530.5, so this centre square of side 1683 sits on the middle of the
        // canvas.
        points.add(initCollagePoint(689, 689));
        points.add(initCollagePoint(2372, 689));
        points.add(initCollagePoint(2372, 2372));
        points.add(initCollagePoint(689, 2372));
        cl = new CollageLayout(points, 0, mWorkSize, mWorkSize, "template/5/mask/g5_n_3/3.png", mContext);
        cl.setMovable(false);
        layouts.add(cl);


        item = initAssetItem("g5_n_3", WBImageRes.FitType.TITLE, "template/5/icon/g5_n_3.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_n_1 has four quadrants masked img2 to img5 in the order top-left, bottom-left,
        // top-right, bottom-right. It also has a pinned centre cell from 838 to 2222 (side 1384,
        // centred on 1530). The centre mask comes from template/mask rather than template/5/mask.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(0, 1530));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding, "template/5/mask/g_5x/img2.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding, "template/5/mask/g_5x/img3.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(1530, 1530));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding, "template/5/mask/g_5x/img4.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding, "template/5/mask/g_5x/img5.png", mContext));

        points = new ArrayList<>();
        points.add(initCollagePoint(838, 838));
        points.add(initCollagePoint(2222, 838));
        points.add(initCollagePoint(2222, 2222));
        points.add(initCollagePoint(838, 2222));
        cl = new CollageLayout(points, 10, mWorkSize, padding, "template/mask/mask_circle.png", mContext);
        cl.setMovable(false);
        layouts.add(cl);


        item = initAssetItem("g5_n_1", WBImageRes.FitType.TITLE, "template/5/icon/g5_n_1.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_n_2 alone uses initCollagePoint1024, whose numbers span 0 to 1024 for the full square
        // instead of 0 to 3060. A point copied from another template must be rescaled, for example
        // 1530 of 3060 becomes 512 of 1024. Four untagged trapezoids frame a centre square from
        // 256 to 768, a quarter in from each side.
        points.add(initCollagePoint1024(0, 0));
        points.add(initCollagePoint1024(1024, 0));
        points.add(initCollagePoint1024(768, 256));
        points.add(initCollagePoint1024(256, 256));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(0, 0));
        points.add(initCollagePoint1024(256, 256));
        points.add(initCollagePoint1024(256, 768));
        points.add(initCollagePoint1024(0, 1024));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(1024, 0));
        points.add(initCollagePoint1024(1024, 1024));
        points.add(initCollagePoint1024(768, 768));
        points.add(initCollagePoint1024(768, 256));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(256, 768));
        points.add(initCollagePoint1024(768, 768));
        points.add(initCollagePoint1024(1024, 1024));
        points.add(initCollagePoint1024(0, 1024));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(256, 256));
        points.add(initCollagePoint1024(768, 256));
        points.add(initCollagePoint1024(768, 768));
        points.add(initCollagePoint1024(256, 768));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_n_2", WBImageRes.FitType.TITLE, "template/5/icon/g5_n_2.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);


        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_10 has three columns of 1020. The middle and right columns are each split at y =
        // 1530, but by separate cuts (second numbers 1 and 2), so the two splits are independent
        // lines at the same height.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(2040, 1530, 2, 1));
        points.add(initCollagePoint(1020, 1530, 1, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1530, 1, 1));
        points.add(initCollagePoint(2040, 1530, 2, 1));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(2040, 1530, 2, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1530, 2, 2));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));
        item = initAssetItem("g5_10", WBImageRes.FitType.TITLE, "template/5/icon/g5_10.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);


        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_16 has three rows of 1020. The top and middle rows are each split at x = 1530 by
        // separate cuts 1 and 2, and the bottom row is whole.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 1, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(1530, 1020, 2, 1));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1020, 2, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1530, 2040, 2, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));
        item = initAssetItem("g5_16", WBImageRes.FitType.TITLE, "template/5/icon/g5_16.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_5 has a 2040 square at top-left with a 1020-wide strip beside it, over a bottom row
        // of three 1020 cells cut at x = 1020 and 2040 (cuts 2 and 3). The point (2040, 2040) has
        // pair (1, 1) in the upper cells but (3, 1) in the lower ones, because it lies on a
        // different vertical cut in each row.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(2040, 2040, 3, 1));
        points.add(initCollagePoint(2040, 3060, 3, 0));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040, 3, 1));
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060, 3, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_5", WBImageRes.FitType.TITLE, "template/5/icon/g5_5.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_6 has a left cell 2040 wide at full height. Its right column has four rows, each 3060
        // / 4 = 765 high, cut at 765, 1530 and 2295 (horizontal cuts 1 to 3).
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 765, 0, 1));
        points.add(initCollagePoint(2040, 765, 1, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 765, 1, 1));
        points.add(initCollagePoint(3060, 765, 0, 1));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(2040, 1530, 1, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1530, 1, 2));
        points.add(initCollagePoint(3060, 1530, 0, 2));
        points.add(initCollagePoint(3060, 2295, 0, 3));
        points.add(initCollagePoint(2040, 2295, 1, 3));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2295, 1, 3));
        points.add(initCollagePoint(3060, 2295, 0, 3));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060, 1, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_6", WBImageRes.FitType.TITLE, "template/5/icon/g5_6.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);


        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_3 has a top row cut at x = 1020, a full-width middle band, and a bottom row cut at x
        // = 2040. The two vertical cuts are numbered 1 and 2.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_3", WBImageRes.FitType.TITLE, "template/5/icon/g5_3.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_7 has a 2040 square at top-left. The strip to its right is split at y = 1020
        // (horizontal cut 2), and the bottom row is split at x = 1020 (vertical cut 2). Here cut 1
        // is the horizontal line at y = 2040, so the second number does not rise with y.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(2040, 1020, 1, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1020, 1, 2));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(2040, 2040, 1, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 2040, 2, 1));
        points.add(initCollagePoint(3060, 2040, 0, 1));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1020, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_7", WBImageRes.FitType.TITLE, "template/5/icon/g5_7.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);


        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_8 has a full-width top band, a middle row cut at x = 1020, and a bottom row cut at x
        // = 2040.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(1020, 2040, 1, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1020, 1, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(1020, 2040, 1, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040, 2, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_8", WBImageRes.FitType.TITLE, "template/5/icon/g5_8.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_15 has a left column 1020 wide cut at y = 2040. On the right, a top row cut at x =
        // 2040 sits above one 2040 square. The right-hand line at y = 1020 is cut 2, separate from
        // the left column's cut 1.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(1020, 2040, 1, 1));
        points.add(initCollagePoint(0, 2040, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 1));
        points.add(initCollagePoint(1020, 2040, 1, 1));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0, 1, 0));
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(2040, 1020, 2, 2));
        points.add(initCollagePoint(1020, 1020, 1, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0, 2, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(2040, 1020, 2, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1020, 1, 2));
        points.add(initCollagePoint(3060, 1020, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1020, 3060, 1, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_15", WBImageRes.FitType.TITLE, "template/5/icon/g5_15.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_25 is an uneven grid. The top row is cut at x = 1105 and ends at y = 1167. Below it,
        // a left cell 1891 wide stands beside two cells split at y = 2113.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1105, 0, 1, 0));
        points.add(initCollagePoint(1105, 1167, 1, 1));
        points.add(initCollagePoint(0, 1167, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1105, 0, 1, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1167, 0, 1));
        points.add(initCollagePoint(1105, 1167, 1, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1167, 0, 1));
        points.add(initCollagePoint(1891, 1167, 2, 1));
        points.add(initCollagePoint(1891, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060, 0, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1891, 1167, 2, 1));
        points.add(initCollagePoint(3060, 1167, 0, 1));
        points.add(initCollagePoint(3060, 2113, 0, 2));
        points.add(initCollagePoint(1891, 2113, 2, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1891, 2113, 2, 2));
        points.add(initCollagePoint(3060, 2113, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1891, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_25", WBImageRes.FitType.TITLE, "template/5/icon/g5_25.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_17 has a top band to y = 936, a bottom band from y = 2081, and a middle row of three
        // cells between them. That row is cut at x = 1022 and 2055, giving widths 1022, 1033 and
        // 1005.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 936, 0, 1));
        points.add(initCollagePoint(0, 936, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 936, 0, 1));
        points.add(initCollagePoint(1022, 936, 1, 1));
        points.add(initCollagePoint(1022, 2081, 1, 2));
        points.add(initCollagePoint(0, 2081, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1022, 936, 1, 1));
        points.add(initCollagePoint(2055, 936, 2, 1));
        points.add(initCollagePoint(2055, 2081, 2, 2));
        points.add(initCollagePoint(1022, 2081, 1, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2055, 936, 2, 1));
        points.add(initCollagePoint(3060, 936, 0, 1));
        points.add(initCollagePoint(3060, 2081, 0, 2));
        points.add(initCollagePoint(2055, 2081, 2, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2081, 0, 2));
        points.add(initCollagePoint(3060, 2081, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060, 0, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_17", WBImageRes.FitType.TITLE, "template/5/icon/g5_17.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_18 cuts its top and bottom rows with slanted lines, from (1970, 0) to (1689, 1020)
        // and from (1346, 2040) to (1053, 3060). The cells on either side of a slanted cut must
        // list the same two end points with the same pair, or a gap or overlap opens between them.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1970, 0, 1, 0));
        points.add(initCollagePoint(1689, 1020, 1, 1));
        points.add(initCollagePoint(0, 1020, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1970, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(1689, 1020, 1, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020, 0, 1));
        points.add(initCollagePoint(3060, 1020, 0, 1));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(0, 2040, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040, 0, 2));
        points.add(initCollagePoint(1346, 2040, 2, 2));
        points.add(initCollagePoint(1053, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1346, 2040, 2, 2));
        points.add(initCollagePoint(3060, 2040, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1053, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_18", WBImageRes.FitType.TITLE, "template/5/icon/g5_18.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_19 has two sloping horizontal cuts, from (0, 1169) to (3060, 870) and from (0, 1932)
        // to (3060, 2230). The middle cells' corners at x = 986 and 1998 lie on those lines to
        // within a couple of units, for example 1169 − 299 × 986 / 3060 ≈ 1073. Moving an end
        // point means recomputing them. Only the sloped cuts carry a number here, and the vertical
        // cuts at 986 and 1998 use 0.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 870, 0, 1));
        points.add(initCollagePoint(0, 1169, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1169, 0, 1));
        points.add(initCollagePoint(986, 1073, 0, 1));
        points.add(initCollagePoint(986, 2028, 0, 2));
        points.add(initCollagePoint(0, 1932, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(986, 1073, 0, 1));
        points.add(initCollagePoint(1998, 975, 0, 1));
        points.add(initCollagePoint(1998, 2126, 0, 2));
        points.add(initCollagePoint(986, 2028, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1998, 975, 0, 1));
        points.add(initCollagePoint(3060, 870, 0, 1));
        points.add(initCollagePoint(3060, 2230, 0, 2));
        points.add(initCollagePoint(1998, 2126, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1932, 0, 2));
        points.add(initCollagePoint(3060, 2230, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060, 0, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_19", WBImageRes.FitType.TITLE, "template/5/icon/g5_19.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_20 uses the same sloped scheme as g5_19, with cuts from (0, 829) to (3060, 1126) and
        // from (0, 2188) to (3060, 1889). The middle corners at x = 1058 and 2070 are set on those
        // cuts, for example 2188 − 299 × 1058 / 3060 ≈ 2084.6, written as 2084.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1126, 0, 1));
        points.add(initCollagePoint(0, 829, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 829, 0, 1));
        points.add(initCollagePoint(1058, 933, 0, 1));
        points.add(initCollagePoint(1058, 2084, 0, 2));
        points.add(initCollagePoint(0, 2188, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1058, 933, 0, 1));
        points.add(initCollagePoint(2070, 1031, 0, 1));
        points.add(initCollagePoint(2070, 1986, 0, 2));
        points.add(initCollagePoint(1058, 2084, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2070, 1031, 0, 1));
        points.add(initCollagePoint(3060, 1126, 0, 1));
        points.add(initCollagePoint(3060, 1889, 0, 2));
        points.add(initCollagePoint(2070, 1986, 0, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2188, 0, 2));
        points.add(initCollagePoint(3060, 1889, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060, 0, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_20", WBImageRes.FitType.TITLE, "template/5/icon/g5_20.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);


        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_21 splits its top row into three with two slanted cuts, (869, 0) to (1060, 1551) and
        // (2184, 0) to (1992, 1551). A third slanted cut, (1593, 1551) to (1324, 3060), splits the
        // bottom row. The line at y = 1551 is horizontal cut 1.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(869, 0, 1, 0));
        points.add(initCollagePoint(1060, 1551, 1, 1));
        points.add(initCollagePoint(0, 1551, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(869, 0, 1, 0));
        points.add(initCollagePoint(2184, 0, 2, 0));
        points.add(initCollagePoint(1992, 1551, 2, 1));
        points.add(initCollagePoint(1060, 1551, 1, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2184, 0, 2, 0));
        points.add(initCollagePoint(3060, 0, 0, 0));
        points.add(initCollagePoint(3060, 1551, 0, 1));
        points.add(initCollagePoint(1992, 1551, 2, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1551, 0, 1));
        points.add(initCollagePoint(1593, 1551, 3, 1));
        points.add(initCollagePoint(1324, 3060, 3, 0));
        points.add(initCollagePoint(0, 3060, 0, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1593, 1551, 3, 1));
        points.add(initCollagePoint(3060, 1551, 0, 1));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1324, 3060, 3, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_21", WBImageRes.FitType.TITLE, "template/5/icon/g5_21.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_22 has four untagged cells wrapped around a diamond whose corners sit at 694, 1530
        // and 2365 on each axis. The cutting edges run at 45 degrees; for example, from (2224, 0)
        // to (694, 1530) both coordinates change by 1530. Each end point is shared with the
        // neighbouring cell and must change there as well.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2224, 0));
        points.add(initCollagePoint(694, 1530));
        points.add(initCollagePoint(0, 835));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2224, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 2224));
        points.add(initCollagePoint(1530, 694));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 694));
        points.add(initCollagePoint(2365, 1530));
        points.add(initCollagePoint(1530, 2365));
        points.add(initCollagePoint(694, 1530));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2365, 1530));
        points.add(initCollagePoint(3060, 2224));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(834, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 835));
        points.add(initCollagePoint(1530, 2365));
        points.add(initCollagePoint(834, 3060));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_22", WBImageRes.FitType.TITLE, "template/5/icon/g5_22.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // g5_23 is a pinwheel of four arms about 965 deep around a centre square from 965 to 2094
        // (side 1129), since 965 + 1129 + 966 = 3060.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(965, 0, 1, 0));
        points.add(initCollagePoint(965, 2094, 1, 1));
        points.add(initCollagePoint(0, 2094, 0, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(965, 0, 1, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 965, 0, 2));
        points.add(initCollagePoint(965, 965, 1, 2));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(965, 965, 1, 2));
        points.add(initCollagePoint(2094, 965, 2, 2));
        points.add(initCollagePoint(2094, 2094, 2, 1));
        points.add(initCollagePoint(965, 2094, 1, 1));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(2094, 965, 2, 2));
        points.add(initCollagePoint(3060, 965, 0, 2));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2094, 3060, 2, 0));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2094, 0, 1));
        points.add(initCollagePoint(2094, 2094, 2, 1));
        points.add(initCollagePoint(2094, 3060, 2, 0));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_23", WBImageRes.FitType.TITLE, "template/5/icon/g5_23.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        layouts = new ArrayList<>();
        points = new ArrayList<>();
        // In g5_24 cells have three points as well as four. Four corner triangles surround a
        // diamond through the edge midpoints (1530, 0), (3060, 1530), (1530, 3060) and (0, 1530),
        // and no cell in this template is tagged.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(0, 1530));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1530));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 1530));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 3060));
        layouts.add(new CollageLayout(points, 10, mWorkSize, padding));

        item = initAssetItem("g5_24", WBImageRes.FitType.TITLE, "template/5/icon/g5_24.png", layouts, group0, offset++, mWorkSize);
        templateItems.add(item);

        // This is the index after the last template built. With 24 templates, a call starting at
        // offset 10 gives items 10 to 33 and returns 34.
        return offset;
    }
}
