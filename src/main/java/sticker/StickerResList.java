/*
 * Builds an ordered list of sticker entries for one numeric category, once, in the constructor. It
 * serves that list by position through the provider's count and get methods. Categories 0 to 4 add
 * named sticker folders entry by entry, and 5 to 8 generate numbered emoji image paths in loops.
 * Any other category can only reach the third-party list branch. The shown code adds to the list
 * only in the constructor, so getCount and getRes always reflect the category chosen at creation.
 */
package sticker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import provider.CollageResProvider;
import org.obvivex.sysresource.resource.WBRes;

public class StickerResList implements CollageResProvider {

	/**
	 * Context handed to every StickerRes that createSticker builds.
	 */
	private Context context;
	/**
	 * Category number passed in. It is used only by the constructor's branch choice.
	 */
	private int category;
	/**
	 * Raw list of StickerRes objects in insertion order. That order is the index order callers see
	 * through getRes, which casts each element back to WBRes.
	 */
	private List stickers = new ArrayList();

	/**
	 * Exactly one branch runs, based on category. A category that matches none of them, and fails
	 * the thirdRes test, leaves the list empty, so getCount returns 0.
	 */
	public StickerResList(Context context, int category, List thirdRes) {
		this.context = context;
		stickers.clear();
		this.category = category;
		// Category 3 gives five boy entries, boy_001 to boy_005, each with an icon and a main PNG
		// from its own numbered folder.
		if (category == 3) {
			stickers.add(createSticker(this.context, "boy_001",
					"sticker/boy/1/icon.png", "sticker/boy/1/main.png"));
			stickers.add(createSticker(this.context, "boy_002",
					"sticker/boy/2/icon.png", "sticker/boy/2/main.png"));
			stickers.add(createSticker(this.context, "boy_003",
					"sticker/boy/3/icon.png", "sticker/boy/3/main.png"));
			stickers.add(createSticker(this.context, "boy_004",
					"sticker/boy/4/icon.png", "sticker/boy/4/main.png"));
			stickers.add(createSticker(this.context, "boy_005",
					"sticker/boy/5/icon.png", "sticker/boy/5/main.png"));
		}else if (category == 4) {
			// Category 4 gives five dog entries, with names and folders numbered 1 to 5, in the
			// same layout as category 3.
			stickers.add(createSticker(this.context, "dog_001",
					"sticker/dog/1/icon.png", "sticker/dog/1/main.png"));
			stickers.add(createSticker(this.context, "dog_002",
					"sticker/dog/2/icon.png", "sticker/dog/2/main.png"));
			stickers.add(createSticker(this.context, "dog_003",
					"sticker/dog/3/icon.png", "sticker/dog/3/main.png"));
			stickers.add(createSticker(this.context, "dog_004",
					"sticker/dog/4/icon.png", "sticker/dog/4/main.png"));
			stickers.add(createSticker(this.context, "dog_005",
					"sticker/dog/5/icon.png", "sticker/dog/5/main.png"));
		} else if (category == 1) {
			// Category 1 gives fifteen bigbang entries, so index i holds bigbang number i+1; index
			// 9 is bigbang_010.
			stickers.add(createSticker(this.context, "bigbang_001",
					"sticker/bigbang/1/icon.png", "sticker/bigbang/1/main.png"));
			stickers.add(createSticker(this.context, "bigbang_002",
					"sticker/bigbang/2/icon.png", "sticker/bigbang/2/main.png"));
			stickers.add(createSticker(this.context, "bigbang_003",
					"sticker/bigbang/3/icon.png", "sticker/bigbang/3/main.png"));
			stickers.add(createSticker(this.context, "bigbang_004",
					"sticker/bigbang/4/icon.png", "sticker/bigbang/4/main.png"));
			stickers.add(createSticker(this.context, "bigbang_005",
					"sticker/bigbang/5/icon.png", "sticker/bigbang/5/main.png"));
			stickers.add(createSticker(this.context, "bigbang_006",
					"sticker/bigbang/6/icon.png", "sticker/bigbang/6/main.png"));
			stickers.add(createSticker(this.context, "bigbang_007",
					"sticker/bigbang/7/icon.png", "sticker/bigbang/7/main.png"));
			stickers.add(createSticker(this.context, "bigbang_008",
					"sticker/bigbang/8/icon.png", "sticker/bigbang/8/main.png"));
			stickers.add(createSticker(this.context, "bigbang_009",
					"sticker/bigbang/9/icon.png", "sticker/bigbang/9/main.png"));
			stickers.add(createSticker(this.context, "bigbang_010",
					"sticker/bigbang/10/icon.png",
					"sticker/bigbang/10/main.png"));
			stickers.add(createSticker(this.context, "bigbang_011",
					"sticker/bigbang/11/icon.png",
					"sticker/bigbang/11/main.png"));
			stickers.add(createSticker(this.context, "bigbang_012",
					"sticker/bigbang/12/icon.png",
					"sticker/bigbang/12/main.png"));
			stickers.add(createSticker(this.context, "bigbang_013",
					"sticker/bigbang/13/icon.png",
					"sticker/bigbang/13/main.png"));
			stickers.add(createSticker(this.context, "bigbang_014",
					"sticker/bigbang/14/icon.png",
					"sticker/bigbang/14/main.png"));
			stickers.add(createSticker(this.context, "bigbang_015",
					"sticker/bigbang/15/icon.png",
					"sticker/bigbang/15/main.png"));
		} else if (category == 2) {
			// Category 2 gives style entries that use the .pdata extension for both icon and main
			// image. These are loaded through the same asset path as the PNG stickers.
			stickers.add(createSticker(this.context, "style_001",
					"sticker/style/1/icon.pdata", "sticker/style/1/main.pdata"));
			stickers.add(createSticker(this.context, "style_002",
					"sticker/style/2/icon.pdata", "sticker/style/2/main.pdata"));
			stickers.add(createSticker(this.context, "style_003",
					"sticker/style/3/icon.pdata", "sticker/style/3/main.pdata"));
			stickers.add(createSticker(this.context, "style_004",
					"sticker/style/4/icon.pdata", "sticker/style/4/main.pdata"));
			stickers.add(createSticker(this.context, "style_005",
					"sticker/style/5/icon.pdata", "sticker/style/5/main.pdata"));
			stickers.add(createSticker(this.context, "style_006",
					"sticker/style/6/icon.pdata", "sticker/style/6/main.pdata"));
			stickers.add(createSticker(this.context, "style_007",
					"sticker/style/7/icon.pdata", "sticker/style/7/main.pdata"));
			stickers.add(createSticker(this.context, "style_008",
					"sticker/style/8/icon.pdata", "sticker/style/8/main.pdata"));
			stickers.add(createSticker(this.context, "style_009",
					"sticker/style/9/icon.pdata", "sticker/style/9/main.pdata"));
			stickers.add(createSticker(this.context, "style_010",
					"sticker/style/10/icon.pdata",
					"sticker/style/10/main.pdata"));
			stickers.add(createSticker(this.context, "style_011",
					"sticker/style/11/icon.pdata",
					"sticker/style/11/main.pdata"));
			stickers.add(createSticker(this.context, "style_012",
					"sticker/style/12/icon.pdata",
					"sticker/style/12/main.pdata"));
			stickers.add(createSticker(this.context, "style_013",
					"sticker/style/13/icon.pdata",
					"sticker/style/13/main.pdata"));
			stickers.add(createSticker(this.context, "style_014",
					"sticker/style/14/icon.pdata",
					"sticker/style/14/main.pdata"));
			stickers.add(createSticker(this.context, "style_015",
					"sticker/style/15/icon.pdata",
					"sticker/style/15/main.pdata"));
			stickers.add(createSticker(this.context, "style_016",
					"sticker/style/16/icon.pdata",
					"sticker/style/16/main.pdata"));
			stickers.add(createSticker(this.context, "style_017",
					"sticker/style/17/icon.pdata",
					"sticker/style/17/main.pdata"));
			stickers.add(createSticker(this.context, "style_018",
					"sticker/style/18/icon.pdata",
					"sticker/style/18/main.pdata"));
			stickers.add(createSticker(this.context, "style_019",
					"sticker/style/19/icon.pdata",
					"sticker/style/19/main.pdata"));
			stickers.add(createSticker(this.context, "style_020",
					"sticker/style/20/icon.pdata",
					"sticker/style/20/main.pdata"));
			stickers.add(createSticker(this.context, "style_021",
					"sticker/style/21/icon.pdata",
					"sticker/style/21/main.pdata"));
			stickers.add(createSticker(this.context, "style_022",
					"sticker/style/22/icon.pdata",
					"sticker/style/22/main.pdata"));
			stickers.add(createSticker(this.context, "style_023",
					"sticker/style/23/icon.pdata",
					"sticker/style/23/main.pdata"));
			stickers.add(createSticker(this.context, "style_024",
					"sticker/style/24/icon.pdata",
					"sticker/style/24/main.pdata"));
			stickers.add(createSticker(this.context, "style_025",
					"sticker/style/25/icon.pdata",
					"sticker/style/25/main.pdata"));
			stickers.add(createSticker(this.context, "style_026",
					"sticker/style/26/icon.pdata",
					"sticker/style/26/main.pdata"));
			stickers.add(createSticker(this.context, "style_027",
					"sticker/style/27/icon.pdata",
					"sticker/style/27/main.pdata"));
			stickers.add(createSticker(this.context, "style_028",
					"sticker/style/28/icon.pdata",
					"sticker/style/28/main.pdata"));
			stickers.add(createSticker(this.context, "style_029",
					"sticker/style/29/icon.pdata",
					"sticker/style/29/main.pdata"));
			stickers.add(createSticker(this.context, "style_030",
					"sticker/style/30/icon.pdata",
					"sticker/style/30/main.pdata"));
			stickers.add(createSticker(this.context, "style_031",
					"sticker/style/31/icon.pdata",
					"sticker/style/31/main.pdata"));
			stickers.add(createSticker(this.context, "style_032",
					"sticker/style/32/icon.pdata",
					"sticker/style/32/main.pdata"));
			stickers.add(createSticker(this.context, "style_033",
					"sticker/style/33/icon.pdata",
					"sticker/style/33/main.pdata"));
			stickers.add(createSticker(this.context, "style_034",
					"sticker/style/34/icon.pdata",
					"sticker/style/34/main.pdata"));
			stickers.add(createSticker(this.context, "style_035",
					"sticker/style/35/icon.pdata",
					"sticker/style/35/main.pdata"));
			stickers.add(createSticker(this.context, "style_036",
					"sticker/style/36/icon.pdata",
					"sticker/style/36/main.pdata"));
			stickers.add(createSticker(this.context, "style_037",
					"sticker/style/37/icon.pdata",
					"sticker/style/37/main.pdata"));
			// Numbering jumps from 037 to 040, so from here on the list index and the name number
			// differ by three. Index 37 is style_040, and the last, style_045 at index 42, makes
			// getCount return 43.
			stickers.add(createSticker(this.context, "style_040",
					"sticker/style/40/icon.pdata",
					"sticker/style/40/main.pdata"));
			stickers.add(createSticker(this.context, "style_041",
					"sticker/style/41/icon.pdata",
					"sticker/style/41/main.pdata"));
			stickers.add(createSticker(this.context, "style_042",
					"sticker/style/42/icon.pdata",
					"sticker/style/42/main.pdata"));
			stickers.add(createSticker(this.context, "style_043",
					"sticker/style/43/icon.pdata",
					"sticker/style/43/main.pdata"));
			stickers.add(createSticker(this.context, "style_044",
					"sticker/style/44/icon.pdata",
					"sticker/style/44/main.pdata"));
			stickers.add(createSticker(this.context, "style_045",
					"sticker/style/45/icon.pdata",
					"sticker/style/45/main.pdata"));
			
		} else if (category == 0) {
			// Category 0 gives forty heart entries in .pdata files, so index i holds heart number
			// i+1 and getCount returns 40.
			stickers.add(createSticker(this.context, "heart_001",
					"sticker/heart/1/icon.pdata",
					"sticker/heart/1/main.pdata"));
			stickers.add(createSticker(this.context, "heart_002",
					"sticker/heart/2/icon.pdata",
					"sticker/heart/2/main.pdata"));
			stickers.add(createSticker(this.context, "heart_003",
					"sticker/heart/3/icon.pdata",
					"sticker/heart/3/main.pdata"));
			stickers.add(createSticker(this.context, "heart_004",
					"sticker/heart/4/icon.pdata",
					"sticker/heart/4/main.pdata"));
			stickers.add(createSticker(this.context, "heart_005",
					"sticker/heart/5/icon.pdata",
					"sticker/heart/5/main.pdata"));
			stickers.add(createSticker(this.context, "heart_006",
					"sticker/heart/6/icon.pdata",
					"sticker/heart/6/main.pdata"));
			stickers.add(createSticker(this.context, "heart_007",
					"sticker/heart/7/icon.pdata",
					"sticker/heart/7/main.pdata"));
			stickers.add(createSticker(this.context, "heart_008",
					"sticker/heart/8/icon.pdata",
					"sticker/heart/8/main.pdata"));
			stickers.add(createSticker(this.context, "heart_009",
					"sticker/heart/9/icon.pdata",
					"sticker/heart/9/main.pdata"));
			stickers.add(createSticker(this.context, "heart_010",
					"sticker/heart/10/icon.pdata",
					"sticker/heart/10/main.pdata"));
			stickers.add(createSticker(this.context, "heart_011",
					"sticker/heart/11/icon.pdata",
					"sticker/heart/11/main.pdata"));
			stickers.add(createSticker(this.context, "heart_012",
					"sticker/heart/12/icon.pdata",
					"sticker/heart/12/main.pdata"));
			stickers.add(createSticker(this.context, "heart_013",
					"sticker/heart/13/icon.pdata",
					"sticker/heart/13/main.pdata"));
			stickers.add(createSticker(this.context, "heart_014",
					"sticker/heart/14/icon.pdata",
					"sticker/heart/14/main.pdata"));
			stickers.add(createSticker(this.context, "heart_015",
					"sticker/heart/15/icon.pdata",
					"sticker/heart/15/main.pdata"));
			stickers.add(createSticker(this.context, "heart_016",
					"sticker/heart/16/icon.pdata",
					"sticker/heart/16/main.pdata"));
			stickers.add(createSticker(this.context, "heart_017",
					"sticker/heart/17/icon.pdata",
					"sticker/heart/17/main.pdata"));
			stickers.add(createSticker(this.context, "heart_018",
					"sticker/heart/18/icon.pdata",
					"sticker/heart/18/main.pdata"));
			stickers.add(createSticker(this.context, "heart_019",
					"sticker/heart/19/icon.pdata",
					"sticker/heart/19/main.pdata"));
			stickers.add(createSticker(this.context, "heart_020",
					"sticker/heart/20/icon.pdata",
					"sticker/heart/20/main.pdata"));
			stickers.add(createSticker(this.context, "heart_021",
					"sticker/heart/21/icon.pdata",
					"sticker/heart/21/main.pdata"));
			stickers.add(createSticker(this.context, "heart_022",
					"sticker/heart/22/icon.pdata",
					"sticker/heart/22/main.pdata"));
			stickers.add(createSticker(this.context, "heart_023",
					"sticker/heart/23/icon.pdata",
					"sticker/heart/23/main.pdata"));
			stickers.add(createSticker(this.context, "heart_024",
					"sticker/heart/24/icon.pdata",
					"sticker/heart/24/main.pdata"));
			stickers.add(createSticker(this.context, "heart_025",
					"sticker/heart/25/icon.pdata",
					"sticker/heart/25/main.pdata"));
			stickers.add(createSticker(this.context, "heart_026",
					"sticker/heart/26/icon.pdata",
					"sticker/heart/26/main.pdata"));
			stickers.add(createSticker(this.context, "heart_027",
					"sticker/heart/27/icon.pdata",
					"sticker/heart/27/main.pdata"));
			stickers.add(createSticker(this.context, "heart_028",
					"sticker/heart/28/icon.pdata",
					"sticker/heart/28/main.pdata"));
			stickers.add(createSticker(this.context, "heart_029",
					"sticker/heart/29/icon.pdata",
					"sticker/heart/29/main.pdata"));
			stickers.add(createSticker(this.context, "heart_030",
					"sticker/heart/30/icon.pdata",
					"sticker/heart/30/main.pdata"));
			stickers.add(createSticker(this.context, "heart_031",
					"sticker/heart/31/icon.pdata",
					"sticker/heart/31/main.pdata"));
			stickers.add(createSticker(this.context, "heart_032",
					"sticker/heart/32/icon.pdata",
					"sticker/heart/32/main.pdata"));
			stickers.add(createSticker(this.context, "heart_033",
					"sticker/heart/33/icon.pdata",
					"sticker/heart/33/main.pdata"));
			stickers.add(createSticker(this.context, "heart_034",
					"sticker/heart/34/icon.pdata",
					"sticker/heart/34/main.pdata"));
			stickers.add(createSticker(this.context, "heart_035",
					"sticker/heart/35/icon.pdata",
					"sticker/heart/35/main.pdata"));
			stickers.add(createSticker(this.context, "heart_036",
					"sticker/heart/36/icon.pdata",
					"sticker/heart/36/main.pdata"));
			stickers.add(createSticker(this.context, "heart_037",
					"sticker/heart/37/icon.pdata",
					"sticker/heart/37/main.pdata"));
			stickers.add(createSticker(this.context, "heart_038",
					"sticker/heart/38/icon.pdata",
					"sticker/heart/38/main.pdata"));
			stickers.add(createSticker(this.context, "heart_039",
					"sticker/heart/39/icon.pdata",
					"sticker/heart/39/main.pdata"));
			stickers.add(createSticker(this.context, "heart_040",
					"sticker/heart/40/icon.pdata",
					"sticker/heart/40/main.pdata"));
		}
		else if (category == 5) {

			// Runs for i from 1 to 66, giving 66 entries; index 0 maps to twemojiface/t1.png and
			// index 65 to t66.png. Every entry is named emoji and has a null icon.
			// StickerRes.getIconBitmap therefore builds each icon from the main image, downsampled
			// by 2.
			for (int i = 1; i < 67; i++) {
				stickers.add(createSticker(this.context, "emoji", null,
						"twemojiface/t" + i + ".png"));
			}
		}else if (category == 6) {

			// The bound 43 gives 42 people emoji, with files 1.png to 42.png, so index i holds
			// file i+1. Like category 5, they have no icon file.
			for (int i = 1; i < 43; i++) {
				stickers.add(createSticker(this.context, "emoji", null,
						"twemojiface/people/" + i + ".png"));
			}
		}
		else if (category == 7) {

			// Also gives 42 entries, from the animal folder, with the same index-to-file mapping
			// as the people loop.
			for (int i = 1; i < 43; i++) {
				stickers.add(createSticker(this.context, "emoji", null,
						"twemojiface/animal/" + i + ".png"));
			}
		}
		else if (category == 8) {

			// Also gives 42 entries, from the food folder, numbered 1.png to 42.png.
			for (int i = 1; i < 43; i++) {
				stickers.add(createSticker(this.context, "emoji", null,
						"twemojiface/food/" + i + ".png"));
			}
		}
		
		else if (thirdRes != null && category < thirdRes.size() + 3) {

			// This is reached only for categories outside 0 to 8, and it reads thirdRes at
			// category minus 3. For example, category 10 with a thirdRes of size 9 passes 10 < 12
			// and reads element 7. The cast throws ClassCastException if that element is not a
			// WBRes.
			WBRes res = (WBRes) thirdRes.get(category - 3);
			handleRes(res);
		}

	}

