/*
 * Full-screen activity that hosts DrivingNormalLanView and feeds it data from a bound service. A
 * DuduBridgeClient decodes incoming JSON messages by type id and posts each view update to the UI
 * thread. The activity reports its foreground state to the service with commands 103 and 104 from
 * onResume, onPause and onBind, which share the resumed flag. A single-thread scheduler drives the
 * view's clock once a second until onDestroy stops it.
 */
package com.torlarex.carlauncher.module.driving;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.immersive.FullScreenHelper;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeClient;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.driver.DriverWarpConvert;
import com.torlarex.dudu.commonBridge.warp.driver.c2s.C2SDriverCmd;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CDriverCmd;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CLocationInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicCover;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicState;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CNavInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CWeatherInfo;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Class: 驾驶视图
 */
public class DrivingActivity extends Activity {
    private DuduBridgeClient bridgeClient;
    private ScheduledThreadPoolExecutor scheduler;
    private DrivingNormalLanView lanView;
    private boolean resumed = false;

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing, so the bridge binding and
        // clock keep running. A long press on the view's back button finishes the activity.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Immersive mode is applied only when Build.MODEL equals this exact string; other devices
        // get only FLAG_FULLSCREEN.
        if (StringUtils.objectEquals(android.os.Build.MODEL, "AOSP on Harman Platform")) {
            FullScreenHelper.enableImmersiveMode(this);
        }
        setContentView(R.layout.activity_driving);
        // Requires the layout's view_lan to be a DrivingNormalLanView. It must be assigned before
        // the clock task and the bridge callbacks, which both use lanView.
        lanView = (DrivingNormalLanView) findViewById(R.id.view_lan);
        lanView.setDrivingActivity(this);
        scheduler = new ScheduledThreadPoolExecutor(1);
        // The first tick comes after currentTimeMillis % 1000 ms (e.g. 300 ms at x.300 s), then
        // one every 1000 ms. Each tick posts updateClock to the UI thread because the scheduler
        // thread must not touch views.
        scheduler.scheduleAtFixedRate(
                () -> runOnUiThread(() -> lanView.updateClock()),
                System.currentTimeMillis() % 1000,
                1000, TimeUnit.MILLISECONDS);
        // Targets the service by explicit package and class name.
        bridgeClient = new DuduBridgeClient(this,
                "com.torlarex.carlauncher",
                "com.torlarex.carlauncher.service.module.ModuleDrivingService") {
            @Override
            public BaseWarp decodeJson(short i, String s) {
                // The short type id selects the concrete message class, and the shared Gson
                // instance parses the JSON into it.
                return DriverWarpConvert.decodeJson(i, s, new FromJsonInterface() {
                    @Override
                    public <T extends BaseWarp> T fromJson(String json, Class<T> clazz) {
                        return GsonUtils.getGson().fromJson(json, clazz);
                    }
                });
            }

            @Override
            public String encodedJson(BaseWarp baseWarp) {
                return GsonUtils.getGson().toJson(baseWarp);
            }

            @Override
            public BaseWarp handleNotice(BaseWarp baseWarp) {
                // Every view update below goes through runOnUiThread. Command 100 sends the task
                // to the back, 101 swaps the nav and cover panels, and other codes are ignored.
                if (baseWarp instanceof S2CDriverCmd) {
                    switch (((S2CDriverCmd) baseWarp).getDriverCmd()) {
                        case 100:
                            moveTaskToBack(true);
                            break;
                        case 101:
                            runOnUiThread(() -> lanView.init());
                            break;
                    }
                } else if (baseWarp instanceof S2CWeatherInfo) {
                    runOnUiThread(() -> lanView.setWeather(((S2CWeatherInfo) baseWarp).getWeather(), ((S2CWeatherInfo) baseWarp).getTemperature(), ((S2CWeatherInfo) baseWarp).getCity(), ((S2CWeatherInfo) baseWarp).getDistrict()));
                } else if (baseWarp instanceof S2CLocationInfo) {
                    runOnUiThread(() -> lanView.updateSpeed(((S2CLocationInfo) baseWarp).getSpeed()));
                } else if (baseWarp instanceof S2CNavInfo) {
                    runOnUiThread(() -> lanView.setNavInfo(
                            ((S2CNavInfo) baseWarp).isState(),
                            ((S2CNavInfo) baseWarp).getIcon(),
                            ((S2CNavInfo) baseWarp).getIconMsg(),
                            ((S2CNavInfo) baseWarp).getCurRemainDis(),
                            ((S2CNavInfo) baseWarp).getNextRoadName(),
                            ((S2CNavInfo) baseWarp).getCurRouteRemainTime(),
                            ((S2CNavInfo) baseWarp).getCurRouteRemainDis()
                    ));
                } else if (baseWarp instanceof S2CMusicState) {
                    runOnUiThread(() -> lanView.setPlayState(((S2CMusicState) baseWarp).isState()));
                } else if (baseWarp instanceof S2CMusicInfo) {
                    runOnUiThread(() -> lanView.setMusicInfo(((S2CMusicInfo) baseWarp).getTitle(), ((S2CMusicInfo) baseWarp).getZuozhe()));
                } else if (baseWarp instanceof S2CMusicCover) {
                    runOnUiThread(() -> lanView.setCover(((S2CMusicCover) baseWarp).getType(), ((S2CMusicCover) baseWarp).getMsg()));
                }
                // Returns null for every notice, handled or not.
                return null;
            }

            @Override
            public void onBind() {
                // On connect, reports the current state from the resumed flag kept by onResume and
                // onPause: 103 when resumed, 104 otherwise.
                try {
                    bridgeClient.action(new C2SDriverCmd()
                            .setDriverCmd(resumed ? 103 : 104));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Binding starts only after bridgeClient is assigned, because onBind reads that field.
        bridgeClient.tryBind();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow cancels the periodic clock task, so it stops posting updates to lanView
        // after destruction.
        bridgeClient.unBind();
        scheduler.shutdownNow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag changes before sending so that a later onBind reports the same state.
        // Exceptions from action are printed and swallowed.
        resumed = false;
        try {
            bridgeClient.action(new C2SDriverCmd().setDriverCmd(104));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirror of onPause: set the flag to true, then send 103.
        resumed = true;
        try {
            bridgeClient.action(new C2SDriverCmd().setDriverCmd(103));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view uses this to send commands; it stays null until onCreate has built the client.
     */
    public DuduBridgeClient getBridgeClient() {
        return bridgeClient;
    }
}
