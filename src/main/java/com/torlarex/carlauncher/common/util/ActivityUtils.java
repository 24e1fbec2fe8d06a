package com.torlarex.carlauncher.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Starts screens: this launcher's home, the system's own home app, or one of this app's
 * activities. Home intents carry FLAG_ACTIVITY_NEW_TASK so any context may start them.
 */
public class ActivityUtils {

    private static Intent homeIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Brings this launcher's home screen to the front. */
    public static void goHome(Context context) {
        Intent intent = homeIntent();
        intent.setPackage(context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the first other home app the system knows, so the head unit's own desktop shows.
     * Nothing happens when this launcher is the only one.
     */
    public static void goSystemHome(Context context) {
        Intent query = new Intent(Intent.ACTION_MAIN);
        query.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> homes = context.getPackageManager().queryIntentActivities(query, 0);
        for (ResolveInfo info : homes) {
            ActivityInfo activity = info.activityInfo;
            if (activity == null || context.getPackageName().equals(activity.packageName)) {
                continue;
            }
            Intent intent = homeIntent();
            intent.setComponent(new ComponentName(activity.packageName, activity.name));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    public static void startActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** On the CHANGAN unit the start-up brings this launcher to the front right away... */
    public static void applyChangan(Context context) {
        goHome(context);
    }

    /** ...and once more after the unit's own desktop has come up. */
    public static void applyChanganDelayed(Context context) {
        goHome(context);
    }

    /** Shows this launcher's home again, e.g. after the FYT side controller came back on. */
    public static void refresh(Context context) {
        goHome(context);
    }
}
