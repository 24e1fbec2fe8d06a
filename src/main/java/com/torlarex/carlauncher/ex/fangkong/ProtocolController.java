/*
 * Base class for key sources: subclasses report through the FangkongListener held as target, and
 * isActive returns the enabled flag they set through setEnabled.
 */
package com.torlarex.carlauncher.ex.fangkong;

import android.content.Context;
import android.view.KeyEvent;

import com.torlarex.carlauncher.ex.base.ContextHolderEx;

public abstract class ProtocolController extends ContextHolderEx<FangkongListener> {
    protected boolean enabled = false;

    public ProtocolController(Context context, FangkongListener fangkongListener) {
        super(context, fangkongListener);
    }

    /**
     * By default every key event is ignored; returning false leaves it unhandled.
     */
    public boolean handleKey(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public boolean isActive() {
        return this.enabled;
    }

    protected void sendKey(int key) {
        target.onProtocolSelected(key);
    }

    protected void sendMode(int key) {
        target.onKeySent(key);
    }

    protected void setEnabled(boolean enabled) {
        // Only a real change reaches the listener, so repeated calls with the same value send
        // nothing; the second flag comes from shouldSendState.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            target.onStateChanged(enabled, shouldSendState());
        }
    }

    public boolean shouldSendState() {
        return false;
    }
}
