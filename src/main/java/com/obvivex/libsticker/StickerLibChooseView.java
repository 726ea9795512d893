/*
 * Inflates a sticker picker: a row of six category icons above a grid of stickers, with one
 * StickerGridAdapter bound to the grid for the selected category. Every icon's click handler runs
 * the same steps. It returns at once if its category is already shown. Otherwise it resets all
 * icons to their plain image and marks itself selected, detaches and disposes the old adapter, and
 * builds a fresh StickerManager and adapter for its category. The stickerType field is the shared
 * state those handlers compare against. It starts at STICKER1 to match the selected image init
 * gives the first icon, and init ends by setting the icon row's minimum width from the screen
 * width.
 */
package com.obvivex.libsticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvivex.libsticker.sticker.StickerManager;
import com.obvivex.libsticker.sticker.StickerManager.EStickerType;

import org.obvivex.sysresource.resource.WBImageRes;

import grid.StickerGridAdapter;

import util.DensityUtil;

public class StickerLibChooseView extends FrameLayout{

	public interface OnStickerChooseListener
	{	
	}
	
	/**
	 * Grid adapter for the current category; every category switch disposes it and replaces it
	 * with a new instance rather than reusing it.
	 */
	private StickerGridAdapter adapter;
	private GridView stickerGridView;

	private ImageView emojiIcon1;
	private ImageView emojiIcon2;
	private ImageView emojiIcon3;
	private ImageView emojiIcon4;
	private ImageView emojiIcon5;
	private ImageView emojiIcon6;
	
	/**
	 * Category now shown in the grid; each icon handler compares against it so that tapping the
	 * already selected icon rebuilds nothing.
	 */
	private EStickerType stickerType;
	
	public StickerLibChooseView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public StickerLibChooseView(Context context)
	{
		super(context);
		init(context);
	}

