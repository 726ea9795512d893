package com.miribex.libfacesnap.config;

/** Settings of the editor library screens. */
public class AppConfig {

    /**
     * The share screen shows no top preview, so its views hold no picture to drop when it closes;
     * nothing turns it on.
     */
    public static boolean hideTopPreview = false;

    /** The exit settings handed to ExitHelper; none are set, so it uses its own. */
    public static Object exitSetting = null;

    /** The output size position ("middle") chosen by the last collage save. */
    private static String position = "middle";

    public static void setPosition(String position) {
        AppConfig.position = position;
    }
}
