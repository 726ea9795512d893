/*
 * Passes lifecycle events to AppOpenManager through androidx's GeneratedAdapter interface. Only a
 * non-onAny ON_START reaches onStart; other events do nothing. When a MethodCallsLogger is
 * present, the call happens only if approveCall accepts it, which stops onStart from running twice
 * for one event.
 */
package com.miribex.squarephoto.levelpart;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager manager;

    AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    manager.onStart();
                    return;
                }
            }

        }
    }
}
