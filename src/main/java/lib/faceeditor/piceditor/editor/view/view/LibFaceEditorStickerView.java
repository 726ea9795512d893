/*
 * A bottom panel that shows sticker groups as pages of a ViewPager, one four-column RecyclerView
 * grid per group, with a TabLayout whose tabs carry each group's icon. setData posts populateTabs,
 * which clears and refills the grid list that the pager adapter already holds, notifies the
 * adapter and then sets each tab's icon. Choosing a sticker records that grid's adapter and
 * forwards the ImageRes to the listener, and notifyStickersChanged refreshes only that last-used
 * adapter. Both the close button and close() only notify the listener's onClose.
 */
package lib.faceeditor.piceditor.editor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import stickers.StickerGroup;

import com.miribex.piceditors.R;
import com.google.android.material.tabs.TabLayout;

import adapters.StickerAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.faceeditor.piceditor.editor.model.res.ImageRes;
import utils.DensityUtil;

public class LibFaceEditorStickerView extends LibFaceEditorCloseableFrameLayout {
    public interface StickerListener {
        void onClose();
        void onStickerChosen(ImageRes imageRes);
    }

    private StickerPagerAdapter adapter;
    public TabLayout tabLayout;
    private StickerListener closeListener;
    public ViewPager viewPager;
    /**
     * This same list instance is handed to StickerPagerAdapter in setupPager, so populateTabs
     * changes the pages by clearing and refilling it, without calling setData on the adapter
     * again.
     */
    private CopyOnWriteArrayList<RecyclerView> recyclerViews;

    /**
     * Adapter of the grid in which the most recent sticker was chosen; it stays null until the
     * first choice, and notifyStickersChanged does nothing before then.
     */
    private StickerAdapter stickerAdapter;

    private static void onRootClick(View view) {
    }

    public LibFaceEditorStickerView(Context context) {
        super(context);
        initViews(context);
    }

    public LibFaceEditorStickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LibFaceEditorStickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Setting a click listener makes the panel clickable, so taps on its empty areas are
        // consumed here and the handler ignores them.
        setOnClickListener(LibFaceEditorStickerView::onRootClick);
        inflate(context, R.layout.face_piceditor_view_bottom_sticker, this);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) this.findViewById(R.id.tabLayout);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LibFaceEditorStickerView.this.close();
            }
        });
        // setupPager uses viewPager and tabLayout, so it must run after both are looked up in the
        // inflated layout.
        setupPager();
    }

    private void onStickerChosen(StickerAdapter sa, ImageRes sr) {
        stickerAdapter = sa;
        if (closeListener != null) {
            closeListener.onStickerChosen(sr);
        }
    }

    private void populateTabs(List<StickerGroup> categories) {
        recyclerViews.clear();

        int horizontalPadding = DensityUtil.dp2px(getContext(), 10.0F);
        // Splits the width left after two paddings and four 71dp cells into eight equal gaps, a
        // left and a right one per column. Example at density 3 on a 1080px screen: padding 30px,
        // cells 213px, 1080 - 60 - 852 = 168, 168 / 8 = 21px per side.
        int spaceBetweenCols = (DensityUtil.getScreenWidth(getContext()) - 2 * horizontalPadding - 4 * DensityUtil.dp2px(getContext(), 71.0F)) / (4 * 2);
        for (final StickerGroup cat: categories) {
            final RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            recyclerView.setLayoutManager(new StickerGridLayoutManager(this, getContext(), 4));
            // horizontalPadding becomes the decoration's vertical spacing and spaceBetweenCols its
            // left and right offset.
            StickerSpacingDecoration itemDecorator = new StickerSpacingDecoration(this, horizontalPadding, spaceBetweenCols);
            recyclerView.addItemDecoration(itemDecorator);
            final StickerAdapter adapter = new StickerAdapter(getContext(), cat);
            // The lambda captures this grid's own adapter, so onStickerChosen can record which
            // grid the sticker came from.
            adapter.setOnStickerClickListener(sr -> onStickerChosen(adapter, sr));
            recyclerView.setAdapter(adapter);
            recyclerViews.add(recyclerView);
        }
        // The pager recounts its pages here; grids removed by the clear above get POSITION_NONE
        // from getItemPosition and are destroyed.
        adapter.notifyDataSetChanged();

        for (int i = 0; i < categories.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt returns null when no tab exists at that index, so a new tab is appended to
            // keep one tab per group.
            if (tab == null) {
                tab = tabLayout.newTab();
                tabLayout.addTab(tab);
            }
            tab.setCustomView(R.layout.face_piceditor_tab_imageview);
            tab.getCustomView().setPadding(0, 0, 0, 0);
            StickerGroup cat = categories.get(i);
            cat.getIcon().loadImage(getContext(), (ImageView) tab.getCustomView().findViewById(R.id.imageView));
        }
    }

    /**
     * The panel is not hidden here; with no listener set, closing does nothing.
     */
    @Override
    public void close() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    protected void setupPager() {
        adapter = new StickerPagerAdapter();

        recyclerViews = new CopyOnWriteArrayList<>();
        tabLayout.setupWithViewPager(viewPager);
        adapter.setData(recyclerViews);
        viewPager.setAdapter(adapter);
        viewPager.setPadding(DensityUtil.dp2px(getContext(), 10.0F), 0, DensityUtil.dp2px(getContext(), 10.0F), 0);
    }

    @Override
    public int getTargetHeight() {
        return DensityUtil.dp2px(getContext(), 250.0F);
    }

    public void notifyStickersChanged() {
        if (stickerAdapter != null) {
            stickerAdapter.notifyDataSetChanged();
        }
    }

    public void setData(List<StickerGroup> categories) {
        // Deferred with post, so the pages are rebuilt on the UI thread after the current message.
        // Until that runs, the pager still shows the previous groups.
        post(() -> populateTabs(categories));
    }

    public void setOnCloseListener(StickerListener callback) {
        closeListener = callback;
    }

    /**
     * Each page object is the RecyclerView itself, so isViewFromObject is a plain identity check.
     */
    static class StickerPagerAdapter extends PagerAdapter {
        private List views;

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Views no longer in the list report POSITION_NONE, which makes the pager remove them
            // after notifyDataSetChanged.
            int index = views.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The list's own view is attached directly, and a view can have only one parent, so
            // destroyItem must detach it before it is instantiated again.
            container.addView((View) views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        public void setData(List v) {
            this.views = v;
        }
    }

}
