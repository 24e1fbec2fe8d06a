package com.torlarex.carlauncher.devbridge;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.ServiceConnection;

import com.torlarex.carlauncher.bridge.event.DisplayRectEvent;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.view.activity.launcher.LauncherActivity;

import dev.service.ipc.api.DevService;
import dev.service.ipc.api.DevServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

// On connecting a developer plug-in, DeviceBridge replays the picture rect as x, y, width, height,
// and whether the home screen is in front.
@RunWith(RobolectricTestRunner.class)
public class DeviceBridgeTest {
    private String rect;
    private Boolean launcherShown;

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
                launcherShown = visible;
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
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Field open = DeviceBridge.class.getDeclaredField("autoOpen");
        open.setAccessible(true);
        DeviceTestSupport.waitUntil(() -> {
            try {
                return open.getBoolean(DeviceBridge.getInstance());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        Field field = DeviceBridge.class.getDeclaredField("connection");
        field.setAccessible(true);
        ((ServiceConnection) field.get(DeviceBridge.getInstance()))
                .onServiceConnected(new ComponentName("com.dudu.autoui.dev", "com.dudu.autoui.dev.DevService"), plugin);
        assertEquals("10,20,300,200", rect);
        assertEquals(Boolean.TRUE, launcherShown);
    }
}
