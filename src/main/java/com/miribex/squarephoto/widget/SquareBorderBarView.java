/*
 * A horizontal list of borders built from a BorderManager, one entry per resource in index order.
 * Tapping a border that is already stored locally selects it; tapping one that is not starts a
 * download and moves that entry through downloading, then ok or fail states. setManager swaps the
 * source and rebuilds the list, and release disposes the adapter so later taps do nothing.
 */
package com.miribex.squarephoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.application.SquareMakerApplication;

import com.miribex.face.squarephoto.libcollage.view.bg.LocalWBScrollBarArrayAdapter;
import border.BorderManager;

import org.obvivex.sysresource.border.res.WBBorderRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import resutil.BorderFileNames;

import adjust.OnMaskListener;

public class SquareBorderBarView extends FrameLayout implements AdapterView.OnItemClickListener {

	private LocalWBScrollBarArrayAdapter adapter;
	View pagerLayout;
	String tag = "MirrorBorderBarView";
	Context context;
	private org.obvivex.sysresource.resource.widget.WBHorizontalListView listView;

	public SquareBorderBarView(Context context) {
		super(context);
		init(context);
	}

	public SquareBorderBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	private void init(final Context context) {

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_mirror_template, this, true);

		// The manager must exist before setupList, which reads it to size and fill the list.
		this.manager = new BorderManager(context);
		listView = (org.obvivex.sysresource.resource.widget.WBHorizontalListView)findViewById(R.id.horizontalListView22);
		setupList();

		pagerLayout = findViewById(R.id.layout_pager);
	}

	private void setupList(){
		// Entries follow manager indexes, so a list position is also the manager index that
		// onItemClick looks up.
		WBRes[] ress = new WBRes[manager.getCount()];
		for (int i = 0; i < ress.length; i++) {
			ress[i] = manager.getRes(i);
		}
		adapter = new LocalWBScrollBarArrayAdapter(getContext(), ress);
		adapter.setImageBorderViewLayout(70, 50, 50);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, final int position,
							long id) {
		// Borders not stored locally are downloaded first; local ones are selected directly.
		WBBorderRes res = manager.getRes(position);
		// Nothing happens when there is no resource at that index or the adapter has been
		// released.
		if (res == null || adapter == null) return;
		if (!res.isImageResInLocal(SquareMakerApplication.getAppContext())) {
			adapter.setViewDownloading(position);

			res.setImageFileName(BorderFileNames.getFileName(position-20));
			res.downloadImageOnlineRes(SquareMakerApplication.getAppContext(), new WBImageRes.OnImageDownloadListener() {
				@Override
				public void onDownloadSuccess(String s) {
					// The adapter field is read when the download finishes, so if release has run
					// in the meantime it is null and the update is skipped.
					if(adapter != null){
						adapter.setViewDownloadOk(position);
					}
				}

				@Override
				public void onDownloadFailure() {
					if(adapter != null){
						adapter.setViewDownloadFail(position);
					}
				}
			});
		} else {
			adapter.setSelectPosition(position);
		}
	}

	/**
	 * Order matters: the new manager must be set before setupList reads it, and release disposes
	 * the old adapter before a new one is built.
	 */
	public void setManager(BorderManager manager) {
		this.manager = manager;
		release();
		setupList();
	}

	public void setOnMask(OnMaskListener onMask) {

	}

	private BorderManager manager;

	public interface MirrorBorderChangedListener {
	}

	public void setOnMirrorBorderChangedListener(
			MirrorBorderChangedListener changedListener) {
	}

	/**
	 * Can be called more than once, since later calls find no adapter; taps after this are ignored
	 * until setManager rebuilds the list.
	 */
	public void release() {
		if (adapter != null) {
			adapter.dispose();
		}
		adapter = null;
	}

	public OnMaskListener getOnMask() {
		return null;
	}

}
