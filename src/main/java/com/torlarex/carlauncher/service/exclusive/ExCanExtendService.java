/*
 * Runs as a service that tries to connect to an external car-data app on every timer tick and
 * turns that app's messages into EventBus events. The bridge client is built once and kept in
 * bridgeClient, and each later tick only calls tryBind on it again. Incoming notices follow a
 * fixed order: first a car-type message sets carModel, and only then are state, info,
 * tire-pressure and key messages posted as FlagsState, CarInfoEvent, TirePressureEvent and
 * CarKeyEvent, with info and tire pressure rate-limited. An unbind resets the model and the flags,
 * and CommandEvent code 100 lets other code ask for the current flags again.
 */
package com.torlarex.carlauncher.service.exclusive;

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

import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.manager.timer.event.TimerTickEvent;
import com.torlarex.carlauncher.ex.task.model.FlagsState;
import com.torlarex.carlauncher.service.exclusive.event.CarInfoEvent;
import com.torlarex.carlauncher.service.exclusive.event.CarKeyEvent;
import com.torlarex.carlauncher.service.exclusive.event.CommandEvent;
import com.torlarex.carlauncher.service.exclusive.event.TirePressureEvent;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeClient;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.carinfo.CarInfoWarpConvert;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarInfo;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarKey;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarState;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarTirePressure;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarType;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Bridges car data from the com.torlarex.dudu.autoEx app onto the EventBus. carModel stays NONE until
 * that app reports a recognised car type, and nothing else is forwarded before then.
 */
public class ExCanExtendService extends Service {
    /**
     * Created on the first tick that finds the app installed and reused after that; a non-null
     * value means the client was built, not that a binding is currently live.
     */
    private DuduBridgeClient bridgeClient;
    private CarModel carModel= CarModel.NONE;
    /**
     * Both ready flags come from the last S2CCarState message, are reset to false on unbind and
     * are re-posted when a CommandEvent with code 100 arrives.
     */
    private boolean infoReady=false;
    private boolean tirePressureReady=false;
    /**
     * Timestamps in milliseconds of the last posted event of each kind; the start value of -1 lets
     * the first message through, since the current time minus -1 is far above either limit.
     */
    private long lastInfoTime=-1;
    private long lastTirePressureTime=-1;


