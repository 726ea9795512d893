/*
 * Replacement of the maker's resource library: a border that frames a picture.
 */
package org.obvivex.sysresource.border.res;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A border whose picture (an overlay with a clear middle) is stretched over the photo.
 */
public class WBBorderRes extends WBImageRes {

    /** IMAGE: the border is its picture. */
    public enum BorderType {
        IMAGE
    }

    private BorderType borderType;

    public BorderType getBorderType() {
        return borderType;
    }

    public void setBorderType(BorderType borderType) {
        this.borderType = borderType;
    }
}
