/*
 * Builds the collage layout catalogue for one photo count and serves it through the
 * CollageResProvider lookups. Every constructor stores the Context first and then calls
 * createResList, which empties resList and appends entries for the requested type. Types 1 to 4
 * and 7 are built in this class. Their entries are either polygon entries assembled by
 * initAssetItem from CollageLayout cells, or folder entries from initItem that point at an asset
 * folder. The point helpers turn integer coordinates, optionally on a 1024 grid or tagged with
 * divider ids, into LibCollagePoint objects for those cells. getCount, getRes and findRes then
 * read whatever the latest rebuild left in resList, and a custom size from setCustomRes is only
 * picked up by a later type 1 rebuild.
 */
package com.miribex.face.squarephoto.libcollage.view.template;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import provider.CollageResProvider;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBImageRes.FitType;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.WBRes.LocationType;
import org.obvivex.sysutillib.io.FileLocation;

import util.DensityUtil;
import asset.AssetItem;
import collage.CollageLayout;

/**
 * Builds and holds the collage templates for one photo count (type 1 to 20) as AssetItem entries.
 * Polygon entries carry CollageLayout cells whose vertices lie in a 3060 by 3060 space. Folder
 * entries name an icon.png and TemplateInfo.xml in an asset folder. Types 1 to 4 are built here;
 * types 5 to 20 are added to the same list by TemplateManager_a, with7ImageTpl and CollageTemplateManager.
 */
public class TemplateManager implements CollageResProvider
{
	/**
	 * This is rebuilt whole by every createResList call. Its order is what getRes(int) indexes and
	 * what findRes scans.
	 */
	private List<AssetItem> resList = new ArrayList<AssetItem>();
	/**
	 * Needed before any list is built. createResList passes it to every mask-backed CollageLayout,
	 * and initItem stores it on each folder entry, so each constructor assigns it ahead of its
	 * createResList call.
	 */
	private Context mContext;

	/**
	 * Uses 10 dp for both spacing and frame width and 0 dp for the corner radius, and builds the
	 * two-photo list (type 2).
	 */
	public TemplateManager(Context context)
	{
		mContext = context;
		int cornerRadius = DensityUtil.dpToPx(context, 0.0f);
		int frameWidth = DensityUtil.dpToPx(context, 10.0f);
		// The frame width is passed twice, as spacing and as frame width, so both carry the same
		// value through every template built here.
		createResList(frameWidth, frameWidth, cornerRadius, 2);
	}

	/**
	 * frameWidth is used as given, without the DensityUtil conversion the other constructors
	 * apply, and it again serves as spacing too. The corner radius still comes from 0 dp.
	 */
	public TemplateManager(Context context, int frameWidth, int type)
	{
		mContext = context;
		createResList(frameWidth, frameWidth, DensityUtil.dpToPx(context, 0.0f), type);
	}

	/**
	 * Same 10 dp frame width and 0 dp radius as the no-type constructor, but the photo count comes
	 * from the caller. A type outside 1 to 20 leaves resList empty.
	 */
	public TemplateManager(Context context, int type)
	{
		mContext = context;
		int cornerRadius = DensityUtil.dpToPx(context, 0.0f);
		int frameWidth = DensityUtil.dpToPx(context, 10.0f);
		createResList(frameWidth, frameWidth, cornerRadius, type);
	}

	/**
	 * w and h matter only for type 1, where they size the custom-ratio entry; other types ignore
	 * them. A zero w or h falls back to 300 x 400. Negative values are stored as given and then
	 * dropped by the positive-size check in createResList.
	 */
	public TemplateManager(Context context, int type, int w, int h)
	{
		mContext = context;
		int cornerRadius = DensityUtil.dpToPx(context, 0.0f);
		int frameWidth = DensityUtil.dpToPx(context, 10.0f);

		if (type == 1)
		{
			// Example: w = 0, h = 500 becomes 300 x 400, because a zero in either value replaces
			// both. The fallback is taller than wide, so createResList takes its portrait branch
			// for it.
			if (w == 0 || h == 0)
			{
				w = 300;
				h = 400;
			}
			// This must run before createResList below, which reads the stored size while building
			// the type 1 list.
			setCustomRes(w, h);
		}

		createResList(frameWidth, frameWidth, cornerRadius, type);
	}

	/**
	 * These are read only by the type 1 branch of createResList. Nothing resets them, so a size set
	 * once stays in effect for every later rebuild.
	 */
	private int customResWidth = 0;
	private int customResHight = 0;

	/**
	 * This only stores the size. It shows up on the next createResList call with type 1; resList is
	 * unchanged until then.
	 */
	public void setCustomRes(int w, int h)
	{
		customResWidth = w;
		customResHight = h;
	}

	/**
	 * Appends the two-photo templates g2_1 to g2_44 to resList in a fixed order and returns index
	 * + 43. On a list that starts empty, each g2_M lands at position M − 1, folder entries
	 * included. Polygon cells take spacing, frameWidth and cornerRadius, except the staircase and
	 * zigzag cells, which pass the literal radius 10. Mask-backed cells take radius 0 and
	 * frameWidth in both size slots, with mContext passed alongside the mask path.
	 */
	private int withTwoImageTpl(int spacing, int frameWidth, int cornerRadius, int index)
	{
		CollageLayout layout;

		// g2_1: left and right halves split at x = 1530, half of the 3060 side. Both cells list
		// the split corners with divider ids 1, 0, so they name the same vertical divider.
		List<CollageLayout> group2_1 = new ArrayList<>();
		List<LibCollagePoint> points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(1530, 0, 1, 0));
		points.add(initCollagePoint(1530, 3060, 1, 0));
		points.add(initCollagePoint(0, 3060));
		group2_1.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(1530, 0, 1, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(1530, 3060, 1, 0));
		group2_1.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_1", FitType.TITLE, "template/2/g2_1/icon.png", group2_1, cornerRadius, index, frameWidth));

