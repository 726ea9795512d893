package com.miribex.libfacesnap.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.obvivex.instatextview.textview.ShowTextStickerView;

/**
 * The text and sticker layer of the square and snap editors (layout insta_text_view): the
 * editors hand it their sticker canvas and add text and picture stickers through it.
 */
public class ISShowTextStickerView extends ShowTextStickerView {

    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
