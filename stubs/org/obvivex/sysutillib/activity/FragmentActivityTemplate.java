/*
 * Replacement for the maker's activity base class, which can't be had: a FragmentActivity with the
 * members that the app's screens call.
 */
package org.obvivex.sysutillib.activity;

import androidx.fragment.app.FragmentActivity;

import org.obvivex.lib.activity.ProcessDialogFragment;

public class FragmentActivityTemplate extends FragmentActivity {

    protected ProcessDialogFragment processDialog;

    /**
     * Shows one progress dialog until dismissProcessDialog; a second call while it shows keeps
     * it. State loss is allowed, since work often ends after the screen has been stopped.
     */
    protected void showProcessDialog() {
        if (processDialog == null) {
            processDialog = new ProcessDialogFragment();
            getSupportFragmentManager().beginTransaction().add(processDialog, "process")
                    .commitAllowingStateLoss();
        }
    }

    protected void dismissProcessDialog() {
        if (processDialog != null) {
            processDialog.dismissAllowingStateLoss();
            processDialog = null;
        }
    }
}
