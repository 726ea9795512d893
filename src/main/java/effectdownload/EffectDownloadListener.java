package effectdownload;

/**
 * Told how the download of an online effect goes, on the main thread.
 */
public interface EffectDownloadListener {

    /** Percent of the file received so far, 0 to 100. */
    void onDownloadProgress(int percent);

    /** The effect's content is unpacked and ready. */
    void onDownloadSuccess();

    void onDownloadFailure();
}