    @Override
    public void onCreate() {
        super.onCreate();
        // The channel and the startForeground call are only made on Android 8.0 (O) and later; on
        // older versions the service runs without a foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(ExCanExtendService.class.getSimpleName()
                    , "嘟嘟桌面扩展服务"
                    , NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setDescription("嘟嘟桌面扩展服务");
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            nm.createNotificationChannel(notificationChannel);

            Notification notification = new Notification.Builder(this).setChannelId(ExCanExtendService.class.getSimpleName())
                    .setContentTitle("嘟嘟桌面扩展服务")
                    .setContentText("服务运行中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(2131558475)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), 2131558475))
                    .build();
            startForeground(1000, notification);
        }
        // Registering lets the two onEvent subscribers receive timer ticks and commands; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        Logger.log(this,"init");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TimerTickEvent event) {
        // Runs on a background thread, so binding work stays off the main thread; any exception is
        // dropped, and the next tick simply tries again.
        try {
            connectDudu();
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CommandEvent event){
        // code 100: re-send the current ready states
        if (event.getCode()==100){
            EventBus.getDefault().post(new FlagsState(tirePressureReady,infoReady));
        }
    }

    /**
     * If the app is not installed, no client is made and this does nothing, so nothing is bound
     * until a later tick finds the app.
     */
    private void connectDudu() {
        if (AppManager.getInstance().getAppInfo("com.torlarex.dudu.autoEx") != null && bridgeClient == null) {
            bridgeClient = new DuduBridgeClient(this, "com.torlarex.dudu.autoEx", "com.torlarex.dudu.autoEx.service.DuduBridgeService") {
                @Override
                public BaseWarp decodeJson(short s, String s1) {
                    // Decodes an incoming message from its short type code and JSON text, using
                    // the shared Gson instance to build the concrete message class.
                    return CarInfoWarpConvert.decodeJson(s, s1, new FromJsonInterface() {
                        @Override
                        public <T extends BaseWarp> T fromJson(String s, Class<T> aClass) {
                            return GsonUtils.getGson().fromJson(s, aClass);
                        }
                    });
                }

                @Override
                public String encodedJson(BaseWarp messageWarp) {
                    return GsonUtils.getGson().toJson(messageWarp);
                }

                @Override
                public BaseWarp handleNotice(BaseWarp baseWarp) {
                    // Until a car type is known, every other notice is dropped; once a model is
                    // set, this branch is skipped, so later S2CCarType messages are ignored until
                    // onUnBind resets the model.
                    if (carModel.equals(CarModel.NONE)){
                        if (baseWarp instanceof S2CCarType){
                            S2CCarType type=(S2CCarType) baseWarp;
                            // Only the codes 100, 102, 103 and 104 set a model; any other code,
                            // such as 101, leaves carModel at NONE, so the next S2CCarType is
                            // still checked.
                            switch (type.getType()){
                                case 100:
                                    carModel=CarModel.MX6DQ;
                                    break;
                                case 102:
                                    carModel=CarModel.A800V;
                                    break;
                                case 103:
                                    carModel=CarModel.ZOTYE_M12;
                                    break;
                                case 104:
                                    carModel=CarModel.AC822X;
                                    break;
                            }
                        }
                    }else{
                        if (baseWarp instanceof S2CCarState){
                            S2CCarState state=(S2CCarState) baseWarp;
                            infoReady=state.isInfoReady();
                            tirePressureReady=state.isTirePressureReady();
                            EventBus.getDefault().post(new FlagsState(tirePressureReady,infoReady));
                            Logger.log(ExCanExtendService.this,state.isTirePressureReady()+"  "+state.isInfoReady());
                        }else if (baseWarp instanceof S2CCarInfo){
                            // throttle car info to one event per 500 ms
                            if (System.currentTimeMillis()-lastInfoTime<500){
                                // Throttled messages are discarded, not queued: with lastInfoTime
                                // at 10000, a message at 10300 is dropped, and the first one at
                                // 10500 or later is posted.
                                return null;
                            }
                            S2CCarInfo info=(S2CCarInfo)baseWarp;
                            EventBus.getDefault().post(new CarInfoEvent(carModel,info.getSpeed(),info.getRev(),info.getWaterTemp(),info.getOilConsumption(),info.getVoltage()));
                            // The time is taken after posting, so the 500 ms window starts from
                            // the post, not from when the message arrived.
                            lastInfoTime=System.currentTimeMillis();
                        }else if (baseWarp instanceof S2CCarTirePressure){
                            // throttle tire pressure to one event per second
                            if (System.currentTimeMillis()-lastTirePressureTime<1000){
                                // Same rule with a 1000 ms window: after a post at 20000, messages
                                // before 21000 are dropped.
                                return null;
                            }
                            S2CCarTirePressure pressure=(S2CCarTirePressure) baseWarp;
                            EventBus.getDefault().post(new TirePressureEvent(carModel,pressure.getLFTirePressure(),pressure.getLFTemp(),pressure.getRFTirePressure(),pressure.getRFTemp(),pressure.getLBTirePressure(),pressure.getLBTemp(),pressure.getRBTirePressure(),pressure.getRBTemp()));
                            lastTirePressureTime=System.currentTimeMillis();
                        }else if (baseWarp instanceof S2CCarKey){
                            S2CCarKey key=(S2CCarKey) baseWarp;
                            // Key messages have no throttle, so each one is posted.
                            EventBus.getDefault().post(new CarKeyEvent(carModel,key.getKey()));
                        }
                    }
                    // Every branch ends in a null return, so no notice produces a reply value.
                    return null;
                }

                @Override
                public void onUnBind() {
                    // On unbind everything returns to the initial state, and subscribers are told
                    // false/false. After rebinding, the car type must be reported again before data
                    // flows.
                    infoReady=false;
                    tirePressureReady=false;
                    carModel=CarModel.NONE;
                    EventBus.getDefault().post(new FlagsState(tirePressureReady,infoReady));
                }
            };
        }

        if (bridgeClient != null) {
            // Called on every tick once the client exists, whether or not the app is already
            // bound.
            bridgeClient.tryBind();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; other code gets this service's output only through EventBus.
        return null;
    }
}
