/*
 * Holds a horizontal bar of background thumbnails whose adapter is filled from a collage resource
 * provider.
 */
package com.miribex.squarephoto.square.bg;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.face.squarephoto.libcollage.view.bg.LocalWBScrollBarArrayAdapter;

import org.obvivex.sysresource.resource.WBRes;
import provider.CollageResProvider;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class ImageBgBarView extends FrameLayout{

	private WBHorizontalListView listView;
	private OnBgItemClickListener listener;

	public interface OnBgItemClickListener {

	}

	private LocalWBScrollBarArrayAdapter adapter;

	protected ImageBgBarView() {
		super(null);
	}

	/**
	 * Copies every resource of the provider into an array, index by index, and builds the adapter
	 * only on the first call. Later calls keep the first adapter even if a different provider is
	 * passed. An empty provider yields an empty bar.
	 */
	private void setAdapter(CollageResProvider adapters) {
		if (adapter == null) {
			WBRes[] bgs = new WBRes[adapters.getCount()];
			for (int i = 0; i < bgs.length; i++) {
				bgs[i] = adapters.getRes(i);
			}
			adapter = new LocalWBScrollBarArrayAdapter(getContext(), bgs);
			adapter.setImageBorderViewLayout(85, 70, 70);
			adapter.setImageViewScaleType(ImageView.ScaleType.CENTER_CROP);
			adapter.setSelectBorderColor(Color.WHITE);
			listView.setAdapter(adapter);
		}
	}
	
	public void setOnBgItemClickListener(OnBgItemClickListener listener) {
		this.listener = listener;
	}

}
