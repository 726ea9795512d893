package com.miribex.libfacesnap.widget.label;

import android.content.Context;

import org.obvivex.instatextview.labelview.ListLabelView;

/** The label list that ISInstaTextView builds for its label editor. */
public class ISListLabelView extends ListLabelView {

    public ISListLabelView(Context context) {
        super(context);
    }
}
