/*
 * An image resource that also records how many numbered images its group holds, zero until set.
 */
package bratatro;

import org.obvivex.sysresource.resource.WBImageRes;

public class StickerGroupRes extends WBImageRes {
	private int imageCount = 0;

	public int getImageCount() {
		return imageCount;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}
}
