package com.torlarex.carlauncher.ex.manager.runtime;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.ex.ContextEx;

/**
 * Started with the launcher, which hands it the application context; nothing else in the program
 * calls it.
 */
public class RuntimeManager extends ContextEx {

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final RuntimeManager INSTANCE = new RuntimeManager();
    }

    public static RuntimeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private RuntimeManager() {
    }

    public void init(Context context) {
        setContext(context);
    }
}
