/*
 * A bar that hosts the libfacesnap SquareEditToolsView, registers itself as that view's click
 * listener, and forwards tool ids 1 to 9 to a size-edit listener as the selected size. It also
 * passes hide and fill-scale-type requests straight through to the tool view.
 */
package com.miribex.squarephoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.miribex.squarephoto.R;
import com.miribex.libfacesnap.widget.SquareEditToolsView;

public class SquareEditBarView extends RelativeLayout implements SquareEditToolsView.ToolsClickListener {


    public SquareEditBarView(Context context) {
        super(context);
        init(context);
    }

    public SquareEditBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_size_edit, this, true);

        toolsView = (SquareEditToolsView) findViewById(R.id.editToolView);
        // Registration happens once here, so every tool click for the bar's lifetime is routed to
        // onToolClicked.
        toolsView.setOnToolsClickedListener(this);


    }


    /**
     * Size edit Listener
     *
     */
    public interface SizeEditListener {
        public void onSizeSelected(int selectSize);
    }

    /**
     * Null until setOnSizeEditBarViewListener is called; clicks before that are dropped.
     */
    private SizeEditListener sizeListener;
    private SquareEditToolsView toolsView;

    public void setOnSizeEditBarViewListener(SizeEditListener listener) {
        sizeListener = listener;
    }

    @Override
    public void onToolClicked(int id) {
        if (sizeListener != null) {
            // Each id from 1 to 9 is passed on unchanged, so a click with id 4 reports size 4; any
            // other id, such as 0 or 10, produces no callback.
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
            }
        }
    }

    public void hideTool(int id){
        if (toolsView != null){
            toolsView.hideItem(id);
        }
    }

    /**
     * Forwarded as is; what the value means is up to the tool view.
     */
    public void setFillScaleType(int fillScaleType) {
        if (toolsView != null) {
            toolsView.setFillScaleType(fillScaleType);
        }
    }
}
