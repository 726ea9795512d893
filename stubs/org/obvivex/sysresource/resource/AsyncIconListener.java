/*
 * Replacement of the maker's resource library: hears an icon that WBRes loads.
 */
package org.obvivex.sysresource.resource;

import android.graphics.Bitmap;

/**
 * Receives the icon of WBRes.getAsyncIconBitmap.
 */
public interface AsyncIconListener {

    /** icon is null when it could not be loaded. */
    void postIcon(Bitmap icon);
}
