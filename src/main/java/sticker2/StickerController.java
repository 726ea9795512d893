/*
 * Keeps an ordered list of sticker items, the current selection and an ImageTransformPanel, and
 * turns touch events into selection changes and listener callbacks. The last list item is the
 * topmost, so hit tests walk the list backwards. setTransformPanel must be called before
 * onTouchEvent, getSelectedStickerView and the move and delete methods, because they use the panel
 * without a null check. setContainer must be called before saveBitmap. Subclasses supply drawing,
 * refresh, release and selection handling. The gesture detector's tap and scroll callbacks call
 * back into those abstract methods.
 */
package sticker2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

import org.obvivex.instasticker.util.ImageTransformPanel;
import org.obvivex.instasticker.util.StickerContainer;
import org.obvivex.instasticker.util.StickerListener;

public abstract class StickerController {
    /**
     * Set by a touch on a sticker or by selectStickerById, and cleared when a down event hits no
     * sticker. It is kept apart from transformPanel's own selection.
     */
    protected org.obvivex.instasticker.core.StickerItem selectedSticker;
    /**
     * Raw list of StickerItem objects. releaseStickers and selectStickerById lock on it while they
     * work on it.
     */
    protected List stickers = new LinkedList();
    protected GestureDetector gestureDetector;
    protected ImageTransformPanel transformPanel;
    protected StickerListener listener;
    protected BitmapDrawable background;
    protected boolean editable;

    protected StickerContainer container;


 public StickerController() {
   
 }
 public void setContainerSize(int w,int h)
 {
	 if(container!=null)
	 {
	 container.setWidth(w);
	 container.setHeight(h);
	 }
 }

 public abstract void setStickerVisible(boolean v,int type);
 
 /**
  * Hides the panel's active state and keeps its selected item.
  */
 public void deactivate()
 {
	if( this.transformPanel!=null)this.transformPanel.active=false;
 }
 /**
  * Only free-puzzle stickers get dispos() before the list is cleared; other items are just removed
  * from the list.
  */
 public void releaseStickers()
 {
	 if(stickers!=null)
	 {
		 if(stickers.size()>0)
		 {
			 for(int i=0;i<stickers.size();i++)
			 {
				 org.obvivex.instasticker.core.StickerItem b2=(org.obvivex.instasticker.core.StickerItem)stickers.get(i);
				 if(b2.getSticker().getIsFreePuzzleBitmap())
				 {
					 b2.getSticker().dispos();
				 }
			 }
		 }
		 synchronized(stickers)
		 {
			 stickers.clear(); 
		 }
	 }
 }
 /**
  * Renders at the save size by scaling the canvas by save size over view size, so stickers placed
  * in view coordinates fill the output. For example, a 1080x1080 save from a 540x540 view scales
  * by 2.0. The panel is made inactive first, so drawStickers sees it inactive.
  */
 public Bitmap saveBitmap() {
		if (transformPanel != null && transformPanel.active) {
			transformPanel.active = false;
		}
		int w = container.getSaveWidth();
		int h = container.getSaveHeight();
		float xScale = (float) w / container.getViewWidth();
		float yScale = (float) h / container.getViewHeight();
		Bitmap tobeSaved = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		Canvas cacheCanvas = new Canvas(tobeSaved);

		cacheCanvas.scale(xScale, yScale);
		drawStickers(cacheCanvas);
		return tobeSaved;
	}
 public abstract void drawStickers(Canvas canvas);

    public abstract void reset();

    public org.obvivex.instasticker.core.Sticker getSelectedStickerView()
    {
    	 org.obvivex.instasticker.core.StickerItem sb=	this.transformPanel.getSelected();
    	 if(sb!=null)return sb.getSticker();
    	 return null;
    }
    public org.obvivex.instasticker.core.StickerItem getSelectedSticker()
    { 
        	 return this.selectedSticker;
     }

