package com.torlarex.carlauncher.ex.obd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import app.ble.gatt.GattPeer;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigFlag;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import android.bluetooth.BluetoothSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObdManagerTest {
    private static final String ADDRESS = "00:11:22:33:44:66";
    private final Subscriber subscriber = new Subscriber();
    private final Elm327 elm = new Elm327();
    private Application app;

    /** What the screens and the HUD receive: readings (copied, the event is reused) and link state. */
    public static class Subscriber {
        final List<int[]> readings = new CopyOnWriteArrayList<>();
        final List<Boolean> links = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(ConfigSecondary e) {
            readings.add(new int[]{e.getSpeed(), e.getRev(), e.getOilConsumption(), e.getWaterTemp()});
        }

        @Subscribe
        public void onEvent(ConfigFlag e) {
            links.add(e.isEnabled());
        }

        boolean saw(int speed) {
            for (int[] r : readings) if (r[0] == speed) return true;
            return false;
        }
    }

    /** Stand-in ELM327: answers each command line from the table, AT commands with OK, else NO DATA. */
    static class Elm327 {
        final Map<String, String> replies = new ConcurrentHashMap<>();

        Elm327() {
            replies.put("010D", "41 0D 3C");
            replies.put("010C", "41 0C 1A F8");
            replies.put("012F", "41 2F 80");
            replies.put("0105", "41 05 5A");
            replies.put("ATRV", "12.6V");
        }

        byte[] answer(String line) {
            String cmd = line.trim();
            String reply = replies.get(cmd);
            if (reply == null) reply = cmd.startsWith("AT") ? "OK" : "NO DATA";
            return (reply + "\r\r>").getBytes();
        }
    }

    @Before
    public void setUp() throws Exception {
        app = DeviceTestSupport.setUpApp();
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
        ObdManager.getInstance().getProtocol().refresh();
    }

    private void start(int type, String address) {
        PrefUtils.putInt("SDATA_OBD_CONTROLLER", type);
        PrefUtils.saveString("SDATA_OBD_ADDRESS", address);
        final BaseObdProtocol old = ObdManager.getInstance().getProtocol();
        ObdManager.getInstance().init(app);
        await(() -> ObdManager.getInstance().getProtocol() != old);
        idle(300);
    }

    private GattPeer connectElm327() {
        GattPeer peer = GattPeer.attach(ADDRESS, uuid("FFF0"), uuid("FFF1"), uuid("FFF2"));
        peer.answerer = written -> elm.answer(new String(written));
        peer.connect();
        return peer;
    }

    @Test
    public void bleAdapterReadingsReachSubscribersAndStopClosesTheLink() {
        start(6, ADDRESS);
        GattPeer peer = connectElm327();
        await(() -> subscriber.saw(60));
        int[] last = subscriber.readings.get(subscriber.readings.size() - 1);
        // 0x3C km/h, (0x1A * 256 + 0xF8) / 4 rpm, 0x80 * 100 / 255 fuel, 0x5A - 40 degrees
        assertEquals(60, last[0]);
        assertEquals(1726, last[1]);
        assertEquals(50, last[2]);
        assertEquals(50, last[3]);
        assertTrue(ObdManager.getInstance().isRunning());

        // Bluetooth turning off
        ObdManager.getInstance().stop();
        await(peer.shadow::isClosed);
        assertFalse(ObdManager.getInstance().isRunning());
        assertEquals(Boolean.FALSE, subscriber.links.get(subscriber.links.size() - 1));
    }

    @Test
    public void repeatedBadRepliesDropTheLink() {
        // A car that is off: the adapter answers, the car does not.
        elm.replies.clear();
        start(6, ADDRESS);
        GattPeer peer = connectElm327();
        await(peer.shadow::isClosed);
        assertFalse(subscriber.saw(60));
    }

    @Test
    public void noBoundAdapterMeansNoLink() {
        start(6, "");
        assertNull(GattPeer.attach(ADDRESS, uuid("FFF0"), uuid("FFF1"), uuid("FFF2")));
        assertFalse(ObdManager.getInstance().isRunning());
    }

    @Test
    public void serialAdapterReadingsReachSubscribersUntilTheLinkDrops() throws Exception {
        start(3, ADDRESS);
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        final InputStream commands = shadowOf(socket).getOutputStreamSink();
        final OutputStream replies = shadowOf(socket).getInputStreamFeeder();
        Thread adapter = new Thread(() -> {
            StringBuilder line = new StringBuilder();
            try {
                for (int b; (b = commands.read()) >= 0; ) {
                    if (b != '\r' && b != '\n') {
                        line.append((char) b);
                    } else if (line.length() > 0) {
                        replies.write(elm.answer(line.toString()));
                        replies.flush();
                        line.setLength(0);
                    }
                }
            } catch (Exception ignored) {
            }
        });
        adapter.start();
        EventBus.getDefault().post(new AdCodeRequestEvent());
        await(() -> subscriber.saw(60));
        int[] last = subscriber.readings.get(subscriber.readings.size() - 1);
        assertEquals(1726, last[1]);
        assertEquals(Boolean.TRUE, subscriber.links.get(subscriber.links.size() - 1));

        replies.close();
        await(() -> !ObdManager.getInstance().isRunning());
        assertEquals(Boolean.FALSE, subscriber.links.get(subscriber.links.size() - 1));
    }

    static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805F9B34FB");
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
