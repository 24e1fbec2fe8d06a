package com.torlarex.carlauncher.ex.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.stub.apps.AmapStandIn;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavManagerTest {

    private Application app;
    private AmapStandIn amap;

    public static class Guidance {
        final BlockingQueue<NavInfo> got = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(NavInfoEvent e) {
            got.add(e.getNavInfo());
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PrefUtils.init(app);
        ThreadManager.getInstance().init();
        Notifier.getInstance().init(app);
        amap = new AmapStandIn().register(app);
        ExtService old = NavManager.getInstance().getProtocol();
        NavManager.getInstance().init(app);
        for (int i = 0; i < 100 && NavManager.getInstance().getProtocol() == old; i++) {
            Thread.sleep(50);
        }
    }

    private Bundle guidance() {
        Bundle g = new Bundle();
        g.putInt("ICON", 2);
        g.putInt("SEG_REMAIN_DIS", 250);
        g.putInt("ROUTE_REMAIN_DIS", 5200);
        g.putInt("ROUTE_REMAIN_TIME", 720);
        g.putInt("ROUTE_ALL_DIS", 9000);
        g.putInt("ROUTE_ALL_TIME", 1500);
        g.putString("NEXT_ROAD_NAME", "长安街");
        g.putString("CUR_ROAD_NAME", "东单北大街");
        return g;
    }

    // Amap's guidance broadcast becomes NavManager's nav info, and navigation starts; asking for
    // home then sends Amap the home route commands (10045 home, 10040 DEST 0, 10031 go), but
    // nothing while the map app is not installed.
    @Test
    public void guidanceBecomesNavInfoAndHomeRequestReachesAmap() throws Exception {
        Guidance guidance = new Guidance();
        EventBus.getDefault().register(guidance);
        amap.send(10001, guidance());
        shadowOf(Looper.getMainLooper()).idle();
        NavManager.getInstance().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(amap.keyTypes().isEmpty());

        DeviceTestSupport.installPackage(app, AmapStandIn.PACKAGE);
        amap.setPlace(1, 39.9, 116.4);
        guidance.got.clear();
        amap.send(10001, guidance());
        shadowOf(Looper.getMainLooper()).idle();
        NavInfo info = guidance.got.poll(2, TimeUnit.SECONDS);
        assertEquals("东单北大街", info.getRoadName());
        assertEquals("长安街", info.getNextRoad());
        assertEquals("左拐", info.getDestination());
        assertEquals(250, info.getTotalDistance());
        // Where the cards, the window and the HUDs read them: the turn icon (a left turn is 1, as
        // Baidu's) in remainDistance, the route's remaining distance and time in laneCount and laneType.
        assertEquals(1, info.getRemainDistance());
        assertEquals(5200, info.getLaneCount());
        assertEquals(720, info.getLaneType());
        assertTrue(NavManager.getInstance().isRunning());

        NavManager.getInstance().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(10045, 10040, 10031), amap.keyTypes());
        assertEquals(0, amap.commands.get(1).getInt("DEST", -1));
        assertEquals("com.torlarex.carlauncher", amap.commands.get(1).getString("SOURCE_APP"));
        EventBus.getDefault().unregister(guidance);
    }
}
