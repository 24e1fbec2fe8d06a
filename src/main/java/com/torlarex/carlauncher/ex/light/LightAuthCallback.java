/*
 * Singleton callback that lets LightManager show its conflict dialog. When ActivityTracker has no
 * activity, it asks ActivityHelper to request one. Once an activity is ready, it shows the dialog
 * on that activity.
 */
package com.torlarex.carlauncher.ex.light;

import android.app.Activity;

import com.torlarex.carlauncher.activity.ActivityHelper;
import com.torlarex.carlauncher.activity.ActivityTracker;

public final class LightAuthCallback implements ActivityTracker.ActivityCallback {

    public static final LightAuthCallback instance = new LightAuthCallback();

    private LightAuthCallback() {

    }

    @Override
    public void onActivityUnavailable() {
        ActivityHelper.requestActivity(this);
    }

    @Override
    public final void onActivityReady(Activity activity) {
        LightManager.showConflictDialog(activity);
    }
}
