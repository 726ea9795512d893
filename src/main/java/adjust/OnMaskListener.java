package adjust;

/**
 * Listener type of the border bar's mask hook (SquareBorderBarView.setOnMask), which keeps no
 * listener; nothing calls it back.
 */
public interface OnMaskListener {
}
