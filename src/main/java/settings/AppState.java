package settings;

/** Set once the Application has started. */
public class AppState {
    public static boolean started;
}
