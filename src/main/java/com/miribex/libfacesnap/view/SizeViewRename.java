package com.miribex.libfacesnap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import io.reactivex.rxjava3.core.Observable;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.lib.filter.cpu.blur.FastBlurFilter;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import bitmaputil.BitmapScaler;
import filtercallback.FilterCallback;
import filterfactory.FilterApplier;
import filtergroup.FilterGroup;
import filterres.FilterResource;
import mosaic.MosaicProcessor;
import res.GradientRes2;

/**
 * The picture of the square and snap editors: a background (a colour, a drawable, a background
 * picture, or the photo itself blurred, pixelated, darkened or lightened) with the photo on top.
 * The photo fits the frame or fills it (the display type), and can be turned, mirrored, zoomed,
 * dragged and pinched, shadowed, feathered at its edges and laid over an enlarged faded copy of
 * itself. Filters and adjustments go through FilterApplier. renderPoster draws the same picture at
 * any width.
 */
public class SizeViewRename extends View {

    public enum BGType {COLOR}

    private static final int PHOTO_BG_NONE = 0;
    private static final int PHOTO_BG_BLUR = 1;
    private static final int PHOTO_BG_MOSAIC = 2;
    private static final int PHOTO_BG_DBLUR = 3;
    private static final int PHOTO_BG_TBLUR = 4;
    /** The photo is shrunk to this side before it is blurred or pixelated for the background. */
    private static final int PHOTO_BG_SIDE = 300;

    /** The colour of a plain background, shown by showColorBackground. */
    public int backgroundColor = Color.WHITE;

    /** The photo as handed in, and the photo as shown (filtered, adjusted or glitched). */
    private Bitmap source;
    private Bitmap picture;
    private boolean ownPicture;
    private GPUImageFilter filter;
    private FilterGroup adjustFilter;

    private Drawable backgroundDrawable = new ColorDrawable(Color.WHITE);
    private Bitmap backgroundBitmap;
    private int photoBackground = PHOTO_BG_NONE;
    private float blurValue;
    private int mosaicSize;
    private Bitmap photoBackgroundBitmap;
    private Bitmap featherBitmap;

    private ImageViewTouchBase.DisplayType displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN;
    private float rotation;
    private float zoom = 1f;
    private float dx;
    private float dy;
    private boolean mirrorX;
    private boolean mirrorY;
    private int shadow;
    private boolean feather;
    private boolean overlapping;
    /** Width over height of the frame; renderPoster gives the output this shape until the view is laid out. */
    private float ratio = 1f;

    private boolean rotationEnabled;
    private boolean scaleEnabled;
    private boolean strawable;
    private float lastX, lastY, startDistance, startAngle, startZoom, startRotation;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SizeViewRename(Context context) {
        super(context);
    }

