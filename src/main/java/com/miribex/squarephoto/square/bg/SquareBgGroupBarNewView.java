/*
 * A horizontal bar of background groups. The group data comes from a MosaicResList built in the
 * constructor. At construction every resource is copied into an array and shown through a
 * LocalWBScrollBarArrayAdapter. A click on an item passes that position's resource and index to
 * the registered listener, then moves the adapter's selection highlight to it. After release the
 * adapter is gone, so clicks still reach the listener but nothing is highlighted. Nothing shown
 * rebuilds the adapter after release, because setGroupAdapter is only called from initView.
 */
package com.miribex.squarephoto.square.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.squarephoto.R;

import com.miribex.face.squarephoto.libcollage.view.bg.LocalWBScrollBarArrayAdapter;

import provider.CollageResProvider;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import app.background.MosaicResList;

public class SquareBgGroupBarNewView extends FrameLayout {

    private WBHorizontalListView horizontalListView;
    private LocalWBScrollBarArrayAdapter groupAdapter;
    private OnGroupClickedListener listener;
    /**
     * This one provider is both the source of the adapter's array and the lookup used on click, so
     * click positions map straight to the same resources.
     */
    private MosaicResList resAdapter;

    private Context context;

    public SquareBgGroupBarNewView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }


    public SquareBgGroupBarNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    public SquareBgGroupBarNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * The order matters: resAdapter and horizontalListView must both be set before setGroupAdapter
     * reads them.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_bg_new_bar, this, true);


        resAdapter = new MosaicResList(context);

        horizontalListView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        setGroupAdapter(resAdapter);

        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Exits before calling the listener, so a click never reports a resource from a
                // missing provider.
                if (resAdapter == null) {
                    return;
                }
                if (listener != null) {
                    listener.onGroupClicked(resAdapter.getRes(position), position);
                }
                // groupAdapter is null after release, which is why it is checked here.
                if (groupAdapter != null) {
                    groupAdapter.setSelectPosition(position);
                }
            }
        });


    }

    // 加载背景图的样式的源
    private void setGroupAdapter(CollageResProvider resProvider) {
        // The adapter is built only once. A second call with another provider is ignored while an
        // adapter exists.
        if (groupAdapter == null) {
            // The provider's entries are copied by index; for example, a count of 5 fills ress[0]
            // through ress[4].
            int size = resProvider.getCount();
            WBRes[] ress = new WBRes[size];
            for (int i = 0; i < ress.length; i++) {
                ress[i] = resProvider.getRes(i);
            }
            groupAdapter = new LocalWBScrollBarArrayAdapter(getContext(), ress);
            groupAdapter.setImageBorderViewLayout(85, 70, 70);
            groupAdapter.setImageViewScaleType(ImageView.ScaleType.CENTER_CROP);
            // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
            groupAdapter.setSelectBorderColor(-1);
            horizontalListView.setAdapter(groupAdapter);
        }
    }

    /**
     * Nulling the field after dispose keeps the click handler from touching a disposed adapter.
     */
    public void release() {
        if (groupAdapter != null) {
            groupAdapter.dispose();
        }


        groupAdapter = null;
    }


    /**
     * Replaces any earlier listener. Passing null stops click reports but keeps the selection
     * highlight working.
     */
    public void setOnBgGroupClickedListener(OnGroupClickedListener listener) {
        this.listener = listener;
    }

    public interface OnGroupClickedListener {
        void onGroupClicked(WBRes res, int position);
    }


}
