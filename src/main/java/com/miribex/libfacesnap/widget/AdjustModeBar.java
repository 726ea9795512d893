/*
 * Inflates a bottom bar that holds a ResImageLayout, fills it with an AdjustModeAdapter when
 * asked, and passes the layout's item clicks on to a listener set from outside. initView sends the
 * image layout's clicks through the private forwarder. The forwarder reads itemClickListener at
 * click time, so the listener can be set or replaced after construction. The bar has no items
 * until updateItems is called, and each call disposes the adapter from the call before.
 */
package com.miribex.libfacesnap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.libfacesnap.R;

import imageadapter.ImageLayoutAdapter;
import squareedit.AdjustModeAdapter;

import org.obvivex.sysresource.resource.view.ResImageLayout;

public class AdjustModeBar extends RelativeLayout {
	private ResImageLayout imageLayout;
	private ImageLayoutAdapter adapter;
	private Context context;

	public AdjustModeBar(Context context) {
		super(context);
		initView(context);
	}

	public AdjustModeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_adjust_bar, this, true);
		// Kept so that updateItems can build each new adapter with the same context the bar was
		// created with.
		this.context = context;
		imageLayout = (ResImageLayout) findViewById(R.id.bottomImageLayout);
		ItemClickForwarder clickForwarder = new ItemClickForwarder();
		// The layout calls the forwarder and never the outside listener directly, so the listener
		// can change at any time without re-registering.
		imageLayout.itemClickListener = clickForwarder;
	}

	private void resetSelection() {
		
	}

	/** Releases the previous adapter and shows a freshly built one. */
	public void updateItems() {
		// A second call to updateItems disposes the adapter from the first call before it is
		// replaced.
		if(adapter != null){
			adapter.dispose();
			adapter = null;
		}

		adapter = new AdjustModeAdapter(context);
		adapter.setItemSize(28, 28);
		// The selection location is set to 0 before the new adapter is attached.
		imageLayout.setSelectImageLocation(0);
		imageLayout.setAdapter(adapter);
		
		setVisibility(View.VISIBLE);
	}

    /**
     * Read by the forwarder on each click; while it is null, clicks are not passed on.
     */
    public ResImageLayout.OnImageItemClickListener itemClickListener;
    public void setItemClickListener(ResImageLayout.OnImageItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

	private class ItemClickForwarder implements ResImageLayout.OnImageItemClickListener {
        @Override
        public void onImageItemClick(View parent, int position, String name) {
            resetSelection();
            if (itemClickListener != null) {
                itemClickListener.onImageItemClick(parent, position, name);
            }
        }
    }
}
