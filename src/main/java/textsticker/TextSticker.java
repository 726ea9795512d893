package textsticker;

import android.graphics.Bitmap;

import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instatextview.text.TextDrawer;

/**
 * A sticker that shows the text of its TextDrawer. The picture is drawn again when the text has
 * been edited since the last draw.
 */
public class TextSticker extends Sticker {

    private final TextDrawer textDrawer;
    private String drawnText;

    public TextSticker(TextDrawer textDrawer) {
        super(textDrawer.createBitmap());
        this.textDrawer = textDrawer;
        this.drawnText = textDrawer.getText();
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    @Override
    public Bitmap getBitmap() {
        if (!textDrawer.getText().equals(drawnText)) {
            bitmap = textDrawer.createBitmap();
            drawnText = textDrawer.getText();
        }
        return bitmap;
    }
}
