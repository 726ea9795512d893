/*
 * Inflates a sticker selector layout and fills its container with two Sticker2IconItemView
 * children that share the container equally. The container is then given a minimum width of 100dp
 * converted to pixels.
 */
package com.obvivex.libsticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obvivex.libsticker.sticker2.Sticker2IconItemView;

import util.DensityUtil;

public class StickerLibChooseView2 extends FrameLayout {

	private LinearLayout container;

	public StickerLibChooseView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StickerLibChooseView2(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_selector_sticker, this, true);

		container = (LinearLayout) findViewById(R.id.ly_container);
		Sticker2IconItemView itemView2 = new Sticker2IconItemView(getContext());
		// Weight 1.0 on both children splits the container's free space between them in equal
		// halves.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F);
		container.addView(itemView2, params);
		
		Sticker2IconItemView itemView3 = new Sticker2IconItemView(getContext());
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F);
		container.addView(itemView3, params3);
		// The width is set in pixels after converting from dp, so the 100dp floor looks the same
		// on screens of any density.
		container.setMinimumWidth(DensityUtil.dip2px(getContext(), 100.0F));
	}
	
}
