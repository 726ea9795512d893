/*
 * A two-tab bottom panel that hosts a filter page and an adjustment page, with Filter and Adjust
 * titles switching between them through pageIndex (0 or 1). Each page reports back through a
 * BottomViewListener. Choices are collected in filterType, gpuFilter and colorFilter, and on apply
 * all three are packed into one fresh EffectRes and passed to this view's own selectItem. close
 * and confirm first dismiss the adjust page's color panel, and on the Adjust tab that dismissal
 * uses up the action. Revert, commit and setCurrentItem are passed on to both pages.
 */
package lib.faceeditor.piceditor.editor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.EffectRes;

import com.miribex.piceditors.R;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

import util.DensityUtil;

public class LibFaceEditorFilterView extends LibFaceEditorBaseBottomView<EffectRes> {

    /**
     * Text color of the tab that is not selected.
     */
    private static final int grayColor = Color.parseColor("#888888");
    private TextView filterTitle, adjustTitle;

    /**
     * 0 means the Filter tab and 1 the Adjust tab; getTargetHeight uses it to pick which page
     * height to report.
     */
    private int pageIndex;
    private LibFaceEditorFilterPageView filterPage;
    private LibFaceEditorAdjustPageView adjustPage;

    /**
     * Pending selection: the filter page sets filterType and the adjust page sets gpuFilter and
     * colorFilter; buildFilterConfig combines them.
     */
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private GPUImageFilter gpuFilter;
    private ColorMatrixColorFilter colorFilter;

    public LibFaceEditorFilterView(Context context) {
        this(context,null);
    }

    private void onAdjustClick(View view) {
        showAdjustPage();
    }

    private void showAdjustPage(){
        pageIndex = 1;
        setFilterSelected(false);
    }

    private void showFilterPage(){
        pageIndex = 0;
        setFilterSelected(true);
    }

    /**
     * Only switches what is shown: the chosen tab text turns white and only its page stays
     * visible. Callers set pageIndex themselves.
     */
    private void setFilterSelected(boolean selected) {
        filterTitle.setTextColor(selected? Color.WHITE:grayColor);
        adjustTitle.setTextColor(selected? grayColor:Color.WHITE);
        filterPage.setVisibility(selected? View.VISIBLE:View.GONE);
        adjustPage.setVisibility(selected? View.GONE:View.VISIBLE);
    }

    /**
     * Builds a new object on each call, so earlier results are not changed by later selections.
     */
    private EffectRes buildFilterConfig(){
        EffectRes res = new EffectRes();
        res.setFilterType(filterType);
        res.setGpuFilter(gpuFilter);
        res.setColorFilter(colorFilter);
        return res;
    }

    private void onFilterClick(View view) {
        showFilterPage();
    }

    /**
     * While the color panel is open the first close only hides it. On the Adjust tab it stops
     * there; on the Filter tab the panel is hidden and the view closes in the same call.
     */
    @Override
    public void close() {
        boolean selectedColor = adjustPage.isColorShowing();
        if(selectedColor){
            adjustPage.hideColor();
            if(pageIndex == 1){
                return;
            }
        }
        super.close();
    }

    /**
     * The 54dp title row plus the taller of the two pages, so the panel can fit either tab; if the
     * adjust page reported 150dp the result is the px value of 204dp.
     */
    @Override
    public int getRootTargetHeight() {
        int filterHeight = filterPage.getTargetHeight();
        int adjustHeight = adjustPage.getTargetHeight();
        return DensityUtil.dp2px(getContext(), 54) + Math.max(filterHeight, adjustHeight);
    }

    /**
     * Height for the tab currently shown; any nonzero pageIndex counts as the Adjust tab.
     */
    @Override
    public int getTargetHeight() {
        if (pageIndex != 0) {
            return DensityUtil.dp2px(getContext(), 54) + adjustPage.getTargetHeight();
        } else {
            return DensityUtil.dp2px(getContext(), 54) + filterPage.getTargetHeight();
        }
    }

    /**
     * The base position and both pages are rolled back together, so the two tabs stay in step.
     */
    @Override
    public void revertPosition() {
        super.revertPosition();
        adjustPage.revertPosition();
        filterPage.revertPosition();
    }

    /**
     * Follows the same color-panel rule as close before confirming.
     */
    @Override
    public void confirm() {
        boolean selectedColor = adjustPage.isColorShowing();
        if(selectedColor){
            adjustPage.hideColor();
            if(pageIndex == 1){
                return;
            }
        }
        super.confirm();
    }

    /**
     * Commits the base selection and then each page's own selection.
     */
    @Override
    protected void commitSelection() {
        super.commitSelection();
        adjustPage.commitSelection();
        filterPage.commitSelection();
    }

    /**
     * This view has no list of its own to scroll; each page shows its own position.
     */
    @Override
    protected void showPosition(int position) {

    }

