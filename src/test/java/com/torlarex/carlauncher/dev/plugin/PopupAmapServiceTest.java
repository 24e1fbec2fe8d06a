package com.torlarex.carlauncher.dev.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torlarex.carlauncher.common.util.PrefUtils;

import dev.service.ipc.api.DevService;
import dev.service.ipc.api.DevServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

// The in-app developer plug-in: the state DeviceBridge pushes turns into Amap's show/close-map broadcasts.
@RunWith(RobolectricTestRunner.class)
public class PopupAmapServiceTest {

    @Test
    public void mapIsShownInTheRectOnlyWhileShownVisibleAndNoDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.init(app);
        DevService plugin = DevService.Stub.asInterface(
                Robolectric.setupService(PopupAmapService.class).onBind(new Intent()));
        plugin.registerCallback(new DevServiceCallback.Stub() {
        });
        plugin.setEnabled(true);
        plugin.setMode(1);
        // DeviceBridge sends left, top, width, height
        plugin.setRect(10, 20, 300, 200);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.autonavi.plus.showmap", last.getAction());
        assertEquals("com.autonavi.amapauto", last.getPackage());
        assertEquals(10, last.getIntExtra("x", -1));
        assertEquals(20, last.getIntExtra("y", -1));
        assertEquals(300, last.getIntExtra("w", -1));
        assertEquals(200, last.getIntExtra("h", -1));

        plugin.setLevel(1);
        sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.autonavi.plus.closemap", sent.get(sent.size() - 1).getAction());
    }
}
