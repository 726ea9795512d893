/*
 * Hosts a SquareEditToolsView inflated from its own layout and registers itself as that view's
 * click listener. Tool ids 1 to 9 are passed on to a SizeEditListener as the same number. Other
 * ids, and any click that arrives while no listener is set, are dropped. hideTool and
 * setFillScaleType are handed on to the tools view.
 */
package com.miribex.libfacesnap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.miribex.libfacesnap.R;

public class SquareEditBarView extends RelativeLayout implements SquareEditToolsView.ToolsClickListener {
    private SquareEditToolsView toolsView;
    private SizeEditListener sizeListener;

    public SquareEditBarView(Context context) {
        super(context);
        initView(context);
    }

    public SquareEditBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_size_edit, this, true);

        toolsView = (SquareEditToolsView) findViewById(R.id.editToolView);
        // From here on, every button click in the tools view arrives at onToolClicked with its
        // fixed id.
        toolsView.setOnToolsClickedListener(this);
    }

    @Override
    public void onToolClicked(final int id) {
        // A click made before setOnSizeEditBarViewListener has been called is dropped rather than
        // queued.
        if (sizeListener != null) {
            // Each case reports the id it received. For example, SquareEditToolsView reports its
            // right-rotate button as 3, so this calls onSizeSelected(3).
            switch (id) {
                case 1:
                    sizeListener.onSizeSelected(1);
                    break;
                case 2:
                    sizeListener.onSizeSelected(2);
                    break;
                case 3:
                    sizeListener.onSizeSelected(3);
                    break;
                case 4:
                    sizeListener.onSizeSelected(4);
                    break;
                case 5:
                    sizeListener.onSizeSelected(5);
                    break;
                case 6:
                    sizeListener.onSizeSelected(6);
                    break;
                case 7:
                    sizeListener.onSizeSelected(7);
                    break;
                case 8:
                    sizeListener.onSizeSelected(8);
                    break;
                case 9:
                    sizeListener.onSizeSelected(9);
                    break;

                // Ids outside 1 to 9, such as 0 or 10, reach no listener.
                default:
                    break;
            }
        }
    }

    /**
     * Hides the tool item with the given id.
     */
    public void hideTool(int id) {
        // toolsView is null only if findViewById found no editToolView in the inflated layout; in
        // that case the call does nothing.
        if (toolsView != null) {
            toolsView.hideItem(id);
        }
    }

    public void setFillScaleType(int id) {
        if (toolsView != null) {
            toolsView.setFillScaleType(id);
        }
    }

    public interface SizeEditListener {
        void onSizeSelected(int id);
    }

    /**
     * Replaces any earlier listener. Passing null stops all forwarding.
     */
    public void setOnSizeEditBarViewListener(SizeEditListener callback) {
        this.sizeListener = callback;
    }

}
