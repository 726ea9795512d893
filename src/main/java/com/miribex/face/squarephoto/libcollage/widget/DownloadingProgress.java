/*
 * A non-cancelable dialog that shows a Lottie animation on a transparent, untitled window.
 * onCreateView first sets up the dialog window and its key handling, then hands off to initView to
 * inflate the layout and tint the animation. The back key dismisses the dialog, but a touch
 * outside it does not. show(FragmentManager) keys the fragment by its simple class name so that
 * repeated calls reuse that one tag.
 */
package com.miribex.face.squarephoto.libcollage.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.miribex.face.squarephoto.libcollage.R;

import java.util.List;

import com.airbnb.lottie.model.KeyPath;

public class DownloadingProgress extends DialogFragment {
  /**
   * Assigned in initView. The color callbacks are attached to it only after its composition has
   * loaded.
   */
  private LottieAnimationView animationView;

  private View initView(LayoutInflater inflater, @Nullable ViewGroup container,
                        @Nullable Bundle savedInstanceState) {
    // Blocks the dialog's built-in cancel. The back key is still handled, by the key listener set
    // in onCreateView, which calls dismiss itself.
    setCancelable(false);
    View view = inflater.inflate(R.layout.collagesp_download_dialog, container);
    animationView = view.findViewById(R.id.animation_view);
    // tint every "Fill 1" layer white once the animation is loaded
    animationView.addLottieOnCompositionLoadedListener(composition -> {
      // The "**" key path matches every key path in the composition. Key paths can only be
      // resolved once a composition exists, which is why this runs in the loaded listener.
      List<KeyPath> list = animationView.resolveKeyPath(new KeyPath("**"));
      for (KeyPath value : list) {
        if (value.keysToString().contains("Fill 1")) {
          animationView.addValueCallback(value, LottieProperty.COLOR, frame -> Color.WHITE);
        }
      }
    });

    return view;
  }

  /**
   * Returning true consumes the back key, so the dialog's default back handling does not also run.
   */
  private boolean onBackPress() {
    dismiss();
    return true;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Window features must be requested before content is added to the window. onCreateView runs
    // before the inflated view becomes the dialog's content.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().setCanceledOnTouchOutside(false);
    getDialog().setOnKeyListener((dialog, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        return onBackPress();
      } else {
        // Keys other than back return false so they keep their default handling.
        return false;
      }
    });
    return initView(inflater, container, savedInstanceState);
  }

  /**
   * Uses the simple class name as the tag. If a fragment already holds that tag, it is hidden and
   * this one shown, being added under the same tag when it is a different instance.
   */
  public void show(@NonNull FragmentManager manager) {
    // Example: the first call finds no fragment with the tag and uses the standard show. A second
    // call on the same instance hides it and shows it again. A call on a different instance hides
    // the old fragment and adds this one under the same tag.
    Fragment fragment = manager.findFragmentByTag(getClass().getSimpleName());
    if (fragment == null) {
      show(manager, getClass().getSimpleName());
    } else {
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.hide(fragment);
      if (fragment == this) {
        transaction.show(this);
      } else {
        transaction.add(this, getClass().getSimpleName());
      }
      // Unlike commit, this does not throw when the manager's state has already been saved.
      // executePendingTransactions then applies the change immediately.
      transaction.commitAllowingStateLoss();
      manager.executePendingTransactions();
    }
  }

}
