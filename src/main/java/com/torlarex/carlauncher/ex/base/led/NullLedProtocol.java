/*
 * LED protocol that does nothing: power, model and refresh are empty, and isActive stays false.
 */
package com.torlarex.carlauncher.ex.base.led;

import android.content.Context;

import com.torlarex.carlauncher.ex.scene.model.SLedModel;

public class NullLedProtocol extends LedProtocol {
    public NullLedProtocol(Context context, LedListener target) {
        super(context, target);
        // connected is already false, so this call does not reach the listener.
        setConnected(false);
        setPower(false);
    }

    @Override
    public void setPower(boolean power) {

    }

    @Override
    public void showModel(SLedModel model) {

    }

    @Override
    public void refresh() {

    }
}
