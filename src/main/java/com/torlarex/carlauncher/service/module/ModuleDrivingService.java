/*
 * Bridges the launcher's internal events to an external client: an Android service exposes a
 * DuduBridgeServer, turns incoming C2S commands into music, remote-control and trip-time actions,
 * and pushes S2C messages built from EventBus events and manager data. onCreate must run before
 * anything else, since it builds the bridge that onBind returns and every event handler writes to.
 * Events arrive two ways: EventBus delivers them to the onEvent overloads on a background thread,
 * and onItemsChanged routes manager data lists into the same overloads. Bearing and altitude are
 * cached from location events and only sent along with the next speed event.
 */
package com.torlarex.carlauncher.service.module;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.car.connect.CarConnectManager;
import com.torlarex.carlauncher.car.connect.TripStateEvent;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.ex.action.FangkongActionMap;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigFlag;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureManager;
import com.torlarex.carlauncher.ex.event.ready.PTyEventReady;
import com.torlarex.carlauncher.ex.event.ready.ReadyEvent;
import com.torlarex.carlauncher.ex.feature.option.Marker;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.music.event.CoverRefreshEvent;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.ex.music.event.ShuffleInfo;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.b.e.params.BlankAction;
import com.torlarex.carlauncher.ex.skin.SkinChangeEvent;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.trip.TripRecorder;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.ex.weather.WeatherRefreshEvent;
import com.torlarex.carlauncher.ex.manager.speed.SpeedEvent;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeServer;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.driver.DriverWarpConvert;
import com.torlarex.dudu.commonBridge.warp.driver.c2s.C2SDriverCmd;
import com.torlarex.dudu.commonBridge.warp.driver.c2s.C2SGetTripTime;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CCameraInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CCarInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CCarTp;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CDn;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CDriverCmd;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CGetTripTimeRes;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CLocationInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicCover;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicState;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CNavInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CTripInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CWeatherInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModuleDrivingService extends Service implements DataListener {

    /**
     * Created in onCreate and used by onBind and every onEvent handler to send S2C messages.
     */
    private DuduBridgeServer bridge;
    /**
     * Latest bearing from a LocationInfo event; stays 0 until the first one arrives.
     */
    private float bearing = 0.0f;
    /**
     * Latest altitude from a LocationInfo event; -1 until the first one arrives, and that -1 is
     * what a SpeedEvent carries before then.
     */
    private double altitude = -1;

    @Override
    public void onItemsChanged(List<Object> event) {
        // Each item is matched against seven types in order and passed to the matching onEvent
        // overload, so it goes out exactly as an EventBus post would; items of any other type,
        // such as NavInfoEvent or LocationInfo, are dropped here.
        for (Object e : event) {
            if (e instanceof MusicRefreshInfo) {
                onEvent((MusicRefreshInfo) e);
            } else if (e instanceof ShuffleInfo) {
                onEvent((ShuffleInfo) e);
            } else if (e instanceof CoverRefreshEvent) {
                onEvent((CoverRefreshEvent) e);
            } else if (e instanceof SwitchEvent) {
                onEvent((SwitchEvent) e);
            } else if (e instanceof ConfigSecondary) {
                onEvent((ConfigSecondary) e);
            } else if (e instanceof ReadyEvent) {
                onEvent((ReadyEvent) e);
            } else if (e instanceof WeatherRefreshEvent) {
                onEvent((WeatherRefreshEvent) e);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The client gets the bridge's interface, which exists because Android always calls
        // onCreate before onBind.
        return bridge.getInterface();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel and foreground notification are only set up from Android O onward; on older
        // releases the service runs without startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel mChannel = new NotificationChannel("ModuleDrivingService", "嘟嘟桌面外置服务", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(true);
            mChannel.setDescription("嘟嘟桌面外置服务");
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(this)
                    .setChannelId("ModuleDrivingService")
                    .setContentTitle("嘟嘟桌面")
                    .setContentText("服务运行中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(2131558498)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), 2131558498))
                    .build();
            // Promotes the service to the foreground with notification id 1001 on the channel
            // created just above, which must exist before the notification is posted.
            startForeground(1001, notification);
        }

        // The anonymous server supplies the JSON codec and the command handler; the bridge calls
        // connectSuccess, decodeJson, encodedJson and handleAction.
        bridge = new DuduBridgeServer() {
            @Override
            public void connectSuccess() {
                // Once a client connects, each manager hands this service its last data, and the
                // current skin and trip state are pushed, so a new client starts with all of them.
                MusicManager.getInstance().queryLast(ModuleDrivingService.this);
                NavManager.getInstance().requestLastState(ModuleDrivingService.this);
                ObdManager.getInstance().requestLast(ModuleDrivingService.this);
                TirePressureManager.getInstance().provideLastData(ModuleDrivingService.this);
                WeatherManager.getInstance().requestLast(ModuleDrivingService.this);
                onEvent(new SkinChangeEvent(SkinManager.getInstance().isSkinApplied()));
                onEvent(new TripStateEvent());
            }

            @Override
            public BaseWarp decodeJson(short cmd, String json) {
                // DriverWarpConvert picks the message class from cmd and calls back into Gson to
                // parse the JSON into that class.
                return DriverWarpConvert.decodeJson(cmd, json, new FromJsonInterface() {
                    @Override
                    public <T extends BaseWarp> T fromJson(String c, Class<T> dazz) {
                        return GsonUtils.getGson().fromJson(c, dazz);
                    }
                });
            }

            @Override
            public String encodedJson(BaseWarp warp) {
                // Serializes outgoing messages with the same shared Gson instance that decodes
                // incoming ones.
                return GsonUtils.getGson().toJson(warp);
            }

            @Override
            public BaseWarp handleAction(BaseWarp warp) {
                // Only two request types are handled; for any other message, and for every
                // C2SDriverCmd, null is returned, so only a trip-time request gets a reply object.
                if (warp instanceof C2SDriverCmd) {
                    C2SDriverCmd cmd = (C2SDriverCmd) warp;
                    // Codes 100 to 102 control music playback; 103 and 104 turn the second
                    // remote-control layer on or off and set ActivityTracker.resumed to match; any
                    // other code does nothing.
                    switch (cmd.getDriverCmd()) {
                        case 100:
                            MusicManager.getInstance().previous();
                            break;
                        case 101:
                            MusicManager.getInstance().next();
                            break;
                        case 102:
                            MusicManager.getInstance().playOrPause();
                            break;
                        case 103:
                            FangkongActionMap.getInstance().setLayerTwoEnabled(true);
                            ActivityTracker.resumed = true;
                            break;
                        case 104:
                            FangkongActionMap.getInstance().setLayerTwoEnabled(false);
                            ActivityTracker.resumed = false;
                            break;
                    }
                } else if (warp instanceof C2SGetTripTime) {
                    S2CGetTripTimeRes out = new S2CGetTripTimeRes();
                    // The trip clock comes from CarConnectManager when auto-connect is available
                    // and from TripRecorder otherwise; e.g. start time 1000 and now 61000 give
                    // 60000 ms elapsed. With no trip running, or a start time of 0 or less, the
                    // time is left unset.
                    if (NioConnectionManager.getInstance().canAutoConnect()) {
                        if (CarConnectManager.getInstance().isTriping()) {
                            out.setTime(System.currentTimeMillis() - CarConnectManager.getInstance().getTripStartTime());
                        }
                    } else {
                        if (TripRecorder.getInstance().getTripStartTime() > 0) {
                            out.setTime(System.currentTimeMillis() - TripRecorder.getInstance().getTripStartTime());
                        }
                    }
                    return out;
                }
                return null;
            }
        };
        // Registering only after the bridge exists means no EventBus handler can run while bridge
        // is still null.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops calling handlers on a destroyed service.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(Marker event) {
        try {
            // Outgoing driver code 100 signals a Marker event; these S2C codes are separate from
            // the C2S codes read in handleAction. As in every handler, exceptions from notice are
            // printed and swallowed, so a failed send never reaches the poster.
            bridge.notice(new S2CDriverCmd().setDriverCmd(100));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MusicRefreshInfo event) {
        try {
            // Sends the track title and artist; the artist goes into the setZuozhe field.
            bridge.notice(new S2CMusicInfo().setTitle(event.getTitle()).setZuozhe(event.getArtist()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ShuffleInfo event) {
        try {
            bridge.notice(new S2CMusicState().setState(event.getState()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CoverRefreshEvent event) {
        try {
            S2CMusicCover out = new S2CMusicCover().setType(event.getCoverType());
            // Cover type 3 carries the image as Base64 and type 2 as a URL; any other type is
            // still sent, but with no message.
            if (event.getCoverType() == 3) {
                out.setMsg(event.getCoverBase64());
            } else if (event.getCoverType() == 2) {
                out.setMsg(event.getUrl());
            }
            bridge.notice(out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BlankAction event) {
        try {
            // Outgoing driver code 101 signals a BlankAction event.
            bridge.notice(new S2CDriverCmd().setDriverCmd(101));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SwitchEvent event) {
        try {
            // Sends a freshly built S2CNavInfo with nothing set, and only when navigation is no
            // longer running.
            if (!NavManager.getInstance().isRunning()) {
                bridge.notice(new S2CNavInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NavInfoEvent event) {
        try {
            // Route details are sent only while navigation runs, with state set to true.
            if (NavManager.getInstance().isRunning()) {
                S2CNavInfo out = new S2CNavInfo();
                NavInfo navInfo = event.getNavInfo();
                out.setState(true)
                        .setIcon(navInfo.getRemainDistance())
                        .setIconMsg(navInfo.getDestination())
                        .setCurRemainDis(navInfo.getTotalDistance())
                        .setNextRoadName(navInfo.getNextRoad())
                        .setCurRouteRemainDis(navInfo.getLaneCount())
                        .setCurRouteRemainTime(navInfo.getLaneType());
                bridge.notice(out);
            }
            // Camera info is checked separately from the running flag and is sent whenever nav
            // info exists and the camera distance is positive.
            if (event.getNavInfo() != null && event.getNavInfo().getCameraDistance() > 0) {
                S2CCameraInfo out = new S2CCameraInfo();
                out.setCameraSpeed(event.getNavInfo().getCameraDistance());
                out.setCameraDist(event.getNavInfo().getCameraType());
                bridge.notice(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConfigFlag event) {
        try {
            // Sends an S2CCarInfo with no fields set.
            bridge.notice(new S2CCarInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConfigSecondary event) {
        try {
            // The connect flag comes from ObdManager at send time, while every reading comes from
            // the event.
            bridge.notice(new S2CCarInfo()
                    .setConnect(ObdManager.getInstance().isRunning())
                    .setSpeed(event.getSpeed())
                    .setRev(event.getRev())
                    .setOil(event.getOilConsumption())
                    .setTemp(event.getWaterTemp())
                    .setVoltage(event.getVoltage())
                    .setEngineOilTemp(event.getEngineOilTemp())
                    .setInAirPressure(event.getInAirPressure())
                    .setInAirTemp(event.getInAirTemp())
                    .setInstantFuel(event.getInstantFuel())
                    .setMaf(event.getMaf())
                    .setThrottlePosition(event.getThrottlePosition())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PTyEventReady event) {
        try {
            // When the event reports not ready, an S2CCarTp with no fields set is sent; a ready
            // event sends nothing.
            if (!event.isReady()) {
                bridge.notice(new S2CCarTp());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LocationInfo event) {
        // Only caches the values; nothing goes out until the next SpeedEvent.
        altitude = event.getAltitude();
        bearing = event.getBearing();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SpeedEvent event) {
        try {
            // Combines the event's speed with the cached altitude and bearing, which may be from
            // an older location update or still be -1 and 0.
            bridge.notice(new S2CLocationInfo()
                    .setAltitude(altitude)
                    .setBearing(bearing)
                    .setSpeed(event.getSpeed()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(WeatherRefreshEvent event) {
        try {
            bridge.notice(new S2CWeatherInfo().setWeather(event.getWeather())
                    .setDistrict(event.getDistrict())
                    .setCity(event.getCity())
                    .setTemperature(event.getTemperature()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ReadyEvent event) {
        try {
            // Each null event value is replaced with a default, -1 for the ratio getters and -40
            // for the limit getters; e.g. a null getLowerRatio sends lfp as -1. The connect flag
            // comes from TirePressureManager at send time.
            bridge.notice(new S2CCarTp()
                    .setConnect(TirePressureManager.getInstance().isActive())
                    .setLfp(null != event.getLowerRatio() ? event.getLowerRatio() : -1f)
                    .setLft(null != event.getLowerLimit() ? event.getLowerLimit() : -40)
                    .setRfp(null != event.getUpperRatio() ? event.getUpperRatio() : -1f)
                    .setRft(null != event.getUpperLimit() ? event.getUpperLimit() : -40)
                    .setLbp(null != event.getScaleRatio() ? event.getScaleRatio() : -1f)
                    .setLbt(null != event.getScaleLimit() ? event.getScaleLimit() : -40)
                    .setRbp(null != event.getOffsetRatio() ? event.getOffsetRatio() : -1f)
                    .setRbt(null != event.getOffsetLimit() ? event.getOffsetLimit() : -40)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SkinChangeEvent event) {
        try {
            // The night flag is the event's enabled state; connectSuccess builds this event from
            // SkinManager's isSkinApplied.
            bridge.notice(new S2CDn().setNight(event.isEnabled()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TripStateEvent event) {
        try {
            // The event's own contents are never read; every value is fetched from
            // CarConnectManager at send time, which is why connectSuccess can pass a new empty
            // TripStateEvent to push the current trip.
            bridge.notice(new S2CTripInfo()
                    .setAverageSpeed(CarConnectManager.getInstance().getAverageSpeed())
                    .setDistance(CarConnectManager.getInstance().getDistance())
                    .setMaxSpeed(CarConnectManager.getInstance().getMaxSpeed())
                    .setTriping(CarConnectManager.getInstance().isTriping())
                    .setTripStartTime(CarConnectManager.getInstance().getTripStartTime())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
