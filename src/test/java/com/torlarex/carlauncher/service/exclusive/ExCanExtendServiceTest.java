package com.torlarex.carlauncher.service.exclusive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.ex.device.tpms.ControllerType;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureManager;
import com.torlarex.carlauncher.ex.event.ready.ReadyEvent;
import com.torlarex.carlauncher.ex.manager.timer.event.TimerTickEvent;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.obd.ObdType;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeServer;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarInfo;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarState;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarTirePressure;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// The car-data app's notices reach the system link's tyre (code 99) and OBD (type 99) protocols.
@RunWith(RobolectricTestRunner.class)
public class ExCanExtendServiceTest {
    private final BlockingQueue<ReadyEvent> tyres = new LinkedBlockingQueue<>();
    private final BlockingQueue<ConfigSecondary> readings = new LinkedBlockingQueue<>();

    @Subscribe
    public void onEvent(ReadyEvent event) {
        tyres.add(event);
    }

    @Subscribe
    public void onEvent(ConfigSecondary event) {
        readings.add(event);
    }

    private static <T extends BaseWarp> T warp(String json, Class<T> type) {
        return GsonUtils.getGson().fromJson(json, type);
    }

    @Test
    public void carDataReachesTheSystemLinkProtocols() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final int[] connects = {0};
        DuduBridgeServer autoEx = new DuduBridgeServer() {
            public void connectSuccess() {
                connects[0]++;
            }

            public BaseWarp decodeJson(short type, String json) {
                return null;
            }

            public String encodedJson(BaseWarp warp) {
                return GsonUtils.getGson().toJson(warp);
            }

            public BaseWarp handleAction(BaseWarp warp) {
                return null;
            }
        };
        ComponentName main = new ComponentName("com.torlarex.dudu.autoEx", "com.torlarex.dudu.autoEx.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        AppManager.getInstance().reloadApps();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.torlarex.dudu.autoEx",
                "com.torlarex.dudu.autoEx.service.DuduBridgeService"), autoEx.getInterface());
        ControllerType.saveController(99);
        TirePressureManager.getInstance().refreshProtocol();
        ObdType.saveControllerType(99);
        ObdManager.getInstance().refreshProtocol();
        Robolectric.setupService(ExCanExtendService.class);
        EventBus.getDefault().register(this);
        try {
            EventBus.getDefault().post(new TimerTickEvent());
            for (int i = 0; i < 100 && connects[0] == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            autoEx.notice(warp("{\"type\":103}", S2CCarType.class));
            autoEx.notice(warp("{\"infoReady\":true,\"tirePressureReady\":true}", S2CCarState.class));
            for (int i = 0; i < 100 && !TirePressureManager.getInstance().isActive(); i++) {
                Thread.sleep(20);
            }
            assertTrue(TirePressureManager.getInstance().isActive());

            autoEx.notice(warp("{\"LFTirePressure\":2.4,\"LFTemp\":30,\"RFTirePressure\":2.5,\"RFTemp\":31,"
                    + "\"LBTirePressure\":2.6,\"LBTemp\":32,\"RBTirePressure\":2.7,\"RBTemp\":33}", S2CCarTirePressure.class));
            ReadyEvent tyre = tyres.poll(5, TimeUnit.SECONDS);
            // default wheel slots: left front lower, left back scale, right front upper, right back offset
            assertEquals(2.4f, tyre.getLowerRatio(), 0.001f);
            assertEquals(Integer.valueOf(32), tyre.getScaleLimit());
            assertEquals(2.5f, tyre.getUpperRatio(), 0.001f);
            assertEquals(Integer.valueOf(33), tyre.getOffsetLimit());

            autoEx.notice(warp("{\"speed\":62,\"rev\":2100,\"waterTemp\":88,\"oilConsumption\":7,\"voltage\":13.5}", S2CCarInfo.class));
            ConfigSecondary reading = readings.poll(5, TimeUnit.SECONDS);
            assertEquals(62, reading.getSpeed());
            assertEquals(88, reading.getWaterTemp());
            assertEquals(13.5, reading.getVoltage(), 0.001);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
