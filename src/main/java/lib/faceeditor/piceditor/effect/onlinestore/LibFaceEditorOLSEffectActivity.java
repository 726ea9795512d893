/*
 * Shows the online effect store as a vertical list of effects from OnlineEffectManager, with a
 * refresh view while none are loaded. A full-screen detail view is laid over the root layout when
 * an item is picked, or at once when the launching intent carries an "effectselect" effect. The
 * activity registers on the default EventBus in onCreate and unregisters in onDestroy; the
 * main-thread "EffectChanged" string event hides the refresh and progress views and redraws the
 * list. The detail view's back callback either removes that view or, when the store was opened
 * straight onto a detail, finishes the activity.
 */
package lib.faceeditor.piceditor.effect.onlinestore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.piceditors.R;

import java.util.List;

import onlineeffect.OnlineEffect;
import onlineeffect.OnlineEffectManager;

import effectstore.EffectStoreAdapter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LibFaceEditorOLSEffectActivity extends AppCompatActivity implements
      EffectStoreAdapter.EffectStoreCallback, LibFaceEditorOLSEffectD2View.BackCallBack {
  private FrameLayout effectRootLayout;
  private LibFaceEditorOLSEffectD2View effectView;
  private EffectStoreAdapter adapter;
  private View refreshView, progressBar;
  /**
   * True when the activity was started with an "effectselect" extra; closing the detail then
   * finishes the activity instead of returning to the list.
   */
  private boolean isChange = false;

  /**
   * Toggles the detail view. When none is shown, it creates one, makes this activity its back
   * callback and adds it filling the parent (-1 is MATCH_PARENT). Otherwise it removes the current
   * view and ignores effect.
   */
  private void showEffectDetail(OnlineEffect effect) {
    if (effectView == null) {
      effectView = new LibFaceEditorOLSEffectD2View(this, effect, effectRootLayout);
      effectView.setOnOnlineStoreEffectD2ViewCallBack(this);
      effectRootLayout.addView(effectView, new ViewGroup.LayoutParams(-1, -1));
    } else {
      effectRootLayout.removeView(effectView);
      effectView = null;
    }
  }

  @Override public void onItemClick(View view, int position, OnlineEffect item) {
    showEffectDetail(item);
  }

  @Override public void onEffectViewClosed() {
    if (!isChange) {
      effectRootLayout.removeView(effectView);
      effectView = null;
      // Rebinds the rows after the detail closes.
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    } else {
      finish();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.face_piceditor_activity_lib_onlinestore_effect);
    EventBus.getDefault().register(this);
    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    effectRootLayout = findViewById(R.id.ly_effect_act_root);

    refreshView = findViewById(R.id.refresh);
    progressBar = findViewById(R.id.progressBar);
    progressBar.setOnClickListener(v -> onProgressClicked(v));

    findViewById(R.id.btn_back).setOnClickListener(v -> onBackClicked(v));
    findViewById(R.id.btn_setting).setOnClickListener(v -> onSettingClicked(v));
    refreshView.setOnClickListener(v -> onRefreshClicked(v));

    RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview);
    final List<OnlineEffect> mMaterialList =
        OnlineEffectManager.getInstance(this).getEffects();
    // When nothing is loaded yet, the refresh view is shown and a load is started; onEffectChange
    // hides it once effects arrive.
    if (mMaterialList.isEmpty()) {
      refreshView.setVisibility(View.VISIBLE);
      OnlineEffectManager.getInstance(this).loadEffects(this);
    } else {
      refreshView.setVisibility(View.GONE);
    }
    adapter = new EffectStoreAdapter(mMaterialList);
    list.setAdapter(adapter);
    LinearLayoutManager llm = new LinearLayoutManager(this);
    llm.setOrientation(RecyclerView.VERTICAL);
    list.setLayoutManager(llm);
    adapter.setCallback(this);
    // A preselected effect opens its detail straight away, and isChange makes closing it leave the
    // activity.
    if (getIntent().getSerializableExtra("effectselect") != null) {
      isChange = true;
      OnlineEffect effect = (OnlineEffect) getIntent().getSerializableExtra("effectselect");
      showEffectDetail(effect);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private static void onProgressClicked(View v) {
    //do nothing
  }

  private void onBackClicked(View view) {
    finish();
  }

  private void onSettingClicked(View view) {
    startActivity(new Intent(this, LibFaceEditorSettingEffectActivity.class));
  }

  private void onRefreshClicked(View view) {
    // The progress bar stays visible until onEffectChange hides it on the next "EffectChanged"
    // event.
    OnlineEffectManager.getInstance(this).loadEffects(this);
    progressBar.setVisibility(View.VISIBLE);
  }

  //refresh materials
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEffectChange(String str) {
    // Events are plain strings, so only "EffectChanged" is handled; the refresh view stays visible
    // if the reload came back empty.
    if ("EffectChanged".equals(str)) {
      if (!OnlineEffectManager.getInstance(this).getEffects().isEmpty()) {
        refreshView.setVisibility(View.GONE);
      }
      progressBar.setVisibility(View.GONE);
      adapter.notifyDataSetChanged();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Rebinds rows on return from another screen, such as settings, where effects may have been
    // deleted or reordered.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }
}