    @Override
    protected void initContent(Context context, FrameLayout topTitleLayout, FrameLayout contentLayout) {
        super.initContent(context, topTitleLayout, contentLayout);
        // Whether or not params existed, the title row is forced to 54dp, the same allowance the
        // height methods add.
        ViewGroup.LayoutParams param = topTitleLayout.getLayoutParams();
        if (param == null) {
            param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 54));
            topTitleLayout.setLayoutParams(param);
        }
        param.height = DensityUtil.dp2px(context, 54);
        LinearLayout titleLayout = new LinearLayout(context);
        FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The 80dp side margins keep the two tab titles near the center.
        frameParam.leftMargin = frameParam.rightMargin = DensityUtil.dp2px(context,80);
        titleLayout.setLayoutParams(frameParam);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER);
        topTitleLayout.addView(titleLayout);
        LayoutInflater inflater = LayoutInflater.from(context);
        filterTitle = (TextView) inflater.inflate(R.layout.face_piceditor_simple_bottom_view_title, titleLayout,false);
        // Zero width with weight 1 makes the two titles split the row equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  0,ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.leftMargin = DensityUtil.dp2px(context,20);
        filterTitle.setLayoutParams(params);
        filterTitle.setText("Filter");
        filterTitle.setOnClickListener(this::onFilterClick);
        titleLayout.addView(filterTitle);
        adjustTitle = (TextView) inflater.inflate(R.layout.face_piceditor_simple_bottom_view_title, titleLayout, false);
        params = new LinearLayout.LayoutParams(  0,ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.rightMargin = DensityUtil.dp2px(context,20);
        adjustTitle.setLayoutParams(params);
        adjustTitle.setText("Adjust");
        adjustTitle.setOnClickListener(this::onAdjustClick);
        titleLayout.addView(adjustTitle);

        // Starts hidden; the color listener below shows it in place of the two tabs while the
        // adjust page's color panel is open.
        TextView colorTitle = (TextView) inflater.inflate(R.layout.face_piceditor_simple_bottom_view_title, topTitleLayout, false);
        FrameLayout.LayoutParams colorParams = new FrameLayout.LayoutParams(  ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        colorParams.gravity = Gravity.CENTER;
        colorTitle.setVisibility(View.GONE);
        colorTitle.setLayoutParams(colorParams);
        colorTitle.setText("Color");
        titleLayout.addView(colorTitle);

        filterPage = new LibFaceEditorFilterPageView(context);
        // onSelected only records the filter type; onApply records it and then publishes the
        // combined config at position 0, keeping whatever adjustments are already stored.
        filterPage.setOnCloseListener( new LibFaceEditorBaseBottomView.BottomViewListener(){
            public void applyFilterType(GPUFilterType data) {
                filterType = data;
                LibFaceEditorFilterView.this.selectItem(buildFilterConfig(), 0);
            }

            public void selectFilterType(GPUFilterType data) {
                filterType = data;
            }

            @Override
            public void onCancel() {}

            @Override
            public void onApply(Object o) {
                // The page forwards a GPUFilterType, so this cast matches what
                // LibFaceEditorFilterPageView passes to selectItem.
                applyFilterType((GPUFilterType) o);
            }

            @Override
            public void onSelected(Object o) {
                selectFilterType((GPUFilterType) o);
            }

            @Override
            public void onClose() {}
        });
        contentLayout.addView(filterPage);
        adjustPage = new LibFaceEditorAdjustPageView(context);
        adjustPage.setColorShowListener(new LibFaceEditorAdjustPageView.ColorShowListener() {
            @Override
            public void onColorHidden() {
                colorTitle.setVisibility(View.GONE);
                filterTitle.setVisibility(View.VISIBLE);
                adjustTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onColorShown() {
                colorTitle.setVisibility(View.VISIBLE);
                filterTitle.setVisibility(View.GONE);
                adjustTitle.setVisibility(View.GONE);
            }
        });
        // A null effect clears both gpuFilter and colorFilter; filterType is left alone, so an
        // applied filter survives clearing the adjustments.
        adjustPage.setOnCloseListener(new LibFaceEditorBaseBottomView.BottomViewListener() {

            public void applyEffect(EffectRes data) {
                if(data != null){
                    gpuFilter = data.getGpuFilter();
                    colorFilter = data.getColorFilter();
                }else{
                    gpuFilter = null;
                    colorFilter = null;
                }
                LibFaceEditorFilterView.this.selectItem(buildFilterConfig(), 0);
            }

            public void selectEffect(EffectRes data) {
                if(data != null){
                    gpuFilter = data.getGpuFilter();
                    colorFilter = data.getColorFilter();
                }else{
                    gpuFilter = null;
                    colorFilter = null;
                }
            }

            @Override
            public void onCancel() {}

            @Override
            public void onApply(Object o) {
                applyEffect((EffectRes) o);
            }

            @Override
            public void onSelected(Object o) {
                selectEffect((EffectRes) o);
            }

            @Override
            public void onClose() {}
        });
        contentLayout.addView(adjustPage);

        // Opens on the Filter tab, which matches pageIndex's default of 0.
        setFilterSelected(true);
    }

    /**
     * 0 opens the Filter tab and any other value opens Adjust; showAdjustPage then sets pageIndex
     * to 1, so passing 2 ends with pageIndex 1.
     */
    public void setSelectedPosition(int position) {
        pageIndex = position;
        if(position == 0){
            showFilterPage();
        }else{
            showAdjustPage();
        }
    }

    public LibFaceEditorFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The filter page gets only the item's filter type (null when the item is null), while the
     * adjust page gets the whole item.
     */
    @Override
    public void setCurrentItem(EffectRes item) {
        super.setCurrentItem(item);
        filterPage.setCurrentItem(item != null ? item.getFilterType() : null);
        adjustPage.setCurrentItem(item);
    }

    public LibFaceEditorFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
