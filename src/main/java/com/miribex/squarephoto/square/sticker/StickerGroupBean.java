/*
 * Holds one sticker group: its group icon, hot and new flags, a sort number and the list of image
 * resources. getCount and getRes guard against an unset list so adapters can query it directly.
 */
package com.miribex.squarephoto.square.sticker;

import com.miribex.squarephoto.square.sticker.res.ImageRes;

import java.util.List;

public class StickerGroupBean {

    private ImageRes groupRes;

    private boolean isHot;

    private boolean isNew;

    private List<ImageRes> imageResList;

    private int sortNum;


    public int getCount() {
        // Returns 0 while no list has been set.
        return imageResList != null ? imageResList.size() : 0;
    }

    public ImageRes getRes(int index) {
        // Returns null for an unset list or an index past the end; a negative index still throws
        // from List.get.
        if (imageResList != null && imageResList.size() > index) {
            return imageResList.get(index);
        }
        return null;
    }

    public ImageRes getGroupRes() {
        return groupRes;
    }

    public List<ImageRes> getImageResList() {
        return imageResList;
    }

    public int getSortNum() {
        return sortNum;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setGroupRes(ImageRes groupRes) {
        this.groupRes = groupRes;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setImageResList(List<ImageRes> imageResList) {
        this.imageResList = imageResList;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Written here and read back through getSortNum.
     */
    public void setSort(int sortNum) {
        this.sortNum = sortNum;
    }
}
