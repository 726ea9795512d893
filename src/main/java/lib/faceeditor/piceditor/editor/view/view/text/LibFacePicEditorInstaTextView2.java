/*
 * Hosts the sticker surface and builds its editing views on demand. An EditTextView is created for
 * text editing and a linked EditLabelView and ListLabelView pair for labels, and each is removed
 * again when editing ends. The textPending flag separates new text from edits of an existing
 * sticker: addText, openTextEditor and startNewText set it to true, while the task posted by
 * editTextSticker sets it to false. finishEditText reads the flag to either add a new sticker or
 * just refresh the surface. Visibility changes and drawer assignment are posted to the handler so
 * they run after the editor view has been added.
 */
package lib.faceeditor.piceditor.editor.view.view.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.piceditors.R;

import java.util.List;

import org.obvivex.instatextview.edit.EditTextView;
import org.obvivex.instatextview.labelview.EditLabelView;
import org.obvivex.instatextview.labelview.ListLabelView;
import org.obvivex.instatextview.text.TextDrawer;
import org.obvivex.instatextview.textview.InstaTextView;

public class LibFacePicEditorInstaTextView2 extends InstaTextView {
    /**
     * Static and shared by all instances; setTfList changes only this list, while addText and
     * startNewText read InstaTextView.getTfList().
     */
    private static List tfList;
    private EditTextView editTextView;
    protected LibFacePicEditorISShowTextStickerView showTextView;
    protected ListLabelView listLabelView;
    protected EditLabelView editLabelView;
    private FrameLayout rootLayout;
    private View.OnClickListener addTextListener;
    private boolean textPending = false;
    /**
     * Bound to the thread that constructs the view, and tasks posted to it run in order.
     * openTextEditor and showText rely on this order to show the editor before giving it a drawer.
     */
    protected final Handler handler = new Handler();

    public interface EditLabelFinishCall {

    }
    public interface EditTextFinishCall {

    }

    public LibFacePicEditorInstaTextView2(Context context) {
        super(context);
        initView();
    }

    public LibFacePicEditorInstaTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void addText(String text) {
        TextDrawer textDrawer = new TextDrawer(getContext(), "");
        // Uses the first typeface of InstaTextView's list, so that list must be non-empty or
        // get(0) throws.
        textDrawer.setTypeface((Typeface) InstaTextView.getTfList().get(0));
        textDrawer.setTypefaceIndex(0);
        textDrawer.setTextFlags(0x21);
        openTextEditor(textDrawer, text);
    }

