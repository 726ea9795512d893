/*
 * Builds a fixed catalogue of collage templates and hands them out by position through getRes and
 * getCount. Either constructor turns dip2px(ctx, 10) into one gap value and calls loadTemplates,
 * which empties the shared templates list and appends 28 AssetItem entries in a set order. The
 * four- and five-region groups in the middle come from addGroup4Templates and addGroup5Templates.
 * Each template is a list of CollageLayout regions, and each region has four LibCollagePoint
 * corners made by createPoint inside a 3060 by 3060 coordinate square. createTemplate wraps that
 * list with a name, icon path, radius, frame widths and a running index, and the counter passes
 * through the helpers so each item's index equals its list position.
 */
package collage.layout2;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import provider.CollageResProvider;
import util.DensityUtil;
import asset.AssetItem;
import collage.CollageLayout;

/**
 * Holds the catalogue as shared state. loadTemplates writes the templates list, and getRes and
 * getCount only read it. Both constructors load before returning, so a new object already answers
 * getCount with 28, and any later loadTemplates call replaces what the readers see.
 */
public class CollageTemplateProvider implements CollageResProvider {
    /**
     * Raw list whose elements getRes casts to AssetItem. Only createTemplate results are added to
     * it, so each cast holds; adding any other type would make getRes throw ClassCastException for
     * that position.
     */
    private List templates = new ArrayList();
    private Context context;
    /**
     * width and height start at 0 and change only through setSize. The first constructor never
     * calls setSize, and the second calls it only for mode 1.
     */
    private int width = 0;
    private int height = 0;

    /**
     * Leaves width and height at 0 because setSize is never called here. The mode argument is
     * passed through to loadTemplates unchanged.
     */
    public CollageTemplateProvider(Context ctx, int mode) {
        context = ctx;
        // roundSize comes from 0 dp and becomes the roundRadius argument of loadTemplates.
        int roundSize = DensityUtil.dip2px(ctx, 0.0f);
        // The same spaceSize value is passed as both the space and the frameWidth argument below.
        // The gap each region gets and the frame width stored on each item are therefore one pixel
        // value, the result of dip2px for 10 on this context.
        int spaceSize = DensityUtil.dip2px(ctx, 10.0f);
        loadTemplates(spaceSize, spaceSize, roundSize, mode);
    }

    /**
     * Works like the first constructor but may also record a size. The templates it builds are the
     * same for every width and height, because loadTemplates receives only the spacing, radius and
     * mode values.
     */
    public CollageTemplateProvider(Context ctx, int mode, int width, int height) {
        context = ctx;
        int roundSize = DensityUtil.dip2px(ctx, 0.0f);
        int spaceSize = DensityUtil.dip2px(ctx, 10.0f);
        // Only mode 1 records a size. For any other mode the fields keep their defaults of 0,
        // whatever width and height were passed.
        if (mode == 1) {
            // A zero in either dimension replaces both, so (0, 500) becomes 300 by 400, not 300 by
            // 500. The assignments change the parameters, which shadow the fields; only the
            // setSize call copies the values into this.width and this.height.
            if (width == 0 || height == 0) {
                width = 300;
                height = 400;
            }
            setSize(width, height);
        }
        // Called with the same spaceSize and roundSize as the first constructor. The catalogue is
        // identical whichever constructor ran; only the stored size differs.
        loadTemplates(spaceSize, spaceSize, roundSize, mode);
    }

