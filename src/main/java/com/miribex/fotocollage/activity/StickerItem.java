/*
 * A single cell of a sticker picker. It inflates its own layout, shows a sticker bitmap, toggles a
 * check mark to show selection and carries the WBRes that the cell stands for.
 */
package com.miribex.fotocollage.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.squarephoto.R;

import org.obvivex.sysresource.resource.WBRes;

public class StickerItem extends FrameLayout {
	Bitmap image;
	ImageView stickerImage;
	ImageView stickerCheck;

	/**
	 * Resource the cell represents, set and read by whatever fills the picker.
	 */
	private WBRes stickerRes;
	
	public StickerItem(Context context) {
		super(context);

        this.initViews();
    }
	
	//初始化
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.stickerselector_item, this, true);

        stickerImage = (ImageView) findViewById(R.id.stickerImage);
        stickerCheck = (ImageView) findViewById(R.id.stickerCheck);
	}

	//回收图片
    public void recycleImage() {
    	// The bitmap is detached from the ImageView before it is recycled, so the view never draws
    	// a recycled bitmap.
    	stickerImage.setImageBitmap(null);
    	
    	if (image != null && !image.isRecycled()) {
    		image.recycle();
    	}
    	image = null;
    }
    
    //设置选中
    public void setChecked(boolean value) {
    	if (value) {
    		stickerCheck.setVisibility(VISIBLE);
    	} else {
    		// INVISIBLE keeps the check mark's space in the layout.
    		stickerCheck.setVisibility(INVISIBLE);
    	}
    }
    
    public void setImage(Bitmap bmpImage) {
    	// The reference is kept so that recycleImage can free this bitmap later.
    	image = bmpImage;
    	stickerImage.setImageBitmap(bmpImage);
    }

	public WBRes getStickerRes() {
		return stickerRes;
	}

	public void setStickerRes(WBRes stickerRes) {
		this.stickerRes = stickerRes;
	}

}
