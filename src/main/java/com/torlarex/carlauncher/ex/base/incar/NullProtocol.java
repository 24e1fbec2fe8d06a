/*
 * Sensor protocol that does nothing: building it reports power off once through the listener,
 * refresh is empty, and isActive always returns false.
 */
package com.torlarex.carlauncher.ex.base.incar;

import android.content.Context;

public class NullProtocol extends SensorProtocol {
    public NullProtocol(Context context, ProtocolListener target) {
        super(context, target);
        notifyPower(false);
    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
