package app.ble.gatt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import app.util.MainLooperScheduler;
import app.util.TaskScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

@RunWith(RobolectricTestRunner.class)
public class BleGattClientTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final UUID SERVICE = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
    private static final UUID SUBSCRIBED = UUID.fromString("0000aaa1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITTEN = UUID.fromString("0000aaa2-0000-1000-8000-00805f9b34fb");

    private final List<Boolean> results = new ArrayList<>();
    private BleGattClient client;
    private BluetoothGattCharacteristic subscribed;

    @Before
    public void setUp() {
        TaskScheduler.setScheduler(new MainLooperScheduler());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        client = new BleGattClient(RuntimeEnvironment.getApplication(), SERVICE, SUBSCRIBED, WRITTEN) {
            @Override
            public String getAddress() {
                return ADDRESS;
            }
        };
        client.setListener(new BleGattClient.GattListener() {
            @Override
            public void onData(byte[] data) {
            }

            @Override
            public void onResult(boolean success) {
                results.add(success);
            }
        });
    }

    // Connects and offers the service; the peer accepts the subscription only when asked to.
    private ShadowBluetoothGatt connect() {
        client.connect();
        idle(300);
        ShadowBluetoothGatt peer = shadowOf(client.getGatt());
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        subscribed = new BluetoothGattCharacteristic(SUBSCRIBED, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(subscribed);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITTEN, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        peer.addDiscoverableService(service);
        return peer;
    }

    @Test
    public void writesReachThePeerOnlyWhileConnected() {
        ShadowBluetoothGatt peer = connect();
        peer.allowCharacteristicNotification(subscribed);
        client.writeBytes(new byte[]{1});
        assertNull(peer.getLatestWrittenBytes());

        peer.notifyConnection(ADDRESS);
        client.writeBytes(new byte[]{2});
        assertArrayEquals(new byte[]{2}, peer.getLatestWrittenBytes());

        peer.notifyDisconnection(ADDRESS);
        idle(10);
        client.writeBytes(new byte[]{3});
        assertArrayEquals(new byte[]{2}, peer.getLatestWrittenBytes());
        assertTrue(peer.isClosed());
        assertNull(client.getGatt());
        assertEquals(Arrays.asList(true, false), results);
    }

    @Test
    public void refusedSubscriptionDropsTheLink() {
        ShadowBluetoothGatt peer = connect();
        peer.notifyConnection(ADDRESS);
        idle(10);
        assertTrue(peer.isClosed());
        assertFalse(results.isEmpty() || results.contains(true));
    }

    @Test
    public void writeQueueSendsMessagesWholeAndInOrder() {
        final List<byte[]> writes = new ArrayList<>();
        WriteQueue queue = new WriteQueue(new BleGattClient(RuntimeEnvironment.getApplication(), SERVICE, SUBSCRIBED, WRITTEN) {
            @Override
            public String getAddress() {
                return ADDRESS;
            }

            @Override
            public synchronized void writeBytes(byte[] data) {
                writes.add(data);
            }
        });
        byte[] first = new byte[45];
        Arrays.fill(first, (byte) 'a');
        queue.enqueue(first);
        queue.enqueue("bbbbb".getBytes());
        idle(200);

        List<Integer> sizes = new ArrayList<>();
        StringBuilder wire = new StringBuilder();
        for (byte[] w : writes) {
            sizes.add(w.length);
            wire.append(new String(w));
        }
        assertEquals(Arrays.asList(20, 20, 5, 5), sizes);
        assertEquals(new String(first) + "bbbbb", wire.toString());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
