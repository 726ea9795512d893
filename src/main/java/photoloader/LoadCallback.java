package photoloader;

public interface LoadCallback {
    /** Called on the main thread; data is null when the MediaStore could not be read. */
    void onLoaded(AlbumData data);
}
