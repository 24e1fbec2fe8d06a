// Stands in for the first-generation BLE HUD SDK's route point (traffic status over a distance).
package app.util.hud.device.sdk.ble.client.v1;

public class BleHudPoint {
    final int status;
    final int distance;

    public BleHudPoint(int status, int distance) {
        this.status = status;
        this.distance = distance;
    }
}
