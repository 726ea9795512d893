/*
 * Replacement for the maker's activity base class, which can't be had: a FragmentActivity with the
 * members that the app's screens call.
 */
package org.obvivex.sysutillib.activity;

import androidx.fragment.app.FragmentActivity;

public class FragmentActivityTemplate extends FragmentActivity {
}
