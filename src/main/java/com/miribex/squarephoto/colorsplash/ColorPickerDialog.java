package com.miribex.squarephoto.colorsplash;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.squarephoto.R;

import util.DensityUtil;

/**
 * Color picker dialog that keeps the chosen color only in hsv. Every touch rewrites hsv, then
 * refreshes the preview, and confirm reports getColor().
 */
public class ColorPickerDialog extends Dialog {

	/**
	 * Callback for the result of the dialog.
	 */
	public interface OnColorPickedListener{
		public void onConfirm(int color);
		public void onCancel();
	}
	
	/**
	 * The current state of the hsv color is saved in this variable. Hue is
	 * in degrees, saturation and value range from 0 to 1.
	 */
	private float hsv[] = new float[3]; 

	/**
	 * Height and width of the color chooser dialog in pixels.
	 */
	private int dialogWidth = 668;
	private int dialogHeight;
	private int defaultSize = 334;

	/* Views that are used in the ColorPickerDialog */
	private View hueView; 
	private ColorShowView satBriView; 
	private View oldColorView;
	private View newColorView;
	private ImageView satBriTarget;
	private ImageView hueCursor;
	private ViewGroup viewContainer;

	private Context context;

	private OnColorPickedListener listener;
	
	/**
	 * 
	 * @param context your activity context
	 * @param color the initial color that is shown
	 * @param listener callback
	 */
	public ColorPickerDialog(Context context, int color, OnColorPickedListener listener){
		super(context, R.style.share_dialog);
		this.context = context;
		this.listener = listener;
		
		setContentView(R.layout.color_picker_dialog);
		
		Window window = getWindow(); 
		
		//set dialog size
		dialogWidth = DensityUtil.dipToPx(context,280);
		// The size is set in dp and converted to pixels (280 x 350 dp), so the initial dialogWidth
		// of 668 is never used.
		dialogHeight = DensityUtil.dipToPx(context,350);
        WindowManager.LayoutParams wmlp=new WindowManager.LayoutParams();
        wmlp.x=0;
        wmlp.y=0;
        wmlp.width = dialogWidth;
		wmlp.height = dialogHeight;
        wmlp.gravity=Gravity.CENTER;
        window.setAttributes(wmlp);
		window.setBackgroundDrawableResource(R.color.template_tool_bar_bg);
		// Fills hsv from the initial color. This must run before satBriView.setHue(getHue())
		// below, which reads hsv[0].
		Color.colorToHSV(color, hsv);
		
		hueView = findViewById(R.id.color_picker_viewHue);
		satBriView = (ColorShowView) findViewById(R.id.color_picker_viewSatBri);
		hueCursor = (ImageView) findViewById(R.id.color_picker_cursor);
		oldColorView = findViewById(R.id.color_picker_warnaLama);
		newColorView = findViewById(R.id.color_picker_warnaBaru);
		satBriTarget = (ImageView) findViewById(R.id.color_picker_target);
		viewContainer = (ViewGroup) findViewById(R.id.color_picker_view_container);

		satBriView.setHue(getHue());
		oldColorView.setBackgroundColor(color);
		newColorView.setBackgroundColor(color);

		hueView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only DOWN, MOVE and UP change the hue. Any other action, such as CANCEL, returns
				// false and leaves the color unchanged.
				if ( event.getAction() == MotionEvent.ACTION_MOVE 
						|| event.getAction() == MotionEvent.ACTION_DOWN
						|| event.getAction() == MotionEvent.ACTION_UP ){

					// getX yields values that are depended upon the size of
					// the view hueView, that's not what we want here.
					float x = event.getX();
					
					if (x < 0.f) {
						x = 0.f;
					}

					// Clamping just below the width keeps the hue above 0 at the right edge
					// instead of going negative.
					if (event.getX() > hueView.getMeasuredWidth()) {
						x = hueView.getMeasuredWidth() - 0.001f; 
					}

					// map x across the view width onto the 360° hue range, reversed
					float hue = 360.f - 360.f / hueView.getMeasuredWidth() * x ;
					// x = 0 gives exactly 360, which is folded to 0 so the hue stays in [0, 360).
					// Example: width 300, x = 75 gives 360 - 1.2 * 75 = 270.
					if (hue == 360.f) hue = 0.f;
					setHue(hue);

					// update view
					satBriView.setHue(getHue());
					// updateHueCursor reads getHue(), so setHue must come first.
					updateHueCursor();

					newColorView.setBackgroundColor(getColor());

					return true;
				}
				return false;
			}});
		
		satBriView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if ( event.getAction() == MotionEvent.ACTION_MOVE 
						|| event.getAction() == MotionEvent.ACTION_DOWN
						|| event.getAction() == MotionEvent.ACTION_UP ){

					float x = event.getX(); // touch events are in pixels.
					float y = event.getY();

					if(x <0) x=0;
					if(x > satBriView.getMeasuredWidth()) x = satBriView.getMeasuredWidth();
					if(y <0) y=0;
					if(y > satBriView.getMeasuredHeight()) y = satBriView.getMeasuredHeight();

					// Saturation runs from 0 at the left edge to 1 at the right, and brightness
					// from 1 at the top to 0 at the bottom. Example: height 200, y = 50 gives
					// brightness 0.75.
					setSaturation( x * (1/ (float)satBriView.getMeasuredWidth())); 
					setBrightness( 1 - y * (1/ (float)satBriView.getMeasuredHeight())); 

					// update view
					updateSatBriTarget();

					newColorView.setBackgroundColor(getColor());

					return true;
				}
				return false;
			}});
		
		// The listener is optional. Both buttons notify it before dismissing the dialog.
		findViewById(R.id.color_picker_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(listener != null){
					listener.onCancel();
				}
				dismiss();				
			}
		});
		findViewById(R.id.color_picker_confirm).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(listener != null){
					listener.onConfirm(getColor());
				}
				dismiss();				
			}
		});

	}

	/**
	 * @return the color that the user has chosen
	 */
	private int getColor(){
		// HSVToColor(float[]) always returns an opaque color, so any alpha in the initial color is
		// dropped.
		return Color.HSVToColor(hsv);
	}

	private float getHue(){
		return hsv[0];
	}

	private float getSaturation(){
		return hsv[1];
	}

	private float getBrightness(){
		return hsv[2];
	}

	private void setHue(float hue){
		hsv[0] = hue;
	}

	private void setSaturation(float saturation){
		hsv[1] = saturation;
	}

	private void setBrightness(float brightness){
		hsv[2] = brightness;
	}

	/**
	 * This method moves the hue cursor to the correct position.
	 */
	protected void updateHueCursor() {
		// getHue measures in degrees (°) so we have to transform them into pixels. 360° = hueView width
		float dp = hueView.getMeasuredWidth() - getHue() * hueView.getMeasuredWidth() / 360;
		
		//for rounding errors
		if(dp == hueView.getMeasuredWidth()){
			// Hue 0 would place the cursor at the full width. Moving it to 0 matches the touch
			// handler, where x = 0 maps to hue 0.
			dp = 0;
		}

		//moves the hueCursor to the correct position.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) hueCursor.getLayoutParams(); 
		// Subtracting half the cursor size centers it on the hue position and on hueView's top
		// edge. The measured sizes are ints, so /2 already truncates.
		layoutParams.leftMargin = (int) (dp + hueView.getLeft() - Math.floor(hueCursor.getMeasuredWidth()/2)) ;
		layoutParams.topMargin = (int)(hueView.getTop() - Math.floor(hueCursor.getMeasuredHeight()/2));
		hueCursor.setLayoutParams(layoutParams);
	}


	/**
	 * This method moves the satBri target to the correct position.
	 */
	protected void updateSatBriTarget() {
		// getSaturation and getBrightness range from 0 to 1, so we have to transform them to pixels. (1 = satBriView width / height)
		float dpX = (getSaturation() * satBriView.getMeasuredWidth());
		float dpY = (1.f - getBrightness()) * satBriView.getMeasuredHeight();

		//moves the satBriTarget to the correct position.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) satBriTarget.getLayoutParams(); 
		// Unlike the hue cursor, this also subtracts the container padding. Example: saturation
		// 0.5 on a 200 px wide view gives dpX = 100 before the offsets.
		layoutParams.leftMargin = (int) (dpX + satBriView.getLeft() - Math.floor(satBriTarget.getMeasuredWidth()/2) - viewContainer.getPaddingLeft()) ;
		layoutParams.topMargin = (int) (dpY + satBriView.getTop() - Math.floor(satBriTarget.getMeasuredHeight()/2) - viewContainer.getPaddingTop());
		satBriTarget.setLayoutParams(layoutParams);
	}
}
