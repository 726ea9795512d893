package colors;

/**
 * The colours of the colour gallery, in gallery order. The first three are the user's recent
 * picks, written by the screens that keep them; refresh() then publishes colors[] to the gallery
 * and to the lookups, which read the published copy.
 */
public class ColorPalette {

    public static int[] colors = {
            0xffffffff, 0xff000000, 0xff808080,
            0xffffffff, 0xffdddddd, 0xffaaaaaa, 0xff555555, 0xff000000,
            0xffff0000, 0xffff5722, 0xffff9800, 0xffffc107, 0xffffeb3b, 0xffcddc39,
            0xff8bc34a, 0xff4caf50, 0xff009688, 0xff00bcd4, 0xff03a9f4, 0xff2196f3,
            0xff3f51b5, 0xff673ab7, 0xff9c27b0, 0xffe91e63, 0xfff48fb1, 0xffce93d8,
            0xff90caf9, 0xff80deea, 0xffa5d6a7, 0xfffff59d, 0xffffcc80, 0xff795548,
            0xff5d4037, 0xff607d8b, 0xff263238, 0xff880e4f, 0xff1a237e, 0xff004d40
    };

    private static int[] published = colors.clone();

    public static void refresh() {
        published = colors.clone();
    }

    public static int size() {
        return published.length;
    }

    public static int getColor(int index) {
        return published[index];
    }

    /** The first index holding the colour, or -1. */
    public static int indexOfColor(int color) {
        for (int i = 0; i < published.length; i++) {
            if (published[i] == color) {
                return i;
            }
        }
        return -1;
    }
}
