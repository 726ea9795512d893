/*
 * Replacement for the maker's collage library, which can't be had: one vertex of a collage cell,
 * given on the template grid.
 */
package org.obvivex.syscollage.resource.collage;

import android.graphics.Point;

public class LibCollagePoint {

    private Point point = new Point();
    private boolean arc = false;
    private int top = 0;
    private int verticalLine = 0;
    private int horizontalLine = 0;

    public void setPoint(Point point) {
        this.point = point;
    }

    public Point getPoint() {
        return point;
    }

    /** Marks the vertex as the start of an arc rather than a straight edge. */
    public void setArc(boolean arc) {
        this.arc = arc;
    }

    /** Non-zero marks the vertex as one of the top-layer points of its template. */
    public void setTop(int top) {
        this.top = top;
    }

    /** The id of the vertical divider the vertex lies on; 0 for the outer edge or none. */
    public void setVerticalLine(int id) {
        verticalLine = id;
    }

    /** The id of the horizontal divider the vertex lies on; 0 for the outer edge or none. */
    public void setHorizontalLine(int id) {
        horizontalLine = id;
    }
}
