/*
 * Hosts a photo editing toolbar whose buttons pass the up-down, reversal, rotate-left and
 * change-image taps to a single listener, and which builds a filter selector on demand. The source
 * bitmap comes from the constructor or from loadImage. When it is missing, it comes from the Uri
 * set with setImageUri, and failing that from a bundled asset. The filter selector receives that
 * bitmap the first time the filter item is tapped, and its filter changes are relayed to the
 * listener. dispose releases the selector and recycles the source bitmap, so the bar takes
 * ownership of any bitmap it is given.
 */
package com.miribex.face.squarephoto.libcollage.view.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miribex.face.squarephoto.libcollage.R;
import com.miribex.face.squarephoto.libcollage.view.template.filter.LibCollageViewSelectorFilter;

import app.resource.ResourceChangeListener;
import bitmaputil.BitmapScaler;
import bitmaputil.AssetBitmapLoader;

import org.obvivex.sysresource.resource.WBRes;

public class ViewTemplatePhotoEditorBar extends RelativeLayout {

  /**
   * Preview image for the filter selector. dispose recycles it, so a caller must not keep using a
   * bitmap it passed in.
   */
  protected Bitmap mSrcBitmap;
  private View bg;
  private View hideFilter;
  private LibCollageViewSelectorFilter bar_effect;
  private View item_filter;
  private View item_updown;
  private View item_reversal;
  private View item_rotate_left;
  private View item_change_image;
  private OnViewFreePhotoEditorBarListener mListener;

  /**
   * Read only by setFilterBar, and only when mSrcBitmap is null or recycled.
   */
  Uri mUri;

  public ViewTemplatePhotoEditorBar(Context context, Bitmap bm) {
    super(context);
    mSrcBitmap = bm;
    init(context);
  }

  public ViewTemplatePhotoEditorBar(Context context, AttributeSet attrs, Bitmap bm) {
    super(context, attrs);
    mSrcBitmap = bm;
    init(context);
  }

  private void init(Context context) {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.collagesp_view_photoeditor, this, true);
    bg = findViewById(R.id.bg);
    // Swallows clicks so they do not reach views underneath
    bg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    hideFilter = findViewById(R.id.hide_filter);
    // Only notifies the listener; the filter selector itself is neither hidden nor released here.
    hideFilter.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.onFilterBarDisappear();
        }
      }
    });

    item_filter = findViewById(R.id.item_filter);
    item_filter.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        setFilterBar();
      }
    });

    item_updown = findViewById(R.id.item_updown);
    item_updown.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.onUpdownClicked();
        }
      }
    });
    item_reversal = findViewById(R.id.item_reversal);
    item_reversal.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.onReversalClicked();
        }
      }
    });
    item_rotate_left = findViewById(R.id.item_rotate_left);
    item_rotate_left.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.onRotateLeftClicked();
        }
      }
    });
    item_change_image = findViewById(R.id.item_change_image);
    item_change_image.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.onChangeImageClicked();
        }
      }
    });
  }

  /**
   * The body runs only while bar_effect is null, so after the first call later taps on the filter
   * item do nothing until dispose clears it. A live mSrcBitmap is kept. Otherwise the Uri is
   * scaled with 300 passed as the size, and if that gives nothing the bundled asset is loaded.
   */
  private void setFilterBar() {
    if (bar_effect == null) {
      bar_effect = findViewById(R.id.viewSelectorFilter);
      if (mSrcBitmap == null || mSrcBitmap.isRecycled()) {
        if (mUri != null) {
          mSrcBitmap = BitmapScaler.scale(getContext(), mUri, 300);
        }
        // Checked again because mUri may be null or its scaling may return null.
        if (mSrcBitmap == null || mSrcBitmap.isRecycled()) {
          mSrcBitmap = AssetBitmapLoader.load(getContext().getResources(), "filter/mm.jpg");
        }
      }
      // The bitmap is handed over before initData runs and before the change listener is attached.
      bar_effect.setSrcBitmap(mSrcBitmap);
      bar_effect.initData();
      // Relays each filter change unchanged to the bar's listener; changes are dropped while no
      // listener is set.
      bar_effect.setWBOnResourceChangedListener(new ResourceChangeListener() {
        @Override
        public void resourceChanged(WBRes resources, String BuiltinCaption, int filterFrom, int soundID) {
          if (mListener != null) {
            mListener.resourceFilterChanged(resources, BuiltinCaption, filterFrom, soundID);
          }
        }
      });
      bar_effect.setVisibility(VISIBLE);
    }
  }

  /**
   * Clearing bar_effect means a later setFilterBar call would look up and set up the selector
   * again. The source bitmap is recycled and nulled only if it is still live; an already recycled
   * one is left in the field.
   */
  public void dispose() {
    if (bar_effect != null) {
      bar_effect.dispose();
    }
    bar_effect = null;
    if (mSrcBitmap != null && !mSrcBitmap.isRecycled()) {
      mSrcBitmap.recycle();
      mSrcBitmap = null;
    }
  }

  /**
   * Replaces mSrcBitmap with the image at the parsed URI, scaled with 300. On a null result
   * mSrcBitmap becomes null and a toast is shown, and setFilterBar will then fall back to mUri or
   * the asset.
   */
  protected void loadImage(String imageUri) {
    mSrcBitmap = BitmapScaler.scale(getContext(), Uri.parse(imageUri), 300);
    if (mSrcBitmap == null) {
      Toast.makeText(getContext(), "No Enough Storage !", Toast.LENGTH_LONG).show();
    }
  }

  public void setImageUri(Uri uri) {
    mUri = uri;
  }

  public void setOnViewFreePhotoEditorBarListener(OnViewFreePhotoEditorBarListener l) {
    mListener = l;
  }

  /**
   * Each method matches one button, except resourceFilterChanged, which relays the filter
   * selector's changes.
   */
  public interface OnViewFreePhotoEditorBarListener {
    public void onFilterBarDisappear();

    public void resourceFilterChanged(WBRes resources, String BuiltinCaption, int filterFrom, int soundID);

    public void onUpdownClicked();

    public void onReversalClicked();

    public void onRotateLeftClicked();

    public void onChangeImageClicked();
  }
}
