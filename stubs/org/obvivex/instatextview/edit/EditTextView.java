/*
 * Replacement for the maker's text editor overlay, which can't be had: a plain text field with
 * OK and Cancel over a dimmed layer. OK hands the typed text to the text view in the TextDrawer
 * (or, with the add flag set, adds or redraws the sticker itself); an empty text counts as Cancel.
 */
package org.obvivex.instatextview.edit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.obvivex.instatextview.text.TextDrawer;
import org.obvivex.instatextview.textview.InstaTextView;

public class EditTextView extends FrameLayout {

    protected InstaTextView instaTextView;
    private final String defaultText;
    private final EditText editText;
    private TextDrawer textDrawer;
    /** Once set, OK adds the text as a sticker (true) or redraws it (false) here, not the text view. */
    private Boolean addFlag;

    /** defaultText fills the field when the drawer has no text yet. */
    public EditTextView(Context context, String defaultText) {
        super(context);
        this.defaultText = defaultText == null ? "" : defaultText;
        setBackgroundColor(0xB0000000);
        // The overlay takes the touches meant for the views under it.
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(context);
        editText.setTextColor(0xFFFFFFFF);
        box.addView(editText);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                cancelEdit();
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                String text = editText.getText().toString();
                if (text.trim().length() == 0) {
                    cancelEdit();
                } else {
                    textDrawer.setText(text);
                    finishEdit(textDrawer);
                }
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        box.addView(buttons);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    /** Loads the drawer's text into the field, selected, with the keyboard up. */
    public void setTextDrawer(TextDrawer textDrawer) {
        this.textDrawer = textDrawer;
        String text = textDrawer.getText();
        editText.setText(text.length() > 0 ? text : defaultText);
        editText.selectAll();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    protected void finishEdit(TextDrawer textDrawer) {
        if (addFlag == null) {
            instaTextView.finishEditText(textDrawer);
            return;
        }
        if (addFlag) {
            instaTextView.getShowTextView().addText(textDrawer);
        } else {
            instaTextView.getShowTextView().refresh();
        }
        instaTextView.releaseEditTextView();
    }

    protected void cancelEdit() {
        instaTextView.cancelEditText();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
