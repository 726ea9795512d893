/*
 * Hosts a bar of image items inflated from a layout resource and relays its clicks to an owner.
 * Both constructors run the same setup, which inflates the layout into this view and attaches an
 * internal listener to the inner image layout. Each click first runs the bar's own hook, then
 * passes unchanged to the owner's listener; with none set, the click goes no further.
 */
package com.miribex.squarephoto.collage.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.squarephoto.R;

import org.obvivex.sysresource.resource.view.ResImageLayout;

public class CollageFrameBar extends RelativeLayout {

    private ResImageLayout imageLayout;


    public CollageFrameBar(Context context) {
        super(context);
        init(context);
    }

    public CollageFrameBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private Context context;

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Attaching with true makes this view the parent of the inflated layout, so the
        // findViewById call below can reach the inner image layout.
        inflater.inflate(R.layout.view_collage_bar, this,
                true);
        this.context = context;
        imageLayout = (ResImageLayout) findViewById(R.id.bottomImageLayout);
        // The internal listener is installed once, here; the owner's listener is read only when a
        // click happens, so setting it later still takes effect.
        imageLayout.itemClickListener = new BarItemClickListener();
    }

    public ResImageLayout.OnImageItemClickListener itemClickListener;

    private class BarItemClickListener implements ResImageLayout.OnImageItemClickListener {

        @Override
        public void onImageItemClick(View view, int position, String tag) {
            onBarClick();
            if (itemClickListener != null) {
                itemClickListener.onImageItemClick(view, position, tag);
            }
        }
    }

    private void onBarClick() {

    }

    public void setItemClickListener(ResImageLayout.OnImageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
