/*
 * Shows background groups from a GroupResList in a horizontal strip. Every constructor stores the
 * context and runs setupView, which inflates the bar, copies all groups into a scroll-bar adapter,
 * and hooks taps. A tap passes the group resource and its index to the registered listener, then
 * highlights that item. release disposes only the display adapter; groupAdapter stays, so later
 * taps still report groups.
 */
package com.miribex.libfacesnap.square.bg;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.libfacesnap.R;

import backgrounds.GroupResList;

import com.miribex.face.squarephoto.libcollage.view.bg.LocalWBScrollBarArrayAdapter;

import provider.CollageResProvider;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class SquareBgGroupBarNewView extends FrameLayout {
    private Context context;
    private WBHorizontalListView listView;

    private GroupResList groupAdapter;
    private LocalWBScrollBarArrayAdapter resAdapter;

    /**
     * Receives the tapped group resource and its position in the strip.
     */
    public interface OnGroupClickedListener {
        void onGroupClicked(WBRes bgGroup, int groupIdx);
    }

    public SquareBgGroupBarNewView(Context context) {
        super(context);
        this.context = context;
        setupView(context);

    }

    public SquareBgGroupBarNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupView(context);
    }

    public SquareBgGroupBarNewView(Context context,
                                   AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupView(context);
    }

    /**
     * Null until setOnBgGroupClickedListener is called; taps then only move the highlight.
     */
    private OnGroupClickedListener groupClickListener;

    private void setupView(Context context) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_bg_new_bar, this, true);

        // Must be set before setGroupAdapter reads it and before any tap handler looks it up.
        this.groupAdapter = new GroupResList(context);

        listView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);

        // Runs after listView is found, since the display adapter is installed on it.
        setGroupAdapter(groupAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (groupAdapter == null) {
                    return;
                }
                if (groupClickListener != null) {
                    // Display items were copied in provider order, so the same position indexes
                    // the group resource.
                    groupClickListener.onGroupClicked(groupAdapter.getRes(position), position);
                }
                // After release this is null, so only the listener is called.
                if (resAdapter != null) {
                    resAdapter.setSelectPosition(position);
                }
            }
        });
    }

    /**
     * Builds the display adapter once; later calls see resAdapter set and return, and a provider
     * with zero items gives an empty strip.
     */
    private void setGroupAdapter(CollageResProvider sfr) {
        if (resAdapter == null) {
            int number = sfr.getCount();
            WBRes[] fileRS = new WBRes[number];
            for (int i = 0; i < number; ++i) {
                fileRS[i] = sfr.getRes(i);
            }
            resAdapter = new LocalWBScrollBarArrayAdapter(getContext(), fileRS);
            // Passed as max, default and icon sizes: 85, 70 and 70.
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
     * Leaves groupAdapter intact, and a repeat call only reassigns null.
     */
    public void release() {
        if (resAdapter != null) {
            resAdapter.dispose();
        }
        resAdapter = null;
    }


    /**
     * Null is accepted, since the tap handler checks for it.
     */
    public void setOnBgGroupClickedListener(SquareBgGroupBarNewView.OnGroupClickedListener onGroupClickedListener) {
        groupClickListener = onGroupClickedListener;
    }

}
