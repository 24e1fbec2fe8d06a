package com.torlarex.carlauncher.ex.base.incar.ble;

import static com.torlarex.carlauncher.ex.DeviceTestSupport.ADDRESS;
import static com.torlarex.carlauncher.ex.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;

import com.torlarex.carlauncher.common.device.BleUuids;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.base.incar.ProtocolManager;
import com.torlarex.carlauncher.ex.base.incar.ProtocolOption;
import com.torlarex.carlauncher.ex.base.incar.event.IntState;
import com.torlarex.carlauncher.ex.base.incar.event.ReadingState;
import com.torlarex.carlauncher.ex.base.incar.event.SwitchState;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InCarSensorTest {
    public static class Seen {
        volatile Float temperature;
        volatile Integer status;
        volatile Integer battery;
        volatile Boolean power;

        @Subscribe
        public void onEvent(ReadingState e) {
            status = e.getStatus();
            temperature = e.getTemperature();
        }

        @Subscribe
        public void onEvent(IntState e) {
            battery = e.getValue();
        }

        @Subscribe
        public void onEvent(SwitchState e) {
            power = e.getEnabled();
        }
    }

    private final Seen seen = new Seen();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(seen);
    }

    @Test
    public void sensorReadingsReachTheirEventsUntilTheLinkDrops() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        EventBus.getDefault().register(seen);
        ProtocolOption.saveSelected(1);
        PrefUtils.putString("SDATA_INCAR_ADDRESS", ADDRESS);
        ProtocolManager manager = ProtocolManager.getInstance();
        manager.init(app);
        waitUntil(() -> manager.getProtocol() instanceof ElectricityProtocol);
        waitUntil(() -> ((BleProtocol) manager.getProtocol()).client.getGatt() != null);

        // the thermometer: readings notified on ebe0ccc1, battery level read once
        BleProtocol protocol = (BleProtocol) manager.getProtocol();
        DeviceTestSupport.Peer sensor = new DeviceTestSupport.Peer(protocol.client.getGatt());
        BluetoothGattCharacteristic readings = sensor.offer(UUID.fromString("ebe0ccb0-7a0a-4b0c-8a1a-6ff2997da3a6"), UUID.fromString("ebe0ccc1-7a0a-4b0c-8a1a-6ff2997da3a6"), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        sensor.offer(BleUuids.batteryService, BleUuids.batteryLevel, BluetoothGattCharacteristic.PROPERTY_READ).setValue(new byte[]{87});
        sensor.connect();
        waitUntil(() -> Boolean.TRUE.equals(seen.power));
        assertTrue(manager.isConnected());

        // little-endian hundredths of a degree, then humidity: 0x090A = 2314
        sensor.notify(readings, new byte[]{0x0A, 0x09, 55, (byte) 0xB8, 0x0B});
        assertEquals(23.14f, seen.temperature, 0.001f);
        assertEquals(Integer.valueOf(55), seen.status);
        waitUntil(() -> seen.battery != null);
        assertEquals(Integer.valueOf(87), seen.battery);

        // a frame of another length is not a reading
        sensor.notify(readings, new byte[]{0x10, 0x0A, 40});
        assertEquals(23.14f, seen.temperature, 0.001f);

        sensor.disconnect();
        waitUntil(() -> Boolean.FALSE.equals(seen.power));
        assertFalse(manager.isConnected());
    }
}
