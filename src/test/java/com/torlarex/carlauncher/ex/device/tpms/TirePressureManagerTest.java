package com.torlarex.carlauncher.ex.device.tpms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.syt.tmps.TmpsStandInService;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.event.ready.PTyEventReady;
import com.torlarex.carlauncher.ex.event.ready.ReadyEvent;
import com.torlarex.carlauncher.ex.module.impl.TpmsServiceModule;
import com.torlator.service.aidl.TmpsBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// Tyre pressure from the TMPS service (controller type 3) through TirePressureManager.
@RunWith(RobolectricTestRunner.class)
public class TirePressureManagerTest {
    private static final Intent TMPS = new Intent("com.android.ACTION_START_TMPS").setPackage("com.syt.tmps");
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private Application app;

    @Subscribe
    public void onEvent(ReadyEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(PTyEventReady event) {
        events.add(event.isReady());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefUtils.init(app);
        ThreadManager.getInstance().init();
        ControllerType.saveController(3);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void startManager() throws InterruptedException {
        TirePressureManager.getInstance().init(app);
        for (int i = 0; i < 25 && !TirePressureManager.getInstance().isActive(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pressuresOfTheServiceReachTheTyreEvent() throws Exception {
        TmpsStandInService service = Robolectric.setupService(TmpsStandInService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(TMPS,
                new ComponentName("com.syt.tmps", "Tmps"), service.onBind(TMPS));
        startManager();
        assertTrue(TirePressureManager.getInstance().isActive());
        assertEquals(Boolean.TRUE, events.poll(1, TimeUnit.SECONDS));

        // raw pressure / 145 in bar, raw temperature - 40 in degrees; order LF, RF, LB, RB
        service.report(new TmpsBean(290, 65, 319, 66, 348, 67, 377, 68));
        ReadyEvent tyres = (ReadyEvent) events.poll(1, TimeUnit.SECONDS);
        assertNotNull(tyres);
        assertEquals(2.0f, tyres.getLowerRatio(), 0.001f);   // left front
        assertEquals(Integer.valueOf(25), tyres.getLowerLimit());
        assertEquals(2.2f, tyres.getUpperRatio(), 0.001f);   // right front
        assertEquals(2.4f, tyres.getScaleRatio(), 0.001f);   // left rear
        assertEquals(Integer.valueOf(28), tyres.getOffsetLimit()); // right rear
    }

    @Test
    public void absentServiceLeavesTyresInactive() throws Exception {
        shadowOf(app).declareActionUnbindable(TMPS.getAction());
        startManager();
        assertFalse(TirePressureManager.getInstance().isActive());
        // only a disconnect of an earlier test's protocol may show up
        for (Object event : events) {
            assertEquals(Boolean.FALSE, event);
        }
    }
}
