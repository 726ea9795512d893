/*
 * Bottom panel that shows sticker groups as pages of a ViewPager, each page a four-column grid,
 * with one TabLayout tab per group. setData(List) builds one RecyclerView per group on the UI
 * thread and fills the shared data list that the pager adapter reads. It then refreshes the pager
 * and decorates each tab with the group icon and a new marker. Sticker taps reach the
 * OnStickerCloseListener through the private setData, which also records the tapped grid's adapter
 * so notifyDataSetChanged can refresh it. The close button forwards to onClose.
 */
package com.miribex.squarephoto.square.sticker;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miribex.face.squarephoto.libcollage.R;
import com.miribex.squarephoto.square.sticker.res.ImageRes;
import com.google.android.material.tabs.TabLayout;
import util.DensityUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerView extends FrameLayout {
    private ViewPager viewPager;
    private OnStickerCloseListener onCloseListener;
    public TabLayout tabLayout;
    /**
     * Shared by reference with the pager adapter. Pages change by mutating this list and then
     * notifying the pager.
     */
    private CopyOnWriteArrayList<View> data;
    private StickerPagerAdapter viewPagerAdapter;
    private StickerItemAdapter stickerItemAdapter;

    public StickerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public StickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // An empty click listener makes the panel clickable, so it consumes taps instead of
        // passing them to views beneath it.
        setOnClickListener(view -> {
        });
        inflate(context, R.layout.collagesp_view_bottom_sticker, this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        findViewById(R.id.btn_close).setOnClickListener(view -> onClose());
        initData();
    }


    /**
     * Debounce flag: after one forwarded sticker tap, further taps are dropped for 300 ms.
     */
    private boolean isClicking = false;

    private void setData(StickerItemAdapter adapter, ImageRes imageBean) {
        // Locks on the class object, so this section is serialized across all StickerView
        // instances. The adapter is recorded even when the tap itself is dropped.
        synchronized (StickerView.class) {
            stickerItemAdapter = adapter;
            if (onCloseListener != null && !isClicking) {
                isClicking = true;
                onCloseListener.onItemClick(imageBean);

                // Clears the flag on the UI thread 300 ms later; taps inside that window are
                // ignored.
                postDelayed(() -> isClicking = false, 300);
            }
        }
    }

    public int getTargetHeight() {
        return DensityUtil.dp2px(getContext(), 250);
    }


    protected void initData() {
        viewPagerAdapter = new StickerPagerAdapter();
        data = new CopyOnWriteArrayList<>();
        // Linking the tabs to the pager lets TabLayout rebuild its tabs from the adapter whenever
        // the pager data changes, and setData relies on this before it customizes each tab.
        tabLayout.setupWithViewPager(viewPager);
        viewPagerAdapter.setData(data);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setPadding(DensityUtil.dp2px(getContext(), 10), 0, DensityUtil.dp2px(getContext(), 10), 0);

    }

    public void notifyDataSetChanged() {
        if (stickerItemAdapter != null) stickerItemAdapter.notifyDataSetChanged();
    }

    public void onClose() {
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }


    public void setData(List<StickerGroupBean> list) {

        // Runs later on the UI thread, and the list is read inside the runnable, so its contents
        // at that time are what get shown.
        post(() -> {
            data.clear();
            int itemSpace = DensityUtil.dp2px(getContext(), 10);
            // Side margin per item: screen width minus two 10 dp spaces minus four 71 dp cells,
            // split 8 ways for the left and right of 4 columns. Example at density 3 on a 1080 px
            // screen: (1080 - 60 - 852) / 8 = 21 px.
            int itemTvWidth = (DensityUtil.getScreenWidth(getContext()) - (itemSpace * 2) - (DensityUtil.dp2px(getContext(), 71) * 4)) / 8;
            for (StickerGroupBean groupList : list) {
                RecyclerView recyclerView = new RecyclerView(getContext());
                recyclerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        // Exceptions thrown during layout are swallowed here instead of
                        // propagating.
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (Exception ignored) {
                        }
                    }
                });

                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);
                        outRect.bottom = itemSpace;
                        outRect.left = itemTvWidth;
                        outRect.right = itemTvWidth;
                        // Only the first row, positions 0 to 3 with four columns, gets a top gap;
                        // the rows below are separated by the bottom spacing alone.
                        if (position < 4) {
                            outRect.top = itemSpace;
                        }
                    }
                });

                StickerItemAdapter adapter = new StickerItemAdapter(getContext(), groupList);
                // Each grid's click handler carries its own adapter, which then becomes the one
                // that notifyDataSetChanged refreshes.
                adapter.setOnItemClickListener(imageBean -> setData(adapter, imageBean));
                recyclerView.setAdapter(adapter);
                data.add(recyclerView);
            }
            // The pager is refreshed before the tab loop so the tabs rebuilt from the adapter
            // already exist to be customized; any missing tab is created and added below.
            viewPagerAdapter.notifyDataSetChanged();
            int count = list.size();
            for (int i = 0; i < count; i++) {
                //创建一个标签
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab == null) {
                    tab = tabLayout.newTab();
                    tabLayout.addTab(tab);//将tab添加到TabLayout中
                }
                //设置标签视图
                tab.setCustomView(R.layout.collagesp_tab_imageview);
                tab.getCustomView().setPadding(0, 0, 0, 0);

                tab.getCustomView().findViewById(R.id.ic_new_item).setVisibility(list.get(i).isNew() ? VISIBLE : GONE);

                ImageRes imageRes = list.get(i).getGroupRes();
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.imageView);
                // The group's icon resource loads itself into the tab image, so every group needs
                // a non-null group resource.
                imageRes.loadIntoImageView(getContext(), imageView);
            }
        });


    }


    public void setOnCloseListener(OnStickerCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }


    static class StickerPagerAdapter extends PagerAdapter {
        private List<View> mData;

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Returning POSITION_NONE for views no longer in the list makes the pager destroy removed
         * pages on notifyDataSetChanged, while the remaining pages take their new index.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            int index = mData.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page object is the view itself, which matches the identity check in
            // isViewFromObject.
            container.addView(mData.get(position));
            return mData.get(position);
        }

        public void setData(List<View> mData) {
            this.mData = mData;
        }
    }

    /**
     * Carries both sticker selections and the close request to the host.
     */
    public interface OnStickerCloseListener {
        void onItemClick(ImageRes imageBean);

        void onClose();
    }
}
