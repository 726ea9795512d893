/*
 * Reads the long "saveBtnStyle" from Firebase Remote Config, inflates the matching save-button
 * layout and replaces the container's children with it. Unrecognized styles leave the container as
 * it is.
 */
package com.miribex.face.squarephoto.libcollage.widget.savebtn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miribex.face.squarephoto.libcollage.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class SaveBtnTest {
    public static void testSaveBtn(ViewGroup container) {
        long type = FirebaseRemoteConfig
                .getInstance()
                .getLong("saveBtnStyle");

        // The long is cast to int, which keeps only its low 32 bits. For example, 4294967296
        // becomes 0 and selects the first layout.
        View saveBtn = SaveBtnFactory.createSaveBtn(container, (int) type);

        // A null result means no layout matches the style, so the existing children are kept.
        if (saveBtn != null) {
            container.removeAllViews();
            container.addView(saveBtn);
        }
    }

    private static class SaveBtnFactory {
        static View createSaveBtn(ViewGroup container, int type) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View saveBtn;
            switch (type) {
                case 0:
                    // Inflated with attachToRoot false, so the container's layout params are used
                    // but the view is not added here. testSaveBtn adds it after clearing the
                    // container.
                    saveBtn = inflater.inflate(R.layout.collagesp_savebtn1, container, false);
                    break;
                case 1:
                    saveBtn = inflater.inflate(R.layout.collagesp_savebtn2, container, false);
                    break;
                default:
                    saveBtn = null;
                    break;
            }
            return saveBtn;
        }
    }
}
