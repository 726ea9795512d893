package colorpicker;

/** Told the colour that was picked, as an ARGB int. */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
