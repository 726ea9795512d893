/*
 * Builds StickerManager instances over the shared StickerResProvider sticker list, and gets the
 * page count from StickerGroupManager for the mode given at construction.
 */
package com.miribex.squarephoto.square.sticker;

import android.content.Context;

import resource.StickerResProvider;

public class StickerSelectOperation {

    private Context mContext = null;
    private int mMode;

    public StickerSelectOperation(Context context) {
        mMode = 0;
        mContext = context;
    }

    public StickerSelectOperation(Context context, int mode) {
        mContext = context;
        mMode = mode;
    }

    // 通过某一页
    public StickerManager getManagerByPage(int currentPageNum, int mode) {
        // A new manager is built on each call and the page number is not used, so every page
        // receives the same full list and callers slice it themselves.
        return new StickerManager(mContext, mode, StickerResProvider.getStickerRes());
    }

    public int getPageCount() {
        return StickerGroupManager.getPagerCount(mMode);
    }

    public String getPageTitleByIndex(int currentPageNum) {
        return "";
    }
}
