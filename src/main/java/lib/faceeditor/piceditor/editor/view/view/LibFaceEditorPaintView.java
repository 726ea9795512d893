/*
 * Builds a bottom paint panel with a title, a brush-size seek bar, a list of paint resources and a
 * row of five tabs, and turns the current choice into a Brush handed to selectItem. initContent
 * creates the views, and refreshLater fills both recyclers and sends the first Brush, so
 * refreshLater needs initContent to have run first. The tab and item callbacks share selectedTab,
 * previousTab, selectedRes, currentRes, subItems and savedSubItems, which let the panel restore
 * the last pick when the user returns to the tab where it was made. Tab 3 also carries a sub-list
 * taken from the group at the clicked index.
 */
package lib.faceeditor.piceditor.editor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miribex.piceditors.R;

import java.util.List;

import app.core.Analytics;
import app.sticker.PaintResources;
import brush.Brush;
import lib.faceeditor.piceditor.editor.model.res.AssetImageRes2;
import lib.faceeditor.piceditor.editor.model.res.ColorImageRes;
import lib.faceeditor.piceditor.editor.model.res.ImageRes;
import util.DensityUtil;

public class LibFaceEditorPaintView extends LibFaceEditorBaseBottomView<Brush> {

    /**
     * Tab on which the last item click happened; it is set only in onItemClick and is compared
     * with selectedTab on a tab change to choose between restoring currentRes and falling back to
     * the first item.
     */
    private int previousTab;
    private int selectedTab;
    private LibFaceEditorSimpleRecyclerView tabRecycler;
    private LibFaceEditorSimpleRecyclerView itemRecycler;
    /**
     * Resource list of the current tab, kept as a raw List whose elements are cast to ImageRes
     * when read.
     */
    private List items;
    /**
     * Resource highlighted in the list and put into the Brush; unlike currentRes it is reset when
     * the tab changes.
     */
    private ImageRes selectedRes;
    /**
     * Sub-list from the last item click on tab 3, kept so it can be restored when tab 3 is shown
     * again.
     */
    private List savedSubItems;
    private List subItems;
    /**
     * The default of 35 maps to seek bar progress 30 with the default 5 to 105 range.
     */
    private int brushSize = 35;
    private SeekBar seekBar;
    /**
     * Ends of the stroke width range onto which the seek bar's 0 to 100 progress is mapped.
     */
    private int minStockWidth = 5;
    private int maxStockWidth = 105;
    private ImageRes currentRes;

    public LibFaceEditorPaintView(Context context) {
        super(context);
    }

    /**
     * Builds the event name suffix and a parameter from currentRes; exceptions are swallowed so
     * logging cannot interrupt a selection. For an asset path "logo/a.png" the event is
     * "Brush_clicklogo" with "/a.png"; a path with no keyword keeps an empty suffix and the full
     * path as parameter, since replacing "" with "" leaves the string unchanged.
     */
    private void logBrushEvent() {
        try {
            String s2 = "";
            String p1 = "";
            String p2 = "";
            if (currentRes != null) {
                if (currentRes instanceof AssetImageRes2) {
                    // Event suffix is the asset category, the parameter is the asset path without it
                    AssetImageRes2 res2 = (AssetImageRes2) currentRes;
                    s2 = res2.getAssetPath();
                    // The first keyword found wins, so a path containing both "newpick" and "logo"
                    // is logged as "newpick".
                    if (s2.contains("newpick")) {
                        p1 = "newpick";
                    } else if (s2.contains("backimg")) {
                        p1 = "backimg";
                    } else if (s2.contains("logo")) {
                        p1 = "logo";
                    }
                    p2 = s2.replace(p1, "");
                    s2 = p1;
                } else if (currentRes instanceof ColorImageRes) {
                    p1 = "color";
                    ColorImageRes res3 = (ColorImageRes) currentRes;
                    String colorString = res3.getColorString();
                    p2 = colorString;
                    s2 = p1;
                } else {
                    s2 = "";
                }
            }
            Analytics.logEventWithParam("Brush_click" + s2, "df", p2);
        } catch (Exception e) {
        }
    }

    /**
     * Packs the current size, tab, resource and sub-list into a new Brush; each selectItem call
     * below sends such a snapshot.
     */
    private  Brush buildParams() {
        return new Brush(brushSize, selectedTab, selectedRes,subItems);
    }
    public LibFaceEditorPaintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LibFaceEditorPaintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One icon per tab; the array length sets the tab count, and indices 0 to 4 match the cases of
     * the tab switch.
     */
    private static final int[] paintIcons = new int[]{
            R.drawable.face_piceditor_btn_paint1,
            R.drawable.face_piceditor_btn_paint2,
            R.drawable.face_piceditor_btn_paint3,
            R.drawable.face_piceditor_btn_paint4,
            R.drawable.face_piceditor_btn_paint5
    };

