/*
 * Holds gallery picker options: media kinds to show, camera, selection limits, crop aspect, files
 * and preselected MediaItems. Values come from Builder, which sets defaults in its constructor and
 * exposes setters for only some fields, or from a Parcel. Reading a Parcel must follow
 * writeToParcel's exact order of fields. Equality and hashCode use six of the fields.
 */
package com.miribex.piceditor.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaOptions implements Parcelable {
    private final int aspectX;
    private final int aspectY;
    private final boolean cropEnabled;
    private final boolean showCamera;
    private final boolean showGifs;
    private final boolean showImages;
    private final boolean showMixed;
    private final boolean showVideos;
    private final boolean singleSelection;
    private final File tempFile;
    private final int maxCount;
    private final int minCount;
    private final File outputFile;
    /**
     * The initializer gives the Parcel constructor a list to fill; the Builder constructor
     * replaces it with the builder's list, which is null unless setMediaItems was called.
     */
    private List mediaItems = new ArrayList<>();

    public static class Builder {
        private int aspectX;
        private int aspectY;
        private boolean cropEnabled;
        private boolean showCamera;
        private boolean showGifs;
        private boolean showImages;
        private boolean showMixed;
        private boolean showVideos;
        private boolean singleSelection;
        private File tempFile;
        private int maxCount;
        private int minCount;
        private File outputFile;
        private List mediaItems;

        /**
         * Defaults: 1:1 aspect, images and GIFs shown, camera, videos, mixed and crop off, no
         * upper count limit (Integer.MAX_VALUE) and minimum 0.
         */
        public Builder() {
        	aspectX = 1;
            aspectY = 1;
        	
            showCamera = false;
            singleSelection = false;
            showImages = true;
            showVideos = false;
            showGifs = true;
            showMixed = false;
            maxCount = Integer.MAX_VALUE;
            minCount = 0;
            cropEnabled = false;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }

        /**
         * Turns on images and videos, so allowsAllMedia returns true; the GIF and mixed flags are
         * left as they are.
         */
        public Builder enableAllMedia() {
            this.showImages = true;
            this.showVideos = true;
            return this;
        }

        public Builder setShowCamera(boolean flag) {
            this.showCamera = flag;
            return this;
        }

        /**
         * Turning single selection on resets the counts to 0..Integer.MAX_VALUE; turning it off
         * leaves them unchanged.
         */
        public Builder setSingleSelection(boolean flag) {
            this.singleSelection = flag;
            if (flag) {
                this.maxCount = Integer.MAX_VALUE;
                this.minCount = 0;
            }
            return this;
        }

        public Builder setMediaItems(List mediaItem) {
            // Keeps the caller's list reference, so later changes to that list show in the built
            // options.
            this.mediaItems = mediaItem;
            return this;
        }
    }

    public static final Creator<MediaOptions> CREATOR = new Creator<MediaOptions>() {
        public MediaOptions createFromParcel(Parcel parcel) {
            return new MediaOptions(parcel);
        }

        public MediaOptions[] newArray(int size) {
            return new MediaOptions[size];
        }
    };

    private MediaOptions(Builder builder) {
		showCamera = builder.showCamera;
		showGifs = builder.showGifs;
		showImages = builder.showImages;
		showMixed = builder.showMixed;
		showVideos = builder.showVideos;
		singleSelection = builder.singleSelection;
		cropEnabled = builder.cropEnabled;
		minCount = builder.minCount;
		maxCount = builder.maxCount;
		outputFile = builder.outputFile;
		aspectX = builder.aspectX;
		aspectY = builder.aspectY;
		tempFile = builder.tempFile;
		mediaItems = builder.mediaItems;
	}

    /**
     * Order: seven booleans stored as ints (non-zero means true), maxCount, minCount, aspectX,
     * aspectY, the two Files as Serializable, then the typed list.
     */
    private MediaOptions(Parcel parcel) {
        this.showCamera = parcel.readInt() != 0;
        this.singleSelection = parcel.readInt() != 0;
        this.showImages = parcel.readInt() != 0;
        this.showVideos = parcel.readInt() != 0;
        this.showMixed = parcel.readInt() != 0;
        this.showGifs = parcel.readInt() != 0;
        this.cropEnabled = parcel.readInt() != 0;
        this.maxCount = parcel.readInt();
        this.minCount = parcel.readInt();
        this.aspectX = parcel.readInt();
        this.aspectY = parcel.readInt();
        this.outputFile = (File) parcel.readSerializable();
        this.tempFile = (File) parcel.readSerializable();
        // Fills the list created by the field initializer, using MediaItem's Parcel reader.
        parcel.readTypedList(this.mediaItems, MediaItem.CREATOR);
    }

    public boolean getShowCamera() {
        return this.showCamera;
    }

    public boolean getSingleSelection() {
        return this.singleSelection;
    }

    public boolean getShowImages() {
        return this.showImages;
    }

    public boolean allowsAllMedia() {
        return this.showImages && this.showVideos;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares only camera, images, videos, mixed, maxCount and minCount; singleSelection, GIFs,
     * crop, aspect, files and items are ignored.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MediaOptions options = (MediaOptions) obj;
        if (this.showCamera != options.showCamera || this.showImages != options.showImages || this.showVideos != options.showVideos || this.showMixed != options.showMixed || this.maxCount != options.maxCount || this.minCount != options.minCount) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the same six fields as equals, with Boolean.hashCode's 1231 for true and 1237 for
        // false; the int arithmetic may overflow and wrap, for example when maxCount is
        // Integer.MAX_VALUE.
        return ((((((this.showCamera ? 1231 : 1237) + 31) * 31 + (this.showImages ? 1231 : 1237)) * 31 + (this.showVideos ? 1231 : 1237)) * 31 + (this.showMixed ? 1231 : 1237)) * 31 + this.maxCount) * 31 + this.minCount;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.showCamera ? 1 : 0);
        parcel.writeInt(this.singleSelection ? 1 : 0);
        parcel.writeInt(this.showImages ? 1 : 0);
        parcel.writeInt(this.showVideos ? 1 : 0);
        parcel.writeInt(this.showMixed ? 1 : 0);
        parcel.writeInt(this.showGifs ? 1 : 0);
        parcel.writeInt(this.cropEnabled ? 1 : 0);
        parcel.writeInt(this.maxCount);
        parcel.writeInt(this.minCount);
        parcel.writeInt(this.aspectX);
        parcel.writeInt(this.aspectY);
        // Files travel as Serializable; a null File is written as null and read back as null.
        parcel.writeSerializable(this.outputFile);
        parcel.writeSerializable(this.tempFile);
        parcel.writeTypedList(this.mediaItems);
    }
}