    public List getStickers() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }
    /**
     * Counts items whose sticker is not a free-puzzle bitmap; an empty or null list gives 0.
     */
    public int getNonFreeStickerCount(){
    	 int c=0;
    	if(stickers!=null&&stickers.size()>0)
    	 for(int i=0;i<stickers.size();i++)
    	 {
    		 org.obvivex.instasticker.core.StickerItem b=(org.obvivex.instasticker.core.StickerItem) stickers.get(i);
    		if(!b.getSticker().getIsFreePuzzleBitmap())c++;
    	 }
    	return c;
    }

    public abstract void release();

    /**
     * Returns the topmost visible item that contains the point, or null. Hidden items are skipped
     * even when they contain the point.
     */
    public org.obvivex.instasticker.core.StickerItem findStickerAt(float x, float y) {
        // we need to check from top to bottom
        for (int i = getStickerCount() - 1; i >= 0; --i) {
            org.obvivex.instasticker.core.StickerItem sticker = (org.obvivex.instasticker.core.StickerItem) stickers.get(i);
            if (sticker.visible)
            if (sticker.contains(x, y)) {
               
                return sticker;
            }
        }
        return null;
    }
    /**
     * Same search as findStickerAt, but it also notifies the listener. It changes neither
     * selectedSticker nor the panel.
     */
    public org.obvivex.instasticker.core.StickerItem findAndSelectStickerAt(float x, float y) {
        // we need to check from top to bottom
        for (int i = getStickerCount() - 1; i >= 0; --i) {
            org.obvivex.instasticker.core.StickerItem sticker = (org.obvivex.instasticker.core.StickerItem) stickers.get(i);
            if (sticker.visible)
            if (sticker.contains(x, y)) {
            	 if (listener != null) {
                   	listener.stickerSelected(sticker.getSticker());
                      }
                return sticker;
            }
        }
        return null;
    }

    /**
     * On ACTION_DOWN, a hit on the transform or edit button goes straight to the panel and skips
     * hit-testing and the gesture detector. Otherwise the down selects the topmost sticker or
     * clears the selection. Every other event goes through the gesture detector and then the
     * panel, whose result is returned.
     */
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (transformPanel.isOnTransformButton((int) event.getX(), (int) event.getY())) {
                if (listener != null) {
                	listener.onStickerChanged();
                }
                return transformPanel.handleTouch(event);
            }

            if (transformPanel.isOnEditButton((int) event.getX(), (int) event.getY())) {
                if (listener != null) {
                    listener.editButtonClicked();
                }
                return transformPanel.handleTouch(event);
            }
            
            org.obvivex.instasticker.core.StickerItem sticker = findStickerAt(event.getX(), event.getY());
            
            if (sticker != null) {

             
                transformPanel.active = true;
                // Touching the sticker that is already selected does not call stickerSelected
                // again.
                if (selectedSticker != sticker) {
                    selectedSticker = sticker;
                    if (listener != null) {
                    	listener.stickerSelected(sticker.getSticker());
                        
                    }
                    
                    }
                transformPanel.setSelected(sticker);
            } else {
                transformPanel.setSelected(null);
                selectedSticker = null;
                if (listener != null) {
                    listener.noStickerSelected();
                }
           }
        }

        if (gestureDetector != null){
            gestureDetector.onTouchEvent(event);}

        return transformPanel.handleTouch(event);
    }

    public abstract void onStickerTapped(org.obvivex.instasticker.core.StickerItem sticker);

    public abstract void selectSticker(org.obvivex.instasticker.core.StickerItem sticker);

    /**
     * Deletes the item the panel has selected, which can differ from selectedSticker; with no
     * selection it does nothing.
     */
    public void deleteSelected() {
        org.obvivex.instasticker.core.StickerItem s = transformPanel.getSelected();
        if (s != null) {
            stickers.remove(s);
            transformPanel.setSelected(null);
        }
    }

    /**
     * Sets absolute coordinates rather than adding an offset; a sticker flagged no-drag stays
     * where it is.
     */
    public void moveSelected(int x, int y) {
        org.obvivex.instasticker.core.StickerItem target = transformPanel.getSelected();
        if (target != null && target.getSticker().getisNoDrag() == false) {
            target.x = x;
            target.y = y;
        }
    }

    public abstract void refresh();

    public void setContainer(StickerContainer container) {
        this.container = container;
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    /**
     * Linear search by stickerId under the list lock, where the first match wins. target is reset
     * to null after each non-matching item, so it is non-null after the loop only when the loop
     * breaks. No match, or no panel, leaves the selection unchanged. Unlike selection by touch,
     * the listener is not called.
     */
    public void selectStickerById(final int id) {
    	if(stickers!=null)
    	{
    		synchronized(stickers)
    		{
    			org.obvivex.instasticker.core.StickerItem target = null;
    			if (stickers.size() > 0) {
    				for (int i = 0; i < stickers.size(); i++) {
    					target = (org.obvivex.instasticker.core.StickerItem) stickers.get(i);
    					if (target != null)
    						if (target.getSticker().stickerId == id) {
    							break;
    						}
    					target = null;
    				}
    			}

    			if (target != null) {
    				if (transformPanel == null)
    					return;
    				transformPanel.setSelected(target);
    				transformPanel.active = true;
    				selectedSticker = target;
    				
    			}
        	}
    	}
    }

    public abstract void setEditable(boolean editable);

    public void setBackground(BitmapDrawable background) {
        this.background = background;
    }

    /**
     * The detector is built once, so replacing the panel later keeps the first panel's context.
     */
    public void setTransformPanel(ImageTransformPanel transformPanel) {
        this.transformPanel = transformPanel;

        // the gesture detector is created only once
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(transformPanel.getViewContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            if (listener != null) {
                                listener.onDoubleClicked();
                            }
                            return false;
                        }

                        @Override
                        public boolean onDown(MotionEvent e) {

                            org.obvivex.instasticker.core.StickerItem sticker = findStickerAt(e.getX(), e.getY());

                            if (sticker != null) {
                                if (listener != null) {
                                    listener.onImageDown(sticker.getSticker());
                                      
                                }
                                
                                } else {
                                if (listener != null) {
                                    listener.noStickerSelected();
                                }
                            }
                            return false;
                        }

                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2,
                                float velocityX, float velocityY) {
                            return false;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {

                        }

                        @Override
                        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {

                            if (listener != null) {
                            	listener.onStickerChanged();
                            }
                            return true;
                        }

                        @Override
                        public void onShowPress(MotionEvent e) {

                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            org.obvivex.instasticker.core.StickerItem sticker = findAndSelectStickerAt(e.getX(), e.getY());
                            if (sticker != null) {
                                selectSticker(sticker);
                                onStickerTapped(sticker);
                            }
                            return true;
                        }
                    });
        }
    }

}
