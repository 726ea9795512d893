package a3;

import android.net.Uri;

import java.util.List;

/**
 * The gallery's folders and the uris picked so far.
 */
public interface MediaSelector {
    int getPageCount();

    /** "all" for the first page, else the folder path. */
    String getFolderAt(int position);

    List<Uri> getSelectedItems();

    int getSelectedCount();

    boolean isSingleSelect();

    void selectMedia(Uri uri);

    /** Takes the item at this position of the strip out of the selection. */
    void toggle(int position);

    void removeLast();

    void next();

    void takePhoto();

    void openGallery();

    void pause();

    void resume();

    void destroy();
}
