// Stands in for the standard-protocol BLE HUD SDK's route point (traffic status over a distance).
package sdk.vehicle.hud.device.ble.protocol.standard.client;

public class BleHudPoint {
    final int status;
    final int distance;

    public BleHudPoint(int status, int distance) {
        this.status = status;
        this.distance = distance;
    }
}
