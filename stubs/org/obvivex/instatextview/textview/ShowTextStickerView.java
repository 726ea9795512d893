/*
 * Replacement for the maker's text sticker layer, which can't be had: puts text and picture
 * stickers on a sticker canvas (its own one, laid over the text area, until a canvas is handed
 * in), opens the text editor on a double tap of a text sticker, and hands back the stickers as
 * one bitmap.
 */
package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instasticker.util.StickerCallback;
import org.obvivex.instatextview.text.TextDrawer;

import textsticker.TextSticker;

public class ShowTextStickerView extends FrameLayout implements StickerCallback {

    protected Sticker currentSticker;
    protected StickerCanvasView stickerCanvasView;
    protected InstaTextView instaTextView;
    protected Handler handler = new Handler(Looper.getMainLooper());
    private final StickerCanvasView ownCanvasView;

    public ShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ownCanvasView = new StickerCanvasView(context);
        ownCanvasView.setStickerCallBack(this);
        addView(ownCanvasView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickerCanvasView = ownCanvasView;
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    /** From now on the stickers go to the given canvas; this layer's own canvas is dropped. */
    public void setStickerCanvasView(StickerCanvasView canvasView) {
        if (canvasView != ownCanvasView) {
            removeView(ownCanvasView);
        }
        stickerCanvasView = canvasView;
    }

    public void addText(TextDrawer textDrawer) {
        stickerCanvasView.addSticker(new TextSticker(textDrawer));
        setSurfaceVisibility(VISIBLE);
    }

    /** Adds a picture sticker. */
    public void addSticker(Bitmap bitmap) {
        stickerCanvasView.addSticker(new Sticker(bitmap));
    }

    /** Shows the stickers again, text stickers with their edited text. */
    public void refresh() {
        stickerCanvasView.invalidate();
        setSurfaceVisibility(VISIBLE);
    }

    public int getStickerCount() {
        return stickerCanvasView.getStickersCount();
    }

    public Bitmap getResultBitmap() {
        return stickerCanvasView.getResultBitmap();
    }

    public void setSurfaceVisibility(int visibility) {
        stickerCanvasView.setVisibility(visibility);
    }

    /** Places this layer's own canvas over the given area, in this view's coordinates. */
    public void setTextSize(RectF rect) {
        LayoutParams lp = new LayoutParams((int) rect.width(), (int) rect.height());
        lp.leftMargin = (int) rect.left;
        lp.topMargin = (int) rect.top;
        ownCanvasView.setLayoutParams(lp);
    }

    public void setShowSize(RectF rect) {
        setTextSize(rect);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        stickerCanvasView.release();
    }

    @Override
    public void onStickerChanged() {
    }

    @Override
    public void onImageDown(Sticker sticker) {
        currentSticker = sticker;
    }

    @Override
    public void noStickerSelected() {
        currentSticker = null;
    }

    @Override
    public void stickerSelected(Sticker sticker) {
        currentSticker = sticker;
    }

    /** The edit button of a sticker deletes it. */
    @Override
    public void editButtonClicked() {
        if (currentSticker != null) {
            stickerCanvasView.removeSelectedSticker();
        }
        currentSticker = null;
    }

    /** A double tap on a text sticker opens its text in the editor, once the touch has ended. */
    @Override
    public void onDoubleClicked() {
        if (instaTextView != null && currentSticker instanceof TextSticker) {
            final TextDrawer textDrawer = ((TextSticker) currentSticker).getTextDrawer();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    instaTextView.editText(textDrawer);
                    stickerCanvasView.clearSelection();
                }
            });
        }
    }
}
