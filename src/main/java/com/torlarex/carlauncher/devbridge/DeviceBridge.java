/*
 * Keeps one process-wide bridge between the launcher and an external device service reached over
 * Binder. That service is either a service class inside the app or a service in the first
 * installed package with the expected prefix. Event-bus handlers, run in background mode, cache
 * power, brake, aux, traffic, switch and display-rect state. Each change is forwarded only while
 * the service is alive, a user is logged in, developer access is on and the ZDATA_DEV_OPEN
 * preference is true. On each new connection the cached state is replayed, so values received
 * before binding still reach the service. start() must be called to register the handlers, after
 * which an AdCodeRequestEvent binds or unbinds the service.
 */
package com.torlarex.carlauncher.devbridge;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.user.UserSession;
import com.torlarex.carlauncher.common.user.event.DevOpenStateEvent;
import com.torlarex.carlauncher.common.user.event.DevToggleEvent;
import com.torlarex.carlauncher.common.user.event.UserInfoRequestEvent;
import com.torlarex.carlauncher.common.user.event.UserPermissionEvent;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.bridge.event.AuxStateEvent;
import com.torlarex.carlauncher.bridge.event.BrakeStateEvent;
import com.torlarex.carlauncher.bridge.event.DevDisconnectEvent;
import com.torlarex.carlauncher.bridge.event.DevSwitchEvent;
import com.torlarex.carlauncher.bridge.event.DisplayRectEvent;
import com.torlarex.carlauncher.bridge.event.PowerStateEvent;
import com.torlarex.carlauncher.bridge.event.TrafficEvent;
import com.torlarex.carlauncher.dev.plugin.PopupAmapService;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.repertory.server.ChannelService;

