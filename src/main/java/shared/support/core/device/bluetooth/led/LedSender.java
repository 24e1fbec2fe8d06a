package shared.support.core.device.bluetooth.led;

import android.content.Context;

import app.ble.gatt.BleGattClient;
import app.ble.gatt.WriteQueue;

import java.util.UUID;

/**
 * The app's one GATT client (BleGattClient) under the name the LED controllers use: notifications
 * on, data sent through a WriteQueue in 20-byte writes.
 */
public abstract class LedSender extends BleGattClient {

    public interface Listener {
        void onPower(boolean powered);

        void onData(byte[] data);
    }

    private final WriteQueue queue = new WriteQueue(this);

    public LedSender(Context context, UUID service, UUID write, UUID notify) {
        // BleGattClient subscribes to its second UUID and writes to its third.
        super(context, service, notify, write);
        setNotifyEnabled(true);
    }

    public void setListener(final Listener listener) {
        setListener(new GattListener() {
            @Override
            public void onData(byte[] data) {
                listener.onData(data);
            }

            @Override
            public void onResult(boolean success) {
                listener.onPower(success);
            }
        });
    }

    public void send(byte[] data) {
        queue.enqueue(data);
    }

    public void close() {
        queue.clear();
        disconnect();
    }
}
