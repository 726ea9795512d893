/*
 * Lists the borders of a BorderManager in a horizontal list, one WBRes per index, and handles taps
 * on them. A tapped border whose image is already local becomes the selected item. Otherwise the
 * item is marked as downloading, its image is fetched, and the item is then marked as ok or
 * failed. setupList builds the adapter from the manager's current count. setManager swaps in a new
 * manager, disposes the old adapter and builds the list again.
 */
package com.miribex.libfacesnap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.libfacesnap.R;

import org.obvivex.sysresource.border.res.WBBorderRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import com.miribex.face.squarephoto.libcollage.view.bg.LocalWBScrollBarArrayAdapter;

import adjust.OnMaskListener;

import border.BorderManager;

import resutil.BorderFileNames;

public class SquareBorderBarView extends FrameLayout implements
        AdapterView.OnItemClickListener {
    private WBHorizontalListView listView;
    private LocalWBScrollBarArrayAdapter adapter;
    BorderManager borderManager;
    String tag = "MirrorBorderBarView";
    Context context;

    public SquareBorderBarView(Context context) {
        super(context);
        initView(context);
    }

    public SquareBorderBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_mirror_template, this, true);
        borderManager = new BorderManager(context);
        listView = (WBHorizontalListView) findViewById(R.id.horizontalListView22);
        setupList();
        pagerLayout = findViewById(R.id.layout_pager);
    }

    private void setupList() {
        int len = borderManager.getCount();
        // The array length follows the manager's count; a count of 0 gives an empty list.
        WBRes[] resArr = new WBRes[len];
        for (int i = 0; i < len; i++) {
            resArr[i] = borderManager.getRes(i);
        }

        adapter = new LocalWBScrollBarArrayAdapter(getContext(), resArr);
        adapter.setImageBorderViewLayout(70, 50, 50);
        listView.setAdapter(adapter);
        // This view is the list's click handler, so taps arrive at onItemClick with the same index
        // that was used to build the array.
        listView.setOnItemClickListener(this);
    }

    public void clearAdapter() {
        if (adapter != null) {
            adapter.dispose();
        }
        // Once the adapter is null, a tap on a local border selects nothing, and a tap on a
        // non-local border starts no download, because both branches need an adapter.
        adapter = null;
    }

    View pagerLayout;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The position indexes both the manager and the adapter. This only holds while the adapter
        // was built from this same manager, which setManager keeps true by rebuilding the list.
        final WBBorderRes res = borderManager.getRes(position);
        if (res != null && res.isImageResInLocal(context.getApplicationContext())) {
            if (adapter != null) {
                adapter.setSelectPosition(position);
            }
        } else if (res != null && adapter != null) {
            // Image is not local yet: fetch it and update the item state when done
            final LocalWBScrollBarArrayAdapter current = adapter;
            // The item shows the downloading state before the request starts, so the user gets
            // feedback before either callback arrives.
            current.setViewDownloading(position);
            res.setImageFileName(BorderFileNames.getFileName(position - 20));
            // The callbacks can arrive after clearAdapter or setManager has run, which is why each
            // checks that adapter is still the one in use here before updating item state.
            res.downloadImageOnlineRes(context.getApplicationContext(), new WBImageRes.OnImageDownloadListener() {

                @Override
                public void onDownloadFailure() {
                    if (adapter == current) {
                        adapter.setViewDownloadFail(position);
                    }
                }

                @Override
                public void onDownloadSuccess(String savePath) {
                    if (adapter == current) {
                        adapter.setViewDownloadOk(position);
                    }
                }
            });
        }
    }

    public void setOnMask(OnMaskListener listener) {
    }

    public OnMaskListener getOnMask() {
        return null;
    }

    public void setOnMirrorBorderChangedListener(MirrorBorderListener listener) {
    }

    public void setManager(BorderManager manager) {
        this.borderManager = manager;
        // setupList assigns a new adapter without disposing the old one, so the old one has to be
        // cleared first.
        clearAdapter();
        setupList();
    }

    public interface MirrorBorderListener {
    }

}
