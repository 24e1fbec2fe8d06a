/*
 * Reads and writes single values in the private preference file "pre_fyt_auto". Each call fetches
 * that file again through the application held by LauncherAppController, so no state is kept here.
 * Writes use apply(), which updates memory at once and saves to disk in the background, so a read
 * right after a put already sees the new value.
 */
package com.torlarex.carlauncher.ex.fyt.control;

import android.app.Activity;
import android.content.SharedPreferences;

import com.torlarex.carlauncher.common.LauncherAppController;

public class PrefUtils {

    public static void putString2(String key, String values) {
        SharedPreferences pre = LauncherAppController.getInstance().getApplication().getSharedPreferences("pre_fyt_auto", Activity.MODE_PRIVATE);
        pre.edit().putString(key, values).apply();
    }

    public static void putInt2(String key, int values) {
        SharedPreferences pre = LauncherAppController.getInstance().getApplication().getSharedPreferences("pre_fyt_auto", Activity.MODE_PRIVATE);
        pre.edit().putInt(key, values).apply();
    }

    public static String getString2(String key) {
        SharedPreferences pre = LauncherAppController.getInstance().getApplication().getSharedPreferences("pre_fyt_auto", Activity.MODE_PRIVATE);
        // An absent key yields an empty string rather than null.
        return pre.getString(key, "");
    }

    public static void putBoolean2(String key, boolean values) {
        SharedPreferences pre = LauncherAppController.getInstance().getApplication().getSharedPreferences("pre_fyt_auto", Activity.MODE_PRIVATE);
        pre.edit().putBoolean(key, values).apply();
    }

    public static int getInt2(String key,int defaults) {
        SharedPreferences pre = LauncherAppController.getInstance().getApplication().getSharedPreferences("pre_fyt_auto", Activity.MODE_PRIVATE);
        // Returns defaults when the key is absent; a key stored with another type makes getInt
        // throw ClassCastException.
        return pre.getInt(key,defaults);
    }
}
