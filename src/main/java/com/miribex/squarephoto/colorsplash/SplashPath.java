package com.miribex.squarephoto.colorsplash;

import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Path that records the user's splash strokes and their bounds.
 * 
 */
public class SplashPath extends Path {
  /**
   * Besides the drawn path, this records the end point of every segment and a bounding box of
   * those points.
   */
  private int mode = 1;
  private float size = 30; // the default brush size.
  private int color = 0x00FFFFFF;
  private int style = 1;
  private boolean filled = false;
  private List<PointF> points = new ArrayList<PointF>();

  /**
   * A min of -1 means no point yet. The max values start at 0, so a max never falls below 0.
   */
  float minX = -1;
  float minY = -1;
  float maxX = 0;
  float maxY = 0;

  /**
   * This only lowers a min for non-negative coordinates, so it never replaces the -1 seed. Because
   * of the else-if, a point that lowers a min is not also checked against the max.
   */
  public void updateBounds(float x, float y) {
    if (x < minX && x >= 0) {
      minX = x;
    } else if (x > maxX) {
      maxX = x;
    }
    if (y < minY && y >= 0) {
      minY = y;
    } else if (y > maxY) {
      maxY = y;
    }
    Log.i("SquareMaker", "x:" + x + ",y:" + y + ",minX:" + minX + ",minY:"
        + minY + ",maxX:" + maxX + ",maxY:" + maxY);
  }

  /**
   * @return the style
   */
  public int getEdgeStyle() {
    return style;
  }

  /**
   * @return the maxPoint
   */
  public PointF getMaxPoint() {
    return new PointF(maxX, maxY);
  }

  /**
   * @return the minPoint
   */
  public PointF getMinPoint() {
    return new PointF(minX, minY);
  }

  /**
   * @return the color
   */
  public int getColor() {
    return color;
  }

  /**
   * @return the mode
   */
  public int getBackgroundMode() {
    return mode;
  }

  /**
   * @return the size
   */
  public float getStrokeWidth() {
    return size;
  }

  /**
   * @return the filled
   */
  public boolean isSoftBrush() {
    return filled;
  }

  /**
   * @param style
   *          the style to set
   */
  public void setEdgeStyle(int style) {
    this.style = style;
  }

  /**
   * @param color
   *          the color to set
   */
  public void setColor(int color) {
    this.color = color;
  }

  /**
   * @param mode
   *          the mode to set
   */
  public void setBackgroundMode(int mode) {
    this.mode = mode;
  }

  /**
   * @param size
   *          the size to set
   */
  public void setStrokeWidth(float size) {
    this.size = size;
  }

  /**
   * @param filled
   *          the filled to set
   */
  public void setSoftBrush(boolean filled) {
    this.filled = filled;
  }

  @Override
  public void moveTo(float x, float y) {
    super.moveTo(x, y);
    points.add(new PointF(x, y));
    // The first point after a reset seeds the min values.
    if (minX == -1) {
      minX = x;
    }
    if (minY == -1) {
      minY = y;
    }

    if (x < minX) {
      minX = x;
    } else if (x > maxX) {
      maxX = x;
    }
    if (y < minY) {
      minY = y;
    } else if (y > maxY) {
      maxY = y;
    }

  }

  @Override
  public void quadTo(float x1, float y1, float x2, float y2) {
    super.quadTo(x1, y1, x2, y2);
    // Only the end point is recorded. The control point affects neither points nor the bounds.
    points.add(new PointF(x2, y2));
    if (minX == -1) {
      minX = x2;
    }
    if (minY == -1) {
      minY = y2;
    }

    if (x2 < minX) {
      minX = x2;
    } else if (x2 > maxX) {
      maxX = x2;
    }
    if (y2 < minY) {
      minY = y2;
    } else if (y2 > maxY) {
      maxY = y2;
    }

  }

  @Override
  public void reset() {
    super.reset();
    points.clear();

    // Restores the sentinels so the next moveTo seeds the bounds again.
    minX = -1;
    minY = -1;
    maxX = 0;
    maxY = 0;
  }

}
