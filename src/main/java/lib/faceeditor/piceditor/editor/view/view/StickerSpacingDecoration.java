/*
 * Spaces the cells of the four-column sticker grid by giving each cell sideSpacing on its left and
 * right and topSpacing below it. Only the first row also gets topSpacing above it, so the gap at
 * the top edge matches the gaps between rows.
 */
package lib.faceeditor.piceditor.editor.view.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class StickerSpacingDecoration extends RecyclerView.ItemDecoration {

    final LibFaceEditorStickerView owner;
    final int topSpacing;
    final int sideSpacing;

    StickerSpacingDecoration(LibFaceEditorStickerView owner, int topSpacing, int sideSpacing) {
        this.owner = owner;
        this.topSpacing = topSpacing;
        this.sideSpacing = sideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = topSpacing;
        outRect.left = outRect.right = sideSpacing;
        // Positions 0 to 3 form the first row of a four-column grid. getChildAdapterPosition
        // returns -1 for a view being removed, which also passes this test.
        if (position < 4) {
            outRect.top = topSpacing;
        }
    }

}
