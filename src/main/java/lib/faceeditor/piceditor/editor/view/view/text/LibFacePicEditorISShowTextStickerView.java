/*
 * A ShowTextStickerView that, after the base handling of the edit button, recycles the current
 * sticker's bitmap, removes that sticker from the canvas and clears the selection. It reports zero
 * stickers while no canvas exists. A double-click on a text or label sticker posts a task that
 * opens the matching editor in the owning InstaTextView and clears the canvas selection.
 */
package lib.faceeditor.piceditor.editor.view.view.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import labelsticker.LabelSticker;
import textsticker.TextSticker;

import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.instatextview.textview.ShowTextStickerView;

public class LibFacePicEditorISShowTextStickerView extends ShowTextStickerView {
    public LibFacePicEditorISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void editButtonClicked() {
        super.editButtonClicked();
        if (currentSticker != null) {
            Bitmap bitmap = currentSticker.getBitmap();
            // Checking isRecycled first keeps the bitmap from being recycled twice when it has
            // already been released.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            stickerCanvasView.removeCurrentSticker();
        }
        // Cleared even when no sticker was selected, so later edit or double-click handling never
        // sees a sticker whose bitmap was freed.
        currentSticker = null;
        System.gc();
    }

    @Override
    public int getStickerCount() {
        if (stickerCanvasView != null) {
            return stickerCanvasView.getStickersCount();
        }
        return 0;
    }

    @Override
    public void onDoubleClicked() {
        // Other sticker types fall through both branches and are ignored.
        if (instaTextView != null && currentSticker != null) {
            if (currentSticker instanceof TextSticker) {
                final TextSticker textSticker = (TextSticker) currentSticker;
                // The editor is opened through the handler, so it runs after the current touch
                // handling completes.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        instaTextView.editTextSticker(textSticker.getTextDrawer(), InstaTextView.getAppName());
                        stickerCanvasView.clearSelection();
                        instaTextView.onEditBegin();
                    }
                });
            } else if (currentSticker instanceof LabelSticker) {
                final LabelSticker labelSticker = (LabelSticker) currentSticker;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        instaTextView.editLabel(labelSticker.getTextDrawer());
                        stickerCanvasView.clearSelection();
                        instaTextView.onEditBegin();
                    }
                });
            }
        }
    }
}
