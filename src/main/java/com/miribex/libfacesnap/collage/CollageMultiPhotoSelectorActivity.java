/*
 * A multi-photo picker whose maximum selection comes from the launching intent. When photos are
 * chosen, it returns their URIs as strings under result code 514.
 */
package com.miribex.libfacesnap.collage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.photoselector.MultiPhotoSelectorActivity;

public class CollageMultiPhotoSelectorActivity extends MultiPhotoSelectorActivity {
    @Override
    public void onPhotosSelected(List selectedImages, List selectedBitmaps) {
        // 返回图片
        ArrayList<String> uris = new ArrayList<String>();

        Intent intent = new Intent();
        // Each selected entry is cast to Uri, so a non-Uri entry would throw ClassCastException.
        for (int i = 0; i < selectedImages.size(); i++) {
            Uri uri = (Uri) selectedImages.get(i);
            uris.add(uri.toString());
        }

        intent.putStringArrayListExtra("uris", uris);
        // The result carries code 514 with the "uris" list, so a caller has to check for that code
        // rather than RESULT_OK.
        setResult(514, intent);
        finish();
    }

    @Override
    public void onSelectedItemsChanged(List selectedImageItems) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int RequestAddPictureCount = intent.getIntExtra("RequestAddPictureCount", 0);
        // A count from 1 to 9 is accepted. A missing extra defaults to 0, which falls outside that
        // range.
        if (RequestAddPictureCount <= 0 || RequestAddPictureCount > 9) {
            finish();
        }
        setMaxSelectCount(RequestAddPictureCount);
        Uri sourceUri = (Uri)intent.getParcelableExtra("firstBitmapPath");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
