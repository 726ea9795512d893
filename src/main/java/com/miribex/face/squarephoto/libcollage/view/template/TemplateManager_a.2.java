package com.miribex.face.squarephoto.libcollage.view.template;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import org.obvivex.sysresource.resource.WBImageRes;

import asset.AssetItem;
import collage.CollageLayout;

/**
 * Builds collage templates as asset items. with6ImageTpl appends thirteen templates of six cells
 * each to the list it is given.
 */
public class TemplateManager_a {

    /**
     * Builds the six-photo collage templates. Each template's layouts are made from
     * their point lists, then the template is added as an asset item.
     * Returns the id given to the last template.
     */
    public int with6ImageTpl(List<AssetItem> recent, final Context mContext, int templateRatioNum, int templateRatioDenom, int imageDenom, int bitGroupId) {
        // Each template below takes the next consecutive id from bitGroupId in the order it is
        // appended to recent, so moving a block changes which id every later name receives. recent
        // is only appended to; items already in it are not touched.
        List<CollageLayout> collageLayoutList;
        List<LibCollagePoint> points;

        // 6-photo grid collages
        collageLayoutList = new ArrayList<>();
        // Each cell is a closed polygon given corner by corner, and every cell in this method
        // turns the same way round: for rectangles that is top-left, top-right, bottom-right,
        // bottom-left with y growing downward, and the pentagons and triangles keep the same
        // turning direction.
        points = new ArrayList<>();
        // initCollagePoint coordinates run from 0 to 3060 on both axes. 3060 divides evenly into
        // halves (1530), thirds (1020) and quarters (765), so every seam in these grids is a whole
        // number.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(1020, 1530));
        points.add(initCollagePoint(0, 1530));

        // Every CollageLayout in this method passes templateRatioDenom before templateRatioNum,
        // with the same 10 as second argument; new cells should keep that argument order so they
        // match the rest of the template.
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        // A new list is started for every cell rather than clearing the old one, since the old
        // list has already been handed to a CollageLayout that may still refer to it.
        points = new ArrayList<>();
        // (0,1530) and (1020,1530) repeat the bottom corners of the cell above. Neighbouring cells
        // always repeat the exact coordinates of their shared edge, so each template tiles the
        // whole square with no gap or overlap; moving a seam means changing it in every cell that
        // touches it.
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(1020, 1530));
        points.add(initCollagePoint(1020, 3060));
        points.add(initCollagePoint(0, 3060));

        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        // g6_1 adds its cells column by column, top cell then bottom, while most later templates
        // go row by row; the order here is the order of the layouts in the template.
        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(2040, 1530));
        points.add(initCollagePoint(1020, 1530));

        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1530));
        points.add(initCollagePoint(2040, 1530));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(1020, 3060));

        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));


        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(2040, 1530));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1530));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        // Each template's icon path is template/6/icon/ followed by its name and .png; a renamed
        // template needs its icon path changed to match.
        recent.add(initAssetItem("g6_1", WBImageRes.FitType.TITLE, "template/6/icon/g6_1.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));

        // 6-photo irregular collages
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();

        // initCollagePoint1024 cells use a 0 to 1024 square instead of 0 to 3060. 512 is the
        // midpoint and 874 is 1024 - 150, so the cut from (512,150) to (150,512) moves 362 on each
        // axis, a 45-degree line; the same 150 inset on all four sides keeps the shape symmetric.
        points.add(initCollagePoint1024(0, 0));
        points.add(initCollagePoint1024(512, 0));
        points.add(initCollagePoint1024(512, 150));
        points.add(initCollagePoint1024(150, 512));
        points.add(initCollagePoint1024(0, 512));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(512, 0));
        points.add(initCollagePoint1024(1024, 0));
        points.add(initCollagePoint1024(1024, 512));
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(512, 150));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(0, 512));
        points.add(initCollagePoint1024(150, 512));
        points.add(initCollagePoint1024(512, 874));
        points.add(initCollagePoint1024(512, 1024));
        points.add(initCollagePoint1024(0, 1024));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(1024, 512));
        points.add(initCollagePoint1024(1024, 1024));
        points.add(initCollagePoint1024(512, 1024));
        points.add(initCollagePoint1024(512, 874));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        // The four pentagons leave a diamond with corners (512,150), (874,512), (512,874) and
        // (150,512). These two triangles fill it, split along the vertical line x = 512. Their
        // corners must equal the pentagon corners exactly, or a gap or overlap opens between
        // cells.
        points = new ArrayList<>();
        points.add(initCollagePoint1024(512, 150));
        points.add(initCollagePoint1024(512, 874));
        points.add(initCollagePoint1024(150, 512));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(512, 150));
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(512, 874));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        recent.add(initAssetItem("g6_n_1", WBImageRes.FitType.TITLE, "template/6/icon/g6_n_1.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));


        // g6_n_2 gets its own layout list and its own point lists even though its pentagons repeat
        // g6_n_1's numbers, so the two templates share no list.
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();

        points.add(initCollagePoint1024(0, 0));
        points.add(initCollagePoint1024(512, 0));
        points.add(initCollagePoint1024(512, 150));
        points.add(initCollagePoint1024(150, 512));
        points.add(initCollagePoint1024(0, 512));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(512, 0));
        points.add(initCollagePoint1024(1024, 0));
        points.add(initCollagePoint1024(1024, 512));
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(512, 150));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(0, 512));
        points.add(initCollagePoint1024(150, 512));
        points.add(initCollagePoint1024(512, 874));
        points.add(initCollagePoint1024(512, 1024));
        points.add(initCollagePoint1024(0, 1024));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(1024, 512));
        points.add(initCollagePoint1024(1024, 1024));
        points.add(initCollagePoint1024(512, 1024));
        points.add(initCollagePoint1024(512, 874));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        // Same four outer pentagons as g6_n_1; only the central diamond differs, here split along
        // the horizontal line y = 512 into a top and a bottom triangle.
        points = new ArrayList<>();
        points.add(initCollagePoint1024(512, 150));
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(150, 512));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint1024(150, 512));
        points.add(initCollagePoint1024(874, 512));
        points.add(initCollagePoint1024(512, 874));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        recent.add(initAssetItem("g6_n_2", WBImageRes.FitType.TITLE, "template/6/icon/g6_n_2.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));


        // 6-photo collages in two columns of three rows
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();
        // Cells are added row by row, left half then right half, each 1530 wide and 1020 tall.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(1530, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(1530, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        recent.add(initAssetItem("g6_2", WBImageRes.FitType.TITLE, "template/6/icon/g6_2.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));

        // 6-photo split collages
        collageLayoutList = new ArrayList<>();
        // Rows are 1020 tall: two 1530-wide halves on top, three 1020-wide thirds in the middle,
        // and one full-width cell at the bottom.
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(1530, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(2040, 1020));
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(1020, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(2040, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        recent.add(initAssetItem("g6_6", WBImageRes.FitType.TITLE, "template/6/icon/g6_6.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));


        collageLayoutList = new ArrayList<>();
        // A 2040 square covers two thirds of each side at the top left; five 1020 squares wrap
        // around it, two down the right column and three across the bottom row.
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(2040, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(2040, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(1020, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(1020, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        recent.add(initAssetItem("g6_3", WBImageRes.FitType.TITLE, "template/6/icon/g6_3.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));

        collageLayoutList = new ArrayList<>();
        // The left column is 2040 wide with four rows of 765 (3060 / 4). The right column is 1020
        // wide and split at 2295, so its short lower cell lines up with the last left row.
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(2040, 765));
        points.add(initCollagePoint(0, 765));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 765));
        points.add(initCollagePoint(2040, 765));
        points.add(initCollagePoint(2040, 1530));
        points.add(initCollagePoint(0, 1530));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(2040, 1530));
        points.add(initCollagePoint(2040, 2295));
        points.add(initCollagePoint(0, 2295));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2295));
        points.add(initCollagePoint(2040, 2295));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 2295));
        points.add(initCollagePoint(2040, 2295));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2295));
        points.add(initCollagePoint(3060, 2295));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        recent.add(initAssetItem("g6_4", WBImageRes.FitType.TITLE, "template/6/icon/g6_4.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));

        collageLayoutList = new ArrayList<>();
        // Rows are 765 tall: a full-width strip, two rows of 1530-wide halves, then another
        // full-width strip.
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 765));
        points.add(initCollagePoint(0, 765));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 765));
        points.add(initCollagePoint(1530, 765));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(0, 1530));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 765));
        points.add(initCollagePoint(3060, 765));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(1530, 1530));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1530));
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(1530, 2295));
        points.add(initCollagePoint(0, 2295));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1530));
        points.add(initCollagePoint(3060, 1530));
        points.add(initCollagePoint(3060, 2295));
        points.add(initCollagePoint(1530, 2295));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2295));
        points.add(initCollagePoint(3060, 2295));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        recent.add(initAssetItem("g6_5", WBImageRes.FitType.TITLE, "template/6/icon/g6_5.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));

        // 6-photo large-small collages
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();
        // Three rows of 1020; the 2040-wide cell switches sides from row to row, left, then right,
        // then left.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(2040, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(2040, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(1020, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        recent.add(initAssetItem("g6_7", WBImageRes.FitType.TITLE, "template/6/icon/g6_7.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));



        // 6-photo small-large collages
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();
        // Every row puts the 1020 square on the left and the 2040-wide cell on the right.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(1020, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(1020, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(1020, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1020, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        recent.add(initAssetItem("g6_8", WBImageRes.FitType.TITLE, "template/6/icon/g6_8.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));

        // 6-photo split asymmetric collages
        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();
        // The left column is 1530 wide: a 2040-tall cell over two 765-wide cells. The right column
        // mirrors it, with two 765-wide cells above a 2040-tall cell. 765 is half of 1530.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(765, 2040));
        points.add(initCollagePoint(765, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(765, 2040));
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(1530, 3060));
        points.add(initCollagePoint(765, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 0));
        points.add(initCollagePoint(2295, 0));
        points.add(initCollagePoint(2295, 1020));
        points.add(initCollagePoint(1530, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(2295, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(2295, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(1530, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));

        recent.add(initAssetItem("g6_9", WBImageRes.FitType.TITLE, "template/6/icon/g6_9.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));

        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(1020, 2040));
        points.add(initCollagePoint(1020, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        // 1836 is 3060 × 0.6, leaving 1224 below it for the two 1020-wide cells; both lower cells
        // start at that same y so they meet the upper cell without a gap.
        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1836));
        points.add(initCollagePoint(1020, 1836));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 1836));
        points.add(initCollagePoint(2040, 1836));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(1020, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 1836));
        points.add(initCollagePoint(3060, 1836));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        recent.add(initAssetItem("g6_10", WBImageRes.FitType.TITLE, "template/6/icon/g6_10.png", collageLayoutList, imageDenom, bitGroupId++, templateRatioDenom));

        collageLayoutList = new ArrayList<>();
        points = new ArrayList<>();
        // Rows are 1020 tall with a different split in each: 1020 + 2040, then 1530 + 1530, then
        // 2040 + 1020.
        points.add(initCollagePoint(0, 0));
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(1020, 1020));
        points.add(initCollagePoint(0, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        points = new ArrayList<>();
        points.add(initCollagePoint(1020, 0));
        points.add(initCollagePoint(3060, 0));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(1020, 1020));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 1020));
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(1530, 2040));
        points.add(initCollagePoint(0, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        points = new ArrayList<>();
        points.add(initCollagePoint(1530, 1020));
        points.add(initCollagePoint(3060, 1020));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(1530, 2040));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        points = new ArrayList<>();
        points.add(initCollagePoint(0, 2040));
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(2040, 3060));
        points.add(initCollagePoint(0, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        points = new ArrayList<>();
        points.add(initCollagePoint(2040, 2040));
        points.add(initCollagePoint(3060, 2040));
        points.add(initCollagePoint(3060, 3060));
        points.add(initCollagePoint(2040, 3060));
        collageLayoutList.add(new CollageLayout(points, 10, templateRatioDenom, templateRatioNum));
        // Unlike every earlier template, g6_12 takes bitGroupId without incrementing it, so the
        // value returned is the id g6_12 already holds. Starting from N, the thirteen templates
        // get N through N+12 and N+12 is returned; code that numbers more templates from the
        // result must add one first, or two templates end up with the same id.
        recent.add(initAssetItem("g6_12", WBImageRes.FitType.TITLE, "template/6/icon/g6_12.png", collageLayoutList, imageDenom, bitGroupId, templateRatioDenom));

        return bitGroupId;
    }


}
