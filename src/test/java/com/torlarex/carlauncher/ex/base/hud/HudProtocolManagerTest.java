package com.torlarex.carlauncher.ex.base.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.ble.gatt.GattPeer;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.flag.FlagConfig;
import com.torlarex.carlauncher.ex.hud.BleHud1;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.nav.event.DistanceEvent;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.ex.nav.model.VehicleData;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HudProtocolManagerTest {
    private static final String ADDRESS = "00:11:22:33:44:77";
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHAR = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private final Links links = new Links();
    private Application app;

    public static class Links {
        final List<Boolean> states = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(FlagConfig e) {
            states.add(e.getFlag());
        }
    }

    @Before
    public void setUp() throws Exception {
        app = DeviceTestSupport.setUpApp();
        EventBus.getDefault().register(links);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(links);
        HudProtocolManager.getInstance().getProtocol().refresh();
    }

    // First-generation BLE HUD bound to ADDRESS, connected through the periodic connect request.
    private GattPeer startHud() {
        PrefUtils.putInt("SDATA_HUD_CONTROLLER", HudModeOption.BLUETOOTH_MODE_ONE);
        PrefUtils.saveString("SDATA_HUD_ADDRESS", ADDRESS);
        final BaseHudProtocol old = HudProtocolManager.getInstance().getProtocol();
        HudProtocolManager.getInstance().init(app);
        await(() -> HudProtocolManager.getInstance().getProtocol() != old);
        assertTrue(HudProtocolManager.getInstance().getProtocol() instanceof BleHud1);
        EventBus.getDefault().post(new ConnectEvent());
        await(() -> GattPeer.attach(ADDRESS, SERVICE, CHAR, CHAR) != null);
        GattPeer hud = GattPeer.attach(ADDRESS, SERVICE, CHAR, CHAR);
        hud.connect();
        await(() -> links.states.contains(true));
        return hud;
    }

    // Frames (0x5A 0xA5 cmd len payload sum) rebuilt from the 20-byte writes, as {cmd, payload...}.
    private static List<byte[]> frames(GattPeer hud) {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        for (byte[] w : hud.writes) wire.write(w, 0, w.length);
        byte[] b = wire.toByteArray();
        List<byte[]> frames = new ArrayList<>();
        for (int i = 0; i + 4 < b.length; ) {
            int len = b[i + 3] & 0xff;
            byte[] frame = Arrays.copyOfRange(b, i + 3, Math.min(b.length, i + 4 + len));
            frame[0] = b[i + 2];
            frames.add(frame);
            i += len + 5;
        }
        return frames;
    }

    private static boolean sent(GattPeer hud, int... frame) {
        byte[] expected = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) expected[i] = (byte) frame[i];
        for (byte[] f : frames(hud)) if (Arrays.equals(f, expected)) return true;
        return false;
    }

    @Test
    public void navAndSpeedFramesReachTheHud() {
        GattPeer hud = startHud();
        EventBus.getDefault().post(new NavInfoEvent(new NavInfo().setCameraDistance(60)));
        EventBus.getDefault().post(new DistanceEvent(new VehicleData().setGear(1).setSpeed(88).setRpm(30).setFuelLevel(40)));
        // speed limit 60 (16 bits), then vehicle shown, 88 km/h, rpm byte 30, fuel 40
        await(() -> sent(hud, 0x10, 0, 60) && sent(hud, 0x16, 1, 88, 30, 40));
        assertTrue(HudProtocolManager.getInstance().isConnected());
    }

    @Test
    public void aDroppedHudIsReportedAndGetsNoFrames() {
        GattPeer hud = startHud();
        hud.disconnect();
        await(() -> !HudProtocolManager.getInstance().isConnected());
        assertEquals(Boolean.FALSE, links.states.get(links.states.size() - 1));
        int before = hud.writes.size();
        EventBus.getDefault().post(new NavInfoEvent(new NavInfo().setCameraDistance(80)));
        idle(500);
        assertEquals(before, hud.writes.size());
        assertFalse(sent(hud, 0x10, 0, 80));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
