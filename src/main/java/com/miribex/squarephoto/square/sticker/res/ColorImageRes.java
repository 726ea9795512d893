/*
 * Represents a solid-colour sticker background whose colour comes from a colour string or a colour
 * resource id, resolved lazily and then kept. Bitmaps are made by filling a new ARGB_8888 bitmap
 * of the requested size with that colour. The last bitmap is reused while the size matches, and
 * the resolved colour int is the icon handed to Glide.
 */
package com.miribex.squarephoto.square.sticker.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

public class ColorImageRes extends ImageRes {

    private String colorString;
    private int colorId = -1;
    /**
     * Transparent also marks "not yet resolved", so a colour that resolves to transparent is
     * resolved again on every call.
     */
    private int color = Color.TRANSPARENT;

    private Bitmap bitmap;

    public int getColor(Context context){
        if(color == Color.TRANSPARENT) {
            // A non-null string takes priority, and colorId is consulted only when no string is
            // set.
            if (colorString != null) {
                try {
                    color = Color.parseColor(colorString);
                } catch (Exception e){
                    color = Color.TRANSPARENT;
                    Log.e("ColorImageRes", "getColor: ", e);
                }
            }else {
                // With no string, no id (-1) or no context, the colour stays transparent.
                if(colorId != -1 && context != null){
                    color = context.getResources().getColor(colorId);
                }
            }
        }
        return color;
    }

    @Override
    protected Object getIcon(Context context) {
        return getColor(context);
    }

    @Override
    public void getImageBitmapAsync(Context context, int width, int height, OnResImageLoadListener onResImageLoadListener) {
        if (onResImageLoadListener != null) {
            Bitmap bitmap = getImageBitmapSync(context, width, height);
            onResImageLoadListener.onImageLoadFinish(bitmap);
        }
    }

    @Override
    public Bitmap getImageBitmapSync(Context context, int width, int height) {

        if (bitmap != null && !bitmap.isRecycled()
                && bitmap.getWidth() == width
                && bitmap.getHeight() == height) {
            return bitmap;
        }
        // A size change allocates a new bitmap: alternating 540x540 and 240x240 requests allocate
        // on each call.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getColor(context));

        return bitmap;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getColorString() {
        return colorString;
    }

    /**
     * Clearing the resolved colour and the cached bitmap makes the next getColor and bitmap
     * request use the new string.
     */
    public void setColorString(String color) {
        this.colorString = color;
        this.color = Color.TRANSPARENT;
        this.bitmap = null;
    }

    /**
     * A non-transparent value set here skips string and id resolution, because getColor only
     * resolves while the colour is transparent.
     */
    public void setColor(int color) {
        this.color = color;
    }
}
