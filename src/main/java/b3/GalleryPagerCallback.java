package b3;

import android.database.Cursor;

import com.miribex.piceditor.gallery.view.GalleryActivity;

/**
 * What a folder page of the gallery offers its PagerPresenter.
 */
public interface GalleryPagerCallback {
    /** The folder path of the page, or null for all pictures. */
    String getSelectFolder();

    void updateCursor(Cursor cursor);

    void hideGrid();

    void showCursor(Cursor cursor);

    GalleryActivity getActivity();
}
