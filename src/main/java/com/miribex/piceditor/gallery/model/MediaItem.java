/*
 * Holds a media type code, an origin URI and an optional cropped URI, and can be sent in a Parcel.
 * Writing puts the type first, then each URI as a string, or null when it is missing. Reading
 * parses the strings back in the same order. Equality and hashCode use only the two URIs.
 */
package com.miribex.piceditor.gallery.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MediaItem implements Parcelable {
    private int type;
    private Uri uriCropped;
    private Uri uriOrigin;

    /**
     * Sets only the origin; the cropped URI stays null.
     */
    public MediaItem(int i, Uri uri) {
        this.type = i;
        this.uriOrigin = uri;
    }

    /**
     * Reads in writeToParcel's order: type, cropped, origin; a null or empty string leaves that
     * URI null.
     */
    private MediaItem(Parcel parcel) {
        this.type = parcel.readInt();
        String readParcelable = parcel.readString();
        if (!TextUtils.isEmpty(readParcelable)) {
            this.uriCropped = Uri.parse(readParcelable);
        }
        readParcelable = parcel.readString();
        if (!TextUtils.isEmpty(readParcelable)) {
            this.uriOrigin = Uri.parse(readParcelable);
        }
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        public MediaItem createFromParcel(Parcel parcel) {
            return new MediaItem(parcel);
        }

        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Both URIs must match, and null matches null; type is not compared, so items with different
     * types but equal URIs are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MediaItem mediaItem = (MediaItem) obj;
        if (this.uriCropped == null) {
            if (mediaItem.uriCropped != null) {
                return false;
            }
        } else if (!this.uriCropped.equals(mediaItem.uriCropped)) {
            return false;
        }
        if (this.uriOrigin == null) {
            if (mediaItem.uriOrigin != null) {
                return false;
            }
            return true;
        } else if (this.uriOrigin.equals(mediaItem.uriOrigin)) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Uses the same two URIs as equals; with both null the result is (0 + 31) * 31 + 0 = 961.
        return ((((this.uriCropped == null ? 0 : this.uriCropped.hashCode()) + 31) * 31) + (this.uriOrigin == null ? 0 : this.uriOrigin.hashCode()));
    }

    public String toString() {
        return "CSPMediaItem [type=" + this.type + ", uriCropped=" + this.uriCropped + ", uriOrigin=" + this.uriOrigin + "]";
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        if (this.uriCropped == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(this.uriCropped.toString());
        }
        if (this.uriOrigin == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(this.uriOrigin.toString());
        }
    }
}
