package com.miribex.libfacesnap.snap;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.miribex.libfacesnap.R;

/**
 * The bar shown while a snap tag is typed (layout view_tool_tag): "Edit" asks for the text input
 * again, "Done" ends the tag. Its container spans the tag layer (KeyboardLayout), and the bar keeps
 * to the bottom of the part the soft keyboard leaves visible.
 */
public class TagNewBarView extends FrameLayout {

    public interface TagListener {
        void onTagEdit();

        void onTagDone();
    }

    private final EditText editText;
    private final InputMethodManager inputMethodManager;
    private TagListener tagListener;

    public TagNewBarView(Context context, EditText editText, InputMethodManager inputMethodManager) {
        super(context);
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
        LayoutInflater.from(context).inflate(R.layout.view_tool_tag, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        findViewById(R.id.tag_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagListener != null) {
                    tagListener.onTagEdit();
                }
            }
        });
        findViewById(R.id.tag_done).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagListener != null) {
                    tagListener.onTagDone();
                }
            }
        });
    }

    public void setOnTagNewListenerListener(TagListener listener) {
        tagListener = listener;
    }

    /**
     * Shows the bar and starts the text input.
     */
    public void show() {
        setVisibility(VISIBLE);
        if (tagListener != null) {
            tagListener.onTagEdit();
        }
    }

    public void hide() {
        setVisibility(GONE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * h is the visible height of the tag layer, which starts where this bar's container starts.
     */
    public void onKeyboardSizeChanged(int w, int h, int keyboardSize) {
        setY(h - getHeight());
    }
}
