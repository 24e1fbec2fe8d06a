/*
 * Holds static state about the foreground activity, a resumed flag and a weak reference, which all
 * callers share. It delivers that activity to callbacks on the main thread, or reports that none
 * can be used.
 */
package com.torlarex.carlauncher.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.torlarex.carlauncher.common.ThreadManager;

import java.lang.ref.WeakReference;

public class ActivityTracker {

    public interface ActivityCallback {
        void onActivityReady(Activity activity);
        /**
         * The default does nothing, so callers that only care about the ready case implement one
         * method.
         */
        default void onActivityUnavailable() {
        }
    }

    public static boolean resumed;

    @SuppressLint("StaticFieldLeak")
    public static WeakReference<Activity> currentActivity;

    public static boolean isActivityAvailable() {
        // This is true once a reference is stored, even after its activity was collected, so
        // getCurrentActivity can still return null after this returns true.
        return currentActivity != null || resumed;
    }

    public static Activity getCurrentActivity() {
        // The local copy keeps a concurrent reassignment of the field from turning null between
        // the check and get().
        WeakReference<Activity> reference = currentActivity;
        if (reference == null) {
            return null;
        }
        return reference.get();
    }

    public static void runWithActivity(ActivityCallback callback) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            // An exception from the lookup or from onActivityReady itself goes to
            // onActivityUnavailable, so one callback can receive both calls.
            try {
                Activity activity = getCurrentActivity();
                if (activity == null || activity.isFinishing()) {
                    callback.onActivityUnavailable();
                } else {
                    callback.onActivityReady(activity);
                }
            } catch (Exception e) {
                callback.onActivityUnavailable();
            }
        });
    }

}
