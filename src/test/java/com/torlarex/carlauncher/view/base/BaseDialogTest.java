package com.torlarex.carlauncher.view.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Looper;

import com.torlarex.carlauncher.devbridge.DeviceBridge;
import com.torlarex.carlauncher.view.dialog.ErrorCodeDialog;

import dev.service.ipc.api.DevService;
import dev.service.ipc.api.DevServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

// Each dialog showing raises the level DeviceBridge hands the developer plug-in (which closes its
// map while any is up); closing one lowers it again.
@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {
    private volatile int level = -1;

    private final DevService.Stub plugin = new DevService.Stub() {
        public void setMode(int mode) {
        }

        public void setLevel(int newLevel) {
            level = newLevel;
        }

        public void setEnabled(boolean visible) {
        }

        public void setLayout(boolean available, int x, int y, int w, int h) {
        }

        public void setRect(int x, int y, int w, int h) {
        }

        public void registerCallback(DevServiceCallback callback) {
        }
    };

    private void awaitLevelOnConnect(int expected) throws Exception {
        Field field = DeviceBridge.class.getDeclaredField("connection");
        field.setAccessible(true);
        ServiceConnection connection = (ServiceConnection) field.get(DeviceBridge.getInstance());
        ComponentName name = new ComponentName("com.dudu.autoui.dev", "com.dudu.autoui.dev.DevService");
        for (int i = 0; i < 100 && level != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            connection.onServiceConnected(name, plugin);
        }
        assertEquals(expected, level);
    }

    @Test
    public void showingDialogsAreTheLevelOfTheDevicePlugin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorCodeDialog first = new ErrorCodeDialog(activity).setErrorCodes(new String[]{"P0300"});
        ErrorCodeDialog second = new ErrorCodeDialog(activity).setErrorCodes(new String[]{"P0420"});
        first.show();
        second.show();
        awaitLevelOnConnect(2);
        first.dismiss();
        awaitLevelOnConnect(1);
    }
}
