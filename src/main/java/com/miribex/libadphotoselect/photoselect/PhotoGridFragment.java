/*
 * Shows a list of photo items in a vertical staggered grid inside a RecyclerView. Each column
 * width comes from the screen width minus the per-item spacing. Column count and spacing are read
 * from the arguments bundle that newInstance builds, and zero falls back to 4 columns and 2 px.
 * One PhotoGalleryAdapter is shared by setPhotoItems and onCreateView, and whichever of them runs
 * first creates it. Taps from the adapter are relayed to the host's OnPhotoClickListener.
 * clearBitmapMemory pauses the cell views and releaseAdapterCache resumes them.
 */
package com.miribex.libadphotoselect.photoselect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.miribex.libadphotoselect.R;
import com.miribex.libadphotoselect.view.PhotoItemView2;

import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

import util.DensityUtil;

public class PhotoGridFragment extends Fragment implements AdapterView.OnItemClickListener{

	private RecyclerView recyclerView;
	private boolean fixedGrid = false;
	private PhotoGalleryAdapter adapter;
	/**
	 * Zero until it is read from the arguments. setPhotoItems and onCreateView replace zero with
	 * 4, while onCreate stores the raw value. SpacingItemDecoration also reads it to find the
	 * first row.
	 */
	private int gridColumnCnt = 0;
	/**
	 * Zero until it is read from the arguments. setPhotoItems and onCreateView replace zero with
	 * 2, while onCreate stores the raw value.
	 */
	private int gridColumnSpacingPix = 0;
	/**
	 * Handed to the adapter's setLayoutMode only when the adapter is created, so calling setMode
	 * later does not change an existing adapter.
	 */
	private int mode = 1;
	private List items;
	private OnPhotoClickListener photoClickListener;
	/**
	 * Set by setContext or setHostActivity. onCreateView falls back to the activity when this is
	 * null, but setPhotoItems reads the screen size from it with no fallback. A host calling
	 * setPhotoItems before the view exists must set the context first.
	 */
	private Context context;
	ViewAdPhotoAd adPhoto;
	private boolean firstLoad;
	private boolean singleSelect;

	public PhotoGridFragment() {
		
	}
	
	 /**
	  * Column count and spacing go into the arguments under the keys read back in setPhotoItems and
	  * onCreateView. Mode is set on the instance directly, not in the bundle.
	  */
	 public static PhotoGridFragment newInstance(int columnCnt,int mode,int gridColumnSpacingPix){
		 PhotoGridFragment cf = new PhotoGridFragment();
	        Bundle args = new Bundle();
	        args.putInt("gridColumnCnt", columnCnt);
	        args.putInt("GridColumnSpacingPix", gridColumnSpacingPix);
	        cf.setArguments(args);
	        cf.setMode(mode);
	        return cf;
	 }

	/**
	 * Resumes the adapter's item views. Does nothing before the adapter exists or after release.
	 */
	public void releaseAdapterCache(){
		if(adapter!=null){
			adapter.resumeItemViews();
		}
	}
	
	/**
	 * Pauses the adapter's item views. Runs before new items are set, on release and in onDestroy.
	 */
	public void clearBitmapMemory(){
		if(adapter!=null){
			adapter.pauseItemViews();
		}
	}
	
	public  void setContext(Context context){
		this.context = context;
	}
	
	public void setMode(int mode){
	   this.mode = mode;	
	}
	 
	/**
	 * Needs an arguments bundle, as newInstance sets, because getArguments is read without a
	 * check. When shouNofify is false the adapter holds the new items but is not notified, so the
	 * visible grid changes only on a later notify or rebind.
	 */
	public void setPhotoItems(List items,boolean shouNofify){
		clearBitmapMemory();
		this.items = items;
		gridColumnCnt = getArguments().getInt("gridColumnCnt");
		// A missing or zero count falls back to 4 columns and a zero spacing to 2 px, so the
		// division below never divides by zero.
		if(gridColumnCnt==0)gridColumnCnt = 4;
		gridColumnSpacingPix = getArguments().getInt("GridColumnSpacingPix");
		if(gridColumnSpacingPix==0)gridColumnSpacingPix=2;
		// Each item's left and right spacing is taken off the width before splitting. With
		// width 1080, spacing 2 and 4 columns: 1080 - 2*2*4 = 1064, and 1064 / 4 = 266 px per
		// column, dropping the remainder.
		int screenWith = DensityUtil.getScreenWidth(context)-gridColumnSpacingPix*2*gridColumnCnt;
		int requestColumnWidth =  (screenWith) / (gridColumnCnt);
	    if(fixedGrid){
	    	int gridviewRowVisibalbeCnt = DensityUtil.getScreenHeight(context)/(requestColumnWidth);
	    }else{
	    	int gridviewNumColumns = DensityUtil.getScreenWidth(context)/(80);
	    	int gridviewRowVisibalbeCnt = DensityUtil.getScreenHeight(context)/(80);
	    }
		
		// The adapter is created only once, here or in onCreateView. Whichever runs first fixes
		// the column width. The ad view is attached only at creation, so setAdView must come
		// before that.
		if(adapter==null){
			adapter=new PhotoGalleryAdapter(context,requestColumnWidth,gridColumnSpacingPix);
			adapter.setLayoutMode(mode);	
			if(adapter.getAdView()==null&&adPhoto!=null){
	    		 adapter.setAdView(adPhoto);
	    	 }
		}
		// Items go to the adapter whether it was just created or already existed.
		adapter.setItems(items);
		  // A fresh relay replaces the previous one on every call. Whole-cell taps forward the
		  // cell view, and item taps forward a null view.
		  adapter.setOnPhotoClickListener(new PhotoGalleryAdapter.OnPhotoClickListener(){
		     	@Override
				public void onPhotoClick(ImageMediaItem item) {
		     		// A null item is dropped, so the host never receives a null item from this
		     		// path.
		     		if(item!=null&&photoClickListener!=null){
		     		    photoClickListener.onPhotoClick(item,null);
		     		}
		     	}

				@Override
				public void onItemClick(View view) {
					 if(photoClickListener!=null){
						 // The adapter's cells must be PhotoItemView2; any other view type here
						 // would throw ClassCastException.
						 PhotoItemView2 oldView = (PhotoItemView2)view;
						 ImageMediaItem oldItem = oldView.getDataItem();
						 photoClickListener.onPhotoClick(oldItem,oldView);
					 }
					
				}

				
		     });
	    // notifyDataSetChanged redraws every cell, not only the changed ones.
	    if(shouNofify) adapter.notifyDataSetChanged();  
	}
	
