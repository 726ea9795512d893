/*
 * Shows an app open ad whenever the whole app returns to the foreground. It tracks the latest
 * started or resumed activity through activity callbacks. On the process ON_START event, it passes
 * that activity to the shared AppOpenAdLoader in SquareMakerApplication.helper and asks it to
 * show, skipping LaunchActivity. The constructor creates that loader and starts its first load,
 * and onStart relies on it.
 */
package com.miribex.squarephoto.levelpart;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.miribex.squarephoto.activity.LaunchActivity;
import com.miribex.squarephoto.application.SquareMakerApplication;

import appopen.AppOpenAdLoader;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final Application application;
    /**
     * The last started or resumed activity. It is cleared when any activity is destroyed, so it
     * can be null when onStart runs.
     */
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START for the app as a whole rather than for each
        // activity, so onStart runs once each time the app comes back to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        SquareMakerApplication.helper = new AppOpenAdLoader("base_appopenad", application);
        SquareMakerApplication.helper.loadAd();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Any exception in the launch-screen check is ignored, and the ad is still shown.
        try {
            Activity activity = currentActivity;
            // no app open ad over the launch screen
            if (activity != null && activity.getClass().equals(LaunchActivity.class)) {
                return;
            }
        } catch (Exception e) {
        }
        SquareMakerApplication.helper.setActivity(currentActivity);
        SquareMakerApplication.helper.showAd();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    /**
     * Clears the reference even when the destroyed activity is not the current one, so no
     * destroyed activity is kept.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }
}
