/*
 * Callbacks through which a sensor protocol reports power, readings and mode to its owner.
 */
package com.torlarex.carlauncher.ex.base.incar;

public interface ProtocolListener {
    void onPower(boolean state, boolean support);

    void onReading(float temperature, int status);

    void onMode(int mode);
}
