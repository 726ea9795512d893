/*
 * Replacement for the maker's sticker item, which can't be had: one picture that a sticker canvas
 * places, moves, scales and rotates.
 */
package org.obvivex.instasticker.core;

import android.graphics.Bitmap;

public class Sticker {

    protected Bitmap bitmap;

    public Sticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
