/*
 * An image view whose drawing swallows anything thrown by the base draw and logs it under the
 * app's package name instead. The name and location set by callers only shape that log text. Every
 * constructor records the package name first, so the log tag exists before any draw.
 */
package com.miribex.face.squarephoto.libcollage.imagezoom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {
    /**
     * Log tag for every message, taken from the context's package name in init.
     */
    private java.lang.String pkgName;
    private java.lang.String strLocation;
    private java.lang.String strNameString;

    private void init(Context context) {
        this.pkgName = context.getPackageName();
    }

    /* Drawing a recycled bitmap throws; log which view failed instead of crashing. */
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception ex) {
            // With no name set, an Exception is swallowed without logging; name "a" with location
            // "b" logs "ImageView_Recycle_Error:a,location:b", and an empty location drops the
            // suffix.
            if (!(this.strNameString == null || this.strNameString.isEmpty())) {
                if (this.strLocation == null || this.strLocation.isEmpty()) {
                    Log.i(this.pkgName, "ImageView_Recycle_Error:" + this.strNameString);
                } else {
                    Log.i(this.pkgName, "ImageView_Recycle_Error:" + this.strNameString+",location:"+this.strLocation);
                }
            }
        } catch (Throwable e2) {
            if (!(this.strNameString == null || this.strNameString.isEmpty())) {
                if (this.strLocation == null || this.strLocation.isEmpty()) {
                    Log.i(this.pkgName, "ImageView_Recycle_Error:" + this.strNameString);
                } else {
                    Log.i(this.pkgName, "ImageView_Recycle_Error:" + this.strNameString+",location:"+this.strLocation);
                }
            }
            // For non-Exception throwables, the view id is logged even when no name was set.
            Log.i(this.pkgName, "ImageView_Recycle_Error:" + getId());
        }
    }

    public MyImageView(Context context) {
        super(context);
        init(context);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Only appears in the log when a non-empty name is also set.
     */
    public void setLocation(java.lang.String location) {
        this.strLocation = location;
    }

    public void setName(java.lang.String name) {
        this.strNameString = name;
    }

    public void showMsg() {
    }
}
