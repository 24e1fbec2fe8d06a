// Stands in for the second-generation BLE HUD SDK's route point (traffic status over a distance).
package app.util.hud.device.sdk.ble.client.v2;

public class Hud2Point {
    final int status;
    final int distance;

    public Hud2Point(int status, int distance) {
        this.status = status;
        this.distance = distance;
    }
}
