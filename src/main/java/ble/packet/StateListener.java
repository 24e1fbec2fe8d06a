/*
 * Receives the on/off flag whenever packet polling is switched.
 */
package ble.packet;

public interface StateListener {
   void onStateChanged(boolean enabled);
}
