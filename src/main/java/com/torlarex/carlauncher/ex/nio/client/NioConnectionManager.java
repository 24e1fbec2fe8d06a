/*
 * Links the launcher to a remote real-time service through one NioClient, which is created three
 * seconds after init and driven by the listener below. Callbacks from the client start or stop the
 * local trip, run music and console commands, answer music-list requests and offer navigation
 * targets. Outgoing packets come from EventBus events (navigation, music, speed, location, OBD
 * data) and from reportLocation. Each is sent only while the client reports state 3, and several
 * are throttled by timestamps kept in fields. Connecting goes through tryAutoConnect, which is
 * gated by the SDATA_ALLOW_NIO_AUTO_CONNECT preference: being kicked out or error -3 clears that
 * preference, and the two dialogs can set it again.
 */
package com.torlarex.carlauncher.ex.nio.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.user.UserSession;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.DistanceUtils;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.car.connect.CarConnectManager;
import com.torlarex.carlauncher.car.connect.TripPoint;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.b.j.music.LyricEntry;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.ex.music.event.ShuffleInfo;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.RoadConditionEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.model.RoadConditionInfo;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.manager.speed.SpeedEvent;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.server.UserNioService;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import net.nio.sdk.client.api.conn.NioCall;
import net.nio.sdk.client.api.conn.NioClient;
import net.nio.sdk.client.api.conn.NioClientListener;
import net.nio.sdk.client.api.protocol.base.Packet;
import net.nio.sdk.client.api.protocol.packet.data.DeviceStatus;
import net.nio.sdk.client.api.protocol.packet.data.MusicListPacket;
import net.nio.sdk.client.api.protocol.packet.message.DriveDataPacket;
import net.nio.sdk.client.api.protocol.packet.message.InitSyncPacket;
import net.nio.sdk.client.api.protocol.packet.message.LocationPacket;
import net.nio.sdk.client.api.protocol.packet.message.MusicTitlePacket;
import net.nio.sdk.client.api.protocol.packet.message.NavReplyPacket;
import net.nio.sdk.client.api.protocol.packet.message.NavRequestPacket;
import net.nio.sdk.client.api.protocol.packet.message.NavStatusPacket;
import net.nio.sdk.client.api.protocol.packet.message.NavTargetPacket;
import net.nio.sdk.client.api.protocol.packet.message.ShuffleModePacket;
import net.nio.sdk.client.api.protocol.packet.message.TripTickPacket;
import net.nio.sdk.client.api.protocol.packet.message.trip.TripPathPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NioConnectionManager extends ContextEx implements DataListener {
    /**
     * Null until the task scheduled in init runs, so the methods below check for null or call
     * isConnected before using it.
     */
    private NioClient nioClient;
    /**
     * Time of the last LocationPacket sent; resetting it to 0 lets the next reportLocation call
     * send at once.
     */
    private long lastLocationTime = 0;
    /**
     * Last location packet sent, used to reject points 50000 or more away; cleared on every
     * connect.
     */
    private LocationPacket lastLocation;
    /**
     * Latest speed from SpeedEvent, clamped to at least 0 and stamped onto each LocationPacket.
     */
    private short speed = 0;
    /**
     * Pending server-address lookup; a new attempt cancels it first so only one lookup is in
     * flight.
     */
    private okhttp3.Call serverInfoCall;
    /**
     * Latest road condition, copied into NavStatusPacket TMC items and cleared when navigation
     * switches off.
     */
    private RoadConditionInfo trafficInfo;
    /**
     * Device id to bind; null after errors -1 or -2, which stops auto-connect until setDeviceId
     * supplies one again.
     */
    private String deviceId;
    /**
     * Callbacks from nioClient, installed when init's scheduled task creates the client.
     */
    private final NioClientListener listener = new NioClientListener() {
        @Override
        public void onStateChanged(int i) {
            // State 3 is the value isConnected treats as connected; the timers are zeroed so the
            // first location, trip tick and drive data go out without waiting.
            if (i == 3) {
                lastLocationTime = 0;
                lastLocation = null;
                lastTripReportTime = 0;
                lastDriveReportTime = 0;
                //socket 连接成功， 请求一次 tripState
                nioClient.requestTripState().setCallback(info -> {
                    if (null != info) {
                        if (info.getTripState() == 3) {
                            //行程开始
                            CarConnectManager.getInstance().startTrip(info.getStartTime(), false);
                        } else {
                            //行程结束
                            CarConnectManager.getInstance().stopTrip();
                        }
                        nioClient.send(new InitSyncPacket());
                    }
                });
                EventBus.getDefault().post(new IntOption(202));
            } else {
                // Any state other than 3 stops the local trip, so losing the connection also ends
                // it.
                CarConnectManager.getInstance().stopTrip();
            }
            // Every state change, including 3, is posted with its raw value.
            EventBus.getDefault().post(new ValueHolder(i));
        }

        @Override
        public void onError(int i) {
            if (i == -2 || i == -1) {
                // With no device id, canAutoConnect returns false and tryAutoConnect does nothing
                // until setDeviceId is called.
                deviceId = null;
            } else if (i == -3) {
                // Turning the preference off makes later tryAutoConnect calls show the reconnect
                // prompt instead of connecting.
                PrefUtils.putBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", false);
            }
        }

        @Override
        public void onMusicListRequest() {
            // Each entry becomes time:lyric:translation, joined by ';'. ':' and ';' are stripped
            // from the text so they only act as separators. For example, (1000,"a:b","x") and
            // (2000,"c","y;z") give "1000:ab:x;2000:c:yz".
            List<LyricEntry> lrcList = MusicManager.getInstance().getMusicList();
            String array = "";
            if (lrcList != null) {
                StringBuilder mNiotes = new StringBuilder();
                for (LyricEntry e : lrcList) {
                    mNiotes.append(e.getTime()).append(":").append(e.getLyric().replace(":", "").replace(";", "")).append(":").append(e.getTranslation().replace(":", "").replace(";", "")).append(";");
                }
                Logger.log(NioConnectionManager.this, mNiotes.length());
                // Drops the trailing ';'. An empty or null list sends empty content, so the
                // request is still answered.
                array = mNiotes.length() > 0 ? mNiotes.substring(0, mNiotes.length() - 1) : mNiotes.toString();
            }
            MusicListPacket l = new MusicListPacket();
            l.setContent(array);
            NioConnectionManager.this.nioClient.send(l);
        }

        @Override
        public void onKickedOut() {
            PrefUtils.putBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", false);
            // Setting promptShowing keeps tryAutoConnect from opening its reconnect prompt over
            // this dialog; dismissing the dialog clears the flag.
            promptShowing = true;
            ActivityTracker.runWithActivity(this::showKickedOutDialog);
        }

        // Confirming only turns the auto-connect preference back on; the connection itself is made
        // by a later tryAutoConnect call.
        public void showKickedOutDialog(final Activity activity) {
            SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("警告")
                    .setContentText("实时服务在其他终端登陆！如需此终端使用，请点击重新连接")
                    .setConfirmText("重新连接")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        PrefUtils.putBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", true);
                    })
                    .setCancelText("忽略");
            dialog.setOnDismissListener(dialogInterface -> promptShowing = false);
            dialog.show();
        }

        @Override
        public void onTripState(boolean b, long l) {
            // l is a start time in milliseconds. Ending the trip zeroes the report timers so the
            // next trip reports at once.
            if (b) {
                CarConnectManager.getInstance().startTrip(l, false);
            } else {
                CarConnectManager.getInstance().stopTrip();
                lastLocationTime = 0;
                lastTripReportTime = 0;
                lastDriveReportTime = 0;
            }
            Logger.log(NioConnectionManager.this, "tripState:" + b + "  " + DateUtils.formatDate(new Date(l), "HH:mm:ss"));
        }

        @Override
        public void onDeviceCommand(byte b) {
            Logger.log(NioConnectionManager.this, "deviceCmd:" + b);
            // Codes 1 to 6 map straight onto player and console actions. Code 102 passes this
            // manager as the DataListener for queryLast. Any other code only shows a toast.
            switch (b) {
                case 1:
                    MusicManager.getInstance().next();
                    break;
                case 2:
                    MusicManager.getInstance().previous();
                    break;
                case 3:
                    MusicManager.getInstance().playOrPause();
                    break;
                case 4:
                    ConsoleManager.getInstance().volumeUp();
                    break;
                case 5:
                    ConsoleManager.getInstance().volumeDown();
                    break;
                case 6:
                    ConsoleManager.getInstance().wirelessCharge();
                    break;
                case 102:
                    MusicManager.getInstance().queryLast(NioConnectionManager.this);
                    break;
                default:
                    Notifier.getInstance().showToast("未知指令!!请更新新版本");
                    break;
            }
        }

        @Override
        public void onPlayMusic(String music) {
            Logger.log(NioConnectionManager.this, "playMusic:" + music);

            // Gson returns null for an empty payload, which the check below skips. Fields missing
            // from the JSON keep MusicInfo's defaults.
            MusicInfo info = GsonUtils.getGson().fromJson(music, MusicInfo.class);
            if (null != info) {
                MusicManager.getInstance().sendCommand(info.getType(), info.getName(), info.getUrl());
            }
        }

        @Override
        public void onSyncTripPath(List<TripPathPoint> list) {
            // Null or empty lists are ignored; otherwise each point is copied field by field into
            // a TripPoint.
            if (list != null && list.size() > 0) {
                Logger.log(NioConnectionManager.this, "synTripPath:" + list.size());
                List<TripPoint> points = new ArrayList<>();
                for (TripPathPoint point : list) {
                    points.add(new TripPoint(point.x, point.y, point.speed, point.time));
                }
                CarConnectManager.getInstance().syncTripPath(points);
            }
        }

        @Override
        public void onOtherPacket(Packet response) {
            Logger.log(NioConnectionManager.this, "otherWarpReceive:" + response);
            if (response instanceof NavTargetPacket) {
                // warpPending allows one navigation offer at a time. The last callback given to
                // the dialog clears it, so further targets are dropped until then.
                if (!warpPending) {
                    warpPending = true;
                    NavTargetPacket warpResponse = (NavTargetPacket) response;
                    NavigationDialogs.offerNavigation(warpResponse.x, warpResponse.y,
                            () -> warpPending = false);
                }
            } else if (response instanceof NavRequestPacket) {
                if (!warpPending) {
                    warpPending = true;
                    NavRequestPacket warpResponse = (NavRequestPacket) response;
                    NavigationDialogs.offerNavigationFromFriend(warpResponse.x, warpResponse.y,
                            () -> {
                                NavReplyPacket status = new NavReplyPacket();
                                status.result = 1;
                                nioClient.send(status);
                            }, () -> warpPending = false);
                }
            }
        }
    };

    /**
     * False before the client exists as well as in any client state other than 3.
     */
    private boolean isConnected() {
        return null != nioClient && nioClient.getStatus() == 3;
    }

    private boolean warpPending = false;

    /**
     * The holder class creates the single instance during its class initialisation, on the first
     * getInstance call.
     */
    public static NioConnectionManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private final static NioConnectionManager instance = new NioConnectionManager();
    }

    private NioConnectionManager() {
    }

    /**
     * An unchanged id does nothing. A new id closes the current connection and immediately tries
     * to connect with it.
     */
    public void setDeviceId(String deviceId) {
        if (!StringUtils.objectEquals(this.deviceId, deviceId)) {
            this.deviceId = deviceId;
            disconnect();
            tryAutoConnect();
        }
    }

    public NioCall<DeviceStatus> getDeviceStatus() {
        // Before the client exists, the caller still gets a call whose callback receives null.
        if (null == nioClient) {
            return createEmptyResult();
        }
        return nioClient.requestDeviceStatus();
    }

    public boolean canAutoConnect() {
        // Needs both the preference (default true) and a non-empty device id; login is not checked
        // here, unlike tryAutoConnect.
        return PrefUtils.getBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", true) && StringUtils.isNotEmpty(deviceId);
    }

    public int getConnectionState() {
        if (null == nioClient) {
            // -1 here means the client has not been created yet.
            return -1;
        }
        return nioClient.getStatus();
    }

    /**
     * Times of the last trip tick and drive packet; both throttle sends to one per 61 s during a
     * trip.
     */
    private long lastTripReportTime = 0;
    private long lastDriveReportTime = 0;

    /**
     * The client is created 3000 ms later on the ThreadManager. Until then nioClient is null, so
     * the event handlers registered below do nothing, and tryAutoConnect does nothing either.
     */
    public void init(Context context) {
        long start = System.currentTimeMillis();
        IntegrityCheck.checkIntegrity();
        setContext(context);
        ThreadManager.getInstance().schedule(() -> {
            nioClient = new NioClient(ThreadManager.getInstance(), info -> {
            });
            nioClient.setListener(listener);
        }, 3000);
        EventBus.getDefault().register(this);
        Logger.log(this, "init time:" + (System.currentTimeMillis() - start));
    }

    /**
     * Counts AdCodeRequestEvents so that tryAutoConnect runs on only one in five.
     */
    private int checkCounter = 0;
    /**
     * Time of the last NavStatusPacket; 0 means none has been sent since navigation last switched
     * off.
     */
    private long lastDeviceCheckTime = 0;

    /**
     * Connects only with a client in state -1, an allowed preference, a device id and a logged-in
     * user. It binds the id, looks up the server address, and connects when the reply has code 0,
     * a non-empty sip and a non-null sport. Setting the prompt preference back to true means a
     * later disable prompts again.
     */
    private void tryAutoConnect() {
        if (null != nioClient && PrefUtils.getBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", true)) {
            if (nioClient.getStatus() == -1 && StringUtils.isNotEmpty(deviceId) && UserSession.isLoggedIn()) {
                Logger.log(NioConnectionManager.this, "connect");
                PrefUtils.putBoolean("SDATA_TISHI_NIO_AUTO_CONNECT", true);
                nioClient.bindDevice(deviceId);
                if (null != serverInfoCall) {
                    serverInfoCall.cancel();
                    serverInfoCall = null;
                }
                serverInfoCall = UserNioService.getServerInfo((code, msg, info) -> {
                    // Drops the stored call once its reply arrives, so the next attempt starts
                    // without one.
                    if (null != serverInfoCall) {
                        serverInfoCall.cancel();
                        serverInfoCall = null;
                    }
                    if (code == 0 && null != info) {
                        if (StringUtils.isNotEmpty(info.getSip()) && null != info.getSport()) {
                            nioClient.connect(info.getSip(), info.getSport());
                        }
                    }
                });
            }
        } else if (!promptShowing && !PrefUtils.getBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", true) && PrefUtils.getBoolean("SDATA_TISHI_NIO_AUTO_CONNECT", true) &&
                StringUtils.isNotEmpty(deviceId) && UserSession.isLoggedIn()) {
            promptShowing = true;
            ActivityTracker.runWithActivity(this::showReconnectDialog);
        }
    }

    /**
     * The callback fires after 500 ms so the caller has time to set it. If no callback has been
     * set by then, nothing is delivered.
     */
    private <T> NioCall<T> createEmptyResult() {
        NioCall<T> result = new NioCall<T>() {
        };
        ThreadManager.getInstance().schedule(() -> {
            if (null != result.getCallback()) {
                result.getCallback().onResult(null);
            }
        }, 500);
        return result;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        if (null != nioClient) {
            // 每 5 次事件检查一次自动连接
            if (checkCounter % 5 == 0) {
                tryAutoConnect();
                checkCounter = 0;
            }
            checkCounter++;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NavInfoEvent navInfoEvent) {
        // Sends at most once per 15 s, and only while NavManager is running and the event carries
        // nav info.
        if (isConnected() && System.currentTimeMillis() - lastDeviceCheckTime > 15 * 1000
                && NavManager.getInstance().isRunning() && null != navInfoEvent.getNavInfo()) {
            lastDeviceCheckTime = System.currentTimeMillis();
            NavStatusPacket status = new NavStatusPacket();
            status.navigating = true;
            status.latitude = navInfoEvent.getNavInfo().getLaneCount();
            status.longitude = navInfoEvent.getNavInfo().getLaneType();
            status.speedLimit = navInfoEvent.getNavInfo().getTotalDistance();
            status.heading = navInfoEvent.getNavInfo().getRemainDistance();
            if (null != trafficInfo && null != trafficInfo.getTmcInfos()) {
                List<NavStatusPacket.TmcItem> list = new ArrayList<>();
                for (RoadConditionInfo.TrafficStatus t : trafficInfo.getTmcInfos()) {
                    NavStatusPacket.TmcItem i = new NavStatusPacket.TmcItem();
                    // The casts keep only the low bits; for example, a percent of 300 becomes
                    // (byte) 44.
                    i.number = (short) t.getNumber();
                    i.percent = (byte) t.getPercent();
                    i.status = (byte) t.getStatus();
                    list.add(i);
                }
                status.tmcItems = list;
                status.tmcCount = (short) list.size();
            }
            nioClient.send(status);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SwitchEvent switchEvent) {
        // Acts only if a status was sent during this navigation. Zeroing lastDeviceCheckTime lets
        // the next session send its first status at once, and the navigating=false packet goes out
        // 100 ms later.
        if (!switchEvent.getSwitchOn() && lastDeviceCheckTime > 0) {
            trafficInfo = null;
            lastDeviceCheckTime = 0;
            ThreadManager.getInstance().schedule(() -> {
                NavStatusPacket status = new NavStatusPacket();
                status.navigating = false;
                nioClient.send(status);
            }, 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RoadConditionEvent roadConditionEvent) {
        // Only stored here; it is sent with the next NavStatusPacket.
        trafficInfo = roadConditionEvent.getRoadCondition();
    }

    @Override
    public void onItemsChanged(List<Object> items) {
        // Routes music items to the same handlers the EventBus uses; items of other types are
        // ignored.
        for (Object item : items) {
            if (item instanceof MusicRefreshInfo) {
                onEvent((MusicRefreshInfo) item);
            } else if (item instanceof ShuffleInfo) {
                onEvent((ShuffleInfo) item);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MusicRefreshInfo musicRefreshInfo) {
        MusicTitlePacket titleL = new MusicTitlePacket();
        // Sent as "title-artist". When not connected the packet is dropped, not queued.
        titleL.title = musicRefreshInfo.getTitle() + "-" + musicRefreshInfo.getArtist();
        if (isConnected()) {
            nioClient.send(titleL);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ShuffleInfo shuffleInfo) {
        ShuffleModePacket music = new ShuffleModePacket();
        music.shuffle = shuffleInfo.isShuffle() ? (byte) 1 : (byte) 0;
        if (isConnected()) {
            nioClient.send(music);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeedEvent event) {
        int sp = event.getSpeed();
        // A speed of -5 becomes 0. Values beyond the short range wrap when cast.
        speed = (short) (sp < 0 ? 0 : sp);
    }

    public void disconnect() {
        // Before init's scheduled task has created the client there is nothing to close.
        if (null != nioClient) {
            nioClient.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LocationInfo readyEvent) {
        //上报位置数据
        if (isConnected()) {
            // Sends at most once per 61 s during an active trip. time and duration are in seconds,
            // and duration is counted from the trip's start time in milliseconds.
            if (CarConnectManager.getInstance().isTripActive() && System.currentTimeMillis() - lastTripReportTime > 61 * 1000) {
                TripTickPacket tick = new TripTickPacket();
                tick.time = System.currentTimeMillis() / 1000;
                tick.speed = readyEvent.getSpeed();
                tick.bearing = readyEvent.getBearing();
                tick.latitude = readyEvent.getLatitude();
                tick.longitude = readyEvent.getLongitude();
                tick.altitude = readyEvent.getAltitude();
                tick.odometer = CarConnectManager.getInstance().getDistance();
                tick.duration = (System.currentTimeMillis() - CarConnectManager.getInstance().getTripStartTime()) / 1000;
                tick.accuracy = readyEvent.getAccuracy();
                nioClient.send(tick);
                lastTripReportTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Only sent points update lastLocation and lastLocationTime. Skipped points are simply
     * dropped.
     */
    public void reportLocation(double x, double y, long time, boolean isMoving) {
        if (isConnected()) {
            //忽略与上次位置相距过远的点
            if (null == lastLocation || DistanceUtils.calculateDistance(y, x, lastLocation.y, lastLocation.x) < 50000) {
                // Users with VIP type 2 may send every 1000 ms, others every 3000 ms. For example,
                // after a send at t, a call at t+2500 is dropped and one at t+3001 is sent.
                int interval = LauncherAppController.getInstance().getUser() != null && StringUtils.objectEquals(LauncherAppController.getInstance().getUser().getVipType(), 2) ? 1000 : 3000;
                if (System.currentTimeMillis() - lastLocationTime > interval) {
                    LocationPacket sync = new LocationPacket();
                    sync.x = x;
                    sync.y = y;
                    sync.speed = speed;
                    // The packet time is in seconds; the same values are then passed to
                    // CarConnectManager.
                    sync.time = time / 1000;
                    sync.moving = isMoving;
                    nioClient.send(sync);
                    lastLocation = sync;
                    lastLocationTime = System.currentTimeMillis();
                    CarConnectManager.getInstance().sendLocation(lastLocation.x, lastLocation.y, lastLocation.speed, lastLocation.time);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConfigSecondary event) {
        if (isConnected()) {
            // The event is skipped only when the empty reading (water -40, speed -1) comes. Otherwise it
            // is throttled to 61 s during a trip.
            if (event.getWaterTemp() != -40 || event.getSpeed() != -1) {
                if (CarConnectManager.getInstance().isTripActive() && System.currentTimeMillis() - lastDriveReportTime > 61 * 1000) {
                    DriveDataPacket plate = new DriveDataPacket();
                    plate.time = System.currentTimeMillis() / 1000;
                    // The packet carries the event's speed cast to short, with time in seconds.
                    plate.value = (short) event.getSpeed();
                    nioClient.send(plate);
                    lastDriveReportTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * True while the kicked-out or reconnect dialog is open; it stops tryAutoConnect from opening
     * another prompt.
     */
    private boolean promptShowing = false;

    /**
     * Confirming turns auto-connect back on. Cancelling turns off the prompt preference, so no
     * further prompts appear until a connect attempt in tryAutoConnect sets it back to true.
     */
    public void showReconnectDialog(Activity activity) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("提示")
                .setContentText("您的实时服务已开启，但未自动连接，是否开启自动连接")
                .setConfirmText("自动连接")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    PrefUtils.putBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", true);
                })
                .setCancelText("不再提示")
                .setCancelClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    PrefUtils.putBoolean("SDATA_TISHI_NIO_AUTO_CONNECT", false);
                });
        dialog.setOnDismissListener(dialogInterface -> promptShowing = false);
        dialog.show();
    }
}
