/*
 * Horizontal item strip for frame borders that also listens for its own item clicks. The
 * two-argument constructor, used when the view comes from XML, inflates bar_bmenu_layer into this
 * layout and looks up the itemList horizontal list inside it.
 */
package com.miribex.squarephoto.Border;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.squarephoto.R;

import com.miribex.face.squarephoto.libcollage.view.bg.LocalWBScrollBarArrayAdapter;

import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class FrameBorderLayer extends FrameLayout implements AdapterView.OnItemClickListener {

	/**
	 * Assigned only in the (Context, AttributeSet) constructor; after either of the other two
	 * constructors it stays null.
	 */
	private WBHorizontalListView itemList;

	public void onItemClick(final AdapterView<?> parent, View view, final int position, final long id) {
		throw null;
	}

	public void setOnFrameBorderItemsClickedListener(final FrameBorderItemsClickedListener frameBorderItemsClickedListener) {

	}

	public FrameBorderLayer(Context context) {
		super(context);
	}

	public FrameBorderLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bar_bmenu_layer, this, true);
		itemList = findViewById(R.id.itemList);
	}

	public FrameBorderLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListAdapter(LocalWBScrollBarArrayAdapter listAdapter, int layoutItemWidth, int layoutItemHeight, int itemHeight) {
		throw null;
	}

	public void setListAdapter(LocalWBScrollBarArrayAdapter listAdapter) {
		throw null;
	}
	
	public interface FrameBorderItemsClickedListener {
	}

}
