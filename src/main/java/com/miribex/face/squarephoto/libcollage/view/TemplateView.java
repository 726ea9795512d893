package com.miribex.face.squarephoto.libcollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instasticker.util.StickerCallback;
import org.obvivex.sysresource.border.res.WBBorderRes;

/**
 * The collage view of the face collage screen: the library collage view under the member names
 * this screen calls. A tap on a photo opens its editor bar, a long press starts an exchange and
 * the tap that ends it is reported as an item click.
 */
public class TemplateView extends com.miribex.libcollage.view.TemplateView {

    public interface OnItemClickListener {
        void ItemClick(View v, String imagepath);
    }

    public interface OnItemLongClickListener {
        void ItemLongClick(View v, int position, String imagepath);
    }

    public interface onPhotoEditorClickListener {
        void removeEditorBar(RelativeLayout viewgroup);

        void addEditorBar(RelativeLayout viewgroup);
    }

    public interface onFilterClickListener {
        void removeFilterBar(RelativeLayout filterBar);

        void addFilterBar(RelativeLayout filterBar);
    }

    public interface GenerateImageCallback {
        void result(Bitmap bitmap);
    }

    public OnItemClickListener mItemlistener;
    public OnItemLongClickListener mItemLonglistener;
    public onPhotoEditorClickListener mPhotoEditorClickListener;
    public int imagecount;
    public List<Bitmap> bmps;
    private onFilterClickListener filterClickListener;
    /** Those that hear what happens to the stickers, text stickers among them. */
    private final List<StickerCallback> stickerCallbacks = new ArrayList<>();

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemSelectListener = (view, index, text) -> {
            if (mItemLonglistener != null) {
                mItemLonglistener.ItemLongClick(view, index, text);
            }
        };
        itemReleaseListener = (view, text) -> {
            if (mItemlistener != null) {
                mItemlistener.ItemClick(view, text);
            }
        };
        photoSelectListener = new OnPhotoSelectListener() {
            @Override
            public void onPhotoSelected(RelativeLayout layout) {
                if (mPhotoEditorClickListener != null) {
                    mPhotoEditorClickListener.addEditorBar(layout);
                }
            }

            @Override
            public void onPhotoUnselected(RelativeLayout layout) {
                if (mPhotoEditorClickListener != null) {
                    mPhotoEditorClickListener.removeEditorBar(layout);
                }
            }
        };
    }

    public void setFilterOnClickListener(onFilterClickListener listener) {
        filterClickListener = listener;
    }

    @Override
    public void setBitmapList(List<Bitmap> bitmaps) {
        bmps = bitmaps;
        super.setBitmapList(bitmaps);
    }

    /** Turns the selected photo by degree. */
    public void doRotation(int degree) {
        rotate(degree);
    }

    /** Mirrors the selected photo: 0 top to bottom, -180 left to right. */
    public void doReversal(int degree) {
        flip(degree);
    }

    /** Widths in pixels, -1 keeps one. */
    public void Changelayout(int value, int inner, int outer) {
        setBorderWidth(value, inner, outer);
    }

    public void changeCornerRadius(int radius) {
        setCornerRadius(radius);
    }

    public void getOutputImage(int outputWidth, GenerateImageCallback callback) {
        getOutputImage(outputWidth, (OnOutputImageListener) callback::result);
    }

    /** The photo editor here is a bar of the screen, not a popup of this view: nothing to close. */
    public void resetPopupWindow() {
    }

    /** The photo bar closed: no photo stays selected. */
    public void clearViewDrawRectangle() {
        endPhotoEdit();
    }

    /** A gradient drawable fills the background at any size, so a new size needs nothing done. */
    public void updateGradientBackground() {
    }

    public void addFrame(WBBorderRes res) {
        setBorderRes(res);
    }

    public void addFrame(WBBorderRes res, int width, int height) {
        setBorderRes(res);
    }

    /** The sticker layer tells each callback what happens to its stickers. */
    public void addStickerStateCallSpreader(StickerCallback callback) {
        if (stickerCallbacks.isEmpty()) {
            getSfcView_faces().setStickerCallBack(new StickerCallback() {
                @Override
                public void onStickerChanged() {
                    for (StickerCallback c : stickerCallbacks) c.onStickerChanged();
                }

                @Override
                public void onImageDown(Sticker sticker) {
                    for (StickerCallback c : stickerCallbacks) c.onImageDown(sticker);
                }

                @Override
                public void noStickerSelected() {
                    for (StickerCallback c : stickerCallbacks) c.noStickerSelected();
                }

                @Override
                public void stickerSelected(Sticker sticker) {
                    for (StickerCallback c : stickerCallbacks) c.stickerSelected(sticker);
                }

                @Override
                public void editButtonClicked() {
                    for (StickerCallback c : stickerCallbacks) c.editButtonClicked();
                }

                @Override
                public void onDoubleClicked() {
                    for (StickerCallback c : stickerCallbacks) c.onDoubleClicked();
                }
            });
        }
        stickerCallbacks.add(callback);
    }

    public void clearStickerStateCallSpreader() {
        stickerCallbacks.clear();
        getSfcView_faces().setStickerCallBack(null);
    }

    /** Lets go of the photos, stickers, background and frame; the caller recycles the photos. */
    public void restCollageViewAndClearBitmap() {
        release();
        destroy();
    }
}
