package com.torlarex.carlauncher.ex.manager.style;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.ex.ContextEx;

/**
 * Started with the launcher, which hands it the application context; nothing else in the program
 * calls it.
 */
public class StyleManager extends ContextEx {

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final StyleManager INSTANCE = new StyleManager();
    }

    public static StyleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private StyleManager() {
    }

    public void init(Context context) {
        setContext(context);
    }
}
