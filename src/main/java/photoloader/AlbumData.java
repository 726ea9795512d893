package photoloader;

import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * The pictures of one load, one list per folder: the newest folder first, each folder newest
 * picture first.
 */
public class AlbumData {
    private final List<List<ImageMediaItem>> photoList;

    public AlbumData(List<List<ImageMediaItem>> photoList) {
        this.photoList = photoList;
    }

    public List<List<ImageMediaItem>> getPhotoList() {
        return photoList;
    }
}
