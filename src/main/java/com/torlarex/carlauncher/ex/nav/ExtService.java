package com.torlarex.carlauncher.ex.nav;

import android.content.Context;

import com.torlarex.carlauncher.ex.ContextEx;

/**
 * One navigation app as NavManager drives it: the commands it forwards, and the callback through
 * which the provider reports what the app sends back.
 */
public abstract class ExtService extends ContextEx {

    protected final NavCallback callback;

    public ExtService(Context context, NavCallback callback) {
        super(context);
        this.callback = callback;
    }

    public abstract String getAppName();

    public abstract String getPackageName();

    public abstract void navigateToHome();

    public abstract void navigateToCompany();

    public abstract void navigateTo(double lat, double lon);

    public abstract void launchApp();

    public abstract void startSimulation();

    public abstract void stopNavigation();

    public abstract void setMute(boolean mute);

    /**
     * Undoes what the constructor registered.
     */
    public abstract void release();
}
