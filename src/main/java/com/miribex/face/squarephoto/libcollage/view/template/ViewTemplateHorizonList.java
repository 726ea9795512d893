/*
 * Shows the template resources of a TemplateManager in a horizontal list and reports which one is
 * tapped. setManager stores the manager and rebuilds the adapter from its resources, so it has to
 * be called before any click can be handled. A null manager is ignored, and the previous one stays
 * in place. A click marks that position as selected and passes the resource and its icon bitmap to
 * the registered listener. dispose drops the manager, detaches the adapter from the list and
 * disposes it.
 */
package com.miribex.face.squarephoto.libcollage.view.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.face.squarephoto.libcollage.R;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import com.miribex.face.squarephoto.libcollage.view.bg.LocalWBScrollBarArrayAdapter;

import androidx.core.content.ContextCompat;

public class ViewTemplateHorizonList extends FrameLayout implements AdapterView.OnItemClickListener {
  String TAG = "CollageTemplateBarView";
  View bg_function_area;
  public OnTemplateChangedListener mListener;
  private TemplateManager mManager;
  LocalWBScrollBarArrayAdapter scrollBarAdapter;
  View vSel_Template;
  View layout_pager, vTemplate, layout_mask, layout_resize_container;
  private WBHorizontalListView mTemplateList;

  public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.collagesp_view_collage_template, this, true);
    mTemplateList = (WBHorizontalListView) findViewById(R.id.templateList);
  }

  /**
   * Builds one array entry per manager index and gives each one this view's context. It then
   * replaces any previous adapter, disposing the old one first so that a second setManager call
   * releases the adapter it supersedes.
   */
  private void setAdapter() {
    int total = mManager.getCount();
    WBRes[] resources = new WBRes[total];
    for (int i = 0; i < total; i++) {
      resources[i] = mManager.getRes(i);
      resources[i].setContext(getContext());
    }
    if (scrollBarAdapter != null) {
      scrollBarAdapter.dispose();
    }
    scrollBarAdapter = null;
    scrollBarAdapter = new LocalWBScrollBarArrayAdapter(getContext(), resources);
    scrollBarAdapter.setSelectBorderColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    scrollBarAdapter.setImageBorderViewLayout(60, 55, 55);
    mTemplateList.setAdapter(scrollBarAdapter);
    // The click listener is registered only here, so clicks are delivered only after an adapter
    // and a manager exist.
    mTemplateList.setOnItemClickListener(this);
  }

  public void dispose() {

    if (mManager != null) {
      mManager = null;
    }

    if (mTemplateList != null) {
      mTemplateList.setAdapter(null);
      mTemplateList = null;
    }

    if (scrollBarAdapter != null) {
      scrollBarAdapter.dispose();
    }
    scrollBarAdapter = null;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The same position indexes both the adapter and the manager, because setAdapter filled the
    // adapter's array in manager order.
    scrollBarAdapter.setSelectPosition(position);
    WBRes resource = mManager.getRes(position);
    if (mListener != null) {
      mListener.onTemplateChanged(resource.getIconBitmap(), resource);
    }
  }

  public void setManager(TemplateManager manager) {
    if (manager == null) {
      return;
    }
    mManager = manager;
    setAdapter();
  }

  public void setOnTemplateChangedListener(OnTemplateChangedListener listener) {
    mListener = listener;
  }

  /**
   * Receives the clicked resource's icon bitmap along with the resource itself.
   */
  public interface OnTemplateChangedListener {
    public void onTemplateChanged(Bitmap bitmap, WBRes res);
  }
}
