package com.miribex.face.squarephoto.libcollage.interfaces;

import android.view.KeyEvent;

/**
 * A bar that handles a key itself before the screen does; true when it took the key.
 */
public interface OnKeyDownViewAction {
    boolean onMyKeyDown(int keyCode, KeyEvent event);
}
