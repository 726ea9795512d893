/*
 * Background strip whose items come from a BackgroundAdapter created on demand. Each of the three
 * constructors stores the context and inflates the layout, but no list adapter is installed until
 * setBgAdapter runs. setBgAdapter recycles the previous adapter's bitmaps before building and
 * installing a new one. release disposes resAdapter, recycles bgAdapter's bitmaps, and leaves both
 * fields null.
 */
package com.miribex.libfacesnap.square.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.libfacesnap.R;

import app.background.BackgroundAdapter;

import com.miribex.face.squarephoto.libcollage.view.bg.LocalWBScrollBarArrayAdapter;

import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

/**
 * 正方形背景条
 *
 */
public class SquareBgBarNewView extends FrameLayout {
    /**
     * Kept so setBgAdapter can build each new BackgroundAdapter from it.
     */
    private Context context;
    private WBHorizontalListView listView;

    private BackgroundAdapter bgAdapter;
    private LocalWBScrollBarArrayAdapter resAdapter;

    public SquareBgBarNewView(Context context) {
        super(context);
        this.context = context;
        setupView(context);
    }

    public SquareBgBarNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupView(context);
    }

    public SquareBgBarNewView(Context context,
                              AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupView(context);
    }

    public interface OnNewBgItemClickListener {
    }

    private void setupView(Context context) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view is what lets findViewById below find horizontalListView1.
        inflater.inflate(R.layout.view_square_bg_view, this, true);

        listView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        findViewById(R.id.square_bg_ok_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Both steps null-check, so a second call is harmless, and setBgAdapter still works
     * afterwards.
     */
    public void release() {
        if (resAdapter != null) {
            resAdapter.dispose();
        }
        resAdapter = null;
        if (bgAdapter != null) {
            bgAdapter.recycleBitmaps();
        }
        bgAdapter = null;
    }

    /**
     * Each call replaces the adapter; position is handed to loadResources as the item to
     * preselect.
     */
    public void setBgAdapter(int position) {
        // Frees the old adapter's bitmaps before its reference is dropped.
        if (bgAdapter != null) {
            bgAdapter.recycleBitmaps();
        }
        bgAdapter = new BackgroundAdapter(context);
        bgAdapter.loadResources(position);//设置默认项
        int MaxResSize = 65;
        int defaultResSize = 48;
        int iconSize = 16;
        // Passed in the order max, default, icon: 65, 48 and 16.
        bgAdapter.setSizes(MaxResSize, defaultResSize, iconSize); //设置图标大小
        listView.setAdapter(bgAdapter);
    }

    public void setOnNewBgItemClickListener(OnNewBgItemClickListener onNewBgItemClickListener) {
        // The listener is not kept; clicks are not reported.
    }
}
