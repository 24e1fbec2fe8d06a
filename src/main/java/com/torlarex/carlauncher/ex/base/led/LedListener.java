/*
 * Callback an LED protocol uses to report a change in its connection.
 */
package com.torlarex.carlauncher.ex.base.led;

public interface LedListener {
    void onPower(boolean support);
}
