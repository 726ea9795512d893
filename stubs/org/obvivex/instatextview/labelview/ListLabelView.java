/*
 * Replacement for the maker's label style list, which can't be had: the panel that sits behind
 * the label editor, linked to it, to the text view and to the sticker layer. It lists no styles.
 */
package org.obvivex.instatextview.labelview;

import android.content.Context;
import android.widget.FrameLayout;

import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.instatextview.textview.ShowTextStickerView;

public class ListLabelView extends FrameLayout {

    protected InstaTextView instaTextView;
    protected EditLabelView editLabelView;
    protected ShowTextStickerView showTextStickerView;

    public ListLabelView(Context context) {
        super(context);
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    public void setEditLabelView(EditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    public void setShowTextStickerView(ShowTextStickerView showTextStickerView) {
        this.showTextStickerView = showTextStickerView;
    }
}
