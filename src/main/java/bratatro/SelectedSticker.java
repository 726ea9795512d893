package bratatro;

import org.obvivex.sysresource.resource.WBRes;

/** A sticker picked in the sticker bar: its group, its place in the group and the sticker. */
public class SelectedSticker {
	public int groupIndex;
	public int position;
	public WBRes res;

	public SelectedSticker(int groupIndex, int position, WBRes res) {
		this.groupIndex = groupIndex;
		this.position = position;
		this.res = res;
	}
}
