/*
 * Replacement for the maker's text library set-up, which can't be had: makes sure the text layer
 * has a font list, the system's font families when the Application has loaded none.
 */
package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Arrays;
import java.util.List;

public class InstaTextConfig {

    public static void init(Context context) {
        List<Typeface> list = InstaTextView.getTfList();
        if (list == null || list.isEmpty()) {
            InstaTextView.setTfList(Arrays.asList(Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE));
        }
    }
}