    /**
     * space and frameWidth become the last two CollageLayout arguments of most regions, and
     * frameWidth also fills the three frame-width setters in createTemplate. roundRadius becomes
     * the item radius for every template except g1_1, but reaches region layouts only in g2_2 and
     * g2_1. Every region is a rectangle in a 3060 square, so 1530 is a half, 1020 and 2040 are
     * thirds, and 765 and 2295 are quarters.
     */
    public void loadTemplates(int space, int frameWidth, int roundRadius, int mode) {
        // Clearing first makes a second call replace the catalogue instead of adding to it. This
        // keeps indexes 0 to 27 equal to list positions. Without the clear, getCount would grow by
        // 28 per call and getRes(0) would keep returning the first load's g1_1.
        templates.clear();
        // Running counter shared with the helper methods. Each createTemplate call consumes it
        // with index++, so the first template gets 0 and the counter always holds the next free
        // position.
        int index = 0;

        List templatelays = new ArrayList();
        CollageLayout jointlayout = new CollageLayout();
        List joints = new ArrayList();
        List temp;

        // g1_1
        temp = new ArrayList();
        // The single region of g1_1 is inset 30 units from every edge: 3060 - 30 = 3030, so it
        // spans 30 to 3030 on both axes, a 3000 by 3000 square. Every other template starts at 0
        // and reaches 3060.
        joints = new ArrayList();
        joints.add(createPoint(30, 30));
        joints.add(createPoint(3060 - 30, 30));
        joints.add(createPoint(3060 - 30, 3060 - 30));
        joints.add(createPoint(30, 3060 - 30));
        // This region takes the literal values 10, 30 and 30 instead of the loader's parameters.
        // The dp-derived gap and frame width passed to loadTemplates do not reach this layout.
        jointlayout = new CollageLayout(joints, 10, 30, 30);
        temp.add(jointlayout);
        // The item records radius 10 instead of roundRadius, while its frame widths still come
        // from frameWidth. index++ gives this first template 0 and leaves the counter at 1.
        templates.add(createTemplate("g1_1", WBImageRes.FitType.TITLE, "template/g1_1.png", temp, 10, index++, frameWidth));


        // g2_2
        temp = new ArrayList();
        joints = new ArrayList();

        // Corners are listed clockwise from the top-left in screen coordinates, with y growing
        // downward: (left, top), (right, top), (right, bottom), (left, bottom). Here x runs 0 to
        // 1530, so this is the left half of the square and the next region is the right half.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(1530, 3060));
        joints.add(createPoint(0, 3060));
        // g2_2 and g2_1 are the only templates whose regions pass roundRadius as the second
        // CollageLayout argument. Every later region passes the literal 10 there, and g1_1 passes
        // 10 as well.
        jointlayout = new CollageLayout(joints, roundRadius, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        // The right half starts at the same x = 1530 where the left half ends. Neighbouring
        // regions share edges exactly, so the regions of each template from here on cover the 3060
        // square without overlap or gap in these coordinates.
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(1530, 3060));
        jointlayout = new CollageLayout(joints, roundRadius, frameWidth, space);
        temp.add(jointlayout);

        // Second template, index 1. It carries two regions, and the digit after g in the name
        // matches that count, as it does for every template in the catalogue.
        templates.add(createTemplate("g2_2", WBImageRes.FitType.TITLE, "template/g2_2.png", temp, roundRadius, index++, frameWidth));

        // g2_1
        temp = new ArrayList();
        joints = new ArrayList();

        // g2_1 is the horizontal counterpart of g2_2. The top half covers y 0 to 1530 across the
        // full width, and the bottom half follows from 1530 to 3060.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(0, 1530));
        jointlayout = new CollageLayout(joints, roundRadius, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1530));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, roundRadius, frameWidth, space);
        temp.add(jointlayout);

        // Third template, index 2. The counter moves to 3.
        templates.add(createTemplate("g2_1", WBImageRes.FitType.TITLE, "template/g2_1.png", temp, roundRadius, index++, frameWidth));






        // This block has no heading comment; createTemplate below names it g3_2. Cuts at 1020 and
        // 2040 divide the width into thirds, giving three equal full-height strips listed left to
        // right. Its regions use the literal 10 where the g2 templates used roundRadius.
        temp = new ArrayList();
        joints = new ArrayList();

        joints.add(createPoint(0, 0));
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(1020, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(1020, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 3. The item radius is still roundRadius even though its regions received 10.
        templates.add(createTemplate("g3_2", WBImageRes.FitType.TITLE, "template/g3_2.png", temp, roundRadius, index++, frameWidth));


        // g3_7
        temp = new ArrayList();
        joints = new ArrayList();

        // g3_7: the top half spans the full width as one region. The bottom half is split at x =
        // 1530 into two quarter-size cells, left then right.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(0, 1530));

        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1530));
        joints.add(createPoint(1530, 1530));
        joints.add(createPoint(1530, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 1530));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(1530, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 4.
        templates.add(createTemplate("g3_7", WBImageRes.FitType.TITLE, "template/g3_7.png", temp, roundRadius, index++, frameWidth));

        //g3_5
        temp = new ArrayList();
        joints = new ArrayList();

        // g3_5: the left half is one full-height region. The right column is cut at y = 1020 into
        // a one-third-high top cell and a two-thirds-high lower cell, so the two columns have no
        // shared horizontal cut.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(1530, 3060));
        joints.add(createPoint(0, 3060));

        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(1530, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(1530, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 5.
        templates.add(createTemplate("g3_5", WBImageRes.FitType.TITLE, "template/g3_5.png", temp, roundRadius, index++, frameWidth));

        // g3_1
        temp = new ArrayList();
        joints = new ArrayList();

        // g3_1: three full-width horizontal strips of equal height, with cuts at y = 1020 and y =
        // 2040, listed top to bottom.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(0, 1020));

        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 6, the seventh template. The counter now holds 7.
        templates.add(createTemplate("g3_1", WBImageRes.FitType.TITLE, "template/g3_1.png", temp, roundRadius, index++, frameWidth));

        // Each helper appends to the same templates list and returns the advanced counter. Group 4
        // receives 7 and returns 13. Assigning the result back matters: without it, later
        // templates would be given indexes that repeat earlier ones, and the stored index would
        // stop matching the list position that getRes uses.
        index = addGroup4Templates(space, frameWidth, roundRadius, index);

        // Group 5 receives 13, appends five templates with indexes 13 to 17, and returns 18. g6_1
        // below therefore continues at 18.
        index = addGroup5Templates(space, frameWidth, roundRadius, index);
        //g6_1
        temp = new ArrayList();
        joints = new ArrayList();

        // g6_1 is a three-column, two-row grid: columns 1020 wide, rows 1530 high. Regions are
        // listed column by column, top cell then bottom cell, so the list order is not row-major
        // reading order.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(1020, 1530));
        joints.add(createPoint(0, 1530));

        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1530));
        joints.add(createPoint(1020, 1530));
        joints.add(createPoint(1020, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(2040, 1530));
        joints.add(createPoint(1020, 1530));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 1530));
        joints.add(createPoint(2040, 1530));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(1020, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(2040, 1530));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 1530));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 18.
        templates.add(createTemplate("g6_1", WBImageRes.FitType.TITLE, "template/g6_1.png", temp, roundRadius, index++, frameWidth));

        // g6_7
        temp = new ArrayList();
        joints = new ArrayList();

        // g6_7 has three rows of height 1020. Each row holds a 2040-wide cell and a 1020-wide
        // cell: the wide cell is on the left in the first and last rows and on the right in the
        // middle row. Regions are listed row by row.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(0, 1020));

        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(2040, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(1020, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 19.
        templates.add(createTemplate("g6_7", WBImageRes.FitType.TITLE, "template/g6_7.png", temp, roundRadius, index++, frameWidth));

        // g6_2
        temp = new ArrayList();
        joints = new ArrayList();

        // g6_2 is a two-column, three-row grid: columns split at 1530, rows at 1020 and 2040. It
        // is listed row by row, left cell then right cell, the transposed order compared with
        // g6_1.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(1530, 1020));
        joints.add(createPoint(0, 1020));

        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(1530, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(1530, 1020));
        joints.add(createPoint(1530, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(1530, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(1530, 2040));
        joints.add(createPoint(1530, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(1530, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 20.
        templates.add(createTemplate("g6_2", WBImageRes.FitType.TITLE, "template/g6_2.png", temp, roundRadius, index++, frameWidth));

        // g6_3
        temp = new ArrayList();
        joints = new ArrayList();

        // g6_3: a 2040 square fills the top-left, a column of two 1020 cells sits to its right,
        // and a row of three 1020 cells spans the bottom third.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(0, 2040));

        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(2040, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(2040, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(1020, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(1020, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 21.
        templates.add(createTemplate("g6_3", WBImageRes.FitType.TITLE, "template/g6_3.png", temp, roundRadius, index++, frameWidth));


        // g7_1
        temp = new ArrayList();
        joints = new ArrayList();

        // g7_1: the top two thirds form six 1020 cells listed row by row. One full-width strip
        // covers the bottom third, so seven regions in total.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(0, 1020));

        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(1020, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(2040, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(1020, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(2040, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 22.
        templates.add(createTemplate("g7_1", WBImageRes.FitType.TITLE, "template/g7_1.png", temp, roundRadius, index++, frameWidth));

        // g7_3
        temp = new ArrayList();
        joints = new ArrayList();

        // g7_3: the first two rows each hold a 2040-wide cell followed by a 1020-wide cell, and
        // the bottom row is three equal thirds.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(0, 1020));

        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(2040, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(2040, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(1020, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(1020, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 23.
        templates.add(createTemplate("g7_3", WBImageRes.FitType.TITLE, "template/g7_3.png", temp, roundRadius, index++, frameWidth));


        // g7_6
        temp = new ArrayList();
        joints = new ArrayList();

        // g7_6: the top row is a 1020 cell then a 2040 cell, the middle row three equal cells, and
        // the bottom row a 2040 cell then a 1020 cell. The wide cells sit at opposite corners.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(0, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(1020, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(1020, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(2040, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);
        // Index 24. The item is appended right after the last region is added, the same as the
        // other blocks.
        templates.add(createTemplate("g7_6", WBImageRes.FitType.TITLE, "template/g7_6.png", temp, roundRadius, index++, frameWidth));

        // g8_13
        temp = new ArrayList();
        joints = new ArrayList();

        // g8_13 is listed column by column. The left and right columns each hold three 1020-high
        // cells, and the middle column holds two 1530-high cells.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(0, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(1020, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(2040, 0));
        // The middle column's cut at y = 1530 falls between the 1020 and 2040 cuts of its
        // neighbours. The rows of g8_13 are therefore staggered rather than aligned.
        joints.add(createPoint(2040, 1530));
        joints.add(createPoint(1020, 1530));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 1530));
        joints.add(createPoint(2040, 1530));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(1020, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(2040, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(2040, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 25.
        templates.add(createTemplate("g8_13", WBImageRes.FitType.TITLE, "template/g8_13.png", temp, roundRadius, index++, frameWidth));

        // g8_2
        temp = new ArrayList();
        joints = new ArrayList();

        // g8_2 uses quarter heights: 765 is 3060 / 4 and 2295 is 3 × 765. Two 1530-wide columns
        // each hold four equal cells, the left column top to bottom first and then the right
        // column.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(1530, 765));
        joints.add(createPoint(0, 765));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 765));
        joints.add(createPoint(1530, 765));
        joints.add(createPoint(1530, 1530));
        joints.add(createPoint(0, 1530));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1530));
        joints.add(createPoint(1530, 1530));
        joints.add(createPoint(1530, 2295));
        joints.add(createPoint(0, 2295));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2295));
        joints.add(createPoint(1530, 2295));
        joints.add(createPoint(1530, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 765));
        joints.add(createPoint(1530, 765));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 765));
        joints.add(createPoint(3060, 765));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(1530, 1530));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 1530));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(3060, 2295));
        joints.add(createPoint(1530, 2295));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 2295));
        joints.add(createPoint(3060, 2295));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(1530, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 26.
        templates.add(createTemplate("g8_2", WBImageRes.FitType.TITLE, "template/g8_2.png", temp, roundRadius, index++, frameWidth));

        // g9_1
        temp = new ArrayList();
        joints = new ArrayList();

        // g9_1 is the full three-by-three grid of 1020 cells listed row by row. g7_1 repeats its
        // first six cells and merges the last row into one strip.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(0, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(1020, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(2040, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(1020, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(2040, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(1020, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(1020, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // Index 27, the last entry. The counter ends at 28, the value getCount reports after this
        // method returns.
        templates.add(createTemplate("g9_1", WBImageRes.FitType.TITLE, "template/g9_1.png", temp, roundRadius, index++, frameWidth));
    }

    /**
     * Takes the next free index, appends six four-region templates, and returns the index after
     * the last one it used. roundRadius only sets each item's radius, since every region here
     * passes the literal 10. The caller must store the returned value to keep indexes unique and
     * equal to list positions.
     */
    private int addGroup4Templates(int space, int frameWidth, int roundRadius, int index) {
        List temp;
        List joints;
        CollageLayout jointlayout;
        // g4_1
        temp = new ArrayList();
        joints = new ArrayList();
        // g4_1 is a two-by-two grid of 1530 squares listed column by column: top-left,
        // bottom-left, top-right, bottom-right.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(1530, 1530));
        joints.add(createPoint(0, 1530));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1530));
        joints.add(createPoint(1530, 1530));
        joints.add(createPoint(1530, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(1530, 1530));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 1530));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(1530, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        // The first template here takes the incoming index, 7 when called from loadTemplates.
        templates.add(createTemplate("g4_1", WBImageRes.FitType.TITLE, "template/g4_1.png", temp, roundRadius, index++, frameWidth));

        //g4_2		
        temp = new ArrayList();
        joints = new ArrayList();
        // g4_2: the left half is split into three stacked cells 1020 high, and the right half is
        // one full-height region listed last.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(1530, 1020));
        joints.add(createPoint(0, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(1530, 1020));
        joints.add(createPoint(1530, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(1530, 2040));
        joints.add(createPoint(1530, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(1530, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        templates.add(createTemplate("g4_2", WBImageRes.FitType.TITLE, "template/g4_2.png", temp, roundRadius, index++, frameWidth));

        // g4_8
        temp = new ArrayList();
        joints = new ArrayList();
        // g4_8: a 1020 square at top-left, a 1020-wide strip below it down to 3060, a 1020-high
        // strip to its right out to 3060, and a 2040 square filling the bottom-right.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(0, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(1020, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(1020, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(1020, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        templates.add(createTemplate("g4_8", WBImageRes.FitType.TITLE, "template/g4_8.png", temp, roundRadius, index++, frameWidth));


        // g4_12
        temp = new ArrayList();
        joints = new ArrayList();
        // g4_12: a quarter-height band (y 0 to 765) across the top, a middle band from 765 to 2295
        // halved at x = 1530, and a quarter-height band from 2295 to the bottom.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 765));
        joints.add(createPoint(0, 765));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 765));
        joints.add(createPoint(1530, 765));
        joints.add(createPoint(1530, 2295));
        joints.add(createPoint(0, 2295));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 765));
        joints.add(createPoint(3060, 765));
        joints.add(createPoint(3060, 2295));
        joints.add(createPoint(1530, 2295));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2295));
        joints.add(createPoint(3060, 2295));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        templates.add(createTemplate("g4_12", WBImageRes.FitType.TITLE, "template/g4_12.png", temp, roundRadius, index++, frameWidth));

        //g4_4
        temp = new ArrayList();
        joints = new ArrayList();

        // g4_4: the top half is one full-width region, and the bottom half is cut into three
        // 1020-wide cells listed left to right.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(0, 1530));

        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1530));
        joints.add(createPoint(1020, 1530));
        joints.add(createPoint(1020, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 1530));
        joints.add(createPoint(2040, 1530));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(1020, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 1530));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        templates.add(createTemplate("g4_4", WBImageRes.FitType.TITLE, "template/g4_4.png", temp, roundRadius, index++, frameWidth));

        //g4_11
        temp = new ArrayList();
        joints = new ArrayList();

        // g4_11 mirrors g4_4's idea with thirds: the top 1020 rows hold three equal cells, and the
        // lower two thirds form one full-width region.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(0, 1020));

        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(1020, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(2040, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        templates.add(createTemplate("g4_11", WBImageRes.FitType.TITLE, "template/g4_11.png", temp, roundRadius, index++, frameWidth));
        // Returns one past g4_11's index, which is 13 when the method was called with 7. The
        // caller continues numbering from this value.
        return index;
    }

    /**
     * Same contract as addGroup4Templates: it takes the next free index, appends five templates
     * each with five regions, and returns the following index. When called from loadTemplates it
     * numbers them 13 to 17 and returns 18.
     */
    private int addGroup5Templates(int space, int frameWidth, int roundRadius, int index) {
        List temp;
        List joints;
        CollageLayout jointlayout;
        // g5_16
        temp = new ArrayList();
        joints = new ArrayList();
        // g5_16: the first two 1020-high rows are each halved at x = 1530, and a single full-width
        // region covers the bottom third.
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(1530, 1020));
        joints.add(createPoint(0, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(1530, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(1530, 1020));
        joints.add(createPoint(1530, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1530, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(1530, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        templates.add(createTemplate("g5_16", WBImageRes.FitType.TITLE, "template/g5_16.png", temp, roundRadius, index++, frameWidth));


        // No heading comment; createTemplate below names it g5_5. A 2040 square takes the
        // top-left, a 1020-wide column reaches the same 2040 depth beside it, and three equal
        // cells span the bottom third.
        temp = new ArrayList();
        joints = new ArrayList();
        joints.add(createPoint(0, 0));
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(2040, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(1020, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(1020, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        templates.add(createTemplate("g5_5", WBImageRes.FitType.TITLE, "template/g5_5.png", temp, roundRadius, index++, frameWidth));


        // Named g5_10 below. A 1020-wide column covers the full height on the left, and the middle
        // and right columns are each halved at y = 1530, listed column by column.
        temp = new ArrayList();
        joints = new ArrayList();
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(1020, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(2040, 1530));
        joints.add(createPoint(1020, 1530));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 1530));
        joints.add(createPoint(2040, 1530));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(1020, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(2040, 1530));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 1530));
        joints.add(createPoint(3060, 1530));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        templates.add(createTemplate("g5_10", WBImageRes.FitType.TITLE, "template/g5_10.png", temp, roundRadius, index++, frameWidth));


        // Named g5_3 below. The top row is a 1020 cell then a 2040 cell, the middle row is one
        // full-width strip, and the bottom row is a 2040 cell then a 1020 cell.
        temp = new ArrayList();
        joints = new ArrayList();
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(0, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(1020, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(2040, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 2040));
        joints.add(createPoint(3060, 2040));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(2040, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        templates.add(createTemplate("g5_3", WBImageRes.FitType.TITLE, "template/g5_3.png", temp, roundRadius, index++, frameWidth));


        // Named g5_15 below. The left column is cut at y = 2040 into a tall cell over a short one,
        // two 1020 cells run along the top right, and a 2040 square fills the bottom-right.
        temp = new ArrayList();
        joints = new ArrayList();
        joints.add(createPoint(0, 0));
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(0, 2040));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(0, 2040));
        joints.add(createPoint(1020, 2040));
        joints.add(createPoint(1020, 3060));
        joints.add(createPoint(0, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 0));
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(2040, 1020));
        joints.add(createPoint(1020, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(2040, 0));
        joints.add(createPoint(3060, 0));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(2040, 1020));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        joints = new ArrayList();
        joints.add(createPoint(1020, 1020));
        joints.add(createPoint(3060, 1020));
        joints.add(createPoint(3060, 3060));
        joints.add(createPoint(1020, 3060));
        jointlayout = new CollageLayout(joints, 10, frameWidth, space);
        temp.add(jointlayout);

        templates.add(createTemplate("g5_15", WBImageRes.FitType.TITLE, "template/g5_15.png", temp, roundRadius, index++, frameWidth));
        // Returns one past g5_15's index, which is 18 when the method was called with 13.
        return index;
    }

    /**
     * Packs one template into a new AssetItem. frameWidth feeds the outer, inner and plain
     * frame-width setters, and the icon path is used both as icon file name and as image, each
     * marked with LocationType.ASSERT. Every caller builds a fresh temp list before calling, so no
     * two items receive the same list object.
     */
    protected AssetItem createTemplate(String name, WBImageRes.FitType scaleType, String icon,
                                             List collageLayouts, int round, int index, int frameWidth) {
        AssetItem ct = new AssetItem();
        ct.setName(name);
        ct.setIconFileName(icon);
        ct.setIconType(WBRes.LocationType.ASSERT);
        ct.setOutFrameWidth(frameWidth);
        ct.setInnerFrameWidth(frameWidth);
        ct.setCollageInfo(collageLayouts);
        // round is the radius chosen by the caller: roundRadius for every template except g1_1,
        // which passes 10.
        ct.setRoundRadius(round);
        // Stores the caller's running index. getRes relies on this number equalling the item's
        // position in templates, which holds only while loadTemplates clears the list first and
        // appends in index order.
        ct.setIndex(index);
        ct.setFrameWidth(frameWidth);
        // The same asset path as the icon is stored again as the image, with the same location
        // type set on the next line.
        ct.setImage(icon);
        ct.setImageType(WBRes.LocationType.ASSERT);
        ct.setScaleType(scaleType);
        return ct;
    }

    /**
     * Wraps a coordinate pair in a new android Point and then in a new LibCollagePoint. Every call
     * makes fresh objects, so corners that two regions share, such as (1530, 0) in g2_2, are still
     * separate instances and changing one region's point leaves its neighbour alone.
     */
    protected LibCollagePoint createPoint(int x, int y) {
        LibCollagePoint p = new LibCollagePoint();
        // Scaling by 1.0f and adding 0.5f before the int cast rounds halves up for non-negative
        // input, so every coordinate used here comes back unchanged: 765 becomes 765.5f, which
        // truncates to 765. Values up to 3060 are exact in float. For negative input the cast
        // truncates toward zero, so -5 would give -4.5f and then -4.
        Point p2 = new Point((int) (x * 1.0f + 0.5f),
                (int) (y * 1.0f + 0.5f));
        p.setPoint(p2);
        return p;
    }

    /**
     * Overwrites both fields without checks, so zero or negative sizes are stored as given.
     * Nothing in this class rebuilds the templates when the size changes.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * getRes looks a template up by its position in templates, which equals the index stored on it.
     */
    @Override
    public AssetItem getRes(int index) {
        // templates is set at declaration and this class never assigns it again, so the size test
        // decides the result. An empty list yields null instead of an exception. On a non-empty
        // list an index outside 0 to size - 1 makes ArrayList.get throw IndexOutOfBoundsException:
        // after a full load, getRes(28) and getRes(-1) both throw.
        if (templates != null && templates.size() > 0)
            return (AssetItem) templates.get(index);

        // Reached only when the list holds no templates, because both constructors load the
        // catalogue before any caller can query it.
        return null;
    }

    @Override
    public int getCount() {
        // Reports the number of loaded templates, 28 after loadTemplates finishes. Valid arguments
        // for getRes are 0 up to one less than this value.
        return templates.size();
    }
}
