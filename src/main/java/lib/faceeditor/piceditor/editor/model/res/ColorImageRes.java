/*
 * Image resource made of a single solid color, taken from a color string or else a color resource
 * id. The color is resolved lazily and kept, a filled bitmap is cached per size, and showIn paints
 * the color as the view background.
 */
package lib.faceeditor.piceditor.editor.model.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

public class ColorImageRes extends ImageRes {
    
    private int colorResId = -1;
    private int color = Color.TRANSPARENT;
    private String colorString;
    @Override
    protected Object getModel(Context context) {
        return getColor(context);
    }
    
    @Override
    public void loadImage(Context context, int width, int height, ImageLoadListener listener) {
        if (listener != null) {
            listener.onImageLoadFinish(createBitmap(context,width,height));
        }
    }
    
    private Bitmap bitmap;
    @Override
    public Bitmap createBitmap(Context context, int width, int height) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != width || bitmap.getHeight() != height){
            int realWidth = width;
            // A size of -1 means "unspecified" and becomes 200, so createBitmap(ctx, -1, 300)
            // gives a 200×300 bitmap.
            if (realWidth == -1){
                realWidth = 200;
            }
            int realHeight = height;
            if (realHeight == -1){
                realHeight = 200;
            }
            bitmap = Bitmap.createBitmap(realWidth,realHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The fill color is resolved here too, so the bitmap follows the current color string
            // or resource.
            canvas.drawColor(getColor(context));
        }
        return bitmap;
    }
    
    @Override
    public void showIn(Context context, ImageView imageView) {
        // Clears any image first so only the background color shows.
        imageView.setImageBitmap(null);
        imageView.setBackgroundColor(getColor(context));
    }
    
    public int getColor(Context context) {
        // TRANSPARENT (0) is used as "not yet resolved", so a color that resolves to 0 is looked
        // up again on every call.
        if (color == Color.TRANSPARENT){
            // A color string takes priority; the resource id is used only when no string is set
            // and a context is given.
            if (colorString == null){
                if (colorResId != -1 && context != null){
                    color = context.getResources().getColor(colorResId);
                }
            }
            else {
                try {
                    color = Color.parseColor(colorString);
                }catch (Exception e){
                    color = Color.TRANSPARENT;
                    Log.e("ColorImageRes", "getColor: ",e );
                }
            }
        }
        return color;
    }
    
    public String getColorString() {
        return colorString;
    }
    
    public void setColorString(String colorString) {
        this.colorString = colorString;
        // Resetting the color and the cached bitmap makes the next getColor and createBitmap use
        // the new string.
        this.color = Color.TRANSPARENT;
        this.bitmap = null;
    }
}
