/*
 * Write-through cache over the "pre_launcher" SharedPreferences file. Each put first updates a
 * synchronized in-memory map and then queues an asynchronous apply on the file, so reads in this
 * process see the new value at once, before it reaches disk. Only getInt reads back: it answers
 * from the map when an Integer is cached, otherwise loads from the file and caches the result.
 * Every call depends on LauncherAppController.getInstance().getApplication() returning a usable
 * application.
 */
package com.torlarex.carlauncher.view.activity.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlarex.carlauncher.common.LauncherAppController;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FwdPrefs {
    /**
     * One map holds values of all types keyed by preference key, so a key stored as a float is not
     * an Integer here and getInt goes to the file for it.
     */
    private static final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<>());


    public static void putString(String key, String value) {
        // A null string drops the cache entry, and putString with null on the editor removes the
        // key from the file as well.
        if (value != null) {
            cache.put(key, value);
        } else {
            cache.remove(key);
        }
        LauncherAppController.getInstance().getApplication()
                .getSharedPreferences("pre_launcher", Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();

    }

    public static void putInt(String key, int value) {
        cache.put(key, value);
        LauncherAppController.getInstance().getApplication()
                .getSharedPreferences("pre_launcher", Context.MODE_PRIVATE)
                .edit()
                .putInt(key, value)
                .apply();
    }

    public static void putBoolean(String key, boolean value) {
        cache.put(key, value);
        LauncherAppController.getInstance().getApplication()
                .getSharedPreferences("pre_launcher", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    public static int getInt(String key, int defValue) {
        try {
            Object v = cache.get(key);

            if (v instanceof Integer) {
                return (int) v;
            }
            // On a miss the file value, or defValue when the key is absent, is cached; so the
            // default given on the first read is remembered and later calls with another default
            // still get the first one.
            int result = LauncherAppController.getInstance().getApplication()
                    .getSharedPreferences("pre_launcher", Context.MODE_PRIVATE).getInt(key, defValue);
            cache.put(key, result);
            return result;
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void putFloat(String key, float value) {
        cache.put(key, value);
        LauncherAppController.getInstance().getApplication()
                .getSharedPreferences("pre_launcher", Context.MODE_PRIVATE)
                .edit()
                .putFloat(key, value)
                .apply();
    }

    public static void putLong(String key, Long value) {
        if (value != null) {
            cache.put(key, value);
        } else {
            cache.remove(key);
        }
        SharedPreferences.Editor editor = LauncherAppController.getInstance().getApplication()
                .getSharedPreferences("pre_launcher", Context.MODE_PRIVATE)
                .edit();
        // Null is turned into an explicit remove because putLong takes a primitive long.
        if (value != null) {
            editor.putLong(key, value);
        } else {
            editor.remove(key);
        }
        editor.apply();
    }
}
