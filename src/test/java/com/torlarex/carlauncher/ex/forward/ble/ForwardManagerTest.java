package com.torlarex.carlauncher.ex.forward.ble;

import static com.torlarex.carlauncher.ex.DeviceTestSupport.ADDRESS;
import static com.torlarex.carlauncher.ex.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.forward.ControllerType;
import com.torlarex.carlauncher.ex.forward.ForwardManager;
import com.torlarex.carlauncher.ex.light.color.ForwarderLightDevice;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForwardManagerTest {
    private Application app;
    private final ForwardManager manager = ForwardManager.getInstance();

    @Before
    public void setUp() throws Exception {
        app = DeviceTestSupport.setUpApp();
        // the Liangshan ambient light
        ControllerType.saveControllerType(3);
    }

    private BleController start() throws Exception {
        manager.init(app);
        waitUntil(() -> manager.getController() instanceof ForwarderLightDevice);
        EventBus.getDefault().post(new ConnectEvent());
        BleController c = (BleController) manager.getController();
        waitUntil(() -> c.bleClient.getGatt() != null);
        return c;
    }

    @Test
    public void defaultSceneGoesOutFramedOnConnect() throws Exception {
        PrefUtils.putString("SDATA_FWD_ADDRESS", ADDRESS);
        // basic colour 1, speed 5, brightness 80 and 40
        int mark = SceneStore.save(new SFwdModel().setType(2).setMod(1).setModSpeed(5).setBri(80).setBri2(40).setPtype(3));
        PrefUtils.putInt("SDATA_FWD_DEFAULT_MODEL", mark);
        BleController c = start();

        DeviceTestSupport.Peer peer = new DeviceTestSupport.Peer(c.bleClient.getGatt());
        peer.offer(UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1910"), UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b11"), BluetoothGattCharacteristic.PROPERTY_WRITE);
        peer.connect();
        assertTrue(manager.isConnected());
        waitUntil(() -> peer.count() == 3);

        // 0x2E, the payload, then the payload's sum XOR 0xFF: greeting, mode and colour, brightness
        assertArrayEquals(new byte[]{0x2E, (byte) 0x90, 0x02, 0x7C, (byte) 0x8F, 0x62}, peer.writes.get(0));
        assertArrayEquals(new byte[]{0x2E, (byte) 0x8D, 0x05, 0x02, 0x00, 0x02, 0x01, 0x05, 0x63}, peer.writes.get(1));
        assertArrayEquals(new byte[]{0x2E, (byte) 0x8D, 0x04, 0x00, 0x60, 0x50, 0x28, (byte) 0x96}, peer.writes.get(2));

        // lights off is written at once; after a disconnect nothing more goes out
        manager.setOpen(false);
        assertArrayEquals(new byte[]{0x2E, (byte) 0x8D, 0x04, 0x00, 0x20, 0x00, 0x00, 0x4E}, peer.writes.get(3));
        peer.disconnect();
        waitUntil(() -> !manager.isConnected());
        manager.switchModel(mark, true);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("氛围灯显示屏未连接！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, peer.count());
    }

    @Test
    public void withoutABoundDeviceNothingConnects() throws Exception {
        PrefUtils.putString("SDATA_FWD_ADDRESS", "");
        manager.init(app);
        waitUntil(() -> manager.getController() instanceof ForwarderLightDevice);
        EventBus.getDefault().post(new ConnectEvent());
        DeviceTestSupport.settle(400);
        assertNull(((BleController) manager.getController()).bleClient.getGatt());
        assertFalse(manager.isConnected());
    }
}
