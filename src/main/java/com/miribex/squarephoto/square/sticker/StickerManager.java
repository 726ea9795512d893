package com.miribex.squarephoto.square.sticker;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import provider.CollageResProvider;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import material.BackgroundItem;

public class StickerManager implements CollageResProvider {

    private List<WBRes> resList = new ArrayList<>();
    private int mMode;
    private Context mContext;

    public StickerManager(Context context, int mode, List<BackgroundItem> datas) {
        mContext = context;
        resList.clear();
        mMode = mode;
        if (mode == 1) {
            for (int i = 1; i < 67; i++) {
                resList.add(initAssetItem(mContext, "emoji", null, "twemojiface/t" + i + ".png"));
            }
            for (int i = 1; i < 43; i++) {
                resList.add(initAssetItem(mContext, "emoji", null, "twemojiface/people/" + i + ".png"));
            }
            for (int i = 1; i < 43; i++) {
                resList.add(initAssetItem(mContext, "emoji", null, "twemojiface/animal/" + i + ".png"));
            }
            for (int i = 1; i < 43; i++) {
                resList.add(initAssetItem(mContext, "emoji", null, "twemojiface/food/" + i + ".png"));
            }
        } else if (mode == 5) {
            for (int i = 1; i < 67; i++) {
                resList.add(initAssetItem(mContext, "emoji", null, "twemojiface/t" + i + ".png"));
            }
        } else if (mode == 6) {
            for (int i = 1; i < 43; i++) {
                resList.add(initAssetItem(mContext, "emoji", null, "twemojiface/people/" + i + ".png"));
            }
        } else if (mode == 7) {
            for (int i = 1; i < 43; i++) {
                resList.add(initAssetItem(mContext, "emoji", null, "twemojiface/animal/" + i + ".png"));
            }
        } else if (mode == 8) {
            for (int i = 1; i < 43; i++) {
                resList.add(initAssetItem(mContext, "emoji", null, "twemojiface/food/" + i + ".png"));
            }
        } else if (datas != null && mode >= 3 && mode < datas.size() + 3) {
            stickerResListAdapter(datas.get(mMode - 3));
        }
    }

    private boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private void stickerResListAdapter(BackgroundItem data) {
        if (data.isContentExist()) {
            File resourceFiles = new File(data.getContentFilePath());
            String[] items = resourceFiles.list();
            List<Integer> resourceNumber = new ArrayList<>();
            if (items != null) {
                for (String item : items) {
                    if (isNumeric(item)) {
                        resourceNumber.add(Integer.valueOf(item));
                    }
                }
                Collections.sort(resourceNumber);
                for (int i : resourceNumber) {
                    StickerRes res = initAssetItem(mContext, data.getUniqueName() + "_name_" + i, data.getContentFilePath() + "/" + i + "/icon.pdata", data.getContentFilePath() + "/" + i + "/main.pdata");
                    res.setImageType(WBRes.LocationType.CACHE);
                    res.setIconType(WBRes.LocationType.CACHE);
                    resList.add(res);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public WBRes getRes(int position) {
        return resList.get(position);
    }

    protected StickerRes initAssetItem(Context context, String name, String icon, String image) {
        StickerRes res = new StickerRes();
        res.setContext(mContext);
        res.setName(name);
        res.setIconFileName(icon);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setImageFileName(image);
        res.setImageType(WBRes.LocationType.ASSERT);
        return res;
    }

    public WBRes getRes(String name) {
        WBRes res = null;
        for (int i = 0; i < resList.size(); i++) {
            res = resList.get(i);
            if (res.getName().compareTo(name) == 0) {
                return res;
            }
        }
        return null;
    }

    protected StickerRes initAssetItem(String name, org.obvivex.sysresource.resource.WBImageRes.FitType srcType, String icon, String image) {
        StickerRes res = new StickerRes();
        res.setContext(mContext);
        res.setName(name);
        res.setIconFileName(icon);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setImageFileName(image);
        res.setImageType(WBRes.LocationType.ASSERT);
        res.setScaleType(srcType);
        return res;
    }

    public boolean isRes(String folderPath) {
        return false;
    }

    public int getMode() {
        return mMode;
    }
}
