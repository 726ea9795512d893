/*
 * Replacement for the maker's multi photo selector, which can't be had: the app's own
 * MultiPhotoSelectorActivityNew (album list, grid, choose bar) with the library's callbacks.
 */
package org.obvivex.photoselector;

import android.net.Uri;
import android.widget.TextView;

import com.miribex.libadphotoselect.R;
import com.miribex.libadphotoselect.photoselect.MultiPhotoSelectorActivityNew;
import com.miribex.libadphotoselect.photoselect.PhotoChooseBarView;

import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

public abstract class MultiPhotoSelectorActivity extends MultiPhotoSelectorActivityNew {
    private int maxCount = 9;

    public abstract void onSelectedItemsChanged(List<ImageMediaItem> items);

    /** The confirmed choice, in the order chosen. */
    public abstract void onPhotosSelected(List<Uri> uris, List<ImageMediaItem> items);

    @Override
    public void onChooseListChanged(List list) {
        onSelectedItemsChanged(list);
    }

    @Override
    public void onChooseSelectionChanged(List list, List chooseList) {
        onPhotosSelected(list, chooseList);
    }

    @Override
    public void setMaxSelectCount(int maxSelectCount) {
        super.setMaxSelectCount(maxSelectCount);
        maxCount = maxSelectCount;
    }

    /** Puts the items into the choose bar, as if they had been picked. */
    public void setSelectedItems(List<ImageMediaItem> items) {
        PhotoChooseBarView bar = findViewById(R.id.photoChooseBarView1);
        bar.setItems(items);
        String caption = String.format(getString(R.string.photo_selected), bar.getItemCount(), maxCount);
        ((TextView) findViewById(R.id.tx_middle)).setText(caption);
    }
}
