/*
 * Shows one media folder as a grid page inside GalleryActivity's pager. A PagerPresenter loads
 * media when the view is attached and returns cursors through showCursor, updateCursor and
 * hideGrid, which create or swap the MediaGridAdapter. The column count is computed once from the
 * grid width at the first layout that has an adapter. A tap turns the cursor row into a URI,
 * toggles it in the adapter, shows its selection number and passes it to
 * GalleryActivity.onImageChosen, while a long press shows the activity's preview until the finger
 * lifts. The context must be a GalleryActivity, since init and the handlers call into it.
 */
package com.miribex.piceditor.gallery.view;

import a3.PagerPresenter;
import a3.PagerPresenterImpl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b3.GalleryPagerCallback;
import b3.MediaGridAdapter;

import com.miribex.piceditor.gallery.model.MediaItem;
import com.miribex.piceditor.gallery.model.MediaOptions;
import com.miribex.squarephoto.R;

import util.DensityUtil;

import z2.CursorUriHelper;

/**
 * 图片选择器
 */
public class GalleryPager extends FrameLayout implements
        AdapterView.OnItemClickListener, GalleryPagerCallback  {

    private MediaGridAdapter gridAdapter;
    private GridView gridView;
    private MediaOptions options;
    private int itemSize;
    private int spacing;
    /**
     * 1 selects image URIs from cursor rows and any other value selects generic media URIs.
     */
    private int mediaType;
    private int maxSelect;
    /**
     * Lets onAttachedToWindow tell the first attach from a later re-attach.
     */
    private boolean firstAttach = true;
    private PagerPresenter presenter;
    /**
     * Stays null for the "all" folder.
     */
    private String selectFolder;

    public GalleryPager(@NonNull Context context) {
        super(context);
        init();
    }

    public GalleryPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GalleryPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public String getSelectFolder() {
        return selectFolder;
    }

    private void initGrid(View root) {
        gridView = root.findViewById(R.id.grid);
        gridView.setOnItemClickListener(this);

        gridView.setOnItemLongClickListener((adapterView, view, i, l) -> GalleryPager.this.onGridItemLongClick(adapterView, view, i, l));

        gridView.setOnTouchListener((view, motionEvent) -> GalleryPager.this.onGridTouch(view, motionEvent));

        // The listener fires on every layout, but updateColumns returns early once the column
        // count is set.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateColumns());
    }

    /**
     * Shows the activity's preview for the pressed item. Returning true consumes the long press,
     * so onItemClick does not also fire for it.
     */
    private boolean onGridItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object item = adapterView.getAdapter().getItem(i);
        if (item instanceof Cursor) {
            Uri imagePath = null;
            if (mediaType == 1)
                imagePath = CursorUriHelper.getImageUri(((Cursor) item));
            else
                imagePath = CursorUriHelper.getMediaUri((Cursor) item);
            if (getActivity() != null) {
                getActivity().showCover(true, imagePath);
            }
        }
        return true;
    }

    /**
     * Lifting the finger hides the preview; returning false leaves clicks and scrolling to the
     * grid.
     */
    private boolean onGridTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            getActivity().showCover(false, null);
        }
        return false;
    }

    /**
     * Runs only when an adapter exists and its column count is still 0. With a 1080 px grid, 100
     * dp at density 3 (300 px) and spacing 0: 1080/300 = 3.6 gives 3 columns of 1080/3 = 360 px
     * each.
     */
    private void updateColumns() {
        if (gridAdapter == null || gridAdapter.getColumnCount() != 0)
            return;
        float f = gridView.getWidth() * 1.0f / (itemSize + spacing);
        int column = (int) Math.floor(f);
        if (column > 0) {
            int itemSize = gridView.getWidth() / column - spacing;
            gridAdapter.setColumns(column);
            gridAdapter.setItemSize(itemSize);
        }
    }

    /**
     * Folder "all" leaves selectFolder null. The context passed in must be the activity, because
     * the constructor's init uses it to inflate the layout.
     */
    public static GalleryPager create(GalleryActivity fragment, MediaOptions options, String folder, int maxSelect) {
        GalleryPager view = new GalleryPager(fragment);
        view.maxSelect = maxSelect;
        view.options = options;
        if (!folder.equals("all")) {
            view.selectFolder = folder;
        }
        // 1 = image mode, 2 = video mode
        if (options.allowsAllMedia() || options.getShowImages()) {
            view.mediaType = 1;
        } else {
            view.mediaType = 2;
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void updateCursor(Cursor cursor) {
        if (gridAdapter != null) {
            gridAdapter.swapCursor(cursor);
        }
    }

    @Override
    public void hideGrid() {
        gridView.setVisibility(GONE);
    }

    /**
     * The first cursor creates the adapter with columns set to 0, so that updateColumns sizes the
     * grid on the next layout; later cursors are swapped into the existing adapter.
     */
    @Override
    public void showCursor(Cursor cursor) {
        gridView.setVisibility(VISIBLE);
        if (gridAdapter == null) {
            gridAdapter = new MediaGridAdapter(getActivity(), cursor, 0, mediaType, options);
            gridAdapter.setColumns(0);
        } else {
            gridAdapter.setMediaType(mediaType);
            gridAdapter.swapCursor(cursor);
        }
        if (gridView.getAdapter() == null) {
            gridView.setAdapter(gridAdapter);
        }
    }

    /**
     * The presenter is created before the layout is inflated. The 100 dp item size is the target
     * width used by updateColumns.
     */
    public void init() {
        presenter = new PagerPresenterImpl(this);
        itemSize = DensityUtil.dpToPx(getContext(), 100);
        spacing = 0;
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_gallery, this, true);
        initGrid(rootView);
    }

    public void refresh() {
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the pager adapter when the page is destroyed; it stops the presenter and clears
     * the grid adapter.
     */
    public void release() {
        presenter.destroy();
        if (gridAdapter != null) {
            gridAdapter.clear();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes false on the first attach and true on any re-attach to the presenter's load.
        presenter.loadMedia(!firstAttach);
        firstAttach = false;
    }

    /**
     * The badge number is computed before onImageChosen adds the URI, so count + 1 is the position
     * this selection will take. In single-select mode (limit 1) the badge is hidden again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        View selectView = view.findViewById(R.id.layout_selected);
        TextView select = view.findViewById(R.id.num_selected);
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof Cursor) {
            Uri imagePath = null;
            if (mediaType == 1)
                imagePath = CursorUriHelper.getImageUri(((Cursor) item));
            else
                imagePath = CursorUriHelper.getMediaUri((Cursor) item);
            MediaItem mediaItem = new MediaItem(mediaType, imagePath);
            gridAdapter.toggleSelection(mediaItem);
            if (getActivity().shouldShowSelectNumber()) {
                int count = getActivity().countSelected(imagePath);
                select.setText(String.valueOf(count + 1));
                selectView.setVisibility(VISIBLE);
            }
            if (maxSelect == 1) {
                selectView.setVisibility(GONE);
            }
            getActivity().onImageChosen(imagePath);
        }
    }

    @Override
    public GalleryActivity getActivity() {
        if (getContext() instanceof GalleryActivity)
            return (GalleryActivity) getContext();
        return null;
    }

}