    public SizeViewRename(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPictureImageBitmap(Bitmap bitmap) {
        setPictureImageBitmap(bitmap, true);
    }

    /**
     * Shows bitmap as the photo. With refresh the filters, adjustments and photo backgrounds are
     * made again from it at once; otherwise refresh() does that later.
     */
    public void setPictureImageBitmap(Bitmap bitmap, boolean refresh) {
        releasePicture();
        source = bitmap;
        picture = bitmap;
        if (refresh) {
            refresh();
        } else {
            invalidate();
        }
    }

    /** Runs the photo through the filter and the adjustments again and remakes its backgrounds. */
    public void refresh() {
        applyFilters(null);
    }

    /** Takes the photo away; the bitmaps handed in are left to their owners. */
    public void clear() {
        releasePicture();
        source = null;
        picture = null;
        recycle(featherBitmap);
        featherBitmap = null;
        recycle(photoBackgroundBitmap);
        photoBackgroundBitmap = null;
        invalidate();
    }

    /** Frees the bitmaps this view made. */
    public void release() {
        clear();
        recycle(photoBackgroundBitmap);
        photoBackgroundBitmap = null;
        recycle(backgroundBitmap);
        backgroundBitmap = null;
    }

    /** Shows a picture made from the photo elsewhere (the glitch panel) in the photo's place. */
    public void setGlitchFilter(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        releasePicture();
        picture = bitmap;
        photoChanged();
    }

    /** The look of res at mix (0 to 1); a null res shows the photo without a look. */
    public void setFilter(FilterResource res, float mix, FilterCallback callback) {
        filter = null;
        if (res != null) {
            filter = FilterApplier.createFilter(getContext(), res.getFilterType());
            filter.setMix(mix);
        }
        applyFilters(callback);
    }

    public void setAdjustFilter(FilterGroup group) {
        adjustFilter = group;
        applyFilters(null);
    }

    private void applyFilters(final FilterCallback callback) {
        List<GPUImageFilter> filters = new ArrayList<>();
        if (filter != null) {
            filters.add(filter);
        }
        if (adjustFilter != null) {
            filters.add(adjustFilter);
        }
        if (filters.isEmpty() || source == null || source.isRecycled()) {
            releasePicture();
            picture = source;
            photoChanged();
            if (callback != null) {
                callback.postFinished();
            }
            return;
        }
        final Bitmap from = source;
        FilterApplier.apply(from, new FilterGroup(filters), new FilterCallback() {
            @Override
            public void postFiltered(Bitmap bitmap) {
                if (from != source) {
                    recycle(bitmap);
                    return;
                }
                releasePicture();
                picture = bitmap;
                ownPicture = bitmap != source;
                photoChanged();
                if (callback != null) {
                    callback.postFinished();
                }
            }

            @Override
            public void postException(String message) {
                if (callback != null) {
                    callback.postException(message);
                }
            }
        });
    }

    public void setSquareBackground(Drawable drawable, BGType type) {
        photoBackground = PHOTO_BG_NONE;
        recycle(photoBackgroundBitmap);
        photoBackgroundBitmap = null;
        recycle(backgroundBitmap);
        backgroundBitmap = null;
        backgroundDrawable = drawable;
        invalidate();
    }

    /**
     * A background from a resource: a colour, a gradient, or a picture that is tiled (FitType
     * TITLE) or fills the frame.
     */
    public void setSquareBackGround(WBRes res) {
        if (res instanceof ColorRes) {
            setSquareBackground(new ColorDrawable(((ColorRes) res).getColorValue()), BGType.COLOR);
        } else if (res instanceof GradientRes2) {
            setSquareBackground(((GradientRes2) res).getGradientDrawable(), BGType.COLOR);
        } else if (res instanceof WBImageRes) {
            Bitmap bitmap = ((WBImageRes) res).getLocalImageBitmap();
            if (bitmap == null) {
                return;
            }
            if (((WBImageRes) res).getFitType() == WBImageRes.FitType.TITLE) {
                BitmapDrawable tiles = new BitmapDrawable(getResources(), bitmap);
                tiles.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                setSquareBackground(tiles, BGType.COLOR);
            } else {
                setSquareBackground(null, BGType.COLOR);
                backgroundBitmap = bitmap;
            }
        }
    }

    public void showColorBackground() {
        setSquareBackground(new ColorDrawable(backgroundColor), BGType.COLOR);
    }

    /** The photo blurred behind itself; value 0 to 1 sets the blur radius (up to 55 px). */
    public void setBlurBackground(float value) {
        blurValue = value;
        setPhotoBackground(PHOTO_BG_BLUR);
    }

    /** The photo pixelated behind itself, in cells of size pixels on a 300 px side. */
    public void setMosaicBackground(int size) {
        mosaicSize = size;
        setPhotoBackground(PHOTO_BG_MOSAIC);
    }

    /** The photo blurred and darkened behind itself; false takes it away. */
    public void setDblur(boolean on) {
        setPhotoBackground(on ? PHOTO_BG_DBLUR : photoBackground == PHOTO_BG_DBLUR ? PHOTO_BG_NONE : photoBackground);
    }

    /** The photo blurred and lightened behind itself; false takes it away. */
    public void setTblur(boolean on) {
        setPhotoBackground(on ? PHOTO_BG_TBLUR : photoBackground == PHOTO_BG_TBLUR ? PHOTO_BG_NONE : photoBackground);
    }

    private void setPhotoBackground(int mode) {
        photoBackground = mode;
        photoChanged();
    }

    /** Makes the photo's own background and its feathered copy again, then redraws. */
    private void photoChanged() {
        recycle(photoBackgroundBitmap);
        photoBackgroundBitmap = null;
        recycle(featherBitmap);
        featherBitmap = null;
        if (picture != null && !picture.isRecycled()) {
            if (photoBackground != PHOTO_BG_NONE) {
                photoBackgroundBitmap = makePhotoBackground();
            }
            if (feather) {
                featherBitmap = makeFeathered(picture);
            }
        }
        invalidate();
    }

    private Bitmap makePhotoBackground() {
        Bitmap small = BitmapScaler.scale(picture, PHOTO_BG_SIDE);
        Bitmap result;
        if (photoBackground == PHOTO_BG_MOSAIC) {
            result = MosaicProcessor.process(small, Math.max(1, mosaicSize), false);
        } else {
            float value = photoBackground == PHOTO_BG_BLUR ? blurValue : 0.6f;
            result = FastBlurFilter.blur(small, (int) (value * 55), false);
            if (photoBackground != PHOTO_BG_BLUR) {
                new Canvas(result).drawColor(photoBackground == PHOTO_BG_DBLUR ? 0x80000000 : 0x80FFFFFF);
            }
        }
        if (small != picture && small != result) {
            small.recycle();
        }
        return result;
    }

    /** A copy whose edges fade out over a twelfth of its shorter side. */
    private static Bitmap makeFeathered(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float edge = Math.max(1, Math.min(w, h) / 12f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d = Math.min(Math.min(x + 0.5f, w - x - 0.5f), Math.min(y + 0.5f, h - y - 0.5f));
                if (d < edge) {
                    int i = y * w + x;
                    int alpha = (int) ((pixels[i] >>> 24) * d / edge);
                    pixels[i] = (alpha << 24) | (pixels[i] & 0xFFFFFF);
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Shadow strength: the photo's shadow falls strength / 600 of the frame's width away. */
    public void setShadow(int strength) {
        shadow = strength;
        invalidate();
    }

    public void setFeatherBitmap(boolean on) {
        feather = on;
        photoChanged();
    }

    public void setOverlapping(boolean on) {
        overlapping = on;
        invalidate();
    }

    public ImageViewTouchBase.DisplayType getDisplayType() {
        return displayType;
    }

    /** Switches between the whole photo in the frame (FIT_TO_SCREEN) and a frame filled by it. */
    public void toggleDisplayType() {
        displayType = displayType == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
                ? ImageViewTouchBase.DisplayType.NONE : ImageViewTouchBase.DisplayType.FIT_TO_SCREEN;
        invalidate();
    }

    public void setZoom(float factor) {
        zoom *= factor;
        invalidate();
    }

    /** Turns the photo by degrees more. */
    public void setSizeRotation(float degrees) {
        rotation += degrees;
        invalidate();
    }

    /** 180 mirrors the photo left to right, any other value top to bottom. */
    public void setSizeReversal(float degrees) {
        if (degrees == 180f) {
            mirrorX = !mirrorX;
        } else {
            mirrorY = !mirrorY;
        }
        invalidate();
    }

    /** Undoes turning, mirroring, zooming and dragging. */
    public void setOrignial() {
        rotation = 0;
        zoom = 1f;
        dx = 0;
        dy = 0;
        mirrorX = false;
        mirrorY = false;
        invalidate();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public void setSizeRotationEnable(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setSizeScaleEnable(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** While on, a tap takes the colour under the finger as the background. */
    public void setStrawable(boolean on) {
        strawable = on;
    }

    /** The picture drawn at width pixels wide, in the frame's shape. */
    public Observable<Bitmap> renderPoster(final int width) {
        return Observable.fromCallable(() -> render(width));
    }

    private Bitmap render(int width) {
        float shape = getWidth() > 0 && getHeight() > 0 ? getWidth() / (float) getHeight() : ratio;
        int height = Math.max(1, Math.round(width / shape));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        int w = getWidth() > 0 ? getWidth() : width;
        int h = getHeight() > 0 ? getHeight() : height;
        canvas.scale(width / (float) w, height / (float) h);
        drawContent(canvas, w, h);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas, getWidth(), getHeight());
    }

    private void drawContent(Canvas canvas, int w, int h) {
        if (photoBackgroundBitmap != null) {
            drawCover(canvas, photoBackgroundBitmap, w, h, 255);
        } else if (backgroundBitmap != null) {
            drawCover(canvas, backgroundBitmap, w, h, 255);
        } else if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, w, h);
            backgroundDrawable.draw(canvas);
        }
        if (picture == null || picture.isRecycled()) {
            return;
        }
        if (overlapping) {
            drawCover(canvas, picture, w, h, 110);
        }
        Matrix matrix = pictureMatrix(w, h);
        if (shadow > 0) {
            float offset = shadow * w / 600f;
            canvas.save();
            canvas.translate(offset, offset);
            canvas.concat(matrix);
            Paint shadowPaint = new Paint();
            shadowPaint.setColor(0x66000000);
            canvas.drawRect(0, 0, picture.getWidth(), picture.getHeight(), shadowPaint);
            canvas.restore();
        }
        Bitmap shown = feather && featherBitmap != null ? featherBitmap : picture;
        paint.setAlpha(255);
        canvas.drawBitmap(shown, matrix, paint);
    }

    private Matrix pictureMatrix(int w, int h) {
        float pw = picture.getWidth();
        float ph = picture.getHeight();
        double radians = Math.toRadians(rotation);
        float cos = (float) Math.abs(Math.cos(radians));
        float sin = (float) Math.abs(Math.sin(radians));
        float boundW = pw * cos + ph * sin;
        float boundH = pw * sin + ph * cos;
        float scale = displayType == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
                ? Math.min(w / boundW, h / boundH) : Math.max(w / boundW, h / boundH);
        scale *= zoom;
        Matrix matrix = new Matrix();
        matrix.postTranslate(-pw / 2, -ph / 2);
        matrix.postScale(mirrorX ? -scale : scale, mirrorY ? -scale : scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(w / 2f + dx, h / 2f + dy);
        return matrix;
    }

    /** Draws bitmap so that it fills w by h, cut to the middle. */
    private void drawCover(Canvas canvas, Bitmap bitmap, int w, int h, int alpha) {
        float scale = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        float sw = w / scale;
        float sh = h / scale;
        float left = (bitmap.getWidth() - sw) / 2;
        float top = (bitmap.getHeight() - sh) / 2;
        Rect src = new Rect(Math.round(left), Math.round(top), Math.round(left + sw), Math.round(top + sh));
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, src, new RectF(0, 0, w, h), paint);
        paint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (picture == null) {
            return false;
        }
        if (strawable) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && getWidth() > 0) {
                Bitmap shot = render(getWidth());
                int x = Math.min(Math.max((int) event.getX(), 0), shot.getWidth() - 1);
                int y = Math.min(Math.max((int) event.getY(), 0), shot.getHeight() - 1);
                backgroundColor = shot.getPixel(x, y);
                shot.recycle();
                showColorBackground();
            }
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startAngle = angle(event);
                startZoom = zoom;
                startRotation = rotation;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    dx += event.getX() - lastX;
                    dy += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                } else {
                    if (scaleEnabled && startDistance > 0) {
                        zoom = startZoom * distance(event) / startDistance;
                    }
                    if (rotationEnabled) {
                        rotation = startRotation + angle(event) - startAngle;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    /** Recycles the shown photo when it is a filtered copy this view made. */
    private void releasePicture() {
        if (ownPicture) {
            recycle(picture);
        }
        ownPicture = false;
    }

    private static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