	/**
	 * oldView is the tapped cell for whole-cell taps and null when the adapter reports only the
	 * item.
	 */
	public interface OnPhotoClickListener {
		public void onPhotoClick(ImageMediaItem item,View oldView);
	}
	
	 //添加自定义监听器
    public void setOnPhotoClickListener(PhotoGridFragment.OnPhotoClickListener listener) {
    	this.photoClickListener = listener;
    }
	
    public void setAdView(ViewAdPhotoAd adView){
    	this.adPhoto = adView;	
    }

	/**
	 * Same effect as setContext with the activity.
	 */
	public void setHostActivity(Activity activity) {
		setContext(activity);
	}

	/** Whether the items come from the picker's first scan; the grid shows them the same way. */
	public void setFirstLoad(boolean firstLoad) {
		this.firstLoad = firstLoad;
	}

	/** Whether the host takes one photo or several; the grid forwards every tap either way. */
	public void setSingleSelect(boolean singleSelect) {
		this.singleSelect = singleSelect;
	}

	/** Pauses the cells and drops the adapter and the items. */
	public void release() {
		clearBitmapMemory();
		adapter = null;
		items = null;
	}
    
	 public void setFixedGrid(boolean fixedGrid) {
	        this.fixedGrid = fixedGrid;
	    }

	  @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	    }

	    /**
	     * Stores the raw argument values without defaults. Missing arguments cause a
	     * NullPointerException, which is printed and swallowed.
	     */
	    @Override
	    public void onCreate( Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setHasOptionsMenu(false);
	        try {
	        	gridColumnCnt = getArguments().getInt("gridColumnCnt");
	        	gridColumnSpacingPix = getArguments().getInt("GridColumnSpacingPix");
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }

	    @Override
	    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
	    	if (context == null)
				context = getActivity();
			int layout = R.layout.photo_grid;
	    	if (fixedGrid){
	    		layout = R.layout.photo_grid;
	    	}
	    	View view = inflater.inflate(layout, container, false);
	    	gridColumnCnt = getArguments().getInt("gridColumnCnt");
	    	if(gridColumnCnt==0)gridColumnCnt = 4;
	    	gridColumnSpacingPix = getArguments().getInt("GridColumnSpacingPix");
			if(gridColumnSpacingPix==0)gridColumnSpacingPix=2;
			int screenWith = DensityUtil.getScreenWidth(context)-gridColumnSpacingPix*2*gridColumnCnt;
			int requestColumnWidth =  (screenWith) / (gridColumnCnt);
			recyclerView = (RecyclerView) view.findViewById(R.id.ry);
	       
	        if(adapter==null){
				adapter=new PhotoGalleryAdapter(context,requestColumnWidth,gridColumnSpacingPix);
				adapter.setLayoutMode(mode);
				if(adapter.getAdView()==null&&adPhoto!=null){
		    		 adapter.setAdView(adPhoto);
		    	 }
			 }
	        recyclerView.setAdapter(adapter); 
	        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(gridColumnCnt,StaggeredGridLayoutManager.VERTICAL);
	        recyclerView.setLayoutManager(layoutManager);
	        // Each onCreateView inflates a new RecyclerView, so the decoration is added once per
	        // view and does not stack.
	        recyclerView.addItemDecoration(new SpacingItemDecoration(gridColumnSpacingPix));

	        return view;
	    }

	    @Override
	    public void onDestroy() {
	    	// Only pauses the cells; the adapter and items stay referenced.
	    	clearBitmapMemory();
	    	super.onDestroy();
	    }

	    @Override
	    public void onPause() {
	    	super.onPause();
	    }
	    
	    @Override
	    public void onResume() {
	    	super.onResume();
	    }

	  
		/**
		 * Left empty. Grid taps arrive through the adapter's listener set in setPhotoItems.
		 */
		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
		}
		
		/**
		 * An inner class, so it reads the fragment's current gridColumnCnt. Left and right spacing
		 * on each cell puts 2*spacing between neighbours, which matches the width taken off in
		 * setPhotoItems. With spacing 2 and 4 columns, positions 0 to 3 get a top of 2 and later
		 * positions get 0, and every cell gets a bottom of 4.
		 */
		public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	        private int spacing;

	        public SpacingItemDecoration(int spacing){
	            this.spacing=spacing;
	        }

	        @Override
	        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
	            outRect.left=spacing;
	            outRect.right=spacing;
	            outRect.bottom= spacing*2;

	            // only the first row gets a top margin
	            if (parent.getChildLayoutPosition(view)<gridColumnCnt){
	                outRect.top=spacing;
	            }else {
	            	  outRect.top= 0;
	            }
	        }
	    }


}
