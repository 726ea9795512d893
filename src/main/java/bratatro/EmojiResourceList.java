/*
 * Turns parallel arrays of group names and image counts into one sticker-group entry per name, and
 * serves them by index through the collage provider interface. Each entry points both its icon and
 * its image at the same asset, the group folder's icon.png, and carries its image count and a
 * display name with the first letter upper-cased.
 */
package bratatro;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import provider.CollageResProvider;

public class EmojiResourceList implements CollageResProvider {
	private List items = new ArrayList();
	private Context context;

	/**
	 * Only an ASCII lowercase first letter is changed, by subtracting 32, so "animal face" becomes
	 * "Animal face"; the input must be non-empty, because chars[0] is read without a length check.
	 */
	public static String capitalize(final String line) {
		char[] chars = line.toCharArray();
		chars[0] = (char) (chars[0] >= 97 && chars[0] <= 122 ? chars[0] - 32 : chars[0]);
		return String.valueOf(chars);
	}

	private WBRes createItem(String name, String iconFileName,
			WBRes.LocationType iconType, String imageFileName,
			WBRes.LocationType imageType, int imageCount) {
		StickerGroupRes item = new StickerGroupRes();
		item.setContext(context);
		item.setName(capitalize(name));
		item.setIconFileName(iconFileName);
		item.setIconType(iconType);
		item.setImageFileName(imageFileName);
		item.setImageType(imageType);
		item.setImageCount(imageCount);
		return item;
	}

	public EmojiResourceList(Context context, String[] names, int[] counts) {
		this.context = context;
		loadItems(names, counts);
	}
	
	
	private void loadItems(String[] names, int[] counts) {
		items.clear();
		for (int i = 0; i < names.length; i++) {
			items.add(createItem(names[i], "twemojiface/" + names[i]
					+ "/icon.png", WBRes.LocationType.ASSERT, "twemojiface/"
					+ names[i] + "/icon.png", WBRes.LocationType.ASSERT,
					counts[i]));
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public WBRes getRes(int index) {
		return (WBRes) this.items.get(index);
	}
}
