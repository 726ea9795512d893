package effectres;

import android.graphics.Bitmap;

import org.obvivex.sysresource.resource.WBRes;

import bitmaputil.AssetBitmapLoader;

/**
 * One shape effect of the blur editor: its icon and selected icon, the shape that masks the sharp
 * picture, and the overlay drawn over the shape, all asset pictures. Each call decodes a new
 * bitmap, since the effect view recycles the shape and overlay it is given when it gets others.
 */
public class EffectRes extends WBRes {

    private String selectedIconFileName;
    private String shapeFileName;
    private String overlayFileName;

    public void setSelectedIconFileName(String selectedIconFileName) {
        this.selectedIconFileName = selectedIconFileName;
    }

    public void setShapeFileName(String shapeFileName) {
        this.shapeFileName = shapeFileName;
    }

    public void setOverlayFileName(String overlayFileName) {
        this.overlayFileName = overlayFileName;
    }

    public Bitmap getSelectedIconBitmap() {
        return load(selectedIconFileName);
    }

    public Bitmap getShapeBitmap() {
        return load(shapeFileName);
    }

    public Bitmap getOverlayBitmap() {
        return load(overlayFileName);
    }

    private Bitmap load(String fileName) {
        return getResources() == null || fileName == null ? null
                : AssetBitmapLoader.load(getResources(), fileName);
    }
}
