package app.ble.gatt;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Test stand-in for a BLE peripheral behind Robolectric's ShadowBluetoothGatt: it offers one
 * service with a write and a notify characteristic (one characteristic when both UUIDs are the
 * same), keeps every write, and answers each write through its Answerer with notifications of at
 * most 20 bytes.
 */
public class GattPeer {
    public interface Answerer {
        byte[] answer(byte[] written);
    }

    public final List<byte[]> writes = new CopyOnWriteArrayList<>();
    public volatile Answerer answerer;
    public final ShadowBluetoothGatt shadow;
    private final String address;

    /**
     * Attaches to the newest GATT the app opened to this address; null when it opened none.
     */
    public static GattPeer attach(String address, UUID service, UUID write, UUID notify) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        return gatts.isEmpty() ? null : new GattPeer(address, gatts.get(gatts.size() - 1), service, write, notify);
    }

    private GattPeer(String address, BluetoothGatt gatt, UUID serviceUuid, UUID writeUuid, UUID notifyUuid) {
        this.address = address;
        shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | (writeUuid.equals(notifyUuid) ? BluetoothGattCharacteristic.PROPERTY_WRITE : 0), 0);
        service.addCharacteristic(notify);
        if (!writeUuid.equals(notifyUuid)) {
            service.addCharacteristic(new BluetoothGattCharacteristic(writeUuid, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        }
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        final BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] written = c.getValue().clone();
                writes.add(written);
                app.onCharacteristicWrite(g, c, status);
                Answerer a = answerer;
                byte[] reply = a == null ? null : a.answer(written);
                for (int i = 0; reply != null && i < reply.length; i += 20) {
                    notify.setValue(Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20)));
                    app.onCharacteristicChanged(g, notify);
                }
            }
        });
    }

    public void connect() {
        shadow.notifyConnection(address);
    }

    public void disconnect() {
        shadow.notifyDisconnection(address);
    }
}
