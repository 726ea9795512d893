/*
 * Queries the MediaStore for one page's pictures (id and path) and passes the cursor to the
 * GalleryPagerCallback. The last cursor shown stays open until a newer one replaces it or destroy
 * closes it. After destroy the callback is null, so loadMedia does nothing.
 */
package a3;

import android.database.Cursor;
import android.provider.MediaStore;

import b3.GalleryPagerCallback;

/**
 * Reads the pictures of one gallery page from the MediaStore, newest first: those of its folder
 * (not of the folders below it), or all of them.
 */
public class PagerPresenterImpl implements PagerPresenter {
    private static final String DATA = MediaStore.Images.Media.DATA;

    private GalleryPagerCallback callback;
    private Cursor cursor;

    public PagerPresenterImpl(GalleryPagerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadMedia(boolean reload) {
        if (callback == null || callback.getActivity() == null) {
            return;
        }
        String folder = callback.getSelectFolder();
        // The first pattern takes files under the folder and the second drops deeper ones. For
        // /sdcard/DCIM, /sdcard/DCIM/a.jpg is kept and /sdcard/DCIM/Camera/b.jpg is not. A null
        // folder queries every picture.
        String selection = folder == null ? null : DATA + " LIKE ? AND " + DATA + " NOT LIKE ?";
        String[] args = folder == null ? null : new String[]{folder + "/%", folder + "/%/%"};
        Cursor next = callback.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, DATA}, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (next == null || next.getCount() == 0) {
            if (next != null) {
                next.close();
            }
            callback.hideGrid();
            return;
        }
        // updateCursor is used only when a cursor was shown before. The old cursor is closed only
        // after the new one has been handed over.
        if (reload && cursor != null) {
            callback.updateCursor(next);
        } else {
            callback.showCursor(next);
        }
        if (cursor != null) {
            cursor.close();
        }
        cursor = next;
    }

    @Override
    public void destroy() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        callback = null;
    }
}
