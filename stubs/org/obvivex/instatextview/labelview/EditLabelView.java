/*
 * Replacement for the maker's label editor, which can't be had: the plain text editor, editing
 * the text of a label on the sticker layer. With the add flag the label is added as a new
 * sticker, else the edited one is redrawn.
 */
package org.obvivex.instatextview.labelview;

import android.content.Context;

import org.obvivex.instatextview.edit.EditTextView;
import org.obvivex.instatextview.text.TextDrawer;
import org.obvivex.instatextview.textview.ShowTextStickerView;

public class EditLabelView extends EditTextView {

    private ShowTextStickerView surfaceView;
    private ListLabelView listLabelView;
    private boolean addFlag;

    public EditLabelView(Context context) {
        super(context, "");
    }

    public void setSurfaceView(ShowTextStickerView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setListLabelView(ListLabelView listLabelView) {
        this.listLabelView = listLabelView;
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    public void editText(TextDrawer textDrawer) {
        listLabelView.setVisibility(INVISIBLE);
        setVisibility(VISIBLE);
        setTextDrawer(textDrawer);
    }

    @Override
    protected void finishEdit(TextDrawer textDrawer) {
        setVisibility(INVISIBLE);
        if (addFlag) {
            surfaceView.addText(textDrawer);
        } else {
            surfaceView.refresh();
        }
        instaTextView.finishEditLabel();
    }

    @Override
    protected void cancelEdit() {
        setVisibility(INVISIBLE);
        surfaceView.refresh();
        instaTextView.cancelEditLabel();
    }
}
