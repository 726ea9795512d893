/*
 * Expands sticker groups into individual sticker items, one per numbered image, and serves them by
 * index through the collage provider interface. Items are appended group by group in array order,
 * so the indexes run through all of the first group's images before the second group's.
 */
package bratatro;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import com.obvivex.libsticker.sticker.StickerItem2;

import provider.CollageResProvider;

public class FaceResourceList implements CollageResProvider {
	private List items = new ArrayList();
	private Context context;

	public FaceResourceList(Context context, StickerGroupRes[] resources,
			List list) {

		this.context = context;
		loadItems(resources);
	}

	private void loadItems(StickerGroupRes[] resources) {
		items.clear();
		for (StickerGroupRes group : resources) {
			// Numbering starts at 1 and includes the count, so a group named Emoji with count 66
			// gives items Emoji1 to Emoji66, read from twemojiface/emoji/1.png to 66.png; a count
			// of 0 adds nothing.
			for (int i = 1; i <= group.getImageCount(); i++) {
				items.add(createItem(group.getName() + String.valueOf(i),
						"twemojiface/" + group.getName().toLowerCase() + "/"
								+ String.valueOf(i) + ".png",
						WBRes.LocationType.ASSERT, "twemojiface/"
								+ group.getName().toLowerCase() + "/"
								+ String.valueOf(i) + ".png",
						WBRes.LocationType.ASSERT));
			}
		}
	}

	private WBRes createItem(String name, String iconFileName,
			WBRes.LocationType iconType, String imageFileName,
			WBRes.LocationType imageType) {
		StickerItem2 item = new StickerItem2();
		item.setContext(context);
		item.setName(name);
		item.setIconFileName(iconFileName);
		item.setIconType(iconType);
		item.setImageFileName(imageFileName);
		item.setImageType(imageType);
		return item;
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
