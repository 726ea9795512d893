/*
 * Holds static, lazily built sticker data: one group entry list, a per-group item list for each
 * name, and one combined item list. initGroups or getFaceGroup must run first, because
 * getResourceList and getGroup only read what those calls stored.
 */
package bratatro;

import android.content.Context;

public abstract class StickerRepository {
	private static String[] names = new String[] { "snap", "emoji",
			"gesture", "animal face", "animals", "flowers" };
	/**
	 * counts[i] is the number of numbered images in the folder of names[i], so both arrays must
	 * stay the same length.
	 */
	private static int[] counts = new int[] { 15, 66, 42, 28, 42, 42 };
	private static FaceResourceList[] groups;
	private static EmojiResourceList resourceList;

	public static FaceResourceList getFaceGroup(Context context) {
		if (resourceList == null) {
			resourceList = new EmojiResourceList(context, names, counts);
		}

		// Combines entries 1, 2, 4 and 5 (emoji, gesture, animals, flowers), giving 66 + 42 + 42 +
		// 42 = 192 items.
		if (allGroup == null) {
			StickerGroupRes group0 = (StickerGroupRes) resourceList.getRes(1);
			StickerGroupRes group1 = (StickerGroupRes) resourceList.getRes(2);
			StickerGroupRes group2 = (StickerGroupRes) resourceList.getRes(4);
			StickerGroupRes group3 = (StickerGroupRes) resourceList.getRes(5);
			allGroup = new FaceResourceList(context, new StickerGroupRes[]{group0,group1,group2,group3}, null);
		}
		return allGroup;
	}

	private static FaceResourceList allGroup;

	public static EmojiResourceList getResourceList() {
		return resourceList;
	}

	public static FaceResourceList getGroup(int index) {
		return groups[index];
	}

	public static void initGroups(Context context) {
		if (resourceList == null)
			resourceList = new EmojiResourceList(context, names, counts);
		if (groups == null) {
			groups = new FaceResourceList[names.length];
			for (int i = 0; i < groups.length; i++) {
				groups[i] = new FaceResourceList(context,
						new StickerGroupRes[] { (StickerGroupRes) resourceList
								.getRes(i) }, null);
			}
		}
	}
}
