package com.torlarex.carlauncher.module.plugin.carsystem;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.location.LocationService;
import com.torlarex.carlauncher.ex.nav.ExtService;
import com.torlarex.carlauncher.ex.nav.NavManager;

/**
 * Location and navigation commands that DuduExternalService takes from other apps, carried out by
 * LocationService and the current navigation protocol of NavManager.
 */
public class CarSystemManager {
    private static final CarSystemManager INSTANCE = new CarSystemManager();

    public static CarSystemManager getInstance() {
        return INSTANCE;
    }

    private CarSystemManager() {
    }

    public void startLocationUpdates() {
        LocationService.getInstance().startSources();
    }

    /**
     * The location sources run for the life of the process and have no stop, so this only logs.
     */
    public void stopLocationUpdates() {
        Logger.log(this, "stopLocationUpdates: the location sources keep running");
    }

    public void refreshLocation() {
        LocationService.getInstance().startSources();
    }

    /**
     * Opens the navigation app of the current protocol; nothing happens before NavManager has
     * loaded one.
     */
    public void startNavigation() {
        ExtService protocol = NavManager.getInstance().getProtocol();
        if (protocol != null) {
            protocol.launchApp();
        }
    }
}
