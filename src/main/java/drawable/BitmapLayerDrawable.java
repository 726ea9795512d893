/*
 * Wraps one bitmap as an Android Drawable and paints it at its native pixel size from the canvas
 * origin. Every draw uses one shared paint with dithering, anti-aliasing and bitmap filtering. The
 * constructor reads the bitmap's width and height once, and the intrinsic and minimum sizes report
 * them. Alpha and color filter calls go to the same paint, so they affect every later draw.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BitmapLayerDrawable extends Drawable {

	protected Paint paint;// 绘制时使用的画笔
	protected Bitmap bitmap;// 要显示的图片
	protected PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	protected RectF dstRect;
	private float defaultWidth = 100.0f;// 默认宽度
	private float defaultHeight = 100.0f;// 默认高度
	protected int width;// 图片原始的宽
	protected int height;// 图片原始的高
	protected Rect srcRect;
	

	public Bitmap getBitmap() {
		return bitmap;
	}

	public BitmapLayerDrawable(Bitmap aImage) {
		bitmap = aImage;// 传入需要显示的图片
		
		if (bitmap != null) {
			// Width and height are read only here, so the reported sizes come from the bitmap as
			// it was at construction.
			width = bitmap.getWidth();// 读取图片的宽度
			height = bitmap.getHeight();// 读取图片的高度
		} else {
			// A null bitmap gives a 0x0 size and empty rects; draw then paints nothing because it
			// checks the bitmap itself.
			width = 0;
			height = 0;
		}

		paint = new Paint();// 实例化画笔
		paint.setDither(true);// 设置图像抖动
		paint.setAntiAlias(true); // 抗锯齿
		paint.setFilterBitmap(true);
		srcRect = new Rect(0, 0, width, height);
		// This rect is inset by half a pixel on each side, so a 100x100 bitmap gives (0.5,
		// 0.5)-(99.5, 99.5).
		dstRect = new RectF(0.5f, 0.5f, width-0.5f, height-0.5f);
	}

	

	public void setOffset(float orgX, float orgY) {
	}



	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null && !bitmap.isRecycled()) {
			// The source and destination are the same full-size rect, so the bitmap is painted
			// unscaled at (0, 0).
			canvas.drawBitmap(bitmap, srcRect, srcRect, paint);// 开画
		}
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}
	
	@Override
	public int getIntrinsicWidth() {
		return width;
	}
	
	@Override
	public int getMinimumHeight() {
		return height;
	}
	
	@Override
	public int getMinimumWidth() {
		return width;
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

}
