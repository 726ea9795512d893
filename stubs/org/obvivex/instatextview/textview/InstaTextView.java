/*
 * Replacement for the maker's text layer, which can't be had: a frame holding the sticker layer
 * (ShowTextStickerView) and, while a text or label is edited, the editor overlay. New text takes
 * the first typeface of the shared font list that the Application loads through setTfList.
 * Subclasses such as InstaTextView2 build the same parts from their own layout.
 */
package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import org.obvivex.instatextview.edit.EditTextView;
import org.obvivex.instatextview.labelview.EditLabelView;
import org.obvivex.instatextview.labelview.ListLabelView;
import org.obvivex.instatextview.text.TextDrawer;

public class InstaTextView extends FrameLayout {

    private static List<Typeface> tfList;

    private ShowTextStickerView showTextView;
    protected EditTextView editTextView;
    /** The layers the text editor and the label editors lie in. */
    protected FrameLayout editLayout;
    protected FrameLayout labelLayout = new FrameLayout(getContext());
    private EditLabelView editLabelView;
    private ListLabelView listLabelView;
    /** True while the open editor holds a new text, false while it edits a placed one. */
    private boolean adding;

    public interface OnDoubleClickListener {
    }

    public InstaTextView(Context context) {
        super(context);
    }

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    /** Builds the sticker layer; getShowTextView calls it on first use. */
    public void initView() {
        showTextView = new ShowTextStickerView(getContext(), null);
        addView(showTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showTextView.setInstaTextView(this);
        addView(labelLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ShowTextStickerView getShowTextView() {
        if (showTextView == null) {
            initView();
        }
        return showTextView;
    }

    public Bitmap getResultBitmap() {
        return getShowTextView().getResultBitmap();
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
    }

    public OnClickListener getAddTextListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                addText();
            }
        };
    }

    /** Opens the editor for a new text that starts as the app's name. */
    public void addText() {
        addText(String.valueOf(getContext().getApplicationInfo().loadLabel(getContext().getPackageManager())));
    }

    /** Opens the editor for a new text; defaultText fills the empty field. */
    public void addText(String defaultText) {
        TextDrawer drawer = new TextDrawer(getContext(), "");
        if (tfList != null && !tfList.isEmpty()) {
            drawer.setTypeface(tfList.get(0));
        }
        drawer.setTextAlign(0);
        drawer.setTextSize(33);
        startAddText(drawer, defaultText);
    }

    protected void startAddText(TextDrawer drawer, String defaultText) {
        adding = true;
        openEditor(drawer, defaultText);
    }

    /** Opens the editor on a new text; its OK adds the text as a sticker. */
    public void addTextDrawer(TextDrawer drawer) {
        editText(drawer);
        editTextView.setAddFlag(true);
    }

    /** Opens the editor on a placed text sticker's drawer (a double tap on it). */
    public void editText(TextDrawer drawer) {
        editText(drawer, "");
    }

    /** Opens the editor on a placed text sticker's drawer. */
    public void editText(TextDrawer drawer, String defaultText) {
        adding = false;
        openEditor(drawer, defaultText);
    }

    private void openEditor(TextDrawer drawer, String defaultText) {
        // The sticker layer is built first, so that the editor lies above it.
        ShowTextStickerView surface = getShowTextView();
        if (editTextView == null) {
            addEditTextView(defaultText);
        }
        surface.setSurfaceVisibility(INVISIBLE);
        editTextView.setVisibility(VISIBLE);
        editTextView.setTextDrawer(drawer);
    }

    /** Builds the text editor; editLayout is the layer it lies in. */
    protected void initEditLayout() {
        addEditTextView("");
        editLayout = (FrameLayout) editTextView.getParent();
    }

    public void addEditTextView(String defaultText) {
        editTextView = new EditTextView(getContext(), defaultText);
        addView(editTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editTextView.setInstaTextView(this);
    }

    /** Called by the editor's OK: a new text becomes a sticker, an edited one is redrawn. */
    public void finishEditText(TextDrawer drawer) {
        if (adding) {
            getShowTextView().addText(drawer);
        } else {
            getShowTextView().refresh();
        }
        releaseEditTextView();
    }

    public void cancelEditText() {
        getShowTextView().refresh();
        releaseEditTextView();
    }

    public void releaseEditTextView() {
        if (editTextView != null) {
            removeView(editTextView);
            editTextView = null;
        }
    }

    /** Closes any open editor; true when one was open (so a Back press is used up). */
    public boolean hideEditViews() {
        boolean open = editTextView != null && editTextView.getVisibility() == VISIBLE
                || editLabelView != null && editLabelView.getVisibility() == VISIBLE;
        releaseEditTextView();
        releaseLabelViews();
        if (open) {
            getShowTextView().setSurfaceVisibility(VISIBLE);
        }
        return open;
    }

    public void addLabelViews() {
        ShowTextStickerView surface = getShowTextView();
        editLabelView = new EditLabelView(getContext());
        labelLayout.addView(editLabelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editLabelView.setInstaTextView(this);
        editLabelView.setSurfaceView(surface);
        listLabelView = createListLabelView();
        listLabelView.setVisibility(INVISIBLE);
        labelLayout.addView(listLabelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listLabelView.setInstaTextView(this);
        listLabelView.setEditLabelView(editLabelView);
        listLabelView.setShowTextStickerView(surface);
        editLabelView.setListLabelView(listLabelView);
    }

    public ListLabelView createListLabelView() {
        return new ListLabelView(getContext());
    }

    public void editLabel(TextDrawer drawer) {
        if (editLabelView == null || listLabelView == null) {
            addLabelViews();
        }
        editLabelView.editText(drawer);
        editLabelView.setAddFlag(false);
    }

    public void finishEditLabel() {
        releaseLabelViews();
    }

    public void cancelEditLabel() {
        releaseLabelViews();
    }

    public void releaseLabelViews() {
        if (editLabelView != null) {
            labelLayout.removeView(editLabelView);
            editLabelView = null;
        }
        if (listLabelView != null) {
            labelLayout.removeView(listLabelView);
            listLabelView = null;
        }
    }

    /** Drops the editors and the stickers, when the screen goes away. */
    public void releaseViews() {
        releaseEditTextView();
        releaseLabelViews();
        getShowTextView().release();
    }

    public void setShowSize(RectF rect) {
        getShowTextView().setShowSize(rect);
    }

    public void setTextSize(RectF rect) {
        getShowTextView().setTextSize(rect);
    }
}
