/*
 * Connects the native LightHandler traffic-light library to the launcher. It gets an authorization
 * key either from a server check or from an encrypted copy kept in preferences, and uses it to
 * initialize the native side once. After that, each location event feeds the position in, and the
 * phases of the nearest intersection are published as a PointBatch event and a DistancePopup
 * update. State is spread over static fields (nativeInited, lastCheckTime, deviceStored,
 * authRejected) and instance fields (ready, resultShowing, lastPhases). preload or checkLoad must
 * run first, because initOnce registers the EventBus subscriber that drives the rest.
 */
package com.torlarex.carlauncher.ex.light;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;

import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.common.EventBusHelper;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.AesCipher;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.location.GpsTimeoutEvent;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.track.model.PointBatch;
import com.torlarex.carlauncher.ex.manager.light.event.LightStateEvent;
import com.torlarex.carlauncher.repertory.server.CommonService;
import com.torlarex.carlauncher.repertory.server.response.CheckHldResponse;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.torlarex.carlauncher.view.popup.DistancePopup;
import com.torlarex.carlauncher.view.popup.LogOverlayWin;
import com.xlsyn.light.LightHandler;
import com.xlsyn.light.bean.CrossTli;
import com.xlsyn.light.bean.LightInfoResult;
import com.xlsyn.light.bean.LightPhase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightManager {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading
     * guarantees it is created only once.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final LightManager instance = new LightManager();
    }

    /**
     * Only the first call does any work. Later calls find initialized set and return without
     * running checkLoad again.
     */
    public static void preload() {
        Logger.log(LightManager.class, "hld checkLoad");
        getInstance().initOnce();
    }

    private boolean initialized = false;

    /**
     * Registers the event handlers and runs one unforced checkLoad.
     */
    private void initOnce() {
        if (!initialized) {
            Logger.log(LightManager.class, "init");
            EventBusHelper.register(this);
            // This must be set before checkLoad runs, because checkLoad calls initOnce itself;
            // setting it afterwards would recurse without end.
            initialized = true;
            checkLoad(false);
        }
    }

    /**
     * The phases last published. Each new result is compared against them so that unchanged data
     * is not posted again.
     */
    private List<PointBatch.TrackPoint> lastPhases;
    /**
     * True while a non-empty PointBatch is out. Every close path resets it, posts an empty
     * PointBatch and clears the popup.
     */
    private boolean resultShowing = false;
    /**
     * Set 7000 ms after a successful native init. Location updates are ignored until then.
     */
    private boolean ready = false;
    /**
     * Cleared on status 10, 3 or 9 so that a later ConnectEvent or checkLoad loads the
     * configuration again.
     */
    private static boolean nativeInited = false;
    /**
     * Time of the last server check request, used for the 10000 ms throttle. It starts at 0, so
     * the first check is never throttled.
     */
    private static long lastCheckTime = 0;

    public static boolean isNativeInited() {
        return nativeInited;
    }

    /**
     * On responseCode 0 with both fields present, ak is decrypted with a cipher keyed by the
     * device id, and the native side is loaded if it is not yet. The whole response is then stored
     * encrypted under ZDATA_HLD2_DEVICE, with the device id under ZDATA_HLD2_DEVICE2. Any failure
     * clears both keys: a nonzero code, a missing field, or a decrypt or parse error.
     * lastCheckTime is set before the async call, so the throttle counts from the request, not
     * from the reply.
     */
    private static void requestHldCheck() {
        lastCheckTime = System.currentTimeMillis();
        CommonService.checkHld((responseCode, msg, response) -> {
            if (responseCode == 0) {
                authRejected = false;
                if (response != null && StringUtils.isNotEmpty(response.getDeviceId()) && StringUtils.isNotEmpty(response.getAk())) {
                    try {
                        AesCipher ac = new AesCipher(response.getDeviceId());
                        String systemKey = ac.decrypt(response.getAk());
                        if (!isNativeInited()) {
                            // Long.parseLong throws on a non-numeric device id. The catch below
                            // then clears both stored keys.
                            getInstance().loadLightConfig(systemKey, Long.parseLong(response.getDeviceId()));
                        }
                        // Encrypted with the same device-id key stored under ZDATA_HLD2_DEVICE2,
                        // which is how checkLoad and the ConnectEvent handler decrypt it later
                        // without a server call.
                        PrefUtils.put("ZDATA_HLD2_DEVICE", ac.encrypt(GsonUtils.getGson().toJson(response)));
                        PrefUtils.put("ZDATA_HLD2_DEVICE2", response.getDeviceId());
                        // Once true, ConnectEvent stops requesting server checks.
                        deviceStored = true;
                    } catch (Exception ex) {
                        PrefUtils.put("ZDATA_HLD2_DEVICE", "");
                        PrefUtils.put("ZDATA_HLD2_DEVICE2", "");
                    }
                } else {
                    PrefUtils.put("ZDATA_HLD2_DEVICE", "");
                    PrefUtils.put("ZDATA_HLD2_DEVICE2", "");
                }
            } else {
                PrefUtils.put("ZDATA_HLD2_DEVICE", "");
                PrefUtils.put("ZDATA_HLD2_DEVICE2", "");
            }
        });
    }

    public static LightManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Does nothing once initialized. Otherwise it destroys any earlier native instance, then tries
     * an init with a log directory, but only if ZDATA_USE_HUD_LOG is true and the directory
     * exists. If that is skipped or fails, it retries with an empty path. Throwable is caught, so
     * native link errors as well as exceptions leave nativeInited false. LightStateEvent is posted
     * in every case so listeners can re-read isNativeInited.
     */
    public void loadLightConfig(String systemKey, long deviceId) {
        if (nativeInited) {
            return;
        }
        try {
            LightHandler.getInstance().nativeDestroy();
            // The result of mkdirs is not used; exists() alone decides whether the log path is
            // passed in.
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "duduLauncher" + File.separator + "hld" + File.separator);
            dir.mkdirs();
            if (dir.exists() && PrefUtils.getBoolean("ZDATA_USE_HUD_LOG", false)) {
                nativeInited = LightHandler
                        .getInstance()
                        .nativeInit(
                                systemKey,
                                deviceId,
                                0,
                                2000,
                                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "duduLauncher" + File.separator + "hld" + File.separator);
            }

            if (!nativeInited) {
                nativeInited = LightHandler
                        .getInstance()
                        .nativeInit(systemKey, deviceId, 0, 2000, "");
            }


        } catch (Throwable e) {
            e.printStackTrace();
            LogOverlayWin.getInstance().appendLog("HLD:ERROR");
        }
        // Until this delayed task runs, onEvent(LocationInfo) discards positions.
        if (nativeInited) {
            ThreadManager.getInstance().postDelayed(() -> ready = true, 7000);
        }
        EventBus.getDefault().post(new LightStateEvent());
        Logger.log(this, "loadConfig:" + nativeInited);
    }

    /**
     * When GPS times out, any shown result is closed; the empty PointBatch tells consumers to hide
     * it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(GpsTimeoutEvent event) {
        if (resultShowing) {
            resultShowing = false;
            EventBus.getDefault().post(new PointBatch());
            DistancePopup.getInstance().updateItems(null);
            Logger.log(this, "result close");
        }
    }

    private int distance;

    /**
     * Each fix is pushed to the native side and a result is read back right away. Coordinates are
     * scaled by 1e7 into int: longitude 116.3974 becomes 1163974000, and since the absolute value
     * is at most 180 the result stays below the int maximum of 2147483647. Bearing, accuracy and
     * altitude are truncated, and speed is passed unchanged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LocationInfo info) {
        // ZDATA_USE_HLD defaults to true, so only an explicit false turns the feature off.
        if (ready && PrefUtils.getBoolean("ZDATA_USE_HLD", true)) {
            LightHandler.getInstance().nativeUpdateGeoPos(System.currentTimeMillis(), (int) (info.getLongitude() * 1e7), (int) (info.getLatitude() * 1e7), (int) info.getBearing(), info.getSpeed(), (int) info.getAccuracy(), (int) info.getAltitude());
            //取出红绿灯信息
            LightInfoResult result = LightHandler.getInstance().nativeGetLightInfo();

            Logger.log(this, "nativeGetLightInfo" + result.status);

            if (result.status == 0) {
                if (result.crossTlis != null && result.crossTlis.length > 0) {
                    // Picks the smallest dist; on ties the first one wins. For distances 120, 80,
                    // 80 the second entry is chosen.
                    CrossTli nearestTli = null;
                    for (CrossTli tli : result.crossTlis) {
                        if (nearestTli == null || tli.dist < nearestTli.dist) {
                            nearestTli = tli;
                        }
                    }
                    //如果取到数据
                    if (nearestTli != null && nearestTli.phases != null && nearestTli.phases.length > 0) {
                        List<PointBatch.TrackPoint> points = new ArrayList<>();
                        for (LightPhase phase : nearestTli.phases) {
                            // Phases with flowDir 0 or less are dropped.
                            if (phase.flowDir > 0) {
                                points.add(new PointBatch.TrackPoint(phase.flowDir, phase.curState, phase.curEndTime));
                            }
                        }
                        if (points.size() > 0) {
                            // distance is updated whenever phases exist, even when nothing is
                            // reposted; getDistance returns it.
                            distance = nearestTli.dist;
                            // A full repost happens when nothing is shown, there is no previous
                            // list, or the phase count differs. This also guarantees the index
                            // loop below never reads past the end of lastPhases.
                            if (!resultShowing || lastPhases == null || points.size() != lastPhases.size()) {
                                resultShowing = true;
                                lastPhases = points;
                                EventBus.getDefault().post(new PointBatch(points));
                                // The popup is only filled when ZDATA_HLD_POPUP is on, but every
                                // close path clears it regardless.
                                if (PrefUtils.getBoolean("ZDATA_HLD_POPUP", false)) {
                                    DistancePopup.getInstance().updateItems(points);
                                }
                                Logger.log(this, "result send");
                                return;
                            }
                            // With equal sizes, the lists are compared pairwise in order, and the
                            // first differing field forces a repost. If everything matches,
                            // nothing is posted.
                            boolean changed = false;
                            for (int i = 0; i < points.size(); i++) {
                                PointBatch.TrackPoint oldP = lastPhases.get(i);
                                PointBatch.TrackPoint newP = points.get(i);
                                if (oldP.timestamp != newP.timestamp || oldP.speed != newP.speed || oldP.index != newP.index) {
                                    changed = true;
                                    break;
                                }
                            }
                            if (changed) {
                                resultShowing = true;
                                lastPhases = points;
                                EventBus.getDefault().post(new PointBatch(points));
                                if (PrefUtils.getBoolean("ZDATA_HLD_POPUP", false)) {
                                    DistancePopup.getInstance().updateItems(points);
                                }
                                Logger.log(this, "result send");
                            }
                        } else if (resultShowing) {
                            resultShowing = false;
                            EventBus.getDefault().post(new PointBatch());
                            DistancePopup.getInstance().updateItems(null);
                            Logger.log(this, "result close");
                        }
                        // Reached only with status 0 and a nearest intersection that has phases,
                        // so the status handling below is skipped.
                        return;
                    }
                }
            }
            // Status 0 without intersections or phases also falls through to here and ends in the
            // close branch. It is not reset, since 0 is neither 3 nor 9.
            if (result.status == 10) {
                //授权已在另一台设备登录
                PrefUtils.put("ZDATA_AUTO_ACTION_HLD", false);
                LightHandler.getInstance().nativeDestroy();
                nativeInited = false;
                ready = false;
                PrefUtils.put("ZDATA_HLD2_DEVICE", "");
                PrefUtils.put("ZDATA_HLD2_DEVICE2", "");
                EventBus.getDefault().post(new LightStateEvent());
                EventBus.getDefault().post(new PointBatch());
                DistancePopup.getInstance().updateItems(null);
                ActivityTracker.runWithActivity(LightAuthCallback.instance);
            } else {
                if (resultShowing) {
                    resultShowing = false;
                    EventBus.getDefault().post(new PointBatch());
                    DistancePopup.getInstance().updateItems(null);
                    Logger.log(this, "result close");
                }
                // Only the flags are reset here. The next ConnectEvent reloads from the stored
                // keys and, after 10 s, requests a server check. loadLightConfig destroys the old
                // native instance before re-initializing.
                if (result.status == 3 || result.status == 9) {
                    //下次重新检测授权
                    nativeInited = false;
                    deviceStored = false;
                }
            }
        } else if (resultShowing) {
            resultShowing = false;
            EventBus.getDefault().post(new PointBatch());
            DistancePopup.getInstance().updateItems(null);
            Logger.log(this, "result close");
        }
    }

    private LightManager() {
    }

    /**
     * Cleared on a successful server response and before stored keys are loaded in checkLoad.
     */
    public static boolean authRejected = false;
    /**
     * While false, each ConnectEvent may request a server check, subject to the 10 s throttle.
     */
    private static boolean deviceStored = false;

    public int getDistance() {
        return distance;
    }

    /**
     * In order, this handler tries the stored keys when the native side is not initialized and
     * clears them on any failure. It then requests a server check if none has been stored yet and
     * the last one is more than 10 s old. Finally it logs the state to the overlay.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event) {
        //未初始化时用本地保存的授权加载配置
        if (!nativeInited) {
            String storeDevice = PrefUtils.getString("ZDATA_HLD2_DEVICE");
            String storeDevice2 = PrefUtils.getString("ZDATA_HLD2_DEVICE2");
            if (StringUtils.isNotEmpty(storeDevice) && StringUtils.isNotEmpty(storeDevice2)) {
                try {
                    AesCipher ac = new AesCipher(storeDevice2);
                    // ZDATA_HLD2_DEVICE2 holds the device id that serves as the cipher key,
                    // exactly as requestHldCheck stored it.
                    CheckHldResponse hldResponse = GsonUtils.getGson().fromJson(ac.decrypt(storeDevice), CheckHldResponse.class);
                    String systemKey = ac.decrypt(hldResponse.getAk());
                    getInstance().loadLightConfig(systemKey, Long.parseLong(hldResponse.getDeviceId()));
                } catch (Exception ex) {
                    PrefUtils.put("ZDATA_HLD2_DEVICE", "");
                    PrefUtils.put("ZDATA_HLD2_DEVICE2", "");
                    ex.printStackTrace();
                }
            }
        }
        if (!deviceStored) {
            // With a check made at t=0, an event at 8 s sends nothing, while one at 10.001 s sends
            // a new request.
            if (System.currentTimeMillis() - lastCheckTime > 10000) {
                requestHldCheck();
            }
        }
        String storeDevice = PrefUtils.getString("ZDATA_HLD2_DEVICE");
        String storeDevice2 = PrefUtils.getString("ZDATA_HLD2_DEVICE2");
        LogOverlayWin.getInstance().appendLog("HLD:" + nativeInited + "  " + StringUtils.isNotEmpty(storeDevice) + "  " + StringUtils.isNotEmpty(storeDevice2));
    }

    /**
     * Called by LightAuthCallback once an activity is ready. Confirm turns the auto action back on
     * and forces a server check.
     */
    static void showConflictDialog(Activity activity) {
        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setContentText("您的红绿灯已在另一台设备授权登录，请检查您的账号登录情况")
                .setConfirmText("重新授权")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    PrefUtils.put("ZDATA_AUTO_ACTION_HLD", true);
                    LightManager.checkLoad(true);
                })
                .show();
    }

    /**
     * Makes sure the manager is registered first. Unless forced, it tries the stored keys when
     * they exist and the native side is not yet initialized, and returns early only if that load
     * succeeded. Otherwise it falls through to the server check.
     */
    public static void checkLoad(boolean force) {
        getInstance().initOnce();
        Logger.log(LightManager.class, "checkLoad!!!!");
        if (!force && StringUtils.isNotEmpty(PrefUtils.getString("ZDATA_HLD2_DEVICE")) && !LightManager.isNativeInited()) {
            //用本地保存的授权加载配置
            try {
                authRejected = false;
                String storeDevice2 = PrefUtils.getString("ZDATA_HLD2_DEVICE2");
                Logger.log(LightManager.class, "device:" + storeDevice2);
                // There are two stored formats. In the first, the JSON is encrypted and the key is
                // in ZDATA_HLD2_DEVICE2. In the second, plain JSON is stored and
                // ZDATA_HLD2_DEVICE2 is empty; it is used once and then both keys are cleared, so
                // the next successful server check stores it encrypted.
                if (StringUtils.isNotEmpty(storeDevice2)) {
                    AesCipher ac = new AesCipher(storeDevice2);
                    CheckHldResponse hldResponse = GsonUtils.getGson().fromJson(ac.decrypt(PrefUtils.getString("ZDATA_HLD2_DEVICE")), CheckHldResponse.class);
                    String systemKey = ac.decrypt(hldResponse.getAk());
                    getInstance().loadLightConfig(systemKey, Long.parseLong(hldResponse.getDeviceId()));
                } else {
                    //本地数据未加密
                    CheckHldResponse hldResponse = GsonUtils.getGson().fromJson(PrefUtils.getString("ZDATA_HLD2_DEVICE"), CheckHldResponse.class);
                    AesCipher ac = new AesCipher(hldResponse.getDeviceId());
                    String systemKey = ac.decrypt(hldResponse.getAk());
                    getInstance().loadLightConfig(systemKey, Long.parseLong(hldResponse.getDeviceId()));
                    PrefUtils.put("ZDATA_HLD2_DEVICE", "");
                    PrefUtils.put("ZDATA_HLD2_DEVICE2", "");
                }
                if (isNativeInited()) {
                    return;
                }
            } catch (Exception ex) {
                // Any parse, decrypt or number error clears both keys, and control continues on to
                // a server check.
                ex.printStackTrace();
                PrefUtils.put("ZDATA_HLD2_DEVICE", "");
                PrefUtils.put("ZDATA_HLD2_DEVICE2", "");
            }
        }
        Logger.log(LightManager.class, "checkLoad!!!!" + (System.currentTimeMillis() - lastCheckTime > 10000));
        //如果没有授权则检测是否存在授权
        if (force || System.currentTimeMillis() - lastCheckTime > 10000) {
            if (!isNativeInited()) {
                requestHldCheck();
            }
        }
    }
}