    /**
     * Resets the item list to the brush resources and selects their first entry; this assumes that
     * list is not empty.
     */
    @Override
    protected void refreshLater() {
        super.refreshLater();
        items = PaintResources.getInstance().getBrushRes();
        currentRes = selectedRes = (ImageRes) items.get(0);
        itemRecycler.setItemAdapter(new LibFaceEditorSimpleRecyclerView.ItemHolder.ItemAdapter() {
            @Override
            public int getCount() {
                return items != null?items.size() : 0;
            }

            @Override
            int getLayoutId() {
                return R.layout.face_piceditor_view_bottom_brush_item;
            }

            @Override
            public LibFaceEditorSimpleRecyclerView.ItemHolder createHolder(View view) {
                return new LibFaceEditorSimpleRecyclerView.ItemHolder(view) {
                    private ImageView imageView;
                    private ImageView selectedIcon;

                    @Override
                    protected void initData() {
                        imageView = (ImageView) itemView.findViewById(R.id.imageView);
                        selectedIcon = (ImageView) itemView.findViewById(R.id.selectedIcon);

                    }

                    @Override
                    public void onBindView(int position) {
                        // Positions are checked against the current list because a tab click can
                        // swap items for a shorter list.
                        if (null != items && items.size() > position && position != -1) {
                            ImageRes item = (ImageRes) items.get(position);
                            item.showIn(getContext(), imageView);
                        }
                    }

                    @Override
                    public void onItemClick(int position) {
                        if (null != items && items.size() > position && position != -1) {

                            currentRes = selectedRes = (ImageRes) items.get(position);
                            // Recording the tab here lets a later tab click back to it restore
                            // currentRes instead of item 0.
                            previousTab = selectedTab;
                            if (selectedTab == 3) {
                                // The group sub-list is looked up by the same index as the clicked
                                // group, and also saved for restoring.
                                subItems = savedSubItems = (List) (PaintResources.getInstance().getGroupSubRes().get(position));
                            } else {
                                subItems = null;
                            }
                            selectItem(buildParams(),0);
                            logBrushEvent();
                        }
                    }

                    @Override
                    void onSelected() {
                        selectedIcon.setVisibility(View.VISIBLE);
                    }

                    @Override
                    void onUnSelected() {
                        selectedIcon.setVisibility(View.GONE);
                    }
                };
            }
        });
        tabRecycler.setItemAdapter(new LibFaceEditorSimpleRecyclerView.ItemHolder.ItemAdapter() {

            @Override
            public int getCount() {
                return paintIcons.length;
            }

            @Override
            int getLayoutId() {
                return R.layout.face_piceditor_view_bottom_paint_item;
            }

            @Override
            public LibFaceEditorSimpleRecyclerView.ItemHolder createHolder(View view) {
                return new LibFaceEditorSimpleRecyclerView.ItemHolder(view) {
                    private ImageView imageView;

                    @Override
                    protected void initData() {
                        imageView = (ImageView) itemView.findViewById(R.id.imageView);
                    }

                    @Override
                    public void onBindView(int position) {
                        imageView.setImageResource(paintIcons[position]);
                    }

                    @Override
                    public void onItemClick(int position) {

                        // Tab 4 leaves items unchanged and only hides the list, so the code after
                        // the switch still reads the previous tab's list.
                        selectedTab = position;
                        // Each tab shows its own resource list; the last tab hides the list
                        switch (selectedTab) {
                            case 0:
                                items = PaintResources.getInstance().getBrushRes();
                                itemRecycler.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                            case 2:
                                items = PaintResources.getInstance().getStrokeRes();
                                itemRecycler.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                items = PaintResources.getInstance().getGroupRes();
                                itemRecycler.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                itemRecycler.setVisibility(View.GONE);
                                break;
                        }
                        // Example: after clicking group item 2 on tab 3, moving to tab 0 selects
                        // brush item 0 with no sub-list; returning to tab 3 finds previousTab
                        // still 3, so group item 2 and its saved sub-list come back.
                        if (previousTab == selectedTab) {
                            selectedRes = currentRes;
                            subItems = selectedTab == 3 ? savedSubItems : null;
                        } else {
                            // Assumes the new tab's list has at least one entry.
                            selectedRes = (ImageRes) items.get(0);
                            if (selectedTab == 3) {
                                subItems = (List) (PaintResources.getInstance().getGroupSubRes().get(0));

                            } else {
                                subItems = null;
                            }
                        }
                        selectItem(buildParams(), selectedTab);
                        // Redraws the list so the highlight follows selectedRes in the new list.
                        itemRecycler.notifyDataSetChanged();

                    }

                    @Override
                    void onSelected() {
                        imageView.setSelected(true);
                        // The selected tab icon is drawn at one and a half times its size.
                        imageView.setScaleX(1.5f);
                        imageView.setScaleY(1.5f);
                    }

                    @Override
                    void onUnSelected() {
                        imageView.setSelected(false);
                        imageView.setScaleX(1.0f);
                        imageView.setScaleY(1.0f);

                    }
                };
            }
        });
        // Inverse of the mapping in onProgressChanged: (35 - 5) * 100 / (105 - 5) gives progress
        // 30.
        seekBar.setProgress((int) ((brushSize - minStockWidth) * 100.0f / (maxStockWidth - minStockWidth)));
        selectItem(buildParams(),selectedTab);
    }

