/*
 * Supplies sticker group icons as WBRes entries through CollageResProvider and keeps a static
 * table of per-position pager counts. Each constructor resets that shared table and clears this
 * instance's list; in mode 0 it then adds five built-in asset groups, and other modes start empty.
 * Entries are fetched by position or by exact name, and initAssetItem builds each StickerRes with
 * both its icon and image read from assets.
 */
package com.miribex.squarephoto.square.sticker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import provider.CollageResProvider;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import material.BackgroundItem;

public class StickerGroupManager implements CollageResProvider {
    /**
     * Static, so it is shared by all instances and read by getPagerCount without one; the most
     * recent constructor's values are the ones in use.
     */
    private static List<Integer> pagerCounts = new ArrayList<>();

    private List<WBRes> resList = new ArrayList<WBRes>();
    private int mMode;
    private Context mContext;

    public StickerGroupManager(Context context, int mode) {
        mContext = context;
        mMode = mode;
        resList.clear();
        // Clearing first keeps the table at nine entries instead of growing with each
        // construction.
        pagerCounts.clear();
        pagerCounts.add(4);
        pagerCounts.add(2);
        pagerCounts.add(5);
        pagerCounts.add(1);
        pagerCounts.add(1);
        pagerCounts.add(5);
        pagerCounts.add(3);
        pagerCounts.add(3);
        pagerCounts.add(3);

        if (mMode == 0) {
            // Each built-in group uses the same asset file for its icon and its image.
            resList.add(initAssetItem(mContext, "heart", "sticker/heart/1/icon.pdata", "sticker/heart/1/icon.pdata"));
            resList.add(initAssetItem(mContext, "bigbang", "sticker/bigbang/1/icon.png", "sticker/bigbang/1/icon.png"));
            resList.add(initAssetItem(mContext, "style", "sticker/style/1/icon.pdata", "sticker/style/1/icon.pdata"));
            resList.add(initAssetItem(mContext, "boy", "sticker/boy/1/icon.png", "sticker/boy/1/icon.png"));
            resList.add(initAssetItem(mContext, "dog", "sticker/dog/1/icon.png", "sticker/dog/1/icon.png"));
        }

    }

    /**
     * Positions past the table fall back to 2: position 0 gives 4 and position 9 gives 2; a
     * negative position throws from List.get.
     */
    public static int getPagerCount(int pos) {
        if (pos < pagerCounts.size()) {
            return pagerCounts.get(pos);
        }
        return 2;
    }

    private boolean isNumeric(String str) {
        int i = str.length();
        do {
            if (--i < 0)
                return true;
        } while (Character.isDigit(str.charAt(i)));
        return false;
    }

    // Adds the group icon of a downloaded item as a cached resource.
    private void stickerGroupResListAdapter(BackgroundItem backgroundItem) {

        if (backgroundItem.isContentExist()) {
            StickerRes res = initAssetItem(mContext, backgroundItem.getUniqueName() + "_group_icon",
                    backgroundItem.getContentFilePath() + "/group_icon.pdata", backgroundItem.getContentFilePath() + "/group_icon.pdata");
            res.setImageType(WBRes.LocationType.CACHE);
            res.setIconType(WBRes.LocationType.CACHE);
            this.resList.add(res);
        }
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public WBRes getRes(int position) {
        // Throws for positions outside 0 to getCount() - 1.
        return resList.get(position);
    }

    public boolean isRes(String resName) {
        return false;
    }


    /**
     * Case-sensitive exact match by linear scan; returns the first entry with that name, or null.
     */
    public WBRes getRes(String resName) {
        for (int n = 0; n < resList.size(); n++) {
            WBRes tempRes = resList.get(n);
            if (tempRes.getName().compareTo(resName) == 0) {
                return tempRes;
            }
        }
        return null;
    }

    public int getMode() {
        return mMode;

    }


    /**
     * The third argument becomes the icon file and the fourth the image file, both marked as asset
     * locations.
     */
    protected StickerRes initAssetItem(Context context, String name, String filterPath, String iconPath) {
        StickerRes tempRes = new StickerRes();
        tempRes.setContext(mContext);
        tempRes.setName(name);
        tempRes.setIconFileName(filterPath);
        tempRes.setIconType(WBRes.LocationType.ASSERT);
        tempRes.setImageFileName(iconPath);
        tempRes.setImageType(WBRes.LocationType.ASSERT);
        return tempRes;
    }

    /**
     * Same as the other overload, but it also sets how the image is fitted.
     */
    protected StickerRes initAssetItem(String name, WBImageRes.FitType fitType, String gridFilterPath, String filterPath) {
        StickerRes tempRes = new StickerRes();
        tempRes.setContext(mContext);
        tempRes.setName(name);
        tempRes.setIconFileName(gridFilterPath);
        tempRes.setIconType(WBRes.LocationType.ASSERT);
        tempRes.setImageFileName(filterPath);
        tempRes.setImageType(WBRes.LocationType.ASSERT);
        tempRes.setScaleType(fitType);
        return tempRes;
    }
}
