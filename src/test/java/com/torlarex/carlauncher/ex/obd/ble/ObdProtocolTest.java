package com.torlarex.carlauncher.ex.obd.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ble.gatt.GattPeer;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.obd.ProtocolListener;

import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObdProtocolTest {
    private static final String ADDRESS = "00:11:22:33:44:88";

    @Test
    public void troubleCodesFromTheAdapterAreDecoded() throws Exception {
        DeviceTestSupport.setUpApp();
        PrefUtils.put("SDATA_OBD_CHECK_ERROR_CODE", true);
        PrefUtils.saveString("SDATA_OBD_ADDRESS", ADDRESS);
        final AtomicReference<String[]> codes = new AtomicReference<>();
        ObdProtocol obd = new ObdProtocol(RuntimeEnvironment.getApplication(), 6, new ProtocolListener() {
            @Override
            public void onErrorCodes(String[] c) {
                codes.set(c);
            }

            @Override
            public void onStateChanged(boolean success) {
            }

            @Override
            public void onCarInfo(int speed, int rev, int waterTemp, int oil, double voltage, int throttle, int maf, int tmp, int airPen, int immOil) {
            }
        });
        idle(300);
        GattPeer elm = GattPeer.attach(ADDRESS, uuid("FFF0"), uuid("FFF1"), uuid("FFF2"));
        // Three stored codes in a single-frame reply; AT commands are acknowledged.
        elm.answerer = w -> (new String(w).trim().equals("03") ? "43 01 33 04 20 01 1A\r\r>" : "OK\r\r>").getBytes();
        elm.connect();
        long end = System.currentTimeMillis() + 15000;
        while (codes.get() == null && System.currentTimeMillis() < end) idle(20);
        obd.refresh();
        // Each group is kept whole after the P.
        String[] sorted = codes.get().clone();
        Arrays.sort(sorted);
        assertArrayEquals(new String[]{"P011A", "P0133", "P0420"}, sorted);
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805F9B34FB");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(5);
        } catch (InterruptedException ignored) {
        }
    }
}
