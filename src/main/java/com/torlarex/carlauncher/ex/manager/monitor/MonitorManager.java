package com.torlarex.carlauncher.ex.manager.monitor;

import android.content.Context;

import com.torlarex.carlauncher.ex.manager.speed.SpeedWidget;

/**
 * Started by the application's init: starts the speed monitor, which republishes the speed of the
 * chosen source as SpeedEvent.
 */
public class MonitorManager {

    private static class Holder {
        private static final MonitorManager INSTANCE = new MonitorManager();
    }

    public static MonitorManager getInstance() {
        return Holder.INSTANCE;
    }

    private MonitorManager() {
    }

    public void init(Context context) {
        SpeedWidget.getInstance().init(context);
    }
}
