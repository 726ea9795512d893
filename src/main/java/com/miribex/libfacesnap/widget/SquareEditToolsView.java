/*
 * Inflates a row of tool buttons and reports each click to a ToolsClickListener as a fixed integer
 * id. The ids are 4 for item_left90, 3 for item_right90, 5 for item_mirrorH and 6 for
 * item_mirrorV. bindClick ties each button to its id. hideItem uses the same ids to find a view
 * and hide it. SquareEditBarView registers itself as the listener and turns these ids into size
 * selections.
 */
package com.miribex.libfacesnap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.miribex.libfacesnap.R;

public class SquareEditToolsView extends LinearLayout {
    private View item1View;
    private View item2View;
    private View rotateRightView;
    private View item4View;
    private View mirrorHView;
    private View mirrorVView;
    private View item7View;
    private View item8View;
    /**
     * Public and also set by setOnToolsClickedListener; it is read anew on every click.
     */
    public ToolsClickListener listener;

    public SquareEditToolsView(Context context) {
        super(context);
        initView(context);
    }

    public SquareEditToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_tools, this, true);

        // The assignment inside the call does two jobs: it stores the view so that hideItem can
        // find it by id, and it binds that view's click.
        bindClick(item4View = findViewById(R.id.item_left90), 4);

        bindClick(rotateRightView = findViewById(R.id.item_right90), 3);

        bindClick(mirrorHView = findViewById(R.id.item_mirrorH), 5);

        bindClick(mirrorVView = findViewById(R.id.item_mirrorV), 6);
    }

    public void setFillScaleType(int id) {
    }

    /**
     * The id is captured as final, so each button's listener always reports the number it was
     * bound with.
     */
    private void bindClick(View view, final int id) {
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A click made while no listener is set is dropped.
                if (listener != null) {
                    listener.onToolClicked(id);
                }
            }
        });
    }

    /**
     * Hides the item view that belongs to the given id, if it exists.
     */
    public void hideItem(int id) {
        // Ids 1, 2, 7 and 8 map to fields that initView never assigns, so hiding them leaves the
        // layout unchanged. Ids outside 1 to 8 fall through to default.
        switch (id) {
            case 1:
                if (item1View != null) {
                    item1View.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (item2View != null) {
                    item2View.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (rotateRightView != null) {
                    // GONE removes the view from the layout, so in this LinearLayout the remaining
                    // buttons close up the space it used.
                    rotateRightView.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (item4View != null) {
                    item4View.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (mirrorHView != null) {
                    mirrorHView.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (mirrorVView != null) {
                    mirrorVView.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (item7View != null) {
                    item7View.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (item8View != null) {
                    item8View.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    public interface ToolsClickListener {
        void onToolClicked(int id);
    }

    public void setOnToolsClickedListener(ToolsClickListener listener) {
        this.listener = listener;
    }

}
