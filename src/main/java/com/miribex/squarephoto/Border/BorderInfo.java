/*
 * Names the panel layouts a border can take, from one single panel to a nine-square grid.
 */
package com.miribex.squarephoto.Border;

public class BorderInfo {
    public static enum BorderType{
        ONE_SINGLE,
        TWO_HORIZONTAL,
        TWO_VERTICAL,
        THREE_HORIZONTAL,
        THREE_VERTICAL,
        FOUR_SQUARE,
        NINE_SQUARE
    }
}
