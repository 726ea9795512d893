/*
 * Overlay view holding OK and Cancel buttons, inflated from a layout into itself by every
 * constructor. Cancel only hides the view, while OK is forwarded to the listener set with
 * setBackDialogClickListener and does not hide it. show makes the view visible at once, whereas
 * hide is posted.
 */
package lib.faceeditor.piceditor.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miribex.piceditors.R;

public class LibFaceEditorBackView extends ConstraintLayout {
    private View.OnClickListener clickListener;

    public LibFaceEditorBackView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The listener must be set before OK is pressed; the view stays visible unless the listener
     * hides it.
     */
    private void onOkClick(View view) {
        clickListener.onClick(view);
    }

    private void onCancelClick(View view) {
        hide();
    }

    /**
     * Posting the change defers it until pending messages on the view's queue have run, and also
     * lets hide be called from another thread.
     */
    public void hide() {
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.INVISIBLE);
            }
        });
    }

    protected void initView(Context context) {
        // Attaches the inflated layout to this view, so the buttons are found under the returned
        // root.
        View levelView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.face_piceditor_view_dialog_back_public, this, true);
        levelView.findViewById(R.id.btnOk).setOnClickListener(this::onOkClick);
        levelView.findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClick);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public LibFaceEditorBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LibFaceEditorBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setBackDialogClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
