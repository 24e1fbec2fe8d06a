/*
 * Base for tire-pressure sources: subclasses call dispatchData and setConnected, which forward to
 * the callback target held by ContextHolderEx. setConnected notifies only when the value actually
 * changes, and isActive reports the last connected value.
 */
package com.torlarex.carlauncher.ex.device.tpms;

import android.content.Context;

import com.torlarex.carlauncher.ex.base.ContextHolderEx;

public abstract class TirePressureProtocol extends ContextHolderEx<TirePressureCallback> {
    protected boolean connected = false;

    public TirePressureProtocol(Context context, TirePressureCallback target) {
        super(context, target);
    }

    protected void dispatchData(Float lfRatio, Integer lfLimit, Float rfRatio, Integer rfLimit, Float lbRatio, Integer lbLimit, Float rbRatio, Integer rbLimit) {
        target.dispatchData(lfRatio, lfLimit, rfRatio, rfLimit, lbRatio, lbLimit, rbRatio, rbLimit);
    }

    protected void setConnected(boolean connected) {
        if (this.connected != connected) {
            this.connected = connected;
            target.onStateChanged(connected);
        }
    }

    @Override
    public boolean isActive() {
        return connected;
    }

}
