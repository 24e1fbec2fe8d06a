package lib.bluetooth.le.gatt.client.core;

import android.content.Context;

import app.ble.gatt.BleGattClient;

import java.util.UUID;

/**
 * The app's one GATT client (BleGattClient) under the name the in-car sensor protocols use.
 */
public abstract class GattClient extends BleGattClient {

    public interface Listener {
        void onConnectionChanged(boolean connected);

        void onData(byte[] data);
    }

    public interface NotifyCallback extends GattEndpoint {
    }

    public GattClient(Context context, UUID service, UUID notify, UUID write) {
        super(context, service, notify, write);
        // the sensors report their readings as notifications
        setNotifyEnabled(true);
    }

    /**
     * When on, the client connects at once instead of waiting for the first connect request.
     */
    public void setAutoConnect(boolean autoConnect) {
        if (autoConnect) {
            connect();
        }
    }

    public void setListener(final Listener listener) {
        setListener(new GattListener() {
            @Override
            public void onData(byte[] data) {
                listener.onData(data);
            }

            @Override
            public void onResult(boolean success) {
                listener.onConnectionChanged(success);
            }
        });
    }

    /**
     * Reads the callback's characteristic once; false when not connected or it is not offered.
     */
    public boolean subscribe(NotifyCallback callback) {
        return readCharacteristic(callback);
    }
}
