package com.torlarex.carlauncher.ex.manager.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.torlarex.carlauncher.ex.manager.bluetooth.BluetoothRestartEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A requested Bluetooth restart (plan action, home menu) as DeviceStateManager carries it out.
@RunWith(RobolectricTestRunner.class)
public class DeviceStateManagerTest {

    @Test
    public void restartSwitchesTheAdapterOffThenOnAgain() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        DeviceStateManager.getInstance().init(RuntimeEnvironment.getApplication());

        EventBus.getDefault().post(new BluetoothRestartEvent());
        for (int i = 0; i < 50 && adapter.isEnabled(); i++) {
            Thread.sleep(20);
        }
        assertFalse(adapter.isEnabled());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isEnabled());
    }
}
