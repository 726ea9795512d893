/*
 * A GridLayoutManager for the sticker grids that catches any exception thrown while laying out
 * children and discards it, so a failed layout pass leaves the list as it was instead of crashing.
 */
package lib.faceeditor.piceditor.editor.view.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class StickerGridLayoutManager extends GridLayoutManager {

    final LibFaceEditorStickerView owner;

    StickerGridLayoutManager(LibFaceEditorStickerView owner, Context context, int spanCount) {
        super(context, spanCount);
        this.owner = owner;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception ex) {
            // layout errors are ignored
        }
    }

}
