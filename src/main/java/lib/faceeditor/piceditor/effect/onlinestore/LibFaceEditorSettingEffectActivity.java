/*
 * Hosts the effect settings screen. An EffectAdapter supplies both the effect list and, passed as
 * the PathProvider, the storage base path, and a LibFaceEditorSettingListView built from them
 * fills the root layout. The back button, the done button and the hardware back key each save the
 * list's current order and then finish. onDestroy posts "EffectChanged" on the default EventBus,
 * which the store screen handles by redrawing its list.
 */
package lib.faceeditor.piceditor.effect.onlinestore;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.miribex.piceditors.R;

import effectsetting.EffectAdapter;

import org.greenrobot.eventbus.EventBus;

public class LibFaceEditorSettingEffectActivity extends AppCompatActivity {
  private FrameLayout rootLayout;
  private View backButton, doneButton;
  private LibFaceEditorSettingListView listView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.face_piceditor_activity_lib_setting_effect);
    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    initView();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Posted however the screen closes, so the store refreshes even when no order was saved.
    EventBus.getDefault().post("EffectChanged");
  }

  private void initView() {
    rootLayout = findViewById(R.id.ly_act_setting_root);
    backButton = findViewById(R.id.btn_back);
    doneButton = findViewById(R.id.btn_done);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        saveOrderAndClose();
        finish();
      }
    });
    doneButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        saveOrderAndClose();
        finish();
      }
    });

    EffectAdapter adapter = new EffectAdapter(this);
    // The same adapter object serves as the item source and as the PathProvider for order storage
    // and deletion.
    listView = new LibFaceEditorSettingListView(this, adapter.getEffects(), adapter);
    rootLayout.addView(listView);
  }

  /**
   * Must run before finish so the dragged order is written while the list still holds it.
   */
  private void saveOrderAndClose() {
    listView.saveEffectOrder();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        saveOrderAndClose();
        finish();
        break;
    }
    // Returns false for every key, so the system still processes the event after back has saved
    // and finished.
    return false;
  }
}
