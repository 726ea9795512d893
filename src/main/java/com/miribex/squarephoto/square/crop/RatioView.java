package com.miribex.squarephoto.square.crop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miribex.squarephoto.R;

import java.util.Arrays;
import java.util.List;

/**
 * The ratio panel: a row of frame shapes. A tap selects one and applies its "w:h" label; the
 * first one, the photo's own shape, applies null. Subclasses give other shapes through getData
 * (icons) and getRatios (labels, parallel to the icons).
 */
public class RatioView extends SimpleBottomView<String> {

    private static final List<Integer> RATIO_ICONS =
            Arrays.asList(R.drawable.btn_ratio_ori, R.drawable.btn_ratio_1_1, R.drawable.btn_ratio_2_3,
                    R.drawable.btn_ratio_3_2, R.drawable.btn_ratio_3_4, R.drawable.btn_ratio_4_3,
                    R.drawable.btn_ratio_4_5, R.drawable.btn_ratio_5_4, R.drawable.btn_ratio_9_16,
                    R.drawable.btn_ratio_16_9);

    private static final List<String> RATIO_LABELS =
            Arrays.asList(null, "1:1", "2:3", "3:2", "3:4", "4:3", "4:5", "5:4", "9:16", "16:9");

    public RatioView(Context context) {
        super(context);
    }

    public RatioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<Integer> getData() {
        return RATIO_ICONS;
    }

    public List<String> getRatios() {
        return RATIO_LABELS;
    }

    /** Fills the row, which is only done once the subclass's lists exist. */
    @Override
    protected void refreshLayout() {
        final List<String> ratios = getRatios();
        recyclerView.setIcons(getData(), new SimpleRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setCurrentPosition(position);
                onPositionChanged(position);
                select(ratios.get(position), position);
            }
        });
        super.refreshLayout();
    }
}
