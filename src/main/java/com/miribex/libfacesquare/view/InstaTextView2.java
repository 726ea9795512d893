/*
 * Shows text stickers through a ShowTextStickerView inflated inside a FrameLayout, and adds
 * full-size editing overlays (an EditTextView, or a linked EditLabelView and ListLabelView) to
 * that same FrameLayout when they are needed. To add text, addText builds a TextDrawer, and
 * startAddText creates the editor and posts two steps to the handler: hide the sticker surface and
 * show the editor, then pass the drawer in. startAddText also sets pendingEdit, so finishEditText
 * adds the drawer as a new sticker; without it, finishEditText only refreshes the existing
 * stickers. The overlays are removed and nulled when editing ends, so the next edit builds them
 * again.
 */
package com.miribex.libfacesquare.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.libfacesquare.R;

import java.util.List;

import org.obvivex.instatextview.edit.EditTextView;
import org.obvivex.instatextview.labelview.EditLabelView;
import org.obvivex.instatextview.labelview.ListLabelView;
import org.obvivex.instatextview.text.TextDrawer;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.instatextview.textview.ShowTextStickerView;

public class InstaTextView2 extends InstaTextView{

	protected ShowTextStickerView showTextStickerView;

	protected ListLabelView listLabelView;
	protected EditLabelView editLabelView;
	
	private FrameLayout frameLayout;
	
	private OnClickListener addTextListener;
	private static List tfList;//Typeface
	
	/**
	 * Set by startAddText and cleared by finishEditText or by editText's posted step;
	 * finishEditText uses it to decide between adding a sticker and refreshing.
	 */
	private boolean pendingEdit = false;

	/**
	 * Created on the constructing thread, so each posted Runnable runs there later, after the
	 * overlay added in the same call is already attached.
	 */
	protected Handler handler = new Handler();
	
	public InstaTextView2(Context context) {
		super(context);
		
		initView();
	}

	public InstaTextView2(Context context, AttributeSet attrs){
		super(context, attrs);
		
		initView();;
	}
	
	/**
	 * Static, so one list set here is shared by every instance of this class.
	 */
	public static List<Typeface> getTfList() {
		return tfList;
	}

	public static void setTfList(List<Typeface> tfList) {
		InstaTextView2.tfList = tfList;
	}

	@Override
	public ShowTextStickerView getShowTextView(){
		return showTextStickerView;
	}
	
	@Override
	public void setOnDoubleClickListener(OnDoubleClickListener listener) {
		
	}

	@Override
	public Bitmap getResultBitmap() {
		return showTextStickerView.getResultBitmap();
	}

	@Override
	public boolean hideEditViews() {
		// Hides each overlay that is visible, then removes all of them even if they were hidden;
		// returns true only when at least one was visible, and only then shows the sticker surface
		// again.
		boolean hasElement = false;
		if(listLabelView!=null)
				if (listLabelView.getVisibility()==VISIBLE) {
					listLabelView.setVisibility(INVISIBLE);
					hasElement = true;
				}
			if(editLabelView!=null)
				if (editLabelView.getVisibility()==VISIBLE) {
					editLabelView.setVisibility(INVISIBLE);
					hasElement = true;
				}
			if(editTextView!=null)
				if (editTextView.getVisibility()==VISIBLE) {
					editTextView.setVisibility(INVISIBLE);	
					hasElement = true;
			}
			//Recycle resources
			releaseEditTextView();
			releaseLabelViews();
			if(hasElement && showTextStickerView != null)
				showTextStickerView.setSurfaceVisibility(VISIBLE);
		return hasElement;
	}

