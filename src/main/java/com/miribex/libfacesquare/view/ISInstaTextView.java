/*
 * Subclass of a text-editing view that supplies its own label list view and its own defaults for
 * new text. Editing an existing text builds the edit layout on demand and passes it the drawer,
 * while adding text builds a fresh drawer and passes it to addTextDrawer.
 */
package com.miribex.libfacesquare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miribex.libfacesnap.widget.label.ISListLabelView;

import org.obvivex.instatextview.labelview.ListLabelView;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.instatextview.text.TextDrawer;

public class ISInstaTextView extends InstaTextView2 {


    public ISInstaTextView(Context context) {
        super(context);
    }

    public ISInstaTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void editText(TextDrawer paramTextDrawer) {
        // The edit layout is built on first use, so editTextView is non-null before the drawer is
        // passed to it.
        if ((this.editLayout == null) || (this.editTextView == null))
            initEditLayout();
        this.editTextView.setTextDrawer(paramTextDrawer);
        this.editTextView.setAddFlag(false);
    }


    @Override
    public ListLabelView createListLabelView() {
        return new ISListLabelView(getContext());
    }

    @Override
    public void addText() {
        // Each new text starts empty, in the first typeface of the shared list, alignment 0 and
        // size 33 (0x21); the label list is hidden while it is added.
        TextDrawer localTextDrawer = new TextDrawer(getContext(), "");
        localTextDrawer.setTypeface(InstaTextView.getTfList().get(0));
        localTextDrawer.setTextAlign(0);
        localTextDrawer.setTextSize(0x21);
        this.labelLayout.setVisibility(View.INVISIBLE);
        addTextDrawer(localTextDrawer);
    }

}
