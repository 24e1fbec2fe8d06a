/*
 * Lazily created singleton that binds to an external bridge service, turns its car messages into
 * EventBus events and tracks which data feeds are ready. init must run first: it sets the
 * application context, builds the bridge client and registers for events, and any later call does
 * nothing. Until a car type message arrives, every other notice is dropped. After that, state,
 * live data, tire pressure, key and door notices are forwarded with the launcher's car type
 * attached. A background AdCodeRequestEvent retries the bind and, after repeated failures,
 * launches the bridge app's start activity, while unbinding resets the readiness flags and the car
 * type.
 */
package com.torlarex.carlauncher.ex.security;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.setting.model.BoolPair;
import com.torlarex.carlauncher.ex.setting.model.FloatConfig;
import com.torlarex.carlauncher.ex.setting.model.IntPair;
import com.torlarex.carlauncher.ex.setting.model.ScreenConfig;
import com.torlarex.carlauncher.ex.manager.car.CarSettings;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeClient;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.carinfo.CarInfoWarpConvert;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarDoor;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarInfo;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarKey;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarState;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarTirePressure;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarInfoService extends ContextEx {
    /**
     * Assigned in init before the EventBus registration, so onEvent, which only runs after that
     * registration, finds it set.
     */
    private DuduBridgeClient bridgeClient;
    /**
     * Guards init so the client is built and the EventBus registration made only once.
     */
    private boolean started = false;
    // 1 means no car type has been reported yet
    private int carType = 1;
    /**
     * Readiness flags copied from the latest S2CCarState; they are read by the getters, sent in
     * BoolPair events and cleared by onUnBind.
     */
    private boolean infoReady = false;
    private boolean tirePressureReady = false;
    private boolean doorReady = false;
    private boolean fkReady = false;

    /**
     * Counts failed bind attempts while the bridge app is installed; it resets after a launch
     * attempt or a successful bind.
     */
    private int retryCount = 0;

    /**
     * Times in ms of the last forwarded info and tire pressure notices; starting at -1 makes the
     * first delay huge, so the first notice always passes.
     */
    private long lastInfoTime = -1;
    private long lastTirePressureTime = -1;

    /**
     * Runs on an EventBus background thread. tryBind is called every time, but the counter only
     * grows when the bind is still missing and the bridge app is installed. Example: failures 1 to
     * 5 do nothing, and failure 6 launches the start activity and resets the count.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        bridgeClient.tryBind();
        if (!bridgeClient.isBind()) {
            if (AppManager.getInstance().findApp("com.torlarex.dudu.autoEx") != null) {
                retryCount++;
                if (retryCount > 5) {
                    try {
                        // 需要启动autoEx
                        Intent intent = new Intent();
                        intent.setClassName("com.torlarex.dudu.autoEx", "com.torlarex.dudu.autoEx.ui.SilentStartActivity");
                        // NEW_TASK is required to start an activity from a non-Activity context,
                        // and CLEAR_TASK, which only works together with NEW_TASK, first clears
                        // any existing task for it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getContext().startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    // Reset even when the launch threw, so the next launch attempt waits for
                    // another six failures.
                    retryCount = 0;
                }
            }
        } else {
            retryCount = 0;
        }
    }

    /**
     * Last door state that was acted on; each new door notice is compared with it so events are
     * posted only on change.
     */
    private S2CCarDoor lastDoorState;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading makes
     * that creation happen once.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final CarInfoService INSTANCE = new CarInfoService();
    }

    public static CarInfoService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CarInfoService() {
    }

    public boolean isTirePressureReady() {
        return tirePressureReady;
    }

    public void init() {
        if (!started) {
            started = true;
            Logger.log(this, "init");
            // The application context is used, so the long-lived singleton holds no Activity.
            setContext(LauncherAppController.getInstance().getApplication());
            // The anonymous client supplies JSON conversion through the shared Gson instance and
            // handles the notices pushed by the service.
            bridgeClient = new DuduBridgeClient(getContext(), "com.torlarex.dudu.autoEx", "com.torlarex.dudu.autoEx.service.DuduBridgeService") {

                @Override
                public BaseWarp decodeJson(short warpType, String json) {
                    // The message type and raw JSON go to CarInfoWarpConvert with a callback that
                    // parses through the shared Gson instance.
                    return CarInfoWarpConvert.decodeJson(warpType, json, new FromJsonInterface() {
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

                // Returns null on every path. Until carType leaves 1, only S2CCarType is looked
                // at, and state or data notices are dropped.
                @Override
                public BaseWarp handleNotice(BaseWarp baseWarp) {
                    Logger.log(CarInfoService.this, "!!!!!" + baseWarp);
                    if (carType == 1) {
                        // map the bridge's car type codes to the launcher's own codes
                        if (baseWarp instanceof S2CCarType) {
                            // Example: bridge type 103 sets carType to 2. An unlisted code such as
                            // 101 leaves it at 1, so all later notices stay ignored until a listed
                            // type arrives.
                            switch (((S2CCarType) baseWarp).getType()) {
                                case 100:
                                    carType = 5;
                                    break;
                                case 102:
                                    carType = 4;
                                    break;
                                case 103:
                                    carType = 2;
                                    break;
                                case 104:
                                    carType = 3;
                                    break;
                                case 105:
                                    carType = 6;
                                    break;
                            }
                        }
                    } else {
                        if (baseWarp instanceof S2CCarState) {
                            S2CCarState s2CCarState = (S2CCarState) baseWarp;
                            infoReady = s2CCarState.isInfoReady();
                            tirePressureReady = s2CCarState.isTirePressureReady();
                            doorReady = s2CCarState.isDoorReady();
                            fkReady = s2CCarState.isFkReady();

                            // BoolPair carries the car type and then the four flags in the order
                            // info, tire pressure, door, fk.
                            EventBus.getDefault().post(new BoolPair(carType, infoReady, tirePressureReady, doorReady, fkReady));
                            Logger.log(CarInfoService.this, s2CCarState.isTirePressureReady() + "  " + s2CCarState.isInfoReady());
                        } else if (baseWarp instanceof S2CCarInfo) {
                            // Notices less than 500 ms after the last forwarded one are dropped,
                            // not queued. Example: if one was forwarded at t=1000, a notice at
                            // t=1300 is skipped and one at t=1600 is posted.
                            long delay = System.currentTimeMillis() - lastInfoTime;
                            if (delay < 500) {
                                return null;
                            }
                            S2CCarInfo carInfo = (S2CCarInfo) baseWarp;
                            EventBus.getDefault().post(new ScreenConfig(carType, carInfo.getSpeed(), carInfo.getRev(), carInfo.getWaterTemp(), carInfo.getOilConsumption(), carInfo.getVoltage()));
                            // The timestamp is taken after posting, so the window counts from the
                            // end of the post.
                            lastInfoTime = System.currentTimeMillis();
                        } else if (baseWarp instanceof S2CCarTirePressure) {
                            // Same throttle as car info, but with a 1000 ms window.
                            long delay = System.currentTimeMillis() - lastTirePressureTime;
                            if (delay < 1000) {
                                return null;
                            }
                            S2CCarTirePressure s2CCarTirePressure = (S2CCarTirePressure) baseWarp;
                            // FloatConfig takes the pressure and then the temperature for each
                            // wheel, in LF, RF, LB, RB order.
                            EventBus.getDefault().post(new FloatConfig(carType,
                                    s2CCarTirePressure.getLFTirePressure(), s2CCarTirePressure.getLFTemp(),
                                    s2CCarTirePressure.getRFTirePressure(), s2CCarTirePressure.getRFTemp(),
                                    s2CCarTirePressure.getLBTirePressure(), s2CCarTirePressure.getLBTemp(),
                                    s2CCarTirePressure.getRBTirePressure(), s2CCarTirePressure.getRBTemp()
                            ));
                            lastTirePressureTime = System.currentTimeMillis();
                        } else if (baseWarp instanceof S2CCarKey) {
                            S2CCarKey s2CCarKey = (S2CCarKey) baseWarp;
                            // Key notices are forwarded without throttling, together with the car
                            // type.
                            EventBus.getDefault().post(new IntPair(carType, s2CCarKey.getKey()));
                        } else if (baseWarp instanceof S2CCarDoor) {
                            S2CCarDoor doorState = (S2CCarDoor) baseWarp;
                            // A door notice counts only when door data is ready and CarSettings is
                            // not enabled. In that case, the first notice, or any notice whose six
                            // door flags differ from the last kept state, is acted on.
                            boolean changed = doorReady
                                    && !CarSettings.getInstance().isEnabled()
                                    && (lastDoorState == null
                                    || lastDoorState.isDoorBack() != doorState.isDoorBack()
                                    || lastDoorState.isDoorEngine() != doorState.isDoorEngine()
                                    || lastDoorState.isDoorFl() != doorState.isDoorFl()
                                    || lastDoorState.isDoorFr() != doorState.isDoorFr()
                                    || lastDoorState.isDoorRl() != doorState.isDoorRl()
                                    || lastDoorState.isDoorRr() != doorState.isDoorRr());
                            if (changed) {
                                // Saved only when acted on, so notices ignored while door data is
                                // not ready or the setting is enabled do not move the baseline.
                                lastDoorState = doorState;
                                boolean open = lastDoorState.isDoorBack()
                                        || lastDoorState.isDoorEngine()
                                        || lastDoorState.isDoorFl()
                                        || lastDoorState.isDoorFr()
                                        || lastDoorState.isDoorRl()
                                        || lastDoorState.isDoorRr();
                                // 301 when any door is open, 302 when all are closed
                                if (open) {
                                    EventBus.getDefault().post(new IntOption(301));
                                } else {
                                    EventBus.getDefault().post(new IntOption(302));
                                }
                            }
                        }
                    }
                    return null;
                }

                // All flags and the car type return to their defaults and a BoolPair is posted, so
                // after a rebind the car type must be reported again before any data flows.
                @Override
                public void onUnBind() {
                    infoReady = false;
                    tirePressureReady = false;
                    doorReady = false;
                    fkReady = false;
                    carType = 1;

                    EventBus.getDefault().post(new BoolPair(carType, infoReady, tirePressureReady, doorReady, fkReady));
                }
            };
            // Registered last, after the client exists, so the AdCodeRequestEvent handler can use
            // it.
            EventBus.getDefault().register(this);
        }
    }

    public boolean isInfoReady() {
        return infoReady;
    }
}
