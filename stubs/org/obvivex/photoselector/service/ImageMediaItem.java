/*
 * Replacement for the maker's photo-selector library, which can't be had: one picture of the
 * MediaStore (row id, folder, file path, date, orientation).
 */
package org.obvivex.photoselector.service;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.Serializable;

public class ImageMediaItem implements Serializable {
    private String id;
    private String bucketId;
    private String bucketName;
    private String path;
    private long dateAdded;
    private int orientation;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * The MediaStore uri of the row when its id is known, else the file's uri; null for an item
     * with neither (such as the camera cell of the single picker).
     */
    public Uri getUri() {
        if (id != null) {
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
        }
        return path == null ? null : Uri.fromFile(new File(path));
    }
}
