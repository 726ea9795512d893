/*
 * Fills a WBHorizontalListView with background resources from a list chosen by a type string, and
 * reports taps to an optional OnSquareBgItemClickedListener. The constructor inflates the layout,
 * picks the list, builds the adapter once from it, and only then registers the item click handler.
 * That handler forwards the tapped resource with its position and then highlights that position in
 * the adapter.
 */
package com.miribex.face.squarephoto.libcollage.view.bg;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.miribex.face.squarephoto.libcollage.R;

import provider.CollageResProvider;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class ImageBgBarView extends FrameLayout {

    private WBHorizontalListView toolView;
    private LocalWBScrollBarArrayAdapter scrollBarAdapter;

    public ImageBgBarView(Context context, String type) {
        super(context);
        init(type);
    }

    private void init(String type) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.collagesp_view_square_bg_new_bar,
                this, true);
        // Type matching is exact and case-sensitive; any other value, including null, falls
        // through to the gradient list.
        if ("image".equals(type)) {
            manager = new ImageBgManager(getContext());
        } else if ("shengdan".equals(type)) {
            manager = new backgrounds.ChristmasResList(getContext());
        } else if ("youhua".equals(type)) {
            manager = new backgrounds.EnhanceResList(getContext());
        } else {
            manager = new GradientBgManager(getContext());
        }
        toolView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        setAdapter(manager);
        toolView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (manager == null) return;
                if (mListener != null)
                    mListener.onGroupClicked(manager.getRes(position), position);
                // After forwarding, the highlight moves to the tapped position unless dispose has
                // already dropped the adapter.
                if (scrollBarAdapter != null)
                    scrollBarAdapter.setSelectPosition(position);
            }
        });
    }

    private backgrounds.BaseResList manager;

    /**
     * Copies every resource from the provider into an array by index, so the adapter reflects the
     * list as it was at construction; a second call does nothing because the adapter already
     * exists.
     */
    private void setAdapter(CollageResProvider adapter) {
        if (scrollBarAdapter == null) {
            int c = adapter.getCount();
            WBRes[] items = new WBRes[c];
            for (int i = 0; i < c; i++) {
                items[i] = adapter.getRes(i);
            }
            scrollBarAdapter = new LocalWBScrollBarArrayAdapter(getContext(), items);
            scrollBarAdapter.setSelectBorderColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            scrollBarAdapter.setImageBorderViewLayout(85, 70, 70);
            scrollBarAdapter.setImageViewScaleType(ImageView.ScaleType.CENTER_CROP);
            scrollBarAdapter.setTextViewColor(Color.WHITE);
            toolView.setAdapter(scrollBarAdapter);
        }

    }

    private OnSquareBgItemClickedListener mListener;

    public void setOnBgItemClickListener(OnSquareBgItemClickedListener listener) {
        mListener = listener;
    }

    /**
     * Releases the adapter; clicks after this still reach the listener but no longer update the
     * highlight, and the adapter is not rebuilt because setAdapter runs only from init.
     */
    public void dispose() {
        if (scrollBarAdapter != null) {
            scrollBarAdapter.dispose();
        }
        scrollBarAdapter = null;
    }

    public interface OnSquareBgItemClickedListener {
        void onGroupClicked(WBRes resItem, int position);
    }

}
