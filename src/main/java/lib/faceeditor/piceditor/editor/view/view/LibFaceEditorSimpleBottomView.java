/*
 * Generic bottom panel with a centered title and one horizontal recycler 90dp high, the same 90dp
 * that getTargetHeight adds to the base height. initContent creates both views, so setTitle must
 * not be called before it, while showPosition forwards a selection index to the recycler and does
 * nothing until the recycler exists.
 */
package lib.faceeditor.piceditor.editor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miribex.piceditors.R;

import util.DensityUtil;

class LibFaceEditorSimpleBottomView<T> extends LibFaceEditorBaseBottomView<T> {
    /**
     * Created in initContent and left for subclasses to fill; null until then.
     */
    protected LibFaceEditorSimpleRecyclerView recycler;
    private TextView titleView;

    public LibFaceEditorSimpleBottomView(Context context) {
        super(context);
    }

    @Override
    public int getTargetHeight() {
        return super.getTargetHeight() + DensityUtil.dp2px(getContext(), 90f);
    }

    @Override
    protected void showPosition(int position) {
        // The check lets showPosition run before initContent has built the recycler without
        // failing.
        if (recycler != null) {
            recycler.selectedPosition(position);
        }
    }

    @Override
    protected void initContent(Context context, FrameLayout titleLayout, FrameLayout bodyLayout) {
        super.initContent(context, titleLayout, bodyLayout);

        // Inflated against titleLayout for its layout params, then added by hand with centered
        // ones.
        titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.face_piceditor_simple_bottom_view_title, titleLayout, false);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        titleView.setLayoutParams(textParams);
        titleLayout.addView(titleView);

        recycler = new LibFaceEditorSimpleRecyclerView(context);
        recycler.setSize(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 90f));
        recycler.setOrientation(LinearLayout.HORIZONTAL);
        bodyLayout.addView(recycler);
    }

    /**
     * The text is set on the view created in initContent, so that method must have run first.
     */
    public void setTitle(String title){
        titleView.setText(title);
    }

    public LibFaceEditorSimpleBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LibFaceEditorSimpleBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
