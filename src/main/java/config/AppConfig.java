package config;

/** Settings of the square and snap editors. */
public class AppConfig {

    /** Moves the picture down 100 dp on screens with room for it; nothing turns it on. */
    public static boolean topOffsetEnabled = false;
}
