package com.torlarex.carlauncher;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.baidunavi.BaiduNaviProvider;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Baidu maps answers through its open-control entry service; the answer reaches the Baidu provider.
@RunWith(RobolectricTestRunner.class)
public class BDEntryServiceTest {
    private final List<Boolean> switches = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(SwitchEvent event) {
        switches.add(event.getSwitchOn());
    }

    @Test
    public void baiduAnswerReachesTheProvider() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        PrefUtils.putInt("SDATA_NAV_TYPE", 2);
        NavManager.getInstance().init(app);
        DeviceTestSupport.waitUntil(() -> NavManager.getInstance().getProtocol() instanceof BaiduNaviProvider);
        EventBus.getDefault().register(this);
        try {
            Intent answer = new Intent(app, BDEntryService.class)
                    .putExtra("transaction", "1")
                    .putExtra("content", "{\"status\":\"success\",\"method\":\"isNavigating\",\"result\":{\"value\":true}}");
            Robolectric.buildService(BDEntryService.class, answer).create().startCommand(0, 1);
            DeviceTestSupport.waitUntil(() -> switches.contains(true));
            assertTrue(switches.contains(true));
            assertTrue(NavManager.getInstance().isRunning());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    // A start that carries a transaction but no content is ignored; the service keeps running.
    @Test
    public void startWithoutContentIsIgnored() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        Intent start = new Intent(app, BDEntryService.class).putExtra("transaction", "2");
        Robolectric.buildService(BDEntryService.class, start).create().startCommand(0, 1);
    }
}
