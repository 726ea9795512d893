package config;

/** Values the Application hands to the ad setup; there are no ads here, so they are plain. */
public class AppConstants {

    public static boolean testMode = false;

    /** Ad placement ids, read by index. */
    public static int[] adValues = {0, 0, 0, 0};
}
