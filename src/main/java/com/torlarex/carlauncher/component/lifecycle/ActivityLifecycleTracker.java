package com.torlarex.carlauncher.component.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torlarex.carlauncher.activity.ActivityTracker;

import java.lang.ref.WeakReference;

/**
 * Keeps ActivityTracker's current activity: the activity of this app that is resumed, or none
 * while every one of them is paused (the launcher is behind another app).
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker.currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Another of this app's activities may already have resumed; only its own entry is cleared.
        if (ActivityTracker.getCurrentActivity() == activity) {
            ActivityTracker.currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
