// Stands in for the standard-protocol BLE HUD SDK's connection listener.
package sdk.vehicle.hud.device.ble.protocol.standard.client;

public interface BleHudListener {
    void onConnectionChanged(boolean connected);
}
