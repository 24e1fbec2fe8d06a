package app.hud.device.client.core.ble;

import android.content.Context;

import app.ble.gatt.BleGattClient;

import java.util.UUID;

/**
 * The app's one GATT client (BleGattClient) under the name the HUD packet sender extends.
 */
public abstract class BleConnection extends BleGattClient {

    public interface Callback {
        // Told true once services are found, false on every disconnect.
        void setPollingEnabled(boolean enabled);

        void onDataReceived(byte[] data);
    }

    public BleConnection(Context context, UUID service, UUID write, UUID notify) {
        // BleGattClient writes to its third UUID and subscribes to its second.
        super(context, service, notify, write);
    }

    public void setCallback(final Callback callback) {
        setListener(new GattListener() {
            @Override
            public void onData(byte[] data) {
                callback.onDataReceived(data);
            }

            @Override
            public void onResult(boolean success) {
                callback.setPollingEnabled(success);
            }
        });
    }

    public void stopPolling() {
        disconnect();
    }
}
