/*
 * Shows a horizontal strip of background choices, and the type string given at construction picks
 * which resource list fills it. setupView inflates the bar, builds the resource list, copies it
 * into a scroll-bar adapter once, and then wires taps. A tap hands the resource and its position
 * to the registered listener and then highlights that item. After release, taps still reach the
 * listener, but the highlight no longer moves.
 */
package com.miribex.libfacesnap.square.bg;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.libfacesnap.R;

import com.miribex.face.squarephoto.libcollage.view.bg.LocalWBScrollBarArrayAdapter;

import provider.CollageResProvider;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import backgrounds.BaseResList;
import backgrounds.ChristmasResList;
import com.miribex.face.squarephoto.libcollage.view.bg.GradientBgManager;
import backgrounds.EnhanceResList;
import com.miribex.face.squarephoto.libcollage.view.bg.ImageBgManager;

public class ImageBgBarView extends FrameLayout {
    private WBHorizontalListView listView;

    private BaseResList bgAdapter;
    private LocalWBScrollBarArrayAdapter resAdapter;

    /**
     * Receives the tapped resource, taken from the resource list, together with its index in the
     * strip.
     */
    public interface OnBgGroupClickedListener {
        void onGroupClicked(WBRes bgGroup, int groupIdx);
    }

    public ImageBgBarView(Context context, String type) {
        super(context);
        setupView(type);
    }

    /**
     * May stay null; taps then only update the highlight.
     */
    private OnBgGroupClickedListener bgGroupClickListener;

    private void setupView(String type) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_square_bg_new_bar, this, true);

        // "image", "shengdan" and "youhua" each pick their own list; any other value, null
        // included, falls back to GradientBgManager.
        if ("image".equals(type)) {
            bgAdapter = new ImageBgManager(getContext());
        } else if ("shengdan".equals(type)) {
            bgAdapter = new ChristmasResList(getContext());
        } else if ("youhua".equals(type)) {
            bgAdapter = new EnhanceResList(getContext());
        } else {
            bgAdapter = new GradientBgManager(getContext());
        }
        listView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);

        // Must follow the lookup of listView, because setAdapter installs the display adapter on
        // it.
        setAdapter(bgAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (bgAdapter == null) {
                    return;
                }
                if (bgGroupClickListener != null) {
                    // The display adapter holds the provider's items in the same index order, so
                    // position maps straight back to the resource.
                    bgGroupClickListener.onGroupClicked(bgAdapter.getRes(position), position);
                }
                // resAdapter is null after release, so the highlight is skipped while the listener
                // is still called.
                if (resAdapter != null) {
                    resAdapter.setSelectPosition(position);
                }
            }
        });
    }

    /**
     * Copies the provider's items into an array once; if resAdapter already exists, the call does
     * nothing, and an empty provider yields an empty strip.
     */
    private void setAdapter(CollageResProvider sfr) {
        if (resAdapter == null) {
            int number = sfr.getCount();
            WBRes[] fileRS = new WBRes[number];
            for (int i = 0; i < number; ++i) {
                fileRS[i] = sfr.getRes(i);
            }
            resAdapter = new LocalWBScrollBarArrayAdapter(getContext(), fileRS);
            int MaxResSize = 85;
            int defaultResSize = 70;
            int iconSize = 70;
            resAdapter.setImageBorderViewLayout(MaxResSize, defaultResSize, iconSize); //设置图标大小
            resAdapter.setImageViewScaleType(ImageView.ScaleType.CENTER_CROP);
            resAdapter.setTextViewColor(Color.WHITE);
            listView.setAdapter(resAdapter);
        }
    }

    /**
     * Calling this again finds null and only reassigns null.
     */
    public void release() {
        if (resAdapter != null) {
            resAdapter.dispose();
        }
        resAdapter = null;
    }


    public void setOnBgItemClickListener(OnBgGroupClickedListener onBgGroupClickedListener) {
        bgGroupClickListener = onBgGroupClickedListener;
    }

}
