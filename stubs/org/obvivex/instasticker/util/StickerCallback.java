/*
 * Replacement for the maker's sticker canvas callback, which can't be had: what a sticker canvas
 * reports while the user touches its stickers.
 */
package org.obvivex.instasticker.util;

import org.obvivex.instasticker.core.Sticker;

public interface StickerCallback {

    /** A sticker was moved, scaled or rotated. */
    void onStickerChanged();

    /** A finger went down on this sticker. */
    void onImageDown(Sticker sticker);

    /** A touch outside every sticker cleared the selection. */
    void noStickerSelected();

    void stickerSelected(Sticker sticker);

    /** The delete handle of the selected sticker was tapped. */
    void editButtonClicked();

    /** The selected sticker was tapped twice in quick succession. */
    void onDoubleClicked();
}
