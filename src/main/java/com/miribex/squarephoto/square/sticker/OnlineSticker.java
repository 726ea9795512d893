/*
 * Passes its int label straight to the a_2 constructor and adds nothing else.
 */
package com.miribex.squarephoto.square.sticker;

import org.obvivex.instasticker.core.a_2;

public class OnlineSticker extends a_2 {
    public OnlineSticker(int label) {
        super(label);
    }
}
