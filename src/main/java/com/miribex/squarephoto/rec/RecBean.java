package com.miribex.squarephoto.rec;

import java.io.Serializable;

/**
 * A promoted app shown by RecDetailActivity: the link its download button opens and the type that
 * picks its picture.
 */
public class RecBean implements Serializable {
    private String link;
    private int type;

    public RecBean(String link, int type) {
        this.link = link;
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }
}
