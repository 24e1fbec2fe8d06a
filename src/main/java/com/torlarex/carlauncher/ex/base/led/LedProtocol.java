/*
 * Base for LED display protocols: subclasses set power and show a scene model, and report their
 * connection through setConnected.
 */
package com.torlarex.carlauncher.ex.base.led;

import android.content.Context;

import com.torlarex.carlauncher.ex.base.ContextHolderEx;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;

abstract public class LedProtocol extends ContextHolderEx<LedListener> {
    protected boolean connected = false;

    public abstract void setPower(boolean power);

    public abstract void showModel(SLedModel model);

    /**
     * LedManager compares this with a model's ptype to decide whether the model fits this display.
     */
    public int getType() {
        return 0;
    }

    public LedProtocol(Context context, LedListener target) {
        super(context, target);
    }

    /**
     * The listener runs only on a real change. Since connected starts false, setConnected(false)
     * on a new instance reaches no one.
     */
    protected void setConnected(boolean connected) {
        if (this.connected != connected) {
            this.connected = connected;
            this.target.onPower(connected);
        }
    }

    @Override
    public boolean isActive() {
        return this.connected;
    }
}
