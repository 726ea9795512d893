package com.miribex.libfacesnap.snap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The snap tag layer over the picture. Each tag is a caption bar across the full width that is
 * dragged up and down. A tap on a tag makes it the edited tag, and the next addSnapText then
 * replaces its text instead of adding a tag. drawSnaps paints the tags into a picture of any size,
 * scaled from this layer's size.
 */
public class DragSnapView extends FrameLayout {

    public interface SnapListener {
        void onSnapSelected(TextView textView);

        void onSnapCleared();
    }

    private int snapTextColor = Color.WHITE;
    private int snapBackgroundColor = 0x88000000;
    private SnapListener snapListener;
    private TextView editingView;

    public DragSnapView(Context context) {
        super(context);
    }

    public DragSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSnapTextColor(int color) {
        snapTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setSnapBackgroundColor(int color) {
        snapBackgroundColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(color);
        }
    }

    public void setOnSnapListener(SnapListener listener) {
        snapListener = listener;
    }

    public boolean isSnapped(TextView textView) {
        return textView != null && textView.getParent() == this;
    }

    public boolean isEditing(TextView textView) {
        return textView != null && textView == editingView;
    }

    /**
     * Replaces the text of the edited tag, or adds a new tag across the middle of the layer.
     */
    public void addSnapText(CharSequence text) {
        if (editingView != null && editingView.getParent() == this) {
            editingView.setText(text.toString());
            editingView = null;
            return;
        }
        TextView tag = new TextView(getContext());
        tag.setText(text.toString());
        tag.setTextColor(snapTextColor);
        tag.setBackgroundColor(snapBackgroundColor);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tag.setPadding(pad, pad, pad, pad);
        tag.setOnTouchListener(new TagDragListener());
        addView(tag, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
    }

    /**
     * Draws every visible tag where it stands on this layer, scaled to the canvas.
     */
    public void drawSnaps(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scaleX = canvas.getWidth() / (float) getWidth();
        float scaleY = canvas.getHeight() / (float) getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            if (tag.getVisibility() != VISIBLE) {
                continue;
            }
            canvas.save();
            canvas.scale(scaleX, scaleY);
            canvas.translate(tag.getX(), tag.getY());
            tag.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * A touch beside the tags ends the editing and passes on to the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && editingView != null) {
            editingView = null;
            if (snapListener != null) {
                snapListener.onSnapCleared();
            }
        }
        return false;
    }

    private class TagDragListener implements OnTouchListener {
        private float downY;
        private float startTranslation;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    startTranslation = v.getTranslationY();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - downY;
                    if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        moved = true;
                    }
                    if (moved) {
                        // The tag stays inside the layer.
                        float min = -v.getTop();
                        float max = getHeight() - v.getBottom();
                        v.setTranslationY(Math.max(min, Math.min(max, startTranslation + dy)));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        editingView = (TextView) v;
                        if (snapListener != null) {
                            snapListener.onSnapSelected((TextView) v);
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
