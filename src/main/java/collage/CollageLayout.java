package collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;

/**
 * One cell of a collage template: a polygon of LibCollagePoints on the 3060 x 3060 template grid,
 * with the frame width kept at the canvas edge (outer) and the spacing kept between cells (inner),
 * both in pixels, and an optional mask image from the assets.
 */
public class CollageLayout {

    public static final int GRID = 3060;

    private List<LibCollagePoint> points = new ArrayList<>();
    private int radius;
    private int outerWidth;
    private int innerWidth;
    private String maskResource;
    private boolean outline = false;
    private boolean fillEnabled = true;
    private boolean masked = false;
    private boolean movable = true;

    public CollageLayout() {
    }

    public CollageLayout(List points, int radius, int frameWidth, int spacing) {
        this.points = points;
        this.radius = radius;
        this.outerWidth = frameWidth;
        this.innerWidth = spacing;
    }

    /** maskAsset is decoded by createMask; the context is not kept. */
    public CollageLayout(List points, int radius, int frameWidth, int spacing, String maskAsset, Context context) {
        this(points, radius, frameWidth, spacing);
        this.maskResource = maskAsset;
    }

    public int getInnerWidth() {
        return innerWidth;
    }

    public void setInnerWidth(int innerWidth) {
        this.innerWidth = innerWidth;
    }

    public int getOuterWidth() {
        return outerWidth;
    }

    public void setOuterWidth(int outerWidth) {
        this.outerWidth = outerWidth;
    }

    /** An outline cell lies over the others and shows a frame line round its edge. */
    public void setOutline(boolean outline) {
        this.outline = outline;
    }

    public boolean isShowFrame() {
        return outline;
    }

    /** A cell without fill casts no shadow. */
    public void setFillEnabled(boolean fillEnabled) {
        this.fillEnabled = fillEnabled;
    }

    public boolean isUsingShadow() {
        return fillEnabled;
    }

    /** A masked cell takes its shape from the mask, so its corners are not rounded. */
    public void setMasked(boolean masked) {
        this.masked = masked;
    }

    public boolean isCanCorner() {
        return !masked;
    }

    /** A cell that is not movable keeps its picture still: no dragging, no zooming. */
    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public boolean isMovable() {
        return movable;
    }

    public String getMaskResource() {
        return maskResource;
    }

    /** Decodes the mask image from the assets; null without a mask or when it can't be read. */
    public Bitmap createMask(Context context) {
        if (maskResource == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(maskResource)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The bounding box of the cell on the template grid, its y values multiplied by ratio (the
     * view's height over its width), so that zooming both axes by width / 3060 fills the view.
     */
    public Rect getRect(float ratio) {
        int l = Integer.MAX_VALUE, t = Integer.MAX_VALUE, r = Integer.MIN_VALUE, b = Integer.MIN_VALUE;
        for (LibCollagePoint lp : points) {
            Point p = lp.getPoint();
            l = Math.min(l, p.x);
            r = Math.max(r, p.x);
            t = Math.min(t, (int) (p.y * ratio + 0.5f));
            b = Math.max(b, (int) (p.y * ratio + 0.5f));
        }
        return new Rect(l, t, r, b);
    }

    /**
     * The cell's outline in pixels, relative to the top-left corner (left, top) of its rect from
     * getRect(ratio). Each edge moves inwards: by the outer width where it lies on the canvas edge,
     * and by half the inner width elsewhere, so that two neighbours keep the inner width between
     * them.
     */
    public Path getPath(float zoomx, float zoomy, int left, int top, float ratio) {
        int n = points.size();
        PointF[] v = new PointF[n];
        float[] inset = new float[n];
        for (int i = 0; i < n; i++) {
            Point p = points.get(i).getPoint();
            Point q = points.get((i + 1) % n).getPoint();
            v[i] = new PointF((p.x - left) * zoomx, (p.y * ratio - top) * zoomy);
            boolean onEdge = (p.x == q.x && (p.x <= 0 || p.x >= GRID))
                    || (p.y == q.y && (p.y <= 0 || p.y >= GRID));
            inset[i] = onEdge ? outerWidth : innerWidth / 2f;
        }
        float area = 0;
        for (int i = 0; i < n; i++) {
            PointF a = v[i], b = v[(i + 1) % n];
            area += a.x * b.y - b.x * a.y;
        }
        // With y pointing down, a positive area means the vertices run clockwise on screen.
        float side = area > 0 ? 1 : -1;
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            PointF corner = offsetCorner(v, inset, (i + n - 1) % n, i, side);
            if (i == 0) {
                path.moveTo(corner.x, corner.y);
            } else {
                path.lineTo(corner.x, corner.y);
            }
        }
        path.close();
        return path;
    }

    /** Where the inset copies of edge prev (v[prev] to v[cur]) and edge cur meet. */
    private static PointF offsetCorner(PointF[] v, float[] inset, int prev, int cur, float side) {
        int n = v.length;
        PointF a1 = v[prev], a2 = v[cur], b1 = v[cur], b2 = v[(cur + 1) % n];
        float[] na = inwardNormal(a1, a2, side), nb = inwardNormal(b1, b2, side);
        float ax = a1.x + na[0] * inset[prev], ay = a1.y + na[1] * inset[prev];
        float bx = b1.x + nb[0] * inset[cur], by = b1.y + nb[1] * inset[cur];
        float dax = a2.x - a1.x, day = a2.y - a1.y, dbx = b2.x - b1.x, dby = b2.y - b1.y;
        float cross = dax * dby - day * dbx;
        if (Math.abs(cross) < 1e-6f) {
            return new PointF(bx, by);
        }
        float t = ((bx - ax) * dby - (by - ay) * dbx) / cross;
        return new PointF(ax + t * dax, ay + t * day);
    }

    private static float[] inwardNormal(PointF a, PointF b, float side) {
        float dx = b.x - a.x, dy = b.y - a.y;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        if (len == 0) {
            return new float[]{0, 0};
        }
        return new float[]{-dy / len * side, dx / len * side};
    }
}
