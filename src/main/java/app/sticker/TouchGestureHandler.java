/*
 * Turns touch events on a View into translation, scale and rotation for drawn content.
 * onTouchEvent records one-finger drag offsets and, for two fingers, the change in finger distance
 * and in the vector between the fingers; scale is updated and clamped at once. Translation and
 * rotation change only when applyPendingTransform folds in the pending drag or rotation.
 * getTransformInfo snapshots the state into a TransformInfo that can build a Matrix.
 */
package app.sticker;

import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public class TouchGestureHandler {

  private final View view;

  /**
   * Copy from MotionEvent.obtain of the previous two-finger event; recycled when replaced or in
   * reset.
   */
  protected MotionEvent lastEvent;

  protected MotionEvent startEvent;

  /**
   * Vector from pointer 0 to pointer 1 in the previous two-finger event; dx and dy hold it for the
   * current one.
   */
  protected float prevDx;

  protected float prevDy;

  protected float dx;

  protected float dy;

  private double lastDistance;

  /**
   * applyPendingTransform treats 4 as a drag and every other value as rotation only.
   */
  private int mode;

  /**
   * -1 marks no previous single-finger position, so the first move after it yields a zero offset.
   */
  private float lastX = -1;

  private float lastY = -1;

  private float scale = 1.0f, scaleFactor = 1.0f;

  /**
   * Limits are relative: scale stays between minZoom and maxZoom times baseScale, 0.2 to 6.0 with
   * the default 1.0.
   */
  private float baseScale = 1.0f;

  private float translateX;

  private float translateY;

  private float moveX, moveY;

  private float minZoom = 0.2f, maxZoom = 6.0f;  //最小最大缩放倍数

  private boolean enabled = true;

  private boolean touching = false;

  float rotation;

  public TouchGestureHandler(View view) {

    this.view = view;
  }

  /**
   * Needs at least two pointers; points (0,0) and (30,40) give 50.
   */
  private double spacing(MotionEvent event) {
    //两点的距离
    float x = Math.abs(event.getX(0) - event.getX(1));
    float y = Math.abs(event.getY(0) - event.getY(1));

    return Math.sqrt(x * x + y * y);
  }

  public TransformInfo getTransformInfo() {
    return new TransformInfo(translateX, translateY, scale, rotation);
  }

  /**
   * After a reset both finger vectors are zero and atan2(0,0) is 0, so the rotation step adds
   * nothing during a plain drag.
   */
  private void applyTranslate() {
    this.translateX += moveX;   //每次加上移动的偏移量
    this.translateY += moveY;

    applyRotation();
  }

  private void applyRotation() {
    // Subtracting previous-minus-current equals adding the current angle minus the previous one.
    this.rotation -= getRotationDegreesDelta();
  }

  public float getRotation() {
    return rotation;
  }

  /**
   * Previous vector (1,0) has angle 0 and current (0,1) has 90 degrees, giving -90, which
   * applyRotation turns into +90.
   */
  public float getRotationDegreesDelta() {
    double diffRadians = Math.atan2(prevDy, prevDx) - Math.atan2(dy, dx);
    float delta = (float) (diffRadians * 180 / Math.PI);
    Log.d("TouchViewT", "getRotationDegreesDelta: " + delta);

    return delta;
  }

  public float getScale() {
    return scale;
  }

  public float getTranslateX() {
    return translateX;
  }

  public float getTranslateY() {
    return translateY;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void beginGesture() {

    touching = true;
  }

  public void endGesture() {
    touching = false;
  }

  /**
   * 处理触摸
   */
  public void onTouchEvent(MotionEvent event) {

    if (!enabled) {
      return;
    }

    switch (event.getActionMasked()) {

      case MotionEvent.ACTION_DOWN:

        // reset sets touching to false, so beginGesture must follow it.
        reset();
        beginGesture();

        break;
      case MotionEvent.ACTION_MOVE:

        if (!touching) {
          return;
        }

        if (event.getPointerCount() == 1) {
          Log.d("TouchViewT", "onTouchEvent:ACTION_MOVE 1");
          float x = event.getX();   //处理1个手指的移动事件
          float y = event.getY();

          if (lastX == -1 && lastY == -1) {
            lastX = x;
            lastY = y;
          }

          mode = 4;  // 移动模式。一个手指滑动时的模式

          // 更新偏移量: 当前位置 - 上次位置
          this.moveX = x - lastX;
          this.moveY = y - lastY;

          view.invalidate();
          lastX = x;  // 再更新 上次位置
          lastY = y;

        } else if (event.getPointerCount() == 2) {   //处理两个手指的事件。放大或缩小

          Log.d("TouchViewT", "onTouchEvent:ACTION_MOVE 2");

          // 两点之间的距离
          double newDistance = spacing(event);
          // Compared with lastDistance, which changes only when a scale step runs, so small moves
          // accumulate against the same baseline.
          if (newDistance > lastDistance) {
            mode = 2;  // 两个手指向外扩张之时的缩放模式
          } else {
            mode = 3;  // 两个手指向内缩回之时的缩放模式
          }

          // Must run before lastEvent is replaced, so the previous vector comes from the old event
          // and the current one from this event.
          updatePointers(event);

          if (lastEvent != null) {
            lastEvent.recycle();
          }

          lastEvent = MotionEvent.obtain(event);

          // 未达到缩放上下限时才缩放
          if ((mode == 2 && scale < maxZoom * baseScale) || (mode == 3 && scale > baseScale * minZoom)) {
            Log.d("TouchViewT", "onTouchEvent: " );
            // 缩放倍数 （后一次的距离 / 前一次的距离）
            scaleFactor = (float) (newDistance / lastDistance);

            // 当前倍数值 * 缩放倍数，能得到当前屏幕的总体缩放比例
            scale *= scaleFactor;

            if (scale > maxZoom * baseScale) { // 缩放后的比例超过最大的缩放比例
              scale = maxZoom * baseScale;   // 使用最大的缩放比例

            } else if (scale < baseScale * minZoom) {   // 缩放后的比例小于最小的缩放比例
              scale = baseScale * minZoom;   // 使用最小的缩放比例
            }

            view.invalidate();
            // 更新上一次两点间的距离
            lastDistance = newDistance;
          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:

        if (!touching) {
          return;
        }

        Log.d("TouchViewT", "onTouchEvent:ACTION_UP");

        // Next single-finger drag starts from a zero offset.
        lastX = -1;
        lastY = -1;

        reset();

        endGesture();
        break;
      case MotionEvent.ACTION_POINTER_DOWN:

        Log.d("TouchViewT", "onTouchEvent:ACTION_POINTER_DOWN");
        // The starting distance and event are captured only for exactly two pointers; a third
        // finger only resets, yet the gesture is marked active.
        reset();
        if (event.getPointerCount() == 2) {  // 第2次或N次有手指按在屏幕上（第1次是 ACTION_DOWN），必定会进入这个方法
          lastDistance = spacing(event);
          lastEvent = MotionEvent.obtain(event);
          updatePointers(event);
        }
        beginGesture();
        break;
      case MotionEvent.ACTION_POINTER_UP:

        if (!touching) {
          return;
        }

        Log.d("TouchViewT", "onTouchEvent:ACTION_POINTER_UP");

        // 两指中抬起一指时，重置单指移动的起点
        if (event.getPointerCount() == 2) {
          lastX = -1;
          lastY = -1;
        }

        // touching becomes false, so later moves are ignored until another ACTION_DOWN or
        // ACTION_POINTER_DOWN.
        reset();
        endGesture();
        break;
    }
  }

  /**
   * A drag adds moveX and moveY and then rotation; any other mode applies rotation only.
   */
  public void applyPendingTransform() {
    if (!enabled) {
      return;
    }

    if (mode == 4) {
      applyTranslate();
    } else {
      applyRotation();
    }
  }

  // 重置，清空event的临时数据和坐标数据
  protected void reset() {
    if (lastEvent != null) {
      lastEvent.recycle();
      lastEvent = null;
    }

    if (startEvent != null) {
      startEvent.recycle();
      startEvent = null;
    }

    dx = dy = prevDx = prevDy = 0f;

    touching = false;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Overwrites state without clamping scale to the zoom limits.
   */
  public void setTransform(float translateX, float translateY, float scale, float rotation) {
    this.translateX = translateX;
    this.translateY = translateY;
    this.scale = scale;
    this.rotation = rotation;
  }

  // 更新上一次和当前两指之间的向量
  protected void updatePointers(MotionEvent event) {

    if (lastEvent != null) {
      float x0 = lastEvent.getX(0);
      float y0 = lastEvent.getY(0);
      float x1 = lastEvent.getX(1);
      float y1 = lastEvent.getY(1);
      prevDx = x1 - x0;
      prevDy = y1 - y0;
    }

    float x0 = event.getX(0);
    float y0 = event.getY(0);
    float x1 = event.getX(1);
    float y1 = event.getY(1);
    dx = x1 - x0;
    dy = y1 - y0;
  }

  /**
   * Immutable snapshot of one transform; the one Matrix it owns is reused by every toMatrix call.
   */
  public static class TransformInfo {
    private final Matrix matrix;
    private final float translateX;
    private final float translateY;
    private final float scale;
    private final float rotation;


    public TransformInfo(float translateX, float translateY, float s, float r) {
      this.translateX = translateX;
      this.translateY = translateY;
      this.scale = s;
      this.rotation = r;

      matrix = new Matrix();
    }

    public float getRotation() {
      return rotation;
    }

    public float getScale() {
      return scale;
    }

    public float getTranslateX() {
      return translateX;
    }

    public float getTranslateY() {
      return translateY;
    }

    /**
     * Scales and rotates around the point (width, height), then translates; the same Matrix
     * instance is returned each time, so a kept reference changes on the next call.
     */
    public Matrix toMatrix(int width, int height) {
      this.matrix.reset();
      this.matrix.postScale(scale, scale, width, height);
      this.matrix.postRotate(rotation, width, height);
      this.matrix.postTranslate(translateX, translateY);

      return this.matrix;
    }

    /**
     * Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, matching the boxed
     * Float hashes used in hashCode.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof TransformInfo)) return false;
      TransformInfo that = (TransformInfo) o;
      return Float.compare(that.getTranslateX(), getTranslateX()) == 0 &&
          Float.compare(that.getTranslateY(), getTranslateY()) == 0 && Float.compare(that.getScale(), getScale()) == 0 &&
          Float.compare(that.getRotation(), getRotation()) == 0;
    }

    @Override
    public int hashCode() {

      return Objects.hash(getTranslateX(), getTranslateY(), getScale(), getRotation());
    }
  }
}
