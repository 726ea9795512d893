/*
 * A horizontal bar that shows background images, loaded from a resource id, together with an OK
 * control. The constructors inflate the layout and find the list. setBgAdapter then fills the list
 * with a new BackgroundAdapter, and it recycles the bitmaps of any adapter it replaces. release
 * disposes the loader, recycles the adapter's bitmaps and drops both references, so a later
 * setBgAdapter starts fresh.
 */
package com.miribex.squarephoto.square.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.squarephoto.R;

import com.miribex.face.squarephoto.libcollage.view.bg.LocalWBScrollBarArrayAdapter;

import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import app.background.BackgroundAdapter;

public class SquareBgBarNewView extends FrameLayout {

    private WBHorizontalListView horizontalListView;
    private LocalWBScrollBarArrayAdapter loader;
    private BackgroundAdapter bgAdapter;

    /**
     * Kept so that setBgAdapter can build each new BackgroundAdapter with the same context the
     * view was created with.
     */
    private Context context;

    public SquareBgBarNewView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }


    public SquareBgBarNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    public SquareBgBarNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Inflating with attachToRoot true places the layout inside this view, which is why
     * findViewById works right after. horizontalListView is only assigned here, so setBgAdapter
     * depends on this having run, and every constructor runs it.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_bg_view, this, true);

        horizontalListView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {


            }
        });
        findViewById(R.id.square_bg_ok_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }


    /**
     * Both references are set to null, so a later setBgAdapter does not recycle the same bitmaps a
     * second time. Calling release twice is harmless because of the null checks.
     */
    public void release() {
        if (loader != null) {
            loader.dispose();
        }


        loader = null;
        if (bgAdapter != null) {
            bgAdapter.recycleBitmaps();
            bgAdapter = null;
        }
    }

    /**
     * The old adapter's bitmaps are recycled before the new adapter is set on the list. The old
     * reference is then overwritten, so each call leaves exactly one live adapter.
     */
    public void setBgAdapter(int resId) {
        if (bgAdapter != null) {
            bgAdapter.recycleBitmaps();

        }
        bgAdapter = new BackgroundAdapter(context);
        bgAdapter.loadResources(resId);
        bgAdapter.setSizes(65, 48, 16);
        horizontalListView.setAdapter(bgAdapter);
    }

    public void setOnNewBgItemClickListener(NewBgItemClickListener newBgItemClickListener) {

    }

    public interface NewBgItemClickListener {

    }


}
