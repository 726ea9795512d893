/*
 * Shows the stickers of one group and marks those already chosen. The provider comes from the
 * repository's per-group lists, starting with group 0, so initGroups must run before construction
 * or getGroup fails on a null array. filter narrows a list of selections to one group and triggers
 * a redraw, and every bound holder is tracked so its icon bitmap can be recycled before rebinding.
 */
package bratatro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miribex.libfacesnap.R;

import java.util.ArrayList;
import java.util.List;

import provider.CollageResProvider;

public class StickerListAdapter extends BaseAdapter {

	private Context context;
	private List holders;
	private int selectedGroup = 0;
	private CollageResProvider provider;
	private List filteredItems;

	public StickerListAdapter(Context context) {
		this.context = context;
		holders = new ArrayList();
		filteredItems = new ArrayList();
		provider = StickerRepository.getGroup(selectedGroup);
	}

	/**
	 * Linear scan of the current group's selections, matching on each selection's position field.
	 */
	private boolean isSelected(int position) {
		for (SelectedSticker item : (List<SelectedSticker>) filteredItems) {
			if (item.position == position)
				return true;
		}
		return false;
	}

	/**
	 * Centralized management of resources
	 */
	private static class ListViewHolder {
		public ImageView image;
		public ImageView selectIcon;

		private void recycleImage(ImageView iv) {
			if (iv == null) {
				return;
			}
			Drawable d = iv.getDrawable();
			iv.setImageBitmap(null);
			if (d != null) {
				BitmapDrawable bd = (BitmapDrawable) d;
				bd.setCallback(null);

				Bitmap bmp = bd.getBitmap();
				if (bmp != null && !bmp.isRecycled())
					bmp.recycle();

			}
		}

		public void recycle() {
			recycleImage(image);
		}
	}

	public void releaseHolders() {
		for (ListViewHolder holder : (List<ListViewHolder>) holders) {
			holder.recycle();
		}
		holders.clear();
	}

	/**
	 * Recycles bound icons, then keeps only selections whose groupIndex equals group; given
	 * selections in groups 0 and 2 and a group of 2, only the latter remain.
	 */
	public void filter(List items, int group) {
		this.releaseHolders();
		filteredItems.clear();
		for (SelectedSticker item : (List<SelectedSticker>) items) {
			if (item.groupIndex == group) {
				filteredItems.add(item);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Swaps the provider without notifying the view, so callers must follow with filter or
	 * notifyDataSetChanged before the change shows.
	 */
	public void setGroup(int group) {
		selectedGroup = group;
		provider = StickerRepository.getGroup(group);
	}

	@Override
	public int getCount() {
		if (provider != null)
			return provider.getCount();
		return 0;

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sticker_list_item, parent, false);
			holder = new ListViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.list_item_image);
			holder.selectIcon = (ImageView) convertView
					.findViewById(R.id.list_item_select_img);
			convertView.setTag(holder);

			holders.add(holder);
		} else {
			holder = (ListViewHolder) convertView.getTag();
			// Recycles the previous icon before rebinding; the contains check restores holders
			// cleared by releaseHolders without duplicates.
			holder.recycle();
			if (!holders.contains(holder))
				holders.add(holder);
		}
		if (provider != null) {
			holder.image.setImageBitmap(provider.getRes(position)
					.getIconBitmap());
		}

		if (isSelected(position)) {
			holder.selectIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectIcon.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
