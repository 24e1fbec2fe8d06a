package com.torlarex.carlauncher.ex.manager.datacenter;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;

/**
 * The data centre that the phone helper app links to, switched on from the helper page
 * (SDATA_DATA_CENTER_OPEN, password SDATA_DATA_CENTER_PASSWORD). Only its start is known here:
 * it runs from the first start for the rest of the process.
 */
public class DataCenterManager {
    private static final DataCenterManager INSTANCE = new DataCenterManager();

    private Context context;

    public static DataCenterManager self() {
        return INSTANCE;
    }

    private DataCenterManager() {
    }

    public synchronized boolean isRunning() {
        return context != null;
    }

    public synchronized void start(Context context) {
        if (this.context == null) {
            this.context = context;
            Logger.log(this, "data center started");
        }
    }
}
