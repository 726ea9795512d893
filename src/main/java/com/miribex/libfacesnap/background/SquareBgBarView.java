/*
 * A horizontal strip of background choices inflated from a layout. setBgAdapter fills it with a
 * new BgAdapter, and any earlier adapter is disposed first. The list item click handler and the OK
 * button click handler are both empty.
 */
package com.miribex.libfacesnap.background;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.miribex.libfacesnap.R;

import bglist.BgAdapter;

import java.util.List;

import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import bgres.BackgroundItem;

public class SquareBgBarView extends android.widget.FrameLayout {

    /**
     * Replaced on each setBgAdapter call, and the previous one is disposed first.
     */
    private BgAdapter bgAdapter;
    private WBHorizontalListView bgListView;

    /**
     * The constructor's context, used to build each new BgAdapter.
     */
    private Context context;
    public SquareBgBarView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public SquareBgBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public SquareBgBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    /**
     * Inflating with this as root and attaching puts the layout inside this view, which is why
     * findViewById on this view finds the list and the OK container.
     */
    private void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_square_bg_view, this, true);
        bgListView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        bgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }

        });

        findViewById(R.id.square_bg_ok_container).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
			}
		});
    }

    /**
     * A null list is logged and ignored, so the current adapter stays in place. curpos is passed
     * straight to setData, and every item is given a width of 90.
     */
    public void setBgAdapter(int curpos, List<BackgroundItem> list){
        if(list == null) {
            Log.i("SquareMaker", "setBgAdapter list is null");
            return ;
        }
        if(bgAdapter!=null){
            // The old adapter is disposed before it is replaced, so it does not linger after being
            // dropped.
            bgAdapter.dispose();
        }

        bgAdapter = new BgAdapter(context);
        bgAdapter.setData(curpos, list);
        bgAdapter.setItemWidth(90);
        bgListView.setAdapter(bgAdapter);
    }

    public interface OnBgItemClickListener {
    }

    // The listener is not kept; clicks on the bar are not reported.
    public void setOnBgItemClickListener(OnBgItemClickListener onBgItemClickListener) {
    }
}
