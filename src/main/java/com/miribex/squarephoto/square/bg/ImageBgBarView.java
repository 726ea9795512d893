package com.miribex.squarephoto.square.bg;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.squarephoto.background.BackgroundAdapter;

import org.obvivex.lib.resource.WBRes;
import org.obvivex.lib.resource.manager.ResManager;
import org.obvivex.lib.resource.widget.WBHorizontalListView;

public class ImageBgBarView extends FrameLayout{

	private WBHorizontalListView listView;
	private OnBgItemClickListener listener;

	public interface OnBgItemClickListener {

	}

	private BackgroundAdapter adapter;

	protected ImageBgBarView() {
		super(null);
	}

	/**
	 * The adapter is built only once. Later calls are ignored, even with a different ResManager.
	 * The resources are copied into an array up front.
	 */
	private void setAdapter(ResManager adapters) {
		if (adapter == null) {
			WBRes[] bgs = new WBRes[adapters.getCount()];
			for (int i = 0; i < bgs.length; i++) {
				bgs[i] = adapters.getRes(i);
			}
			adapter = new BackgroundAdapter(getContext(), bgs);
			adapter.setItemSize(85, 70, 70);
			adapter.setScaleType(ImageView.ScaleType.CENTER_CROP);
			adapter.setSelectedColor(Color.WHITE);
			listView.setAdapter(adapter);
		}
	}
	
	/**
	 * The listener is only stored here.
	 */
	public void setOnBgItemClickListener(OnBgItemClickListener listener) {
		this.listener = listener;
	}

}
