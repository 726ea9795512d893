/*
 * An abstract bottom panel with a dark background. It inflates a base layout and gives subclasses
 * its content frame through onCreateContent, which is called while the constructor runs. Two posts
 * later it calls onPositionChanged with the stored current position. Selections pass through
 * setSelection, which stores the item and index, reports onSelected, and reports onApply too when
 * asked. A typed OnCloseListener is adapted onto the single SelectionListener field with unchecked
 * casts.
 */
package com.miribex.squarephoto.square.crop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miribex.squarephoto.R;

public abstract class BaseBottomView<T> extends CloseableFrameLayout {

    public FrameLayout contentLayout;
    private boolean hasCurrentItem;
    private Object currentItem;
    private Object selectedItem;
    private int selectedIndex;
    /**
     * Read only when the posted applyPosition runs, so it can be set right after construction and
     * still take effect; it defaults to 0.
     */
    private int currentPosition;
    protected SelectionListener closeListener;

    /**
     * Does nothing on purpose. Registering any click listener makes the panel clickable, so taps
     * on its background are taken by the panel instead of reaching views beneath it.
     */
    private static void onRootClick(View v) {

    }


    public BaseBottomView(Context context) {
        super(context);
        setup(context);
    }

    public BaseBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public BaseBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        setBackgroundColor(Color.parseColor("#252525"));
        setOnClickListener(BaseBottomView::onRootClick);
        inflate(context, R.layout.view_bottom_base, this);
        contentLayout = findViewById(R.id.content);
        // This runs inside the superclass constructor, before a subclass's field initializers. A
        // subclass field that has an initializer is reset after this call, and such fields are
        // still null while it runs. The root argument is always null.
        onCreateContent(context, null, contentLayout);
        // Deferred by post so that the position is applied after construction, not during it.
        post(this::refreshLayout);
    }

    /**
     * The cast is unchecked. It returns null until a selection has been made, and callers must
     * only select items of type T.
     */
    public T getSelectedItem() {
        return (T) selectedItem;
    }

    @Override
    public int getTargetHeight() {
        // The base panel adds no height of its own; subclasses add theirs on top of this 0.
        return 0;
    }

    protected void onCreateContent(Context context, FrameLayout root, FrameLayout content) {
    }

    /**
     * Applies the current position on a later pass of the message queue.
     */
    protected void refreshLayout() {
        post(this::applyPosition);
    }


    /**
     * Reached on the second posted pass after setup, one for refreshLayout and one for this call.
     */
    private void applyPosition() {
        onPositionChanged(currentPosition);
    }

    protected abstract void onPositionChanged(int position);

    protected void select(Object item, int position) {
        setSelection(item, position, true);
    }

    /**
     * onSelected is always reported before onApply. With apply false, only onSelected fires.
     */
    protected void setSelection(Object item, int position, boolean apply) {
        selectedItem = item;
        selectedIndex = position;
        if (closeListener != null) {
            closeListener.onSelected(item);
        }
        if (apply) {
            notifyApply(item);
        }
    }

    /**
     * Kept separate so that a subclass can report an apply without changing the stored selection.
     */
    protected void notifyApply(Object item) {
        if (closeListener != null) {
            closeListener.onApply(item);
        }
    }

    public void setCurrentItem(T currentItem) {
        hasCurrentItem = true;
        this.currentItem = currentItem;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }


    public void setOnCloseListener(SelectionListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface SelectionListener {

        void onSelected(Object item);

        void onApply(Object item);
    }

    /** The same two calls, with the panel's item type. */
    public interface OnCloseListener<T> {

        void onSelected(T item);

        void onApply(T item);
    }

    /**
     * Both overloads write the same closeListener field, so the listener set last replaces the
     * other. A cast fails only if an item of a type other than T is selected.
     */
    @SuppressWarnings("unchecked")
    public void setOnCloseListener(OnCloseListener<T> listener) {
        setOnCloseListener(new SelectionListener() {
            @Override
            public void onSelected(Object item) {
                listener.onSelected((T) item);
            }

            @Override
            public void onApply(Object item) {
                listener.onApply((T) item);
            }
        });
    }

}
