/*
 * Supplies one row per sticker group from the repository's shared group list, showing each group's
 * icon and name and marking the selected row. The list is read once, at construction, so the
 * repository must already have built it; otherwise the field is null and the adapter reports zero
 * rows. Every holder that is created or reused is tracked, so all icon bitmaps can be recycled
 * together when the selection changes.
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
import android.widget.TextView;

import com.miribex.libfacesnap.R;

import java.util.ArrayList;
import java.util.List;

import provider.CollageResProvider;

public class StickerGroupAdapter extends BaseAdapter {
	private Context context;
	private int selectedIndex = 0;
	private CollageResProvider resources;
	private List holders = new ArrayList();

	public StickerGroupAdapter(Context context) {
		this.context = context;
		resources = StickerRepository.getResourceList();
	}

	/**
	 * Centralized management of resources
	 */
	private static class GroupViewHolder {
		public ImageView iconView;
		public TextView textView;
		public View layoutView;
		public View selectedView;

		/**
		 * The view's image is cleared before the bitmap is recycled so that the view never draws a
		 * recycled bitmap; the cast assumes the drawable is a BitmapDrawable, as set by
		 * setImageBitmap.
		 */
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
				if (bmp != null && !bmp.isRecycled()) {
					bmp.recycle();
				}

			}
		}

		public void recycle() {
			recycleImage(iconView);
		}
	}

	public void releaseHolders() {
		for (GroupViewHolder holder : (List<GroupViewHolder>) holders) {
			holder.recycle();
		}
		holders.clear();
	}

	/**
	 * Recycles all bound icons before notifying, so the redraw reloads every row's icon and moves
	 * the selection marker.
	 */
	public void setSelectedPosition(int pos) {
		selectedIndex = pos;
		this.releaseHolders();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (resources != null)
			return resources.getCount();
		return 0;

	}

	@Override
	public Object getItem(int position) {
		if (resources != null)
			return resources.getRes(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		// General ListView optimization code.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_sticker_group_item_new, parent, false);
			holder = new GroupViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.sticker_item_image);
			holder.textView = (TextView) convertView.findViewById(R.id.sticker_item_text);
			holder.layoutView = convertView.findViewById(R.id.sticker_item_layout);

			holder.selectedView = convertView.findViewById(R.id.view_selected);
			convertView.setTag(holder);

			holders.add(holder);
		} else {
			// Recycles the previous icon before rebinding; the contains check re-registers holders
			// dropped by releaseHolders without adding duplicates.
			holder = (GroupViewHolder) convertView.getTag();
			holder.recycle();
			if (!holders.contains(holder)) {
				holders.add(holder);
			}
		}
		if (resources != null) {
			holder.iconView.setImageBitmap(resources.getRes(position).getIconBitmap());
			holder.textView.setText(resources.getRes(position).getName());
		}
		// Only the row equal to selectedIndex, initially 0, shows the marker; INVISIBLE keeps the
		// row's layout size unchanged.
		if (position == selectedIndex) {
			holder.selectedView.setVisibility(View.VISIBLE);
		} else {
			holder.selectedView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