import dev.service.ipc.api.DevService;
import dev.service.ipc.api.DevServiceCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceBridge {
    /**
     * Cached last values, kept so onServiceConnected can replay them to a fresh connection.
     */
    private boolean autoOpen = false;
    /**
     * Running sum of TrafficEvent.bytes since the singleton was created; it is never reset and is
     * sent to the service as its level.
     */
    private int trafficTotal = 0;
    private boolean powerOn;
    private boolean brakeOn = false;
    private boolean auxOn = false;

    /**
     * Display rectangle stored as edges but sent as left, top, width and height; for example left
     * 10 and right 810 give width 800.
     */
    private int rectLeft, rectTop, rectRight, rectBottom;

    /**
     * Developer access holds when the user's developer field equals 1 or when the last channel
     * check stored true; either one alone is enough.
     */
    private boolean isDevEnabled() {
        return StringUtils.objectEquals(LauncherAppController.getInstance().getUser().getDeveloper(), 1) ||
                PrefUtils.getBoolean("ZDATA_CHANNEL_TEST_RES", false);
    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, using
     * class-initialization locking instead of explicit synchronization.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final DeviceBridge instance = new DeviceBridge();
    }

    public static DeviceBridge getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Sends a mode derived from the cached flags in priority order: power on gives 1, else brake
     * on gives 0, else aux on gives 1, else 0. For example, power off, brake on and aux on give 0,
     * because brake is checked before aux. deviceService is read once into a local, so the checks
     * and the call use the same proxy even if a disconnect clears the field meanwhile.
     */
    private void pushState() {
        try {
            DevService service = deviceService;
            if (isAlive(service) && UserSession.isLoggedIn() && isDevEnabled() && PrefUtils.getBoolean("ZDATA_DEV_OPEN", true)) {

                Logger.log(this, powerOn + "--" + brakeOn + "--" + auxOn);
                if (powerOn) {
                    service.setMode(1);
                } else if (brakeOn) {
                    service.setMode(0);
                } else if (auxOn) {
                    service.setMode(1);
                } else {
                    service.setMode(0);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the channel server for this edition's developer flag. Only a reply with code 0 and
     * non-null data overwrites the stored result, so a failed request keeps the previous value.
     */
    private void checkChannelDeveloper() {
        ChannelService.checkDeveloper(BuildEdition.editionCode, (code, msg, data) -> {
            if (code != 0 || data == null) {
                return;
            }
            PrefUtils.putBoolean("ZDATA_CHANNEL_TEST_RES", StringUtils.objectEquals(data.getIsChannelDevOn(), 1));
        });
    }

    private DeviceBridge() {
    }

    /**
     * Volatile because it is written from the connection callbacks and read from background event
     * threads; null means no usable connection.
     */
    private volatile DevService deviceService;

    /**
     * Tracks whether bindService was called without a matching unbindService, so the binding is
     * released only once.
     */
    private volatile boolean bound = false;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            deviceService = DevService.Stub.asInterface(iBinder);
            try {
                // Replays the cached switch, level and rect without the login or developer checks;
                // only the mode, sent through pushState, is gated by them.
                deviceService.setEnabled(autoOpen);
                deviceService.setLevel(trafficTotal);
                deviceService.setRect(rectLeft, rectTop, rectRight - rectLeft, rectBottom - rectTop);
                pushState();
                // The callback is registered last, after all cached state has been pushed.
                deviceService.registerCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The system calls this when the remote process dies; bound stays true, so a later
            // unbindDevService still releases the binding.
            deviceService = null;
        }

    };

    /**
     * Stub passed to registerCallback on each connection; it adds no overrides of its own.
     */
    private final DevServiceCallback callback = new DevServiceCallback.Stub() {
    };

    public boolean isServiceAlive() {
        return isAlive(deviceService);
    }

    private boolean isAlive(DevService service) {
        // A proxy counts as alive only if its binder answers a ping and also reports itself alive;
        // null counts as not alive.
        return service != null && service.asBinder().pingBinder() && service.asBinder().isBinderAlive();
    }

    /**
     * Drops a dead connection, returns early while a connection is held, and otherwise picks a
     * target and binds. deviceService becomes non-null only later, in onServiceConnected, which
     * arrives asynchronously after bindService.
     */
    public void bindDevService() {
        //连接已失效则释放连接
        try {
            if (deviceService != null && (!deviceService.asBinder().pingBinder() || !deviceService.asBinder().isBinderAlive())) {
                deviceService = null;
                bound = false;
                // The field is cleared before unbinding so the early return below does not keep a
                // dead proxy; a failure here is logged and binding still proceeds.
                LauncherAppController.getInstance().getApplication().unbindService(connection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (deviceService != null) {
            return;
        }

        // When the plugin preference is set, the in-app service class is bound and no package
        // search is done.
        if (PrefUtils.getBoolean("ZDATA_DEV_PLUGIN_PAMAP", false)) {
            if (deviceService == null) {
                try {
                    Intent service = new Intent(LauncherAppController.getInstance().getApplication(), PopupAmapService.class);
                    LauncherAppController.getInstance().getApplication().bindService(service, connection, Context.BIND_AUTO_CREATE);
                    bound = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            //优先使用缓存的包名，否则扫描已安装的应用
            String installPackage = "";
            boolean search = true;
            String devClass = PrefUtils.getString("ZDATA_DUDU_DEV_CLAZZ");
            // A cached package name is reused only if it still has the expected prefix and is
            // installed; otherwise the cache is cleared and a scan follows.
            if (StringUtils.isNotEmpty(devClass) && devClass.startsWith("com.dudu.autoui.dev")) {
                if (AppUtils.isPackageInstalled(devClass)) {
                    installPackage = devClass;
                    search = false;
                } else {
                    PrefUtils.putString("ZDATA_DUDU_DEV_CLAZZ", "");
                }
            } else {
                PrefUtils.putString("ZDATA_DUDU_DEV_CLAZZ", "");
            }

            if (search) {
                List<PackageInfo> packages = LauncherAppController.getInstance().getApplication().
                        getPackageManager().getInstalledPackages(0);
                // The first package in list order with the prefix wins and is cached for the next
                // call; if none matches, installPackage stays empty and nothing is bound.
                for (PackageInfo one : packages) {
                    if (one.packageName.startsWith("com.dudu.autoui.dev")) {
                        installPackage = one.packageName;
                        PrefUtils.putString("ZDATA_DUDU_DEV_CLAZZ", installPackage);
                        break;
                    }
                }
            }

            if (deviceService == null && StringUtils.isNotEmpty(installPackage) && installPackage.startsWith("com.dudu.autoui.dev")) {
                try {
                    Intent service = new Intent();
                    // The target service class name is the package name with ".DevService"
                    // appended.
                    service.setComponent(new ComponentName(installPackage,
                            installPackage + ".DevService"));
                    LauncherAppController.getInstance().getApplication().bindService(service, connection, Context.BIND_AUTO_CREATE);
                    // bound is set once bindService returns without throwing, which lets
                    // unbindDevService release it later.
                    bound = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Releases the binding if one was requested; deviceService is cleared here because
     * onServiceDisconnected is not called for an unbind made by the client.
     */
    public void unbindDevService() {
        try {
            if (bound) {
                bound = false;
                deviceService = null;
                LauncherAppController.getInstance().getApplication().unbindService(connection);
                Logger.log(this, "onServiceDisconnected");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DevDisconnectEvent event) {
        unbindDevService();
    }


    /**
     * Re-evaluates the gate on this event: bind when logged in with developer access and the open
     * preference is true, otherwise unbind.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        if (UserSession.isLoggedIn() && isDevEnabled() && PrefUtils.getBoolean("ZDATA_DEV_OPEN", true)) {
            bindDevService();
        } else {
            unbindDevService();
        }
    }

    /**
     * Must run before any handler here receives events; the isRegistered check lets start be
     * called again, since registering the same subscriber twice makes EventBus throw.
     */
    public void start() {
        checkChannelDeveloper();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TrafficEvent event) {
        // The total keeps growing while no service is connected, and the full sum is replayed on
        // the next connection.
        trafficTotal += event.bytes;
        try {
            DevService service = deviceService;
            if (isAlive(service) && UserSession.isLoggedIn() && isDevEnabled() && PrefUtils.getBoolean("ZDATA_DEV_OPEN", true)) {
                service.setLevel(trafficTotal);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DevSwitchEvent event) {
        // Cached first, so a later connection replays the newest value even if this update could
        // not be sent now.
        autoOpen = event.enabled;
        try {
            DevService service = deviceService;
            if (isAlive(service) && UserSession.isLoggedIn() && isDevEnabled() && PrefUtils.getBoolean("ZDATA_DEV_OPEN", true)) {

                service.setEnabled(autoOpen);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PowerStateEvent event) {
        // Power, brake and aux handlers each store their flag and re-send the combined mode, since
        // the mode depends on all three.
        powerOn = event.on;
        pushState();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BrakeStateEvent event) {
        brakeOn = event.on;

        // The mode is chosen and sent by pushState, under its checks.
        pushState();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AuxStateEvent event) {
        auxOn = event.on;
        pushState();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DisplayRectEvent event) {
        // Edges are stored before the gate, so an update that cannot be sent now is still replayed
        // on connect.
        rectLeft = event.left;
        rectTop = event.top;
        rectRight = event.right;
        rectBottom = event.bottom;

        try {
            DevService service = deviceService;
            if (isAlive(service) && UserSession.isLoggedIn() && isDevEnabled() && PrefUtils.getBoolean("ZDATA_DEV_OPEN", true)) {
                service.setRect(rectLeft, rectTop, rectRight - rectLeft, rectBottom - rectTop);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers the request by posting the current open preference and whether the user is logged in
     * with developer access; both values are read fresh on each request.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UserInfoRequestEvent event) {
        EventBus.getDefault().post(new DevOpenStateEvent(PrefUtils.getBoolean("ZDATA_DEV_OPEN", true)));
        EventBus.getDefault().post(new UserPermissionEvent(UserSession.isLoggedIn() && isDevEnabled()));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DevToggleEvent event) {
        // Flips the stored open preference, reading a missing value as true, so the first toggle
        // stores false; the new value is then posted. Binding is not changed here; later sends
        // simply check the new value.
        PrefUtils.putBoolean("ZDATA_DEV_OPEN", !PrefUtils.getBoolean("ZDATA_DEV_OPEN", true));
        EventBus.getDefault().post(new DevOpenStateEvent(PrefUtils.getBoolean("ZDATA_DEV_OPEN", true)));
    }
}
