package com.torlarex.carlauncher.ex.plugin.console;

import static com.torlarex.carlauncher.ex.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.base.pip.ConsoleMarkOption;
import com.torlarex.carlauncher.ex.console.PipController;
import com.torlarex.carlauncher.ex.door.BoolFlagBuilder;
import com.torlarex.carlauncher.ex.fyt.control.ResultListener;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.stub.fyt.ToolkitStandInService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsoleManagerTest {
    private final List<String> results = Collections.synchronizedList(new ArrayList<String>());

    // the manager outlives each test's Application: let its protocol go while that one is current
    @After
    public void tearDown() {
        ConsoleMarkOption.saveCode(0);
        ConsoleManager.getInstance().reload();
    }

    @Test
    public void fytCommandsAndReportsCrossTheToolkitUntilItGoes() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        ToolkitStandInService toolkit = Robolectric.setupService(ToolkitStandInService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.syu.ms", "toolkit"), toolkit.onBind(new Intent()));
        ConsoleMarkOption.saveCode(3);
        ConsoleManager.getInstance().init(app);
        PipController pip = (PipController) ConsoleManager.getInstance().getProtocol();
        assertTrue(ConsoleManager.getInstance().hasController());

        EventBus.getDefault().post(new ConnectEvent());
        waitUntil(() -> toolkit.session(0).isRegistered(50));
        pip.setListener(new ResultListener() {
            @Override
            public void onResult(int command, int[] ints, float[] floats, String[] strings) {
            }

            @Override
            public void onStatus(int command, int[] ints, float[] floats, String[] strings) {
            }

            @Override
            public void onError(int command, int[] ints, float[] floats, String[] strings) {
                results.add(command + Arrays.toString(ints));
            }
        });
        pip.registerNotify(0, 32);
        toolkit.session(0).report(32, 80);
        assertEquals(Collections.singletonList("32[80]"), results);

        // day brightness from the settings page, a volume key (with the wake-up first), answer
        pip.sendCommand(0, 11, 50);
        pip.release();
        pip.hide();
        assertEquals(Collections.singletonList("11[50]"), toolkit.session(0).sent);
        assertEquals(Arrays.asList("0[-6]", "0[-2]"), toolkit.session(4).sent);
        assertEquals(Collections.singletonList("9[]"), toolkit.session(2).sent);

        // once the service is gone nothing is sent or reported
        pip.onServiceDisconnected(null);
        pip.sendCommand(0, 12, 30);
        assertEquals(1, toolkit.session(0).sent.size());
        assertTrue(!toolkit.session(0).isRegistered(32));
    }

    public static class Acc {
        volatile Boolean on;

        @Subscribe
        public void onEvent(BoolFlagBuilder e) {
            on = e.isEnabled();
        }
    }

    @Test
    public void zxBroadcastsBecomeTheAccEvent() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        Acc acc = new Acc();
        EventBus.getDefault().register(acc);
        ConsoleMarkOption.saveCode(2);
        ConsoleManager.getInstance().reload();
        app.sendBroadcast(new Intent("xy.android.acc.off"));
        waitUntil(() -> acc.on != null);
        EventBus.getDefault().unregister(acc);
        assertEquals(Boolean.FALSE, acc.on);
    }
}
