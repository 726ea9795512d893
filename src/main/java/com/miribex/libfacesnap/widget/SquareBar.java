/*
 * A horizontal bar of square-edit tools in which each button reports a SquareBarItem and an
 * integer level to one SquareBarListener. Blur and Mosaic share the blurLevel counter. It cycles
 * 1, 2, 3, 1 on repeated clicks and starts again at 1 when the clicked item differs from
 * selectedItem. Those two buttons also show a preview icon chosen by level, and resetPreviews puts
 * back the "none" icons. Dblur and Tblur report blurLevel as it stands, while Reset, Shadow,
 * Feather and Overlap report 0. While no listener is set, every handler does nothing, including
 * the state and icon updates.
 */
package com.miribex.libfacesnap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miribex.libfacesnap.R;

import bitmaputil.AssetBitmapLoader;

public class SquareBar extends LinearLayout {
    /**
     * Public and also set through setClickListener; every click handler checks it for null first.
     */
    public SquareBarListener listener;

    /**
     * Starts as null, so the first Blur or Mosaic click always counts as a change of item and
     * resets the level.
     */
    private SquareBarItem selectedItem;
    private ImageView blurImageView;
    private ImageView mosaicImageView;
    private ImageView dblurImageView;
    private ImageView tblurImageView;
    /**
     * Shared by Blur, Mosaic, Dblur and Tblur. Only Blur and Mosaic clicks change it; Reset, Dblur
     * and Tblur clicks leave it unchanged.
     */
    private int blurLevel = 0;

    private SquareBarItem clickedItem;

    public enum SquareBarItem {Reset, Blur, Mosaic, Shadow, Feather, Dblur, Tblur, Overlap}

    public SquareBar(Context context) {
        super(context);
        initView();
    }

    public SquareBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bar_square, this, true);

        findViewById(R.id.squaretool_bottom_reset).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    resetPreviews();
                    // Setting Reset here means the next Blur or Mosaic click sees a different item
                    // and starts again at level 1.
                    selectedItem = SquareBarItem.Reset;
                    listener.onItemSelected(selectedItem, 0);
                }
            }
        });
        blurImageView = (ImageView) findViewById(R.id.squaretool_bottom_blur_imageview);
        findViewById(R.id.squaretool_bottom_blur).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    clickedItem = SquareBarItem.Blur;
                    // Example: after Blur reaches level 2, a Mosaic click resets the level to 0
                    // and then increments it, so Mosaic reports 1. Shadow, Feather and Overlap do
                    // not set selectedItem, so clicking Blur, Shadow, Blur reports 1 and then 2.
                    if (clickedItem != selectedItem) {
                        blurLevel = 0;
                        selectedItem = clickedItem;
                        // Both preview icons go back to "none" before the clicked button's icon is
                        // set below, so only one of them shows a level.
                        resetPreviews();
                    }
                    // Repeated clicks cycle the level through 1..3
                    blurLevel++;
                    if (blurLevel > 3)
                        blurLevel = 1;
                    listener.onItemSelected(clickedItem, blurLevel);
                    // The asset name comes from the level, for example level 2 loads
                    // "common/blur2.png".
                    blurImageView.setImageBitmap(AssetBitmapLoader.load(getContext().getResources(), "common/blur" + String.valueOf(blurLevel) + ".png"));
                }
            }
        });
        mosaicImageView = (ImageView) findViewById(R.id.squaretool_bottom_mosaic_imageview);
        findViewById(R.id.squaretool_bottom_mosaic).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    clickedItem = SquareBarItem.Mosaic;
                    if (clickedItem != selectedItem) {
                        blurLevel = 0;
                        selectedItem = clickedItem;
                        resetPreviews();
                    }
                    // Repeated clicks cycle the level through 1..3
                    blurLevel++;
                    if (blurLevel > 3)
                        blurLevel = 1;
                    listener.onItemSelected(clickedItem, blurLevel);
                    // Same pattern as Blur, for example level 3 loads "common/mosaic3.png".
                    mosaicImageView.setImageBitmap(AssetBitmapLoader.load(getContext().getResources(), "common/mosaic" + String.valueOf(blurLevel) + ".png"));
                }
            }
        });
        findViewById(R.id.squaretool_bottom_shadow).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(SquareBarItem.Shadow, 0);
                }
            }
        });
        findViewById(R.id.squaretool_bottom_feather).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(SquareBarItem.Feather, 0);
                }
            }
        });
        dblurImageView = (ImageView) findViewById(R.id.squaretool_bottom_dblur_imageview);
        findViewById(R.id.squaretool_bottom_dblur).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    resetPreviews();
                    selectedItem = SquareBarItem.Dblur;
                    // Reports whatever blurLevel was left by the last Blur or Mosaic click. For
                    // example, after Mosaic at level 2 this reports 2, and before any such click
                    // it reports 0.
                    listener.onItemSelected(selectedItem, blurLevel);
                }
            }
        });
        tblurImageView = (ImageView) findViewById(R.id.squaretool_bottom_tblur_imageview);
        findViewById(R.id.squaretool_bottom_tblur).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    resetPreviews();
                    selectedItem = SquareBarItem.Tblur;
                    listener.onItemSelected(selectedItem, blurLevel);
                }
            }
        });
        findViewById(R.id.squaretool_bottom_overlap).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(SquareBarItem.Overlap, 0);
                }
            }
        });
        // Runs last, after both blurImageView and mosaicImageView have been found, because
        // resetPreviews uses both of them.
        resetPreviews();
    }

    private void resetPreviews() {
        blurImageView.setImageBitmap(AssetBitmapLoader.load(getContext().getResources(), "common/blur_none.png"));
        mosaicImageView.setImageBitmap(AssetBitmapLoader.load(getContext().getResources(), "common/mosaic_none.png"));
    }

    public void setClickListener(SquareBarListener listener) {
        this.listener = listener;
    }

    public interface SquareBarListener {
        void onItemSelected(SquareBarItem item, int level);
    }


}
