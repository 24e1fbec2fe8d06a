/*
 * Base for forward-light controllers: it holds the connection flag and reports changes to the
 * ForwardListener target, while subclasses send scenes and switch the light on or off.
 */
package com.torlarex.carlauncher.ex.forward;

import android.content.Context;

import com.torlarex.carlauncher.ex.base.ContextHolderEx;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;

public abstract class ForwardController extends ContextHolderEx<ForwardListener> {
    protected boolean connected = false;

    public ForwardController(Context context, ForwardListener l) {
        super(context, l);
    }

    protected void setConnected(boolean connected) {
        // Only a real change notifies the listener, so repeated identical reports don't repost
        // state.
        if (this.connected != connected) {
            this.connected = connected;
            target.onStateChanged(connected);
        }
    }

    @Override
    public boolean isActive() {
        return connected;
    }

    public int getProtocolType() {
        return 0;
    }

    public abstract void sendModel(SFwdModel action);

    public abstract void setOpen(boolean isOpen);
}
