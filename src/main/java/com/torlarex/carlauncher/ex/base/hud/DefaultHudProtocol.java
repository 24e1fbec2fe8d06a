/*
 * Placeholder HUD protocol that never connects and does nothing on refresh or start; its
 * constructor also runs IntegrityChecker.verifyIntegrity.
 */
package com.torlarex.carlauncher.ex.base.hud;

import android.content.Context;

import com.torlarex.carlauncher.view.activity.persion.IntegrityChecker;

public class DefaultHudProtocol extends BaseHudProtocol {

    public DefaultHudProtocol(Context context, ConnectionListener connectionListener) {
        super(context, connectionListener);
        // Sends no callback, because connected already starts false.
        setConnected(false);
        IntegrityChecker.verifyIntegrity();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void start() {

    }


}
