/*
 * A bottom panel whose content is a horizontal SimpleRecyclerView, 90 dp tall, added to the base
 * content frame. The base's posted position pass selects the stored position in that list. The
 * reported target height is the base height plus the same 90 dp.
 */
package com.miribex.squarephoto.square.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.DensityUtil;

class SimpleBottomView<T> extends BaseBottomView<T> {

    protected SimpleRecyclerView recyclerView;

    public void setTitle(String title) {

    }

    public SimpleBottomView(Context context) {
        super(context);
    }

    public SimpleBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getTargetHeight() {
        // The base returns 0, so the result here is just the list's 90 dp, as converted by
        // DensityUtil.dip2px.
        return super.getTargetHeight() + DensityUtil.dip2px(getContext(), 90.0F);
    }

    @Override
    protected void onPositionChanged(int position) {
        // Guards the posted call in case onCreateContent was overridden without creating the list.
        if (recyclerView != null) {
            recyclerView.selectedPosition(position);
        }
    }

    @Override
    protected void onCreateContent(Context context, FrameLayout root, FrameLayout content) {
        super.onCreateContent(context, root, content);
        // This runs inside the BaseBottomView constructor. recyclerView has no field initializer,
        // so this assignment is not reset afterwards.
        recyclerView = new SimpleRecyclerView(context);
        recyclerView.setSize(-1, DensityUtil.dip2px(context, 90.0F));
        // 0: horizontal orientation
        recyclerView.setOrientation(0);
        content.addView(recyclerView);
    }

}
