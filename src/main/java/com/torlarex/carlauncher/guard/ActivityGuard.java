/*
 * Keeps, per activity class, a snapshot of whether no skin was applied. The snapshot is the
 * negated SkinManager.isSkinApplied() value, stored in a static HashMap keyed by canonical class
 * name. isAllowed answers from that snapshot, so a later skin change does not affect an already
 * recorded class until it is forgotten and recorded again. LauncherActivity always reads the live
 * state, and the map has no synchronization.
 */
package com.torlarex.carlauncher.guard;

import android.app.Activity;
import android.content.Context;

import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.view.activity.launcher.LauncherActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivityGuard {

    private static Map<String, Boolean> activityStates = new HashMap<>();

    public static void recordActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        String canonicalName = activity.getClass().getCanonicalName();
        if (canonicalName == null) {
            return;
        }
        activityStates.put(canonicalName, !SkinManager.getInstance().isSkinApplied());
    }

    /**
     * 注销
     */
    public static void forgetActivity(Activity activity) {
        // activity must be non-null here, unlike in recordActivity.
        activityStates.remove(activity.getClass().getCanonicalName());
    }

    public static boolean isAllowed(Context context) {
        if (context instanceof LauncherActivity) {
            return !SkinManager.getInstance().isSkinApplied();
        }
        if (context instanceof Activity) {
            String canonicalName = context.getClass().getCanonicalName();
            // Anonymous and local classes have no canonical name, so they are always allowed and
            // never recorded.
            if (canonicalName == null) {
                return true;
            }
            Boolean s = activityStates.get(canonicalName);
            // The first query for an unrecorded class records the current state, and later queries
            // reuse it.
            if (s == null) {
                boolean b = !SkinManager.getInstance().isSkinApplied();
                activityStates.put(canonicalName, b);
                return b;
            }
            return s;
        }
        // Contexts that are not activities are always allowed.
        return true;
    }
}
