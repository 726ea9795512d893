package b3;

import android.content.Context;

import java.util.List;

/**
 * What the gallery's MediaSelector asks of its screen.
 */
public interface GalleryCallback {
    int getMaxCount();

    void startCamera();

    void openSystemPicker();

    /** A uri was added to the selection at this position. */
    void onItemSelected(int position);

    void onSelectionCleared();

    /** Shows the selected item at this position in the thumbnail strip. */
    void scrollToPosition(int position);

    /** The selection is done: a List of Uri. */
    void onMediaSubmitted(List list);

    void showLimitToast();

    Context getContext();

    void updateSelectedCount();
}
