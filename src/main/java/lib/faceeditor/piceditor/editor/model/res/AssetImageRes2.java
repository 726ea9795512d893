/*
 * Image resource backed by an app asset, whose asset path serves as the Glide model for thumbnails
 * and is loaded into a bitmap on demand. The last bitmap is cached and rebuilt only when it is
 * missing, recycled or of another size, and a REPEAT fit type tiles the asset to the requested
 * size.
 */
package lib.faceeditor.piceditor.editor.model.res;

import android.content.Context;
import android.graphics.Bitmap;

import app.sticker.BitmapUtils;

public class AssetImageRes2 extends ImageRes {
    
    private String assetPath;
    @Override
    protected Object getModel(Context context) {
        return assetPath;
    }
    
    /**
     * Runs synchronously, so the listener is called on the caller's thread before this method
     * returns.
     */
    @Override
    public void loadImage(Context context, int width, int height, ImageLoadListener listener) {
        if (listener != null) {
            listener.onImageLoadFinish(createBitmap(context,width,height));
        }
    }
    
    private Bitmap cachedBitmap;
    @Override
    public Bitmap createBitmap(Context context, int width, int height) {
        // The cache is checked against the requested size, so a request for another size rebuilds
        // the bitmap.
        if (cachedBitmap == null || cachedBitmap.isRecycled() || cachedBitmap.getWidth() != width || cachedBitmap.getHeight() != height){
            // Tiling needs positive sizes; -1 or 0 falls through to a plain load at the asset's
            // own size.
            if (width > 0 && height > 0 && getFitType() == FitType.REPEAT){
                cachedBitmap = BitmapUtils.tileBitmap(
                        BitmapUtils.loadAssetBitmap(context.getResources(), assetPath.replace("file:///android_asset/","")),
                        width,
                        height);
            }
            else {
                cachedBitmap = BitmapUtils.loadAssetBitmap(context.getResources(), assetPath.replace("file:///android_asset/",""));
            }
        }
        return cachedBitmap;
    }
    
    public String getAssetPath() {
        return assetPath;
    }
    
    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }
    
}