	// Resources from the passed list are not added
	private void handleRes(WBRes res) {
	}

	/**
	 * Sets both icon and image to ASSERT. StickerRes.getImageBitmap therefore takes its asset
	 * branch, and the cache-file decoder is not used for these entries. A null iconfn makes
	 * getIconBitmap fall back to the main image. Each entry gets the context stored by the
	 * constructor.
	 */
	protected StickerRes createSticker(Context c, String name, String iconfn,
			String imagefn) {
		StickerRes sticker = new StickerRes();
		sticker.setContext(context);
		sticker.setName(name);
		sticker.setIconFileName(iconfn);
		sticker.setIconType(WBRes.LocationType.ASSERT);
		sticker.setImageFileName(imagefn);
		sticker.setImageType(WBRes.LocationType.ASSERT);
		return sticker;
	}

	/**
	 * Size of the list built by the constructor, for example 43 for category 2, 66 for category 5
	 * and 0 for an unmatched category.
	 */
	@Override
	public int getCount() {
		return stickers.size();
	}

	/**
	 * Does no bounds check of its own. An index outside 0 to getCount() minus 1 makes
	 * ArrayList.get throw IndexOutOfBoundsException.
	 */
	@Override
	public WBRes getRes(int index) {
		return (WBRes) stickers.get(index);
	}

}
