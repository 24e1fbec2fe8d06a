/*
 * Menu entry that keeps an Activity class next to the title, package name and caller-chosen type
 * passed to its base.
 */
package com.torlarex.carlauncher.ex.appinfo;

import android.app.Activity;

public class ActivityMenuItem extends AppInfo {
    public Class<? extends Activity> activityClass;

    public ActivityMenuItem(String packageName, String title, int type, Class<? extends Activity> cls) {
        super(title, packageName, type);
        this.activityClass = cls;
    }
}
