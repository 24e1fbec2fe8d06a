/*
 * Base class for HUD connection protocols: it keeps a connected flag, reports it through isActive,
 * and calls the target listener only when the flag changes value. Subclasses supply start.
 */
package com.torlarex.carlauncher.ex.base.hud;

import android.content.Context;

import com.torlarex.carlauncher.ex.base.ContextHolderEx;

public abstract class BaseHudProtocol extends ContextHolderEx<ConnectionListener> {
    protected boolean connected = false;

    public BaseHudProtocol(Context context, ConnectionListener target) {
        super(context, target);
    }

    public abstract void start();

    @Override
    public boolean isActive() {
        return connected;
    }

    /**
     * Repeated calls with an unchanged value send no callback.
     */
    protected void setConnected(boolean connected) {
        if (this.connected != connected) {
            this.connected = connected;
            target.onConnectionChanged(this.connected);
        }
    }
}
