package config;

/** The colours found in the picture opened last, set by the editors when a picture loads. */
public class ImageStats {
    public static int backgroundColor;
    public static int primaryColor;
    public static int secondaryColor;
    public static int detailColor;
}
