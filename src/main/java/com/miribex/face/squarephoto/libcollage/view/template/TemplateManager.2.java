package com.miribex.face.squarephoto.libcollage.view.template;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import org.obvivex.sysresource.resource.WBImageRes;

import assets.AssetItem;
import collage.CollageLayout;

/**
 * Builds the seven-image collage templates. It appends them to the caller's list instead of
 * returning a new one.
 */
public class TemplateManager {
    /**
     * Appends eleven templates to assetItems, always in this order, each made of exactly seven
     * CollageLayout pieces. Tags run consecutively from startTag, so with startTag 100 the
     * templates get tags 100 to 110 and 110 comes back. assetItems must accept adds, since it is
     * only ever appended to here.
     */
    public int with7ImageTpl(List<AssetItem> assetItems, Context context,int cornerRadius,int boardWidth,int folderId, int startTag){
        // One fit type is shared by every template in this group.
        WBImageRes.FitType ft=WBImageRes.FitType.TITLE;
        // Pieces are added to this list in the order of the blocks below, and that order fixes
        // each region's index within the template. Reordering the blocks changes which index a
        // region gets.
        List<CollageLayout> ps = new ArrayList<CollageLayout>();

        // The first three templates use initCollagePoint1024 with coordinates from 0 to 1024. The
        // rest use initCollagePoint with coordinates from 0 to 3060. Swapping one helper for the
        // other inside a template would put its pieces on two different coordinate ranges.
        List pil = new ArrayList<>();
        // g7_n_1 is mirrored left-right about x=512 and top-bottom about y=512. The pairs 302+722,
        // 340+684, 206+818 and 225+799 each add up to 1024. Neighbouring pieces reuse exactly the
        // same vertices; for example, (340,225) appears in the top-left, top-middle and central
        // pieces. Moving a vertex therefore means editing every list that contains it.
        pil.add(initCollagePoint1024(0, 0));
        pil.add(initCollagePoint1024(302, 0));
        pil.add(initCollagePoint1024(340, 225));
        pil.add(initCollagePoint1024(206, 512));
        pil.add(initCollagePoint1024(0, 512));
        // Every piece receives the same 10, boardWidth and cornerRadius, so border and corner
        // settings apply uniformly across the template.
        ps.add(new CollageLayout(pil,10,boardWidth,cornerRadius));
        List pil1 = new ArrayList<>();
        pil1.add(initCollagePoint1024(302, 0));
        pil1.add(initCollagePoint1024(722, 0));
        pil1.add(initCollagePoint1024(684, 225));
        pil1.add(initCollagePoint1024(340, 225));
        ps.add(new CollageLayout(pil1,10,boardWidth,cornerRadius));
        List pil2 = new ArrayList<>();
        pil2.add(initCollagePoint1024(722, 0));
        pil2.add(initCollagePoint1024(1024, 0));
        pil2.add(initCollagePoint1024(1024, 512));
        pil2.add(initCollagePoint1024(818, 512));
        pil2.add(initCollagePoint1024(684, 225));
        ps.add(new CollageLayout(pil2,10,boardWidth,cornerRadius));
        List pil3 = new ArrayList<>();
        // This central hexagon shares all six of its vertices with the pieces around it, so none
        // of its sides touch the canvas edge.
        pil3.add(initCollagePoint1024(340, 225));
        pil3.add(initCollagePoint1024(684, 225));
        pil3.add(initCollagePoint1024(818, 512));
        pil3.add(initCollagePoint1024(684, 799));
        pil3.add(initCollagePoint1024(340, 799));
        pil3.add(initCollagePoint1024(206, 512));
        ps.add(new CollageLayout(pil3,10,boardWidth,cornerRadius));

        List pil4 = new ArrayList<>();
        pil4.add(initCollagePoint1024(0, 512));
        pil4.add(initCollagePoint1024(206, 512));
        pil4.add(initCollagePoint1024(340, 799));
        pil4.add(initCollagePoint1024(302, 1024));
        pil4.add(initCollagePoint1024(0, 1024));
        ps.add(new CollageLayout(pil4,10,boardWidth,cornerRadius));

        List pil5 = new ArrayList<>();
        pil5.add(initCollagePoint1024(818, 512));
        pil5.add(initCollagePoint1024(1024, 512));
        pil5.add(initCollagePoint1024(1024, 1024));
        pil5.add(initCollagePoint1024(722, 1024));
        pil5.add(initCollagePoint1024(684, 799));
        ps.add(new CollageLayout(pil5,10,boardWidth,cornerRadius));

        List pil6 = new ArrayList<>();
        pil6.add(initCollagePoint1024(340, 799));
        pil6.add(initCollagePoint1024(684, 799));
        pil6.add(initCollagePoint1024(722, 1024));
        pil6.add(initCollagePoint1024(302, 1024));
        ps.add(new CollageLayout(pil6,10,boardWidth,cornerRadius));
        // The post-increment hands this template the current tag and advances it for the next one.
        // The same happens for every template up to g7_7.
        assetItems.add(initAssetItem("g7_n_1", ft, "template/7/icon/g7_n_1.png", ps, folderId, startTag++, boardWidth));


        List<CollageLayout> ps1 = new ArrayList<CollageLayout>();

        // g7_n_2 is built from four triangles, two quadrilaterals and a six-sided piece in the
        // middle, so the point lists differ in length.
        List pil7 = new ArrayList<>();
        pil7.add(initCollagePoint1024(0, 0));
        pil7.add(initCollagePoint1024(582, 0));
        pil7.add(initCollagePoint1024(684, 225));
        pil7.add(initCollagePoint1024(0, 225));
        ps1.add(new CollageLayout(pil7,10,boardWidth,cornerRadius));
        List pil8 = new ArrayList<>();
        pil8.add(initCollagePoint1024(582, 0));
        pil8.add(initCollagePoint1024(1024, 0));
        pil8.add(initCollagePoint1024(818, 512));
        ps1.add(new CollageLayout(pil8,10,boardWidth,cornerRadius));
        List pil9 = new ArrayList<>();
        pil9.add(initCollagePoint1024(1024, 0));
        pil9.add(initCollagePoint1024(1024, 799));
        pil9.add(initCollagePoint1024(684, 799));
        ps1.add(new CollageLayout(pil9,10,boardWidth,cornerRadius));
        List pil10 = new ArrayList<>();
        pil10.add(initCollagePoint1024(342, 225));
        pil10.add(initCollagePoint1024(684, 225));
        pil10.add(initCollagePoint1024(809, 503));
        pil10.add(initCollagePoint1024(684, 801));
        pil10.add(initCollagePoint1024(342, 801));
        pil10.add(initCollagePoint1024(212, 518));
        ps1.add(new CollageLayout(pil10,10,boardWidth,cornerRadius));
        List pil11 = new ArrayList<>();
        pil11.add(initCollagePoint1024(340, 799));
        pil11.add(initCollagePoint1024(1024, 799));
        pil11.add(initCollagePoint1024(1024, 1024));
        pil11.add(initCollagePoint1024(442, 1024));
        ps1.add(new CollageLayout(pil11,10,boardWidth,cornerRadius));
        List pil12 = new ArrayList<>();
        pil12.add(initCollagePoint1024(206, 512));
        pil12.add(initCollagePoint1024(442, 1024));
        pil12.add(initCollagePoint1024(0, 1024));
        ps1.add(new CollageLayout(pil12,10,boardWidth,cornerRadius));
        List pil13 = new ArrayList<>();
        pil13.add(initCollagePoint1024(0, 225));
        pil13.add(initCollagePoint1024(340, 225));
        pil13.add(initCollagePoint1024(0, 1024));
        ps1.add(new CollageLayout(pil13,10,boardWidth,cornerRadius));
        assetItems.add(initAssetItem("g7_n_2", ft, "template/7/icon/g7_n_2.png", ps1, folderId, startTag++, boardWidth));


        List<CollageLayout> ps2 = new ArrayList<CollageLayout>();

        // g7_n_3 mirrors the shape of g7_n_1 across the diagonal by swapping x and y. For example,
        // (302,0) becomes (0,302) and (340,225) becomes (225,340). As a result, the central
        // hexagon has vertical sides at x=225 and x=799 instead of horizontal ones.
        List pil14 = new ArrayList<>();
        pil14.add(initCollagePoint1024(0, 0));
        pil14.add(initCollagePoint1024(512, 0));
        pil14.add(initCollagePoint1024(512, 206));
        pil14.add(initCollagePoint1024(225, 340));
        pil14.add(initCollagePoint1024(0, 302));
        ps2.add(new CollageLayout(pil14,10,boardWidth,cornerRadius));
        List pil15 = new ArrayList<>();
        pil15.add(initCollagePoint1024(512, 0));
        pil15.add(initCollagePoint1024(1024, 0));
        pil15.add(initCollagePoint1024(1024, 302));
        pil15.add(initCollagePoint1024(799, 340));
        pil15.add(initCollagePoint1024(512, 206));
        ps2.add(new CollageLayout(pil15,10,boardWidth,cornerRadius));
        List pil16 = new ArrayList<>();
        pil16.add(initCollagePoint1024(0, 302));
        pil16.add(initCollagePoint1024(225, 340));
        pil16.add(initCollagePoint1024(225, 684));
        pil16.add(initCollagePoint1024(0, 722));
        ps2.add(new CollageLayout(pil16,10,boardWidth,cornerRadius));
        List pil17 = new ArrayList<>();
        pil17.add(initCollagePoint1024(225, 340));
        pil17.add(initCollagePoint1024(512, 206));
        pil17.add(initCollagePoint1024(799, 340));
        pil17.add(initCollagePoint1024(799, 684));
        pil17.add(initCollagePoint1024(512, 818));
        pil17.add(initCollagePoint1024(225, 684));
        ps2.add(new CollageLayout(pil17,10,boardWidth,cornerRadius));
        List pil18 = new ArrayList<>();
        pil18.add(initCollagePoint1024(799, 340));
        pil18.add(initCollagePoint1024(1024, 302));
        pil18.add(initCollagePoint1024(1024, 722));
        pil18.add(initCollagePoint1024(799, 684));
        ps2.add(new CollageLayout(pil18,10,boardWidth,cornerRadius));
        List pil19 = new ArrayList<>();
        pil19.add(initCollagePoint1024(0, 722));
        pil19.add(initCollagePoint1024(225, 684));
        pil19.add(initCollagePoint1024(512, 819));
        pil19.add(initCollagePoint1024(512, 1024));
        pil19.add(initCollagePoint1024(0, 1024));
        ps2.add(new CollageLayout(pil19,10,boardWidth,cornerRadius));
        List pil20 = new ArrayList<>();
        pil20.add(initCollagePoint1024(512, 818));
        pil20.add(initCollagePoint1024(799, 684));
        pil20.add(initCollagePoint1024(1024, 722));
        pil20.add(initCollagePoint1024(1024, 1024));
        pil20.add(initCollagePoint1024(512, 1024));
        ps2.add(new CollageLayout(pil20,10,boardWidth,cornerRadius));
        assetItems.add(initAssetItem("g7_n_3", ft, "template/7/icon/g7_n_3.png", ps2, folderId, startTag++, boardWidth));

        List<CollageLayout> ps3 = new ArrayList<CollageLayout>();

        // From here on, pieces sit on a 3060 square cut into thirds at 1020 and 2040, since 3 ×
        // 1020 = 3060. g7_1 has two rows of three 1020 cells, then a single full-width strip along
        // the bottom.
        List pil21 = new ArrayList<>();
        pil21.add(initCollagePoint(0, 0));
        pil21.add(initCollagePoint(1020, 0));
        pil21.add(initCollagePoint(1020, 1020));
        pil21.add(initCollagePoint(0, 1020));
        ps3.add(new CollageLayout(pil21,10,boardWidth,cornerRadius));
        List pil22 = new ArrayList<>();
        pil22.add(initCollagePoint(1020, 0));
        pil22.add(initCollagePoint(2040, 0));
        pil22.add(initCollagePoint(2040, 1020));
        pil22.add(initCollagePoint(1020, 1020));
        ps3.add(new CollageLayout(pil22,10,boardWidth,cornerRadius));
        List pil23 = new ArrayList<>();
        pil23.add(initCollagePoint(2040, 0));
        pil23.add(initCollagePoint(3060, 0));
        pil23.add(initCollagePoint(3060, 1020));
        pil23.add(initCollagePoint(2040, 1020));
        ps3.add(new CollageLayout(pil23,10,boardWidth,cornerRadius));
        List pil24 = new ArrayList<>();
        pil24.add(initCollagePoint(0, 1020));
        pil24.add(initCollagePoint(1020, 1020));
        pil24.add(initCollagePoint(1020, 2040));
        pil24.add(initCollagePoint(0, 2040));
        ps3.add(new CollageLayout(pil24,10,boardWidth,cornerRadius));
        List pil25 = new ArrayList<>();
        pil25.add(initCollagePoint(1020, 1020));
        pil25.add(initCollagePoint(2040, 1020));
        pil25.add(initCollagePoint(2040, 2040));
        pil25.add(initCollagePoint(1020, 2040));
        ps3.add(new CollageLayout(pil25,10,boardWidth,cornerRadius));
        List pil26 = new ArrayList<>();
        pil26.add(initCollagePoint(2040, 1020));
        pil26.add(initCollagePoint(3060, 1020));
        pil26.add(initCollagePoint(3060, 2040));
        pil26.add(initCollagePoint(2040, 2040));
        ps3.add(new CollageLayout(pil26,10,boardWidth,cornerRadius));
        List pil27 = new ArrayList<>();
        pil27.add(initCollagePoint(0, 2040));
        pil27.add(initCollagePoint(3060, 2040));
        pil27.add(initCollagePoint(3060, 3060));
        pil27.add(initCollagePoint(0, 3060));
        ps3.add(new CollageLayout(pil27,10,boardWidth,cornerRadius));
        assetItems.add(initAssetItem("g7_1", ft, "template/7/icon/g7_1.png", ps3, folderId, startTag++, boardWidth));


        List<CollageLayout> ps4 = new ArrayList<CollageLayout>();

        // g7_2 has three cells on top, a full-width strip across the middle and three cells along
        // the bottom.
        List pil28 = new ArrayList<>();
        pil28.add(initCollagePoint(0, 0));
        pil28.add(initCollagePoint(1020, 0));
        pil28.add(initCollagePoint(1020, 1020));
        pil28.add(initCollagePoint(0, 1020));
        ps4.add(new CollageLayout(pil28,10,boardWidth,cornerRadius));
        List pil29 = new ArrayList<>();
        pil29.add(initCollagePoint(1020, 0));
        pil29.add(initCollagePoint(2040, 0));
        pil29.add(initCollagePoint(2040, 1020));
        pil29.add(initCollagePoint(1020, 1020));
        ps4.add(new CollageLayout(pil29,10,boardWidth,cornerRadius));
        List pil30 = new ArrayList<>();
        pil30.add(initCollagePoint(2040, 0));
        pil30.add(initCollagePoint(3060, 0));
        pil30.add(initCollagePoint(3060, 1020));
        pil30.add(initCollagePoint(2040, 1020));
        ps4.add(new CollageLayout(pil30,10,boardWidth,cornerRadius));
        List pil31 = new ArrayList<>();
        pil31.add(initCollagePoint(0, 1020));
        pil31.add(initCollagePoint(3060, 1020));
        pil31.add(initCollagePoint(3060, 2040));
        pil31.add(initCollagePoint(0, 2040));
        ps4.add(new CollageLayout(pil31,10,boardWidth,cornerRadius));
        List pil32 = new ArrayList<>();
        pil32.add(initCollagePoint(0, 2040));
        pil32.add(initCollagePoint(1020, 2040));
        pil32.add(initCollagePoint(1020, 3060));
        pil32.add(initCollagePoint(0, 3060));
        ps4.add(new CollageLayout(pil32,10,boardWidth,cornerRadius));
        List pil33 = new ArrayList<>();
        pil33.add(initCollagePoint(1020, 2040));
        pil33.add(initCollagePoint(2040, 2040));
        pil33.add(initCollagePoint(2040, 3060));
        pil33.add(initCollagePoint(1020, 3060));
        ps4.add(new CollageLayout(pil33,10,boardWidth,cornerRadius));
        List pil34 = new ArrayList<>();
        pil34.add(initCollagePoint(2040, 2040));
        pil34.add(initCollagePoint(3060, 2040));
        pil34.add(initCollagePoint(3060, 3060));
        pil34.add(initCollagePoint(2040, 3060));
        ps4.add(new CollageLayout(pil34,10,boardWidth,cornerRadius));
        assetItems.add(initAssetItem("g7_2", ft, "template/7/icon/g7_2.png", ps4, folderId, startTag++, boardWidth));

        List<CollageLayout> ps5 = new ArrayList<CollageLayout>();

        // In g7_3, each of the first two rows pairs a 2040-wide cell with a 1020-wide one. The
        // bottom row holds three equal 1020 cells.
        List pil35 = new ArrayList<>();
        pil35.add(initCollagePoint(0, 0));
        pil35.add(initCollagePoint(2040, 0));
        pil35.add(initCollagePoint(2040, 1020));
        pil35.add(initCollagePoint(0, 1020));
        ps5.add(new CollageLayout(pil35,10,boardWidth,cornerRadius));
        List pil36 = new ArrayList<>();
        pil36.add(initCollagePoint(2040, 0));
        pil36.add(initCollagePoint(3060, 0));
        pil36.add(initCollagePoint(3060, 1020));
        pil36.add(initCollagePoint(2040, 1020));
        ps5.add(new CollageLayout(pil36,10,boardWidth,cornerRadius));
        List pil37 = new ArrayList<>();
        pil37.add(initCollagePoint(0, 1020));
        pil37.add(initCollagePoint(2040, 1020));
        pil37.add(initCollagePoint(2040, 2040));
        pil37.add(initCollagePoint(0, 2040));
        ps5.add(new CollageLayout(pil37,10,boardWidth,cornerRadius));
        List pil38 = new ArrayList<>();
        pil38.add(initCollagePoint(2040, 1020));
        pil38.add(initCollagePoint(3060, 1020));
        pil38.add(initCollagePoint(3060, 2040));
        pil38.add(initCollagePoint(2040, 2040));
        ps5.add(new CollageLayout(pil38,10,boardWidth,cornerRadius));
        List pil39 = new ArrayList<>();
        pil39.add(initCollagePoint(0, 2040));
        pil39.add(initCollagePoint(1020, 2040));
        pil39.add(initCollagePoint(1020, 3060));
        pil39.add(initCollagePoint(0, 3060));
        ps5.add(new CollageLayout(pil39,10,boardWidth,cornerRadius));
        List pil40 = new ArrayList<>();
        pil40.add(initCollagePoint(1020, 2040));
        pil40.add(initCollagePoint(2040, 2040));
        pil40.add(initCollagePoint(2040, 3060));
        pil40.add(initCollagePoint(1020, 3060));
        ps5.add(new CollageLayout(pil40,10,boardWidth,cornerRadius));
        List pil41 = new ArrayList<>();
        pil41.add(initCollagePoint(2040, 2040));
        pil41.add(initCollagePoint(3060, 2040));
        pil41.add(initCollagePoint(3060, 3060));
        pil41.add(initCollagePoint(2040, 3060));
        ps5.add(new CollageLayout(pil41,10,boardWidth,cornerRadius));
        assetItems.add(initAssetItem("g7_3", ft, "template/7/icon/g7_3.png", ps5, folderId, startTag++, boardWidth));

        List<CollageLayout> ps6 = new ArrayList<CollageLayout>();

        // In g7_4, the top row splits at 1224, two fifths of 3060. The middle row splits at 1530,
        // half of 3060, and the bottom row splits into thirds, so no two rows share a split point.
        List pil42 = new ArrayList<>();
        pil42.add(initCollagePoint(0, 0));
        pil42.add(initCollagePoint(1224, 0));
        pil42.add(initCollagePoint(1224, 1020));
        pil42.add(initCollagePoint(0, 1020));
        ps6.add(new CollageLayout(pil42,10,boardWidth,cornerRadius));
        List pil43 = new ArrayList<>();
        pil43.add(initCollagePoint(1224, 0));
        pil43.add(initCollagePoint(3060, 0));
        pil43.add(initCollagePoint(3060, 1020));
        pil43.add(initCollagePoint(1224, 1020));
        ps6.add(new CollageLayout(pil43,10,boardWidth,cornerRadius));
        List pil44 = new ArrayList<>();
        pil44.add(initCollagePoint(0, 1020));
        pil44.add(initCollagePoint(1530, 1020));
        pil44.add(initCollagePoint(1530, 2040));
        pil44.add(initCollagePoint(0, 2040));
        ps6.add(new CollageLayout(pil44,10,boardWidth,cornerRadius));
        List pil45 = new ArrayList<>();
        pil45.add(initCollagePoint(1530, 1020));
        pil45.add(initCollagePoint(3060, 1020));
        pil45.add(initCollagePoint(3060, 2040));
        pil45.add(initCollagePoint(1530, 2040));
        ps6.add(new CollageLayout(pil45,10,boardWidth,cornerRadius));
        List pil46 = new ArrayList<>();
        pil46.add(initCollagePoint(0, 2040));
        pil46.add(initCollagePoint(1020, 2040));
        pil46.add(initCollagePoint(1020, 3060));
        pil46.add(initCollagePoint(0, 3060));
        ps6.add(new CollageLayout(pil46,10,boardWidth,cornerRadius));
        List pil47 = new ArrayList<>();
        pil47.add(initCollagePoint(1020, 2040));
        pil47.add(initCollagePoint(2040, 2040));
        pil47.add(initCollagePoint(2040, 3060));
        pil47.add(initCollagePoint(1020, 3060));
        ps6.add(new CollageLayout(pil47,10,boardWidth,cornerRadius));
        List pil48 = new ArrayList<>();
        pil48.add(initCollagePoint(2040, 2040));
        pil48.add(initCollagePoint(3060, 2040));
        pil48.add(initCollagePoint(3060, 3060));
        pil48.add(initCollagePoint(2040, 3060));
        ps6.add(new CollageLayout(pil48,10,boardWidth,cornerRadius));
        assetItems.add(initAssetItem("g7_4", ft, "template/7/icon/g7_4.png", ps6, folderId, startTag++, boardWidth));

        List<CollageLayout> ps7 = new ArrayList<CollageLayout>();

        // g7_5 stacks three 2040-wide rows on the left. The right column's pieces are added after
        // them and form four rows 765 high, since 4 × 765 = 3060.
        List pil49 = new ArrayList<>();
        pil49.add(initCollagePoint(0, 0));
        pil49.add(initCollagePoint(2040, 0));
        pil49.add(initCollagePoint(2040, 1020));
        pil49.add(initCollagePoint(0, 1020));
        ps7.add(new CollageLayout(pil49,10,boardWidth,cornerRadius));
        List pil50 = new ArrayList<>();
        pil50.add(initCollagePoint(0, 1020));
        pil50.add(initCollagePoint(2040, 1020));
        pil50.add(initCollagePoint(2040, 2040));
        pil50.add(initCollagePoint(0, 2040));
        ps7.add(new CollageLayout(pil50,10,boardWidth,cornerRadius));
        List pil51 = new ArrayList<>();
        pil51.add(initCollagePoint(0, 2040));
        pil51.add(initCollagePoint(2040, 2040));
        pil51.add(initCollagePoint(2040, 3060));
        pil51.add(initCollagePoint(0, 3060));
        ps7.add(new CollageLayout(pil51,10,boardWidth,cornerRadius));
        // These four pieces share edges at y=765, 1530 and 2295. Changing one height means moving
        // the matching edge in the piece above or below it.
        List pil52 = new ArrayList<>();
        pil52.add(initCollagePoint(2040, 0));
        pil52.add(initCollagePoint(3060, 0));
        pil52.add(initCollagePoint(3060, 765));
        pil52.add(initCollagePoint(2040, 765));
        ps7.add(new CollageLayout(pil52,10,boardWidth,cornerRadius));
        List pil53 = new ArrayList<>();
        pil53.add(initCollagePoint(2040, 765));
        pil53.add(initCollagePoint(3060, 765));
        pil53.add(initCollagePoint(3060, 1530));
        pil53.add(initCollagePoint(2040, 1530));
        ps7.add(new CollageLayout(pil53,10,boardWidth,cornerRadius));
        List pil54 = new ArrayList<>();
        pil54.add(initCollagePoint(2040, 1530));
        pil54.add(initCollagePoint(3060, 1530));
        pil54.add(initCollagePoint(3060, 2295));
        pil54.add(initCollagePoint(2040, 2295));
        ps7.add(new CollageLayout(pil54,10,boardWidth,cornerRadius));
        List pil55 = new ArrayList<>();
        pil55.add(initCollagePoint(2040, 2295));
        pil55.add(initCollagePoint(3060, 2295));
        pil55.add(initCollagePoint(3060, 3060));
        pil55.add(initCollagePoint(2040, 3060));
        ps7.add(new CollageLayout(pil55,10,boardWidth,cornerRadius));
        assetItems.add(initAssetItem("g7_5", ft, "template/7/icon/g7_5.png", ps7, folderId, startTag++, boardWidth));

        List<CollageLayout> ps8 = new ArrayList<CollageLayout>();

        // g7_6 has a top row of 1020 then 2040 wide, a middle row of three cells, and a bottom row
        // of 2040 then 1020 wide.
        List pil56 = new ArrayList<>();
        pil56.add(initCollagePoint(0, 0));
        pil56.add(initCollagePoint(1020, 0));
        pil56.add(initCollagePoint(1020, 1020));
        pil56.add(initCollagePoint(0, 1020));
        ps8.add(new CollageLayout(pil56,10,boardWidth,cornerRadius));
        List pil57 = new ArrayList<>();
        pil57.add(initCollagePoint(1020, 0));
        pil57.add(initCollagePoint(3060, 0));
        pil57.add(initCollagePoint(3060, 1020));
        pil57.add(initCollagePoint(1020, 1020));
        ps8.add(new CollageLayout(pil57,10,boardWidth,cornerRadius));
        List pil58 = new ArrayList<>();
        pil58.add(initCollagePoint(0, 1020));
        pil58.add(initCollagePoint(1020, 1020));
        pil58.add(initCollagePoint(1020, 2040));
        pil58.add(initCollagePoint(0, 2040));
        ps8.add(new CollageLayout(pil58,10,boardWidth,cornerRadius));
        List pil59 = new ArrayList<>();
        pil59.add(initCollagePoint(1020, 1020));
        pil59.add(initCollagePoint(2040, 1020));
        pil59.add(initCollagePoint(2040, 2040));
        pil59.add(initCollagePoint(1020, 2040));
        ps8.add(new CollageLayout(pil59,10,boardWidth,cornerRadius));
        List pil60 = new ArrayList<>();
        pil60.add(initCollagePoint(2040, 1020));
        pil60.add(initCollagePoint(3060, 1020));
        pil60.add(initCollagePoint(3060, 2040));
        pil60.add(initCollagePoint(2040, 2040));
        ps8.add(new CollageLayout(pil60,10,boardWidth,cornerRadius));
        List pil61 = new ArrayList<>();
        pil61.add(initCollagePoint(0, 2040));
        pil61.add(initCollagePoint(2040, 2040));
        pil61.add(initCollagePoint(2040, 3060));
        pil61.add(initCollagePoint(0, 3060));
        ps8.add(new CollageLayout(pil61,10,boardWidth,cornerRadius));
        List pil62 = new ArrayList<>();
        pil62.add(initCollagePoint(2040, 2040));
        pil62.add(initCollagePoint(3060, 2040));
        pil62.add(initCollagePoint(3060, 3060));
        pil62.add(initCollagePoint(2040, 3060));
        ps8.add(new CollageLayout(pil62,10,boardWidth,cornerRadius));
        assetItems.add(initAssetItem("g7_6", ft, "template/7/icon/g7_6.png", ps8, folderId, startTag++, boardWidth));


        List<CollageLayout> ps9 = new ArrayList<CollageLayout>();

        // g7_7 starts with a full-height strip 765 wide on the left. It is followed by three more
        // 765-wide columns, each cut in half at y=1530, for a total of 4 × 765 = 3060 across.
        List pil63 = new ArrayList<>();
        pil63.add(initCollagePoint(0, 0));
        pil63.add(initCollagePoint(765, 0));
        pil63.add(initCollagePoint(765, 3060));
        pil63.add(initCollagePoint(0, 3060));
        ps9.add(new CollageLayout(pil63,10,boardWidth,cornerRadius));
        List pil64 = new ArrayList<>();
        pil64.add(initCollagePoint(765, 0));
        pil64.add(initCollagePoint(1530, 0));
        pil64.add(initCollagePoint(1530, 1530));
        pil64.add(initCollagePoint(765, 1530));
        ps9.add(new CollageLayout(pil64,10,boardWidth,cornerRadius));
        List pil65 = new ArrayList<>();
        pil65.add(initCollagePoint(765, 1530));
        pil65.add(initCollagePoint(1530, 1530));
        pil65.add(initCollagePoint(1530, 3060));
        pil65.add(initCollagePoint(765, 3060));
        ps9.add(new CollageLayout(pil65,10,boardWidth,cornerRadius));
        List pil66 = new ArrayList<>();
        pil66.add(initCollagePoint(1530, 0));
        pil66.add(initCollagePoint(2295, 0));
        pil66.add(initCollagePoint(2295, 1530));
        pil66.add(initCollagePoint(1530, 1530));
        ps9.add(new CollageLayout(pil66,10,boardWidth,cornerRadius));
        List pil67 = new ArrayList<>();
        pil67.add(initCollagePoint(1530, 1530));
        pil67.add(initCollagePoint(2295, 1530));
        pil67.add(initCollagePoint(2295, 3060));
        pil67.add(initCollagePoint(1530, 3060));
        ps9.add(new CollageLayout(pil67,10,boardWidth,cornerRadius));
        List pil68 = new ArrayList<>();
        pil68.add(initCollagePoint(2295, 0));
        pil68.add(initCollagePoint(3060, 0));
        pil68.add(initCollagePoint(3060, 1530));
        pil68.add(initCollagePoint(2295, 1530));
        ps9.add(new CollageLayout(pil68,10,boardWidth,cornerRadius));
        List pil69 = new ArrayList<>();
        pil69.add(initCollagePoint(2295, 1530));
        pil69.add(initCollagePoint(3060, 1530));
        pil69.add(initCollagePoint(3060, 3060));
        pil69.add(initCollagePoint(2295, 3060));
        ps9.add(new CollageLayout(pil69,10,boardWidth,cornerRadius));
        assetItems.add(initAssetItem("g7_7", ft, "template/7/icon/g7_7.png", ps9, folderId, startTag++, boardWidth));


        List<CollageLayout> ps10 = new ArrayList<CollageLayout>();

        // g7_8 has a left column of three 1020 cells. The remaining 2040 × 3060 area splits at
        // y=1836, three fifths of 3060, leaving rows 1836 and 1224 high.
        List pil70 = new ArrayList<>();
        pil70.add(initCollagePoint(0, 0));
        pil70.add(initCollagePoint(1020, 0));
        pil70.add(initCollagePoint(1020, 1020));
        pil70.add(initCollagePoint(0, 1020));
        ps10.add(new CollageLayout(pil70,10,boardWidth,cornerRadius));
        List pil71 = new ArrayList<>();
        pil71.add(initCollagePoint(0, 1020));
        pil71.add(initCollagePoint(1020, 1020));
        pil71.add(initCollagePoint(1020, 2040));
        pil71.add(initCollagePoint(0, 2040));
        ps10.add(new CollageLayout(pil71,10,boardWidth,cornerRadius));
        List pil72 = new ArrayList<>();
        pil72.add(initCollagePoint(0, 2040));
        pil72.add(initCollagePoint(1020, 2040));
        pil72.add(initCollagePoint(1020, 3060));
        pil72.add(initCollagePoint(0, 3060));
        ps10.add(new CollageLayout(pil72,10,boardWidth,cornerRadius));
        // The top part divides at x=2240 into widths of 1220 and 820, and the bottom part divides
        // at x=1840 into 820 and 1220. This makes the two parts mirror images of each other.
        List pil73 = new ArrayList<>();
        pil73.add(initCollagePoint(1020, 0));
        pil73.add(initCollagePoint(2240, 0));
        pil73.add(initCollagePoint(2240, 1836));
        pil73.add(initCollagePoint(1020, 1836));
        ps10.add(new CollageLayout(pil73,10,boardWidth,cornerRadius));
        List pil74 = new ArrayList<>();
        pil74.add(initCollagePoint(2240, 0));
        pil74.add(initCollagePoint(3060, 0));
        pil74.add(initCollagePoint(3060, 1836));
        pil74.add(initCollagePoint(2240, 1836));
        ps10.add(new CollageLayout(pil74,10,boardWidth,cornerRadius));
        List pil75 = new ArrayList<>();
        pil75.add(initCollagePoint(1020, 1836));
        pil75.add(initCollagePoint(1840, 1836));
        pil75.add(initCollagePoint(1840, 3060));
        pil75.add(initCollagePoint(1020, 3060));
        ps10.add(new CollageLayout(pil75,10,boardWidth,cornerRadius));
        List pil76 = new ArrayList<>();
        pil76.add(initCollagePoint(1840, 1836));
        pil76.add(initCollagePoint(3060, 1836));
        pil76.add(initCollagePoint(3060, 3060));
        pil76.add(initCollagePoint(1840, 3060));
        ps10.add(new CollageLayout(pil76,10,boardWidth,cornerRadius));
        // the last template's tag is returned, not the next free one
        assetItems.add(initAssetItem("g7_8", ft, "template/7/icon/g7_8.png", ps10, folderId, startTag, boardWidth));
        return startTag;
    }
}
