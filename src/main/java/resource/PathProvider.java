package resource;

/**
 * Tells the folder under which a set of downloaded effects is kept.
 */
public interface PathProvider {

    String getBasePath();
}
