// Stands in for the first-generation BLE HUD SDK's notification kinds.
package app.util.hud.device.sdk.ble.client.v1.type;

public enum NotifyType {
    MUSIC
}
