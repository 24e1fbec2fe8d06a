package ble.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;
import android.util.Base64;

import app.util.MainLooperScheduler;
import app.util.TaskScheduler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

@RunWith(RobolectricTestRunner.class)
public class BlePacketSenderTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Test
    public void payloadGoesOutFramedIn20ByteWritesAndReassembles() {
        TaskScheduler.setScheduler(new MainLooperScheduler());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        List<Boolean> states = new ArrayList<>();
        BlePacketSender sender = new BlePacketSender(RuntimeEnvironment.getApplication(), states::add) {
            @Override
            public String getAddress() {
                return ADDRESS;
            }
        };
        sender.connect();
        idle(300);

        // The HUD: a service with the characteristic it reads writes from and the one it notifies on.
        ShadowBluetoothGatt hud = shadowOf(sender.getGatt());
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129601"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129600"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(notify);
        hud.addDiscoverableService(service);
        hud.allowCharacteristicNotification(notify);
        hud.notifyConnection(ADDRESS);
        assertEquals(Collections.singletonList(true), states);

        sender.sendPayload(new byte[]{1, 2, 3});
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        List<Integer> sizes = new ArrayList<>();
        while (sizes.size() < 5 && (wire.size() == 0 || wire.toByteArray()[wire.size() - 1] != '$')) {
            idle(120);
            byte[] chunk = hud.getLatestWrittenBytes();
            sizes.add(chunk.length);
            wire.write(chunk, 0, chunk.length);
        }

        assertEquals(Arrays.asList(20, 6), sizes);
        String frame = new String(wire.toByteArray(), StandardCharsets.US_ASCII);
        assertEquals('^', frame.charAt(0));
        // Checksum 49 + 48 + 7 + 4 + 1 + 2 + 3 + 8 * 15 = 234, as high and low byte.
        assertArrayEquals(new byte[]{49, 48, 0, (byte) 234, 7, 4, 1, 2, 3, 15, 15, 15, 15, 15, 15, 15, 15},
                Base64.decode(frame.substring(1, frame.length() - 1), Base64.DEFAULT));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
