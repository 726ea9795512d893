/*
 * A crop panel built on RatioView. It supplies ten ratio icons and ten labels at matching indices,
 * with the free ratio at index 0. The panel title is set to "Crop" each time the layout refreshes.
 */
package com.miribex.squarephoto.square.crop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miribex.squarephoto.R;

import java.util.Arrays;
import java.util.List;

public class CropView extends RatioView {

    public CropView(Context context) {
        super(context);


    }


    public CropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Field initializers run after the superclass constructors finish. Any getData call made from
     * those constructors, such as from onCreateContent, sees null.
     */
    private final List<Integer> ratioIcons =
            Arrays.asList(R.drawable.btn_ratio_free, R.drawable.btn_ratio_1_1, R.drawable.btn_ratio_2_3,
                    R.drawable.btn_ratio_3_2, R.drawable.btn_ratio_3_4, R.drawable.btn_ratio_4_3,
                    R.drawable.btn_ratio_4_5, R.drawable.btn_ratio_5_4, R.drawable.btn_ratio_9_16,
                    R.drawable.btn_ratio_16_9);


    /**
     * Matches ratioIcons index by index. Index 0 is the free ratio, which has no fixed ratio and
     * so a null label; for example, index 3 pairs btn_ratio_3_2 with "3:2".
     */
    private final List<String> ratioLabels =
            Arrays.asList(null, "1:1", "2:3",
                    "3:2", "3:4", "4:3",
                    "4:5", "5:4", "9:16",
                    "16:9");
    @Override
    protected void refreshLayout() {
        // super runs first, so the position pass is posted before the title is set.
        super.refreshLayout();

        setTitle("Crop");
    }

    @Override
    public List<Integer> getData() {
        return ratioIcons;
    }

    @Override
    public List<String> getRatios() {
        return ratioLabels;
    }

}
