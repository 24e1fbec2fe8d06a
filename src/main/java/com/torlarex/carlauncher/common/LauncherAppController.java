/*
 * Process-wide singleton that starts the launcher and then holds the login state. init2 runs once
 * per process: it installs the default EventBus, seeds preference defaults and edition-specific
 * values, initializes the database and a fixed sequence of manager singletons, runs integrity
 * checks, registers four broadcast receivers, and then restores a saved login on a background
 * thread. login and logout keep the in-memory user, the NIO device id, the persisted preferences
 * and LoginEvent subscribers in step. Network changes re-validate the saved token, and Bluetooth
 * state changes restart or stop the Bluetooth-based device protocols.
 */
package com.torlarex.carlauncher.common;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.devbridge.DeviceBridge;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.NetworkUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.component.lifecycle.ActivityLifecycleTracker;
import com.torlarex.carlauncher.core.event.NetworkChangeEvent;
import com.torlarex.carlauncher.appmenu.PackageScanner;
import com.torlarex.carlauncher.ex.widget.WidgetHostManager;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.security.CarInfoService;
import com.torlarex.carlauncher.ex.manager.device.DeviceStateManager;
import com.torlarex.carlauncher.ex.download.DownloadManager;
import com.torlarex.carlauncher.ex.light.LightManager;
import com.torlarex.carlauncher.ex.location.LocationService;
import com.torlarex.carlauncher.ex.manager.monitor.MonitorManager;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.feature.PlanScheduler;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.ex.manager.runtime.RuntimeManager;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.skin.SkinMode;
import com.torlarex.carlauncher.ex.manager.style.StyleManager;
import com.torlarex.carlauncher.ex.manager.sync.SyncManager;
import com.torlarex.carlauncher.ex.trip.TripRecorder;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.ex.widget2.WidgetServiceManager;
import com.torlarex.carlauncher.ex.base.incar.ble.BleProtocol;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.ex.base.pip.ConsoleMarkOption;
import com.torlarex.carlauncher.ex.fangkong.ControllerType;
import com.torlarex.carlauncher.ex.fangkong.ProtocolManager;
import com.torlarex.carlauncher.ex.base.fangkong.ble.BleController;
import com.torlarex.carlauncher.ex.forward.ForwardManager;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.ex.hud.BleHud1;
import com.torlarex.carlauncher.ex.hud.BleHud2;
import com.torlarex.carlauncher.ex.hud.HudBleController;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureManager;
import com.torlarex.carlauncher.ex.base.led.LedManager;
import com.torlarex.carlauncher.ex.b.i.led.BaseLedController;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.b.j.music.MusicType;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.obd.ble.ObdProtocol;
import com.torlarex.carlauncher.ex.obd2.ObdPollingService;
import com.google.gson.Gson;
import com.torlarex.carlauncher.repertory.db.AppIconConfigDao;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.repertory.server.CommonService;
import com.torlarex.carlauncher.view.activity.launcher.HomeLayout;
import com.torlarex.carlauncher.view.popup.NaviWin;
import com.torlarex.carlauncher.view.popup.OverlayWin;
import com.torlarex.carlauncher.view.popup.baidian.BaidianWin;

