/*
 * A horizontal strip of collage templates drawn from a CollageTemplateProvider. setManager builds
 * the adapter from all of the provider's resources, marks defaultIndex and scrolls to it. Tapping
 * a new position marks it and reports the template's icon, resource and index, and tapping the
 * same position again reports onSameTemplateClick. setDefaultSelectItem must be called before
 * setManager, because the default index is read only when the list is rebuilt.
 */
package com.miribex.libfacesnap.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.libfacesnap.R;

import collage.layout2.CollageTemplateProvider;

import com.miribex.face.squarephoto.libcollage.view.bg.LocalWBScrollBarArrayAdapter;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import util.DensityUtil;

public class ViewTemplateHorizonList extends FrameLayout implements AdapterView.OnItemClickListener {

    String tag = "CollageTemplateBarView";

    Context context;

    public interface OnTemplateChangedListener {
        void onTemplateChanged(Bitmap bitmap,
                                WBRes res, int index);

        void onSameTemplateClick();
    }

    public OnTemplateChangedListener listener;

    private WBHorizontalListView templateListView;

    private CollageTemplateProvider templateManager;

    /**
     * Read only in refreshTemplates; it stays -1 until setDefaultSelectItem is called.
     */
    private int defaultIndex = -1;
    /**
     * Reset to -1 on every rebuild, so the first tap counts as a change even on the default item.
     */
    private int selectedIndex = -1;

    public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_collage_frame_template, this, true);
        templateListView = (WBHorizontalListView) findViewById(R.id.templateList);
    }

    /**
     * Copies every resource from the manager into an array and replaces the adapter, disposing the
     * old one first.
     */
    private void refreshTemplates() {
        int rescnt = templateManager.getCount();
        WBRes[] wbRes = new WBRes[rescnt];
        for (int n = 0; n < rescnt; n++) {
            wbRes[n] = templateManager.getRes(n);
        }
        if (templateAdapter != null)
            templateAdapter.dispose();
        templateAdapter = null;
        templateAdapter = new LocalWBScrollBarArrayAdapter(getContext(), wbRes);
        templateAdapter.setImageBorderViewLayout(80, 62, 62);
        templateAdapter.setSelectPosition(defaultIndex);
        selectedIndex = -1;
        templateListView.setAdapter(templateAdapter);
        if (context == null) {
            context = getContext();
        }
        // The offset is dip2px(context, 80) times the default index. If that conversion gives 160
        // px, index 3 scrolls by 480 px.
        templateListView.scrollToOffset(DensityUtil.dip2px(context, 80.0F) * defaultIndex);
        templateListView.setOnItemClickListener(this);
    }

    LocalWBScrollBarArrayAdapter templateAdapter;

    /**
     * Detaches the adapter from the list, disposes it, and drops the manager, the adapter and the
     * list view reference.
     */
    public void clearSelection() {
        if (templateManager != null) {
            templateManager = null;
        }
        if (templateListView != null) {
            templateListView.setAdapter(null);
            templateListView = null;
        }
        if (templateAdapter != null) {
            templateAdapter.dispose();
        }
        templateAdapter = null;
    }

    public void setDefaultSelectItem(int defaultIndex){
        this.defaultIndex = defaultIndex;
    }
    /**
     * A repeat tap on the marked position only notifies the listener. A new position is marked in
     * the adapter before its resource is looked up in templateManager.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectedIndex == position) {
            if (listener != null){
                listener.onSameTemplateClick();
            }
            return;
        }
        selectedIndex = position;
        templateAdapter.setSelectPosition(position);
        WBRes res = templateManager.getRes(position);
        if (listener != null) {
            listener.onTemplateChanged(res.getIconBitmap(),res, position);
        }
    }

    /**
     * A null manager is ignored and the previous one is kept. Otherwise the list is rebuilt at
     * once.
     */
    public void setManager(CollageTemplateProvider manager) {
        if (manager == null) {
            return;
        }
        this.templateManager = manager;
        refreshTemplates();
    }

    public void setOnTemplateChangedListener(OnTemplateChangedListener listener) {
        this.listener = listener;
    }
}
