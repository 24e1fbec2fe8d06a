// Stands in for the pelrovan HUD SDK's log switch.
package com.pelrovan.hudble.utils;

import android.util.Log;

public class HUDLog {
    public static boolean IS_DEBUG = false;

    public static void d(String msg) {
        if (IS_DEBUG) Log.d("HUDBle", msg);
    }
}