import lib.shared.base.remote.api.ApiClient;
import lib.shared.base.remote.api.ApiConfig;
import lib.shared.base.remote.api.ApiConfigDefaults;
import lib.shared.base.remote.api.DeviceReporter;
import lib.shared.base.remote.report.AppStateReporter;
import app.util.TaskScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class LauncherAppController {

    /**
     * The holder-class idiom creates the instance on the first call, and JVM class initialization
     * guarantees it is constructed exactly once, even under concurrent first calls.
     */
    public static LauncherAppController getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private final static LauncherAppController instance = new LauncherAppController();
    }

    /**
     * Null until init2 runs. Its non-null value is what makes every later init2 call return
     * immediately.
     */
    private CarLauncherApplication application;

    /**
     * Null while logged out. apiConfig.getToken reads this field on each request, so ApiClient
     * picks up a new login without being re-initialized.
     */
    private LocalUser user;
    private long startTime;

    /**
     * Set only when the server confirms a token with code 0. The initial -1 makes the first
     * five-minute check in networkReceiver pass, since now minus -1 is far above 300000 ms.
     */
    private long lastLoginTime = -1;

    /**
     * Handed to ApiClient.init in init2. Its methods are evaluated on demand, so token and URL
     * reflect the state at request time.
     */
    private final ApiConfig apiConfig = new ApiConfig() {
        @Override
        public String getToken() {
            return user == null ? null : user.getToken();
        }

        @Override
        public Gson getJsonMapper() {
            return GsonUtils.getGson();
        }

        @Override
        public String getBaseUrl() {
            // Devices below Android O (API 26) get the plain-HTTP base URL; O and later get HTTPS.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? "http://api.carhome.example/" : "https://api.carhome.example/";
        }

        @Override
        public String getClientInfo() {
            // Client info is built by the shared defaults helper from this same config.
            return ApiConfigDefaults.getClientInfo(this);
        }
    };

    private LauncherAppController() {
    }

    public LocalUser getUser() {
        return user;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * The user is cleared before the event is posted, so LoginEvent subscribers see getUser()
     * return null. Storing -1 makes the `> 0` checks in init2 and networkReceiver skip automatic
     * login on later starts and network changes.
     */
    public void logout() {
        user = null;
        NioConnectionManager.getInstance().setDeviceId(null);
        EventBus.getDefault().post(new LoginEvent(false, false));
        PrefUtils.putLong("LOGIN_USER_ID", Long.valueOf(-1L));
        PrefUtils.put("LOGIN_USER_INFO", "");
    }

    /**
     * user must be non-null because it is dereferenced throughout. The field is set before
     * LoginEvent is posted so subscribers read the new user. The user id and its JSON are
     * persisted so init2 can restore the session on the next start.
     */
    public void login(LocalUser user, boolean retry) {
        this.user = user;
        // The NIO connection gets the token as device id only when canUseNio equals 1. Any other
        // value clears it, so a re-login can also switch NIO off.
        if (StringUtils.objectEquals(user.getCanUseNio(), 1)) {
            NioConnectionManager.getInstance().setDeviceId(user.getToken());
        } else {
            NioConnectionManager.getInstance().setDeviceId(null);
        }
        EventBus.getDefault().post(new LoginEvent(true, retry));
        PrefUtils.putLong("LOGIN_USER_ID", user.getUserId());
        PrefUtils.put("LOGIN_USER_INFO", GsonUtils.getGson().toJson(user));
        // Example: hasHld is 1 and ZDATA_AUTO_ACTION_HLD was never written (default true). The
        // flag is set now, and LightManager.preload runs 3000 ms later on ThreadManager.
        if (StringUtils.objectEquals(user.getHasHld(), 1) && PrefUtils.get("ZDATA_AUTO_ACTION_HLD", true)) {
            Logger.log(this, "login success has hld");
            LightManager.authRejected = true;
            ThreadManager.getInstance().schedule(LightManager::preload, 3000);
        }
    }

    /**
     * Order matters here. The default EventBus must exist before any manager posts or subscribes.
     * PrefUtils must be initialized before any preference read, ThreadManager before anything
     * posts or schedules, and DbManage before the trial-edition inserts.
     */
    public void init2(CarLauncherApplication a) {
        if (application != null) {
            return;
        }

        application = a;

        startTime = System.currentTimeMillis();
        Logger.log(this, "APP开始初始化 time:" + startTime);

        // installDefaultEventBus throws if EventBus.getDefault() has already created the default
        // instance, so this must precede every other EventBus use in the process. The Services
        // index supplies subscriber info, and the two flags suppress logging and the
        // NoSubscriberEvent for events nobody handles.
        EventBusBuilder eventBusBuilder = EventBus.builder();
        eventBusBuilder.addIndex(Services.getInstance());
        eventBusBuilder.logNoSubscriberMessages(false);
        eventBusBuilder.sendNoSubscriberEvent(false);
        eventBusBuilder.installDefaultEventBus();

        PrefUtils.init(a);
        // Empty skin and driver keys are seeded with base package names, so later readers such as
        // SkinManager.init find a value on a fresh install.
        if (StringUtils.isEmpty(PrefUtils.get("SDATA_APP_SKIN_DAY"))) {
            PrefUtils.put("SDATA_APP_SKIN_DAY", "com.torlarex.carlauncher.theme");
        }
        if (StringUtils.isEmpty(PrefUtils.get("SDATA_APP_SKIN_NIGHT"))) {
            PrefUtils.put("SDATA_APP_SKIN_NIGHT", "com.torlarex.carlauncher.theme");
        }
        if (StringUtils.isEmpty(PrefUtils.get("SDATA_DRIVER_APP_CLAZZ"))) {
            PrefUtils.put("SDATA_DRIVER_APP_CLAZZ", "com.torlarex.carlauncher.driver");
        }

        // Initialized before anything below posts or schedules work on it, including TaskScheduler
        // and the login job.
        ThreadManager.getInstance().init();

        ApiClient.debug = false;
        ApiClient.init(apiConfig);

        // The database must be ready before the trial-edition block deletes and inserts
        // AppIconConfig rows.
        DbManage.self().init(a);

        if (BuildEdition.isTrialEdition()) {
            // The first-run block runs only while SDATA_APP_FRIST_OPEN is unset or true, and it
            // writes false first, so its dock, icon and theme defaults are applied once per
            // install.
            boolean isFristPlay = PrefUtils.get("SDATA_APP_FRIST_OPEN", true);
            if (isFristPlay) {
                PrefUtils.put("SDATA_APP_FRIST_OPEN", false);
                PrefUtils.put("SDATA_LAUNCHER_DOCK_LABEL_SHOW", false);
                PrefUtils.put("SDATA_NEIZHI_CHANGE_THEME", true);

                PrefUtils.put("SDATA_MUSIC_QUCIK_CHANGE_CLASS1", "com.syu.music");
                PrefUtils.put("SDATA_MUSIC_QUCIK_CHANGE_NAME1", "音乐播放器");
                PrefUtils.put("SDATA_LAUNCHER_APP_NUM", 4);
                PrefUtils.put("SDATA_LAUNCHER_ITEM_INTERVAL", 2);

                PrefUtils.put("DOCK1_BEAN", "com.torlarex.carlauncher.voice");
                PrefUtils.put("DOCK2_BEAN", "com.syu.radio");
                PrefUtils.put("DOCK3_BEAN", "com.syu.bt");
                PrefUtils.put("DOCK4_BEAN", "com.syu.carlink");
                PrefUtils.put("DOCK5_BEAN", "com.torlarex.carlauncher.action.go_app");

                // Hidden apps are stored as bracketed package names joined by semicolons.
                PrefUtils.put("SDATA_HIDE_APPS", "[com.syu.frontvideo];[com.syu.onekeynavi]");

                // Existing icon overrides for the three dock packages are deleted before
                // inserting, so the table holds one row per package instead of duplicates.
                DbManage.self().delete(AppIconConfig.class, AppIconConfigDao.Properties.Packname.in("PUBLIC:com.syu.radio", "PUBLIC:com.syu.bt", "PUBLIC:com.syu.carlink"));
                DbManage.self().insert(new AppIconConfig().setIconpath("NEIZHI:aicon_ls_radio").setPackname("PUBLIC:com.syu.radio").setTitle("收音机"));
                DbManage.self().insert(new AppIconConfig().setIconpath("NEIZHI:aicon_ls_phone").setPackname("PUBLIC:com.syu.bt").setTitle("蓝牙"));
                DbManage.self().insert(new AppIconConfig().setIconpath("NEIZHI:aicon_ls_custom26").setPackname("PUBLIC:com.syu.carlink").setTitle("Car Link"));
                SkinMode.saveMode(6);
                MusicType.saveId(26);

                // Each theme is scanned and selected only if its package is installed. Otherwise
                // the base theme seeded above stays selected for that slot.
                PackageInfo dayInfo = AppUtils.getPackageInfo2(a, "com.torlarex.carlauncher.theme.liangshanri");
                if (dayInfo != null) {
                    PackageScanner.scanPackage(dayInfo, a);
                    PrefUtils.put("SDATA_APP_SKIN_DAY", "com.torlarex.carlauncher.theme.liangshanri");
                }
                PackageInfo nightInfo = AppUtils.getPackageInfo2(a, "com.torlarex.carlauncher.theme.liangshanye");
                if (nightInfo != null) {
                    PackageScanner.scanPackage(nightInfo, a);
                    PrefUtils.put("SDATA_APP_SKIN_NIGHT", "com.torlarex.carlauncher.theme.liangshanye");
                }
            }
            // These trial-edition values sit outside the first-run check, so they are rewritten on
            // every start and override any change made while the app was running.
            PrefUtils.put("SDATA_AMAP_NAV_MIN_TIME", 0);
            PrefUtils.put("SDATA_LOCATION_DELAY_LOADED", false);
            PrefUtils.put("SDATA_DELAY_REFRESH_APPINFO", false);
            PrefUtils.put("SDATA_HOME_ORIENTATION", false);
            PrefUtils.put("SDATA_LAUNCHER_OPEN_CHECK_UPDATE", false);
            PrefUtils.put("SDATA_FYD_AUTO_CHANGE_MEDIA", false);
            ConsoleMarkOption.saveCode(3);
        } else if (BuildEdition.isEditionTwo()) {
            // Edition two forces home layout value 4 and four launcher items on every start.
            HomeLayout.saveValue(4);
            PrefUtils.put("SDATA_LAUNCHER_ITEM_NUM", 4);
        }

        StyleManager.getInstance().init(a);
        SkinManager.getInstance().init(a);
        WidgetHostManager.getInstance().init(a);
        Notifier.getInstance().init(a);
        RuntimeManager.getInstance().init(a);
        LocationService.getInstance().init(a);
        WeatherManager.getInstance().init(a);
        AppManager.getInstance().init(a);
        TaskScheduler.init(a);
        // TaskScheduler is pointed at ThreadManager right after its own init, so its scheduled
        // work runs on the same executor as the rest of this class.
        TaskScheduler.setScheduler(ThreadManager.getInstance());
        NavManager.getInstance().init(a);
        MusicManager.getInstance().init(a);
        ProtocolManager.getInstance().init(a);
        ObdManager.getInstance().init(a);
        TirePressureManager.getInstance().init(a);
        LedManager.getInstance().init(a);
        HudProtocolManager.getInstance().init(a);
        ForwardManager.getInstance().init(a);
        com.torlarex.carlauncher.ex.base.incar.ProtocolManager.getInstance().init(a);
        ConsoleManager.getInstance().init(a);
        DeviceStateManager.getInstance().init(a);
        NaviWin.getInstance().init(a);
        // The overlay window is shown only for edition three. NaviWin is initialized for every
        // edition.
        if (BuildEdition.isEditionThree()) {
            OverlayWin.getInstance().show();
        }
        SyncManager.getInstance().init(a);
        TripRecorder.getInstance().init(a);
        MonitorManager.getInstance().init(a);
        NioConnectionManager.getInstance().init(a);
        DownloadManager.getInstance().restorePending(a);

        DeviceBridge.getInstance().start();

        // The popup window appears only when this preference has been set to true; the default is
        // false.
        if (PrefUtils.get("SDATA_BAIDIAN_POPUP_OPEN", false)) {
            BaidianWin.getInstance().show();
        }

        PlanScheduler.getInstance().init(a);

        // Registered once per process, because the guard at the top keeps init2 from running
        // twice.
        a.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        // Runs after ProtocolManager, ConsoleManager, MusicManager and TirePressureManager are
        // initialized, because it saves selector values and then asks those managers to refresh or
        // reload.
        initDeviceSettings(a);

        // Kills the process if the runtime looks tampered with or the signature does not match
        try {
            String encodedClassName = new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT));
            // A fixed two-character suffix is stripped from the decoded text before lookup. If no
            // class by that name exists, Class.forName throws and the catch below ends the
            // process.
            String className = encodedClassName.replace("EE", "");
            Class<?> targetClass = Class.forName(className);
            String methodName = new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT));
            Method method = targetClass.getDeclaredMethod(methodName);
            // The method is static, so it is invoked with a null receiver. Its result is the
            // object whose field is read next.
            Object instance = method.invoke(null);
            String fieldName = new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT));
            Field field = targetClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object fieldValue = field.get(instance);
            // If the field holds a java.lang.reflect.Proxy instance, the process is killed and
            // init2 returns before any receiver is registered or any login starts.
            if (fieldValue instanceof Proxy) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            } else {
                Context context = getInstance().getApplication();
                // The package name is also Base64-decoded. GET_SIGNATURES is needed so that
                // packageInfo.signatures is filled in.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(), Base64.DEFAULT)),
                        PackageManager.GET_SIGNATURES);
                // The hash of the first signature is compared with a fixed constant. Any mismatch
                // kills the process.
                if (packageInfo.signatures[0].hashCode() != 2121536004) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // The music service is started only when the preference allows it (default true) and the
        // package is installed. It is addressed by explicit component, and any failure to start
        // it, such as a SecurityException or a background-start restriction, is swallowed so init
        // continues.
        if (PrefUtils.get("SDATA_AUTO_OPEN_DUDU_MUSIC", true)) {
            if (AppManager.getInstance().isAppInstalled("com.torlarex.dudu.music2")) {
                String pack = "com.torlarex.dudu.music2";
                String mClass = "com.torlarex.dudu.music2.service.music.MusicService";
                if (AppManager.getInstance().isAppInstalled(pack)) {
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(pack, mClass));
                        a.startService(intent);
                    } catch (Exception ignored) { }
                }
            }
        }

        // Posted only after every manager above has been initialized, so their subscribers are
        // registered before this option event arrives.
        EventBus.getDefault().post(new IntOption(2));

        // The four receivers are registered on the application context and are not unregistered
        // here, so they live for the whole process.
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen on/off broadcasts are delivered only to receivers registered at runtime, which is
        // why this one is not declared statically.
        a.registerReceiver(screenReceiver, screenFilter);

        IntentFilter netWorkFilter = new IntentFilter();
        netWorkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        a.registerReceiver(networkReceiver, netWorkFilter);

        IntentFilter skinFilter = new IntentFilter();
        skinFilter.addAction("DUDU_ACTION_REQUEST_SKIN_STATE");
        a.registerReceiver(skinReceiver, skinFilter);

        IntentFilter bluetoothFilter = new IntentFilter();
        // This literal equals BluetoothAdapter.ACTION_STATE_CHANGED, the action that
        // bluetoothReceiver checks.
        bluetoothFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        a.registerReceiver(bluetoothReceiver, bluetoothFilter);

        Logger.log(this, "APP初始化完毕 开始异步登陆流程 init time:" + (System.currentTimeMillis() - startTime));
        // Restoring the session happens off the calling thread. The cached user is logged in
        // locally first so the UI has a user at once, and then the token is checked with the
        // server. Code 0 replaces the user with server data, -1000 and -1001 keep the cached
        // login, and any other code logs out. For example, a reply of 5 clears the saved session.
        ThreadManager.getInstance().post(() -> {
            if (PrefUtils.get("LOGIN_USER_ID", -1L) > 0) {
                LocalUser localUser = GsonUtils.getGson().fromJson(PrefUtils.get("LOGIN_USER_INFO"), LocalUser.class);
                if (localUser != null && StringUtils.isNotEmpty(localUser.getToken())) {
                    login(localUser, false);
                    CommonService.loginByToken(localUser.getToken(), (code, msg, data) -> {
                        if (code == -1000 || code == -1001 || code == 0) {
                            if (code == 0) {
                                lastLoginTime = System.currentTimeMillis();
                                // user here is still the cached user set by the local login above,
                                // so the toast shows the cached nickname just before the fresh
                                // server data replaces it.
                                Notifier.getInstance().showToast("欢迎回来:" + user.getNickname());

                                // This second login posts another LoginEvent and rewrites the
                                // persisted JSON with the server's values, including a possibly
                                // new token.
                                getInstance().login(new LocalUser()
                                                .setUserId(data.getId())
                                                .setToken(data.getToken())
                                                .setUserPic(data.getUserPic())
                                                .setNickname(data.getNickName())
                                                .setMemberNumber(data.getMemberNumber())
                                                .setHasHld(data.getHaveXingLuSyn())
                                                .setEmail(data.getEmail())
                                                .setRemark(data.getRemark())
                                                .setCanUseNio(data.getCanUseNio())
                                                .setVipExpireTime(data.getVipExpireTime())
                                                .setVipType(data.getVipType())
                                                .setInternalTesters(data.getInternalTesters())
                                        , false);
                            }
                        } else {
                            getInstance().logout();
                        }
                    });
                }
            }
            // The device report runs whether or not a saved login exists or succeeded. Only the
            // model prefix depends on the build edition.
            if (BuildEdition.isEditionOne()) {
                DeviceReporter.report("LS#" + Build.MODEL, Settings.System.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID), 0, AppUtils.getVersionCode(a), BuildEdition.editionCode, null);
            } else if (BuildEdition.isEditionThree()) {
                DeviceReporter.report("LS_BOX#" + Build.MODEL, Settings.System.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID), 0, AppUtils.getVersionCode(a), BuildEdition.editionCode, null);
            } else if (BuildEdition.isEditionTwo()) {
                DeviceReporter.report("BYD#" + Build.MODEL, Settings.System.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID), 0, AppUtils.getVersionCode(a), BuildEdition.editionCode, null);
            } else {
                DeviceReporter.report(Build.MODEL, Settings.System.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID), 0, AppUtils.getVersionCode(a), BuildEdition.editionCode, null);
            }
        });

        // Runs on the calling thread, so it may execute before the background login job above.
        AppStateReporter.reportAppOpen(this.application);

        // After 3000 ms, each companion service is initialized only if its package is installed. A
        // missing package skips that service without error.
        ThreadManager.getInstance().schedule(() -> {
            PackageInfo widgetPackage = AppManager.getInstance().getPackageInfo("com.torlarex.carlauncher.widget");
            if (widgetPackage != null) {
                WidgetServiceManager.getInstance().init();
                Logger.log(this, "load widget");
            }
            PackageInfo carInfoPackage = AppManager.getInstance().getPackageInfo("com.torlarex.dudu.autoEx");
            if (carInfoPackage != null) {
                CarInfoService.getInstance().init();
                Logger.log(this, "load excan");
            }
        }, 3000);
    }

    /**
     * Returns null until init2 has run.
     */
    public CarLauncherApplication getApplication() {
        return application;
    }

    /// ///////////////////////////////////////////////////////////////////////
    /// ////////////////////////// 事件监听 //////////////////////////////////
    /// ///////////////////////////////////////////////////////////////////////

    // 处理网络标识
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // NetworkChangeEvent is posted on every connectivity broadcast, followed by option 108
        // when connected or 109 when not. Two seconds later, a token re-check runs if connectivity
        // still holds. Unlike startup, there is no immediate local login: only code 0 replaces the
        // user, and codes other than -1000 and -1001 log out. Exceptions thrown synchronously here
        // are swallowed so the receiver keeps working.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    Logger.log(this, "网络连接变动");
                    EventBus.getDefault().post(new NetworkChangeEvent());

                    if (NetworkUtils.isNetworkConnected(context)) {
                        EventBus.getDefault().post(new IntOption(108));
                    } else {
                        EventBus.getDefault().post(new IntOption(109));
                    }

                    ThreadManager.getInstance().schedule(() -> {
                        // The window is 1000 * 60 * 5 = 300000 ms. Example: a success at t=0
                        // followed by a change at 4 min is skipped, while a change at 6 min
                        // re-validates. lastLoginTime moves only on code 0, so after failures
                        // every connectivity change retries.
                        if (System.currentTimeMillis() - lastLoginTime > (1000 * 60 * 5) && NetworkUtils.isNetworkConnected(context)) { // 时间大于五分钟
                            if (PrefUtils.get("LOGIN_USER_ID", -1L) > 0) {
                                LocalUser localUser = GsonUtils.getGson().fromJson(PrefUtils.get("LOGIN_USER_INFO"), LocalUser.class);
                                if (localUser != null && StringUtils.isNotEmpty(localUser.getToken())) {
                                    CommonService.loginByToken(localUser.getToken(), (code, msg, data) -> {
                                        if (code == -1000 || code == -1001 || code == 0) {
                                            if (code == 0) {
                                                lastLoginTime = System.currentTimeMillis();
                                                getInstance().login(new LocalUser()
                                                                .setUserId(data.getId())
                                                                .setToken(data.getToken())
                                                                .setUserPic(data.getUserPic())
                                                                .setNickname(data.getNickName())
                                                                .setMemberNumber(data.getMemberNumber())
                                                                .setHasHld(data.getHaveXingLuSyn())
                                                                .setEmail(data.getEmail())
                                                                .setRemark(data.getRemark())
                                                                .setCanUseNio(data.getCanUseNio())
                                                                .setVipExpireTime(data.getVipExpireTime())
                                                                .setVipType(data.getVipType())
                                                                .setInternalTesters(data.getInternalTesters())
                                                        , false);
                                            }
                                        } else {
                                            getInstance().logout();
                                        }
                                    });
                                }
                            }
                            // A device report is sent on every change that passes the time and
                            // connectivity check, even without a saved login.
                            if (BuildEdition.isEditionOne()) {
                                DeviceReporter.report("LS#" + Build.MODEL, Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), 0, AppUtils.getVersionCode(context), BuildEdition.editionCode, null);
                            } else if (BuildEdition.isEditionThree()) {
                                DeviceReporter.report("LS_BOX#" + Build.MODEL, Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), 0, AppUtils.getVersionCode(context), BuildEdition.editionCode, null);
                            } else if (BuildEdition.isEditionTwo()) {
                                DeviceReporter.report("BYD#" + Build.MODEL, Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), 0, AppUtils.getVersionCode(context), BuildEdition.editionCode, null);
                            } else {
                                DeviceReporter.report(Build.MODEL, Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), 0, AppUtils.getVersionCode(context), BuildEdition.editionCode, null);
                            }
                        }
                    }, 2000);
                }
            } catch (Exception ignored) {
            }
        }
    };

    // 处理屏幕标识
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen on maps to option 5 and screen off to option 6. Other actions are ignored.
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                EventBus.getDefault().post(new IntOption(5));
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                EventBus.getDefault().post(new IntOption(6));
            }
        }
    };

    // 处理换肤标识
    private final BroadcastReceiver skinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replies with 1 when a skin is applied and 0 otherwise, through AppStateReporter.
            if (StringUtils.objectEquals("DUDU_ACTION_REQUEST_SKIN_STATE", intent.getAction())) {
                Logger.log(LauncherAppController.this, "DUDU_ACTION_REQUEST_SKIN_STATE");
                AppStateReporter.reportSkinState(context, SkinManager.getInstance().isSkinApplied() ? 1 : 0);
            }
        }
    };


    // 蓝牙开关监听
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing EXTRA_STATE yields 0, which matches no case and falls through to default
            // with no action.
            if (StringUtils.objectEquals(BluetoothAdapter.ACTION_STATE_CHANGED, intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // STATE_ON refreshes a manager only when its current protocol is one of the listed
                // Bluetooth-based implementations, leaving other connection types untouched.
                // STATE_TURNING_OFF stops all six managers regardless of protocol type. STATE_OFF
                // and STATE_TURNING_ON are ignored.
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        if (ObdManager.getInstance().getProtocol() instanceof ObdProtocol
                                || ObdManager.getInstance().getProtocol() instanceof ObdPollingService) {
                            ObdManager.getInstance().refreshProtocol();
                        }
                        if (LedManager.getInstance().getProtocol() instanceof BaseLedController) {
                            LedManager.getInstance().refreshProtocol();
                        }
                        if (ProtocolManager.getInstance().getController() instanceof BleController) {
                            ProtocolManager.getInstance().refreshController();
                        }
                        if (HudProtocolManager.getInstance().getProtocol() instanceof BleHud2
                                || HudProtocolManager.getInstance().getProtocol() instanceof BleHud1
                                || HudProtocolManager.getInstance().getProtocol() instanceof HudBleController) {
                            HudProtocolManager.getInstance().refreshProtocol();
                        }
                        // This is the forward package's own BleController class, not the one
                        // checked for ProtocolManager above.
                        if (ForwardManager.getInstance().getController() instanceof com.torlarex.carlauncher.ex.forward.ble.BleController) {
                            ForwardManager.getInstance().refreshProtocol();
                        }
                        if (com.torlarex.carlauncher.ex.base.incar.ProtocolManager.getInstance().getProtocol() instanceof BleProtocol) {
                            com.torlarex.carlauncher.ex.base.incar.ProtocolManager.getInstance().refreshProtocol();
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        ObdManager.getInstance().stop();
                        LedManager.getInstance().shutdown();
                        ProtocolManager.getInstance().release();
                        HudProtocolManager.getInstance().destroy();
                        ForwardManager.getInstance().stopController();
                        com.torlarex.carlauncher.ex.base.incar.ProtocolManager.getInstance().stop();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * The first-use block depends on SDATA_LAUNCHER_FIRST_USE_WARN (default true). This class does
     * not write that key, so the block's choices are reapplied on each start until something else
     * sets it false.
     */
    private void initDeviceSettings(Context context) {
        Logger.log(this, Build.MODEL);
        if (PrefUtils.get("SDATA_LAUNCHER_FIRST_USE_WARN", true)) {
            if (HeadUnitDetector.isKnownHeadUnit()) {
                // On a recognized legacy head unit, tire-pressure controller 6 is saved and the
                // TPMS protocol is refreshed before the model-specific controller choice below.
                if (HeadUnitDetector.isLegacyHeadUnit()) {
                    com.torlarex.carlauncher.ex.device.tpms.ControllerType.saveController(6);
                    TirePressureManager.getInstance().refreshProtocol();
                }
                // The model checks are exclusive, so at most one controller type id is saved and
                // applied per start.
                if (HeadUnitDetector.matchesModel("[ZOTYE-M12]")) {
                    ControllerType.saveTypeId(8);
                    ProtocolManager.getInstance().refreshController();
                } else if (HeadUnitDetector.matchesModel("[SABRESD-MX6DQ][AVNTG2A39]")) {
                    ControllerType.saveTypeId(6);
                    ProtocolManager.getInstance().refreshController();
                } else if (HeadUnitDetector.matchesModel("[AC821X]")) {
                    ControllerType.saveTypeId(12);
                    ProtocolManager.getInstance().refreshController();
                }
            } else if ("[evb3561sv_ct_66_m0][evb3561sv_w_65_3518][evb3561sv_w_65_m0][evb3561sv_w_no2][YT5760][YT5760B][YT5760A]".contains("[" + Build.MODEL + "]")) {
                // Each selector value is saved before the matching reload or initController call,
                // so those calls pick up the new value.
                ConsoleMarkOption.saveCode(2);
                ConsoleManager.getInstance().reload();
                MusicType.saveId(10);
                MusicManager.getInstance().initController();
            } else if ("[ums512_1h10_Natv]".contains("[" + Build.MODEL + "]")) {
                ConsoleMarkOption.saveCode(3);
                ConsoleManager.getInstance().reload();
                MusicType.saveId(26);
                MusicManager.getInstance().initController();
            }
        }
        // This check sits outside the first-use block, so on a matching model it runs on every
        // start. One task is posted immediately and a follow-up is scheduled 4000 ms later.
        if ("[CHANGAN]".contains("[" + Build.MODEL + "]")) {
            ThreadManager.getInstance().post(() -> {
                ActivityUtils.applyChangan(context);
            });
            ThreadManager.getInstance().schedule(() -> {
                ActivityUtils.applyChanganDelayed(context);
            }, 4000);
        }
    }
}
