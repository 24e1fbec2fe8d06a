package com.torlarex.carlauncher.devbridge;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.ServiceConnection;

import com.torlarex.carlauncher.bridge.event.DisplayRectEvent;
import com.torlarex.carlauncher.ex.DeviceTestSupport;

import dev.service.ipc.api.DevService;
import dev.service.ipc.api.DevServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

// On connecting a developer plug-in, DeviceBridge replays the picture rect as x, y, width, height.
@RunWith(RobolectricTestRunner.class)
public class DeviceBridgeTest {
    private String rect;

    @Test
    public void connectReplaysTheRectAsPositionAndSize() throws Exception {
        DeviceTestSupport.setUpApp();
        DevService.Stub plugin = new DevService.Stub() {
            @Override
            public void setMode(int mode) {
            }

            @Override
            public void setLevel(int level) {
            }

            @Override
            public void setEnabled(boolean visible) {
            }

            @Override
            public void setLayout(boolean available, int x, int y, int w, int h) {
            }

            @Override
            public void setRect(int x, int y, int w, int h) {
                rect = x + "," + y + "," + w + "," + h;
            }

            @Override
            public void registerCallback(DevServiceCallback callback) {
            }
        };
        DeviceBridge.getInstance().onEvent(new DisplayRectEvent(10, 20, 310, 220));
        Field field = DeviceBridge.class.getDeclaredField("connection");
        field.setAccessible(true);
        ((ServiceConnection) field.get(DeviceBridge.getInstance()))
                .onServiceConnected(new ComponentName("com.dudu.autoui.dev", "com.dudu.autoui.dev.DevService"), plugin);
        assertEquals("10,20,300,200", rect);
    }
}
