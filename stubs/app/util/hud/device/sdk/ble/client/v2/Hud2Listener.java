// Stands in for the second-generation BLE HUD SDK's listener: connection changes and the data
// frame the HUD reports (seven values).
package app.util.hud.device.sdk.ble.client.v2;

public interface Hud2Listener {
    void onConnectChanged(boolean connected);

    void onDeviceData(int day, int hour, int min, int second, int x, int y, int z);
}
