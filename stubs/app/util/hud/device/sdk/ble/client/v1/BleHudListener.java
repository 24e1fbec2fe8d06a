// Stands in for the first-generation BLE HUD SDK's connection listener.
package app.util.hud.device.sdk.ble.client.v1;

public interface BleHudListener {
    void onConnectChanged(boolean connected);
}
