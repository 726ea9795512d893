/*
 * Replacement of the maker's resource library: the base of every resource item (a name, an icon
 * and an optional label), loading its icon from the assets or a file by its location type.
 */
package org.obvivex.sysresource.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * One choosable resource: its name, where its icon lies and how its label shows.
 */
public class WBRes {

    /** Where a file name points: RES and ASSERT into the assets, CACHE to a file path, ONLINE to a URL. */
    public enum LocationType {
        RES, ASSERT, CACHE, ONLINE
    }

    protected Context context;
    private String name;
    private String iconFileName;
    private LocationType iconType;
    private String showText;
    private boolean isShowText = false;
    private int textColor = 0;
    private int textBgColor = 0;
    private boolean isSetTextBgColor = false;

    public void setContext(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context == null ? null : context.getResources();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public LocationType getIconType() {
        return iconType;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    /** The icon at its full size, or null when it has no file, no context, or can't be read. */
    public Bitmap getIconBitmap() {
        return loadBitmap(context, iconType, iconFileName);
    }

    /** Icons that load slowly say so here; they come through getAsyncIconBitmap then. */
    public boolean getAsyncIcon() {
        return false;
    }

    /** Hands the icon to the listener. */
    public void getAsyncIconBitmap(AsyncIconListener listener) {
        if (listener != null) {
            listener.postIcon(getIconBitmap());
        }
    }

    /** Whether lists show the icon cut to a circle. */
    public boolean isCircle() {
        return false;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public boolean getIsShowText() {
        return isShowText;
    }

    public void setIsShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextBgColor() {
        return textBgColor;
    }

    public void setTextBgColor(int textBgColor) {
        this.textBgColor = textBgColor;
        isSetTextBgColor = true;
    }

    public boolean isSetTextBgColor() {
        return isSetTextBgColor;
    }

    /**
     * Decodes fileName as type says: from the assets (RES, ASSERT) or the file system (CACHE);
     * ONLINE names are read from their downloaded copy. Null when nothing can be read.
     */
    static Bitmap loadBitmap(Context context, LocationType type, String fileName) {
        if (context == null || type == null || fileName == null) {
            return null;
        }
        if (type == LocationType.CACHE) {
            return BitmapFactory.decodeFile(fileName);
        }
        if (type == LocationType.ONLINE) {
            File local = onlineCopy(context, fileName);
            return local.exists() ? BitmapFactory.decodeFile(local.getPath()) : null;
        }
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file that the download of the ONLINE name url is kept in. */
    static File onlineCopy(Context context, String url) {
        return new File(new File(context.getCacheDir(), "online"), url.replaceAll("[^A-Za-z0-9._-]", "_"));
    }
}
