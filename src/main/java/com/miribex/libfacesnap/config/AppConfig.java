package com.miribex.libfacesnap.config;

/** Settings of the editor library screens. */
public class AppConfig {

    /**
     * The share screen shows no top preview, so its views hold no picture to drop when it closes;
     * nothing turns it on.
     */
    public static boolean hideTopPreview = false;
}
