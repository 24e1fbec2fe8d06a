package com.torlarex.carlauncher.common;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.obd.ObdType;
import com.torlarex.carlauncher.ex.obd.ble.ObdProtocol;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start's Bluetooth switch receiver: Bluetooth back on builds the BLE OBD link anew.
@RunWith(RobolectricTestRunner.class)
public class BluetoothSwitchTest {

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void bluetoothOnRebuildsTheBleObdLink() throws Exception {
        ObdType.saveControllerType(1);
        ObdManager.getInstance().refreshProtocol();
        idleUntil(() -> ObdManager.getInstance().getProtocol() instanceof ObdProtocol);
        Object first = ObdManager.getInstance().getProtocol();
        assertTrue(first instanceof ObdProtocol);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idleUntil(() -> ObdManager.getInstance().getProtocol() != first);
        assertNotSame(first, ObdManager.getInstance().getProtocol());
        assertTrue(ObdManager.getInstance().getProtocol() instanceof ObdProtocol);
    }
}
