/*
 * Inflates a sticker toolbar holding a horizontal tab list and a ViewPager, and keeps the two in
 * step. A tab click marks that tab selected and moves the pager to the same index. A page change,
 * from a swipe or a tab click, marks the tab and scrolls the list to center it. Item clicks inside
 * the pages go to this view's onItemClick through the pager adapter.
 */
package com.obvivex.libsticker.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.obvivex.libsticker.R;
import com.obvivex.libsticker.sticker2.StickerModeManager;

import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import pager.StickerPagerAdapter;
import pager.StickerTabAdapter;

import util.DensityUtil;

public class StickerBarView extends FrameLayout implements OnItemClickListener {

	public interface OnStickerBarChooseListener {

	}

	private StickerTabAdapter tabAdapter;
	private WBHorizontalListView tabListView;
	private ViewPager viewPager;
	/**
	 * Kept for the dp-to-pixel conversions in onPageSelected, which run long after the
	 * constructor.
	 */
	private Context context;

	public StickerBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	public StickerBarView(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_tool_sticker2, this, true);

		findViewById(R.id.layout_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		tabListView = (WBHorizontalListView) findViewById(R.id.group_horizontalListView);
		tabAdapter = new StickerTabAdapter(context);
		tabListView.setAdapter(tabAdapter);
		tabListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// viewPager is only assigned further down in init, but this runs on a tap after
				// init has finished, so the field is set by then.
				tabAdapter.setSelectedPosition(position);
				viewPager.setCurrentItem(position);
			}
		});
		
		    viewPager = (ViewPager) findViewById(R.id.pager);
		    viewPager.setOffscreenPageLimit(0);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					tabAdapter.setSelectedPosition(position);
					// scroll so that the selected tab sits in the middle of the screen
					int offset = position * DensityUtil.dip2px(StickerBarView.this.context, 90.0F) + (DensityUtil.dip2px(StickerBarView.this.context, 90.0F) - DensityUtil.getScreenWidth(StickerBarView.this.context))/2;
					tabListView.scrollToOffset(offset);
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
			
			StickerPagerAdapter pagerAdapter = new StickerPagerAdapter(context);
			viewPager.setAdapter(pagerAdapter);
			// Routes clicks on the pager's items to onItemClick below.
			pagerAdapter.setItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the pager adapter to tag each clicked parent with a
		// StickerModeManager.StickerMode; a tag of any other type throws ClassCastException here.
		final StickerModeManager.StickerMode sticker = (StickerModeManager.StickerMode) parent.getTag();
	}

	public void setOnStickerChooseListener(OnStickerBarChooseListener l){
	}
}