    @Override
    protected void openTextEditor(final TextDrawer t, String defText) {
        // An existing editor is reused, and defText then has no effect.
        if (editTextView == null) {
            createEditTextView(defText);
        }
        // The first task hides the surface and shows the editor, and the second then hands the
        // editor its drawer. Exceptions in either task are discarded.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (editTextView != null) {
                    try {
                        showTextView.setSurfaceVisibility(View.INVISIBLE);
                        editTextView.setVisibility(VISIBLE);
                    } catch (Exception ex) {  }
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (editTextView != null) {
                    try {
                        editTextView.setTextDrawer(t);
                    } catch (Exception ex) {  }
                }
            }
        });
        // Set at once, before the posted tasks run, so finishEditText will add the drawer as a new
        // sticker.
        textPending = true;
    }

    @Override
    public boolean hideEditViews() {
        boolean needUpdate = false;
        if (listLabelView != null && listLabelView.getVisibility() == VISIBLE) {
            listLabelView.setVisibility(INVISIBLE);
            needUpdate = true;
        }

        if (editLabelView != null && editLabelView.getVisibility() == VISIBLE) {
            editLabelView.setVisibility(INVISIBLE);
            needUpdate = true;
        }

        if (editTextView != null && editTextView.getVisibility() == VISIBLE) {
            editTextView.setVisibility(INVISIBLE);
            needUpdate = true;
        }

        removeEditTextView();
        removeLabelViews();

        if (needUpdate && showTextView != null) {
            showTextView.setSurfaceVisibility(VISIBLE);
        }
        return needUpdate;
    }

    @Override
    public Bitmap getResultBitmap() {
        return showTextView.getResultBitmap();
    }

    @Override
    public LibFacePicEditorISShowTextStickerView getShowTextView() {
        return showTextView;
    }

    @Override
    public void onLabelEditDone() {
    }

    @Override
    public void onTextEditDone() {
    }

    @Override
    public void cancelEditText() {
        // Expects an open editor, since editTextView is used without a null check. The surface is
        // refreshed without adding text, and textPending is left unchanged.
        editTextView.setVisibility(INVISIBLE);
        showTextView.refresh();
        removeEditTextView();
    }

    @Override
    public void createEditTextView(String t) {
        editTextView = new EditTextView(getContext(), t);
        FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        editTextView.setLayoutParams(rp);
        // Added to rootLayout after the surface, so the editor draws on top of it.
        rootLayout.addView(editTextView);
        editTextView.setInstaTextView(this);
    }

    @Override
    public void createLabelViews() {
        editLabelView = new EditLabelView(getContext());
        FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        editLabelView.setLayoutParams(rp);
        rootLayout.addView(editLabelView);
        editLabelView.setInstaTextView(this);
        editLabelView.setSurfaceView(showTextView);

        listLabelView = createListLabelView();
        FrameLayout.LayoutParams rp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        listLabelView.setLayoutParams(rp1);
        rootLayout.addView(listLabelView);
        listLabelView.setVisibility(INVISIBLE);
        listLabelView.setInstaTextView(this);
        listLabelView.setEditLabelView(editLabelView);
        editLabelView.setListLabelView(listLabelView);
        listLabelView.setShowTextStickerView(showTextView);
    }

    @Override
    public ListLabelView createListLabelView() {
        return new ListLabelView(getContext());
    }

    @Override
    public void editLabel(TextDrawer t) {
        // Both views are rebuilt if either is missing, because they are created and linked as a
        // pair.
        if (listLabelView == null || editLabelView == null) {
            createLabelViews();
        }
        editLabelView.setTextDrawer(t);
        editLabelView.setAddFlag(false);
    }

    @Override
    public void editTextSticker(final TextDrawer t, String defText) {
        // A missing editor is created with the app-name default text, so defText is not used here.
        if (editTextView == null) {
            createAppNameEditor();
        }
        // Shown at once without hiding the surface. The posted task then sets the drawer and
        // clears textPending, so finishEditText refreshes the sticker instead of adding a second
        // one.
        editTextView.setVisibility(VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (editTextView != null) {
                    editTextView.setTextDrawer(t);
                }
                textPending = false;
            }
        });
    }

    @Override
    public void finishEditText(TextDrawer t) {
        editTextView.setVisibility(INVISIBLE);
        if (textPending) {
            showTextView.addText(t);
            textPending = false;
        } else {
            showTextView.refresh();
        }
        removeEditTextView();
    }

    @Override
    public void initView() {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so inflate returns the FrameLayout itself and
        // rootLayout can later receive the editor views. It is attached to this view by the
        // addView below.
        rootLayout = (FrameLayout) inflater.inflate(R.layout.lib_face_piceditor_insta_text_view, this, false);

        showTextView = rootLayout.findViewById(R.id.show_text_view);
        showTextView.setInstaTextView(this);

        addView(rootLayout);
    }

    @Override
    public void removeEditTextView() {
        if (editTextView != null) {
            rootLayout.removeView(editTextView);
            // Set to null so the next edit creates a fresh editor rather than reusing a detached
            // one.
            editTextView = null;
        }
    }

    @Override
    public void setOnDoubleClickListener(InstaTextView.OnDoubleClickListener listener) {

    }

    @Override
    public void setShowSize(RectF showSize) {
        showTextView.setShowSize(showSize);
    }

    @Override
    public void setTextSize(RectF textSize) {
        showTextView.setTextSize(textSize);
    }

    @Override
    public void removeLabelViews() {
        // Each view's children are removed before the view is detached, and the fields are set to
        // null so editLabel rebuilds the pair next time.
        if (editLabelView != null) {
            editLabelView.removeAllViews();
            rootLayout.removeView(editLabelView);
            editLabelView = null;
        }
        if (listLabelView != null) {
            listLabelView.removeAllViews();
            rootLayout.removeView(listLabelView);
            listLabelView = null;
        }
    }

    /**
     * Builds the same default drawer as addText, but opens it through showText.
     */
    public void startNewText() {
        TextDrawer textDrawer = new TextDrawer(getContext(), "");
        textDrawer.setTypeface((Typeface) InstaTextView.getTfList().get(0));
        textDrawer.setTypefaceIndex(0);
        textDrawer.setTextFlags(0x21);
        showText(textDrawer);
    }

    /**
     * Unlike openTextEditor, this keeps the surface VISIBLE while the editor shows, and a new
     * editor gets the app name as its default text. The tasks run in the same order, and
     * textPending is set to true.
     */
    protected void showText(final TextDrawer t) {
        if (editTextView == null) {
            createAppNameEditor();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (editTextView != null) {
                    try {
                        showTextView.setSurfaceVisibility(View.VISIBLE);
                        editTextView.setVisibility(VISIBLE);
                    } catch (Exception ex) {  }
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (editTextView != null) {
                    try {
                        editTextView.setTextDrawer(t);
                    } catch (Exception ex) {  }
                }
            }
        });
        textPending = true;
    }

    public void createAppNameEditor() {
        // Same as createEditTextView, except that the default text comes from the app_name string
        // resource.
        editTextView = new EditTextView(getContext(), getResources().getString(R.string.app_name));
        FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        editTextView.setLayoutParams(rp);
        rootLayout.addView(editTextView);
        editTextView.setInstaTextView(this);
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public static void setTfList(List<Typeface> v) {
        tfList = v;
    }

    @Override
    public View.OnClickListener getAddTextListener() {
        return addTextListener;
    }

    public void setFinishEditLabelCall(EditLabelFinishCall c) {

    }

    public void setFinishEditTextCall(EditTextFinishCall c) {

    }

}