		// g2_2: the same split turned horizontal, at y = 1530, with the shared corners tagged 0, 1
		// instead.
		List<CollageLayout> group2_2 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 1530, 0, 1));
		points.add(initCollagePoint(0, 1530, 0, 1));
		group2_2.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 1530, 0, 1));
		points.add(initCollagePoint(3060, 1530, 0, 1));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_2.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_2", FitType.TITLE, "template/2/g2_2/icon.png", group2_2, cornerRadius, index + 1, frameWidth));

		// g2_3: two mask-backed cells. They use the six-argument constructor with radius 0 and
		// frameWidth in both size slots, so the spacing and cornerRadius arguments do not reach
		// them.
		List<CollageLayout> group2_3 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(243, 793));
		points.add(initCollagePoint(1486, 793));
		points.add(initCollagePoint(1486, 2223));
		points.add(initCollagePoint(243, 2223));
		group2_3.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/2/g2_3/mask.png", mContext));

		// initCollagePoints takes left, right, top and bottom, not two corner pairs. This box
		// spans x 1386 to 2820 and y 794 to 2228, so it overlaps the first cell by 100 in x.
		List<LibCollagePoint> points1 = initCollagePoints(1386, 2820, 794, 2228);
		group2_3.add(new CollageLayout(points1, 0, frameWidth, frameWidth, "template/2/g2_3/mask_circle.png", mContext));
		resList.add(
			initAssetItem("g2_3", FitType.TITLE, "template/2/g2_3/icon.png", group2_3, cornerRadius, index + 2, frameWidth));

		// g2_4: two boxes with their own mask images. The first spans x 178 to 985 and y 1589 to
		// 2221, the second x 1380 to 2876 and y 817 to 2253, so they do not overlap.
		List<CollageLayout> group2_4 = new ArrayList<>();
		List<LibCollagePoint> libCollagePoints11 = initCollagePoints(178, 1589, 985, 2221);
		CollageLayout collageLayout1 = new CollageLayout(libCollagePoints11, 0, frameWidth, frameWidth, "template/2/g2_4/img2_8_1.png", mContext);
		group2_4.add(collageLayout1);

		libCollagePoints11 = initCollagePoints(1380, 2876, 817, 2253);
		collageLayout1 = new CollageLayout(libCollagePoints11, 0, frameWidth, frameWidth, "template/2/g2_4/img2_8_2.png", mContext);
		group2_4.add(collageLayout1);
		resList.add(
			initAssetItem("g2_4", FitType.TITLE, "template/2/g2_4/icon.png", group2_4, cornerRadius, index + 3, frameWidth));

		// g2_5: a slanted split from (2040, 0) at the top to (1020, 3060) at the bottom. Both ends
		// carry divider ids 1, 0 in each cell, so the shared edge is tagged even though it is not
		// vertical.
		List<CollageLayout> group2_5 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(2040, 0, 1, 0));
		points.add(initCollagePoint(1020, 3060, 1, 0));
		points.add(initCollagePoint(0, 3060));
		group2_5.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(2040, 0, 1, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(1020, 3060, 1, 0));
		group2_5.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_5", FitType.TITLE, "template/2/g2_5/icon.png", group2_5, cornerRadius, index + 4, frameWidth));

		// g2_6: mirror of g2_5, with the split leaning the other way, from (1020, 0) to (2040,
		// 3060).
		List<CollageLayout> group2_6 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(1020, 0, 1, 0));
		points.add(initCollagePoint(2040, 3060, 1, 0));
		points.add(initCollagePoint(0, 3060));
		group2_6.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(1020, 0, 1, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(2040, 3060, 1, 0));
		group2_6.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_6", FitType.TITLE, "template/2/g2_6/icon.png", group2_6, cornerRadius, index + 5, frameWidth));

		// Folder entries keep only a name and an asset folder. The folder string must end in a
		// slash, because initItem appends icon.png and TemplateInfo.xml to it directly. The 2
		// becomes the image count.
		resList.add(
			initItem("g2_7", "template/2/g2_7/", 2, 1, "2", frameWidth, cornerRadius));

		resList.add(
			initItem("g2_8", "template/2/g2_8/", 2, 1, "2", frameWidth, cornerRadius));

		resList.add(
			initItem("g2_9", "template/2/g2_9/", 2, 1, "2", frameWidth, cornerRadius));

		resList.add(
			initItem("g2_10", "template/2/g2_10/", 2, 1, "2", frameWidth, cornerRadius));

		resList.add(
			initItem("g2_11", "template/2/g2_11/", 2, 1, "2", frameWidth, cornerRadius));

		// g2_12: a mask-backed pair built with initCollagePoints. The boxes span x 479 to 1472 by
		// y 896 to 2791, and x 1593 to 2584 by y 271 to 2165.
		List<CollageLayout> layouts12 = new ArrayList<CollageLayout>();
		List<LibCollagePoint> libCollagePoints = initCollagePoints(479, 1472, 896, 2791);
		CollageLayout collageLayout = new CollageLayout(libCollagePoints, 0, frameWidth, frameWidth, "template/2/g2_12/img2_13_1.png", mContext);
		layouts12.add(collageLayout);
		libCollagePoints = initCollagePoints(1593, 2584, 271, 2165);
		collageLayout = new CollageLayout(libCollagePoints, 0, frameWidth, frameWidth, "template/2/g2_12/img2_13_2.png", mContext);
		layouts12.add(collageLayout);
		resList.add(
			initAssetItem("g2_12", FitType.TITLE, "template/2/g2_12/icon.png", layouts12, cornerRadius, index + 11, frameWidth));

		// g2_13: a top box, x 934 to 2828 by y 474 to 1567, above a bottom box, x 232 to 2126 by y
		// 1594 to 2587, with a 27-unit gap between them.
		List<CollageLayout> layouts13 = new ArrayList<CollageLayout>();
		libCollagePoints = initCollagePoints(934, 2828, 474, 1567);
		collageLayout = new CollageLayout(libCollagePoints, 0, frameWidth, frameWidth, "template/2/g2_13/img2_14_1.png", mContext);
		layouts13.add(collageLayout);
		libCollagePoints = initCollagePoints(232, 2126, 1594, 2587);
		collageLayout = new CollageLayout(libCollagePoints, 0, frameWidth, frameWidth, "template/2/g2_13/img2_14_2.png", mContext);
		layouts13.add(collageLayout);
		resList.add(
			initAssetItem("g2_13", FitType.TITLE, "template/2/g2_13/icon.png", layouts13, cornerRadius, index + 12, frameWidth));

		// g2_14: a horizontal divider tilted from y 1020 on the left to y 2040 on the right,
		// tagged 0, 1 at both ends in both cells.
		List<CollageLayout> group2_14 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 2040, 0, 1));
		points.add(initCollagePoint(0, 1020, 0, 1));
		group2_14.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 1020, 0, 1));
		points.add(initCollagePoint(3060, 2040, 0, 1));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_14.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_14", FitType.TITLE, "template/2/g2_14/icon.png", group2_14, cornerRadius, index + 13, frameWidth));

		// g2_15: the same tilt reversed, from y 2040 on the left to y 1020 on the right.
		List<CollageLayout> group2_15 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 1020, 0, 1));
		points.add(initCollagePoint(0, 2040, 0, 1));
		group2_15.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 2040, 0, 1));
		points.add(initCollagePoint(3060, 1020, 0, 1));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_15.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_15", FitType.TITLE, "template/2/g2_15/icon.png", group2_15, cornerRadius, index + 14, frameWidth));

		// g2_16: two 1970 x 1230 boxes with a margin to the canvas edges and a 200-unit gap
		// between y 1430 and 1630. The lower box is shifted right by 590. No corner carries
		// divider ids.
		List<CollageLayout> group2_16 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(240, 200));
		points.add(initCollagePoint(2210, 200));
		points.add(initCollagePoint(2210, 1430));
		points.add(initCollagePoint(240, 1430));
		group2_16.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(830, 1630));
		points.add(initCollagePoint(2800, 1630));
		points.add(initCollagePoint(2800, 2860));
		points.add(initCollagePoint(830, 2860));
		group2_16.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_16", FitType.TITLE, "template/2/g2_16/icon.png", group2_16, cornerRadius, index + 15, frameWidth));

		// g2_17: both cells load mask_heart1.png and differ only in their boxes. The large box
		// runs from (108, 208) to (2316, 2127), and a smaller one from (1682, 1723) to (2950,
		// 2869) overlaps its lower right corner.
		List<CollageLayout> group2_17 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(108, 208));
		points.add(initCollagePoint(2316, 208));
		points.add(initCollagePoint(2316, 2127));
		points.add(initCollagePoint(108, 2127));
		group2_17.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/2/g2_17/mask_heart1.png", mContext));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(1682, 1723));
		points.add(initCollagePoint(2950, 1723));
		points.add(initCollagePoint(2950, 2869));
		points.add(initCollagePoint(1682, 2869));
		group2_17.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/2/g2_17/mask_heart1.png", mContext));
		resList.add(
			initAssetItem("g2_17", FitType.TITLE, "template/2/g2_17/icon.png", group2_17, cornerRadius, index + 16, frameWidth));

		// g2_18: the first cell fills the whole 3060 canvas. The second is an 847-unit square near
		// the lower right corner, from 1744 to 2591 on both axes.
		List<CollageLayout> group2_18 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_18.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(1744, 1744));
		points.add(initCollagePoint(2591, 1744));
		points.add(initCollagePoint(2591, 2591));
		points.add(initCollagePoint(1744, 2591));
		// The inset cell is marked with setOutline(true) and setFillEnabled(false), unlike the
		// full-canvas cell added before it. g2_19, g2_21, g2_36 and g2_37 repeat this pairing.
		layout = new CollageLayout(points, cornerRadius, frameWidth, spacing);
		layout.setOutline(true);
		layout.setFillEnabled(false);
		group2_18.add(layout);
		resList.add(
			initAssetItem("g2_18", FitType.TITLE, "template/2/g2_18/icon.png", group2_18, cornerRadius, index + 17, frameWidth));

		// g2_19: the inset cell is a diamond centred at (1530, 1530). Its corners lie 1190 from
		// the centre, at 340 and 2720 on each axis.
		List<CollageLayout> group2_19 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_19.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(1530, 340));
		points.add(initCollagePoint(2720, 1530));
		points.add(initCollagePoint(1530, 2720));
		points.add(initCollagePoint(340, 1530));
		layout = new CollageLayout(points, cornerRadius, frameWidth, spacing);
		layout.setOutline(true);
		layout.setFillEnabled(false);
		group2_19.add(layout);
		resList.add(
			initAssetItem("g2_19", FitType.TITLE, "template/2/g2_19/icon.png", group2_19, cornerRadius, index + 18, frameWidth));

		// g2_20: a three-point cell, (398, 760), (2662, 760) and (1530, 2720), over the full
		// canvas. It gets no outline or fill calls, so it keeps whatever the four-argument
		// constructor sets.
		List<CollageLayout> group2_20 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_20.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(398, 760));
		points.add(initCollagePoint(2662, 760));
		points.add(initCollagePoint(1530, 2720));
		group2_20.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_20", FitType.TITLE, "template/2/g2_20/icon.png", group2_20, cornerRadius, index + 19, frameWidth));

		// g2_21: a six-point cell with vertical sides at x 450 and 2610 and peaks at y 284 and
		// 2777, flagged as outline without fill.
		List<CollageLayout> group2_21 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_21.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(450, 906));
		points.add(initCollagePoint(1530, 284));
		points.add(initCollagePoint(2610, 906));
		points.add(initCollagePoint(2610, 2154));
		points.add(initCollagePoint(1530, 2777));
		points.add(initCollagePoint(450, 2154));
		layout = new CollageLayout(points, cornerRadius, frameWidth, spacing);
		layout.setOutline(true);
		layout.setFillEnabled(false);
		group2_21.add(layout);
		resList.add(
			initAssetItem("g2_21", FitType.TITLE, "template/2/g2_21/icon.png", group2_21, cornerRadius, index + 20, frameWidth));

		// g2_22: an eight-point cell spanning x 386 to 2674 and y 475 to 2756, with a dip to y 776
		// at x 1530. It is added as a normal cell without the outline calls.
		List<CollageLayout> group2_22 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_22.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(386, 932));
		points.add(initCollagePoint(926, 475));
		points.add(initCollagePoint(1530, 776));
		points.add(initCollagePoint(2133, 475));
		points.add(initCollagePoint(2674, 932));
		points.add(initCollagePoint(2674, 1740));
		points.add(initCollagePoint(1530, 2756));
		points.add(initCollagePoint(386, 1740));
		group2_22.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_22", FitType.TITLE, "template/2/g2_22/icon.png", group2_22, cornerRadius, index + 21, frameWidth));

		// g2_23: two quads share the edge from (1530, 0) to (1530, 2478), and their outer sides
		// run from y 682 to 3060. These corners use the plain builder, so the shared edge carries
		// no divider ids.
		List<CollageLayout> group2_23 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 682));
		points.add(initCollagePoint(1530, 0));
		points.add(initCollagePoint(1530, 2478));
		points.add(initCollagePoint(0, 3060));
		group2_23.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(1530, 0));
		points.add(initCollagePoint(3060, 682));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(1530, 2478));
		group2_23.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_23", FitType.TITLE, "template/2/g2_23/icon.png", group2_23, cornerRadius, index + 22, frameWidth));

		// g2_24: the mask-backed cells overlap. The top one covers y 0 to 1872 and the bottom one
		// y 1188 to 3060, so both cover the 684-unit band between 1188 and 1872.
		List<CollageLayout> group2_24 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 1872));
		points.add(initCollagePoint(0, 1872));
		group2_24.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/2/g2_24/img1.png", mContext));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 1188));
		points.add(initCollagePoint(3060, 1188));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_24.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/2/g2_24/img2.png", mContext));
		resList.add(
			initAssetItem("g2_24", FitType.TITLE, "template/2/g2_24/icon.png", group2_24, cornerRadius, index + 23, frameWidth));

		// g2_25: the g2_24 overlap on the x axis, with boxes 0 to 1872 and 1188 to 3060.
		List<CollageLayout> group2_25 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(1872, 0));
		points.add(initCollagePoint(1872, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_25.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/2/g2_25/1.png", mContext));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(1188, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(1188, 3060));
		group2_25.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/2/g2_25/2.png", mContext));
		resList.add(
			initAssetItem("g2_25", FitType.TITLE, "template/2/g2_25/icon.png", group2_25, cornerRadius, index + 24, frameWidth));

		// g2_26: g2_16 mirrored left to right. The top box now starts at x 830 and the bottom one
		// at x 240.
		List<CollageLayout> group2_26 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(830, 200));
		points.add(initCollagePoint(2800, 200));
		points.add(initCollagePoint(2800, 1430));
		points.add(initCollagePoint(830, 1430));
		group2_26.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(240, 1630));
		points.add(initCollagePoint(2210, 1630));
		points.add(initCollagePoint(2210, 2860));
		points.add(initCollagePoint(240, 2860));
		group2_26.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_26", FitType.TITLE, "template/2/g2_26/icon.png", group2_26, cornerRadius, index + 25, frameWidth));

		// g2_27: two 1250 x 1980 boxes side by side. The left one sits lower, at y 880 to 2860,
		// and the right one higher, at y 210 to 2190.
		List<CollageLayout> group2_27 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(170, 880));
		points.add(initCollagePoint(1420, 880));
		points.add(initCollagePoint(1420, 2860));
		points.add(initCollagePoint(170, 2860));
		group2_27.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(1610, 210));
		points.add(initCollagePoint(2860, 210));
		points.add(initCollagePoint(2860, 2190));
		points.add(initCollagePoint(1610, 2190));
		group2_27.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_27", FitType.TITLE, "template/2/g2_27/icon.png", group2_27, cornerRadius, index + 26, frameWidth));

		// g2_28: the g2_27 stagger reversed, with the left box high and the right box low.
		List<CollageLayout> group2_28 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(180, 210));
		points.add(initCollagePoint(1430, 210));
		points.add(initCollagePoint(1430, 2190));
		points.add(initCollagePoint(180, 2190));
		group2_28.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(1640, 940));
		points.add(initCollagePoint(2890, 940));
		points.add(initCollagePoint(2890, 2920));
		points.add(initCollagePoint(1640, 2920));
		group2_28.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_28", FitType.TITLE, "template/2/g2_28/icon.png", group2_28, cornerRadius, index + 27, frameWidth));

		// g2_29: two columns from y 290 to 2810, at x 220 to 1440 and x 1640 to 2840, separated by
		// 200.
		List<CollageLayout> group2_29 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(220, 290));
		points.add(initCollagePoint(1440, 290));
		points.add(initCollagePoint(1440, 2810));
		points.add(initCollagePoint(220, 2810));
		group2_29.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(1640, 290));
		points.add(initCollagePoint(2840, 290));
		points.add(initCollagePoint(2840, 2810));
		points.add(initCollagePoint(1640, 2810));
		group2_29.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_29", FitType.TITLE, "template/2/g2_29/icon.png", group2_29, cornerRadius, index + 28, frameWidth));

		// g2_30: two rows from x 260 to 2800, at y 180 to 1430 and y 1620 to 2870, separated by
		// 190.
		List<CollageLayout> group2_30 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(260, 180));
		points.add(initCollagePoint(2800, 180));
		points.add(initCollagePoint(2800, 1430));
		points.add(initCollagePoint(260, 1430));
		group2_30.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(260, 1620));
		points.add(initCollagePoint(2800, 1620));
		points.add(initCollagePoint(2800, 2870));
		points.add(initCollagePoint(260, 2870));
		group2_30.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_30", FitType.TITLE, "template/2/g2_30/icon.png", group2_30, cornerRadius, index + 29, frameWidth));

		// The top and bottom cells share a zigzag between y 1310 and 1747, stepping about every
		// 437 in x (3060 / 7). The shared vertices sit at identical coordinates in both lists,
		// while istop is set on different ones, so edit both lists together. These cells pass the
		// literal radius 10 instead of cornerRadius.
		List<CollageLayout> group2_31 = new ArrayList<>();
		// The top cell runs down the left edge to y 1310, follows the zigzag from left to right
		// and returns up the right edge. The bottom cell starts at the lower left corner and walks
		// the same zigzag in the same direction.
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(0, 1310));
		points.add(initCollagePoint(437, 1747, true));
		points.add(initCollagePoint(874, 1310, true));
		points.add(initCollagePoint(1310, 1747));
		points.add(initCollagePoint(1747, 1310));
		points.add(initCollagePoint(2184, 1747));
		points.add(initCollagePoint(2620, 1310, true));
		points.add(initCollagePoint(3060, 1747, true));
		points.add(initCollagePoint(3060, 0));
		group2_31.add(new CollageLayout(points, 10, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 3060));
		points.add(initCollagePoint(0, 1310, true));
		points.add(initCollagePoint(437, 1747, true));
		points.add(initCollagePoint(874, 1310));
		points.add(initCollagePoint(1310, 1747));
		points.add(initCollagePoint(1747, 1310));
		points.add(initCollagePoint(2184, 1747, true));
		points.add(initCollagePoint(2620, 1310, true));
		points.add(initCollagePoint(3060, 1747));
		points.add(initCollagePoint(3060, 3060));
		group2_31.add(new CollageLayout(points, 10, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_31", FitType.TITLE, "template/2/g2_31/icon.png", group2_31, cornerRadius, index + 30, frameWidth));

		// g2_32: a staircase split with 765-unit steps, a quarter of 3060. The first cell covers
		// the upper left. The second cell lists the stair vertices from (765, 3060) to (3060, 765)
		// again, with istop set on a different subset.
		List<CollageLayout> group2_32 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(0, 3060));
		points.add(initCollagePoint(765, 3060, true));
		points.add(initCollagePoint(765, 2295, true));
		points.add(initCollagePoint(1530, 2295));
		points.add(initCollagePoint(1530, 1530));
		points.add(initCollagePoint(2295, 1530));
		points.add(initCollagePoint(2295, 765, true));
		points.add(initCollagePoint(3060, 765, true));
		points.add(initCollagePoint(3060, 0));
		group2_32.add(new CollageLayout(points, 10, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(765, 3060));
		points.add(initCollagePoint(765, 2295, true));
		points.add(initCollagePoint(1530, 2295, true));
		points.add(initCollagePoint(1530, 1530));
		points.add(initCollagePoint(2295, 1530, true));
		points.add(initCollagePoint(2295, 765, true));
		points.add(initCollagePoint(3060, 765));
		points.add(initCollagePoint(3060, 3060));
		group2_32.add(new CollageLayout(points, 10, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_32", FitType.TITLE, "template/2/g2_32/icon.png", group2_32, cornerRadius, index + 31, frameWidth));

		// g2_33: a staircase written on the 1024 grid with 256-unit steps. Each step scales
		// exactly: 256 × 3060 / 1024 = 765.0, which truncates back to 765 after the 0.5, and 768
		// gives 2295. The result lands on the same 765 grid as g2_32, but here the first cell is
		// the upper right one.
		List<CollageLayout> group2_33 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint1024(0, 0));
		points.add(initCollagePoint1024(1024, 0));
		points.add(initCollagePoint1024(1024, 1024));
		points.add(initCollagePoint1024(768, 1024, true));
		points.add(initCollagePoint1024(768, 768, true));
		points.add(initCollagePoint1024(512, 768));
		points.add(initCollagePoint1024(512, 512));
		points.add(initCollagePoint1024(256, 512));
		points.add(initCollagePoint1024(256, 256, true));
		points.add(initCollagePoint1024(0, 256, true));
		group2_33.add(new CollageLayout(points, 10, frameWidth, spacing));

		// The lower left cell repeats the stair vertices from (0, 256) to (768, 1024), again with
		// istop set on a different subset than its partner.
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint1024(0, 256));
		points.add(initCollagePoint1024(256, 256, true));
		points.add(initCollagePoint1024(256, 512, true));
		points.add(initCollagePoint1024(512, 512));
		points.add(initCollagePoint1024(512, 768, true));
		points.add(initCollagePoint1024(768, 768, true));
		points.add(initCollagePoint1024(768, 1024));
		points.add(initCollagePoint1024(0, 1024));
		group2_33.add(new CollageLayout(points, 10, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_33", FitType.TITLE, "template/2/g2_33/icon.png", group2_33, cornerRadius, index + 32, frameWidth));

		// g2_34: mask-backed top and bottom boxes, both spanning roughly x 60 to 3000, that
		// overlap between y 1365 and 1725.
		List<CollageLayout> group2_34 = new ArrayList<CollageLayout>();
		List<LibCollagePoint> libCollagePoints97 = initCollagePoints(60, 3001, 61, 1725);
		CollageLayout collageLayout97 = new CollageLayout(libCollagePoints97, 0, frameWidth, frameWidth, "template/2/g2_34/img2_9_1.png", mContext);
		group2_34.add(collageLayout97);
		libCollagePoints97 = initCollagePoints(60, 2998, 1365, 3007);
		collageLayout97 = new CollageLayout(libCollagePoints97, 0, frameWidth, frameWidth, "template/2/g2_34/img2_9_2.png", mContext);
		group2_34.add(collageLayout97);
		resList.add(
			initAssetItem("g2_34", FitType.TITLE, "template/2/g2_34/icon.png", group2_34, cornerRadius, index + 33, frameWidth));

		// g2_35: the side-by-side version. The left box spans x 59 to 1691 and the right box x
		// 1346 to 3007, an overlap of 345.
		List<CollageLayout> group2_35 = new ArrayList<CollageLayout>();
		List<LibCollagePoint> libCollagePoints98 = initCollagePoints(59, 1691, 59, 2998);
		CollageLayout collageLayout98 = new CollageLayout(libCollagePoints98, 0, frameWidth, frameWidth, "template/2/g2_35/img2_10_1.png", mContext);
		group2_35.add(collageLayout98);
		libCollagePoints98 = initCollagePoints(1346, 3007, 60, 2999);
		collageLayout98 = new CollageLayout(libCollagePoints98, 0, frameWidth, frameWidth, "template/2/g2_35/img2_10_2.png", mContext);
		group2_35.add(collageLayout98);
		resList.add(
			initAssetItem("g2_35", FitType.TITLE, "template/2/g2_35/icon.png", group2_35, cornerRadius, index + 34, frameWidth));

		// g2_36: initCollagePoints(582, 1499, 582, 1499) gives a 917-unit square in the upper
		// left, flagged as outline without fill over the full canvas.
		List<CollageLayout> group2_36 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_36.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = initCollagePoints(582, 1499, 582, 1499);
		layout = new CollageLayout(points, cornerRadius, frameWidth, spacing);
		layout.setOutline(true);
		layout.setFillEnabled(false);
		group2_36.add(layout);
		resList.add(
			initAssetItem("g2_36", FitType.TITLE, "template/2/g2_36/icon.png", group2_36, cornerRadius, index + 35, frameWidth));

		// g2_37: the same overlay with a 1145-unit square centred near the middle of the canvas.
		List<CollageLayout> group2_37 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_37.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = initCollagePoints(957, 2102, 957, 2102);
		layout = new CollageLayout(points, cornerRadius, frameWidth, spacing);
		layout.setOutline(true);
		layout.setFillEnabled(false);
		group2_37.add(layout);
		resList.add(
			initAssetItem("g2_37", FitType.TITLE, "template/2/g2_37/icon.png", group2_37, cornerRadius, index + 36, frameWidth));

		// g2_38: a quarter square from 0 to 1530, plus an L-shaped six-point cell that wraps it.
		// The L starts at (1530, 0), runs round the right and bottom, and closes at (1530, 1530),
		// so the two cells tile the canvas without overlap.
		List<CollageLayout> group2_38 = new ArrayList<>();
		points = initCollagePoints(0, 1530, 0, 1530);
		group2_38.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(1530, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 3060));
		points.add(initCollagePoint(0, 3060));
		points.add(initCollagePoint(0, 1530));
		points.add(initCollagePoint(1530, 1530));
		group2_38.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_38", FitType.TITLE, "template/2/g2_38/icon.png", group2_38, cornerRadius, index + 37, frameWidth));

		// g2_39: the reverse arrangement, an L covering all but the lower right quarter, with that
		// quarter as the second cell.
		List<CollageLayout> group2_39 = new ArrayList<>();
		points = new ArrayList<LibCollagePoint>();
		points.add(initCollagePoint(0, 0));
		points.add(initCollagePoint(3060, 0));
		points.add(initCollagePoint(3060, 1530));
		points.add(initCollagePoint(1530, 1530));
		points.add(initCollagePoint(1530, 3060));
		points.add(initCollagePoint(0, 3060));
		group2_39.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

		points = initCollagePoints(1530, 3060, 1530, 3060);
		group2_39.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
		resList.add(
			initAssetItem("g2_39", FitType.TITLE, "template/2/g2_39/icon.png", group2_39, cornerRadius, index + 38, frameWidth));

		// Five more folder entries close the type 2 list, at positions 39 to 43 when the list
		// starts empty.
		resList.add(
			initItem("g2_40", "template/2/g2_40/", 2, 1, "2", frameWidth, cornerRadius));
		resList.add(
			initItem("g2_41", "template/2/g2_41/", 2, 1, "2", frameWidth, cornerRadius));
		resList.add(
			initItem("g2_42", "template/2/g2_42/", 2, 1, "2", frameWidth, cornerRadius));
		resList.add(
			initItem("g2_43", "template/2/g2_43/", 2, 1, "2", frameWidth, cornerRadius));
		resList.add(
			initItem("g2_44", "template/2/g2_44/", 2, 1, "2", frameWidth, cornerRadius));

		// With index 0 this returns 43, the position of g2_44, the last entry added.
		return index + 43;
	}

	/**
	 * Empties resList and refills it for one photo count. Types 1 to 4 are built inline or through
	 * withTwoImageTpl, type 7 through with7ImageTpl, and the others through the helper classes.
	 * Each builder gets this same list and a start index of 0. A type outside 1 to 20 matches no
	 * branch, so the list stays empty, getCount returns 0 and getRes(int) returns null. The
	 * spacing argument only reaches types 2 to 9.
	 */
	public void createResList(int spacing, int frameWidth, int cornerRadius, int type)
	{
		// Every type appends to this list, so the clear is required. Without it a second call
		// would keep the old entries ahead of the new ones, getRes(int) positions would shift, and
		// findRes would keep returning the older entry for a repeated name.
		resList.clear();

		List<CollageLayout> group1_0 = new ArrayList<>();
		CollageLayout collageLayout0 = new CollageLayout();
		List<CollageLayout> group1 = new ArrayList<>();

		if (type == 1)
		{
			int index = 0;

			// The custom entry is only built when both stored sizes are positive. With the default
			// 0, 0 the list starts with g1_1 instead.
			if (customResWidth > 0 && customResHight > 0)
			{
				// Fit the custom aspect ratio centered into the 3060 x 3060 canvas
				int ww;
				int hh;
				int left;
				int top;
				// Portrait sizes keep the full 3060 height and shrink the width. With the 300 x
				// 400 fallback, ww = (int)(300 × 3060 / 400 + 0.5) = (int)2295.5 = 2295 and left =
				// (3060 − 2295) / 2 = 382, so the cell spans x 382 to 2677 and y 0 to 3060.
				if (customResHight > customResWidth)
				{
					ww = (int) (customResWidth * 3060.0f / customResHight + 0.5f);
					// Integer division drops the odd unit, so when 3060 − ww is odd the left
					// margin is one less than the right, as with 382 versus 383 above.
					left = (3060 - ww) / 2;
					top = 0;
					hh = 3060;
				}
				else
				{
					// Square and landscape sizes keep the full width. For 1920 x 1080, hh =
					// (int)(1080 × 3060 / 1920 + 0.5) = (int)1721.75 = 1721 and top = 1339 / 2 =
					// 669, giving y 669 to 2390. Equal sides give hh = 3060 and top = 0.
					hh = (int) (customResHight * 3060.0f / customResWidth + 0.5f);
					top = (3060 - hh) / 2;
					left = 0;
					ww = 3060;
				}

				List<CollageLayout> group1_c = new ArrayList<>();
				List<LibCollagePoint> points = new ArrayList<LibCollagePoint>();
				points.add(initCollagePoint(left, top));
				points.add(initCollagePoint(left + ww, top));
				points.add(initCollagePoint(left + ww, top + hh));
				points.add(initCollagePoint(left, top + hh));
				// The custom cell passes zero radius, frame width and spacing, unlike the fixed
				// type 1 cells below. Its asset round radius is the literal 10, not cornerRadius.
				group1_c.add(new CollageLayout(points, 0, 0, 0));
				resList.add(
						initAssetItem("g1_n_c", FitType.TITLE, "template/1/01.png", group1_c, 10, 0, frameWidth));
				// When the custom entry takes position 0, the counter moves on, so the index
				// arguments of the fixed entries start at 1 rather than 0.
				index = 1;
			}

			// g1_1: a square inset 30 from every edge. Its cell passes the literal 10, 30, 30 and
			// the entry gets round radius 10, so the constructor's corner radius and spacing do
			// not affect it. Only frameWidth reaches the entry.
			List<CollageLayout> group1_1 = new ArrayList<>();
			List<LibCollagePoint> points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(30, 30));
			points.add(initCollagePoint(3030, 30));
			points.add(initCollagePoint(3030, 3030));
			points.add(initCollagePoint(30, 3030));
			group1_1.add(new CollageLayout(points, 10, 30, 30));
			resList.add(
					initAssetItem("g1_1", FitType.TITLE, "template/1/02.png", group1_1, 10, index++, frameWidth));

			// A full-canvas cell with mask_heart.png, marked with setMasked(true). The mask-backed
			// cells elsewhere in this class are not marked this way.
			List<CollageLayout> group3 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			CollageLayout collageLayout4 = new CollageLayout(points, 10, 30, 30, "template/mask/mask_heart.png", mContext);
			collageLayout4.setMasked(true);
			group3.add(collageLayout4);
			resList.add(
					initAssetItem("g1_n_6", FitType.TITLE, "template/1/03.png", group3, 10, index++, frameWidth));

			// The same full-canvas masked setup with mask_circle.png, plus setFillEnabled(false).
			List<CollageLayout> group6 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			CollageLayout collageLayout5 = new CollageLayout(points, 10, 30, 30, "template/mask/mask_circle.png", mContext);
			collageLayout5.setMasked(true);
			collageLayout5.setFillEnabled(false);
			group6.add(collageLayout5);
			resList.add(
					initAssetItem("g1_n_5", FitType.TITLE, "template/1/04.png", group6, 10, index++, frameWidth));

			// g1_n_1: an eight-point cell spanning x 386 to 2680 and y 386 to 2676, with a notch
			// at (1532, 686) between its two top points.
			List<CollageLayout> group7 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(933, 386));
			points.add(initCollagePoint(1532, 686));
			points.add(initCollagePoint(2133, 386));
			points.add(initCollagePoint(2680, 850));
			points.add(initCollagePoint(2680, 1653));
			points.add(initCollagePoint(1533, 2676));
			points.add(initCollagePoint(386, 1653));
			points.add(initCollagePoint(386, 850));
			group7.add(new CollageLayout(points, 10, 30, 30));
			resList.add(
					initAssetItem("g1_n_1", FitType.TITLE, "template/1/05.png", group7, 10, index++, frameWidth));

			// g1_n_2: a diamond centred at (1530, 1530) with its corners 1220 from the centre.
			List<CollageLayout> group8 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1530, 310));
			points.add(initCollagePoint(2750, 1530));
			points.add(initCollagePoint(1530, 2750));
			points.add(initCollagePoint(310, 1530));
			group8.add(new CollageLayout(points, 10, 30, 30));
			resList.add(
					initAssetItem("g1_n_2", FitType.TITLE, "template/1/06.png", group8, 10, index++, frameWidth));

			// g1_n_3: a hexagon with points at y 310 and 2750 and vertical sides at x 409 and
			// 2650.
			List<CollageLayout> group9 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1530, 310));
			points.add(initCollagePoint(2650, 920));
			points.add(initCollagePoint(2650, 2138));
			points.add(initCollagePoint(1530, 2750));
			points.add(initCollagePoint(409, 2138));
			points.add(initCollagePoint(409, 920));
			group9.add(new CollageLayout(points, 10, 30, 30));
			resList.add(
					initAssetItem("g1_n_3", FitType.TITLE, "template/1/07.png", group9, 10, index++, frameWidth));

			// g1_n_4: a slanted quad whose top edge runs from x 852 to 2994 and bottom edge from x
			// 63 to 2207.
			List<CollageLayout> group10 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(852, 64));
			points.add(initCollagePoint(2994, 64));
			points.add(initCollagePoint(2207, 2994));
			points.add(initCollagePoint(63, 2994));
			group10.add(new CollageLayout(points, 10, 30, 30));
			resList.add(
					initAssetItem("g1_n_4", FitType.TITLE, "template/1/08.png", group10, 10, index++, frameWidth));

			// g1_2: the full canvas, with zero radius, frame and spacing in the cell and round
			// radius 0 on the entry.
			List<CollageLayout> group11 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			group11.add(new CollageLayout(points, 0, 0, 0));
			resList.add(
					initAssetItem("g1_2", FitType.TITLE, "template/1/09.png", group11, 0, index++, frameWidth));

			// A centred vertical band, 500 in from each side and 2060 wide. From here on, the cell
			// passes the literal radius 10 while the asset gets cornerRadius.
			List<CollageLayout> group12 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(500, 0));
			points.add(initCollagePoint(2560, 0));
			points.add(initCollagePoint(2560, 3060));
			points.add(initCollagePoint(500, 3060));
			group12.add(new CollageLayout(points, 10, 0, 0));
			resList.add(
					initAssetItem("g1_3", FitType.TITLE, "template/1/10.png", group12, cornerRadius, index++, frameWidth));

			// A horizontal band from y 500 to 2560, the g1_3 band turned on its side.
			List<CollageLayout> group13 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 500));
			points.add(initCollagePoint(3060, 500));
			points.add(initCollagePoint(3060, 2560));
			points.add(initCollagePoint(0, 2560));
			group13.add(new CollageLayout(points, 10, 0, 0));
			resList.add(
					initAssetItem("g1_4", FitType.TITLE, "template/1/11.png", group13, cornerRadius, index++, frameWidth));

			// A narrower vertical band, 750 in from each side and 1560 wide.
			List<CollageLayout> group14 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(750, 0));
			points.add(initCollagePoint(2310, 0));
			points.add(initCollagePoint(2310, 3060));
			points.add(initCollagePoint(750, 3060));
			group14.add(new CollageLayout(points, 10, 0, 0));
			resList.add(
					initAssetItem("g1_5", FitType.TITLE, "template/1/12.png", group14, cornerRadius, index++, frameWidth));

			// A square inset 300 on every side, 2460 across.
			List<CollageLayout> group15 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(300, 300));
			points.add(initCollagePoint(2760, 300));
			points.add(initCollagePoint(2760, 2760));
			points.add(initCollagePoint(300, 2760));
			group15.add(new CollageLayout(points, 10, 0, 0));
			resList.add(
					initAssetItem("g1_10", FitType.TITLE, "template/1/13.png", group15, cornerRadius, index++, frameWidth));
		}
		else if (type == 2)
		{
			// withTwoImageTpl builds every type 2 entry, starting from index 0.
			withTwoImageTpl(spacing, frameWidth, cornerRadius, 0);
		}
		else if (type == 3)
		{
			// Shared by the outlined cells of g3_n_4 and g3_n_5, each of which needs a handle for
			// its setOutline and setFillEnabled calls before being added.
			CollageLayout layout;

			// g3_5: the left half, plus the right half split into two quarters. The corner at
			// (1530, 1530) lies on both dividers, so it carries ids 1, 1, while points on only one
			// divider carry 1, 0 or 0, 1.
			List<CollageLayout> group3_5 = new ArrayList<>();
			List<LibCollagePoint> points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1530, 0, 1, 0));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group3_5.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 0, 1, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			group3_5.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			group3_5.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3_5", FitType.TITLE, "template/3/icon/g3_5.png", group3_5, cornerRadius, 0, frameWidth));

			// g3_6: g3_5 mirrored, with the split half on the left.
			List<CollageLayout> group3_6 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1530, 0, 1, 0));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(0, 1530, 0, 1));
			group3_6.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1530, 0, 1));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group3_6.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 0, 1, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			group3_6.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3_6", FitType.TITLE, "template/3/icon/g3_6.png", group3_6, cornerRadius, 1, frameWidth));

			// g3_8: two top quarters above a bottom half. The divider at y 1530 spans the full
			// width, so its end points carry 0, 1 in every cell that lists them.
			List<CollageLayout> group3_8 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1530, 0, 1, 0));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(0, 1530, 0, 1));
			group3_8.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 0, 1, 0));
			// Passing 0, 0 here gives the same point as initCollagePoint(3060, 0). For a
			// non-negative int, the 0.5 that builder adds truncates away again, e.g. 3060 → 3060.5
			// → 3060.
			points.add(initCollagePoint(3060, 0, 0, 0));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			group3_8.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1530, 0, 1));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060, 0, 0));
			group3_8.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3_8", FitType.TITLE, "template/3/icon/g3_8.png", group3_8, cornerRadius, 2, frameWidth));

			// g3_7: a full-width top half above two bottom quarters, g3_8 turned upside down.
			List<CollageLayout> group3_7 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(0, 1530, 0, 1));
			group3_7.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1530, 0, 1));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group3_7.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			group3_7.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3_7", FitType.TITLE, "template/3/icon/g3_7.png", group3_7, cornerRadius, 3, frameWidth));

			// g3_n_9: three mask-backed boxes. The first two are top and bottom bands that overlap
			// between y 1428 and 1613. The third, x 855 to 2205 by y 925 to 2046, overlaps both.
			List<CollageLayout> group11 = new ArrayList<>();
			List<LibCollagePoint> libCollagePoints76 = initCollagePoints(68, 2992, 68, 1613);
			CollageLayout collageLayout76 = new CollageLayout(libCollagePoints76, 0, frameWidth, frameWidth, "template/3/mask/g3_n_9/img_1.png", mContext);
			group11.add(collageLayout76);
			libCollagePoints76 = initCollagePoints(68, 2992, 1428, 2991);
			collageLayout76 = new CollageLayout(libCollagePoints76, 0, frameWidth, frameWidth, "template/3/mask/g3_n_9/img_2.png", mContext);
			group11.add(collageLayout76);
			libCollagePoints76 = initCollagePoints(855, 2205, 925, 2046);
			collageLayout76 = new CollageLayout(libCollagePoints76, 0, frameWidth, frameWidth, "template/3/mask/g3_n_9/img_3.png", mContext);
			group11.add(collageLayout76);
			resList.add(
				initAssetItem("g3_n_9", FitType.TITLE, "template/3/icon/g3_n_9.png", group11, cornerRadius, 4, frameWidth));

			// g3_n_10: like g3_n_9, but the third box is a 1028-unit square centred on (1530,
			// 1530).
			List<CollageLayout> group12 = new ArrayList<>();
			List<LibCollagePoint> libCollagePoints77 = initCollagePoints(69, 2992, 68, 1644);
			CollageLayout collageLayout77 = new CollageLayout(libCollagePoints77, 0, frameWidth, frameWidth, "template/3/mask/g3_n_10/img_1.png", mContext);
			group12.add(collageLayout77);
			libCollagePoints77 = initCollagePoints(69, 2992, 1428, 2991);
			collageLayout77 = new CollageLayout(libCollagePoints77, 0, frameWidth, frameWidth, "template/3/mask/g3_n_10/img_2.png", mContext);
			group12.add(collageLayout77);
			libCollagePoints77 = initCollagePoints(1016, 2044, 1016, 2044);
			collageLayout77 = new CollageLayout(libCollagePoints77, 0, frameWidth, frameWidth, "template/3/mask/g3_n_10/img_3.png", mContext);
			group12.add(collageLayout77);
			resList.add(
				initAssetItem("g3_n_10", FitType.TITLE, "template/3/icon/g3_n_10.png", group12, cornerRadius, 5, frameWidth));

			// Folder entries for three photos. Their positions in resList follow this add order,
			// between the mask-backed entries and g3_n_1, not the numbers in their names.
			resList.add(
					initItem("g3p_2", "template/3/2/", 3, 1, "2", frameWidth, cornerRadius));

			resList.add(
					initItem("g3p_3", "template/3/3/", 3, 1, "2", frameWidth, cornerRadius));

			resList.add(
					initItem("g3p_4", "template/3/4/", 3, 1, "2", frameWidth, cornerRadius));

			resList.add(
					initItem("g3p_5", "template/3/5/", 3, 1, "2", frameWidth, cornerRadius));

			// g3_n_1: two parallel diagonals, from (0, 1530) to (3060, 0) and from (0, 3060) to
			// (3060, 1530), cut the canvas into a top triangle, a middle parallelogram and a
			// bottom triangle. The shared corners use the plain builder and carry no divider ids.
			List<CollageLayout> group22 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(0, 1530));
			group22.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1530));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1530));
			points.add(initCollagePoint(0, 3060));
			group22.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 3060));
			points.add(initCollagePoint(3060, 1530));
			points.add(initCollagePoint(3060, 3060));
			group22.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3_n_1", FitType.TITLE, "template/3/icon/g3_n_1.png", group22, cornerRadius, 10, frameWidth));

			// g3_n_2: the first two cells meet the inner point (1444, 1502). The third cell's top
			// edge runs straight from (0, 1020) to (3060, 2040) past that point.
			List<CollageLayout> group23 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(2040, 0));
			points.add(initCollagePoint(1444, 1502));
			points.add(initCollagePoint(0, 1020));
			group23.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2040, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 2040));
			points.add(initCollagePoint(1444, 1502));
			group23.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1020));
			points.add(initCollagePoint(3060, 2040));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			group23.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3_n_2", FitType.TITLE, "template/3/icon/g3_n_2.png", group23, cornerRadius, 11, frameWidth));

			// g3_n_3: three 1020-wide columns with slanted ends. The top corners alternate between
			// y 0 and 620 and the bottom corners between 2440 and 3060, and neighbours share their
			// corners at x 1020 and 2040.
			List<CollageLayout> group24 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 620));
			points.add(initCollagePoint(1020, 0));
			points.add(initCollagePoint(1020, 2440));
			points.add(initCollagePoint(0, 3060));
			group24.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1020, 0));
			points.add(initCollagePoint(2040, 620));
			points.add(initCollagePoint(2040, 3060));
			points.add(initCollagePoint(1020, 2440));
			group24.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2040, 620));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 2440));
			points.add(initCollagePoint(2040, 3060));
			group24.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3_n_3", FitType.TITLE, "template/3/icon/g3_n_3.png", group24, cornerRadius, 12, frameWidth));

			// g3_1: three equal rows, each 3060 / 3 = 1020 high. The two dividers get separate
			// ids, 0, 1 at y 1020 and 0, 2 at y 2040.
			List<CollageLayout> group3_1 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1020, 0, 1));
			points.add(initCollagePoint(0, 1020, 0, 1));
			group3_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1020, 0, 1));
			points.add(initCollagePoint(3060, 1020, 0, 1));
			points.add(initCollagePoint(3060, 2040, 0, 2));
			points.add(initCollagePoint(0, 2040, 0, 2));
			group3_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 2040, 0, 2));
			points.add(initCollagePoint(3060, 2040, 0, 2));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			group3_1.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3_1", FitType.TITLE, "template/3/icon/g3_1.png", group3_1, cornerRadius, 13, frameWidth));

			// g3_2: three equal columns, with ids 1, 0 at x 1020 and 2, 0 at x 2040.
			List<CollageLayout> group3_2 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1020, 0, 1, 0));
			points.add(initCollagePoint(1020, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group3_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1020, 0, 1, 0));
			points.add(initCollagePoint(2040, 0, 2, 0));
			points.add(initCollagePoint(2040, 3060, 2, 0));
			points.add(initCollagePoint(1020, 3060, 1, 0));
			group3_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2040, 0, 2, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(2040, 3060, 2, 0));
			group3_2.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3_2", FitType.TITLE, "template/3/icon/g3_2.png", group3_2, cornerRadius, 14, frameWidth));

			// g3_n_4: the full canvas plus two nested diamonds, both centred on (1530, 1530) and
			// both flagged as outline without fill. The outer one reaches 1190 from the centre and
			// the inner one about 1075.
			List<CollageLayout> group25 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			group25.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1530, 340));
			points.add(initCollagePoint(2720, 1530));
			points.add(initCollagePoint(1530, 2720));
			points.add(initCollagePoint(340, 1530));
			layout = new CollageLayout(points, cornerRadius, frameWidth, spacing);
			layout.setOutline(true);
			layout.setFillEnabled(false);
			group25.add(layout);

			points = new ArrayList<>();
			points.add(initCollagePoint(455, 1530));
			points.add(initCollagePoint(1530, 455));
			points.add(initCollagePoint(2606, 1530));
			points.add(initCollagePoint(1530, 2606));
			layout = new CollageLayout(points, cornerRadius, frameWidth, spacing);
			layout.setOutline(true);
			layout.setFillEnabled(false);
			group25.add(layout);
			resList.add(
					initAssetItem("g3_n_4", FitType.TITLE, "template/3/icon/g3_n_4.png", group25, cornerRadius, 15, frameWidth));

			// g3_n_5: the full canvas plus two outlined hexagons stacked on the right. Each spans
			// x 1880 to 2828, one over y 286 to 1380 and the other over y 1680 to 2774.
			List<CollageLayout> group26 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			group26.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1880, 559));
			points.add(initCollagePoint(2354, 286));
			points.add(initCollagePoint(2828, 559));
			points.add(initCollagePoint(2828, 1107));
			points.add(initCollagePoint(2354, 1380));
			points.add(initCollagePoint(1880, 1107));
			layout = new CollageLayout(points, cornerRadius, frameWidth, spacing);
			layout.setOutline(true);
			layout.setFillEnabled(false);
			group26.add(layout);

			points = new ArrayList<>();
			points.add(initCollagePoint(1880, 1953));
			points.add(initCollagePoint(2354, 1680));
			points.add(initCollagePoint(2828, 1953));
			points.add(initCollagePoint(2828, 2501));
			points.add(initCollagePoint(2354, 2774));
			points.add(initCollagePoint(1880, 2501));
			layout = new CollageLayout(points, cornerRadius, frameWidth, spacing);
			layout.setOutline(true);
			layout.setFillEnabled(false);
			group26.add(layout);
			resList.add(
					initAssetItem("g3_n_5", FitType.TITLE, "template/3/icon/g3_n_5.png", group26, cornerRadius, 16, frameWidth));

			// g3_n_7: three plain boxes built with the four-argument constructor, with radius 0,
			// frameWidth in both size slots and no mask.
			List<CollageLayout> group28 = new ArrayList<>();
			List<LibCollagePoint> libCollagePoints99 = initCollagePoints(251, 1709, 281, 2779);
			CollageLayout collageLayout99 = new CollageLayout(libCollagePoints99, 0, frameWidth, frameWidth);
			group28.add(collageLayout99);

			libCollagePoints99 = initCollagePoints(1980, 2814, 479, 1313);
			collageLayout99 = new CollageLayout(libCollagePoints99, 0, frameWidth, frameWidth);
			group28.add(collageLayout99);

			libCollagePoints99 = initCollagePoints(1902, 2736, 1789, 2623);
			collageLayout99 = new CollageLayout(libCollagePoints99, 0, frameWidth, frameWidth);
			group28.add(collageLayout99);
			resList.add(
				initAssetItem("g3_n_7", FitType.TITLE, "template/3/icon/g3_n_7.png", group28, cornerRadius, 17, frameWidth));

			// g3_n_8: a 1499 x 1499 box at the upper left and two 831-unit squares stacked on the
			// right.
			List<CollageLayout> group29 = new ArrayList<>();
			List<LibCollagePoint> libCollagePoints100 = initCollagePoints(274, 1773, 294, 1793);
			CollageLayout collageLayout100 = new CollageLayout(libCollagePoints100, 0, frameWidth, frameWidth);
			group29.add(collageLayout100);

			libCollagePoints100 = initCollagePoints(1954, 2785, 825, 1656);
			collageLayout100 = new CollageLayout(libCollagePoints100, 0, frameWidth, frameWidth);
			group29.add(collageLayout100);

			libCollagePoints100 = initCollagePoints(1954, 2785, 1934, 2765);
			collageLayout100 = new CollageLayout(libCollagePoints100, 0, frameWidth, frameWidth);
			group29.add(collageLayout100);
			resList.add(
				initAssetItem("g3_n_8", FitType.TITLE, "template/3/icon/g3_n_8.png", group29, cornerRadius, 18, frameWidth));

			// g3_n_6: the full canvas plus two seven-point halves of one shape. Each half lists
			// its own inner edge, the left through x 1490, 1566, 1452 and 1494 and the right
			// through 1527, 1600, 1487 and 1532, so they share no divider ids. Neither half gets
			// the outline calls.
			List<CollageLayout> group27 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			group27.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(386, 932));
			points.add(initCollagePoint(926, 475));
			points.add(initCollagePoint(1490, 757));
			points.add(initCollagePoint(1566, 1500));
			points.add(initCollagePoint(1452, 2244));
			points.add(initCollagePoint(1494, 2722));
			points.add(initCollagePoint(386, 1740));
			group27.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1527, 776));
			points.add(initCollagePoint(2133, 475));
			points.add(initCollagePoint(2674, 932));
			points.add(initCollagePoint(2674, 1740));
			points.add(initCollagePoint(1532, 2756));
			points.add(initCollagePoint(1487, 2244));
			points.add(initCollagePoint(1600, 1500));
			group27.add(new CollageLayout(points, cornerRadius, frameWidth, spacing));
			resList.add(
					initAssetItem("g3_n_6", FitType.TITLE, "template/3/icon/g3_n_6.png", group27, cornerRadius, 19, frameWidth));

			// g3X_12: three 770-wide columns 190 apart, each starting lower than the one before,
			// with tops at 260, 610 and 970.
			List<CollageLayout> group31 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(190, 260));
			points.add(initCollagePoint(960, 260));
			points.add(initCollagePoint(960, 2100));
			points.add(initCollagePoint(190, 2100));
			group31.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1150, 610));
			points.add(initCollagePoint(1920, 610));
			points.add(initCollagePoint(1920, 2450));
			points.add(initCollagePoint(1150, 2450));
			group31.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2110, 970));
			points.add(initCollagePoint(2880, 970));
			points.add(initCollagePoint(2880, 2710));
			points.add(initCollagePoint(2110, 2710));
			group31.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3X_12", FitType.TITLE, "template/3/icon/Artboard3_12.png", group31, cornerRadius, 20, frameWidth));

			// g3X_10: two 1120 squares stacked on the left and one tall box on the right, from y
			// 270 to 2810.
			List<CollageLayout> group30 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(270, 270));
			points.add(initCollagePoint(1390, 270));
			points.add(initCollagePoint(1390, 1390));
			points.add(initCollagePoint(270, 1390));
			group30.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(270, 1660));
			points.add(initCollagePoint(1390, 1660));
			points.add(initCollagePoint(1390, 2780));
			points.add(initCollagePoint(270, 2780));
			group30.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1660, 270));
			points.add(initCollagePoint(2780, 270));
			points.add(initCollagePoint(2780, 2810));
			points.add(initCollagePoint(1660, 2810));
			group30.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3X_10", FitType.TITLE, "template/3/icon/Artboard3_10.png", group30, cornerRadius, 21, frameWidth));

			// g3_13: g3X_10 mirrored, with the tall box on the left and the two squares on the
			// right.
			List<CollageLayout> group32 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(270, 270));
			points.add(initCollagePoint(1390, 270));
			points.add(initCollagePoint(1390, 2810));
			points.add(initCollagePoint(270, 2810));
			group32.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1660, 270));
			points.add(initCollagePoint(2780, 270));
			points.add(initCollagePoint(2780, 1380));
			points.add(initCollagePoint(1660, 1380));
			group32.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1660, 1660));
			points.add(initCollagePoint(2780, 1660));
			points.add(initCollagePoint(2780, 2780));
			points.add(initCollagePoint(1660, 2780));
			group32.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3_13", FitType.TITLE, "template/3/icon/Artboard3_13.png", group32, cornerRadius, 22, frameWidth));

			// g3X_4: three 860 squares stepping down a diagonal from the upper left to the lower
			// right.
			List<CollageLayout> group33 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(240, 120));
			points.add(initCollagePoint(1100, 120));
			points.add(initCollagePoint(1100, 960));
			points.add(initCollagePoint(240, 960));
			group33.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1100, 1100));
			points.add(initCollagePoint(1960, 1100));
			points.add(initCollagePoint(1960, 1960));
			points.add(initCollagePoint(1100, 1960));
			group33.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1950, 2080));
			points.add(initCollagePoint(2810, 2080));
			points.add(initCollagePoint(2810, 2940));
			points.add(initCollagePoint(1950, 2940));
			group33.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g3X_4", FitType.TITLE, "template/3/icon/Artboard3_4.png", group33, cornerRadius, 23, frameWidth));

			// The remaining folder entries finish the type 3 list.
			resList.add(
					initItem("g3p_1", "template/3/1/", 3, 1, "2", frameWidth, cornerRadius));

			resList.add(
					initItem("g3p_6", "template/3/6/", 3, 1, "2", frameWidth, cornerRadius));

			resList.add(
					initItem("g3p_7", "template/3/7/", 3, 1, "2", frameWidth, cornerRadius));

			resList.add(
					initItem("g3p_8", "template/3/8/", 3, 1, "2", frameWidth, cornerRadius));
			resList.add(
					initItem("g3p_9", "template/3/9/", 3, 1, "2", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_10", "template/3/10/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_11", "template/3/11/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_12", "template/3/12/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_13", "template/3/13/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_14", "template/3/14/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_15", "template/3/15/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_16", "template/3/16/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_17", "template/3/17/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_18", "template/3/18/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_19", "template/3/19/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_20", "template/3/20/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_21", "template/3/21/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_22", "template/3/22/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_23", "template/3/23/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_24", "template/3/24/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_25", "template/3/25/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_26", "template/3/26/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_27", "template/3/27/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_28", "template/3/28/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_29", "template/3/29/", 3, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g3p_30", "template/3/30/", 3, 1, "3", frameWidth, cornerRadius));
		}
		else if (type == 4)
		{
			// g4_1: a 2 x 2 grid of 1530 quarters. The centre (1530, 1530) sits on both dividers
			// and carries ids 1, 1 in all four cells.
			List<CollageLayout> group4 = new ArrayList<>();
			List<LibCollagePoint> points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1530, 0, 1, 0));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(0, 1530, 0, 1));
			group4.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1530, 0, 1));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group4.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 0, 1, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			group4.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			group4.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_1", FitType.TITLE, "template/4/icon/g4_1.png", group4, cornerRadius, 0, frameWidth));

			// g4_2: the left half split into three 1020 rows, with ids 0, 1 and 0, 2, beside a
			// full-height right half. The row ends on x = 1530 also carry vertical id 1, e.g.
			// (1530, 1020, 1, 1).
			List<CollageLayout> group5 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1530, 0, 1, 0));
			points.add(initCollagePoint(1530, 1020, 1, 1));
			points.add(initCollagePoint(0, 1020, 0, 1));
			group5.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1020, 0, 1));
			points.add(initCollagePoint(1530, 1020, 1, 1));
			points.add(initCollagePoint(1530, 2040, 1, 2));
			points.add(initCollagePoint(0, 2040, 0, 2));
			group5.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 2040, 0, 2));
			points.add(initCollagePoint(1530, 2040, 1, 2));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group5.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 0, 1, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			group5.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_2", FitType.TITLE, "template/4/icon/g4_2.png", group5, cornerRadius, 1, frameWidth));

			// g4_3: g4_2 mirrored, with the full-height half on the left and the three rows on the
			// right.
			List<CollageLayout> group6 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1530, 0, 1, 0));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group6.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 0, 1, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1020, 0, 1));
			points.add(initCollagePoint(1530, 1020, 1, 1));
			group6.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 1020, 1, 1));
			points.add(initCollagePoint(3060, 1020, 0, 1));
			points.add(initCollagePoint(3060, 2040, 0, 2));
			points.add(initCollagePoint(1530, 2040, 1, 2));
			group6.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 2040, 1, 2));
			points.add(initCollagePoint(3060, 2040, 0, 2));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(1530, 3060, 1, 0));
			group6.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_3", FitType.TITLE, "template/4/icon/g4_3.png", group6, cornerRadius, 2, frameWidth));

			// g4_4: a full-width top half above three 1020-wide bottom columns. The columns use
			// ids 1, 0 and 2, 0, with row id 1 added where they meet y 1530.
			List<CollageLayout> group7 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(0, 1530, 0, 1));
			group7.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1530, 0, 1));
			points.add(initCollagePoint(1020, 1530, 1, 1));
			points.add(initCollagePoint(1020, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group7.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1020, 1530, 1, 1));
			points.add(initCollagePoint(2040, 1530, 2, 1));
			points.add(initCollagePoint(2040, 3060, 2, 0));
			points.add(initCollagePoint(1020, 3060, 1, 0));
			group7.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2040, 1530, 2, 1));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(2040, 3060, 2, 0));
			group7.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_4", FitType.TITLE, "template/4/icon/g4_4.png", group7, cornerRadius, 3, frameWidth));

			// g4_n_15: four mask-backed boxes of about 1030 units, one per quarter, each with its
			// own mask image.
			List<CollageLayout> group82 = new ArrayList<>();
			List<LibCollagePoint> libCollagePoints24 = initCollagePoints(410, 1437, 475, 1509);
			CollageLayout collageLayout24 = new CollageLayout(libCollagePoints24, 0, frameWidth, frameWidth, "template/4/mask/g4_n_15/img_1.png", mContext);
			group82.add(collageLayout24);
			libCollagePoints24 = initCollagePoints(1605, 2639, 481, 1508);
			collageLayout24 = new CollageLayout(libCollagePoints24, 0, frameWidth, frameWidth, "template/4/mask/g4_n_15/img_2.png", mContext);
			group82.add(collageLayout24);
			libCollagePoints24 = initCollagePoints(420, 1454, 1659, 2686);
			collageLayout24 = new CollageLayout(libCollagePoints24, 0, frameWidth, frameWidth, "template/4/mask/g4_n_15/img_3.png", mContext);
			group82.add(collageLayout24);
			libCollagePoints24 = initCollagePoints(1602, 2629, 1675, 2709);
			collageLayout24 = new CollageLayout(libCollagePoints24, 0, frameWidth, frameWidth, "template/4/mask/g4_n_15/img_4.png", mContext);
			group82.add(collageLayout24);
			resList.add(
				initAssetItem("g4_n_15", FitType.TITLE, "template/4/icon/g4_n_15.png", group82, cornerRadius, 3, frameWidth));

			// g4_n_16: four boxes that all load g4_n_16/img_1.png, a 1558 square at the upper left
			// and three 1036 squares.
			List<CollageLayout> group92 = new ArrayList<>();
			List<LibCollagePoint> libCollagePoints34 = initCollagePoints(180, 1738, 194, 1752);
			CollageLayout collageLayout34 = new CollageLayout(libCollagePoints34, 0, frameWidth, frameWidth, "template/4/mask/g4_n_16/img_1.png", mContext);
			group92.add(collageLayout34);
			libCollagePoints34 = initCollagePoints(1838, 2874, 208, 1244);
			collageLayout34 = new CollageLayout(libCollagePoints34, 0, frameWidth, frameWidth, "template/4/mask/g4_n_16/img_1.png", mContext);
			group92.add(collageLayout34);
			libCollagePoints34 = initCollagePoints(1527, 2563, 1231, 2267);
			collageLayout34 = new CollageLayout(libCollagePoints34, 0, frameWidth, frameWidth, "template/4/mask/g4_n_16/img_1.png", mContext);
			group92.add(collageLayout34);
			libCollagePoints34 = initCollagePoints(489, 1525, 1826, 2862);
			collageLayout34 = new CollageLayout(libCollagePoints34, 0, frameWidth, frameWidth, "template/4/mask/g4_n_16/img_1.png", mContext);
			group92.add(collageLayout34);
			resList.add(
				initAssetItem("g4_n_16", FitType.TITLE, "template/4/icon/g4_n_16.png", group92, cornerRadius, 4, frameWidth));

			// Three folder entries sit between the mask-backed entries and g4_x.
			resList.add(
					initItem("g4p_1", "template/4/1/", 4, 1, "2", frameWidth, cornerRadius));

			resList.add(
					initItem("g4p_2", "template/4/2/", 4, 1, "2", frameWidth, cornerRadius));

			resList.add(
					initItem("g4p_8", "template/4/8/", 4, 1, "2", frameWidth, cornerRadius));

			// g4_x: four mask-backed squares that overlap: 0 to 1980, a 1530 quarter at the upper
			// right, 1080 to 3060, and a 1530 quarter at the lower left. These pass radius 10 and
			// the spacing argument, where the other mask cells pass 0, frameWidth, frameWidth.
			List<CollageLayout> group8_1 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1980, 0));
			points.add(initCollagePoint(1980, 1980));
			points.add(initCollagePoint(0, 1980));
			group8_1.add(new CollageLayout(points, 10, frameWidth, spacing, "template/4/mask/g_4x/img1.png", mContext));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1530));
			points.add(initCollagePoint(1530, 1530));
			group8_1.add(new CollageLayout(points, 10, frameWidth, spacing, "template/4/mask/g_4x/img2.png", mContext));

			points = new ArrayList<>();
			points.add(initCollagePoint(1080, 1080));
			points.add(initCollagePoint(3060, 1080));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(1080, 3060));
			group8_1.add(new CollageLayout(points, 10, frameWidth, spacing, "template/4/mask/g_4x/img3.png", mContext));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1530));
			points.add(initCollagePoint(1530, 1530));
			points.add(initCollagePoint(1530, 3060));
			points.add(initCollagePoint(0, 3060));
			group8_1.add(new CollageLayout(points, 10, frameWidth, spacing, "template/4/mask/g_4x/img4.png", mContext));
			resList.add(
				initAssetItem("g4_x", FitType.TITLE, "template/4/icon/g4_x.png", group8_1, cornerRadius, 8, frameWidth));

			// g4_n_3: left and right halves, plus top and bottom bands laid across them, each with
			// its own mask. The bands are inset a few units from the sides.
			List<CollageLayout> group9_1 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1530, 0));
			points.add(initCollagePoint(1530, 3060));
			points.add(initCollagePoint(0, 3060));
			group9_1.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/4/mask/g4_n_3/1.png", mContext));

			points = new ArrayList<>();
			points.add(initCollagePoint(4, 0));
			points.add(initCollagePoint(3056, 0));
			points.add(initCollagePoint(3052, 1526));
			points.add(initCollagePoint(4, 1526));
			group9_1.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/4/mask/g4_n_3/2.png", mContext));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(1530, 3060));
			group9_1.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/4/mask/g4_n_3/3.png", mContext));

			points = new ArrayList<>();
			points.add(initCollagePoint(5, 1534));
			points.add(initCollagePoint(3055, 1534));
			points.add(initCollagePoint(3055, 3060));
			points.add(initCollagePoint(5, 3060));
			group9_1.add(new CollageLayout(points, 0, frameWidth, frameWidth, "template/4/mask/g4_n_3/4.png", mContext));
			resList.add(
				initAssetItem("g4_n_3", FitType.TITLE, "template/4/icon/g4_n_3.png", group9_1, cornerRadius, 9, frameWidth));

			// g4_n_1: four cells meet at the centre (1530, 1530), which carries ids 1, 1. The
			// outer ends of the four slanted edges, at (2040, 0), (3060, 2040), (1020, 3060) and
			// (0, 1020), are tagged 1, 0 or 0, 1.
			List<CollageLayout> group10_1 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(2040, 0, 1, 0));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(0, 1020, 0, 1));
			group10_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2040, 0, 1, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 2040, 0, 1));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			group10_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1020, 0, 1));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(1020, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group10_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1020, 3060, 1, 0));
			points.add(initCollagePoint(1530, 1530, 1, 1));
			points.add(initCollagePoint(3060, 2040, 0, 1));
			points.add(initCollagePoint(3060, 3060));
			group10_1.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
				initAssetItem("g4_n_1", FitType.TITLE, "template/4/icon/g4_n_1.png", group10_1, cornerRadius, 10, frameWidth));

			// g4_n_2: a slanted left cell from the top edge down to (1020, 3060), and three right
			// rows split at y 1020 and 2040. The rows' left corners step along that slant, about
			// 340 left per 1020 down. No divider ids are used.
			List<CollageLayout> group11_1 = new ArrayList<CollageLayout>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(2040, 0));
			points.add(initCollagePoint(1020, 3060));
			points.add(initCollagePoint(0, 3060));
			group11_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2040, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1020));
			points.add(initCollagePoint(1699, 1020));
			group11_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1699, 1020));
			points.add(initCollagePoint(3060, 1020));
			points.add(initCollagePoint(3060, 2040));
			points.add(initCollagePoint(1359, 2040));
			group11_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1359, 2040));
			points.add(initCollagePoint(3060, 2040));
			points.add(initCollagePoint(3060, 3059));
			points.add(initCollagePoint(1020, 3059));
			group11_1.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
				initAssetItem("g4_n_2", FitType.TITLE, "template/4/icon/g4_n_2.png", group11_1, cornerRadius, 11, frameWidth));

			// g4X_5: three tiles about 770 wide across the top, from y 140 to 1410, and one wide
			// box below, from y 1530 to 2930.
			List<CollageLayout> group12_1 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(190, 140));
			points.add(initCollagePoint(960, 140));
			points.add(initCollagePoint(960, 1410));
			points.add(initCollagePoint(190, 1410));
			group12_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1150, 140));
			points.add(initCollagePoint(1910, 140));
			points.add(initCollagePoint(1910, 1410));
			points.add(initCollagePoint(1150, 1410));
			group12_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2100, 140));
			points.add(initCollagePoint(2870, 140));
			points.add(initCollagePoint(2870, 1410));
			points.add(initCollagePoint(2100, 1410));
			group12_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(190, 1530));
			points.add(initCollagePoint(2870, 1530));
			points.add(initCollagePoint(2870, 2930));
			points.add(initCollagePoint(190, 2930));
			group12_1.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4X_5", FitType.TITLE, "template/4/icon/Artboard4_5.png", group12_1, cornerRadius, 12, frameWidth));

			// g4_5: four equal columns, each 3060 / 4 = 765 wide, with ids 1, 2 and 3 on the
			// dividers at x 765, 1530 and 2295.
			List<CollageLayout> group13_1 = new ArrayList<CollageLayout>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(765, 0, 1, 0));
			points.add(initCollagePoint(765, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group13_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(765, 0, 1, 0));
			points.add(initCollagePoint(1530, 0, 2, 0));
			points.add(initCollagePoint(1530, 3060, 2, 0));
			points.add(initCollagePoint(765, 3060, 1, 0));
			group13_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 0, 2, 0));
			points.add(initCollagePoint(2295, 0, 3, 0));
			points.add(initCollagePoint(2295, 3060, 3, 0));
			points.add(initCollagePoint(1530, 3060, 2, 0));
			group13_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2295, 0, 3, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(2295, 3060, 3, 0));
			group13_1.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_5", FitType.TITLE, "template/4/icon/g4_5.png", group13_1, cornerRadius, 13, frameWidth));

			// g4_6: four equal rows at the same 765 steps, with ids 0, 1 to 0, 3.
			List<CollageLayout> group14_1 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 765, 0, 1));
			points.add(initCollagePoint(0, 765, 0, 1));
			group14_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 765, 0, 1));
			points.add(initCollagePoint(3060, 765, 0, 1));
			points.add(initCollagePoint(3060, 1530, 0, 2));
			points.add(initCollagePoint(0, 1530, 0, 2));
			group14_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1530, 0, 2));
			points.add(initCollagePoint(3060, 1530, 0, 2));
			points.add(initCollagePoint(3060, 2295, 0, 3));
			points.add(initCollagePoint(0, 2295, 0, 3));
			group14_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 2295, 0, 3));
			points.add(initCollagePoint(3060, 2295, 0, 3));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			group14_1.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_6", FitType.TITLE, "template/4/icon/g4_6.png", group14_1, cornerRadius, 14, frameWidth));

			// g4_9: a 2040 square at the upper left, two 1020 tiles stacked to its right and a
			// full-width bottom band. The divider at y 2040 carries 0, 1 across the whole width,
			// and the shorter one at y 1020 on the right gets 0, 2.
			List<CollageLayout> group15_1 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(2040, 0, 1, 0));
			points.add(initCollagePoint(2040, 2040, 1, 1));
			points.add(initCollagePoint(0, 2040, 0, 1));
			group15_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2040, 0, 1, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1020, 0, 2));
			points.add(initCollagePoint(2040, 1020, 1, 2));
			group15_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2040, 1020, 1, 2));
			points.add(initCollagePoint(3060, 1020, 0, 2));
			points.add(initCollagePoint(3060, 2040, 0, 1));
			points.add(initCollagePoint(2040, 2040, 1, 1));
			group15_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 2040, 0, 1));
			points.add(initCollagePoint(3060, 2040, 0, 1));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			group15_1.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_9", FitType.TITLE, "template/4/icon/g4_9.png", group15_1, cornerRadius, 15, frameWidth));

			// g4_10: a full-width top band, two 1020 tiles down the left and a 2040 square at the
			// lower right.
			List<CollageLayout> group16_1 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1020, 0, 1));
			points.add(initCollagePoint(0, 1020, 0, 1));
			group16_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 1020, 0, 1));
			points.add(initCollagePoint(1020, 1020, 1, 1));
			points.add(initCollagePoint(1020, 2040, 1, 2));
			points.add(initCollagePoint(0, 2040, 0, 2));
			group16_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 2040, 0, 2));
			points.add(initCollagePoint(1020, 2040, 1, 2));
			points.add(initCollagePoint(1020, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group16_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1020, 1020, 1, 1));
			points.add(initCollagePoint(3060, 1020, 0, 1));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(1020, 3060, 1, 0));
			group16_1.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_10", FitType.TITLE, "template/4/icon/g4_10.png", group16_1, cornerRadius, 16, frameWidth));

			// g4_11: three 1020 tiles across the top above a 3060 x 2040 bottom block, with
			// vertical ids 1 and 2.
			List<CollageLayout> group17_1 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1020, 0, 1, 0));
			points.add(initCollagePoint(1020, 1020, 1, 1));
			points.add(initCollagePoint(0, 1020, 0, 1));
			group17_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1020, 0, 1, 0));
			points.add(initCollagePoint(2040, 0, 2, 0));
			points.add(initCollagePoint(2040, 1020, 2, 1));
			points.add(initCollagePoint(1020, 1020, 1, 1));
			group17_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2040, 0, 2, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1020, 0, 1));
			points.add(initCollagePoint(2040, 1020, 2, 1));
			group17_1.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1020, 0, 1));
			points.add(initCollagePoint(3060, 1020, 0, 1));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			group17_1.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_11", FitType.TITLE, "template/4/icon/g4_11.png", group17_1, cornerRadius, 17, frameWidth));

			// g4_n_4: four 765-wide columns whose top corners alternate between 0 and 578 and
			// bottom corners between 2482 and 3060. Neighbours share corners but carry no ids.
			List<CollageLayout> group16_2 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(765, 578));
			points.add(initCollagePoint(765, 3060));
			points.add(initCollagePoint(0, 2482));
			group16_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(765, 578));
			points.add(initCollagePoint(1530, 0));
			points.add(initCollagePoint(1530, 2482));
			points.add(initCollagePoint(765, 3060));
			group16_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 0));
			points.add(initCollagePoint(2295, 578));
			points.add(initCollagePoint(2295, 3060));
			points.add(initCollagePoint(1530, 2482));
			group16_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(2295, 578));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 2482));
			points.add(initCollagePoint(2295, 3060));
			group16_2.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_n_4", FitType.TITLE, "template/4/icon/g4_n_4.png", group16_2, cornerRadius, 18, frameWidth));

			// g4X_1: one tall box on the left and three boxes of about 1140 x 800 on the right,
			// with the middle one shifted left to x 1530.
			List<CollageLayout> group17_2 = new ArrayList<>();
			points = new ArrayList<>();
			points.add(initCollagePoint(180, 160));
			points.add(initCollagePoint(1360, 160));
			points.add(initCollagePoint(1360, 2900));
			points.add(initCollagePoint(180, 2900));
			group17_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1750, 160));
			points.add(initCollagePoint(2890, 160));
			points.add(initCollagePoint(2890, 960));
			points.add(initCollagePoint(1750, 960));
			group17_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 1130));
			points.add(initCollagePoint(2680, 1130));
			points.add(initCollagePoint(2680, 1930));
			points.add(initCollagePoint(1530, 1930));
			group17_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1750, 2100));
			points.add(initCollagePoint(2880, 2100));
			points.add(initCollagePoint(2880, 2900));
			points.add(initCollagePoint(1750, 2900));
			group17_2.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4X_1", FitType.TITLE, "template/4/icon/Artboard4_1.png", group17_2, cornerRadius, 19, frameWidth));

			// g4_12: a 765-high top band, two halves across the middle from y 765 to 2295, and a
			// 765-high bottom band. The middle split at x 1530 gets ids 1, 1 and 1, 2 at its ends.
			List<CollageLayout> group13_2 = new ArrayList<CollageLayout>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 765, 0, 1));
			points.add(initCollagePoint(0, 765, 0, 1));
			group13_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 765, 0, 1));
			points.add(initCollagePoint(1530, 765, 1, 1));
			points.add(initCollagePoint(1530, 2295, 1, 2));
			points.add(initCollagePoint(0, 2295, 0, 2));
			group13_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1530, 765, 1, 1));
			points.add(initCollagePoint(3060, 765, 0, 1));
			points.add(initCollagePoint(3060, 2295, 0, 2));
			points.add(initCollagePoint(1530, 2295, 1, 2));
			group13_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 2295, 0, 2));
			points.add(initCollagePoint(3060, 2295, 0, 2));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(0, 3060));
			group13_2.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_12", FitType.TITLE, "template/4/icon/g4_12.png", group13_2, cornerRadius, 20, frameWidth));

			// g4_13: the left column splits at y 1836 = 3060 × 3 / 5 and the right at y 1224 =
			// 3060 × 2 / 5. The vertical divider also sits at x 1224.
			List<CollageLayout> group14_2 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1224, 0, 1, 0));
			points.add(initCollagePoint(1224, 1836, 1, 1));
			points.add(initCollagePoint(0, 1836, 0, 1));
			group14_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1836, 0, 1));
			points.add(initCollagePoint(1224, 1836, 1, 1));
			points.add(initCollagePoint(1224, 3060, 1, 0));
			points.add(initCollagePoint(0, 3060));
			group14_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1224, 0, 1, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1224, 0, 2));
			points.add(initCollagePoint(1224, 1224, 1, 2));
			group14_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1224, 1224, 1, 2));
			points.add(initCollagePoint(3060, 1224, 0, 2));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(1224, 3060, 1, 0));
			group14_2.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_13", FitType.TITLE, "template/4/icon/g4_13.png", group14_2, cornerRadius, 21, frameWidth));

			// g4_14: the top row splits at x 1836 and the bottom row at x 1224, with the row
			// divider at y 1530. The two column splits take ids 1 and 2.
			List<CollageLayout> group15_2 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(0, 0));
			points.add(initCollagePoint(1836, 0, 1, 0));
			points.add(initCollagePoint(1836, 1530, 1, 1));
			points.add(initCollagePoint(0, 1530, 0, 1));
			group15_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1836, 0, 1, 0));
			points.add(initCollagePoint(3060, 0));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(1836, 1530, 1, 1));
			group15_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(0, 1530, 0, 1));
			points.add(initCollagePoint(1224, 1530, 2, 1));
			points.add(initCollagePoint(1224, 3060, 2, 0));
			points.add(initCollagePoint(0, 3060));
			group15_2.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1224, 1530, 2, 1));
			points.add(initCollagePoint(3060, 1530, 0, 1));
			points.add(initCollagePoint(3060, 3060));
			points.add(initCollagePoint(1224, 3060, 2, 0));
			group15_2.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4_14", FitType.TITLE, "template/4/icon/g4_14.png", group15_2, cornerRadius, 22, frameWidth));

			// g4_n_10: four 984-unit squares in a 2 x 2 layout with a 349-unit gap, with radius
			// 10, the spacing argument and no mask.
			List<CollageLayout> group99 = new ArrayList<>();
			List<LibCollagePoint> libCollagePoints84 = initCollagePoints(371, 1355, 371, 1355);
			CollageLayout layout = new CollageLayout(libCollagePoints84, 10, frameWidth, spacing);
			group99.add(layout);

			libCollagePoints84 = initCollagePoints(1704, 2688, 371, 1355);
			layout = new CollageLayout(libCollagePoints84, 10, frameWidth, spacing);
			group99.add(layout);
			libCollagePoints84 = initCollagePoints(371, 1355, 1704, 2688);
			layout = new CollageLayout(libCollagePoints84, 10, frameWidth, spacing);
			group99.add(layout);
			libCollagePoints84 = initCollagePoints(1704, 2688, 1704, 2688);
			layout = new CollageLayout(libCollagePoints84, 10, frameWidth, spacing);
			group99.add(layout);
			resList.add(
				initAssetItem("g4_n_10", FitType.TITLE, "template/4/icon/g4_n_10.png", group99, cornerRadius, 23, frameWidth));

			// g4_n_5: four mask-backed boxes added in the order upper left, lower right, upper
			// right, lower left, paired with mask1, mask4, mask2 and mask3. The cell order follows
			// this add order, not the mask file numbers.
			List<CollageLayout> group100 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(226, 90));
			points.add(initCollagePoint(1202, 90));
			points.add(initCollagePoint(1202, 1491));
			points.add(initCollagePoint(226, 1491));
			group100.add(new CollageLayout(points, 10, frameWidth, spacing, "template/4/mask/g4_n_5/mask1.png", mContext));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1904, 1595));
			points.add(initCollagePoint(2834, 1595));
			points.add(initCollagePoint(2834, 2971));
			points.add(initCollagePoint(1904, 2971));
			group100.add(new CollageLayout(points, 10, frameWidth, spacing, "template/4/mask/g4_n_5/mask4.png", mContext));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(1683, 90));
			points.add(initCollagePoint(2868, 90));
			points.add(initCollagePoint(2868, 1485));
			points.add(initCollagePoint(1683, 1485));
			group100.add(new CollageLayout(points, 10, frameWidth, spacing, "template/4/mask/g4_n_5/mask2.png", mContext));

			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(226, 1586));
			points.add(initCollagePoint(1349, 1586));
			points.add(initCollagePoint(1349, 2969));
			points.add(initCollagePoint(226, 2969));
			group100.add(new CollageLayout(points, 10, frameWidth, spacing, "template/4/mask/g4_n_5/mask3.png", mContext));
			resList.add(
				initAssetItem("g4_n_5", FitType.TITLE, "template/4/icon/g4_n_5.png", group100, cornerRadius, 24, frameWidth));

			// g4X_2: four inset boxes of about 1130 units in a 2 x 2 layout, separated by 250.
			List<CollageLayout> group17_3 = new ArrayList<>();
			points = new ArrayList<LibCollagePoint>();
			points.add(initCollagePoint(270, 270));
			points.add(initCollagePoint(1400, 270));
			points.add(initCollagePoint(1400, 1400));
			points.add(initCollagePoint(270, 1400));
			group17_3.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1650, 270));
			points.add(initCollagePoint(2780, 270));
			points.add(initCollagePoint(2780, 1430));
			points.add(initCollagePoint(1650, 1430));
			group17_3.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(270, 1650));
			points.add(initCollagePoint(1400, 1650));
			points.add(initCollagePoint(1400, 2810));
			points.add(initCollagePoint(270, 2810));
			group17_3.add(new CollageLayout(points, 10, frameWidth, spacing));

			points = new ArrayList<>();
			points.add(initCollagePoint(1650, 1650));
			points.add(initCollagePoint(2780, 1650));
			points.add(initCollagePoint(2780, 2780));
			points.add(initCollagePoint(1650, 2780));
			group17_3.add(new CollageLayout(points, 10, frameWidth, spacing));
			resList.add(
					initAssetItem("g4X_2", FitType.TITLE, "template/4/icon/Artboard4_2.png", group17_3, cornerRadius, 25, frameWidth));

			// g4_n_11: four 1221-unit boxes in a 2 x 2 layout, all using g4_n_11/img_1.png.
			List<CollageLayout> group101 = new ArrayList<>();
			List<LibCollagePoint> libCollagePoints110 = initCollagePoints(252, 1473, 256, 1477);
			CollageLayout ll = new CollageLayout(libCollagePoints110, 0, frameWidth, frameWidth, "template/4/mask/g4_n_11/img_1.png", mContext);
			group101.add(ll);
			libCollagePoints110 = initCollagePoints(1583, 2804, 256, 1477);
			ll = new CollageLayout(libCollagePoints110, 0, frameWidth, frameWidth, "template/4/mask/g4_n_11/img_1.png", mContext);
			group101.add(ll);
			libCollagePoints110 = initCollagePoints(252, 1473, 1583, 2804);
			ll = new CollageLayout(libCollagePoints110, 0, frameWidth, frameWidth, "template/4/mask/g4_n_11/img_1.png", mContext);
			group101.add(ll);
			libCollagePoints110 = initCollagePoints(1583, 2804, 1583, 2804);
			ll = new CollageLayout(libCollagePoints110, 0, frameWidth, frameWidth, "template/4/mask/g4_n_11/img_1.png", mContext);
			group101.add(ll);
			resList.add(
				initAssetItem("g4_n_11", FitType.TITLE, "template/4/icon/g4_n_11.png", group101, cornerRadius, 25, frameWidth));

			// g4_n_13: a tall left box from y 394 to 2708 and three 984 x 600 boxes stacked on the
			// right, with the middle one shifted 260 to the right.
			List<CollageLayout> group102 = new ArrayList<>();
			List<LibCollagePoint> libCollagePoints111 = initCollagePoints(330, 1314, 394, 2708);
			CollageLayout l = new CollageLayout(libCollagePoints111, 10, frameWidth, spacing);
			group102.add(l);
			libCollagePoints111 = initCollagePoints(1552, 2536, 400, 1000);
			l = new CollageLayout(libCollagePoints111, 10, frameWidth, spacing);
			group102.add(l);
			libCollagePoints111 = initCollagePoints(1812, 2796, 1256, 1856);
			l = new CollageLayout(libCollagePoints111, 10, frameWidth, spacing);
			group102.add(l);
			libCollagePoints111 = initCollagePoints(1552, 2536, 2101, 2701);
			l = new CollageLayout(libCollagePoints111, 10, frameWidth, spacing);
			group102.add(l);
			resList.add(
				initAssetItem("g4_n_13", FitType.TITLE, "template/4/icon/g4_n_13.png", group102, cornerRadius, 26, frameWidth));

			// g4_n_12: nearly the same 2 x 2 layout as g4_n_11, with its own shared mask,
			// g4_n_12/img_1.png.
			List<CollageLayout> group103 = new ArrayList<>();
			List<LibCollagePoint> libCollagePoints112 = initCollagePoints(254, 1475, 255, 1476);
			CollageLayout l1 = new CollageLayout(libCollagePoints112, 0, frameWidth, frameWidth, "template/4/mask/g4_n_12/img_1.png", mContext);
			group103.add(l1);
			libCollagePoints112 = initCollagePoints(1584, 2805, 255, 1476);
			l1 = new CollageLayout(libCollagePoints112, 0, frameWidth, frameWidth, "template/4/mask/g4_n_12/img_1.png", mContext);
			group103.add(l1);
			libCollagePoints112 = initCollagePoints(254, 1476, 1583, 2804);
			l1 = new CollageLayout(libCollagePoints112, 0, frameWidth, frameWidth, "template/4/mask/g4_n_12/img_1.png", mContext);
			group103.add(l1);
			libCollagePoints112 = initCollagePoints(1584, 2805, 1583, 2804);
			l1 = new CollageLayout(libCollagePoints112, 0, frameWidth, frameWidth, "template/4/mask/g4_n_12/img_1.png", mContext);
			group103.add(l1);
			resList.add(
				initAssetItem("g4_n_12", FitType.TITLE, "template/4/icon/g4_n_12.png", group103, cornerRadius, 27, frameWidth));

			// g4_n_14: four mask-backed boxes of differing sizes, one per quarter, each with its
			// own mask image.
			List<CollageLayout> group104 = new ArrayList<>();
			List<LibCollagePoint> libCollagePoints113 = initCollagePoints(433, 1529, 305, 1570);
			CollageLayout collageLayout114 = new CollageLayout(libCollagePoints113, 0, frameWidth, frameWidth, "template/4/mask/g4_n_14/img_1.png", mContext);
			group104.add(collageLayout114);
			libCollagePoints113 = initCollagePoints(1505, 2626, 306, 1571);
			collageLayout114 = new CollageLayout(libCollagePoints113, 0, frameWidth, frameWidth, "template/4/mask/g4_n_14/img_2.png", mContext);
			group104.add(collageLayout114);
			libCollagePoints113 = initCollagePoints(431, 1490, 1590, 2926);
			collageLayout114 = new CollageLayout(libCollagePoints113, 0, frameWidth, frameWidth, "template/4/mask/g4_n_14/img_3.png", mContext);
			group104.add(collageLayout114);
			libCollagePoints113 = initCollagePoints(1609, 2627, 1628, 2858);
			collageLayout114 = new CollageLayout(libCollagePoints113, 0, frameWidth, frameWidth, "template/4/mask/g4_n_14/img_4.png", mContext);
			group104.add(collageLayout114);
			resList.add(
				initAssetItem("g4_n_14", FitType.TITLE, "template/4/icon/g4_n_14.png", group104, cornerRadius, 28, frameWidth));

			// The last folder entries close the type 4 list.
			resList.add(
					initItem("g4p_3", "template/4/3/", 4, 1, "2", frameWidth, cornerRadius));

			resList.add(
					initItem("g4p_4", "template/4/4/", 4, 1, "2", frameWidth, cornerRadius));

			resList.add(
					initItem("g4p_5", "template/4/5/", 4, 1, "2", frameWidth, cornerRadius));

			resList.add(
					initItem("g4p_6", "template/4/6/", 4, 1, "2", frameWidth, cornerRadius));
			resList.add(
					initItem("g4p_7", "template/4/7/", 4, 1, "2", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_10", "template/4/10/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_11", "template/4/11/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_12", "template/4/12/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_13", "template/4/13/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_14", "template/4/14/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_15", "template/4/15/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_16", "template/4/16/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_17", "template/4/17/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_18", "template/4/18/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_19", "template/4/19/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_20", "template/4/20/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_21", "template/4/21/", 4, 1, "3", frameWidth, cornerRadius));

			resList.add(
				initItem("g4p_22", "template/4/22/", 4, 1, "3", frameWidth, cornerRadius));
		}
		else if (type == 5)
		{
			// Types 5 to 20 are added to this same resList by the withNImageTpl methods. Types 10 and up
			// take no spacing argument.
			new TemplateManager_a().with5ImageTpl(resList, mContext, spacing, frameWidth, cornerRadius, 0);
		}
		else if (type == 6)
		{
			new TemplateManager_a().with6ImageTpl(resList, mContext, spacing, frameWidth, cornerRadius, 0);
		}
		else if (type == 7)
		{
			// Type 7 is built by this class's own with7ImageTpl, which appends to the resList
			// passed in.
			with7ImageTpl(resList, mContext, spacing, frameWidth, cornerRadius, 0);
		}
		else if (type == 8)
		{
			// The helper instance is created for this call and not kept, so only the entries it
			// appends to resList remain.
			new CollageTemplateManager().with8ImageTpl(resList, mContext, spacing, frameWidth, cornerRadius, 0);
		}
		else if (type == 9)
		{
			new TemplateManager_a().with9ImageTpl(resList, mContext, spacing, frameWidth, cornerRadius, 0);
		}
		else if (type == 10)
		{
			new CollageTemplateManager().with10ImageTpl(resList, mContext, frameWidth, cornerRadius, 0);
		}
		else if (type == 11)
		{
			new CollageTemplateManager().with11ImageTpl(resList, mContext, frameWidth, cornerRadius, 0);
		}
		else if (type == 12)
		{
			new CollageTemplateManager().with12ImageTpl(resList, mContext, frameWidth, cornerRadius, 0);
		}
		else if (type == 13)
		{
			new CollageTemplateManager().with13ImageTpl(resList, mContext, frameWidth, cornerRadius, 0);
		}
		else if (type == 14)
		{
			new CollageTemplateManager().with14ImageTpl(resList, mContext, frameWidth, cornerRadius, 0);
		}
		else if (type == 15)
		{
			new CollageTemplateManager().with15ImageTpl(resList, mContext, frameWidth, cornerRadius, 0);
		}
		else if (type == 16)
		{
			new CollageTemplateManager().with16ImageTpl(resList, mContext, frameWidth, cornerRadius, 0);
		}
		else if (type == 17)
		{
			new CollageTemplateManager().with17ImageTpl(resList, mContext, frameWidth, cornerRadius, 0);
		}
		else if (type == 18)
		{
			new CollageTemplateManager().with18ImageTpl(resList, mContext, frameWidth, cornerRadius, 0);
		}
		else if (type == 19)
		{
			new CollageTemplateManager().with19ImageTpl(resList, mContext, frameWidth, cornerRadius, 0);
		}
		else if (type == 20)
		{
			new CollageTemplateManager().with20ImageTpl(resList, mContext, frameWidth, cornerRadius, 0);
		}
	}

	/**
	 * Builds a folder-based entry from the name and folder. The icon and info paths are formed by
	 * appending icon.png and TemplateInfo.xml to the folder string, so "template/3/12/" yields
	 * "template/3/12/icon.png" and "template/3/12/TemplateInfo.xml". type is stored as the image
	 * count, frameWidth fills the outer, inner and frame width alike, and roundRadius is stored as
	 * given.
	 */
	AssetItem initItem(
		String name,
		String folder,
		int type,
		int index,
		String iconIndex,
		int frameWidth,
		int roundRadius
	)
	{
		AssetItem asset = new AssetItem();
		asset.setContext(mContext);
		asset.setName(name);
		asset.setFolderPath(folder);
		asset.setIconType(LocationType.ASSERT);
		asset.setImageCount(type);
		asset.setIconFileName(folder + "icon.png");
		asset.setInfoFileName(folder + "TemplateInfo.xml");
		asset.setFileLocation(FileLocation.ASSERT);

		asset.setOutFrameWidth(frameWidth);
		asset.setInnerFrameWidth(frameWidth);
		asset.setRoundRadius(roundRadius);
		asset.setFrameWidth(frameWidth);
		return asset;
	}

	/**
	 * Counts whatever the most recent createResList left, so the value changes only when the list
	 * is rebuilt.
	 */
	@Override
	public int getCount()
	{
		return resList.size();
	}

	/**
	 * Name lookup for callers that want a WBRes. It returns the same AssetItem that findRes finds.
	 */
	public WBRes getRes(String name)
	{
		return findRes(name);
	}

	/**
	 * Walks resList from the start and returns the first entry whose name matches exactly under
	 * String.compareTo, or null when none does. If two entries shared a name, the earlier one
	 * would always win. A null name makes compareTo throw NullPointerException as soon as the list
	 * is not empty.
	 */
	public AssetItem findRes(String name) {
		AssetItem res = null;
		int count = resList.size();
		for (int i = 0; i < count; i++) {
			res = resList.get(i);
			if (res.getName().compareTo(name) == 0) {
				return res;
			}
		}
		return null;
	}

	/**
	 * index is a position in resList, that is, the order of the add calls in createResList and the
	 * withNImageTpl calls. An empty list gives null. For a non-empty list, an index outside
	 * 0..getCount() - 1 makes List.get throw IndexOutOfBoundsException.
	 */
	@Override
	public AssetItem getRes(int index)
	{
		// resList is created at its declaration and only cleared afterwards, so the size check is
		// what returns null for an empty list.
		if (resList != null && resList.size() > 0)
		{
			return resList.get(index);
		}
		return null;
	}

	/**
	 * Returns false for every name without looking at resList.
	 */
	public boolean isRes(String name)
	{
		return false;
	}

	/**
	 * Rounds by adding 0.5 and truncating. For the non-negative int coordinates used here the
	 * result equals the input, e.g. 1530 → 1530.5 → 1530. A negative input moves toward zero
	 * instead, e.g. −3 → −2.5 → −2.
	 */
	protected LibCollagePoint initCollagePoint(int x, int y)
	{
		LibCollagePoint point = new LibCollagePoint();
		float fx = 1.0f * x + 0.5f;
		float fy = 1.0f * y + 0.5f;
		point.setPoint(new Point((int) fx, (int) fy));
		return point;
	}

	/**
	 * Same rounding as initCollagePoint(int, int). setTop(1) is called only when istop is true; with
	 * false the point matches the two-argument builder.
	 */
	protected LibCollagePoint initCollagePoint(int x, int y, boolean istop)
	{
		LibCollagePoint point = new LibCollagePoint();
		Point point1 = new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f));
		if (istop)
		{
			point.setTop(1);
		}
		point.setPoint(point1);
		return point;
	}

	/**
	 * Unlike the other point builders, this one stores x and y without the +0.5 step and hands
	 * houizui and zongzui straight to the divider ids. Across the templates, every point on one dividing
	 * line gets the same non-zero value in one of these two slots. For example, each point on the
	 * x = 1530 split of g2_1 passes 1, 0, and points on no shared line pass 0, 0. When a divider
	 * moves, change its coordinates in every cell that lists it and keep the pair identical, or
	 * the neighbouring cells no longer list the same vertex.
	 */
	protected LibCollagePoint initCollagePoint(int x, int y, int houizui, int zongzui)
	{
		LibCollagePoint point = new LibCollagePoint();
		// The coordinates go in unchanged. For the non-negative values used across the templates,
		// this gives the same position the rounding builders would.
		point.setPoint(new Point(x, y));
		point.setVerticalLine(houizui);
		point.setHorizontalLine(zongzui);
		return point;
	}

	/**
	 * Builds a rectangle from four corners in the order (left, top), (right, top), (right,
	 * bottom), (left, bottom), each through the rounding builder. The arguments come as both x
	 * bounds and then both y bounds, so initCollagePoints(582, 1499, 582, 1499) is a square from
	 * 582 to 1499 on each axis.
	 */
	protected List<LibCollagePoint> initCollagePoints(int left, int right, int top, int bottom)
	{
		List<LibCollagePoint> points = new ArrayList<>();
		points.add(initCollagePoint(left, top));
		points.add(initCollagePoint(right, top));
		points.add(initCollagePoint(right, bottom));
		points.add(initCollagePoint(left, bottom));
		return points;
	}

	/**
	 * Same rounding as initCollagePoint(int, int), with setArc(true) set before the position.
	 */
	protected LibCollagePoint initArcCollagePoint(int x, int y)
	{
		LibCollagePoint point = new LibCollagePoint();
		point.setArc(true);
		point.setPoint(new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f)));
		return point;
	}

	// Scales a point given on a 1024 grid to the 3060 template canvas
	protected LibCollagePoint initCollagePoint1024(int x, int y)
	{
		LibCollagePoint point = new LibCollagePoint();
		// 3060 / 1024 is exactly 2.98828125 in float. For example, 340 → 1016.016 + 0.5 → 1016,
		// and 1024 → 3060.5 → 3060, so the far edge of the grid lands on the canvas edge.
		float rat = 3060 / 1024.0f;
		float fx = x * rat + 0.5f;
		float fy = y * rat + 0.5f;
		point.setPoint(new Point((int) fx, (int) fy));
		return point;
	}

	/**
	 * Same scaling as initCollagePoint1024(int, int). setTop(1) is called only when istop is true.
	 */
	protected LibCollagePoint initCollagePoint1024(int x, int y, boolean istop)
	{
		LibCollagePoint point = new LibCollagePoint();
		float rat = 3060 / 1024.0f;
		float fx = x * rat + 0.5f;
		float fy = y * rat + 0.5f;
		Point point1 = new Point((int) fx, (int) fy);
		if (istop)
		{
			point.setTop(1);
		}
		point.setPoint(point1);
		return point;
	}

	/**
	 * This builds a polygon-based entry from the given cells. imagePath serves as both the icon
	 * file and the image, and cornerRadius is stored as the round radius. Unlike initItem, it sets no
	 * context, folder or template type.
	 */
	protected AssetItem initAssetItem(
		String name,
		FitType fitType,
		String imagePath,
		List<CollageLayout> collageInfo,
		int cornerRadius,
		int index,
		int frameWidth
	)
	{
		AssetItem item = new AssetItem();
		item.setName(name);
		item.setIconFileName(imagePath);
		item.setIconType(LocationType.ASSERT);
		item.setOutFrameWidth(frameWidth);
		item.setInnerFrameWidth(frameWidth);
		item.setCollageInfo(collageInfo);
		item.setRoundRadius(cornerRadius);
		item.setFrameWidth(frameWidth);
		item.setImage(imagePath);
		item.setImageType(LocationType.ASSERT);
		item.setScaleType(fitType);
		return item;
	}

    /**
     * Appends the eleven seven-photo templates to assetItems in the order g7_n_1, g7_n_2, g7_n_3,
     * then g7_1 to g7_8, each with exactly seven cells. The first three are written on the 1024
     * grid and scaled; the rest use plain 3060 coordinates without divider ids. cornerRadius and
     * frameWidth go to each entry. With startTag 0 the tags run from 0 to 10, and 10 is returned.
     */
    public int with7ImageTpl(List<AssetItem> assetItems, Context context,int spacing,int frameWidth,int cornerRadius, int startTag){
        WBImageRes.FitType ft=WBImageRes.FitType.TITLE;
        List<CollageLayout> ps = new ArrayList<CollageLayout>();

        // g7_n_1: a central hexagon (pil3) with three pieces above it and three below. Scaling
        // example: (340, 225) becomes (1016, 672), since 225 × 2.98828125 = 672.36, which
        // truncates to 672 after the 0.5.
        List pil = new ArrayList<>();
        pil.add(initCollagePoint1024(0, 0));
        pil.add(initCollagePoint1024(302, 0));
        pil.add(initCollagePoint1024(340, 225));
        pil.add(initCollagePoint1024(206, 512));
        pil.add(initCollagePoint1024(0, 512));
        // Every piece receives the same 10, frameWidth and spacing, so border and spacing
        // settings apply uniformly across the template.
        ps.add(new CollageLayout(pil,10,frameWidth,spacing));
        List pil1 = new ArrayList<>();
        pil1.add(initCollagePoint1024(302, 0));
        pil1.add(initCollagePoint1024(722, 0));
        pil1.add(initCollagePoint1024(684, 225));
        pil1.add(initCollagePoint1024(340, 225));
        ps.add(new CollageLayout(pil1,10,frameWidth,spacing));
        List pil2 = new ArrayList<>();
        pil2.add(initCollagePoint1024(722, 0));
        pil2.add(initCollagePoint1024(1024, 0));
        pil2.add(initCollagePoint1024(1024, 512));
        pil2.add(initCollagePoint1024(818, 512));
        pil2.add(initCollagePoint1024(684, 225));
        ps.add(new CollageLayout(pil2,10,frameWidth,spacing));
        List pil3 = new ArrayList<>();
        pil3.add(initCollagePoint1024(340, 225));
        pil3.add(initCollagePoint1024(684, 225));
        pil3.add(initCollagePoint1024(818, 512));
        pil3.add(initCollagePoint1024(684, 799));
        pil3.add(initCollagePoint1024(340, 799));
        pil3.add(initCollagePoint1024(206, 512));
        ps.add(new CollageLayout(pil3,10,frameWidth,spacing));

        List pil4 = new ArrayList<>();
        pil4.add(initCollagePoint1024(0, 512));
        pil4.add(initCollagePoint1024(206, 512));
        pil4.add(initCollagePoint1024(340, 799));
        pil4.add(initCollagePoint1024(302, 1024));
        pil4.add(initCollagePoint1024(0, 1024));
        ps.add(new CollageLayout(pil4,10,frameWidth,spacing));

        List pil5 = new ArrayList<>();
        pil5.add(initCollagePoint1024(818, 512));
        pil5.add(initCollagePoint1024(1024, 512));
        pil5.add(initCollagePoint1024(1024, 1024));
        pil5.add(initCollagePoint1024(722, 1024));
        pil5.add(initCollagePoint1024(684, 799));
        ps.add(new CollageLayout(pil5,10,frameWidth,spacing));

        List pil6 = new ArrayList<>();
        pil6.add(initCollagePoint1024(340, 799));
        pil6.add(initCollagePoint1024(684, 799));
        pil6.add(initCollagePoint1024(722, 1024));
        pil6.add(initCollagePoint1024(302, 1024));
        ps.add(new CollageLayout(pil6,10,frameWidth,spacing));
        assetItems.add(initAssetItem("g7_n_1", ft, "template/7/icon/g7_n_1.png", ps, cornerRadius, startTag++, frameWidth));


        // g7_n_2: a hexagon near the centre, with vertices such as (342, 225) and (809, 503),
        // surrounded by two quads and four triangles.
        List<CollageLayout> ps1 = new ArrayList<CollageLayout>();

        List pil7 = new ArrayList<>();
        pil7.add(initCollagePoint1024(0, 0));
        pil7.add(initCollagePoint1024(582, 0));
        pil7.add(initCollagePoint1024(684, 225));
        pil7.add(initCollagePoint1024(0, 225));
        ps1.add(new CollageLayout(pil7,10,frameWidth,spacing));
        List pil8 = new ArrayList<>();
        pil8.add(initCollagePoint1024(582, 0));
        pil8.add(initCollagePoint1024(1024, 0));
        pil8.add(initCollagePoint1024(818, 512));
        ps1.add(new CollageLayout(pil8,10,frameWidth,spacing));
        List pil9 = new ArrayList<>();
        pil9.add(initCollagePoint1024(1024, 0));
        pil9.add(initCollagePoint1024(1024, 799));
        pil9.add(initCollagePoint1024(684, 799));
        ps1.add(new CollageLayout(pil9,10,frameWidth,spacing));
        List pil10 = new ArrayList<>();
        pil10.add(initCollagePoint1024(342, 225));
        pil10.add(initCollagePoint1024(684, 225));
        pil10.add(initCollagePoint1024(809, 503));
        pil10.add(initCollagePoint1024(684, 801));
        pil10.add(initCollagePoint1024(342, 801));
        pil10.add(initCollagePoint1024(212, 518));
        ps1.add(new CollageLayout(pil10,10,frameWidth,spacing));
        List pil11 = new ArrayList<>();
        pil11.add(initCollagePoint1024(340, 799));
        pil11.add(initCollagePoint1024(1024, 799));
        pil11.add(initCollagePoint1024(1024, 1024));
        pil11.add(initCollagePoint1024(442, 1024));
        ps1.add(new CollageLayout(pil11,10,frameWidth,spacing));
        List pil12 = new ArrayList<>();
        pil12.add(initCollagePoint1024(206, 512));
        pil12.add(initCollagePoint1024(442, 1024));
        pil12.add(initCollagePoint1024(0, 1024));
        ps1.add(new CollageLayout(pil12,10,frameWidth,spacing));
        List pil13 = new ArrayList<>();
        pil13.add(initCollagePoint1024(0, 225));
        pil13.add(initCollagePoint1024(340, 225));
        pil13.add(initCollagePoint1024(0, 1024));
        ps1.add(new CollageLayout(pil13,10,frameWidth,spacing));
        assetItems.add(initAssetItem("g7_n_2", ft, "template/7/icon/g7_n_2.png", ps1, cornerRadius, startTag++, frameWidth));


        List<CollageLayout> ps2 = new ArrayList<CollageLayout>();

        // g7_n_3: the central hexagon is g7_n_1's with x and y swapped, e.g. (340, 225) becomes
        // (225, 340), so it points up and down instead of left and right. Six pieces surround it.
        List pil14 = new ArrayList<>();
        pil14.add(initCollagePoint1024(0, 0));
        pil14.add(initCollagePoint1024(512, 0));
        pil14.add(initCollagePoint1024(512, 206));
        pil14.add(initCollagePoint1024(225, 340));
        pil14.add(initCollagePoint1024(0, 302));
        ps2.add(new CollageLayout(pil14,10,frameWidth,spacing));
        List pil15 = new ArrayList<>();
        pil15.add(initCollagePoint1024(512, 0));
        pil15.add(initCollagePoint1024(1024, 0));
        pil15.add(initCollagePoint1024(1024, 302));
        pil15.add(initCollagePoint1024(799, 340));
        pil15.add(initCollagePoint1024(512, 206));
        ps2.add(new CollageLayout(pil15,10,frameWidth,spacing));
        List pil16 = new ArrayList<>();
        pil16.add(initCollagePoint1024(0, 302));
        pil16.add(initCollagePoint1024(225, 340));
        pil16.add(initCollagePoint1024(225, 684));
        pil16.add(initCollagePoint1024(0, 722));
        ps2.add(new CollageLayout(pil16,10,frameWidth,spacing));
        List pil17 = new ArrayList<>();
        pil17.add(initCollagePoint1024(225, 340));
        pil17.add(initCollagePoint1024(512, 206));
        pil17.add(initCollagePoint1024(799, 340));
        pil17.add(initCollagePoint1024(799, 684));
        pil17.add(initCollagePoint1024(512, 818));
        pil17.add(initCollagePoint1024(225, 684));
        ps2.add(new CollageLayout(pil17,10,frameWidth,spacing));
        List pil18 = new ArrayList<>();
        pil18.add(initCollagePoint1024(799, 340));
        pil18.add(initCollagePoint1024(1024, 302));
        pil18.add(initCollagePoint1024(1024, 722));
        pil18.add(initCollagePoint1024(799, 684));
        ps2.add(new CollageLayout(pil18,10,frameWidth,spacing));
        List pil19 = new ArrayList<>();
        pil19.add(initCollagePoint1024(0, 722));
        pil19.add(initCollagePoint1024(225, 684));
        pil19.add(initCollagePoint1024(512, 818));
        pil19.add(initCollagePoint1024(512, 1024));
        pil19.add(initCollagePoint1024(0, 1024));
        ps2.add(new CollageLayout(pil19,10,frameWidth,spacing));
        List pil20 = new ArrayList<>();
        pil20.add(initCollagePoint1024(512, 818));
        pil20.add(initCollagePoint1024(799, 684));
        pil20.add(initCollagePoint1024(1024, 722));
        pil20.add(initCollagePoint1024(1024, 1024));
        pil20.add(initCollagePoint1024(512, 1024));
        ps2.add(new CollageLayout(pil20,10,frameWidth,spacing));
        assetItems.add(initAssetItem("g7_n_3", ft, "template/7/icon/g7_n_3.png", ps2, cornerRadius, startTag++, frameWidth));

        // g7_1: two rows of three 1020 tiles over a full-width bottom band.
        List<CollageLayout> ps3 = new ArrayList<CollageLayout>();

        List pil21 = new ArrayList<>();
        pil21.add(initCollagePoint(0, 0));
        pil21.add(initCollagePoint(1020, 0));
        pil21.add(initCollagePoint(1020, 1020));
        pil21.add(initCollagePoint(0, 1020));
        ps3.add(new CollageLayout(pil21,10,frameWidth,spacing));
        List pil22 = new ArrayList<>();
        pil22.add(initCollagePoint(1020, 0));
        pil22.add(initCollagePoint(2040, 0));
        pil22.add(initCollagePoint(2040, 1020));
        pil22.add(initCollagePoint(1020, 1020));
        ps3.add(new CollageLayout(pil22,10,frameWidth,spacing));
        List pil23 = new ArrayList<>();
        pil23.add(initCollagePoint(2040, 0));
        pil23.add(initCollagePoint(3060, 0));
        pil23.add(initCollagePoint(3060, 1020));
        pil23.add(initCollagePoint(2040, 1020));
        ps3.add(new CollageLayout(pil23,10,frameWidth,spacing));
        List pil24 = new ArrayList<>();
        pil24.add(initCollagePoint(0, 1020));
        pil24.add(initCollagePoint(1020, 1020));
        pil24.add(initCollagePoint(1020, 2040));
        pil24.add(initCollagePoint(0, 2040));
        ps3.add(new CollageLayout(pil24,10,frameWidth,spacing));
        List pil25 = new ArrayList<>();
        pil25.add(initCollagePoint(1020, 1020));
        pil25.add(initCollagePoint(2040, 1020));
        pil25.add(initCollagePoint(2040, 2040));
        pil25.add(initCollagePoint(1020, 2040));
        ps3.add(new CollageLayout(pil25,10,frameWidth,spacing));
        List pil26 = new ArrayList<>();
        pil26.add(initCollagePoint(2040, 1020));
        pil26.add(initCollagePoint(3060, 1020));
        pil26.add(initCollagePoint(3060, 2040));
        pil26.add(initCollagePoint(2040, 2040));
        ps3.add(new CollageLayout(pil26,10,frameWidth,spacing));
        List pil27 = new ArrayList<>();
        pil27.add(initCollagePoint(0, 2040));
        pil27.add(initCollagePoint(3060, 2040));
        pil27.add(initCollagePoint(3060, 3060));
        pil27.add(initCollagePoint(0, 3060));
        ps3.add(new CollageLayout(pil27,10,frameWidth,spacing));
        assetItems.add(initAssetItem("g7_1", ft, "template/7/icon/g7_1.png", ps3, cornerRadius, startTag++, frameWidth));


        // g7_2: three 1020 tiles, then a full-width middle band, then three more tiles.
        List<CollageLayout> ps4 = new ArrayList<CollageLayout>();

        List pil28 = new ArrayList<>();
        pil28.add(initCollagePoint(0, 0));
        pil28.add(initCollagePoint(1020, 0));
        pil28.add(initCollagePoint(1020, 1020));
        pil28.add(initCollagePoint(0, 1020));
        ps4.add(new CollageLayout(pil28,10,frameWidth,spacing));
        List pil29 = new ArrayList<>();
        pil29.add(initCollagePoint(1020, 0));
        pil29.add(initCollagePoint(2040, 0));
        pil29.add(initCollagePoint(2040, 1020));
        pil29.add(initCollagePoint(1020, 1020));
        ps4.add(new CollageLayout(pil29,10,frameWidth,spacing));
        List pil30 = new ArrayList<>();
        pil30.add(initCollagePoint(2040, 0));
        pil30.add(initCollagePoint(3060, 0));
        pil30.add(initCollagePoint(3060, 1020));
        pil30.add(initCollagePoint(2040, 1020));
        ps4.add(new CollageLayout(pil30,10,frameWidth,spacing));
        List pil31 = new ArrayList<>();
        pil31.add(initCollagePoint(0, 1020));
        pil31.add(initCollagePoint(3060, 1020));
        pil31.add(initCollagePoint(3060, 2040));
        pil31.add(initCollagePoint(0, 2040));
        ps4.add(new CollageLayout(pil31,10,frameWidth,spacing));
        List pil32 = new ArrayList<>();
        pil32.add(initCollagePoint(0, 2040));
        pil32.add(initCollagePoint(1020, 2040));
        pil32.add(initCollagePoint(1020, 3060));
        pil32.add(initCollagePoint(0, 3060));
        ps4.add(new CollageLayout(pil32,10,frameWidth,spacing));
        List pil33 = new ArrayList<>();
        pil33.add(initCollagePoint(1020, 2040));
        pil33.add(initCollagePoint(2040, 2040));
        pil33.add(initCollagePoint(2040, 3060));
        pil33.add(initCollagePoint(1020, 3060));
        ps4.add(new CollageLayout(pil33,10,frameWidth,spacing));
        List pil34 = new ArrayList<>();
        pil34.add(initCollagePoint(2040, 2040));
        pil34.add(initCollagePoint(3060, 2040));
        pil34.add(initCollagePoint(3060, 3060));
        pil34.add(initCollagePoint(2040, 3060));
        ps4.add(new CollageLayout(pil34,10,frameWidth,spacing));
        assetItems.add(initAssetItem("g7_2", ft, "template/7/icon/g7_2.png", ps4, cornerRadius, startTag++, frameWidth));

        // g7_3: two rows each made of a 2040-wide box beside a 1020 tile, then three 1020 tiles
        // along the bottom.
        List<CollageLayout> ps5 = new ArrayList<CollageLayout>();

        List pil35 = new ArrayList<>();
        pil35.add(initCollagePoint(0, 0));
        pil35.add(initCollagePoint(2040, 0));
        pil35.add(initCollagePoint(2040, 1020));
        pil35.add(initCollagePoint(0, 1020));
        ps5.add(new CollageLayout(pil35,10,frameWidth,spacing));
        List pil36 = new ArrayList<>();
        pil36.add(initCollagePoint(2040, 0));
        pil36.add(initCollagePoint(3060, 0));
        pil36.add(initCollagePoint(3060, 1020));
        pil36.add(initCollagePoint(2040, 1020));
        ps5.add(new CollageLayout(pil36,10,frameWidth,spacing));
        List pil37 = new ArrayList<>();
        pil37.add(initCollagePoint(0, 1020));
        pil37.add(initCollagePoint(2040, 1020));
        pil37.add(initCollagePoint(2040, 2040));
        pil37.add(initCollagePoint(0, 2040));
        ps5.add(new CollageLayout(pil37,10,frameWidth,spacing));
        List pil38 = new ArrayList<>();
        pil38.add(initCollagePoint(2040, 1020));
        pil38.add(initCollagePoint(3060, 1020));
        pil38.add(initCollagePoint(3060, 2040));
        pil38.add(initCollagePoint(2040, 2040));
        ps5.add(new CollageLayout(pil38,10,frameWidth,spacing));
        List pil39 = new ArrayList<>();
        pil39.add(initCollagePoint(0, 2040));
        pil39.add(initCollagePoint(1020, 2040));
        pil39.add(initCollagePoint(1020, 3060));
        pil39.add(initCollagePoint(0, 3060));
        ps5.add(new CollageLayout(pil39,10,frameWidth,spacing));
        List pil40 = new ArrayList<>();
        pil40.add(initCollagePoint(1020, 2040));
        pil40.add(initCollagePoint(2040, 2040));
        pil40.add(initCollagePoint(2040, 3060));
        pil40.add(initCollagePoint(1020, 3060));
        ps5.add(new CollageLayout(pil40,10,frameWidth,spacing));
        List pil41 = new ArrayList<>();
        pil41.add(initCollagePoint(2040, 2040));
        pil41.add(initCollagePoint(3060, 2040));
        pil41.add(initCollagePoint(3060, 3060));
        pil41.add(initCollagePoint(2040, 3060));
        ps5.add(new CollageLayout(pil41,10,frameWidth,spacing));
        assetItems.add(initAssetItem("g7_3", ft, "template/7/icon/g7_3.png", ps5, cornerRadius, startTag++, frameWidth));

        // g7_4: a top row split at x 1224, a middle row split at x 1530, and three 1020 tiles
        // along the bottom.
        List<CollageLayout> ps6 = new ArrayList<CollageLayout>();

        List pil42 = new ArrayList<>();
        pil42.add(initCollagePoint(0, 0));
        pil42.add(initCollagePoint(1224, 0));
        pil42.add(initCollagePoint(1224, 1020));
        pil42.add(initCollagePoint(0, 1020));
        ps6.add(new CollageLayout(pil42,10,frameWidth,spacing));
        List pil43 = new ArrayList<>();
        pil43.add(initCollagePoint(1224, 0));
        pil43.add(initCollagePoint(3060, 0));
        pil43.add(initCollagePoint(3060, 1020));
        pil43.add(initCollagePoint(1224, 1020));
        ps6.add(new CollageLayout(pil43,10,frameWidth,spacing));
        List pil44 = new ArrayList<>();
        pil44.add(initCollagePoint(0, 1020));
        pil44.add(initCollagePoint(1530, 1020));
        pil44.add(initCollagePoint(1530, 2040));
        pil44.add(initCollagePoint(0, 2040));
        ps6.add(new CollageLayout(pil44,10,frameWidth,spacing));
        List pil45 = new ArrayList<>();
        pil45.add(initCollagePoint(1530, 1020));
        pil45.add(initCollagePoint(3060, 1020));
        pil45.add(initCollagePoint(3060, 2040));
        pil45.add(initCollagePoint(1530, 2040));
        ps6.add(new CollageLayout(pil45,10,frameWidth,spacing));
        List pil46 = new ArrayList<>();
        pil46.add(initCollagePoint(0, 2040));
        pil46.add(initCollagePoint(1020, 2040));
        pil46.add(initCollagePoint(1020, 3060));
        pil46.add(initCollagePoint(0, 3060));
        ps6.add(new CollageLayout(pil46,10,frameWidth,spacing));
        List pil47 = new ArrayList<>();
        pil47.add(initCollagePoint(1020, 2040));
        pil47.add(initCollagePoint(2040, 2040));
        pil47.add(initCollagePoint(2040, 3060));
        pil47.add(initCollagePoint(1020, 3060));
        ps6.add(new CollageLayout(pil47,10,frameWidth,spacing));
        List pil48 = new ArrayList<>();
        pil48.add(initCollagePoint(2040, 2040));
        pil48.add(initCollagePoint(3060, 2040));
        pil48.add(initCollagePoint(3060, 3060));
        pil48.add(initCollagePoint(2040, 3060));
        ps6.add(new CollageLayout(pil48,10,frameWidth,spacing));
        assetItems.add(initAssetItem("g7_4", ft, "template/7/icon/g7_4.png", ps6, cornerRadius, startTag++, frameWidth));

        // g7_5: three 2040-wide rows on the left and four 765-high tiles stacked in the 1020-wide
        // right column.
        List<CollageLayout> ps7 = new ArrayList<CollageLayout>();

        List pil49 = new ArrayList<>();
        pil49.add(initCollagePoint(0, 0));
        pil49.add(initCollagePoint(2040, 0));
        pil49.add(initCollagePoint(2040, 1020));
        pil49.add(initCollagePoint(0, 1020));
        ps7.add(new CollageLayout(pil49,10,frameWidth,spacing));
        List pil50 = new ArrayList<>();
        pil50.add(initCollagePoint(0, 1020));
        pil50.add(initCollagePoint(2040, 1020));
        pil50.add(initCollagePoint(2040, 2040));
        pil50.add(initCollagePoint(0, 2040));
        ps7.add(new CollageLayout(pil50,10,frameWidth,spacing));
        List pil51 = new ArrayList<>();
        pil51.add(initCollagePoint(0, 2040));
        pil51.add(initCollagePoint(2040, 2040));
        pil51.add(initCollagePoint(2040, 3060));
        pil51.add(initCollagePoint(0, 3060));
        ps7.add(new CollageLayout(pil51,10,frameWidth,spacing));
        List pil52 = new ArrayList<>();
        pil52.add(initCollagePoint(2040, 0));
        pil52.add(initCollagePoint(3060, 0));
        pil52.add(initCollagePoint(3060, 765));
        pil52.add(initCollagePoint(2040, 765));
        ps7.add(new CollageLayout(pil52,10,frameWidth,spacing));
        List pil53 = new ArrayList<>();
        pil53.add(initCollagePoint(2040, 765));
        pil53.add(initCollagePoint(3060, 765));
        pil53.add(initCollagePoint(3060, 1530));
        pil53.add(initCollagePoint(2040, 1530));
        ps7.add(new CollageLayout(pil53,10,frameWidth,spacing));
        List pil54 = new ArrayList<>();
        pil54.add(initCollagePoint(2040, 1530));
        pil54.add(initCollagePoint(3060, 1530));
        pil54.add(initCollagePoint(3060, 2295));
        pil54.add(initCollagePoint(2040, 2295));
        ps7.add(new CollageLayout(pil54,10,frameWidth,spacing));
        List pil55 = new ArrayList<>();
        pil55.add(initCollagePoint(2040, 2295));
        pil55.add(initCollagePoint(3060, 2295));
        pil55.add(initCollagePoint(3060, 3060));
        pil55.add(initCollagePoint(2040, 3060));
        ps7.add(new CollageLayout(pil55,10,frameWidth,spacing));
        assetItems.add(initAssetItem("g7_5", ft, "template/7/icon/g7_5.png", ps7, cornerRadius, startTag++, frameWidth));

        // g7_6: a 1020 tile and a 2040-wide box on top, three tiles in the middle row, and a
        // 2040-wide box and a tile on the bottom.
        List<CollageLayout> ps8 = new ArrayList<CollageLayout>();

        List pil56 = new ArrayList<>();
        pil56.add(initCollagePoint(0, 0));
        pil56.add(initCollagePoint(1020, 0));
        pil56.add(initCollagePoint(1020, 1020));
        pil56.add(initCollagePoint(0, 1020));
        ps8.add(new CollageLayout(pil56,10,frameWidth,spacing));
        List pil57 = new ArrayList<>();
        pil57.add(initCollagePoint(1020, 0));
        pil57.add(initCollagePoint(3060, 0));
        pil57.add(initCollagePoint(3060, 1020));
        pil57.add(initCollagePoint(1020, 1020));
        ps8.add(new CollageLayout(pil57,10,frameWidth,spacing));
        List pil58 = new ArrayList<>();
        pil58.add(initCollagePoint(0, 1020));
        pil58.add(initCollagePoint(1020, 1020));
        pil58.add(initCollagePoint(1020, 2040));
        pil58.add(initCollagePoint(0, 2040));
        ps8.add(new CollageLayout(pil58,10,frameWidth,spacing));
        List pil59 = new ArrayList<>();
        pil59.add(initCollagePoint(1020, 1020));
        pil59.add(initCollagePoint(2040, 1020));
        pil59.add(initCollagePoint(2040, 2040));
        pil59.add(initCollagePoint(1020, 2040));
        ps8.add(new CollageLayout(pil59,10,frameWidth,spacing));
        List pil60 = new ArrayList<>();
        pil60.add(initCollagePoint(2040, 1020));
        pil60.add(initCollagePoint(3060, 1020));
        pil60.add(initCollagePoint(3060, 2040));
        pil60.add(initCollagePoint(2040, 2040));
        ps8.add(new CollageLayout(pil60,10,frameWidth,spacing));
        List pil61 = new ArrayList<>();
        pil61.add(initCollagePoint(0, 2040));
        pil61.add(initCollagePoint(2040, 2040));
        pil61.add(initCollagePoint(2040, 3060));
        pil61.add(initCollagePoint(0, 3060));
        ps8.add(new CollageLayout(pil61,10,frameWidth,spacing));
        List pil62 = new ArrayList<>();
        pil62.add(initCollagePoint(2040, 2040));
        pil62.add(initCollagePoint(3060, 2040));
        pil62.add(initCollagePoint(3060, 3060));
        pil62.add(initCollagePoint(2040, 3060));
        ps8.add(new CollageLayout(pil62,10,frameWidth,spacing));
        assetItems.add(initAssetItem("g7_6", ft, "template/7/icon/g7_6.png", ps8, cornerRadius, startTag++, frameWidth));


        // g7_7: a full-height 765 strip on the left and three columns, each split into two 765 x
        // 1530 halves.
        List<CollageLayout> ps9 = new ArrayList<CollageLayout>();

        List pil63 = new ArrayList<>();
        pil63.add(initCollagePoint(0, 0));
        pil63.add(initCollagePoint(765, 0));
        pil63.add(initCollagePoint(765, 3060));
        pil63.add(initCollagePoint(0, 3060));
        ps9.add(new CollageLayout(pil63,10,frameWidth,spacing));
        List pil64 = new ArrayList<>();
        pil64.add(initCollagePoint(765, 0));
        pil64.add(initCollagePoint(1530, 0));
        pil64.add(initCollagePoint(1530, 1530));
        pil64.add(initCollagePoint(765, 1530));
        ps9.add(new CollageLayout(pil64,10,frameWidth,spacing));
        List pil65 = new ArrayList<>();
        pil65.add(initCollagePoint(765, 1530));
        pil65.add(initCollagePoint(1530, 1530));
        pil65.add(initCollagePoint(1530, 3060));
        pil65.add(initCollagePoint(765, 3060));
        ps9.add(new CollageLayout(pil65,10,frameWidth,spacing));
        List pil66 = new ArrayList<>();
        pil66.add(initCollagePoint(1530, 0));
        pil66.add(initCollagePoint(2295, 0));
        pil66.add(initCollagePoint(2295, 1530));
        pil66.add(initCollagePoint(1530, 1530));
        ps9.add(new CollageLayout(pil66,10,frameWidth,spacing));
        List pil67 = new ArrayList<>();
        pil67.add(initCollagePoint(1530, 1530));
        pil67.add(initCollagePoint(2295, 1530));
        pil67.add(initCollagePoint(2295, 3060));
        pil67.add(initCollagePoint(1530, 3060));
        ps9.add(new CollageLayout(pil67,10,frameWidth,spacing));
        List pil68 = new ArrayList<>();
        pil68.add(initCollagePoint(2295, 0));
        pil68.add(initCollagePoint(3060, 0));
        pil68.add(initCollagePoint(3060, 1530));
        pil68.add(initCollagePoint(2295, 1530));
        ps9.add(new CollageLayout(pil68,10,frameWidth,spacing));
        List pil69 = new ArrayList<>();
        pil69.add(initCollagePoint(2295, 1530));
        pil69.add(initCollagePoint(3060, 1530));
        pil69.add(initCollagePoint(3060, 3060));
        pil69.add(initCollagePoint(2295, 3060));
        ps9.add(new CollageLayout(pil69,10,frameWidth,spacing));
        assetItems.add(initAssetItem("g7_7", ft, "template/7/icon/g7_7.png", ps9, cornerRadius, startTag++, frameWidth));


        // g7_8: three 1020 tiles down the left. The rest splits at y 1836, with the top part
        // divided at x 2240 and the bottom part at x 1840.
        List<CollageLayout> ps10 = new ArrayList<CollageLayout>();

        List pil70 = new ArrayList<>();
        pil70.add(initCollagePoint(0, 0));
        pil70.add(initCollagePoint(1020, 0));
        pil70.add(initCollagePoint(1020, 1020));
        pil70.add(initCollagePoint(0, 1020));
        ps10.add(new CollageLayout(pil70,10,frameWidth,spacing));
        List pil71 = new ArrayList<>();
        pil71.add(initCollagePoint(0, 1020));
        pil71.add(initCollagePoint(1020, 1020));
        pil71.add(initCollagePoint(1020, 2040));
        pil71.add(initCollagePoint(0, 2040));
        ps10.add(new CollageLayout(pil71,10,frameWidth,spacing));
        List pil72 = new ArrayList<>();
        pil72.add(initCollagePoint(0, 2040));
        pil72.add(initCollagePoint(1020, 2040));
        pil72.add(initCollagePoint(1020, 3060));
        pil72.add(initCollagePoint(0, 3060));
        ps10.add(new CollageLayout(pil72,10,frameWidth,spacing));
        List pil73 = new ArrayList<>();
        pil73.add(initCollagePoint(1020, 0));
        pil73.add(initCollagePoint(2240, 0));
        pil73.add(initCollagePoint(2240, 1836));
        pil73.add(initCollagePoint(1020, 1836));
        ps10.add(new CollageLayout(pil73,10,frameWidth,spacing));
        List pil74 = new ArrayList<>();
        pil74.add(initCollagePoint(2240, 0));
        pil74.add(initCollagePoint(3060, 0));
        pil74.add(initCollagePoint(3060, 1836));
        pil74.add(initCollagePoint(2240, 1836));
        ps10.add(new CollageLayout(pil74,10,frameWidth,spacing));
        List pil75 = new ArrayList<>();
        pil75.add(initCollagePoint(1020, 1836));
        pil75.add(initCollagePoint(1840, 1836));
        pil75.add(initCollagePoint(1840, 3060));
        pil75.add(initCollagePoint(1020, 3060));
        ps10.add(new CollageLayout(pil75,10,frameWidth,spacing));
        List pil76 = new ArrayList<>();
        pil76.add(initCollagePoint(1840, 1836));
        pil76.add(initCollagePoint(3060, 1836));
        pil76.add(initCollagePoint(3060, 3060));
        pil76.add(initCollagePoint(1840, 3060));
        ps10.add(new CollageLayout(pil76,10,frameWidth,spacing));
        // the last template's tag is returned, not the next free one
        assetItems.add(initAssetItem("g7_8", ft, "template/7/icon/g7_8.png", ps10, cornerRadius, startTag, frameWidth));
        return startTag;
    }
}
