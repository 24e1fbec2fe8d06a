/*
 * Launches a fixed activity of the companion widget package by explicit component name and ignores
 * any failure, such as the package or activity being absent.
 */
package com.torlarex.carlauncher.ex.widget2;

import android.content.Context;
import android.content.Intent;

import com.torlarex.carlauncher.common.Logger;

public class SilentStarter {
    public static void startSilently(Context context) {
        Logger.log(SilentStarter.class, "静默启动插件");
        try {
            Intent intent = new Intent();
            intent.setClassName("com.torlarex.carlauncher.widget",
                    "com.torlarex.carlauncher.widget.SilentStartActivity");
            // NEW_TASK lets a non-activity context, such as the application context passed by
            // WidgetServiceManager, start the activity; CLEAR_TASK replaces any existing task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
