/*
 * Replacement of the maker's resource library: a resource that stands for one colour.
 */
package org.obvivex.sysresource.resource;

/**
 * A solid colour, given as a colour resource id and read through the resource's context.
 */
public class ColorRes extends WBRes {

    private int colorId;

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    /** The ARGB colour of the id set; the context must be set. */
    public int getColorValue() {
        return context.getResources().getColor(colorId, null);
    }
}
