/*
 * Holds one sticker tab: its group icon resource, the list of item resources, the new and hot
 * flags, and a sort number. getCount and getRes treat a null list as empty, so callers can ask for
 * counts and items without checking the list first.
 */
package com.miribex.face.squarephoto.libcollage.view.sticker.res;

import com.miribex.face.squarephoto.libcollage.view.res.ImageRes;

import java.util.List;

public class StickerGroupBean {
    private ImageRes groupRes;
    private List<ImageRes> imageResList;
    private boolean isNew;
    private boolean isHot;
    private int sortNum;

    public void setGroupRes(ImageRes groupRes) {
        this.groupRes = groupRes;
    }

    public void setImageResList(List<ImageRes> imageResList) {
        this.imageResList = imageResList;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setSort(int sort) {
        this.sortNum = sort;
    }

    public int getCount() {
        return imageResList != null ? imageResList.size() :0;
    }

    /**
     * Returns null for a null list or for a position at or past the end, e.g. position 3 in a list
     * of 3. A negative position reaches List.get and throws.
     */
    public ImageRes getRes(int position) {

        if(imageResList != null && imageResList.size()>position){
            return imageResList.get(position);
        }
        return null;
    }

    public ImageRes getGroupRes() {
        return groupRes;
    }

    public List<ImageRes> getImageResList() {
        return imageResList;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isHot() {
        return isHot;
    }

    public int getSortNum() {
        return sortNum;
    }
}
