/*
 * A bar that inflates an image layout and, once populate is called, fills it with adjust-mode
 * items from a fresh adapter. Clicks on those items pass through a relay to whichever listener the
 * caller has set. Until populate runs, no adapter is attached and the list has no items.
 */
package com.miribex.squarephoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.squarephoto.R;

import imageadapter.ImageLayoutAdapter;

import org.obvivex.sysresource.resource.view.ResImageLayout;

import squareedit.AdjustModeAdapter;

public class AdjustModeBar extends RelativeLayout {

	public ResImageLayout.OnImageItemClickListener itemClickListener;

	private Context context;
	private ImageLayoutAdapter adapter;
	private ResImageLayout imageLayout;

	public AdjustModeBar(Context context) {
		super(context);
		init(context);
	}

	public AdjustModeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(final Context context) {

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_adjust_bar, this, true);

		this.context = context;


		imageLayout = (ResImageLayout) findViewById(R.id.bottomImageLayout);
		// The relay reads itemClickListener at click time, so the listener can be set before or
		// after populate.
		imageLayout.itemClickListener = new ItemClickRelay();

	}


	/**
	 * Can be called repeatedly: the previous adapter is disposed first so only one is live, the
	 * item at location 0 is marked selected, and the bar is made visible.
	 */
	public void populate() {
		if(adapter!=null){
			adapter.dispose();
			adapter=null;
		}

		adapter = new AdjustModeAdapter(context);
		adapter.setItemSize(100,60);
		imageLayout.setSelectImageLocation(0);
		imageLayout.setAdapter(adapter);
		setVisibility(View.VISIBLE);
	}


	public void setItemClickListener(ResImageLayout.OnImageItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}


	private void clearSelection() {
	}



	// Forwards item clicks from the image layout to the bar's listener.
	private class ItemClickRelay implements ResImageLayout.OnImageItemClickListener {
		@Override
		public void onImageItemClick(View view, int position, String path) {
			clearSelection();
			if (itemClickListener != null) {
				itemClickListener.onImageItemClick(view, position, path);
			}
		}
	}
}
