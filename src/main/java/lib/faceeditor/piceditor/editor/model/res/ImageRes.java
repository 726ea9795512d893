/*
 * Base for image resources that can be drawn either as a bitmap at a given size or shown in an
 * ImageView. Subclasses supply the bitmap creation, the asynchronous-style loadImage and the model
 * passed to Glide, while this class keeps a path, a fit type and a default size of 240 used when
 * no size is given.
 */
package lib.faceeditor.piceditor.editor.model.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.miribex.piceditors.R;
import com.bumptech.glide.Glide;

public abstract class ImageRes {
    
    private String path;
    
    private int defaultSize = 240;
    private int requestedWidth = -1;
    private int requestedHeight = -1;
    
    private FitType fitType;
    
    public FitType getFitType() {
        return fitType;
    }
    
    public void loadDefaultSize(Context context, ImageLoadListener listener) {
        loadImage(context, defaultSize, defaultSize, listener);
    }
    
    public abstract void loadImage(Context context, int width, int height, ImageLoadListener listener);
    
    public Bitmap createDefaultBitmap(Context context) {
        return createBitmap(context, defaultSize, defaultSize);
    }
    
    public abstract Bitmap createBitmap(Context context, int width, int height);
    
    public String getPath() {
        return path;
    }
    
    /**
     * Defaults to false; subclasses may override.
     */
    public boolean isResizable() {
        return false;
    }
    
    public boolean isAvailable(Context context) {
        return false;
    }
    
    /**
     * Loads getModel through Glide with a square size override equal to the view's width, or 240
     * before the view has been laid out and still has width 0.
     */
    public void showIn(Context context, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(getModel(context))
                .override(imageView.getWidth() > 0 ? imageView.getWidth() : defaultSize)
                .placeholder(R.drawable.face_piceditor_bg_placeholder)
                .into(imageView);
    }
    
    /**
     * Whatever is returned must be a model Glide can load, such as a path string or a color value.
     */
    protected abstract Object getModel(Context context);
    
    public void setFitType(FitType fitType) {
        this.fitType = fitType;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public interface ImageLoadListener {
        void onImageLoadFinish(Bitmap bitmap);
    }
    
    /**
     * REPEAT asks subclasses to tile the image to the requested size; SCALE is the other choice.
     */
    public enum FitType {
        REPEAT,
        SCALE
    }
}
