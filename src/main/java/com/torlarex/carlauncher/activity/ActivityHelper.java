/*
 * Starts the launcher activity in a new task and waits for the next activity resume. At that
 * resume it removes its one-shot lifecycle listener and hands the callback to
 * ActivityTracker.runWithActivity, which picks the tracked activity on the UI thread.
 */
package com.torlarex.carlauncher.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.component.lifecycle.ActivityLifecycleTracker;
import com.torlarex.carlauncher.view.activity.launcher.LauncherActivity;

public final class ActivityHelper {

    /** Brings the home screen to the front and, once an activity has resumed, hands it on through ActivityTracker. */
    public static void requestActivity(ActivityTracker.ActivityCallback callback) {
        Application app = LauncherAppController.getInstance().getApplication();
        // The listener is registered before startActivity, so the resume it waits for cannot slip
        // past it.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                // Unregistering first limits the callback to one delivery; without it every later
                // resume would run the callback again.
                app.unregisterActivityLifecycleCallbacks(this);
                ActivityTracker.runWithActivity(callback);
            }
        });
        // NEW_TASK is required because the start comes from the Application context, not from an
        // activity.
        app.startActivity(new Intent(app, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
