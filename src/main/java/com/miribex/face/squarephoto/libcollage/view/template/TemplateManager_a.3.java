package com.miribex.face.squarephoto.libcollage.view.template;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes;

import templateres.AssetItem;
import templatelayout.CollageLayout;

/**
 * 管理模板
 */
public class TemplateManager_a {

    /**
     * Appends eleven nine-cell templates to itemlist and returns the last index given out. Indices
     * start at n and rise by one per template, except g9_10, which reuses the index before it.
     * With n = 0, indices 0 to 9 go to eleven items and 9 is returned, so the next free index is
     * the return value plus one. itemlist must be non-null and accept add; templates are added one
     * at a time, so a failure partway leaves the earlier ones in the list.
     */
    public int with9ImageTpl(List<AssetItem> itemlist, Context context, int num, int num2, int m, int n) {
        List<CollageLayout> list;
        List<LibCollagePoint> p;

        // idx always holds the next index to hand out. Each initAssetItem call either uses idx++
        // (use the value, then advance) or idx - 1 (repeat the previous value).
        int idx = n;

        {
            // g9_1 is a plain 3 x 3 grid on a 3060 x 3060 square. Each cell is 1020 on a side, and
            // cells are added row by row from the top-left.
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // Every cell lists its corners as top-left, top-right, bottom-right, bottom-left, with
            // y growing downward. The 1024-based templates below keep the same order, so new cells
            // should follow it too.
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(1020, 1020));
            p.add(initCollagePoint(0, 1020));
            // All cells in this method pass the same 10, num2 and num, so templates differ only in
            // their corner points. A fresh p list is made for each cell rather than cleared, so no
            // two layouts share one list object.
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(2040, 1020));
            p.add(initCollagePoint(1020, 1020));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 1020));
            p.add(initCollagePoint(2040, 1020));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 1020));
            p.add(initCollagePoint(1020, 1020));
            p.add(initCollagePoint(1020, 2040));
            p.add(initCollagePoint(0, 2040));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 1020));
            p.add(initCollagePoint(2040, 1020));
            p.add(initCollagePoint(2040, 2040));
            p.add(initCollagePoint(1020, 2040));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 1020));
            p.add(initCollagePoint(3060, 1020));
            p.add(initCollagePoint(3060, 2040));
            p.add(initCollagePoint(2040, 2040));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2040));
            p.add(initCollagePoint(1020, 2040));
            p.add(initCollagePoint(1020, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 2040));
            p.add(initCollagePoint(2040, 2040));
            p.add(initCollagePoint(2040, 3060));
            p.add(initCollagePoint(1020, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 2040));
            p.add(initCollagePoint(3060, 2040));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2040, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            // idx++ hands this template the current index and then advances. Moving or reordering
            // blocks changes which icon gets which index.
            AssetItem xmb_item = initAssetItem("g9_1", WBImageRes.FitType.TITLE, "template/9/icon/g9_1.png", list, m, idx++, num2);
            itemlist.add(xmb_item);
        }
        {
            // g9_n_1 is a 3 x 3 grid with slanted dividers, written in 1024-based units and scaled
            // up by initCollagePoint1024. Neighbouring cells repeat the same corner values where
            // they meet, such as (330, 358) here, so they share an edge.
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            // In 1024 units, 1024 maps to 3060 and 290 maps to 867 (290 x 2.98828125 = 866.6,
            // rounded up).
            p.add(initCollagePoint1024(0, 0));
            p.add(initCollagePoint1024(290, 0));
            p.add(initCollagePoint1024(330, 358));
            p.add(initCollagePoint1024(0, 390));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(290, 0));
            p.add(initCollagePoint1024(620, 0));
            p.add(initCollagePoint1024(660, 322));
            p.add(initCollagePoint1024(330, 358));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(616, 0));
            p.add(initCollagePoint1024(1024, 0));
            p.add(initCollagePoint1024(1024, 288));
            p.add(initCollagePoint1024(656, 324));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 388));
            p.add(initCollagePoint1024(330, 356));
            p.add(initCollagePoint1024(370, 678));
            p.add(initCollagePoint1024(0, 714));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(330, 356));
            p.add(initCollagePoint1024(660, 322));
            p.add(initCollagePoint1024(696, 646));
            p.add(initCollagePoint1024(370, 682));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(658, 322));
            p.add(initCollagePoint1024(1024, 288));
            p.add(initCollagePoint1024(1024, 618));
            p.add(initCollagePoint1024(694, 648));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 710));
            p.add(initCollagePoint1024(370, 676));
            p.add(initCollagePoint1024(412, 1024));
            p.add(initCollagePoint1024(0, 1024));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(370, 678));
            p.add(initCollagePoint1024(696, 646));
            p.add(initCollagePoint1024(742, 1024));
            p.add(initCollagePoint1024(412, 1024));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(696, 646));
            p.add(initCollagePoint1024(1027, 616));
            p.add(initCollagePoint1024(1027, 1024));
            p.add(initCollagePoint1024(742, 1024));
            list.add(new CollageLayout(p, 10, num2, num));

            AssetItem xmb_item = initAssetItem("g9_n_1", WBImageRes.FitType.TITLE, "template/9/icon/g9_n_1.png", list, m, idx++, num2);
            itemlist.add(xmb_item);
        }
        {
            // g9_n_2 slants its dividers the other way from g9_n_1. The rows meet the left edge at
            // 286 and 616 and the right edge at 382 and 710, in 1024 units.
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 0));
            p.add(initCollagePoint1024(408, 0));
            p.add(initCollagePoint1024(372, 320));
            p.add(initCollagePoint1024(0, 286));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(408, 0));
            p.add(initCollagePoint1024(736, 0));
            p.add(initCollagePoint1024(696, 352));
            p.add(initCollagePoint1024(372, 320));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(736, 0));
            p.add(initCollagePoint1024(1024, 0));
            p.add(initCollagePoint1024(1024, 382));
            p.add(initCollagePoint1024(696, 352));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 286));
            p.add(initCollagePoint1024(372, 320));
            p.add(initCollagePoint1024(330, 644));
            p.add(initCollagePoint1024(0, 616));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(372, 320));
            p.add(initCollagePoint1024(696, 352));
            p.add(initCollagePoint1024(656, 678));
            p.add(initCollagePoint1024(330, 644));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(696, 352));
            p.add(initCollagePoint1024(1024, 382));
            p.add(initCollagePoint1024(1024, 710));
            p.add(initCollagePoint1024(656, 678));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 616));
            p.add(initCollagePoint1024(330, 644));
            p.add(initCollagePoint1024(290, 1024));
            p.add(initCollagePoint1024(0, 1024));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(330, 644));
            p.add(initCollagePoint1024(656, 678));
            p.add(initCollagePoint1024(622, 1024));
            p.add(initCollagePoint1024(290, 1024));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(656, 678));
            p.add(initCollagePoint1024(1024, 710));
            p.add(initCollagePoint1024(1024, 1024));
            p.add(initCollagePoint1024(622, 1024));
            list.add(new CollageLayout(p, 10, num2, num));

            AssetItem xmb_item = initAssetItem("g9_n_2", WBImageRes.FitType.TITLE, "template/9/icon/g9_n_2.png", list, m, idx++, num2);
            itemlist.add(xmb_item);
        }
        {
            // g9_n_3 has a centre square from 298 to 722 in 1024 units, surrounded by eight
            // four-sided cells. Corner cells reach the outer edge at 259 and 762.
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 0));
            p.add(initCollagePoint1024(259, 0));
            p.add(initCollagePoint1024(298, 296));
            p.add(initCollagePoint1024(0, 259));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(259, 0));
            p.add(initCollagePoint1024(762, 0));
            p.add(initCollagePoint1024(720, 298));
            p.add(initCollagePoint1024(296, 298));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(758, 0));
            p.add(initCollagePoint1024(1024, 0));
            p.add(initCollagePoint1024(1024, 259));
            p.add(initCollagePoint1024(722, 296));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(722, 298));
            p.add(initCollagePoint1024(1024, 259));
            p.add(initCollagePoint1024(1024, 762));
            p.add(initCollagePoint1024(722, 722));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(298, 298));
            p.add(initCollagePoint1024(722, 298));
            p.add(initCollagePoint1024(722, 722));
            p.add(initCollagePoint1024(298, 722));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 259));
            p.add(initCollagePoint1024(298, 298));
            p.add(initCollagePoint1024(298, 722));
            p.add(initCollagePoint1024(0, 762));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(0, 762));
            p.add(initCollagePoint1024(299, 722));
            p.add(initCollagePoint1024(259, 1024));
            p.add(initCollagePoint1024(0, 1024));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(298, 722));
            p.add(initCollagePoint1024(722, 722));
            p.add(initCollagePoint1024(762, 1024));
            p.add(initCollagePoint1024(259, 1024));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint1024(722, 722));
            p.add(initCollagePoint1024(1024, 762));
            p.add(initCollagePoint1024(1024, 1024));
            p.add(initCollagePoint1024(762, 1024));
            list.add(new CollageLayout(p, 10, num2, num));

            AssetItem xmb_item = initAssetItem("g9_n_3", WBImageRes.FitType.TITLE, "template/9/icon/g9_n_3.png", list, m, idx++, num2);
            itemlist.add(xmb_item);
        }
        {
            // g9_2 uses three rows, each 1020 high, holding 3, 2 and 4 cells. The widths are 1020,
            // then 1530 (half of 3060), then 765 (a quarter).
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(1020, 1020));
            p.add(initCollagePoint(0, 1020));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(2040, 1020));
            p.add(initCollagePoint(1020, 1020));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 1020));
            p.add(initCollagePoint(2040, 1020));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 1020));
            p.add(initCollagePoint(1530, 1020));
            p.add(initCollagePoint(1530, 2040));
            p.add(initCollagePoint(0, 2040));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 1020));
            p.add(initCollagePoint(3060, 1020));
            p.add(initCollagePoint(3060, 2040));
            p.add(initCollagePoint(1530, 2040));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2040));
            p.add(initCollagePoint(765, 2040));
            p.add(initCollagePoint(765, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(765, 2040));
            p.add(initCollagePoint(1530, 2040));
            p.add(initCollagePoint(1530, 3060));
            p.add(initCollagePoint(765, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 2040));
            p.add(initCollagePoint(2295, 2040));
            p.add(initCollagePoint(2295, 3060));
            p.add(initCollagePoint(1530, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2295, 2040));
            p.add(initCollagePoint(3060, 2040));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2295, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            AssetItem xmb_item = initAssetItem("g9_2", WBImageRes.FitType.TITLE, "template/9/icon/g9_2.png", list, m, idx++, num2);
            itemlist.add(xmb_item);
        }
        {
            // g9_3 has two 1530-wide cells 765 high on top. Below them is a 2040 x 1530 cell with
            // three 1020 x 510 cells stacked at its right (765 to 1275 to 1785 to 2295). The
            // bottom row holds three 1020-wide cells.
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(1530, 0));
            p.add(initCollagePoint(1530, 765));
            p.add(initCollagePoint(0, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(1530, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 765));
            p.add(initCollagePoint(2040, 765));
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(0, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 765));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(3060, 1275));
            p.add(initCollagePoint(2040, 1275));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 1275));
            p.add(initCollagePoint(3060, 1275));
            p.add(initCollagePoint(3060, 1785));
            p.add(initCollagePoint(2040, 1785));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 1785));
            p.add(initCollagePoint(3060, 1785));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(2040, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2295));
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(1020, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(2040, 3060));
            p.add(initCollagePoint(1020, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2040, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            AssetItem xmb_item = initAssetItem("g9_3", WBImageRes.FitType.TITLE, "template/9/icon/g9_3.png", list, m, idx++, num2);
            itemlist.add(xmb_item);
        }
        {
            // g9_4 has three 765-high cells on top. The 1020-wide left column splits at 1730 and
            // the 2040-wide right column splits at 1430, both ending at 2295. The bottom row is
            // split into two halves.
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(1020, 765));
            p.add(initCollagePoint(0, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(2040, 765));
            p.add(initCollagePoint(1020, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(2040, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 765));
            p.add(initCollagePoint(1020, 765));
            p.add(initCollagePoint(1020, 1730));
            p.add(initCollagePoint(0, 1730));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 1730));
            p.add(initCollagePoint(1020, 1730));
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(0, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 765));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(3060, 1430));
            p.add(initCollagePoint(1020, 1430));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 1430));
            p.add(initCollagePoint(3060, 1430));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(1020, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2295));
            p.add(initCollagePoint(1530, 2295));
            p.add(initCollagePoint(1530, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 2295));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(1530, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            AssetItem xmb_item = initAssetItem("g9_4", WBImageRes.FitType.TITLE, "template/9/icon/g9_4.png", list, m, idx++, num2);
            itemlist.add(xmb_item);
        }
        {
            // g9_5 uses five 612-wide columns (3060 / 5). The first column is one full-height
            // cell, and each of the other four is split at 1530, giving 1 + 4 x 2 = 9 cells.
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(612, 0));
            p.add(initCollagePoint(612, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(612, 0));
            p.add(initCollagePoint(1224, 0));
            p.add(initCollagePoint(1224, 1530));
            p.add(initCollagePoint(612, 1530));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(612, 1530));
            p.add(initCollagePoint(1224, 1530));
            p.add(initCollagePoint(1224, 3060));
            p.add(initCollagePoint(612, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1224, 0));
            p.add(initCollagePoint(1836, 0));
            p.add(initCollagePoint(1836, 1530));
            p.add(initCollagePoint(1224, 1530));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1224, 1530));
            p.add(initCollagePoint(1836, 1530));
            p.add(initCollagePoint(1836, 3060));
            p.add(initCollagePoint(1224, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1836, 0));
            p.add(initCollagePoint(2448, 0));
            p.add(initCollagePoint(2448, 1530));
            p.add(initCollagePoint(1836, 1530));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1836, 1530));
            p.add(initCollagePoint(2448, 1530));
            p.add(initCollagePoint(2448, 3060));
            p.add(initCollagePoint(1836, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2448, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(2448, 1530));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2448, 1530));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2448, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            AssetItem xmb_item = initAssetItem("g9_5", WBImageRes.FitType.TITLE, "template/9/icon/g9_5.png", list, m, idx++, num2);
            itemlist.add(xmb_item);
        }
        {
            // g9_7 has a 2040 x 1530 cell at top-left with a 2 x 2 block of 1020 x 765 cells under
            // it. The 1020-wide right column holds four cells, each 765 high.
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(2040, 1530));
            p.add(initCollagePoint(0, 1530));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 1530));
            p.add(initCollagePoint(1020, 1530));
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(0, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 1530));
            p.add(initCollagePoint(2040, 1530));
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(1020, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2295));
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(1020, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 2295));
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(2040, 3060));
            p.add(initCollagePoint(1020, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(2040, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 765));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(2040, 1530));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 1530));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(2040, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 2295));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2040, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            AssetItem xmb_item = initAssetItem("g9_7", WBImageRes.FitType.TITLE, "template/9/icon/g9_7.png", list, m, idx++, num2);
            itemlist.add(xmb_item);
        }
        {
            // g9_10 is a frame: 765-square corners, 1530-long edge cells and a 1530-square centre
            // spanning 765 to 2295 on both axes.
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(765, 0));
            p.add(initCollagePoint(765, 765));
            p.add(initCollagePoint(0, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(765, 0));
            p.add(initCollagePoint(2295, 0));
            p.add(initCollagePoint(2295, 765));
            p.add(initCollagePoint(765, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2295, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(2295, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 765));
            p.add(initCollagePoint(765, 765));
            p.add(initCollagePoint(765, 2295));
            p.add(initCollagePoint(0, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(765, 765));
            p.add(initCollagePoint(2295, 765));
            p.add(initCollagePoint(2295, 2295));
            p.add(initCollagePoint(765, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2295, 765));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(2295, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2295));
            p.add(initCollagePoint(765, 2295));
            p.add(initCollagePoint(765, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(765, 2295));
            p.add(initCollagePoint(2295, 2295));
            p.add(initCollagePoint(2295, 3060));
            p.add(initCollagePoint(765, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2295, 2295));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(2295, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            // shares its index with g9_7
            AssetItem xmb_item = initAssetItem("g9_10", WBImageRes.FitType.TITLE, "template/9/icon/g9_10.png", list, m, idx - 1, num2);
            itemlist.add(xmb_item);
        }
        {
            // g9_11 has three 1020 x 765 cells on top, followed by three rows of two 1530 x 765
            // halves, for 3 + 6 = 9 cells.
            list = new ArrayList<CollageLayout>();

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 0));
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(1020, 765));
            p.add(initCollagePoint(0, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1020, 0));
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(2040, 765));
            p.add(initCollagePoint(1020, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(2040, 0));
            p.add(initCollagePoint(3060, 0));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(2040, 765));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 765));
            p.add(initCollagePoint(1530, 765));
            p.add(initCollagePoint(1530, 1530));
            p.add(initCollagePoint(0, 1530));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 765));
            p.add(initCollagePoint(3060, 765));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(1530, 1530));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 1530));
            p.add(initCollagePoint(1530, 1530));
            p.add(initCollagePoint(1530, 2295));
            p.add(initCollagePoint(0, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 1530));
            p.add(initCollagePoint(3060, 1530));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(1530, 2295));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(0, 2295));
            p.add(initCollagePoint(1530, 2295));
            p.add(initCollagePoint(1530, 3060));
            p.add(initCollagePoint(0, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            p = new ArrayList<LibCollagePoint>();
            p.add(initCollagePoint(1530, 2295));
            p.add(initCollagePoint(3060, 2295));
            p.add(initCollagePoint(3060, 3060));
            p.add(initCollagePoint(1530, 3060));
            list.add(new CollageLayout(p, 10, num2, num));

            AssetItem xmb_item = initAssetItem("g9_11", WBImageRes.FitType.TITLE, "template/9/icon/g9_11.png", list, m, idx++, num2);
            itemlist.add(xmb_item);
        }

        // idx has already moved past the last index used, so subtracting one gives that last index
        // rather than the next free one.
        return idx - 1;
    }

    /**
     * Builds a point from coordinates already on the 3060 grid. For non-negative whole numbers
     * under 2^24, x * 1f + 0.5f cast to int gives back x unchanged. When isUseDefRegular is false,
     * g is never called, and the point keeps whatever the LibCollagePoint constructor set.
     */
    protected LibCollagePoint initCollagePoint(int x, int y, boolean isUseDefRegular) {
        LibCollagePoint poi = new LibCollagePoint();
        // Casting to int truncates toward zero. So the added 0.5f rounds to the nearest value only
        // when the product is non-negative, which holds for every coordinate in this file.
        Point start = new Point((int) (x * 1f + 0.5f), (int) (y * 1f + 0.5f));
        if (isUseDefRegular) {
            poi.g(1);
        }
        poi.h(start);
        return poi;
    }

    /**
     * Same as initCollagePoint, but the input is in 1024-based units. For example, 512 becomes
     * (int)(1530.0 + 0.5) = 1530, and 358 becomes (int)(1069.8 + 0.5) = 1070. Inputs above 1024
     * land past 3060.
     */
    protected LibCollagePoint initCollagePoint1024(int x, int y, boolean isUseDefRegular) {
        LibCollagePoint poi = new LibCollagePoint();
        // scales a 1024-based coordinate to the 3060 grid
        Point start = new Point((int) (x * 2.98828125f + 0.5f), (int) (y * 2.98828125f + 0.5f));
        if (isUseDefRegular) {
            poi.g(1);
        }
        poi.h(start);
        return poi;
    }

    /**
     * Passes x and y through with no scaling or rounding, unlike the two helpers above. It also
     * hands xref and yref to i and j, and never calls g.
     */
    protected LibCollagePoint initCollagePoint(int x, int y, int xref, int yref) {
        LibCollagePoint poi = new LibCollagePoint();
        Point start = new Point(x, y);
        poi.h(start);
        poi.i(xref);
        poi.j(yref);
        return poi;
    }
}
