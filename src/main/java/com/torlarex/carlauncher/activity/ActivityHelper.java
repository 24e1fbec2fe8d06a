package com.torlarex.carlauncher.activity;

public final class ActivityHelper {

    public static void requestActivity(ActivityTracker.ActivityCallback callback) {
    }
}
