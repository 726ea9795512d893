/*
 * Shows a horizontal strip of filter thumbnails. Each item renders one shared preview image
 * through its own filter and shows the result through a per-item callback. initContent builds the
 * list and the FilterListAdapter and starts loading the preview on a background thread.
 * refreshLater then installs the item adapter, so it relies on recyclerView and adapter already
 * being set. Clicking an item reports its filter type and position to the base view's selectItem,
 * and showPosition moves both the list highlight and the base selection to a given position.
 */
package lib.faceeditor.piceditor.editor.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miribex.piceditors.R;

import filter.FilterApplier;

import listener.FilterCallback;

import adapter.FilterListAdapter;

import image.AssetBitmapLoader;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;

import util.DensityUtil;

import resource.FilterResource;

public class LibFaceEditorFilterPageView extends LibFaceEditorBaseBottomView<GPUFilterType> {

    /**
     * Written by the loader thread started in initContent; it stays null until the asset has
     * loaded.
     */
    private Bitmap previewBitmap;
    private FilterListAdapter adapter;

    private LibFaceEditorSimpleRecyclerView recyclerView;

    public LibFaceEditorFilterPageView(Context context) {
        super(context);
    }

    private void loadPreviewBitmap() {
        previewBitmap = AssetBitmapLoader.loadBitmap(getResources(), "filter/filter.jpg");
    }

    @Override
    protected void refreshLater() {
        super.refreshLater();
        recyclerView.setItemAdapter(new LibFaceEditorSimpleRecyclerView.ItemHolder.ItemAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            int getLayoutId() {
                return R.layout.face_piceditor_view_bottom_filter_item;
            }

            @Override
            public LibFaceEditorSimpleRecyclerView.ItemHolder createHolder(View view) {
                return new LibFaceEditorSimpleRecyclerView.ItemHolder(view) {

                    private ImageView selectedIcon;
                    private ImageView imageView;
                    private TextView titleView;

                    // Each holder has its own callback, so a filtered bitmap lands in that
                    // holder's own thumbnail.
                    private final FilterCallback filterCallback = new FilterCallback() {
                        @Override
                        public void postFiltered(Bitmap bitmap) {
                            imageView.setImageBitmap(bitmap);
                        }
                    };

                    @Override
                    protected void initData() {
                        selectedIcon = itemView.findViewById(R.id.selected);
                        imageView = itemView.findViewById(R.id.imageView);
                        titleView = itemView.findViewById(R.id.title);
                    }

                    @Override
                    public void onBindView(int position) {
                        FilterResource res = (FilterResource) adapter.getRes(position);
                        titleView.setText(res.getShowText());
                        // Any exception while building or applying the filter leaves the thumbnail
                        // blank instead of failing the bind.
                        try {
                            FilterApplier.applyFilter(previewBitmap, FilterApplier.createFilter(itemView.getContext(), res.getFilterType()), filterCallback);
                        } catch (Exception ex) {
                            imageView.setImageBitmap(null);
                        }
                    }

                    @Override
                    public void onItemClick(int position) {
                        // Forwards the item's filter type, not the resource, so listeners of this
                        // page receive a GPUFilterType.
                        LibFaceEditorFilterPageView.this.selectItem(((FilterResource) adapter.getRes(position)).getFilterType(), position);
                    }

                    @Override
                    void onSelected() {
                        selectedIcon.setVisibility(View.VISIBLE);
                        imageView.setSelected(true);
                        titleView.setSelected(true);
                    }

                    @Override
                    void onUnSelected() {
                        selectedIcon.setVisibility(View.GONE);
                        imageView.setSelected(false);
                        titleView.setSelected(false);
                    }
                };
            }
        });
    }

    @Override
    public int getTargetHeight() {
        // Matches the 100dp list height set in initContent; LibFaceEditorFilterView adds this
        // value to its title row height.
        return DensityUtil.dp2px(getContext(), 100);
    }

    @Override
    protected void showPosition(int position) {
        if(recyclerView != null){
            recyclerView.selectedPosition(position);
        }
        // The list highlight changes only when the list exists, but the base selection is updated
        // in either case.
        setSelection(((FilterResource) adapter.getRes(position)).getFilterType(),position,false);
    }

    @Override
    protected void initContent(Context context, FrameLayout topTitleLayout, FrameLayout contentLayout) {
        super.initContent(context, topTitleLayout, contentLayout);
        // The page shows no title row of its own; LibFaceEditorFilterView supplies the
        // Filter/Adjust tabs above it.
        topTitleLayout.setVisibility(View.GONE);
        // The preview is loaded off the UI thread, so items bound before it finishes filter a null
        // bitmap.
        new Thread(this::loadPreviewBitmap).start();
        recyclerView = new LibFaceEditorSimpleRecyclerView(context);
        adapter = new FilterListAdapter(context);
        contentLayout.addView(recyclerView);
        // Adds 10dp between items along the horizontal list.
        recyclerView.setSpace(0, DensityUtil.dp2px(context, 10));
        recyclerView.setOrientation(LinearLayout.HORIZONTAL);
        recyclerView.setSize(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 100));
    }

    public LibFaceEditorFilterPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LibFaceEditorFilterPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