	@Override
	protected void startAddText(final TextDrawer drawer, final String text) {
		// An existing editor is reused; a new one is attached before the posted steps run.
		if(editTextView==null){
			addEditTextView(text);
		}
		
		// Both Runnables run in posting order, so the editor is shown before it receives the
		// drawer; exceptions in either are swallowed.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				if(editTextView!=null){
					try {
						showTextStickerView.setSurfaceVisibility(View.INVISIBLE);
						editTextView.setVisibility(VISIBLE);
					} catch (Exception e) {
					}
				}
			}
		});
		
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				if(editTextView!=null){
					try {
						editTextView.setTextDrawer(drawer);
					} catch (Exception e) {
					}
				}
			}
		});
		
		// Set at once, before either posted step has run.
		pendingEdit = true;
	}
	
	@Override
	public void addText(String firstText) {
		TextDrawer drawer = new TextDrawer(getContext(), "");
		// Requires InstaTextView's typeface list to hold at least one entry, or get(0) throws.
		drawer.setTypeface(InstaTextView.getTfList().get(0));
		drawer.setTextAlign(0);
		drawer.setTextSize(33);
		startAddText(drawer, firstText);
	}

	@Override
	public void cancelEditLabel() {
		
	}

	@Override
	public void finishEditLabel() {
		
	}

	@Override
	public void cancelEditText() {
		// Requires an open editor; the drawer is not added, and the sticker view is only redrawn.
		editTextView.setVisibility(View.INVISIBLE);
		
		showTextStickerView.refresh();
		releaseEditTextView();
	}

	/**
	 * Add edit text view UI
	 */
	@Override
	public void addEditTextView(String text){
		
		
		// Added after the sticker view, so it covers the whole frame on top of it.
		editTextView = new EditTextView(getContext(), text);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		editTextView.setLayoutParams(lp);
		frameLayout.addView(editTextView);
		editTextView.setInstaTextView(this);
	}
	
	/**
	 * Add list & edit label view UI
	 */
	@Override
	public void addLabelViews(){
		// Each label view gets references to the other, to this view and to the sticker view; the
		// list view starts hidden.
		editLabelView = new EditLabelView(getContext());
		FrameLayout.LayoutParams lpEdit = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		editLabelView.setLayoutParams(lpEdit);
		frameLayout.addView(editLabelView);
		editLabelView.setInstaTextView(this);
		editLabelView.setSurfaceView(showTextStickerView);
		
		listLabelView =  createListLabelView();
		FrameLayout.LayoutParams lpList = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		listLabelView.setLayoutParams(lpList);
		frameLayout.addView(listLabelView);
		listLabelView.setVisibility(INVISIBLE);
		listLabelView.setInstaTextView(this);
		
		listLabelView.setEditLabelView(editLabelView);
		editLabelView.setListLabelView(listLabelView);
		listLabelView.setShowTextStickerView(showTextStickerView);
	}
	
	@Override
	public ListLabelView createListLabelView(){
		return new ListLabelView(getContext());
	
	}
	@Override
	public void releaseViews() {
		frameLayout.removeAllViews();
		if(showTextStickerView != null)
			showTextStickerView.release();
	}

	@Override
	public void editLabel(TextDrawer drawer) {
		// Builds both views again if either one has been released.
		if(listLabelView==null||editLabelView==null){
			addLabelViews();
		}
		editLabelView.editText(drawer);
		editLabelView.setAddFlag(false);
	}

	@Override
	public void editText(final TextDrawer drawer, final String text) {
		if(editTextView==null){
			addEditTextView(text);
		}
		// Shown at once, unlike in startAddText; the posted step clears pendingEdit, so
		// finishEditText refreshes the existing sticker instead of adding another one.
		editTextView.setVisibility(View.VISIBLE);
		
		handler.post(new Runnable() {
			
			@Override
			public void run() {
					if(editTextView!=null)
						editTextView.setTextDrawer(drawer);
					pendingEdit = false;
				}
			});

	}

	@Override
	public void finishEditText(TextDrawer drawer) {
		editTextView.setVisibility(View.INVISIBLE);
		// For example, addText → startAddText sets the flag, so addText on the sticker view runs;
		// after editText the flag is false, so only refresh runs.
		if(pendingEdit){
			showTextStickerView.addText(drawer);
			pendingEdit = false;
		}else{
			showTextStickerView.refresh();
		}
		releaseEditTextView();
	}

	
	/**
	 * Inflate the layout and attach the text sticker view
	 */
	@Override
	public void initView(){
		// Inflated with no parent, then attached with addView; the sticker view is found by its id
		// inside the inflated layout.
		FrameLayout framelayout = (FrameLayout)((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.insta_text_view, null);
		frameLayout = framelayout;
		showTextStickerView = (ShowTextStickerView)framelayout.findViewById(R.id.show_text_view);
		showTextStickerView.setInstaTextView(this);
		addView(framelayout);
		
	}
	
	/**
	 * Recycle resources(EditTextView)
	 */
	@Override
	public void releaseEditTextView(){
		if(editTextView!=null){
			frameLayout.removeView(editTextView);
			// Nulling it makes the next startAddText or editText build a fresh editor.
			editTextView = null;
		}
	}
	
	
	@Override
	public void setShowSize(RectF rectF){
		showTextStickerView.setShowSize(rectF);
	}
	@Override
	public void setTextSize(RectF rectF){
		showTextStickerView.setTextSize(rectF);
	}
	
	/**
	 * Recycle resources(EditLabelView&ListLabelView)
	 */
	@Override
	public void releaseLabelViews(){
		if(editLabelView!=null){
			// Each label view's children are removed before the view itself is detached and
			// nulled.
			editLabelView.removeAllViews();
			frameLayout.removeView(editLabelView);
			editLabelView = null;
		}
		if(listLabelView!=null){
			listLabelView.removeAllViews();
			frameLayout.removeView(listLabelView);
			listLabelView = null;
		}
	}
	
	public void setFinishEditTextCall(OnFinishEditTextListener call) {
	}
	public static interface OnFinishEditTextListener{
	}

	public void setFinishEditLabelCall(OnFinishEditLabelListener call) {
	}
	public static interface OnFinishEditLabelListener{
	}

	@Override
	public OnClickListener getAddTextListener() {
		return this.addTextListener;
	}

}
