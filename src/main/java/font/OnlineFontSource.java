package font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The fonts offered for text: the font families every Android system has. No font is fetched.
 */
public class OnlineFontSource {

    private static final String[] FAMILIES = {"sans-serif", "serif", "monospace", "sans-serif-condensed",
            "sans-serif-light", "casual", "cursive"};

    public OnlineFontSource(Context context) {
    }

    public int getCount() {
        return FAMILIES.length;
    }

    public FontRes getRes(int index) {
        return new FontRes(FAMILIES[index]);
    }

    /** One font family. */
    public static class FontRes {
        private final String family;

        FontRes(String family) {
            this.family = family;
        }

        public Typeface getTypeface(Context context) {
            return Typeface.create(family, Typeface.NORMAL);
        }
    }
}
