/*
 * Base for OBD data sources that forward their results to the ProtocolListener held as target.
 * Subclasses report connection state through setEnabled, diagnostic codes through sendErrorCodes
 * and readings through sendCarInfo, and isActive returns the last enabled state.
 */
package com.torlarex.carlauncher.ex.obd;

import android.content.Context;

import com.torlarex.carlauncher.ex.base.ContextHolderEx;

public abstract class BaseObdProtocol extends ContextHolderEx<ProtocolListener> {
    protected boolean enabled = false;

    public int getType() {
        return 0;
    }

    public BaseObdProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
    }

    protected void sendErrorCodes(String[] errorCodes) {
        target.onErrorCodes(errorCodes);
    }

    /**
     * Notifies the listener only when the state actually changes, so calling with true twice in a
     * row produces one onStateChanged.
     */
    protected void setEnabled(boolean success) {
        if (enabled != success) {
            enabled = success;
            target.onStateChanged(success);
        }
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    protected void sendCarInfo(int speed, int rev, int waterTemp, int oil, double voltage, int throttle, int maf, int tmp, int airPressure, int immOil) {
        target.onCarInfo(speed, rev, waterTemp, oil, voltage, throttle, maf, tmp, airPressure, immOil);
    }
}
