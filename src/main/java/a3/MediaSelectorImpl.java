/*
 * Keeps the gallery's folder pages and an ordered list of picked uris, and reports each change to
 * the GalleryCallback given at construction. The constructor reads the folder list once from the
 * MediaStore. After that, the picked list is the only state that changes: selectMedia grows it,
 * toggle and removeLast shrink it, and each of these ends by asking the callback to refresh its
 * count. next hands a copy of the list on, and destroy empties it.
 */
package a3;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import b3.GalleryCallback;

/**
 * Selection of the gallery: up to getMaxCount() uris, the same picture possibly more than once.
 * The folders are those holding pictures in the MediaStore, the newest first, after "all".
 */
public class MediaSelectorImpl implements MediaSelector {
    private final GalleryCallback callback;
    private final List<String> folders = new ArrayList<>();
    private final List<Uri> selected = new ArrayList<>();

    public MediaSelectorImpl(GalleryCallback callback) {
        this.callback = callback;
        Set<String> found = new LinkedHashSet<>();
        found.add("all");
        // Runs on the calling thread. With the DATE_ADDED DESC order and the LinkedHashSet, each
        // folder keeps the place of its newest picture, later repeats are dropped, and "all" stays
        // at index 0.
        Cursor cursor = callback.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves only "all", so getPageCount returns 1.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).getParent() != null) {
                    found.add(new File(path).getParent());
                }
            }
            cursor.close();
        }
        folders.addAll(found);
    }

    @Override
    public int getPageCount() {
        return folders.size();
    }

    @Override
    public String getFolderAt(int position) {
        return folders.get(position);
    }

    @Override
    public List<Uri> getSelectedItems() {
        // Returns the live list, not a copy; next is the method that hands out a copy.
        return selected;
    }

    @Override
    public int getSelectedCount() {
        return selected.size();
    }

    @Override
    public boolean isSingleSelect() {
        return callback.getMaxCount() == 1;
    }

    @Override
    public void selectMedia(Uri uri) {
        // The limit is checked before adding, so with a maximum of 3 a fourth pick only shows the
        // toast. The count is refreshed in both branches.
        if (selected.size() >= callback.getMaxCount()) {
            callback.showLimitToast();
        } else {
            selected.add(uri);
            callback.onItemSelected(selected.size() - 1);
        }
        callback.updateSelectedCount();
    }

    @Override
    public void toggle(int position) {
        if (position < 0 || position >= selected.size()) {
            return;
        }
        selected.remove(position);
        afterRemove(position);
    }

    @Override
    public void removeLast() {
        if (!selected.isEmpty()) {
            selected.remove(selected.size() - 1);
            // After the removal, selected.size() is the old last index. From 3 items it passes 2,
            // and afterRemove clamps the scroll to 1.
            afterRemove(selected.size());
        }
    }

    private void afterRemove(int position) {
        if (selected.isEmpty()) {
            callback.onSelectionCleared();
        } else {
            // The scroll is clamped to the new last index. An emptied list gets onSelectionCleared
            // instead, since there is no position -1 to scroll to.
            callback.scrollToPosition(Math.min(position, selected.size() - 1));
        }
        callback.updateSelectedCount();
    }

    @Override
    public void next() {
        if (!selected.isEmpty()) {
            callback.onMediaSubmitted(new ArrayList<>(selected));
        }
    }

    @Override
    public void takePhoto() {
        // In single-select mode the camera starts even when one pick is already made.
        if (!isSingleSelect() && selected.size() >= callback.getMaxCount()) {
            callback.showLimitToast();
        } else {
            callback.startCamera();
        }
    }

    @Override
    public void openGallery() {
        callback.openSystemPicker();
    }

    /** The selection lives only in memory; nothing is held open between pause and resume. */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // Only the picks are dropped; the folder list stays.
        selected.clear();
    }
}
