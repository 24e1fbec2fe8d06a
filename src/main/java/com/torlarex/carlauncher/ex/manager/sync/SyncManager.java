package com.torlarex.carlauncher.ex.manager.sync;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.ex.ContextEx;

/**
 * Started with the launcher, which hands it the application context; nothing else in the program
 * calls it.
 */
public class SyncManager extends ContextEx {

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final SyncManager INSTANCE = new SyncManager();
    }

    public static SyncManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SyncManager() {
    }

    public void init(Context context) {
        setContext(context);
    }
}
