// Stands in for the pelrovan HUD SDK's connection listener.
package com.pelrovan.hudble.ble;

public interface OnHUDConnectListener {
    void onConnectChanged(String mac, boolean connected);
}
