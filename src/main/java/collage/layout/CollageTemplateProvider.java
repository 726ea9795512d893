/*
 * Builds a fixed catalogue of 28 collage templates and serves them by position through the
 * CollageResProvider methods getCount and getRes. Each constructor converts dp sizes to pixels and
 * calls populateTemplates. That method clears the shared templates list and refills it in a fixed
 * order: seven layouts of one to three cells written inline, six four-cell layouts from
 * addSixTemplates, five five-cell layouts from addFiveTemplates, then ten layouts of six to nine
 * cells. Every cell is an axis-aligned rectangle on a 3060 by 3060 grid, given as four corners
 * from makePoint and wrapped in a CollageLayout. buildTemplate packs each cell list into an
 * AssetItem whose index equals its position in the list.
 */
package collage.layout;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes.FitType;
import org.obvivex.sysresource.resource.WBRes.LocationType;

import asset.AssetItem;
import collage.CollageLayout;
import provider.CollageResProvider;
import util.DensityUtil;

/**
 * Holds one list of templates built eagerly in the constructor. getCount and getRes read that list
 * without rebuilding it, so a caller sees the same 28 AssetItem objects until populateTemplates
 * runs again.
 */
public class CollageTemplateProvider implements CollageResProvider {

	/**
	 * Raw list of AssetItem. The order is fixed by populateTemplates, and each item's index
	 * matches its list position, so getRes(i) returns the template whose index is i.
	 */
	private List templates = new ArrayList();

	/**
	 * Canvas width stored by setCanvasSize. It stays 0 unless the four-argument constructor runs
	 * with collageType 1. The cell grid below is always 3060 units, whatever this holds.
	 */
	private int canvasWidth = 0;

	/**
	 * Canvas height, set together with canvasWidth in setCanvasSize and 0 until then.
	 */
	private int canvasHeight = 0;

	/**
	 * Context kept from construction. The dp-to-pixel conversions in the constructors use the
	 * parameter directly, before this field matters.
	 */
	private Context context;

	/**
	 * Builds all templates straight away with a 10 dp gap and a 0 dp corner radius, both converted
	 * to pixels for the device density. The canvas size is left at 0 by 0.
	 */
	public CollageTemplateProvider(Context context,int type) {
		super();
		this.context = context;
		// The radius comes from 0 dp and is passed on as the round argument. Most cells then take
		// the constant 10 instead, but the two-cell layouts and buildTemplate's round radius use
		// this value.
		int roundPixel = DensityUtil.dip2px(context, 0);
		int gapPixel = DensityUtil.dip2px(context, 10);
		// The one gap value is passed twice, as the inner gap and as fgap, which becomes the frame
		// width of every template except the first.
		populateTemplates(gapPixel, gapPixel, roundPixel, type);
	}

	/**
	 * Same as the two-argument constructor, except that collageType 1 also records a canvas size
	 * before the templates are built.
	 */
	public CollageTemplateProvider(Context context,int collageType, int canvasW, int canvasH) {
		super();
		this.context = context;
		int roundPixel = DensityUtil.dip2px(context, 0);
		int gapPixel = DensityUtil.dip2px(context, 10);
		// Only type 1 records a canvas size. A zero in either dimension replaces both, so (0, 800)
		// becomes 300 by 400, not 300 by 800.
		if(collageType == 1) {
			if(canvasW == 0 || canvasH == 0) {
				canvasW = 300;
				canvasH = 400;
			}
			// The size is stored before populateTemplates runs, although the template geometry
			// does not read it.
			setCanvasSize(canvasW, canvasH);
		}
		populateTemplates(gapPixel, gapPixel, roundPixel, collageType);
	}

