/*
 * Base for sensor protocols: it keeps the listener as target and gives subclasses notify methods
 * that forward to it.
 */
package com.torlarex.carlauncher.ex.base.incar;

import android.content.Context;

import com.torlarex.carlauncher.ex.base.ContextHolderEx;

public abstract class SensorProtocol extends ContextHolderEx<ProtocolListener> {
    public SensorProtocol(Context context, ProtocolListener target) {
        super(context, target);
    }

    public boolean isSupported() {
        return false;
    }

    protected void notifyReading(float temperature, int status) {
        target.onReading(temperature, status);
    }

    protected void notifyMode(int mode) {
        target.onMode(mode);
    }

    /**
     * isSupported is evaluated on each call, so a subclass that returns true reports support with
     * every power change.
     */
    protected void notifyPower(boolean value) {
        target.onPower(value, isSupported());
    }
}
