/*
 * A tool strip that inflates view_square_tools, attaches a click handler to four of its items, and
 * reports each tap to one listener as a fixed integer id. The same ids select which item hideItem
 * removes from the layout. Only the four items looked up in init are stored, so only ids 3 to 6
 * reach a view.
 */
package com.miribex.squarephoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.miribex.squarephoto.R;

public class SquareEditToolsView extends LinearLayout {
    public interface ToolClickListener {
        void onToolClick(int id);
    }

    public ToolClickListener clickListener;
    /**
     * Only fields 3 to 6 are assigned, in init; the others stay null, so hideItem has no effect
     * for ids 1, 2, 7 and 8.
     */
    private View toolView1;
    private View toolView2;
    private View toolView3;
    private View toolView4;
    private View toolView5;
    private View toolView6;
    private View toolView7;
    private View toolView8;

    public SquareEditToolsView(Context context) {
        super(context);
        init(context);
    }

    public SquareEditToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_tools, this, true);


        // The ids do not follow layout order: item_left90 reports 4 and item_right90 reports 3, so
        // a listener must map items by id, not by position.
        toolView4 = findViewById(R.id.item_left90);
        setItemClick(toolView4, 4);

        toolView3 = findViewById(R.id.item_right90);
        setItemClick(toolView3, 3);

        toolView5 = findViewById(R.id.item_mirrorH);
        setItemClick(toolView5, 5);

        toolView6 = findViewById(R.id.item_mirrorV);
        setItemClick(toolView6, 6);

        return;
    }

    /**
     * Each call captures its own id, so every item keeps its value. The listener field is read on
     * every tap, so replacing it takes effect at once. A null itemView from a missing layout id
     * would make this throw.
     */
    private void setItemClick(View itemView, final int id) {
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onToolClick(id);
                }
            }
        });
    }

    public void setOnToolsClickedListener(ToolClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Sets the matching view to GONE so it takes no space; ids outside 1 to 8 are ignored, and no
     * method here shows an item again.
     */
    public void hideItem(int id){
        switch (id) {
            case 1:
                if (toolView1 != null){
                    toolView1.setVisibility(GONE);
                }
                break;
            case 2:
                if (toolView2 != null){
                    toolView2.setVisibility(GONE);
                }
                break;
            case 3:
                if (toolView3 != null){
                    toolView3.setVisibility(GONE);
                }
                break;
            case 4:
                if (toolView4 != null){
                    toolView4.setVisibility(GONE);
                }
                break;
            case 5:
                if (toolView5 != null){
                    toolView5.setVisibility(GONE);
                }
                break;
            case 6:
                if (toolView6 != null){
                    toolView6.setVisibility(GONE);
                }
                break;
            case 7:
                if (toolView7 != null){
                    toolView7.setVisibility(GONE);
                }
                break;
            case 8:
                if (toolView8 != null){
                    toolView8.setVisibility(GONE);
                }
                break;
        }
    }

    public void setFillScaleType(int fillScaleType) {
    }
}