	/**
	 * Appends six layouts, each of four cells, numbering them from the given index. It returns the
	 * next free index: called with 7 it assigns 7 through 12 and returns 13. It reads and writes
	 * the shared templates list, so it must run after the clear in populateTemplates.
	 */
	private int addSixTemplates(int gap, int fgap, int round, int index) {
		// 3060 divides evenly by 2, 3 and 4 (1530, 1020, 765), so the integer divisions below
		// leave no gap between neighbouring cells.
		int sw = 3060, sh = 3060;
		List cl = new ArrayList();
		List p = new ArrayList();
		// frame and p are reused as scratch variables. A fresh point list is created for every
		// cell, so no two layouts share one list.
		CollageLayout frame = null;
		{
			// Layout g4_1 has four 1530 by 1530 quadrants, listed top-left, bottom-left,
			// top-right, bottom-right. The corners of each cell run clockwise from its top-left.
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw / 2, sh / 2));
			p.add(makePoint(0, sh / 2));
			frame = new CollageLayout(p,10,fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 2));
			p.add(makePoint(sw / 2, sh / 2));
			p.add(makePoint(sw / 2, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(sw / 2, sh / 2));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 2, sh / 2));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(sw, sh));
			p.add(makePoint(sw / 2, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}
		// index++ passes the current value and then advances it, so the caller receives a count
		// that already includes this template.
		templates.add(buildTemplate("g4_1", FitType.TITLE,
				"template/g4_1.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{
			// Layout g4_2 has a left half split into three rows of 1020 and a right half that
			// spans the full 3060 height.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw / 2, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw / 2, sh / 3));
			p.add(makePoint(sw / 2, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(sw / 2, 2 * sh / 3));
			p.add(makePoint(sw / 2, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh));
			p.add(makePoint(sw / 2, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}

		templates.add(buildTemplate("g4_2", FitType.TITLE,
				"template/g4_2.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{
			// Layout g4_8 has both axes cut at 1020. This gives a 1020 square top-left, a tall
			// strip under it, a wide strip to its right and a 2040 by 2040 block bottom-right.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

		}

		templates.add(buildTemplate("g4_8", FitType.TITLE,
				"template/g4_8.png", cl, round, index++, fgap));
		cl = new ArrayList();
		{
			// Layout g4_12 has a full-width top strip 765 tall, a middle band from 765 to 2295
			// split into two halves, and a full-width bottom strip from 2295.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 4));
			p.add(makePoint(0, sh / 4));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 4));
			p.add(makePoint(sw / 2, sh / 4));
			p.add(makePoint(sw / 2, 3 * sh / 4));
			p.add(makePoint(0, 3 * sh / 4));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 2, sh / 4));
			p.add(makePoint(sw, sh / 4));
			p.add(makePoint(sw, 3 * sh / 4));
			p.add(makePoint(sw / 2, 3 * sh / 4));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, 3 * sh / 4));
			p.add(makePoint(sw, 3 * sh / 4));
			p.add(makePoint(sw, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

		}

		templates.add(buildTemplate("g4_12", FitType.TITLE,
				"template/g4_12.png", cl, round, index++, fgap));
		cl = new ArrayList();
		{
			// Layout g4_4 has a full-width top half over a bottom half split into three columns of
			// 1020.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(0, sh / 2));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 2));
			p.add(makePoint(sw / 3, sh / 2));
			p.add(makePoint(sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 3, sh / 2));
			p.add(makePoint(2 * sw / 3, sh / 2));
			p.add(makePoint(2 * sw / 3, sh));
			p.add(makePoint(sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, sh / 2));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

		}
		templates.add(buildTemplate("g4_4", FitType.TITLE,
				"template/g4_4.png", cl, round, index++, fgap));
		cl = new ArrayList();
		{

			// Layout g4_11 has a top row of three 1020 squares over one full-width cell from 1020
			// down to 3060.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

		}

		templates.add(buildTemplate("g4_11", FitType.TITLE,
				"template/g4_11.png", cl, round, index++, fgap));

		// This is the starting index plus six, because each of the six templates used one index++.
		return index;
	}

	/**
	 * Appends five layouts, each of five cells, numbering them from the given index, and returns
	 * the next free index. Called with 13, it assigns 13 through 17 and returns 18. Like
	 * addSixTemplates, it appends to the shared list and relies on populateTemplates having
	 * cleared it first.
	 */
	private int addFiveTemplates(int gap, int fgap, int round, int index) {
		int sw = 3060, sh = 3060;
		List cl = new ArrayList();
		List p = new ArrayList();
		CollageLayout frame = null;
		{

			// Layout g5_16 has two rows of half-width cells, each 1020 tall, over a full-width
			// bottom strip from 2040.
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw / 2, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw / 2, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw / 2, sh / 3));
			p.add(makePoint(sw / 2, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));

			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 2, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw / 2, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}
		templates.add(buildTemplate("g5_16", FitType.TITLE,
				"template/g5_16.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{

			// Layout g5_5 has a 2040 by 2040 block top-left and a 1020 by 2040 column beside it,
			// over a bottom row of three 1020 squares.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(sw / 3, sh));
			p.add(makePoint(0, sh));

			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, sh));
			p.add(makePoint(sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}
		templates.add(buildTemplate("g5_5", FitType.TITLE,
				"template/g5_5.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{

			// Layout g5_10 has a full-height left column 1020 wide. The middle and right columns
			// are each split at 1530 into two halves.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(2 * sw / 3, sh / 2));
			p.add(makePoint(sw / 3, sh / 2));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, sh / 2));
			p.add(makePoint(2 * sw / 3, sh / 2));
			p.add(makePoint(2 * sw / 3, sh));
			p.add(makePoint(sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(2 * sw / 3, sh / 2));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, sh / 2));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}
		templates.add(buildTemplate("g5_10", FitType.TITLE,
				"template/g5_10.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{
			// Layout g5_3 has three rows of 1020. The top row is 1020 plus 2040 wide, the middle
			// is one full-width cell and the bottom is 2040 plus 1020.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}
		templates.add(buildTemplate("g5_3", FitType.TITLE,
				"template/g5_3.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{
			// Layout g5_15 has a left column split into 2040 and 1020 tall cells, two 1020 squares
			// along the top, and a 2040 by 2040 block in the lower right.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}
		templates.add(buildTemplate("g5_15", FitType.TITLE,
				"template/g5_15.png", cl, round, index++, fgap));
		// Returns the starting index plus five.
		return index;
	}

	/**
	 * Rebuilds the whole catalogue. gap and fgap go into every CollageLayout except the first,
	 * fgap also becomes each template's frame width, and round becomes the corner radius.
	 * Templates with indexes 0 to 6 are added inline with literal indexes. The two helpers then
	 * supply indexes 7 to 17, and the rest continue from their return value. Calling it again
	 * gives the same 28 templates with the new sizes.
	 */
	public void populateTemplates(int gap, int fgap, int round, int collageType) {

		// Without this clear, a second call would append another 28 templates and break the match
		// between list position and index.
		templates.clear();

		List cl = new ArrayList();
		CollageLayout frame = new CollageLayout();
		List p = new ArrayList();
		// cells are laid out on a 3060 x 3060 grid
		int sw = 3060, sh = 3060;

		// Only the first template uses this counter before it is reset. The next six pass literal
		// indexes 1 to 6.
		int index = 0;
		cl = new ArrayList();
		{
			// Layout g1_1 has one cell inset 30 units on every side, from 30 to 3030. It passes
			// fixed values 10, 30 and 30 instead of round, fgap and gap, so the caller's sizes do
			// not change this cell.
			p.add(makePoint(30, 30));
			p.add(makePoint(3030, 30));
			p.add(makePoint(3030, 3030));
			p.add(makePoint(30, 3030));
			frame = new CollageLayout(p,10, 30, 30);
			cl.add(frame);
		}
		// The corner radius here is the literal 10, not round. Only the frame width follows fgap.
		templates.add(buildTemplate("g1_1", FitType.TITLE,
				"template/g1_1.png", cl, 10, index++, fgap));

		cl = new ArrayList();
		{
			// Layout g2_2 has left and right halves split at 1530. Both g2 layouts pass round
			// where the other multi-cell layouts pass 10.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw / 2, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,round, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh));
			p.add(makePoint(sw / 2, sh));
			frame = new CollageLayout(p,round, fgap, gap);
			cl.add(frame);
		}
		// Indexes 1 to 6 are written out and must stay in step with list order, because getRes
		// looks up by position.
		templates.add(buildTemplate("g2_2", FitType.TITLE,
				"template/g2_2.png", cl, round, 1, fgap));

		cl = new ArrayList();
		{
			// Layout g2_1 has top and bottom halves split at 1530.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(0, sh / 2));
			frame = new CollageLayout(p,round, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 2));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(sw, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,round, fgap, gap);
			cl.add(frame);

		}
		templates.add(buildTemplate("g2_1", FitType.TITLE,
				"template/g2_1.png", cl, round, 2, fgap));

		cl = new ArrayList();
		{
			// Layout g3_2 has three full-height columns of 1020.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(2 * sw / 3, sh));
			p.add(makePoint(sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}
		templates.add(buildTemplate("g3_2", FitType.TITLE,
				"template/g3_2.png", cl, round, 3, fgap));

		cl = new ArrayList();
		{
			// Layout g3_7 has a full-width top half over two bottom quarters split at 1530.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(0, sh / 2));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 2));
			p.add(makePoint(sw / 2, sh / 2));
			p.add(makePoint(sw / 2, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 2, sh / 2));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(sw, sh));
			p.add(makePoint(sw / 2, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

		}
		templates.add(buildTemplate("g3_7", FitType.TITLE,
				"template/g3_7.png", cl, round, 4, fgap));

		cl = new ArrayList();
		{
			// Layout g3_5 has a full-height left half. The right half is split into a 1020-tall
			// top cell and a 2040-tall bottom cell.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw / 2, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw / 2, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 2, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(sw / 2, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}

		templates.add(buildTemplate("g3_5", FitType.TITLE,
				"template/g3_5.png", cl, round, 5, fgap));

		cl = new ArrayList();
		{
			// Layout g3_1 has three full-width rows of 1020.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

		}

		templates.add(buildTemplate("g3_1", FitType.TITLE,
				"template/g3_1.png", cl, round, 6, fgap));

		// Indexes 0 to 6 were given directly above. Numbering continues from 7 through the two
		// helpers, which each return the next free value, so g6_1 gets 18 and g9_1 gets 27.
		index = 7;
		// With index 7 this adds indexes 7 to 12 and returns 13.
		index = addSixTemplates(gap, fgap, round, index);

		// With index 13 this adds indexes 13 to 17 and returns 18, the index used by g6_1.
		index = addFiveTemplates(gap, fgap, round, index);

		cl = new ArrayList();
		{
			// Layout g6_1 has three columns of 1020 by two rows of 1530. Cells are listed column
			// by column: left top, left bottom, then middle, then right.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3, sh / 2));
			p.add(makePoint(0, sh / 2));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 2));
			p.add(makePoint(sw / 3, sh / 2));
			p.add(makePoint(sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(2 * sw / 3, sh / 2));
			p.add(makePoint(sw / 3, sh / 2));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, sh / 2));
			p.add(makePoint(2 * sw / 3, sh / 2));
			p.add(makePoint(2 * sw / 3, sh));
			p.add(makePoint(sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(2 * sw / 3, sh / 2));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, sh / 2));
			p.add(makePoint(sw, sh / 2));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}

		templates.add(buildTemplate("g6_1", FitType.TITLE,
				"template/g6_1.png", cl, round, index++, fgap));
		cl = new ArrayList();
		{
			// Layout g6_7 has three rows of 1020. The top and bottom rows are 2040 plus 1020 wide,
			// and the middle row is 1020 plus 2040.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}

		templates.add(buildTemplate("g6_7", FitType.TITLE,
				"template/g6_7.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{
			// Layout g6_2 has two columns of 1530 by three rows of 1020, listed row by row.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw / 2, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw / 2, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw / 2, sh / 3));
			p.add(makePoint(sw / 2, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 2, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw / 2, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(sw / 2, 2 * sh / 3));
			p.add(makePoint(sw / 2, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 2, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(sw / 2, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

		}

		templates.add(buildTemplate("g6_2", FitType.TITLE,
				"template/g6_2.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{
			// Layout g6_3 has a 2040 by 2040 block top-left with two 1020 squares stacked to its
			// right, over a bottom row of three 1020 squares.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, sh));
			p.add(makePoint(sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}

		templates.add(buildTemplate("g6_3", FitType.TITLE,
				"template/g6_3.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{

			// Layout g7_1 has two rows of three 1020 squares over a full-width bottom strip from
			// 2040.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}

		templates.add(buildTemplate("g7_1", FitType.TITLE,
				"template/g7_1.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{

			// Layout g7_3 has two rows that are each 2040 plus 1020 wide, over a bottom row of
			// three 1020 squares.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, sh));
			p.add(makePoint(sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}

		templates.add(buildTemplate("g7_3", FitType.TITLE,
				"template/g7_3.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{

			// Layout g7_6 has a top row of 1020 plus 2040, a middle row of three 1020 squares and
			// a bottom row of 2040 plus 1020.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}

		templates.add(buildTemplate("g7_6", FitType.TITLE,
				"template/g7_6.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{
			// Layout g8_13 has outer columns of three 1020 squares and a middle column of two
			// cells split at 1530. Here sw / 3 * 2 gives 1020 * 2 = 2040, the same as 2 * sw / 3 =
			// 6120 / 3 elsewhere.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3 * 2, 0));
			p.add(makePoint(sw / 3 * 2, sh / 2));
			p.add(makePoint(sw / 3, sh / 2));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, sh / 2));
			p.add(makePoint(sw / 3 * 2, sh / 2));
			p.add(makePoint(sw / 3 * 2, sh));
			p.add(makePoint(sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}

		templates.add(buildTemplate("g8_13", FitType.TITLE,
				"template/g8_13.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{
			// Layout g8_2 has two columns of 1530 with four rows of 765 each, left column first.
			// sh / 4 * 2 = 1530 and sh / 4 * 3 = 2295.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw / 2, sh / 4));
			p.add(makePoint(0, sh / 4));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, sh / 4));
			p.add(makePoint(sw / 2, sh / 4));
			p.add(makePoint(sw / 2, sh / 4 * 2));
			p.add(makePoint(0, sh / 4 * 2));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, sh / 4 * 2));
			p.add(makePoint(sw / 2, sh / 4 * 2));
			p.add(makePoint(sw / 2, sh / 4 * 3));
			p.add(makePoint(0, sh / 4 * 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, sh / 4 * 3));
			p.add(makePoint(sw / 2, sh / 4 * 3));
			p.add(makePoint(sw / 2, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 2, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 4));
			p.add(makePoint(sw / 2, sh / 4));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 2, sh / 4));
			p.add(makePoint(sw, sh / 4));
			p.add(makePoint(sw, sh / 4 * 2));
			p.add(makePoint(sw / 2, sh / 4 * 2));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 2, sh / 4 * 2));
			p.add(makePoint(sw, sh / 4 * 2));
			p.add(makePoint(sw, sh / 4 * 3));
			p.add(makePoint(sw / 2, sh / 4 * 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 2, sh / 4 * 3));
			p.add(makePoint(sw, sh / 4 * 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(sw / 2, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}
		templates.add(buildTemplate("g8_2", FitType.TITLE,
				"template/g8_2.png", cl, round, index++, fgap));

		cl = new ArrayList();
		{
			// Layout g9_1 is a 3 by 3 grid of 1020 squares, listed row by row.
			p = new ArrayList();
			p.add(makePoint(0, 0));
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(0, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);

			p = new ArrayList();
			p.add(makePoint(sw / 3, 0));
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 0));
			p.add(makePoint(sw, 0));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, sh / 3));
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(0, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, sh / 3));
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, sh / 3));
			p.add(makePoint(sw, sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(0, 2 * sh / 3));
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(sw / 3, sh));
			p.add(makePoint(0, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(sw / 3, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(2 * sw / 3, sh));
			p.add(makePoint(sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
			p = new ArrayList();
			p.add(makePoint(2 * sw / 3, 2 * sh / 3));
			p.add(makePoint(sw, 2 * sh / 3));
			p.add(makePoint(sw, sh));
			p.add(makePoint(2 * sw / 3, sh));
			frame = new CollageLayout(p,10, fgap, gap);
			cl.add(frame);
		}
		// This is the last template, with index 27, which leaves 28 templates in the list.
		templates.add(buildTemplate("g9_1", FitType.TITLE,
				"template/g9_1.png", cl, round, index++, fgap));
	}

	/**
	 * Returns the template at list position i, which is also its index. An empty list gives null.
	 * Otherwise i must lie in 0 to getCount() - 1, because ArrayList.get throws
	 * IndexOutOfBoundsException outside that range.
	 */
	@Override
	public AssetItem getRes(int i) {
		if (templates != null && templates.size() > 0) {
			return (AssetItem) templates.get(i);
		}
		return null;
	}

	/**
	 * Wraps one cell list into an AssetItem. frameSize is copied into the outer, inner and plain
	 * frame widths alike. The same asset path serves as both the icon and the image, each loaded
	 * from assets. The list itself is stored as the collage info, so callers should not reuse it
	 * after this call.
	 */
	protected AssetItem buildTemplate(String name, FitType scaleType,
			String iconFileName, List list, int roundPixel, int index,
			int frameSize) {
		AssetItem model = new AssetItem();
		model.setName(name);
		model.setIconFileName(iconFileName);
		model.setIconType(LocationType.ASSERT);
		model.setOutFrameWidth(frameSize);
		model.setInnerFrameWidth(frameSize);
		model.setCollageInfo(list);
		model.setRoundRadius(roundPixel);
		model.setIndex(index);
		model.setFrameWidth(frameSize);
		model.setImage(iconFileName);
		model.setImageType(LocationType.ASSERT);
		model.setScaleType(scaleType);
		return model;
	}

	/**
	 * Wraps integer grid coordinates in a LibCollagePoint. Adding 0.5 before the int cast rounds
	 * to nearest, so the non-negative whole numbers passed here come back unchanged: 2040 becomes
	 * 2040.5 and is truncated to 2040.
	 */
	protected LibCollagePoint makePoint(int x, int y) {
		LibCollagePoint lcp = new LibCollagePoint();
		lcp.setPoint(new Point((int) (1.0f * x + 0.5), (int) (1.0f * y + 0.5)));
		return lcp;
	}

	/**
	 * Stores the canvas size used by the four-argument constructor for collageType 1. It does not
	 * rebuild or rescale any template.
	 */
	public void setCanvasSize(int w, int h) {
		canvasWidth = w;
		canvasHeight = h;
	}

	/**
	 * After construction this is 28, since every constructor runs populateTemplates, and that
	 * method clears the list before refilling it.
	 */
	@Override
	public int getCount() {
		return templates.size();
	}
}
