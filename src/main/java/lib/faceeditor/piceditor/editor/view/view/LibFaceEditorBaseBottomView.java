/*
 * Bottom panel base that lets a user try choices and then confirm or discard them. A tapped item
 * becomes the selected item and is applied at once through the listener; OK commits it as the
 * current item, while Close or close() shows the current position again and reapplies the current
 * item. Subclasses fill the title and content areas in initContent and draw a position in
 * showPosition. A listener, if set, receives onSelected, onApply, onConfirm and onClose.
 */
package lib.faceeditor.piceditor.editor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miribex.piceditors.R;

import util.DensityUtil;

public abstract class LibFaceEditorBaseBottomView<T> extends LibFaceEditorCloseableFrameLayout {
    public FrameLayout topTitleLayout;
    public FrameLayout contentLayout;
    /**
     * Selected item and position are provisional; current item and position are the last committed
     * choice.
     */
    private Object selectedItem;
    private int selectedPosition;
    private Object currentItem;
    private int currentPosition;
    /**
     * Set by setCurrentItem so that the next commit applies the item once even when nothing new
     * was picked.
     */
    private boolean pendingApply;
    protected BottomViewListener listener;

    public LibFaceEditorBaseBottomView(Context context) {
        super(context);
        init(context);
    }

    public LibFaceEditorBaseBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LibFaceEditorBaseBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // The panel takes its own clicks so taps on its empty area do not pass through.
        setOnClickListener(LibFaceEditorBaseBottomView::ignoreClick);
        View.inflate(context,R.layout.face_piceditor_view_bottom_base,this);

        topTitleLayout = findViewById(R.id.topTitle);
        contentLayout = findViewById(R.id.content);

        findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                revertPosition();
                notifyApply(currentItem);
                if (listener != null){
                    listener.onClose();
                }
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               confirm();
            }
        });
        // Runs inside the base constructor, so a subclass's own field initializers have not run
        // yet when initContent is called.
        initContent(context, topTitleLayout, contentLayout);
        // Two posts in a row delay showPosition until after the subclass constructor has finished
        // and the queued work ahead of it has run.
        post(this::refreshLater);
    }
    private void refreshPosition() {
        showPosition(currentPosition);
    }

    // Consumes clicks so they do not reach the views underneath.
    private static void ignoreClick(View view) {

    }

    @Override
    public void close() {
        revertPosition();
        notifyApply(currentItem);
        if (listener != null){
            listener.onClose();
        }
    }

    protected void notifyApply(Object currentItem) {
        if (listener != null){
            listener.onApply(currentItem);
        }
    }

    protected void initContent(Context context, FrameLayout topTitleLayout, FrameLayout contentLayout) {
    }
    protected void refreshLater() {
        post(this::refreshPosition);
    }

    @Override
    public int getTargetHeight() {
        // The panel's target height is a fixed 54 dp converted to pixels.
        return DensityUtil.dip2px(getContext(),54.0F);
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    protected void revertPosition() {
        showPosition(currentPosition);
    }

    public void confirm() {
        commitSelection();
        if (listener != null){
            listener.onConfirm();
        }
    }

    /**
     * Commits the provisional choice; a pending apply from setCurrentItem is sent once here and
     * then cleared.
     */
    protected void commitSelection() {
        currentItem = selectedItem;
        currentPosition = selectedPosition;
        if (pendingApply){
            pendingApply = false;
            notifyApply(currentItem);
        }
    }

    protected void selectItem(Object item, int position) {
        setSelection(item, position, true);
    }

    /**
     * wantApply false lets a subclass mark an item selected without applying it as a preview.
     */
    protected void setSelection(Object item, int position, boolean wantApply) {
        this.selectedItem = item;
        this.selectedPosition = position;
        if (listener != null) {
            listener.onSelected(item);
        }
        if (wantApply) {
            this.notifyApply(item);
        }
    }

    protected abstract void showPosition(int position);

    /**
     * Sets both current and selected to the given item but keeps the old position, since the
     * item's position is not known here.
     */
    public void setCurrentItem(T currentItem) {
        this.pendingApply = true;
        this.currentItem = currentItem;
        this.selectedItem = currentItem;
        this.selectedPosition = currentPosition;
    }

    public void setOnCloseListener(BottomViewListener listener) {
        this.listener = listener;
    }

    public interface BottomViewListener {
        void onConfirm();
        void onApply(Object item);
        void onClose();
        void onSelected(Object item);
    }
}
