/*
 * Replacement for the maker's text drawer, which can't be had: holds one text with its typeface,
 * size, alignment and colour, and renders it into a bitmap for a text sticker.
 */
package org.obvivex.instatextview.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextDrawer {

    private static final int TEXT_COLOR = Color.WHITE;

    private final float density;
    private String text;
    private Typeface typeface = Typeface.DEFAULT;
    private int textSize = 33;
    private int textAlign;

    public TextDrawer(Context context, String text) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** Size in dp. */
    public void setTextSize(int size) {
        this.textSize = size;
    }

    /** 0 left, 1 centre, 2 right; each line is aligned within the widest one. */
    public void setTextAlign(int align) {
        this.textAlign = align;
    }

    /** Renders the text, one row per line, on a transparent bitmap just large enough for it. */
    public Bitmap createBitmap() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize * density);
        paint.setColor(TEXT_COLOR);
        // A dark shadow keeps the white text readable on light photos.
        paint.setShadowLayer(2 * density, density, density, Color.BLACK);
        String[] lines = text.split("\n", -1);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float pad = 4 * density;
        float maxWidth = 0;
        for (String line : lines) {
            maxWidth = Math.max(maxWidth, paint.measureText(line));
        }
        int width = (int) Math.ceil(maxWidth + 2 * pad);
        int height = (int) Math.ceil(lineHeight * lines.length + 2 * pad);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            float lineWidth = paint.measureText(lines[i]);
            float x = textAlign == 1 ? (width - lineWidth) / 2 : textAlign == 2 ? width - pad - lineWidth : pad;
            canvas.drawText(lines[i], x, pad + i * lineHeight - fm.ascent, paint);
        }
        return bitmap;
    }
}
