/*
 * Horizontal strip of collage templates. setManager stores a CollageTemplateProvider and rebuilds
 * the adapter from all its resources, highlighting and scrolling to defaultSelectItem, so
 * setDefaultSelectItem must come before setManager to take effect. A click on a new position
 * notifies TemplateChangedListener with the template and its icon, and a repeat click on the
 * current position calls onSameItemClicked. release drops the provider and the list and frees the
 * adapter's bitmaps.
 */
package com.miribex.squarephoto.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.squarephoto.R;

import app.template.adapter.TemplateSelectAdapter;

import collage.layout.CollageTemplateProvider;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import util.DensityUtil;

public class ViewTemplateHorizonList extends FrameLayout implements
		AdapterView.OnItemClickListener
{
	String tag = "CollageTemplateBarView";
	
	public interface TemplateChangedListener
	{
		public void onTemplateSelected(Bitmap previewBitmap,WBRes template, int index);
		public void onSameItemClicked();
	}

	
	public TemplateChangedListener templateChangedListener;
	
	
	private CollageTemplateProvider manager;
	private WBHorizontalListView listView;
	private int defaultSelectItem = -1;
	//当前显示中心item的index
	private int selectedIndex = -1;
	public ViewTemplateHorizonList(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_collage_frame_template, this, true);
		listView = (WBHorizontalListView) findViewById(R.id.templateList);
	}
	

	
	Context context;
	private void buildAdapter()
	{
		int count = manager.getCount();

		WBRes[] resources = new WBRes[count];
		for (int i = 0; i < count; i++)
		{
			resources[i] = manager.getRes(i);
		}
		// The previous adapter's bitmaps are freed before it is replaced, so repeated setManager
		// calls do not keep old icons.
		if (adapter != null)
		{
			adapter.releaseBitmaps();
		}
		adapter = null;
		adapter = new TemplateSelectAdapter(getContext(), resources);
		// The first dimension, 80, matches the 80 dp step of the scroll offset below, so item 3
		// scrolls to 240 dp converted to pixels.
		adapter.setItemDimensions(80, 62, 62);
		
		//设置适配器当前选中的item
		adapter.setSelectedPosition(defaultSelectItem);
		// Although the adapter highlights defaultSelectItem, selectedIndex restarts at -1, so the
		// first tap on the preselected item counts as a new choice and fires onTemplateSelected.
		selectedIndex = -1;
		listView.setAdapter(adapter);
		
		if (context == null) {
			context = this.getContext();
		}
		//设置list的滑动位置
		listView.scrollToOffset(defaultSelectItem * DensityUtil.dip2px(context, 80));
		listView.setOnItemClickListener(this);
	}
	private TemplateSelectAdapter adapter;

	public void release()
	{
		if (manager != null)
			manager = null;

		if (listView != null)
		{
			listView.setAdapter(null);
			listView = null;
		}

		if (adapter != null)
		{
			adapter.releaseBitmaps();
		}

		adapter = null;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id)
	{
		//首先判断当前点击的position是否和中心一样
		if (selectedIndex == position) {
			// A repeat tap only notifies the listener and leaves the adapter untouched.
			if (templateChangedListener != null) {
				templateChangedListener.onSameItemClicked();
			}
		}
		else {
			//修改中心的位置，更改adapter的值，回调
			//修改中心的位置
			selectedIndex = position;
			//更改adapter的值
			adapter.setSelectedPosition(selectedIndex);
			//回调
			WBRes bitmap = manager.getRes(selectedIndex);
			if (templateChangedListener != null) {
				templateChangedListener.onTemplateSelected(bitmap.getIconBitmap(),bitmap,selectedIndex);
			}
		}
	}

	public void setManager(CollageTemplateProvider manager) {
		// A null provider is ignored, so the current adapter stays in place.
		if (manager == null) {
			return;
		}
		this.manager = manager;
		buildAdapter();
	}

	public void setDefaultSelectItem(int defaultSelectItem) {
		this.defaultSelectItem = defaultSelectItem;
	}

	public void setOnTemplateChangedListener(TemplateChangedListener listener)
	{
		this.templateChangedListener = listener;
	}

}
