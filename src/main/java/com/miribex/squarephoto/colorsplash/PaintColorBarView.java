/*
 * Builds a bar of colour swatches with a more-colours button and an OK button, relaying swatch
 * picks and button taps to a single PaintColorChangeListener set by the owner. Callers can move
 * the gallery's selection by colour, through ColorPalette's index lookup, or by index directly.
 * The first colour change the gallery reports after construction is swallowed, so it never reaches
 * the listener.
 */
package com.miribex.squarephoto.colorsplash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.squarephoto.R;
import org.obvivex.syslayerselector.widget.colorgallery.ColorGalleryView;

import colors.ColorPalette;
import colorpicker.ColorChangeListener;

public class PaintColorBarView extends RelativeLayout
{

	private Context context;
	private PaintColorChangeListener listener;
    private ColorGalleryView galleryView;
    /**
     * Armed at the end of init and cleared by the first change that arrives while a listener is
     * set; with no listener it stays armed until one is.
     */
    private boolean suppressNextChange = false;
    private int[] localColor = new int[]{-1, -1, -1};
	private void init(Context context) {
		this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_color_splash_paint_color, this, true);

        findViewById(R.id.btn_more_color_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(listener!=null) {
            		listener.onMoreColorsClick();
            	}
            }
        });

        galleryView = (ColorGalleryView) findViewById(R.id.color_gallery_view);
        galleryView.setFocusable(true);
        galleryView.setGalleryItemSize(36, 60, 6, true);
        galleryView.setListener(new ColorChangeListener() {
            @Override
            public void onColorChanged(int newColor) {
            	if(listener!=null) {
            		if(suppressNextChange) {
            			suppressNextChange = false;
                		return;
                	}
            		listener.onColorSelected(newColor);
                }
            }
        });

        findViewById(R.id.color_splash_paint_color_ok_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(listener!=null) {
            		listener.onOkClick(); 	
                }
            }
        });
        
        suppressNextChange = true;
	}
	
	public PaintColorBarView(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public void releaseGallery()
	{
		if (this.galleryView != null)
			this.galleryView.release();
	}

	public void setLocalColor(int[] paramArrayOfInt) {
		this.localColor[0] = paramArrayOfInt[0];
		this.localColor[1] = paramArrayOfInt[1];
		this.localColor[2] = paramArrayOfInt[2];
	}

	/**
	 * Colours not found in the palette (index -1) leave the gallery selection unchanged.
	 */
	public void setPointTo(int paramInt) {
		if (this.galleryView != null) {
			int i = ColorPalette.indexOfColor(paramInt);
			if (i != -1)
				this.galleryView.setPointTo(i);
		}
	}

	/** Redraws the swatches from the palette's published colours. */
	public void refreshColors() {
		this.galleryView.refreshColors();
	}

	public void setPointToIndex(int paramInt) {
		if ((this.galleryView != null) && (paramInt != -1))
			this.galleryView.setPointTo(paramInt);
	}

	public void setOnPaintColorChangListener(PaintColorChangeListener paramPaintColorChangeListener)
	{
		this.listener = paramPaintColorChangeListener;
	}

	/**
	 * Callbacks fire on a gallery colour change and on the two button clicks; none fire while no
	 * listener is set.
	 */
	public abstract interface PaintColorChangeListener
	{
		public abstract void onColorSelected(int color);

		public abstract void onMoreColorsClick();

		public abstract void onOkClick();
	}


}
