/*
 * Holds an image Uri and a FreePhotoEditorListener, each stored by its own setter. The listener
 * interface declares no callbacks.
 */
package com.miribex.libfacecollage.widget;

import android.net.Uri;
import android.widget.RelativeLayout;

/**
 * 拼图编辑底栏
 */
public class ViewTemplatePhotoEditorBar extends RelativeLayout {

    private FreePhotoEditorListener listener;
    Uri imageUri;


    protected ViewTemplatePhotoEditorBar() {
        super(null);
    }


    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }


    public void setOnViewFreePhotoEditorBarListener(FreePhotoEditorListener listener) {
        this.listener = listener;
    }

    public interface FreePhotoEditorListener {

    }
}