    @Override
    public int getTargetHeight() {
        // The extra 150dp matches the body height given to the column built in initContent.
        return super.getTargetHeight() + DensityUtil.dp2px(getContext(), 150f);
    }

    @Override
    protected void revertPosition() {
        super.commitSelection();
    }

    /**
     * Left empty because both recyclers derive their highlight from selectedTab and selectedRes
     * through isItemSelected.
     */
    @Override
    protected void showPosition(int position) {

    }

    @Override
    protected void initContent(Context context, FrameLayout titleLayout, FrameLayout bodyLayout) {
        super.initContent(context, titleLayout, bodyLayout);
        TextView titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.face_piceditor_simple_bottom_view_title, titleLayout, false);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        titleView.setLayoutParams(textParams);
        titleLayout.addView(titleView);
        titleView.setText("Paint");
        // Vertical column holding, top to bottom, the seek bar, the item list and the 50dp tab
        // row.
        LinearLayout bodyLayout2 = new LinearLayout(context);
        bodyLayout2.setOrientation(LinearLayout.VERTICAL);
        bodyLayout2.setLayoutParams(new FrameLayout.LayoutParams(-1, DensityUtil.dp2px(context, 150f)));
        bodyLayout2.setGravity(Gravity.CENTER);
        bodyLayout.addView(bodyLayout2);
        // Inflated against this view for its layout params but not attached; those params are
        // replaced just below.
        seekBar = (SeekBar) LayoutInflater.from(context).inflate(R.layout.face_piceditor_seekbar, this, false);

        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(-1, -2);
        seekBarParams.topMargin = DensityUtil.dp2px(context, 20f);
        seekBarParams.bottomMargin = DensityUtil.dp2px(context, 15f);

        seekBarParams.leftMargin = seekBarParams.rightMargin = DensityUtil.dp2px(context, 25f);
        seekBar.setLayoutParams(seekBarParams);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 30 gives 30 * 100 / 100 + 5 = 35, and progress 100 gives 105;
                // only the size field changes here.
                brushSize = (int) (progress * (maxStockWidth - minStockWidth) / 100.0f + minStockWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The Brush is sent once when a drag ends, not on every progress step.
                selectItem(buildParams(), 0);
            }
        });
        bodyLayout2.addView(seekBar);
        itemRecycler = new LibFaceEditorSimpleRecyclerView(context) {
            @Override
            protected boolean isItemSelected(int position) {
                // Selection is by reference to selectedRes, so an equal but distinct object in the
                // list is not highlighted.
                if (null != items && items.size() > position && position != -1) {
                    return selectedRes == items.get(position);
                }
                return super.isItemSelected(position);
            }
        };
        // Zero height with weight 1 lets the list take the space left by the seek bar and the tab
        // row.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, 0);
        itemParams.weight = 1.0f;
        itemParams.gravity = Gravity.CENTER_VERTICAL;
        itemRecycler.setLayoutParams(itemParams);
        itemRecycler.setOrientation(LinearLayout.HORIZONTAL);
        itemRecycler.setSpace(0, DensityUtil.dp2px(context, 10f), 0);
        bodyLayout2.addView(itemRecycler);
        tabRecycler = new LibFaceEditorSimpleRecyclerView(context) {
            @Override
            protected boolean isItemSelected(int position) {
                return selectedTab == position;
            }
        };
        tabRecycler.setSize(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 50f));
        tabRecycler.setOrientation(LinearLayout.HORIZONTAL);
        bodyLayout2.addView(tabRecycler);
    }
    /**
     * Affects later progress changes; the seek bar position is recomputed from brushSize only in
     * refreshLater.
     */
    public  void setMaxStockWidth(int w){
         maxStockWidth=w;
    }
    public  void setMinStockWidth(int w){
        minStockWidth=w;
    }
}
