/*
 * Bridges the launcher to an external navigation app through a pair of broadcast actions: commands
 * go out as explicit broadcasts built by sendCommand, and a receiver registered in the constructor
 * turns incoming broadcasts into NavCallback calls for lane, road-condition, interval-speed,
 * guidance, mute and state updates. Every incoming broadcast refreshes lastReceiveTime, which
 * isConnected (15 s) and isRecentlyConnected (5 s) read to decide whether commands can go out at
 * once or must wait 5 s after launching the app. The navigating flag is set from guidance and
 * state broadcasts and cleared by state broadcasts, stopNavigation or a stale connection. Skin
 * events are forwarded as day/night commands. release must be called to undo the receiver and
 * EventBus registrations made in the constructor.
 */
package com.torlarex.carlauncher.ex.nav.amap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.appinfo.ProcessGuard;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.skin.SkinChangeEvent;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.skin.SkinMode;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.manager.system.event.WeatherRefreshTrigger;
import com.torlarex.carlauncher.ex.nav.ExtService;
import com.torlarex.carlauncher.ex.nav.IconResources;
import com.torlarex.carlauncher.ex.nav.NavCallback;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.module.nav.model.IntervalSpeedInfo;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.ex.nav.model.RoadConditionInfo;
import com.torlarex.carlauncher.ex.nav.model.TrafficInfo;
import com.torlarex.carlauncher.ex.plugin.nav.amapProtocl.model.AMapChedao;
import com.torlarex.carlauncher.ex.plugin.nav.amapProtocl.model.AMapLukuang;
import com.torlarex.carlauncher.repertory.web.qqmusic.AppCheck13;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AmapNavigation extends ExtService {

    /**
     * Night flag taken from state broadcasts 37 and 38; each change is announced through
     * NavigationStateEvent.
     */
    private boolean nightMode = false;
    /**
     * Pending job that clears lane info 60 s after the last enabled lane update; read and replaced
     * only while holding this object's monitor, both from the receiver and from the job itself.
     */
    private ScheduledFuture<?> timeoutTask;

    /**
     * 当前正在导航
     */
    private boolean navigating;

    /**
     * Time in ms of the last broadcast with the send action, whatever its key type; 0 means none
     * yet, so both connection checks start out false.
     */
    private long lastReceiveTime = 0;
    /**
     * Time of the last guidance broadcast that passed the throttle in the 10001 case; dropped
     * broadcasts do not move it.
     */
    private long lastNavInfoTime = 0;

    /**
     * Registers the receiver and this object on the default EventBus; both stay registered until
     * release is called, so each instance needs exactly one release.
     */
    public AmapNavigation(Context context, NavCallback callback) {
        super(context, callback);
        ProcessGuard.enforceAllowedProcess();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        context.registerReceiver(receiver, intentFilter);

        EventBus.getDefault().register(this);

        AppCheck13.check();
    }

    /**
     * Sends command 10071 with no extras; called after a mute change and when a state broadcast
     * reports 0 or 4.
     */
    private void requestStatus() {
        sendCommand(10071, null);
    }

    /**
     * 是否是黑夜模式
     */
    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isConnected() {
        // A broadcast 8 s ago gives true here but false in isRecentlyConnected.
        return System.currentTimeMillis() - lastReceiveTime < 15000;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        // Uses this event as a periodic check: if the flag still says navigating but nothing has
        // arrived for 15 s, the flag is cleared and the callback told. Runs on an EventBus
        // background thread.
        if (navigating && !isConnected()) {
            setNavigating(false);
        }
    }

    public boolean isRecentlyConnected() {
        // Stricter window used by the navigate methods to decide whether to send commands at once
        // or launch the app first.
        return System.currentTimeMillis() - lastReceiveTime < 5000;
    }

    private void setNavigating(boolean b) {
        // The callback fires on every call, even when the value is unchanged; callers that set
        // true check the flag first to avoid repeats.
        navigating = b;
        callback.onProtocolStateChanged(navigating);
    }

    /**
     * @param mute true则静音
     */
    @Override
    public void setMute(boolean mute) {
        // The install check reads the configured package through AppManager, while sendCommand
        // targets getPackageName, which falls back to the default package; the same guard opens
        // every navigate and stop method.
        if (!AmapHelper.isInstalled()) {
            Notifier.getInstance().showToast("没有安装高德地图");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Muting sets only EXTRA_MUTE, while unmuting clears both it and EXTRA_CASUAL_MUTE,
        // because the 10072 handler reports muted when either one is 1.
        if (mute) {
            params.put("EXTRA_MUTE", 1);
        } else {
            params.put("EXTRA_MUTE", 0);
            params.put("EXTRA_CASUAL_MUTE", 0);
        }

        sendCommand(10047, params);

        // The status request lets the new mute state come back through the 10072 handler.
        requestStatus();
    }

    @Override
    public String getPackageName() {
        // The configured package is used only when installed; a configured package that is missing
        // still yields the default name, so commands then go to the default package.
        String packageName = PrefUtils.getString("SDATA_AMAP_CLAZZ_NAME", "com.autonavi.amapauto");
        if (AppUtils.isPackageInstalled(packageName)) {
            return packageName;
        } else {
            return "com.autonavi.amapauto";
        }
    }

    @Override
    public void stopNavigation() {
        if (!AmapHelper.isInstalled()) {
            Notifier.getInstance().showToast("没有安装高德地图");
            return;
        }
        sendCommand(10010, null);
        // The flag is cleared locally right after the command, without waiting for a state
        // broadcast to confirm it.
        setNavigating(false);
    }

    @Override
    public String getAppName() {
        return getContext().getString(R.string.shared_gaode);
    }

    @Override
    public void navigateToCompany() {
        if (!AmapHelper.isInstalled()) {
            Notifier.getInstance().showToast("没有安装高德地图");
            return;
        }
        // With a broadcast in the last 5 s the three commands go out at once in the order 10045,
        // 10040, 10031; otherwise the app is launched and the same sequence is sent 5 s later on
        // the ThreadManager, whether or not the app answers by then. Company uses EXTRA_TYPE 2 and
        // DEST 1.
        if (isRecentlyConnected()) {
            Map<String, Object> value = new HashMap<>();
            value.put("EXTRA_TYPE", 2);
            sendCommand(10045, value);

            Map<String, Object> params = new HashMap<>();
            params.put("DEST", 1);
            params.put("IS_START_NAVI", 0);
            sendCommand(10040, params);

            sendCommand(10031, null);
        } else {
            // The launched app is the one NavManager reports as source, which need not equal
            // getPackageName.
            AppManager.getInstance().launchApp(NavManager.getInstance().getSource());
            ThreadManager.getInstance().postDelayed(() -> {
                Map<String, Object> value = new HashMap<>();
                value.put("EXTRA_TYPE", 2);
                sendCommand(10045, value);

                Map<String, Object> params = new HashMap<>();
                params.put("DEST", 1);
                params.put("IS_START_NAVI", 0);
                sendCommand(10040, params);

                sendCommand(10031, null);
            }, 5000);
        }
    }

    @Override
    public void navigateToHome() {
        if (!AmapHelper.isInstalled()) {
            Notifier.getInstance().showToast("没有安装高德地图");
            return;
        }
        // Same flow as navigateToCompany, but with EXTRA_TYPE 1 and DEST 0.
        if (isRecentlyConnected()) {
            Map<String, Object> value = new HashMap<>();
            value.put("EXTRA_TYPE", 1);
            sendCommand(10045, value);

            Map<String, Object> params = new HashMap<>();
            params.put("DEST", 0);
            params.put("IS_START_NAVI", 0);
            sendCommand(10040, params);

            sendCommand(10031, null);
        } else {
            AppManager.getInstance().launchApp(NavManager.getInstance().getSource());
            ThreadManager.getInstance().postDelayed(() -> {
                Map<String, Object> value = new HashMap<>();
                value.put("EXTRA_TYPE", 1);
                sendCommand(10045, value);

                Map<String, Object> params = new HashMap<>();
                params.put("DEST", 0);
                params.put("IS_START_NAVI", 0);
                sendCommand(10040, params);

                sendCommand(10031, null);
            }, 5000);
        }
    }

    @Override
    public void launchApp() {
        if (!AmapHelper.isInstalled()) {
            Notifier.getInstance().showToast("没有安装高德地图");
            return;
        }
        //启动高德
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity; then
        // nothing is started and no command is sent.
        if (intent != null) {
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            // Command 10028 follows startActivity at once, without waiting for the app to come up.
            sendCommand(10028, null);
        }
    }

    @Override
    public void startSimulation() {
        // Builds its own broadcast instead of using sendCommand, so it carries no SOURCE_APP
        // extra, no flags and no log line, and it runs without the install check; start and
        // destination coordinates and names are fixed.
        Intent simIntent = new Intent();
        simIntent.setPackage(getPackageName());
        simIntent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
        simIntent.putExtra("KEY_TYPE", 10076);
        simIntent.putExtra("EXTRA_SLAT", 28.215603d);
        simIntent.putExtra("EXTRA_SLON", 112.913845d);
        simIntent.putExtra("EXTRA_SNAME", "郁金香家居建材广场");
        simIntent.putExtra("EXTRA_DLAT", 28.209671d);
        simIntent.putExtra("EXTRA_DLON", 112.920239d);
        simIntent.putExtra("EXTRA_DNAME", "雅迪电动车");
        simIntent.putExtra("KEY_RECYLE_SIMUNAVI", true);
        getContext().sendBroadcast(simIntent);
        Notifier.getInstance().showToast("模拟导航");
        sendCommand(10031, null);
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread; only the send action is
     * handled, and unknown KEY_TYPE values fall through the switch untouched.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("AUTONAVI_STANDARD_BROADCAST_SEND".equals(action)) {
                // Stamped before the switch so that broadcasts whose feature is disabled in prefs,
                // or whose key type is unknown, still count toward isConnected.
                lastReceiveTime = System.currentTimeMillis();
                int keyType = intent.getIntExtra("KEY_TYPE", -1);
                switch (keyType) {
                    // 车道信息
                    case 13012:
                        // A disabled lane preference returns from onReceive, so neither the lane
                        // callback nor the timeout is touched.
                        if (!PrefUtils.getBoolean("SDATA_AMAP_OPEN_CHEDAO", true)) {
                            return;
                        }
                        String lukuangInfo = intent.getStringExtra("EXTRA_DRIVE_WAY");
                        try {
                            AMapChedao lukuang = GsonUtils.getGson().fromJson(lukuangInfo, AMapChedao.class);
                            if (lukuang != null) {
                                if (lukuang.getDrive_way_info() != null) {
                                    // Lanes are ordered by ascending drive_way_number, so segments
                                    // reach the callback in lane-number order regardless of
                                    // arrival order.
                                    Collections.sort(lukuang.getDrive_way_info(), (o1, o2) -> o1.getDrive_way_number() - o2.getDrive_way_number());
                                }

                                TrafficInfo turnInfo = new TrafficInfo();
                                turnInfo.setUsed(lukuang.isDrive_way_enabled());
                                // Segments are built only when lanes are enabled and the declared
                                // size matches the list; size 4 with 3 entries yields a used
                                // TrafficInfo with no size or segments set.
                                if (turnInfo.getUsed() && lukuang.getDrive_way_info() != null && lukuang.getDrive_way_size() == lukuang.getDrive_way_info().size()) {
                                    turnInfo.setSize(lukuang.getDrive_way_size());

                                    List<TrafficInfo.TrafficSegment> tmcSegments = new ArrayList<>(lukuang.getDrive_way_size());
                                    for (AMapChedao.WayInfo info : lukuang.getDrive_way_info()) {
                                        TrafficInfo.TrafficSegment tmcSegment = new TrafficInfo.TrafficSegment();

                                        // Each segment carries the raw back icon in its length
                                        // field and the icon looked up in IconResources.iconIdMap,
                                        // with -1 as fallback, in its status.
                                        tmcSegment.setLength(info.getDrive_way_lane_Back_icon());
                                        tmcSegment.setStatus(IconResources.iconIdMap.get(info.getDrive_way_lane_Back_icon(), -1));
                                        tmcSegment.setSegmentIndex(info.getDrive_way_number());

                                        tmcSegments.add(tmcSegment);
                                    }
                                    turnInfo.setTmcSegments(tmcSegments);
                                }
                                // The callback and the timeout swap happen under this object's
                                // monitor so a firing timeout cannot interleave with a new update.
                                synchronized (AmapNavigation.this) {
                                callback.onLaneInfo(turnInfo);

                                // Any pending clear is cancelled first, so each update restarts
                                // the 60 s window and a disabled update leaves no timer behind.
                                if (timeoutTask != null) {
                                    timeoutTask.cancel(true);
                                    timeoutTask = null;
                                }
                                if (turnInfo.getUsed()) {
                                    // The one-element array lets the job compare itself with
                                    // timeoutTask, since a lambda cannot read the variable
                                    // assigned from its own result; a job replaced after it
                                    // started sees a different task and returns.
                                    final ScheduledFuture<?>[] task = new ScheduledFuture<?>[1];
                                    timeoutTask = task[0] = ThreadManager.getInstance().schedule(() -> {
                                        synchronized (AmapNavigation.this) {
                                        if (timeoutTask != task[0]) {
                                            return;
                                        }
                                        // After 60 s with no new lane update the job sends a
                                        // TrafficInfo marked unused and clears timeoutTask.
                                        TrafficInfo turnInfo1 = new TrafficInfo();
                                        turnInfo1.setUsed(false);
                                        callback.onLaneInfo(turnInfo1);
                                        if (timeoutTask != null) {
                                            timeoutTask.cancel(true);
                                            timeoutTask = null;
                                        }
                                        }
                                    }, 60 * 1000);
                                }
                                }
                            }
                        } catch (Exception e) {
                            // 出错时忽略本次数据
                        }
                        break;
                    // 路况信息
                    case 13011:
                        if (!PrefUtils.getBoolean("SDATA_AMAP_OPEN_LUKUANG", true)) {
                            return;
                        }
                        String tmcInfo = intent.getStringExtra("EXTRA_TMC_SEGMENT");
                        try {
                            AMapLukuang roadCondition = GsonUtils.getGson().fromJson(tmcInfo, AMapLukuang.class);
                            if (roadCondition != null) {
                                RoadConditionInfo conditionInfo = new RoadConditionInfo();
                                conditionInfo.setUse(roadCondition.isTmc_segment_enabled());
                                // When enabled, a null tmc_info list throws inside the loop and
                                // the catch drops the whole update; when disabled, only the use
                                // flag is set.
                                if (conditionInfo.getUse()) {
                                    List<RoadConditionInfo.TrafficStatus> segments = new ArrayList<>(roadCondition.getTmc_info().size());
                                    for (AMapLukuang.TmcInfo info : roadCondition.getTmc_info()) {
                                        RoadConditionInfo.TrafficStatus segment = new RoadConditionInfo.TrafficStatus();
                                        segment.setDistance(info.getTmc_segment_distance());
                                        segment.setNumber(info.getTmc_segment_number());
                                        segment.setPercent(info.getTmc_segment_percent());
                                        segment.setStatus(info.getTmc_status());
                                        segments.add(segment);
                                    }
                                    conditionInfo.setFinishDistance(roadCondition.getFinish_distance());
                                    conditionInfo.setResidualDistance(roadCondition.getResidual_distance());
                                    conditionInfo.setSize(roadCondition.getTmc_segment_size());
                                    conditionInfo.setTotalDistance(roadCondition.getTotal_distance());
                                    conditionInfo.setTmcInfos(segments);
                                }
                                // The info is passed on in both the enabled and the disabled case.
                                callback.onTurnInfo(conditionInfo);
                            }
                        } catch (Exception e) {
                            // 出错时忽略本次数据
                        }
                        break;
                    // 区间测速
                    case 12110:
                        IntervalSpeedInfo speedInfo = new IntervalSpeedInfo();
                        // Missing extras default to 0 and are passed on without checks; the info
                        // is also logged as JSON.
                        speedInfo.setState(intent.getIntExtra("EXTRA_STATE", 0));
                        speedInfo.setIntervalDistance(intent.getFloatExtra("INTERVAL_DISTANCE", 0.0F));
                        speedInfo.setLimitedSpeed(intent.getIntExtra("LIMITED_SPEED", 0));
                        speedInfo.setAverageSpeed(intent.getIntExtra("AVERAGE_SPEED", 0));
                        speedInfo.setStartDistance(intent.getFloatExtra("START_DISTANCE", 0.0F));
                        speedInfo.setEndDistance(intent.getFloatExtra("END_DISTANCE", 0.0F));
                        callback.onIntervalSpeedInfo(speedInfo);
                        Logger.log(AmapNavigation.this, GsonUtils.getGson().toJson(speedInfo));
                        break;
                    // 引导信息
                    case 10001:
                        // 接收广播间隔限制
                        int minTime = PrefUtils.getInt("SDATA_AMAP_NAV_MIN_TIME", 0) * 10;
                        // The preference is in tens of milliseconds: a stored 50 gives 500 ms, so
                        // guidance broadcasts within 500 ms of the last accepted one are dropped;
                        // the default 0 turns the throttle off.
                        if (System.currentTimeMillis() - lastNavInfoTime < minTime) {
                            return;
                        }
                        lastNavInfoTime = System.currentTimeMillis();

                        // 转换为可读的
                        NavInfo navInfo = new NavInfo();

                        String directionStr = "";
                        // Missing ICON reads as -1; values not listed below leave the direction
                        // text empty.
                        int icon = intent.getIntExtra("ICON", -1);
                        switch (icon) {
                            case 2:
                                directionStr = "左拐";
                                break;
                            case 3:
                                directionStr = "右拐";
                                break;
                            case 4:
                                directionStr = "左前方";
                                break;
                            case 5:
                                directionStr = "右前方";
                                break;
                            case 6:
                                directionStr = "左后方";
                                break;
                            case 7:
                                directionStr = "右后方";
                                break;
                            case 8:
                                directionStr = "掉头";
                                break;
                            case 9:
                                directionStr = "直行";
                                break;
                            case 20:
                                directionStr = "顺行";
                                break;
                        }
                        // 图标序号减一, 没有转向图标时为-1
                        int turnType = icon > 1 ? icon - 1 : -1;

                        int cameraDistance = intent.getIntExtra("CAMERA_SPEED", -1);
                        // Readings below 20, including the missing-extra default -1, become -1.
                        if (cameraDistance < 20) {
                            cameraDistance = -1;
                        }

                        // Extras are copied into NavInfo as paired here: ROUTE_REMAIN_TIME feeds
                        // both remainTime and laneType, and the icon is stored as exitNumber and,
                        // reduced by one, as turnType and remainDistance.
                        navInfo.setTotalDistance(intent.getIntExtra("SEG_REMAIN_DIS", -1));
                        navInfo.setRemainDistance(turnType);
                        navInfo.setRemainTime(intent.getIntExtra("ROUTE_REMAIN_TIME", -1));
                        navInfo.setDestination(directionStr);
                        navInfo.setNextRoad(intent.getStringExtra("NEXT_ROAD_NAME"));

                        navInfo.setRoadName(intent.getStringExtra("CUR_ROAD_NAME"));

                        navInfo.setLaneCount(intent.getIntExtra("ROUTE_REMAIN_DIS", -1));
                        navInfo.setLaneType(intent.getIntExtra("ROUTE_REMAIN_TIME", -1));
                        navInfo.setTurnType(turnType);
                        navInfo.setExitNumber(icon);
                        navInfo.setLaneIcon(intent.getIntExtra("CUR_SPEED", -1));

                        navInfo.setCameraType(intent.getIntExtra("CAMERA_DIST", -1));
                        navInfo.setCameraDistance(cameraDistance);

                        // Missing ROAD_TYPE defaults to 7 and missing ROUNG_ABOUT_NUM to 0.
                        navInfo.setRouteFlag(intent.getIntExtra("ROAD_TYPE", 7));
                        navInfo.setIconType(intent.getIntExtra("ROUNG_ABOUT_NUM", 0));

                        // Navigating is switched on only when there is an icon, the value stored
                        // as total distance is not negative and both road names are non-empty;
                        // this case never switches it off.
                        if (icon > 0 && navInfo.getTotalDistance() >= 0 && StringUtils.isNotEmpty((Object) navInfo.getNextRoad()) && StringUtils.isNotEmpty((Object) navInfo.getRoadName())) {
                            // 正在接收导航数据
                            if (!navigating) {
                                setNavigating(true);
                            }
                        }

                        // Every accepted guidance broadcast reaches onCameraInfo, whether or not
                        // it changed the navigating flag.
                        callback.onCameraInfo(navInfo);
                        break;
                    // 导航状态
                    case 10019:
                        // A missing state reads as -1 and reaches only the default branch.
                        int navigationState = intent.getIntExtra("EXTRA_STATE", -1);
                        switch (navigationState) {
                            case 8:
                            case 10:
                                // States 8 and 10 set navigating only when it is off, avoiding
                                // duplicate callbacks; 2, 9, 12 and 19 clear it unconditionally,
                                // so the callback fires each time.
                                if (!navigating) {
                                    setNavigating(true);
                                }
                                break;
                            case 2:
                            case 9:
                            case 12:
                            case 19:
                                setNavigating(false);
                                break;
                            case 37:
                            case 38:
                                // State 38 sets the night flag and 37 clears it; the event is
                                // posted only when the value actually changes.
                                boolean newDayNightMode = navigationState == 38;
                                if (nightMode != newDayNightMode) {
                                    nightMode = newDayNightMode;
                                    EventBus.getDefault().post(new NavigationStateEvent(nightMode));
                                }
                            default:
                                break;
                        }

                        // States 0 and 4 trigger a status request in addition to the switch above.
                        if (navigationState == 0 || navigationState == 4) {
                            requestStatus();
                        }
                        break;
                    // 静音状态
                    case 10072:
                        int useConfig = intent.getIntExtra("EXTRA_MUTE", 0);
                        int casualUseConfig = intent.getIntExtra("EXTRA_CASUAL_MUTE", 0);
                        // Reported as muted when either the mute or the casual mute extra is 1.
                        callback.onStatusChanged(useConfig == 1 || casualUseConfig == 1);
                        break;
                    // 家和公司的坐标
                    case 10046:
                        double lon = intent.getDoubleExtra("LON", 0);
                        double lat = intent.getDoubleExtra("LAT", 0);
                        // The coordinates are only checked for zero: a zero in either one shows a
                        // toast for category 1 or 2; nothing else is done with them.
                        int category = intent.getIntExtra("CATEGORY", -1);
                        if (category == 1) {
                            if (lon == 0 || lat == 0) {
                                Notifier.getInstance().showToast("没有设置家的位置,请打开高德进行设置");
                            }
                        } else if (category == 2) {
                            if (lon == 0 || lat == 0) {
                                Notifier.getInstance().showToast("没有设置公司的位置,请打开高德进行设置");
                                return;
                            }
                        }
                        break;
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SkinChangeEvent event) {
        // Forwarded only when skin sync is enabled and a broadcast arrived within 15 s; an enabled
        // skin sends mode 2, otherwise 1.
        if (PrefUtils.getBoolean("SDATA_AMAP_SYNC_SKIN", false) && isConnected()) {
            Map<String, Object> map = new HashMap<>();
            if (event.isEnabled()) {
                map.put("EXTRA_DAY_NIGHT_MODE", 2);
            } else {
                map.put("EXTRA_DAY_NIGHT_MODE", 1);
            }
            sendCommand(10048, map);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(WeatherRefreshTrigger event) {
        // Same forwarding, driven by whether a skin is currently applied, but skipped entirely
        // while the saved skin mode is 45.
        if (45 != SkinMode.getSavedMode() && PrefUtils.getBoolean("SDATA_AMAP_SYNC_SKIN", false) && isConnected()) {
            Map<String, Object> map = new HashMap<>();
            if (SkinManager.getInstance().isSkinApplied()) {
                map.put("EXTRA_DAY_NIGHT_MODE", 2);
            } else {
                map.put("EXTRA_DAY_NIGHT_MODE", 1);
            }
            sendCommand(10048, map);
        }
    }

    @Override
    public void release() {
        // Undoes the constructor's two registrations; a second call makes unregisterReceiver throw
        // IllegalArgumentException.
        getContext().unregisterReceiver(receiver);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void navigateTo(double lat, double lon) {
        if (!AmapHelper.isInstalled()) {
            Notifier.getInstance().showToast("没有安装高德地图");
            return;
        }
        // Destination goes out as LAT and LON doubles with DEV 0 and STYLE -1, followed by 10031;
        // without a broadcast in the last 5 s the app is launched and the pair is sent 5 s later.
        if (isRecentlyConnected()) {
            Map<String, Object> params = new HashMap<>();
            params.put("LAT", lat);
            params.put("LON", lon);
            params.put("DEV", 0);
            params.put("STYLE", -1);
            sendCommand(10038, params);
            sendCommand(10031, null);
        } else {
            AppManager.getInstance().launchApp(NavManager.getInstance().getSource());
            ThreadManager.getInstance().postDelayed(() -> {
                Map<String, Object> params = new HashMap<>();
                params.put("LAT", lat);
                params.put("LON", lon);
                params.put("DEV", 0);
                params.put("STYLE", -1);
                sendCommand(10038, params);
                sendCommand(10031, null);
            }, 5000);
        }
    }

    private void sendCommand(int commandCode, Map<String, Object> params) {
        Logger.log(this, "sendReceiver: " + commandCode + " " + params);

        Intent intent = new Intent();
        // Every command is an explicit broadcast, and the target package is resolved again for
        // each send.
        intent.setPackage(getPackageName());
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
        intent.putExtra("KEY_TYPE", commandCode);
        // setFlags replaces any existing flags with the fixed value 32.
        intent.setFlags(32);
        intent.putExtra("SOURCE_APP", "com.torlarex.carlauncher");
        // Null params send only KEY_TYPE and SOURCE_APP; values other than Integer, Double or
        // String are skipped silently, so a Long or Boolean never reaches the app.
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else if (value instanceof Double) {
                    intent.putExtra(key, (Double) value);
                } else if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                }
            }
        }
        getContext().sendBroadcast(intent);
    }

}
