/*
 * Starts a download of a URL by creating a ResourceDownloader and handing the caller's listener to
 * it.
 */
package app.resource;

import app.core.ResourceDownloader;

public abstract class ResourceLoadHelper {
    /**
     * A new downloader is made for each call, so calls share no state here and the listener gets
     * the result of this call's download only.
     */
    public static void loadResource(String url, ResourceDownloader.DownloadListener loadCallback){
        ResourceDownloader resourceDownloader = new ResourceDownloader(url);
        resourceDownloader.download(loadCallback);
    }
}