	/**
	 * Called by both constructors, so a view built from XML and one built in code end up the same;
	 * it assumes the inflated layout holds every id looked up below.
	 */
	private void init(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this with attachToRoot true makes the inflated views children of this
		// FrameLayout, so the findViewById calls that follow can reach them at once.
		inflater.inflate(R.layout.sticker_lib_choose_view, this, true);
		// Alpha runs from 0 to 255, so 95 leaves the background drawable partly see-through while
		// the child views keep full opacity.
		findViewById(R.id.layout_bg).getBackground().setAlpha(95);
		
		//贴图表情按钮
		emojiIcon1 = (ImageView) findViewById(R.id.img_imoji_1);
		// Icon 1 starts with its selected image because the grid below opens on STICKER1.
		emojiIcon1.setImageResource(R.drawable.emoji_one_select);
		//贴图列表
		stickerGridView = (GridView) findViewById(R.id.sticker_gridView);
		adapter = new StickerGridAdapter();
		adapter.setContext(getContext());
		// The manager is built for one category and handed to the adapter, which takes its
		// stickers from it; stickerType gets the same value so a tap on icon 1 counts as already
		// shown.
		StickerManager stickerManager = new StickerManager(getContext(), EStickerType.STICKER1);
		stickerType = EStickerType.STICKER1;
		adapter.setStickerManager(stickerManager);
		stickerGridView.setAdapter(adapter);
		//点击返回按钮
		findViewById(R.id.vChooseStickerBack).setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            }  
        });  
		stickerGridView.setOnItemClickListener(new GridView.OnItemClickListener() {  
			@Override  
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				 WBImageRes item = (WBImageRes) adapter.getItem(position);
			}       
	    }); 
		
		//-----------点击贴图表情分类图标 begin --------		
		emojiIcon1.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {
            	EStickerType curType = EStickerType.STICKER1;
            	// Comparing enum constants with != is enough here, since each constant is a single
            	// instance.
            	if(stickerType != curType){
            		resetEmojiIcons();
            		emojiIcon1.setImageResource(R.drawable.emoji_one_select);
            		// Detaching first stops the grid asking the old adapter for items before
            		// dispose releases what that adapter holds.
            		stickerGridView.setAdapter(null);
            		if(adapter !=null){
            			adapter.dispose();
            		}
            		adapter = null;
            		StickerManager stickerManager = new StickerManager(getContext(), curType);
            		// stickerType is updated before the new adapter is attached, so the guard
            		// above already sees the new category once the grid shows it.
            		stickerType = curType;
    				adapter = new StickerGridAdapter();
    				adapter.setContext(getContext());
    				adapter.setStickerManager(stickerManager);
    				stickerGridView.setAdapter(adapter);
            	}
            }  
        });
		
		// Icons 2 to 6 are looked up here, next to their listeners, and not with icon 1 above;
		// resetEmojiIcons touches all six, which works because it runs only from click handlers,
		// after init has assigned every icon.
		emojiIcon2 = (ImageView) findViewById(R.id.img_imoji_2);
		emojiIcon2.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {
            	EStickerType curType = EStickerType.STICKER2;
            	// Same steps as the first icon's handler, with STICKER2 and the second icon's
            	// selected image; icons 3 to 6 below repeat them for their own category.
            	if(stickerType != curType){
            		resetEmojiIcons();
            		emojiIcon2.setImageResource(R.drawable.emoji_two_select);
            		stickerGridView.setAdapter(null);
            		if(adapter !=null){
            			adapter.dispose();
            		}
            		adapter = null;
            		StickerManager stickerManager = new StickerManager(getContext(), curType);
            		stickerType = curType;
    				adapter = new StickerGridAdapter();
    				adapter.setContext(getContext());
    				adapter.setStickerManager(stickerManager);
    				stickerGridView.setAdapter(adapter);
            	}
            }  
        });
		
		emojiIcon3 = (ImageView) findViewById(R.id.img_imoji_3);
		emojiIcon3.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {
            	EStickerType curType = EStickerType.STICKER3;
            	if(stickerType != curType){
            		resetEmojiIcons();
            		emojiIcon3.setImageResource(R.drawable.emoji_three_select);
            		stickerGridView.setAdapter(null);
            		if(adapter !=null){
            			adapter.dispose();
            		}
            		adapter = null;
            		StickerManager stickerManager = new StickerManager(getContext(), curType);
            		stickerType = curType;
    				adapter = new StickerGridAdapter();
    				adapter.setContext(getContext());
    				adapter.setStickerManager(stickerManager);
    				stickerGridView.setAdapter(adapter);
            	}
            }  
        });
		
		emojiIcon4 = (ImageView) findViewById(R.id.img_imoji_4);
		emojiIcon4.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {
            	EStickerType curType = EStickerType.STICKER4;
            	if(stickerType != curType){
            		resetEmojiIcons();
            		emojiIcon4.setImageResource(R.drawable.emoji_four_select);
            		stickerGridView.setAdapter(null);
            		if(adapter !=null){
            			adapter.dispose();
            		}
            		adapter = null;
            		StickerManager stickerManager = new StickerManager(getContext(), curType);
            		stickerType = curType;
    				adapter = new StickerGridAdapter();
    				adapter.setContext(getContext());
    				adapter.setStickerManager(stickerManager);
    				stickerGridView.setAdapter(adapter);
            	}
            }  
        });
		
		emojiIcon5 = (ImageView) findViewById(R.id.img_imoji_5);
		emojiIcon5.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {
            	EStickerType curType = EStickerType.STICKER5;
            	if(stickerType != curType){
            		resetEmojiIcons();
            		emojiIcon5.setImageResource(R.drawable.emoji_five_select);
            		stickerGridView.setAdapter(null);
            		if(adapter !=null){
            			adapter.dispose();
            		}
            		adapter = null;
            		StickerManager stickerManager = new StickerManager(getContext(), curType);
            		stickerType = curType;
    				adapter = new StickerGridAdapter();
    				adapter.setContext(getContext());
    				adapter.setStickerManager(stickerManager);
    				stickerGridView.setAdapter(adapter);
            	}
            }  
        });
		
		emojiIcon6 = (ImageView) findViewById(R.id.img_imoji_6);
		emojiIcon6.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {
            	EStickerType curType = EStickerType.STICKER6;
            	if(stickerType != curType){
            		resetEmojiIcons();
            		emojiIcon6.setImageResource(R.drawable.emoji_six_select);
            		stickerGridView.setAdapter(null);
            		if(adapter !=null){
            			adapter.dispose();
            		}
            		adapter = null;
            		StickerManager stickerManager = new StickerManager(getContext(), curType);
            		stickerType = curType;
    				adapter = new StickerGridAdapter();
    				adapter.setContext(getContext());
    				adapter.setStickerManager(stickerManager);
    				stickerGridView.setAdapter(adapter);
            	}
            }  
        });
		// The row is never narrower than 510dp: on a 600dp-wide screen its minimum width becomes
		// the full screen width in pixels, while on a 360dp screen it becomes 510dp converted to
		// pixels, wider than the screen.
		LinearLayout lay_container = (LinearLayout) findViewById(R.id.ly_group_container);
		if (DensityUtil.getScreenWidthDp(getContext()) > 510)
			lay_container.setMinimumWidth(DensityUtil.getScreenWidth(getContext()));
		else
			lay_container.setMinimumWidth(DensityUtil.dp2px(getContext(), 510));
	}
	
	/**
	 * Puts all six icons back to their plain image; each caller then sets one selected image, so
	 * exactly one icon appears selected after a switch.
	 */
	private void resetEmojiIcons(){
		emojiIcon1.setImageResource(R.drawable.emoji_one);
		emojiIcon2.setImageResource(R.drawable.emoji_two);
		emojiIcon3.setImageResource(R.drawable.emoji_three);
		emojiIcon4.setImageResource(R.drawable.emoji_four);
		emojiIcon5.setImageResource(R.drawable.emoji_five);
		emojiIcon6.setImageResource(R.drawable.emoji_six);
	}
	
	public void setOnStickerChooseListener(OnStickerChooseListener l){
	}
}
