package app.resource;

import app.loader.ResourceLoader;

/**
 * Static entry point only. The abstract modifier keeps callers from creating instances.
 */
public abstract class ResourceLoadHelper {
    public static void loadResource(String url, ResourceLoader.LoadCallback loadCallback){
        ResourceLoader resourceDownloader = new ResourceLoader(url);
        resourceDownloader.setLoadCallback(loadCallback);
        // The callback is set before start() so it is in place when loading begins.
        resourceDownloader.start();
    }
}
