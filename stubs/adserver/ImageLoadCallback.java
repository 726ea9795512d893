/*
 * Stand-in for the maker's house-ad server: the answer to an ad image download.
 */
package adserver;

public interface ImageLoadCallback {
    void onImageLoaded();

    void onImageLoadFailed();
}
