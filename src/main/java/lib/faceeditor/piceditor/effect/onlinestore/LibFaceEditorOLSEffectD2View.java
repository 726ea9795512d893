/*
 * Full-screen effect detail panel inflated into itself: a vertical list of the effect's detail
 * items with 10 dp gaps, a back button and one action button. When the effect's content already
 * exists, the button applies it by finishing the hosting activity and posting the effect on the
 * default EventBus. Otherwise it starts a download, only when the network is connected, and acts
 * as the download listener, driving the progress bar and restoring the button on success or
 * failure. Back presses and the back button both go to the BackCallBack set by the host, which
 * decides whether to remove the panel or close.
 */
package lib.faceeditor.piceditor.effect.onlinestore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.piceditors.R;

import effectdownload.EffectDownloadListener;
import effectstore.EffectDetailAdapter;
import onlineeffect.OnlineEffect;

import app.core.NetworkUtils;

import util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class LibFaceEditorOLSEffectD2View extends FrameLayout
    implements View.OnClickListener, EffectDownloadListener {
  private OnlineEffect effect;
  private boolean isFromHome;

  private ProgressBar downloadProgress;
  private TextView actionButton;
  private RecyclerView recyclerView;
  private EffectDetailAdapter effectDetailAdapter;
  private BackCallBack callback;

  private boolean init = false;
  /**
   * Must be an Activity, since applying the effect casts it to Activity to finish.
   */
  private Context context;
  private ViewGroup parentView;

  public LibFaceEditorOLSEffectD2View(Context context, OnlineEffect effect,
                                      ViewGroup parentView) {
    super(context);

    this.context = context;
    this.effect = effect;
    this.parentView = parentView;
    initView();
  }

  private void prepareDownload() {
  }

  private void initView() {
    LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mInflater.inflate(R.layout.face_piceditor_view_ols_download_effectd2, this, true);

    // Taking focus lets this view receive onKeyDown for the back key.
    setFocusableInTouchMode(true);
    requestFocusFromTouch();

    recyclerView = (RecyclerView)findViewById(R.id.recyclerview);

    findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (callback != null) {
          callback.onEffectViewClosed();
        }
      }
    });

    LinearLayoutManager llm = new LinearLayoutManager(context);
    llm.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(llm);

    effectDetailAdapter = new EffectDetailAdapter(effect);
    recyclerView.setAdapter(effectDetailAdapter);
    // Every item gets 10 dp left, right and bottom, and only the first also gets 10 dp on top, so
    // adjacent items are 10 dp apart rather than 20.
    final int padding = DensityUtil.dp2px(context, 10.0F);
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = padding;
        outRect.right = padding;
        outRect.left = padding;
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
          outRect.top = padding;
        }
      }
    });

    downloadProgress = (ProgressBar) findViewById(R.id.material_progress);
    actionButton = (TextView) findViewById(R.id.btn_download);
    // The label is chosen once here from whether the content is already on disk; onClick checks
    // again at tap time.
    if (effect.isContentExist()) {
      actionButton.setText(context.getString(R.string.face_piceditor_libui_ols_download_btn_apply));
    } else {
      actionButton.setText(context.getString(R.string.face_piceditor_libui_ols_download_btn_download));
      prepareDownload();
    }

    actionButton.setOnClickListener(this);
  }

  /**
   * Finishes the host first, then posts the OnlineEffect itself, so subscribers receive the effect
   * object as the event.
   */
  private void finishWithEffect() {
    ((Activity)context).finish();
    EventBus.getDefault().post(effect);
  }

  @Override public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.btn_download) {
      if (effect.isContentExist()) {
        finishWithEffect();
      } else {
        // Without a connection only a toast is shown, and the button keeps its download label and
        // stays clickable.
        if (!NetworkUtils.isNetworkConnected(context)) {
          Toast.makeText(context.getApplicationContext(), "Download failed, Please open the network!",
              Toast.LENGTH_SHORT).show();
          return;
        }

        // Clears the button background, resets progress to 0 and shows the downloading label; the
        // button stays unclickable until onDownloadSuccess or onDownloadFailure re-enables it.
        actionButton.setBackground(null);
        downloadProgress.setProgress(0);
        actionButton.setText(context.getString(R.string.face_piceditor_libui_ols_download_btn_downloading));

        effect.download(context, effect.getDownloadUrl(), effect.getSavePath(), this);
        actionButton.setClickable(false);
      }
    }
  }

  /**
   * Returns true for every key, so no key event passes on; only back triggers the close callback.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (callback != null) {
        callback.onEffectViewClosed();
      }
    }
    return true;
  }

  @Override public void onDownloadProgress(int percent) {
    // percent goes straight to the bar, so it must use the bar's range.
    downloadProgress.setProgress(percent);
  }

  @Override public void onDownloadSuccess() {
    // The next click goes through isContentExist again to choose between applying and downloading.
    actionButton.setText(context.getString(R.string.face_piceditor_libui_ols_download_btn_apply));
    actionButton.setClickable(true);
  }

  @Override public void onDownloadFailure() {
    actionButton.setText(context.getString(R.string.face_piceditor_libui_ols_download_btn_download));
    actionButton.setClickable(true);
  }

  public void setIsFromHome(boolean isFromHome) {
    this.isFromHome = isFromHome;
  }

  public void setOnOnlineStoreEffectD2ViewCallBack (BackCallBack callback) {
    this.callback = callback;
  }
  public interface BackCallBack{
    void onEffectViewClosed();
  }
}
