/*
 * Hosts one page of the sticker grid. The owner calls initData to store the page number and mode,
 * and onCreateView then builds a StickerSelectGridAdapter that loads that page. A tap looks up the
 * resource at the tapped position and passes it, with the stored page number, to the registered
 * listener. onDestroy frees the adapter's icon bitmaps.
 */
package com.miribex.squarephoto.square.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.miribex.squarephoto.R;

import org.obvivex.sysresource.resource.WBRes;

public class StickerSelectGridFragment extends Fragment {

    private GridView mGridView = null;
    private StickerSelectGridAdapter mAdapter = null;
    /**
     * Zero-based page number, set through initData before onCreateView runs.
     */
    private int mCurrPage;
    private int mMode;
    private StickerSelectGridFragment.OnStickerIconItemClickListener listener;

    public void clearBitmapMemory() {
        if (mAdapter != null) {
            mAdapter.clearAll();
        }
    }

    public interface OnStickerIconItemClickListener {
        /**
         * @param wbRes       选中的资源
         * @param currentPage 当前页面 从0开始
         */
        public void onTemplateIconItemClick(WBRes wbRes, int currentPage);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.square_sticker_grid_fragment,
                container, false);

        mGridView = (GridView) view.findViewById(R.id.gridView);
        mAdapter = new StickerSelectGridAdapter();
        mAdapter.setContext(getActivity());
        // Uses the values stored by initData; if initData was never called, both page and mode
        // stay at 0.
        mAdapter.initData(mCurrPage, mMode);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                WBRes wbRes = (WBRes) mAdapter.getItem(position);
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onTemplateIconItemClick(wbRes, mCurrPage);
                }

            }

        });
        mGridView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        // Bitmaps are released before the base class tears the fragment down.
        clearBitmapMemory();
        super.onDestroy();
    }

    /**
     * Only stores the values, because loading happens in onCreateView; call this before the
     * fragment's view is created or the page will not match.
     */
    public void initData(int currentPageNum, int mode) {
        mCurrPage = currentPageNum;
        mMode = mode;
    }

    public void setOnTemplateIconItemClickListener(StickerSelectGridFragment.OnStickerIconItemClickListener listener) {
        this.listener = listener;
    }
}
