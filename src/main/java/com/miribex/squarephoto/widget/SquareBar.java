/*
 * A bottom tool bar that inflates bar_square and turns a tap on each of its eight buttons into a
 * callback carrying the matching SquareBarItem. The listener is looked up at click time, so it can
 * be set any time after construction, and taps made while it is null are dropped.
 */
package com.miribex.squarephoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.miribex.squarephoto.R;

public class SquareBar extends LinearLayout {
    /**
     * One value per button in bar_square; each click handler passes a fixed constant, so ordinals
     * are never used and reordering the values does not change which button reports which item.
     */
    public enum SquareBarItem {
        Reset,
        Blur,
        Mosaic,
        Shadow,
        Feather,
        Dblur,
        Tblur,
        Overlap
    }

    /**
     * Receives the item for the button just tapped; it is invoked from the button's click handler
     * on the UI thread.
     */
    public interface SquareBarListener {
        public void onItemSelected(SquareBarItem selectItem);
    }
    /**
     * Public and also settable through setClickListener; null means taps are ignored.
     */
    public SquareBarListener clickListener;

    public SquareBar(Context context) {
        super(context);
        initListeners();
    }

    public SquareBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    // UI

    private void initListeners() {
        // Runs from both constructors; the layout must be inflated into this bar before
        // findViewById can find the buttons, and a button id missing from bar_square would make
        // the following setOnClickListener call throw a NullPointerException.
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bar_square, this, true);

        // Each button gets its own anonymous listener tied to one constant; adding a button means
        // adding an enum value and a handler like this one.
        findViewById(R.id.squaretool_bottom_reset).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onItemSelected(SquareBarItem.Reset);
                }
            }
        });
        findViewById(R.id.squaretool_bottom_blur).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onItemSelected(SquareBarItem.Blur);
                }
            }
        });
        findViewById(R.id.squaretool_bottom_mosaic).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onItemSelected(SquareBarItem.Mosaic);
                }
            }
        });
        findViewById(R.id.squaretool_bottom_shadow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onItemSelected(SquareBarItem.Shadow);
                }
            }
        });
        findViewById(R.id.squaretool_bottom_feather).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onItemSelected(SquareBarItem.Feather);
                }
            }
        });
        findViewById(R.id.squaretool_bottom_dblur).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(clickListener!=null){
                    clickListener.onItemSelected(SquareBarItem.Dblur);
                }
            }
        });
        findViewById(R.id.squaretool_bottom_tblur).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(clickListener!=null){
                    clickListener.onItemSelected(SquareBarItem.Tblur);
                }
            }
        });
        findViewById(R.id.squaretool_bottom_overlap).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(clickListener!=null){
                    clickListener.onItemSelected(SquareBarItem.Overlap);
                }
            }
        });
    }


    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setClickListener(SquareBarListener clickListener){
        this.clickListener=clickListener;
    }



}
