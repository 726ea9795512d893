package com.miribex.face.squarephoto.libcollage.view.template;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import org.obvivex.sysresource.resource.WBImageRes;

import asset.AssetItem;
import collage.CollageLayout;

/**
 * 模板管理器
 */
public class CollageTemplateManager {


    /**
     * 填充8图模板
     * @param items 模板列表
     * @param context
     * @param layoutSpace0 布局间隔
     * @param styleGroupId 组id
     * @param defaultStyleGroupID 默认样式分组id
     * @param defStyleId 起始样式id
     * @return 最后一个模板的样式id
     */
    public int with8ImageTpl(List<AssetItem> items, Context context, int layoutSpace0, int styleGroupId, int defaultStyleGroupID, int defStyleId) {
        // Appends ten 8-cell templates to items in a fixed order and never clears it, so items
        // must be a mutable list that may already hold other templates. A null items throws
        // NullPointerException at the first add. Style ids run contiguously from defStyleId to
        // defStyleId + 9. With defStyleId = 100 the templates get 100..109 and 109 is returned, so
        // the caller's next free id is the returned value plus one. A defStyleId within 9 of
        // Integer.MAX_VALUE wraps to negative ids.
        List<CollageLayout> layouts = null;
        // Every cell gets a freshly created point list. Each CollageLayout therefore holds its own
        // points whether or not it copies them. Reusing one list would let later points reach
        // earlier cells if a layout keeps the reference.
        List temps=null;
        {
            // A new layouts list per template block keeps templates from sharing cells. Cells are
            // stored in the order they are added, and that order is each cell's index.
            layouts = new ArrayList<>();

            // g8_13, in the 0..3060 coordinate square used by initCollagePoint, with three columns
            // 1020 wide. The left and right columns hold three 1020x1020 squares each. The middle
            // column holds two 1020x1530 halves (3060 / 2 = 1530). Cells are listed column by
            // column, top to bottom. Each cell gives its corners as (minX,minY), (maxX,minY),
            // (maxX,maxY), (minX,maxY), and new cells should keep that order.
            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(1020, 1020));
            temps.add(initCollagePoint(0, 1020));
            // Every cell in every template passes the same 10, styleGroupId and layoutSpace0.
            // Spacing is therefore set once through layoutSpace0, not per cell.
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(0, 1020));
            temps.add(initCollagePoint(1020, 1020));
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(0, 2040));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(0, 2040));
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(1020, 3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            // Middle column, split at y = 1530.
            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(1020, 1530));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 1530));
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            // Right column, same 1020 steps as the left column.
            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(2040, 1020));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 1020));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(3060, 2040));
            temps.add(initCollagePoint(2040, 2040));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(3060, 2040));
            temps.add(initCollagePoint(3060, 3060));
            temps.add(initCollagePoint(2040, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            // The icon path is always template/8/icon/ plus the template name. This first template
            // takes defStyleId itself (offset 0).
            items.add(initAssetItem("g8_13", WBImageRes.FitType.TITLE,"template/8/icon/g8_13.png",layouts, defaultStyleGroupID, defStyleId, styleGroupId));
        }

        {
           // g8_n_1 uses initCollagePoint1024, so its corners lie on a 0..1024 square, not
           // 0..3060. Two columns are divided by a slanted seam that runs from (370,0) through
           // (430,290), (484,556) and (540,823) to (582,1024). The row breaks sit at about 323,
           // 522 and 854 on the left edge and at 257, 602 and 786 on the right edge. Cells are
           // quadrilaterals, not rectangles. Neighbouring cells repeat a shared seam corner, so
           // moving one seam point means editing every cell that lists it.
           layouts = new ArrayList<>();

            // Cells alternate left then right, row by row from the top.
            temps = new ArrayList<>();//1
            temps.add(initCollagePoint1024(0, 0));
            temps.add(initCollagePoint1024(370,0));
            temps.add(initCollagePoint1024(430,290));
            temps.add(initCollagePoint1024(0,323));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint1024(370,0));
            temps.add(initCollagePoint1024(1024,0));
            temps.add(initCollagePoint1024(1024,257));
            temps.add(initCollagePoint1024(430,290));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint1024(0, 322));
            temps.add(initCollagePoint1024(430,289));
            temps.add(initCollagePoint1024(484,556));
            temps.add(initCollagePoint1024(0,522));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//4
            temps.add(initCollagePoint1024(430,289));
            temps.add(initCollagePoint1024(1024,256));
            temps.add(initCollagePoint1024(1024,602));
            temps.add(initCollagePoint1024(484,556));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//5
            temps.add(initCollagePoint1024(0,522));
            temps.add(initCollagePoint1024(484,556));
            temps.add(initCollagePoint1024(540,823));
            temps.add(initCollagePoint1024(0,854));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//6
            temps.add(initCollagePoint1024(484,556));
            temps.add(initCollagePoint1024(1024,602));
            temps.add(initCollagePoint1024(1024,786));
            temps.add(initCollagePoint1024(540,823));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//7
            temps.add(initCollagePoint1024(0,850));
            temps.add(initCollagePoint1024(540,822));
            temps.add(initCollagePoint1024(582,1024));
            temps.add(initCollagePoint1024(0,1024));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//8
            temps.add(initCollagePoint1024(540,823));
            temps.add(initCollagePoint1024(1024,786));
            temps.add(initCollagePoint1024(1024,1024));
            temps.add(initCollagePoint1024(582,1024));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));


            // Offset +1.
            items.add(initAssetItem("g8_n_1", WBImageRes.FitType.TITLE,"template/8/icon/g8_n_1.png",layouts, defaultStyleGroupID, defStyleId + 1, styleGroupId));
        }


        {
            // g8_n_2, also on the 0..1024 square. Its seam leans the other way from g8_n_1:
            // (656,0), (598,288), (540,558), (488,816), (448,1024). Cells again alternate left
            // then right, row by row. Shared corners are repeated in each neighbouring cell and
            // must be edited together.
            layouts = new ArrayList<>();

            temps = new ArrayList<>();//1
            temps.add(initCollagePoint1024(0, 0));
            temps.add(initCollagePoint1024(656,0));
            temps.add(initCollagePoint1024(598,288));
            temps.add(initCollagePoint1024(0,256));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint1024(656,0));
            temps.add(initCollagePoint1024(1024,0));
            temps.add(initCollagePoint1024(1024,316));
            temps.add(initCollagePoint1024(598,288));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint1024(0, 252));
            temps.add(initCollagePoint1024(598,284));
            temps.add(initCollagePoint1024(540,554));
            temps.add(initCollagePoint1024(0,600));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//4
            temps.add(initCollagePoint1024(598,288));
            temps.add(initCollagePoint1024(1024,316));
            temps.add(initCollagePoint1024(1024,516));
            temps.add(initCollagePoint1024(540,558));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//5
            temps.add(initCollagePoint1024(0,604));
            temps.add(initCollagePoint1024(540,558));
            temps.add(initCollagePoint1024(488,816));
            temps.add(initCollagePoint1024(0,786));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//6
            temps.add(initCollagePoint1024(540,558));
            temps.add(initCollagePoint1024(1024,516));
            temps.add(initCollagePoint1024(1024,848));
            temps.add(initCollagePoint1024(488,816));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//7
            temps.add(initCollagePoint1024(0,786));
            temps.add(initCollagePoint1024(488,816));
            temps.add(initCollagePoint1024(448,1024));
            temps.add(initCollagePoint1024(0,1024));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//8
            temps.add(initCollagePoint1024(488,818));
            temps.add(initCollagePoint1024(1024,850));
            temps.add(initCollagePoint1024(1024,1026));
            temps.add(initCollagePoint1024(448,1026));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            // Offset +2.
            items.add(initAssetItem("g8_n_2", WBImageRes.FitType.TITLE,"template/8/icon/g8_n_2.png",layouts, defaultStyleGroupID, defStyleId + 2, styleGroupId));
        }


        {
            // g8_1: a left block 2040 wide and a right column 1020 wide. The left block has two
            // full-width rows, y 0..1142 and 1142..2295, which are 1142 and 1153 high. Below them,
            // the 2295..3060 band splits at x = 1020 into two 1020x765 cells.
            layouts = new ArrayList<>();


            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(2040, 1142));
            temps.add(initCollagePoint(0, 1142));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(0, 1142));
            temps.add(initCollagePoint(2040, 1142));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(0, 2295));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(0, 2295));
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(1020, 3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//4
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));


            // Right column: four 1020x765 cells at y 0, 765, 1530, 2295 (3060 / 4 = 765).
            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(2040,  765));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 765));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(2040, 1530));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040,1530));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(2040, 2295));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040,2295));
            temps.add(initCollagePoint(3060,2295));
            temps.add(initCollagePoint(3060,3060));
            temps.add(initCollagePoint(2040,3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            // Offset +3.
            items.add(initAssetItem("g8_1", WBImageRes.FitType.TITLE,"template/8/icon/g8_1.png",layouts, defaultStyleGroupID, defStyleId + 3, styleGroupId));
        }

        {
            // g8_2: two columns 1530 wide, each with four rows 765 high. Cells 1..4 are the left
            // column top to bottom, and the last four are the right column.
            layouts = new ArrayList<>();


            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0,0));
            temps.add(initCollagePoint(1530, 0));
            temps.add(initCollagePoint(1530, 765));
            temps.add(initCollagePoint(0, 765));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(0, 765));
            temps.add(initCollagePoint(1530, 765));
            temps.add(initCollagePoint(1530, 1530));
            temps.add(initCollagePoint(0, 1530));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(0, 1530));
            temps.add(initCollagePoint(1530, 1530));
            temps.add(initCollagePoint(1530, 2295));
            temps.add(initCollagePoint(0, 2295));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//4
            temps.add(initCollagePoint(0, 2295));
            temps.add(initCollagePoint(1530, 2295));
            temps.add(initCollagePoint(1530, 3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));


            temps = new ArrayList<>();
            temps.add(initCollagePoint(1530,0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(1530,  765));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1530, 765));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(1530, 1530));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1530,1530));
            temps.add(initCollagePoint(3060,1530));
            temps.add(initCollagePoint(3060,2295));
            temps.add(initCollagePoint(1530,2295));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1530,2295));
            temps.add(initCollagePoint(3060,2295));
            temps.add(initCollagePoint(3060,3060));
            temps.add(initCollagePoint(1530,3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            // Offset +4.
            items.add(initAssetItem("g8_2", WBImageRes.FitType.TITLE,"template/8/icon/g8_2.png",layouts, defaultStyleGroupID, defStyleId + 4, styleGroupId));
        }



        {
            // g8_3: one large 2040x1530 cell at the top left. Below it is a 2x2 grid of 1020x765
            // cells. The right column is 1020x1530 on top, then two 1020x765 cells.
            layouts = new ArrayList<>();

            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(0, 1530));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 1530));
            temps.add(initCollagePoint(1020, 1530));
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(0, 2295));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 1530));
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(1020, 2295));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 2295));
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(1020,3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(2040,  1530));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(2040, 2295));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(3060, 3060));
            temps.add(initCollagePoint(2040, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            // Offset +5.
            items.add(initAssetItem("g8_3", WBImageRes.FitType.TITLE,"template/8/icon/g8_3.png",layouts, defaultStyleGroupID, defStyleId + 5, styleGroupId));
        }

        {
            // g8_6: a 3x3 grid of 1020 squares, except that the middle row's left two squares
            // merge into one 2040x1020 cell. Cells go row by row, so index 3 (cell 4) is the wide
            // one.
            layouts = new ArrayList<>();
            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(1020,1020 ));
            temps.add(initCollagePoint(0, 1020));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(1020,0));
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(2040, 1020));
            temps.add(initCollagePoint(1020, 1020));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(2040, 1020));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//4
            temps.add(initCollagePoint(0, 1020));
            temps.add(initCollagePoint(2040, 1020));
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(0, 2040));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));


            temps = new ArrayList<>();//5
            temps.add(initCollagePoint(2040, 1020));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(3060, 2040));
            temps.add(initCollagePoint(2040,  2040));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//6
            temps.add(initCollagePoint(0,2040));
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(1020, 3060));
            temps.add(initCollagePoint(0,  3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//7
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//8
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(3060,2040));
            temps.add(initCollagePoint(3060,3060));
            temps.add(initCollagePoint(2040,3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            // Offset +6.
            items.add(initAssetItem("g8_6", WBImageRes.FitType.TITLE,"template/8/icon/g8_6.png",layouts, defaultStyleGroupID, defStyleId + 6, styleGroupId));
        }


       {
            // g8_12: the same top and bottom rows as g8_6. The middle row instead splits at x =
            // 1530 into two 1530x1020 halves.
            layouts = new ArrayList<>();


            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(1020,1020));
            temps.add(initCollagePoint(0, 1020));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(2040, 1020));
            temps.add(initCollagePoint(1020, 1020));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(2040, 1020));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//4
            temps.add(initCollagePoint(0, 1020));
            temps.add(initCollagePoint(1530, 1020));
            temps.add(initCollagePoint(1530, 2040));
            temps.add(initCollagePoint(0, 2040));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));


            temps = new ArrayList<>();//5
            temps.add(initCollagePoint(1530, 1020));
            temps.add(initCollagePoint(3060, 1020));
            temps.add(initCollagePoint(3060, 2040));
            temps.add(initCollagePoint(1530,  2040));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//6
            temps.add(initCollagePoint(0,2040));
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(1020, 3060));
            temps.add(initCollagePoint(0,  3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//7
            temps.add(initCollagePoint(1020, 2040));
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//8
            temps.add(initCollagePoint(2040, 2040));
            temps.add(initCollagePoint(3060,2040));
            temps.add(initCollagePoint(3060,3060));
            temps.add(initCollagePoint(2040,3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            // Offset +7.
            items.add(initAssetItem("g8_12", WBImageRes.FitType.TITLE,"template/8/icon/g8_12.png",layouts, defaultStyleGroupID, defStyleId + 7, styleGroupId));
        }







        {
            // g8_4: four rows 765 high whose split alternates between 1020 + 2040 and 2040 + 1020.
            // The narrow cell sits on the left in rows 1 and 3 and on the right in rows 2 and 4.
            // Cells go row by row, left cell first.
            layouts = new ArrayList<>();

            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(1020, 765));
            temps.add(initCollagePoint(0, 765));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(1020, 765));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(0, 765));
            temps.add(initCollagePoint(2040, 765));
            temps.add(initCollagePoint(2040, 1530));
            temps.add(initCollagePoint(0, 1530));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 765));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(2040, 1530));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 1530));
            temps.add(initCollagePoint(1020, 1530));
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(0, 2295));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 1530));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(1020, 2295));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 2295));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(3060, 3060));
            temps.add(initCollagePoint(2040, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            // Offset +8.
            items.add(initAssetItem("g8_4", WBImageRes.FitType.TITLE,"template/8/icon/g8_4.png",layouts, defaultStyleGroupID, defStyleId + 8, styleGroupId));
        }


         {
            // g8_5: the top and bottom rows hold three 1020x765 cells each. The two middle rows
            // are single full-width 3060x765 cells.
            layouts = new ArrayList<>();

            temps = new ArrayList<>();//1
            temps.add(initCollagePoint(0, 0));
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(1020, 765));
            temps.add(initCollagePoint(0, 765));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//2
            temps.add(initCollagePoint(1020, 0));
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(2040, 765));
            temps.add(initCollagePoint(1020, 765));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();//3
            temps.add(initCollagePoint(2040, 0));
            temps.add(initCollagePoint(3060, 0));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(2040, 765));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 765));
            temps.add(initCollagePoint(3060, 765));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(0, 1530));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 1530));
            temps.add(initCollagePoint(3060, 1530));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(0, 2295));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(0, 2295));
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(1020, 3060));
            temps.add(initCollagePoint(0, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(1020, 2295));
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(2040, 3060));
            temps.add(initCollagePoint(1020, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            temps = new ArrayList<>();
            temps.add(initCollagePoint(2040, 2295));
            temps.add(initCollagePoint(3060, 2295));
            temps.add(initCollagePoint(3060, 3060));
            temps.add(initCollagePoint(2040, 3060));
            layouts.add(new CollageLayout(temps, 10, styleGroupId, layoutSpace0));

            // Offset +9. This is the highest offset, and the return below repeats it.
            items.add(initAssetItem("g8_5", WBImageRes.FitType.TITLE,"template/8/icon/g8_5.png",layouts, defaultStyleGroupID, defStyleId + 9, styleGroupId));
        }

        // Must equal the offset of the last block above. Appending a template with +10 leaves this
        // reporting the wrong id unless it is raised too.
        return defStyleId + 9;
    }




}
