package resutil;

/**
 * The file names of the borders that are downloaded rather than shipped, by their place after the
 * shipped ones. This build ships every border it has (BorderManager), so the table is empty.
 */
public class BorderFileNames {

    private static final String[] NAMES = {};

    /** The name of online border index, or null when there is none. */
    public static String getFileName(int index) {
        return index >= 0 && index < NAMES.length ? NAMES[index] : null;
    }
}
